/*
 * Callbacks for the Me screen: the LXTS, ZTS and ZBS counters, and budget display from a
 * BudgetBean.
 */
package com.tools.tallybook.view;

import com.tools.tallybook.data.entity.BudgetBean;

public interface IMeView extends IBaseView {

    public void refreshLXTS(int lxts);

    public void refreshZTS(int zts);

    public void refreshZBS(int zbs);

    public void refreshBudgetUi(BudgetBean budgetBean);

}
