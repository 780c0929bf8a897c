/*
 * Shows short or long text toasts through one shared Toast whose custom view is a black TextView
 * at 60% opacity with white 14sp text, placed near the bottom of the screen. Both statics are
 * built together by init on first use with the application context. Each later call only swaps the
 * text and duration and shows the same Toast again.
 */
package com.tools.tallybook.util;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.tallybook.MyApplication;

public class ToastUtil {

    private static Toast myToast;
    private static TextView toastTv;

    private static void init() {
        myToast = new Toast(MyApplication.getContext());
        toastTv = new TextView(MyApplication.getContext());
        toastTv.setBackgroundColor(Color.BLACK);
        toastTv.setAlpha(0.6f);
        toastTv.setTextColor(Color.WHITE);
        toastTv.setTextSize(14);//设置字体大小;
        toastTv.setPadding(DpiUtil.dipTopx(25), DpiUtil.dipTopx(5), DpiUtil.dipTopx(25), DpiUtil.dipTopx(5));
        myToast.setGravity(Gravity.BOTTOM, 0, DpiUtil.dipTopx(100));
        myToast.setView(toastTv);//设置自定义布局;
    }

    public static void showToast(String str) {
        // init always sets myToast and toastTv together, so testing one of them is enough to know
        // both exist.
        if(myToast == null) {
            init();
        }
        toastTv.setText(str);
        myToast.setDuration(Toast.LENGTH_SHORT);
        myToast.show();
    }

    public static void showLongToast(String str) {
        if(myToast == null) {
            init();
        }
        toastTv.setText(str);
        myToast.setDuration(Toast.LENGTH_LONG);
        myToast.show();
    }

}
