package com.tools.tallybook.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the whole app, opened by init in MyApplication.onCreate. Writes are
 * applied asynchronously.
 */
public class SharedPreferencesUtil {
    private static SharedPreferences sp;

    public static void init(Context context, String name, int mode) {
        sp = context.getSharedPreferences(name, mode);
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    /**
     * 0 when nothing is stored.
     */
    public static long getLong(String key) {
        return sp.getLong(key, 0);
    }

    /**
     * null when nothing is stored.
     */
    public static String getString(String key) {
        return sp.getString(key, null);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
