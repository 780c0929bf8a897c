/*
 * Gathers the data for one selected month from TallyMgr: the lxts, zts and zbs counts, the month's
 * tallies in TallyMgr's order, and the ZC and SR totals with their difference. The setters only
 * change fields. Nothing is queried again until initData runs, and that call then overwrites the
 * counts, totals and list.
 */
package com.tools.tallybook.model;

import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.manager.TallyMgr;
import com.tools.tallybook.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeModel extends BaseModel {
    private int lxts; //连续天数
    private int zts; //总天数
    private int zbs; //总笔数
    /**
     * The selection starts at today's year and month; setCurrent_year and setCurrent_month take
     * effect only on the next initData.
     */
    private int current_year = Calendar.getInstance().get(Calendar.YEAR);
    private int current_month = Calendar.getInstance().get(Calendar.MONTH); //0-11

    private float month_zc_money;
    private float month_sr_money;
    private float month_budget_jy; //月度结余
    private List<TallyBean> monthTallyList = new ArrayList<>();


    @Override
    public void initData() {
        // These three counts are requested without the selected year or month.
        lxts = TallyMgr.getInstance().getContinuousTallyDays();
        zts = TallyMgr.getInstance().getTotalTallyDays();
        zbs = TallyMgr.getInstance().getTotalTallyNumber();

        LogUtil.i("账单统计：lxts=" + lxts + "  zts=" + zts + "  zbs=" + zbs);
        LogUtil.i("选中的月份：" + current_year + "/" + current_month);

        // Cleared and refilled rather than replaced, so a list taken from getMonthTallyList shows
        // the reloaded month after each initData.
        monthTallyList.clear();
        monthTallyList.addAll(TallyMgr.getInstance().getTalliesOfMonthWithOrder(current_year, current_month));

        // Totals for the same year and month as the list. The difference below is SR minus ZC, so
        // 500 and 320 give 180.
        month_zc_money = TallyMgr.getInstance().getZCMoneyOfMonth(current_year, current_month);
        month_sr_money = TallyMgr.getInstance().getSRMoneyOfMonth(current_year, current_month);

        //计算月度结余
        month_budget_jy = month_sr_money - month_zc_money;

        LogUtil.i("选中的月份：支出=" + month_zc_money + "  收入=" + month_sr_money + " 结余=" + month_budget_jy);
    }

    public float getMonth_budget_jy() {
        return month_budget_jy;
    }


    public int getLxts() {
        return lxts;
    }

    public void setLxts(int lxts) {
        this.lxts = lxts;
    }

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }

    public int getZbs() {
        return zbs;
    }

    public void setZbs(int zbs) {
        this.zbs = zbs;
    }

    public int getCurrent_year() {
        return current_year;
    }

    public void setCurrent_year(int current_year) {
        this.current_year = current_year;
    }

    /**
     * Returns 1-12 while the field and setter use 0-11: stored 0 returns 1. Passing this back to
     * setCurrent_month moves one month ahead.
     */
    public int getCurrent_month() {
        return current_month + 1;
    }

    public void setCurrent_month(int current_month) {
        this.current_month = current_month;
    }

    public float getMonth_zc_money() {
        return month_zc_money;
    }

    public void setMonth_zc_money(float month_zc_money) {
        this.month_zc_money = month_zc_money;
    }

    public float getMonth_sr_money() {
        return month_sr_money;
    }

    public void setMonth_sr_money(float month_sr_money) {
        this.month_sr_money = month_sr_money;
    }

    public List<TallyBean> getMonthTallyList() {
        return monthTallyList;
    }

    /**
     * Replaces the list object, so a later initData fills this caller's list instead of the one
     * returned before.
     */
    public void setMonthTallyList(List<TallyBean> monthTallyList) {
        this.monthTallyList = monthTallyList;
    }
}
