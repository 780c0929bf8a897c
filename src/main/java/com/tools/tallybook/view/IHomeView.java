/*
 * Callbacks for the home screen: the shown year and month, the LXTS, ZTS and ZBS counters, the
 * tally list, and each month's expend, income and surplus totals as floats.
 */
package com.tools.tallybook.view;

import com.tools.tallybook.data.entity.TallyBean;

import java.util.List;

public interface IHomeView extends IBaseView {
    public void refreshCurrentMonth(int year,int month);

    public void refreshLXTS(int lxts);

    public void refreshZTS(int zts);

    public void refreshZBS(int zbs);

    public void refreshTallyRv(List<TallyBean> tallyBeans);

    public void refreshMonthExpend(int month,float expend);

    public void refreshMonthIncome(int month,float income);

    public void refreshMonthSurplus(int month,float surplus);
}
