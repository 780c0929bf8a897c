package com.tools.tallybook.util;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package; 0 when no resource has that name.
 */
public class ResourceUtil {

    public static int getMipmapId(Context context, String name) {
        return getId(context, name, "mipmap");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
