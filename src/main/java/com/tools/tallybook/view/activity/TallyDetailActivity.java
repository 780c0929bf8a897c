/*
 * Shows one tally record, received under the "BEAN" intent extra, and lets the user go back, edit
 * it or delete it. doOnCreate reads the record and fills the views through refreshTallyInfo. When
 * an Update_Tally_Call event arrives, eventBusMsg reloads the row with the same id from tally_tb.
 * The edit button hands the current mTallyBean to AddTallyActivity. The delete button confirms
 * through DeleteTallyDialog and then removes the record through TallyMgr. mTallyBean is the shared
 * state that these paths read and replace.
 */
package com.tools.tallybook.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tools.tallybook.R;
import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.evnetBus.EventBusCode;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.interfaces.DeleteActionListener;
import com.tools.tallybook.manager.TallyMgr;
import com.tools.tallybook.presenter.TallyDetailPresenter;
import com.tools.tallybook.util.AppUtil;
import com.tools.tallybook.util.DataBaseHelper;
import com.tools.tallybook.util.SqlUtils;
import com.tools.tallybook.util.TimeUtils;
import com.tools.tallybook.util.ToastUtil;
import com.tools.tallybook.view.ITallyDetailView;
import com.tools.tallybook.view.dialog.DeleteTallyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单详情
 *
 */

public class TallyDetailActivity extends BaseActivity implements ITallyDetailView {

    private ImageView tallyTypeIv;
    private TextView tallyTypeNameTv;
    private TextView tallyMoneyTv;
    private TextView tallyDateTv;
    private TextView tallyTimeTv;
    private TextView tallyRemarkTv;

    /**
     * Current record shown on screen; eventBusMsg replaces it with the reloaded row, and the edit
     * and delete actions read it.
     */
    private TallyBean mTallyBean;
    private TallyDetailPresenter mTallyDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void eventBusMsg(MessageEvent messageEvent) {
        // Reloads by id so that changes saved in AddTallyActivity appear here; if no row matches,
        // the old record and views are kept.
        if (messageEvent.getCode() == EventBusCode.Update_Tally_Call) {
            Map<String, Object> whereMap = new HashMap<>();
            whereMap.put(DataBaseHelper.TallyTableInfo.id, mTallyBean.getId());
            // A list is returned even though the query matches on id, so only its first element is
            // used.
            List<TallyBean> tallyBeanList = SqlUtils.selectAllFromTableByWhere("tally_tb", whereMap);
            if (!tallyBeanList.isEmpty()) {
                mTallyBean = tallyBeanList.get(0);
                refreshTallyInfo(mTallyBean);
            }
        }
    }

    @Override
    public void setContentViewId() {
        setRootViewId(R.layout.activity_tally_detail);
    }

    @Override
    public void findViews() {
        tallyTypeIv = findViewById(R.id.tally_type_iv);
        tallyTypeNameTv = findViewById(R.id.tally_type_name_tv);
        tallyMoneyTv = findViewById(R.id.tally_money_tv);
        tallyDateTv = findViewById(R.id.tally_date_tv);
        tallyTimeTv = findViewById(R.id.tally_time_tv);
        tallyRemarkTv = findViewById(R.id.tally_remark_tv);
    }

    @Override
    public void addViewsListener() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.delete_iv).setOnClickListener(v -> showDeleteDialog());
        findViewById(R.id.edit).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddTallyActivity.class);
            // Sends the current record, which may be the reloaded one, under the same "BEAN" key
            // that doOnCreate reads.
            intent.putExtra("BEAN", mTallyBean);
            startActivity(intent);
        });
    }

    @Override
    public void doOnCreate() {
        AppUtil.setStatusBarMode(mActivity, false);
        setBaseStatusViewColor(ContextCompat.getColor(mContext, R.color.theme_color));
        // A missing extra gives null, and refreshTallyInfo then leaves the screen instead of
        // filling views.
        mTallyBean = (TallyBean) getIntent().getSerializableExtra("BEAN");
        refreshTallyInfo(mTallyBean);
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
    public void initViews() {

    }

    @Override
    public void refreshTallyInfo(TallyBean tallyBean) {
        // Exits before any view is touched, so a null record closes the screen rather than showing
        // empty fields.
        if (tallyBean == null) {
            onBackPressed();
            return;
        }
        tallyTypeIv.setImageResource(tallyBean.getIcon());
        tallyTypeNameTv.setText(tallyBean.getTittle());
        tallyMoneyTv.setText(String.valueOf(tallyBean.getMoney()));
        tallyRemarkTv.setText(tallyBean.getRemark());
        // Month is stored zero-based and printed without padding, e.g. month 0 and date 5 give
        // "<year>-1-5".
        String date = tallyBean.getYear() + "-" + (tallyBean.getMonth() + 1) + "-" + tallyBean.getDate();
        tallyDateTv.setText(date);
        // create_time is passed as milliseconds and formatted down to the minute, separate from
        // the year/month/date fields shown above.
        String time = TimeUtils.getDateStringFromMillisecond(tallyBean.getCreate_time(), TimeUtils.DateType.YYYY_MM_DD_HH_MM);
        tallyTimeTv.setText(time);
    }

    @Override
    public void showDeleteDialog() {
        DeleteTallyDialog.newInstance().setDeleteActionListener(new DeleteActionListener() {
            @Override
            public void delete() {
                // Deletes first, then closes this screen, since the shown record no longer exists;
                // the toast uses this activity's string resources.
                TallyMgr.getInstance().deleteTally(mTallyBean);
                onBackPressed();
                ToastUtil.showToast(getString(R.string.successfully_deleted));
            }

            @Override
            public void cancel() {

            }
        }).show(getSupportFragmentManager());
    }
}
