/*
 * Keeps the one Application instance in a static field during onCreate, sets up shared preferences
 * and constants, and holds a Firebase Analytics handle. The static sendEvent helpers use that
 * handle to log named events with an optional Bundle.
 */
package com.tools.tallybook;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tools.tallybook.data.Constants;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.util.SharedPreferencesUtil;

public class MyApplication extends Application {

    private static MyApplication sMyApplication;

    /**
     * Reads the instance stored in onCreate, so calling it before onCreate has run throws a
     * NullPointerException.
     */
    public static Context getContext() {
        return sMyApplication.getBaseContext();
    }

    public static MyApplication getMyApplication() {
        return sMyApplication;
    }

    public static FirebaseAnalytics sFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        sMyApplication = this;
        SharedPreferencesUtil.init(this, this.getPackageName(), Context.MODE_PRIVATE);
        Constants.init();

        sFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public static void sendEvent(String pEventName) {
        sendEvent(pEventName, null);
    }

    /**
     * Firebase统计工具
     */
    public static void sendEvent(String pEventName, Bundle pBundle) {
        LogUtil.d("FirebaseAnalytics  pEventName:" + pEventName);
        if(pBundle != null) {
            LogUtil.d("FirebaseAnalytics  pBundle:" + pBundle.toString());
        }
        // This stays null until onCreate runs, so events sent earlier are only written to the log.
        if(sFirebaseAnalytics != null) {
            sFirebaseAnalytics.logEvent( pEventName, pBundle);
        }
    }
}
