package com.tools.tallybook.data;

import com.tools.tallybook.MyApplication;
import com.tools.tallybook.util.ACache;
import com.tools.tallybook.util.SharedPreferencesUtil;

public class Constants {
    public static int IntoAppTimes = 0;

    public static ACache sACache;

    /**
     * The stored count is read first and then incremented and stored, so each launch counts once.
     */
    public static  void init(){
        IntoAppTimes = SharedPreferencesUtil.getInt(Config.SP_IntoAppTimes,0);
        addIntoAppTimes();

        sACache = ACache.get(MyApplication.getContext(),"local_data");
    }

    private static void addIntoAppTimes(){
        SharedPreferencesUtil.putInt(Config.SP_IntoAppTimes,++IntoAppTimes);
    }
}
