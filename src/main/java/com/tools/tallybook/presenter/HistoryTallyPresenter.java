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
        // Year data is requested for the model's current year and month.
        mIHistoryTallyView.refreshCurryMonth(mHistoryTallyModel.getCurryMonthData());
        mIHistoryTallyView.refreshCurryYear(mHistoryTallyModel.getYearData(mHistoryTallyModel.getCurry_year(),mHistoryTallyModel.getCurry_month()));
    }

    public int getCurryYear() {
        return mHistoryTallyModel.getCurry_year();
    }

    /**
     * Only the model's year changes. initData is not run again before redrawing.
     */
    public void changeCurryYear(int year) {
        mHistoryTallyModel.changeCurryYear(year);
        refreshView();
    }

}
