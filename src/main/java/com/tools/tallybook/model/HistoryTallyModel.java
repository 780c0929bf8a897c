/*
 * Tracks a selected year and 0-11 month, starting at today's, and caches that month's ZC and SR
 * totals from TallyMgr. changeCurrentYear picks the month and reloads the totals.
 * getCurrentMonthData packages the cached totals, while getYearData queries TallyMgr directly for
 * each month.
 */
package com.tools.tallybook.model;

import com.tools.tallybook.data.entity.HistoryTallyBean;
import com.tools.tallybook.manager.TallyMgr;
import com.tools.tallybook.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryTallyModel extends BaseModel {
    private int current_year = Calendar.getInstance().get(Calendar.YEAR);
    private int current_month = Calendar.getInstance().get(Calendar.MONTH); //0-11

    /**
     * Set only by initData; until it runs, getCurrentMonthData reports 0 for both totals.
     */
    private float month_zc_money;
    private float month_sr_money;

    @Override
    public void initData() {
        month_zc_money = TallyMgr.getInstance().getZCMoneyOfMonth(current_year, current_month);
        month_sr_money = TallyMgr.getInstance().getSRMoneyOfMonth(current_year, current_month);
        LogUtil.i("选中的月份：支出=" + month_zc_money + "  收入=" + month_sr_money);
    }

    public int getCurrent_year() {
        return current_year;
    }

    public int getCurrent_month() {
        return current_month;
    }

    /**
     * Uses today's month for the current year, and month 11 for any other year, past or future, so
     * the whole year is covered; choosing last year, for example, sets month 11 and reloads that
     * month's totals.
     */
    public void changeCurrentYear(int current_year) {
        this.current_year = current_year;

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH); //0-11

        if (this.current_year == thisYear) {
            current_month = thisMonth;
        } else {
            current_month = 11;
        }

        initData();
    }

    public HistoryTallyBean getCurrentMonthData() {
        HistoryTallyBean bean = new HistoryTallyBean();
        bean.setYear(current_year);
        bean.setMonth(current_month);
        bean.setSr(month_sr_money);
        bean.setZc(month_zc_money);
        // jy is sr minus zc: 500 in and 320 out gives 180, and the value goes negative when zc is
        // larger.
        bean.setJy(month_sr_money - month_zc_money);
        return bean;
    }

    /**
     * Newest month first: currentMonth 2 gives months 2, 1, 0. Each month costs two TallyMgr
     * queries.
     */
    public List<HistoryTallyBean> getYearData(int year, int currentMonth) {
        List<HistoryTallyBean> result = new ArrayList<>();

        for (int i = currentMonth; i >= 0; i--) {
            HistoryTallyBean bean = new HistoryTallyBean();
            bean.setYear(year);
            bean.setMonth(i);
            bean.setSr(TallyMgr.getInstance().getSRMoneyOfMonth(year, i));
            bean.setZc(TallyMgr.getInstance().getZCMoneyOfMonth(year, i));
            bean.setJy(bean.getSr() - bean.getZc());
            result.add(bean);
        }

        return result;
    }
}
