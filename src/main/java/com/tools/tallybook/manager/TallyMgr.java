/*
 * Keeps every entry from tally_tb in memory, along with three counters: consecutive days with
 * entries, days since first use, and the entry count. Per-year, month, day and week queries go
 * straight to the database. Each write (add, update, delete) hits the table first, then refreshes
 * the cache, recomputes the counters and posts an EventBus MessageEvent. Add and update reload the
 * cache in full; delete removes the entry in place. Add also sends a named event with the entry's
 * labels and money through MyApplication.sendEvent. Most methods take months as 0-11, matching
 * Calendar.MONTH; getTalliesOfMonth takes 1-12.
 */
package com.tools.tallybook.manager;

import android.os.Bundle;

import com.tools.tallybook.MyApplication;
import com.tools.tallybook.data.Level_1_Type;
import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.evnetBus.EventBusCode;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.util.DataBaseHelper;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.util.SharedPreferencesUtil;
import com.tools.tallybook.util.SqlUtils;
import com.tools.tallybook.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 记账业务单例类
 */
public class TallyMgr {

    /**
     * Created on the first getInstance call.
     */
    private static TallyMgr instance;
    /**
     * selectAllTally clears and refills this same object rather than replacing it.
     * getAllTalliesOrder returns it directly when it holds zero or one entries.
     */
    private List<TallyBean> mTallyBeanList = new ArrayList<>();
    // 连续记账天数
    private int mContinuousTallyDays = 0;
    // 总共记账天数
    private int mTotalTallyDays = 0;
    // 总记账条数
    private int mTotalTallyNumber = 0;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized TallyMgr getInstance() {
        if (instance == null) {
            instance = new TallyMgr();
        }
        return instance;
    }


    private TallyMgr() {
        init();
    }

    /**
     * The counters are derived from the cache, so loading must happen before reCalculate.
     */
    private void init() {
        selectAllTally();
        reCalculate();
    }

    /**
     * Called after the initial load and after every write, so the three getters always reflect the
     * latest change. The streak part runs one database query per day counted.
     */
    private void reCalculate() {
        // 连续记账多少天
        mContinuousTallyDays = calculateContinuousDays();
        // 累计记账多少天
        mTotalTallyDays = calculateTotalTallyDays();
        // 总记账条数
        mTotalTallyNumber = mTallyBeanList.size();
    }

    /**
     * 计算连续记账天数（从最新一条记账的日期往前数）
     */
    private int calculateContinuousDays() {
        // Counts backwards one day at a time from the newest entry's date, not from today, and
        // stops at the first day with no entries. For example, with entries on the 10th, 9th and
        // 8th but none on the 7th, it queries four days and returns 3.
        int dayCount = 0;
        boolean isContinuous = true;
        List<TallyBean> list = getAllTalliesOrder();
        // getAllTalliesOrder puts the newest entry first, so index 0 is the starting day.
        if (list.isEmpty()) return 0;
        TallyBean firstTally = list.get(0);
        LogUtil.i(firstTally.getYear() + "." + firstTally.getMonth() + "." + firstTally.getDate() + "是否有记账记录 --- ");
        while (isContinuous) {
            // A fresh Calendar is built each round and moved back dayCount days. This lets add()
            // cross month and year boundaries: one day before March 1 becomes the last day of
            // February. Stored months go straight into Calendar.set, so they must be 0-11.
            Calendar c = Calendar.getInstance();
            c.set(firstTally.getYear(), firstTally.getMonth(), firstTally.getDate());
            c.add(Calendar.DATE, -dayCount);
            int iYear = c.get(Calendar.YEAR);
            int iMonth = c.get(Calendar.MONTH);
            int iDay = c.get(Calendar.DATE);
            isContinuous = !getTalliesOfDate(iYear, iMonth, iDay).isEmpty();
            LogUtil.i(iYear + "." + iMonth + "." + iDay + "是否有记账记录 --- " + isContinuous);
            if (isContinuous) dayCount++;
        }
        LogUtil.i("连续记账记录 --- " + dayCount);
        return dayCount;
    }

    /**
     * 计算记账总天数（首次记录的开始时间到现在的总天数）
     */
    private int calculateTotalTallyDays() {
        // A stored value of 0 is treated as unset, so the first call records the current time. The
        // count therefore runs from the first call, not from the oldest entry.
        long start_time = SharedPreferencesUtil.getLong("Start_Time");
        if (start_time == 0) {
            start_time = System.currentTimeMillis();
            SharedPreferencesUtil.putLong("Start_Time", start_time);
        }
        return TimeUtils.getDaysFromMillisecond(start_time);
    }

    // 获取连续记账天数
    public int getContinuousTallyDays() {
        return mContinuousTallyDays;
    }

    // 获取总记账天数
    public int getTotalTallyDays() {
        return mTotalTallyDays;
    }

    // 获取总记账条数
    public int getTotalTallyNumber() {
        return mTotalTallyNumber;
    }

    // 查询全部
    public void selectAllTally() {
        // Does not recompute the counters itself; each write method calls reCalculate right after
        // it.
        mTallyBeanList.clear();
        mTallyBeanList.addAll(SqlUtils.selectAllFromTable("tally_tb"));
    }

    // 新增
    public void addTally(TallyBean tallyBean) {
        // Every column except id is copied from the bean.
        Map<String, Object> values = new HashMap<>();
        values.put(DataBaseHelper.TallyTableInfo.create_time, tallyBean.getCreate_time());
        values.put(DataBaseHelper.TallyTableInfo.money, tallyBean.getMoney());
        values.put(DataBaseHelper.TallyTableInfo.lv_1_label, tallyBean.getLv_1_label());
        values.put(DataBaseHelper.TallyTableInfo.lv_2_label, tallyBean.getLv_2_label());
        values.put(DataBaseHelper.TallyTableInfo.lv_3_label, tallyBean.getLv_3_label());
        values.put(DataBaseHelper.TallyTableInfo.remark, tallyBean.getRemark());
        values.put(DataBaseHelper.TallyTableInfo.icon_id, tallyBean.getIcon_id());
        values.put(DataBaseHelper.TallyTableInfo.tittle, tallyBean.getTittle());
        values.put(DataBaseHelper.TallyTableInfo.year, tallyBean.getYear());
        values.put(DataBaseHelper.TallyTableInfo.month, tallyBean.getMonth());
        values.put(DataBaseHelper.TallyTableInfo.date, tallyBean.getDate());
        SqlUtils.addSQLData("tally_tb", values);
        // 查询全部重新排
        selectAllTally();
        // Counters are recomputed from the freshly reloaded cache.
        reCalculate();
        // Posted only after the cache and counters are updated, so subscribers that read the
        // getters see the new values.
        EventBus.getDefault().post(new MessageEvent(EventBusCode.Add_Tally_Call));
        // The event carries the three labels and the amount under fixed keys.
        Bundle param = new Bundle();
        param.putString("tally_lv_1", tallyBean.getLv_1_label());
        param.putString("tally_lv_2", tallyBean.getLv_2_label());
        param.putString("tally_lv_3", tallyBean.getLv_3_label());
        param.putFloat("tally_money", tallyBean.getMoney());
        MyApplication.sendEvent("add_tally", param);
    }

    // 更新
    public void updateTally(TallyBean tallyBean) {
        // The row is matched by id, and every other column is overwritten with the bean's values.
        Map<String, Object> where = new HashMap<>();
        Map<String, Object> values = new HashMap<>();
        values.put(DataBaseHelper.TallyTableInfo.create_time, tallyBean.getCreate_time());
        values.put(DataBaseHelper.TallyTableInfo.money, tallyBean.getMoney());
        values.put(DataBaseHelper.TallyTableInfo.lv_1_label, tallyBean.getLv_1_label());
        values.put(DataBaseHelper.TallyTableInfo.lv_2_label, tallyBean.getLv_2_label());
        values.put(DataBaseHelper.TallyTableInfo.lv_3_label, tallyBean.getLv_3_label());
        values.put(DataBaseHelper.TallyTableInfo.remark, tallyBean.getRemark());
        values.put(DataBaseHelper.TallyTableInfo.icon_id, tallyBean.getIcon_id());
        values.put(DataBaseHelper.TallyTableInfo.tittle, tallyBean.getTittle());
        values.put(DataBaseHelper.TallyTableInfo.year, tallyBean.getYear());
        values.put(DataBaseHelper.TallyTableInfo.month, tallyBean.getMonth());
        values.put(DataBaseHelper.TallyTableInfo.date, tallyBean.getDate());
        where.put(DataBaseHelper.TallyTableInfo.id, tallyBean.getId());
        SqlUtils.updateColumnByWhere("tally_tb", values, where);
        // Reloads the whole table so the cached copy matches the updated row.
        selectAllTally();
        reCalculate();
        EventBus.getDefault().post(new MessageEvent(EventBusCode.Update_Tally_Call));
    }

    // 删除
    public void deleteTally(TallyBean tallyBean) {
        // Deletes the row by id, then drops the first cached entry with that id. The break right
        // after remove stops the for-each loop before its iterator could throw
        // ConcurrentModificationException.
        SqlUtils.deleteSQLData("tally_tb", tallyBean.getId());
        for (TallyBean tally : mTallyBeanList) {
            if (tally.getId() == tallyBean.getId()) {
                mTallyBeanList.remove(tally);
                break;
            }
        }
        reCalculate();
        EventBus.getDefault().post(new MessageEvent(EventBusCode.Delete_Tally_Call));
    }

    /**
     * 获取对应年的记账记录
     */
    public List<TallyBean> getTalliesOfYear(int year) {
        // Reads from the database, not from the cache.
        List<TallyBean> tallyBeanList = new ArrayList<>();
        Map<String, Object> where = new HashMap<>();
        where.put(DataBaseHelper.TallyTableInfo.year, year);
        tallyBeanList.addAll(SqlUtils.selectAllFromTableByWhere("tally_tb", where));
        return tallyBeanList;
    }

    /**
     * 获取对应月份的记账记录
     *
     * @param month 1-12（一月-12月）
     */
    public List<TallyBean> getTalliesOfMonth(int year, int month) {
        // Months arrive as 1-12 and are converted to the stored 0-11 scale: passing 3 queries
        // month 2.
        List<TallyBean> tallyBeanList = new ArrayList<>();
        Map<String, Object> where = new HashMap<>();
        where.put(DataBaseHelper.TallyTableInfo.year, year);
        where.put(DataBaseHelper.TallyTableInfo.month, month - 1);
        tallyBeanList.addAll(SqlUtils.selectAllFromTableByWhere("tally_tb", where));
        return tallyBeanList;
    }

    /**
     * 获取对应月份的记账记录，按日期倒序，并标记每天的第一条记录及当天收支总额
     */
    public List<TallyBean> getTalliesOfMonthWithOrder(int year, int month) {
        List<TallyBean> tallyBeans = new ArrayList<>();
        Map<String, Object> condition = new HashMap<>();
        condition.put(DataBaseHelper.TallyTableInfo.year, year);
        // Unlike getTalliesOfMonth, the month is used as given, so the caller passes 0-11.
        condition.put(DataBaseHelper.TallyTableInfo.month, month);
        tallyBeans.addAll(SqlUtils.selectAllFromTableByWhere("tally_tb", condition));

        if (tallyBeans.isEmpty()) return tallyBeans;
        // A lone entry is its own day's first record. Its daily total is negated when the level-1
        // label is ZC and positive otherwise.
        if (tallyBeans.size() == 1) {
            tallyBeans.get(0).setDailyFirst(true);
            // 添加当天收支总额
            tallyBeans.get(0).setDailyNumber(tallyBeans.get(0).getLv_1_label().equals(Level_1_Type.ZC.getValue())
                    ? -tallyBeans.get(0).getMoney() : tallyBeans.get(0).getMoney());
            return tallyBeans;
        }
        int length = tallyBeans.size();
        TallyBean[] tallyBeanArr = new TallyBean[length];
        {
            int i = 0;
            for (TallyBean tallyBean : tallyBeans) {
                tallyBeanArr[i] = tallyBean;
                i++;
            }
        }
        // Bubble sort that is ascending by day of month; the reverse below turns it into newest
        // day first. Entries sharing a day keep their relative order through the sort, so the
        // reverse flips their query order.
        for (int i = 0; i < length - 1; i++) {
            for (int j = 0; j < length - i - 1; j++) {
                TallyBean lTallyBean_1 = tallyBeanArr[j];
                TallyBean lTallyBean_2 = tallyBeanArr[j + 1];
                if (lTallyBean_1.getDate() > lTallyBean_2.getDate()) {
                    tallyBeanArr[j + 1] = lTallyBean_1;
                    tallyBeanArr[j] = lTallyBean_2;
                }

            }
        }
        tallyBeans.clear();
        Collections.addAll(tallyBeans, tallyBeanArr);
        Collections.reverse(tallyBeans);
        // 设置每天的第一条记账记录
        int iFirstTallyOfDay = 0;
        int iDate = tallyBeans.get(0).getDate();
        float money = 0f;
        for (TallyBean tallyBean : tallyBeans) {
            if (iDate != tallyBean.getDate()) {
                tallyBeans.get(iFirstTallyOfDay).setDailyFirst(true);
                tallyBeans.get(iFirstTallyOfDay).setDailyNumber(money);
                LogUtil.i("当天第一条记录：" + tallyBeans.get(iFirstTallyOfDay).toString());
                iFirstTallyOfDay = tallyBeans.indexOf(tallyBean);
                money = 0f;
            }
            iDate = tallyBean.getDate();
            if (tallyBean.getLv_1_label().equals(Level_1_Type.ZC.getValue())) {
                money -= tallyBean.getMoney();
            } else {
                money += tallyBean.getMoney();
            }
        }
        // 最后一个
        tallyBeans.get(iFirstTallyOfDay).setDailyFirst(true);
        // The last run is never closed inside the loop, so its total is written here.
        tallyBeans.get(iFirstTallyOfDay).setDailyNumber(money);
        return tallyBeans;
    }

    // 获取全部，按时间倒序（最新的在前）
    public List<TallyBean> getAllTalliesOrder() {
        // For zero or one entries the cache itself is returned, so changing the result would
        // change the cache. Otherwise a new list is built.
        if (mTallyBeanList.isEmpty()) return mTallyBeanList;
        if (mTallyBeanList.size() == 1) return mTallyBeanList;
        int length = mTallyBeanList.size();
        TallyBean[] tallyBeans = new TallyBean[length];
        {
            int i = 0;
            for (TallyBean tallyBean : mTallyBeanList) {
                tallyBeans[i] = tallyBean;
                i++;
            }
        }
        // Ascending bubble sort by getDateTag, reversed afterwards to put the newest first;
        // entries with equal tags end up in reverse cache order.
        for (int i = 0; i < length - 1; i++) {
            for (int j = 0; j < length - i - 1; j++) {
                TallyBean lTallyBean_1 = tallyBeans[j];
                TallyBean lTallyBean_2 = tallyBeans[j + 1];
                if (lTallyBean_1.getDateTag() > lTallyBean_2.getDateTag()) {
                    tallyBeans[j + 1] = lTallyBean_1;
                    tallyBeans[j] = lTallyBean_2;
                }

            }
        }
        List<TallyBean> tallyBeanList = new ArrayList<>();
        Collections.addAll(tallyBeanList, tallyBeans);
        Collections.reverse(tallyBeanList);
        return tallyBeanList;
    }

    /**
     * 获取对应日期的记账记录
     */
    public List<TallyBean> getTalliesOfDate(int year, int month, int day) {
        // Exact match on year, month (0-11) and day; used once per counted day by the streak
        // calculation.
        List<TallyBean> tallyBeanList = new ArrayList<>();
        Map<String, Object> where = new HashMap<>();
        where.put(DataBaseHelper.TallyTableInfo.year, year);
        where.put(DataBaseHelper.TallyTableInfo.month, month);
        where.put(DataBaseHelper.TallyTableInfo.date, day);
        tallyBeanList.addAll(SqlUtils.selectAllFromTableByWhere("tally_tb", where));
        return tallyBeanList;
    }

    /**
     * Returns entries from this week's Sunday through today, both ends inclusive.
     */
    public List<TallyBean> getTalliesForWeek() {
        List<TallyBean> tallyBeans = new ArrayList<>();
        int[] today = new int[3];
        Calendar c = Calendar.getInstance();
        today[0] = c.get(Calendar.YEAR);
        today[1] = c.get(Calendar.MONTH);
        today[2] = c.get(Calendar.DATE);
        // The start date is today moved back by (DAY_OF_WEEK - 1) days, to this week's Sunday. For
        // example, a Tuesday (3) starts two days earlier.
        int dateOfWeek = c.get(Calendar.DAY_OF_WEEK);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -(dateOfWeek - 1));
        int[] weekStart = new int[3];
        weekStart[0] = calendar.get(Calendar.YEAR);
        weekStart[1] = calendar.get(Calendar.MONTH);
        weekStart[2] = calendar.get(Calendar.DATE);
        LogUtil.i("startTime=" + weekStart[0] + "-" + weekStart[1] + "-" + weekStart[2]);
        LogUtil.i("endTime=" + today[0] + "-" + today[1] + "-" + today[2]);
        // Year, month and day are compared as one number, yyyymmdd, so a week that starts in the
        // previous month or year still holds both ends.
        String dayNumber = "(" + DataBaseHelper.TallyTableInfo.year + "*100+" + DataBaseHelper.TallyTableInfo.month
                + ")*100+" + DataBaseHelper.TallyTableInfo.date;
        // The SQL is built only from integers derived from Calendar. Because the encoding is
        // ordered, month 11 day 30 (1130) sorts after month 10 day 31 (1031).
        String sql = "select * from tally_tb where "
                + dayNumber + ">=" + ((weekStart[0] * 100 + weekStart[1]) * 100 + weekStart[2])
                + " and " + dayNumber + "<=" + ((today[0] * 100 + today[1]) * 100 + today[2]);
        tallyBeans.addAll(SqlUtils.selectAllFromTableBySql("tally_tb", sql));
        return tallyBeans;
    }

    /**
     * 获取对应年月的支出记账金额
     *
     * @param month 0-11
     */
    public float getZCMoneyOfMonth(int year, int month) {
        // Sums the amounts of entries whose level-1 label equals the ZC value. Entries with other
        // labels are ignored, and a month with no entries returns 0.
        float ZCMoney = 0f;
        List<TallyBean> tallyBeanList = new ArrayList<>();
        Map<String, Object> where = new HashMap<>();
        where.put(DataBaseHelper.TallyTableInfo.year, year);
        where.put(DataBaseHelper.TallyTableInfo.month, month);
        tallyBeanList.addAll(SqlUtils.selectAllFromTableByWhere("tally_tb", where));
        for (TallyBean tallyBean : tallyBeanList) {
            if (Level_1_Type.ZC.getValue().equals(tallyBean.getLv_1_label())) {
                ZCMoney += tallyBean.getMoney();
            }
        }
        return ZCMoney;
    }

    /**
     * 获取对应年月的收入记账金额
     *
     * @param month 0-11
     */
    public float getSRMoneyOfMonth(int year, int month) {
        // Same walk as getZCMoneyOfMonth but keeping SR entries, so an entry with any other label
        // counts toward neither total.
        float SRMoney = 0f;
        List<TallyBean> tallyBeanList = new ArrayList<>();
        Map<String, Object> where = new HashMap<>();
        where.put(DataBaseHelper.TallyTableInfo.year, year);
        where.put(DataBaseHelper.TallyTableInfo.month, month);
        tallyBeanList.addAll(SqlUtils.selectAllFromTableByWhere("tally_tb", where));
        for (TallyBean tallyBean : tallyBeanList) {
            if (Level_1_Type.SR.getValue().equals(tallyBean.getLv_1_label())) {
                SRMoney += tallyBean.getMoney();
            }
        }
        return SRMoney;
    }
}
