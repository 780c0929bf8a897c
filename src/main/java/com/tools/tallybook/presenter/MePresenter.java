/*
 * Feeds the profile screen its counters and this month's budget from MeModel and BudgetMgr.
 * initData fixes year and month to today and loads the budget for them, and refreshView pushes
 * counters and budget to the view. changeMonthBudget saves a new amount and updates the held
 * budget without a full reload.
 */
package com.tools.tallybook.presenter;

import com.tools.tallybook.data.entity.BudgetBean;
import com.tools.tallybook.manager.BudgetMgr;
import com.tools.tallybook.model.MeModel;
import com.tools.tallybook.util.LogUtil;
import com.tools.tallybook.view.IMeView;

import java.util.Calendar;

public class MePresenter extends IBasePresenter {
    private IMeView mIMeView;

    private MeModel mMeModel;

    private BudgetBean mBudgetBean;
    private int year;
    private int month;

    public MePresenter(IMeView meView) {
        this.mIMeView = meView;
        this.mMeModel = new MeModel();

        init();
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Month is zero-based as Calendar.MONTH gives it, and this same pair is passed to
        // BudgetMgr when the budget changes.
        year=Calendar.getInstance().get(Calendar.YEAR);
        month=Calendar.getInstance().get(Calendar.MONTH);

        mBudgetBean = mMeModel.getMonthBudget(year,month);
        mMeModel.initData();
    }

    @Override
    protected void refreshView() {
        mIMeView.refreshLXTS(mMeModel.getLxts());
        mIMeView.refreshZTS(mMeModel.getZts());
        mIMeView.refreshZBS(mMeModel.getZbs());
        mIMeView.refreshBudgetUi(mBudgetBean);
    }

    /**
     * Re-reads today's date too, so a screen left open past the month's end picks up the new
     * month's budget.
     */
    public void refreshCalculate(){
        initData();
        refreshView();
    }

    public void changeMonthBudget(float budget) {
        BudgetMgr.getInstance().changeMonthBudget(year,month,budget);

        // The held bean is updated in place so refreshBudgetUi shows the new amount without
        // reloading from the model.
        mBudgetBean.setMonthBudgetNum(budget);
        LogUtil.i("修改预算后：" + mBudgetBean.toString());
        mIMeView.refreshBudgetUi(mBudgetBean);
    }


    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public BudgetBean getBudgetBean() {
        return mBudgetBean;
    }
}
