/*
 * The activity itself holds no tally logic: doOnCreate creates HistoryTallyPresenter with this
 * activity as its view. The presenter then pushes data back through the IHistoryTallyView
 * callbacks. The year label does two jobs: it shows the year and it opens the year picker. mList
 * is the list handed to the adapter, so year changes refill it in place and never replace it.
 */
package com.tools.tallybook.view.activity;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.R;
import com.tools.tallybook.adapter.HistoryTallyAdapter;
import com.tools.tallybook.data.entity.HistoryTallyBean;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.presenter.HistoryTallyPresenter;
import com.tools.tallybook.util.AppUtil;
import com.tools.tallybook.view.IHistoryTallyView;
import com.tools.tallybook.view.dialog.YearPickDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Yearly tally history. The header shows the year and the current month's jy, sr and zc values.
 * The list shows the entries for the chosen year. The presenter fills both through
 * refreshCurrentMonth and refreshCurrentYear.
 */
public class HistoryTallyActivity extends BaseActivity implements IHistoryTallyView {

    /**
     * yearTv shows the year and also opens the picker. The three month views show values exactly
     * as the presenter gives them.
     */
    private TextView yearTv , monthZCTv , monthSRTv , monthJYTv;
    private RecyclerView mRecyclerView;
    private HistoryTallyAdapter mTallyAdapter;
    /**
     * This list object is passed to the adapter once. refreshCurrentYear has to keep refilling
     * this same instance for the adapter to see the new rows.
     */
    private List<HistoryTallyBean> mList = new ArrayList<>();
    private HistoryTallyPresenter mHistoryTallyPresenter;

    @Override
    public void setContentViewId() {
        setRootViewId(R.layout.activity_history_tally);
    }

    @Override
    public void doOnCreate() {
        //设置手机状态栏的模式及颜色
        AppUtil.setStatusBarMode(mActivity , false);
        setBaseStatusViewColor(ContextCompat.getColor(mContext, R.color.theme_color));

        // The presenter is given this activity as its view before any year is picked.
        // getCurrentYear in the click handler depends on this presenter existing.
        mHistoryTallyPresenter = new HistoryTallyPresenter(this);
    }

    @Override
    public void doOnResume() {

    }

    @Override
    public void doOnPause() {

    }

    @Override
    public void doOnStart() {

    }

    @Override
    public void doOnStop() {

    }

    @Override
    public void doOnDestroy() {

    }

    @Override
    public void eventBusMsg(MessageEvent msg) {

    }

    @Override
    public void findViews() {
        yearTv = findViewById(R.id.year);
        monthJYTv = findViewById(R.id.curry_month_jy);
        monthSRTv = findViewById(R.id.curry_month_sr);
        monthZCTv = findViewById(R.id.curry_month_zc);
        mRecyclerView = findViewById(R.id.history_budget_rv);
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext , LinearLayoutManager.VERTICAL , false);
        mRecyclerView.setLayoutManager(layoutManager);
        mTallyAdapter = new HistoryTallyAdapter(mContext , mList , R.layout.item_history_tally);
        mRecyclerView.setAdapter(mTallyAdapter);
    }

    @Override
    public void addViewsListener() {
        yearTv.setOnClickListener(view -> {
            // The dialog opens on the presenter's current year. The picked year goes to the
            // presenter, and the list only changes when the presenter calls refreshCurrentYear.
            YearPickDialog yearPickDialog = YearPickDialog.newInstance(mHistoryTallyPresenter.getCurrentYear());
            yearPickDialog.setOnYearPickListener(year -> {
                mHistoryTallyPresenter.changeCurrentYear(year);
            }).show(getSupportFragmentManager());
        });
        //返回
        findViewById(R.id.back).setOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void refreshCurrentMonth(HistoryTallyBean tallyBean) {
        // The label is the bean's year followed by the year_sort string resource, so the header
        // year follows the bean passed in.
        yearTv.setText(tallyBean.getYear() + getString(R.string.year_sort));
        // String.valueOf writes each value with its default string form, with no currency or digit
        // grouping.
        monthJYTv.setText(String.valueOf(tallyBean.getJy()));
        monthSRTv.setText(String.valueOf(tallyBean.getSr()));
        monthZCTv.setText(String.valueOf(tallyBean.getZc()));
    }

    @Override
    public void refreshCurrentYear(List<HistoryTallyBean> list) {
        // The list passed in must not be null, because ArrayList.addAll throws a
        // NullPointerException on null. An empty list simply clears the screen.
        mList.clear();
        mList.addAll(list);
        mTallyAdapter.notifyDataSetChanged();
    }

}
