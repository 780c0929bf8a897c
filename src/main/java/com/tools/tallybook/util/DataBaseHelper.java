/*
 * Keeps one shared SQLite helper for the tally book database and defines the schema of its two
 * tables, tally entries and monthly budgets. Callers reach it through getInstance(), and the
 * platform calls onCreate the first time the database is opened, which builds both tables
 * together. The nested classes hold the table and column names, which both the create statements
 * and outside queries use.
 */
package com.tools.tallybook.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tools.tallybook.MyApplication;

/**
 * 数据库管理类
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Built when the class is first loaded, before the SQL strings below are set; that order is
     * harmless because the SQLiteOpenHelper constructor only records the name and version and does
     * not open the database.
     */
    private static final DataBaseHelper mDBOpenHelper = new DataBaseHelper(MyApplication.getContext());
    /**
     * 数据库文件名
     */
    public static final String DB_NAME = "tallybook.db";
    /**
     * 创建表格的SQL语句
     */
    //流水表
    private static final String CREATE_TALLY_TABLE = "create table " + TallyTableInfo.tableName + " ("
            + TallyTableInfo.id + " integer primary key autoincrement, "
            + TallyTableInfo.create_time + " long,"
            + TallyTableInfo.year + " integer, "
            + TallyTableInfo.month + " integer, "
            + TallyTableInfo.date + " integer, "
            + TallyTableInfo.money + " float,"
            + TallyTableInfo.remark + " varchar(100),"
            + TallyTableInfo.icon_id + " varchar(20),"
            + TallyTableInfo.tittle + " varchar(50),"
            + TallyTableInfo.lv_1_label + " varchar(20),"
            + TallyTableInfo.lv_2_label + " varchar(20),"
            + TallyTableInfo.lv_3_label + " varchar(20))";

    //预算表
    private static final String CREATE_BUDGET_TABLE = "create table " + BudgetTableInfo.tableName + " ("
            + BudgetTableInfo.id + " integer primary key autoincrement, "
            + BudgetTableInfo.year + " integer, "
            + BudgetTableInfo.month + " integer, "
            + BudgetTableInfo.budget_money + " float)";

    /**
     * The create statement of one of the app's tables, or null for any other name.
     */
    static String createTableSql(String tableName) {
        // For example, "tally_tb" returns the tally statement and "budget_tb" returns the budget
        // statement; a null name fails both equals checks and yields null without throwing.
        if (TallyTableInfo.tableName.equals(tableName)) return CREATE_TALLY_TABLE;
        return BudgetTableInfo.tableName.equals(tableName) ? CREATE_BUDGET_TABLE : null;
    }

    /**
     * 构造函数
     */
    private DataBaseHelper(Context context) {
        // Version 7 with a null cursor factory; raising this number makes an existing database go
        // through onUpgrade instead of onCreate.
        super(context, DB_NAME, null, 7);
    }

    /**
     * 获取类实例
     */
    public static DataBaseHelper getInstance() {
        return mDBOpenHelper;
    }

    /**
     * 数据库首次创建时，创建所有表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // setTransactionSuccessful is only reached when both statements succeed, so a failure on
        // the budget table also rolls back the tally table at endTransaction.
        db.beginTransaction();
        try {
            db.execSQL(CREATE_TALLY_TABLE);
            db.execSQL(CREATE_BUDGET_TABLE);
            db.setTransactionSuccessful();
            LogUtil.d("所有数据库创建成功");
        } catch (Exception e) {
            LogUtil.d("所有数据库创建失败");
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * 当数据库版本号升高，DataBaseHelper被调用时，此函数执行
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 流水表（内部类）
     */
    public static class TallyTableInfo {
        /**
         * This name is also the key that createTableSql matches.
         */
        public static final String tableName = "tally_tb";
        /**
         * The create statement reads these column names once, when DataBaseHelper is loaded.
         */
        public static String id = "id";
        public static String create_time = "create_time";
        public static String year = "year";
        public static String month = "month";
        public static String date = "date";
        public static String money = "money";
        public static String remark = "remark";
        public static String icon_id = "icon_id";
        public static String tittle = "tittle";
        public static String lv_1_label = "lv_1_label";
        public static String lv_2_label = "lv_2_label";
        public static String lv_3_label = "lv_3_label";
    }

    /**
     * 预算表（内部类）
     */
    public static class BudgetTableInfo {
        public static final String tableName = "budget_tb";
        /**
         * Read once into the budget create statement when DataBaseHelper is loaded.
         */
        public static String id = "id";
        public static String year = "year";
        public static String month = "month";
        public static String budget_money = "budget_money";
    }
}
