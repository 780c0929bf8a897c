package com.tools.tallybook.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.tools.tallybook.MyApplication;

/**
 * Unit conversions against the display metrics of the application context.
 */
public class DpiUtil {

    private static DisplayMetrics metrics() {
        return MyApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int sp2px(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    public static int dipTopx(float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics()));
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidth() {
        return metrics().widthPixels;
    }
}
