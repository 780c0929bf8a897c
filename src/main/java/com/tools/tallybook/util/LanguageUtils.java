package com.tools.tallybook.util;

import android.content.Context;

/**
 * Checks the language of the context's current locale. Country is not looked at, so for example
 * English in the Philippines counts as English.
 */
public class LanguageUtils {

    private static String language(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static boolean isEnglish(Context context) {
        return "en".equals(language(context));
    }

    /**
     * Filipino, reported as "fil" or the older "tl".
     */
    public static boolean isPhilippines(Context context) {
        String language = language(context);
        return "fil".equals(language) || "tl".equals(language);
    }

    /**
     * Indonesian, reported as "id" or the legacy "in".
     */
    public static boolean isIndonesia(Context context) {
        String language = language(context);
        return "id".equals(language) || "in".equals(language);
    }

    /**
     * Hindi.
     */
    public static boolean isIndia(Context context) {
        return "hi".equals(language(context));
    }
}
