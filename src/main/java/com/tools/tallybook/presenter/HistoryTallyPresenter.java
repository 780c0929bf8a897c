/*
 * Shows history for one year: refreshView passes the model's current-month data and the data for
 * its current year and month to the view. changeCurrentYear moves the model to another year and
 * redraws without running initData again.
 */
package com.tools.tallybook.presenter;

import com.tools.tallybook.model.HistoryTallyModel;
import com.tools.tallybook.view.IHistoryTallyView;

public class HistoryTallyPresenter extends IBasePresenter {
    private IHistoryTallyView mIHistoryTallyView;

    private HistoryTallyModel mHistoryTallyModel;

    public HistoryTallyPresenter(IHistoryTallyView historyTallyView) {
        this.mIHistoryTallyView = historyTallyView;
        this.mHistoryTallyModel = new HistoryTallyModel();

        init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mHistoryTallyModel.initData();
    }

    @Override
    protected void refreshView() {
        mIHistoryTallyView.refreshCurrentMonth(mHistoryTallyModel.getCurrentMonthData());
        mIHistoryTallyView.refreshCurrentYear(mHistoryTallyModel.getYearData(mHistoryTallyModel.getCurrent_year(),mHistoryTallyModel.getCurrent_month()));
    }

    public int getCurrentYear() {
        return mHistoryTallyModel.getCurrent_year();
    }

    public void changeCurrentYear(int year) {
        // The model's year changes first so refreshView reads the new year.
        mHistoryTallyModel.changeCurrentYear(year);
        refreshView();
    }

}
