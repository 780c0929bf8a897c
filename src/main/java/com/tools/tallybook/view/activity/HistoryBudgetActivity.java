/*
 * Shows the budget history in a plain vertical list. initViews copies the entries from the
 * BudgetMgr singleton into mBudgetBeanList, and the adapter is built over that list. Nothing
 * reloads the list afterwards, so it reflects the manager's entries at the time the screen was
 * built.
 */
package com.tools.tallybook.view.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.R;
import com.tools.tallybook.adapter.HistoryBudgetAdapter;
import com.tools.tallybook.data.entity.BudgetBean;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.manager.BudgetMgr;
import com.tools.tallybook.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryBudgetActivity extends BaseActivity{

    private RecyclerView mRecyclerView;
    private List<BudgetBean> mBudgetBeanList = new ArrayList<>();
    private HistoryBudgetAdapter mHistoryBudgetAdapter;

    //本页不使用eventBus
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentViewId() {
        setRootViewId(R.layout.activity_history_budget);
    }

    @Override
    public void doOnCreate() {
        //设置手机状态栏的模式及颜色
        AppUtil.setStatusBarMode(mActivity , false);
        setBaseStatusViewColor(ContextCompat.getColor(mContext, R.color.theme_color));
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
        mRecyclerView = findViewById(R.id.history_budget_rv);
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext , LinearLayoutManager.VERTICAL , false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Only the elements are copied into this activity's list. Entries added to or removed from
        // BudgetMgr later do not appear on this screen, because nothing here reloads the list.
        mBudgetBeanList.addAll(BudgetMgr.getInstance().getBudgetBeanList());
        mHistoryBudgetAdapter = new HistoryBudgetAdapter(mContext , mBudgetBeanList , R.layout.item_history_budget);
        mRecyclerView.setAdapter(mHistoryBudgetAdapter);
    }

    @Override
    public void addViewsListener() {
        //返回
        findViewById(R.id.back).setOnClickListener(view -> {
            // The back button in the layout behaves the same as the system back action.
            onBackPressed();
        });
    }

}
