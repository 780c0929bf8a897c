/*
 * Feeds the home screen from HomeModel: counters, the selected month's expense, income and
 * surplus, and that month's entry list. Every reload runs initData then refreshView, so the view
 * shows what the model has just computed.
 */
package com.tools.tallybook.presenter;

import com.tools.tallybook.model.HomeModel;
import com.tools.tallybook.view.IHomeView;

public class HomePresenter extends IBasePresenter {
    private IHomeView mIHomeView;

    private HomeModel mHomeModel;

    public HomePresenter(IHomeView homeView) {
        this.mIHomeView = homeView;
        this.mHomeModel = new HomeModel();

        init();
    }
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mHomeModel.initData();
    }

    @Override
    protected void refreshView() {
        mIHomeView.refreshLXTS(mHomeModel.getLxts());
        mIHomeView.refreshZTS(mHomeModel.getZts());
        mIHomeView.refreshZBS(mHomeModel.getZbs());
        mIHomeView.refreshMonthExpend(mHomeModel.getCurrent_month(),mHomeModel.getMonth_zc_money());
        mIHomeView.refreshMonthIncome(mHomeModel.getCurrent_month(),mHomeModel.getMonth_sr_money());
        // Surplus is income minus expense, e.g. 300 income and 120 expense show 180; a negative
        // value is passed on as is.
        mIHomeView.refreshMonthSurplus(mHomeModel.getCurrent_month(),mHomeModel.getMonth_sr_money()-mHomeModel.getMonth_zc_money());
        mIHomeView.refreshCurrentMonth(mHomeModel.getCurrent_year(),mHomeModel.getCurrent_month());
        mIHomeView.refreshTallyRv(mHomeModel.getMonthTallyList());
    }

    public void refreshTallyList() {
        initData();
        refreshView();
    }

    public int getCurrentYear() {
        return mHomeModel.getCurrent_year();
    }

    public int getCurrentMonth() {
        return mHomeModel.getCurrent_month();
    }

    /**
     * The model takes the new year and month before the reload, so refreshView reports the chosen
     * month.
     */
    public void changeMonth(int year, int month) {
        mHomeModel.setCurrent_year(year);
        mHomeModel.setCurrent_month(month);

        refreshTallyList();
    }
}
