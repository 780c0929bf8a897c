package com.tools.tallybook.util;

import android.util.Log;

/**
 * Writes to android.util.Log under one tag for the whole app.
 */
public class LogUtil {
    private static final String TAG = "TallyBook";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
