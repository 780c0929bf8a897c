/*
 * Shows the personal page: the three accounting counters, the current month's budget with its
 * spent and remaining amounts and a ring progress view, a nickname, the app version, and entry
 * points to budget editing, history screens, sharing and rating. MePresenter, created in
 * initPresenter, supplies the data through the IMeView refresh methods and receives budget edits
 * through changeMonthBudget. Tally add, delete and update messages, and budget-change messages,
 * all call refreshCalculate so the numbers follow changes made elsewhere. Most taps first record a
 * named event through MyApplication.sendEvent and then act.
 */
package com.tools.tallybook.view.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tools.tallybook.MyApplication;
import com.tools.tallybook.R;
import com.tools.tallybook.custom.RoundProgressView;
import com.tools.tallybook.data.entity.BudgetBean;
import com.tools.tallybook.evnetBus.EventBusCode;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.presenter.MePresenter;
import com.tools.tallybook.util.AppUtil;
import com.tools.tallybook.util.DpiUtil;
import com.tools.tallybook.util.SharedPreferencesUtil;
import com.tools.tallybook.util.SystemUtil;
import com.tools.tallybook.util.TimeUtils;
import com.tools.tallybook.util.ToastUtil;
import com.tools.tallybook.view.IMeView;
import com.tools.tallybook.view.activity.HistoryBudgetActivity;
import com.tools.tallybook.view.activity.HistoryTallyActivity;
import com.tools.tallybook.view.dialog.EditBudgetDialog;

/**
 * 我的
 *
 * */
public class MeFragment extends BaseFragment implements IMeView {

    private MePresenter mMePresenter;
    private RoundProgressView ysRp;
    /**
     * The lxts_tv, zts_tv and zbs_tv counters mirror those on the home screen; the monthYs* and
     * monthZcTv views belong to the budget card.
     */
    private TextView monthYsPresentTv,monthYsSyNumTv,monthYsTv,
            monthZcTv,monthYsTittleTv,zbs_tv,zts_tv,lxts_tv,nickNameTv;


    public MeFragment() {
        // Required empty public constructor
    }

    public static MeFragment newInstance(){
        return new MeFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setRootView(R.layout.fragment_me,inflater,container);
        return rootView;
    }

    @Override
    public void eventBusMsg(MessageEvent msg) {
        // Every tally change and every budget change trigger the same recalculation; any other
        // code is ignored.
        if (msg.getCode() == EventBusCode.Add_Tally_Call ||
                msg.getCode() == EventBusCode.Delete_Tally_Call
                || msg.getCode() == EventBusCode.Update_Tally_Call){
            mMePresenter.refreshCalculate();
        }else if (msg.getCode() == EventBusCode.Change_Budget_Num){
            mMePresenter.refreshCalculate();
        }
    }

    @Override
    protected void findViews() {
        // Reads from rootView, so this relies on setRootView in onCreateView having inflated
        // fragment_me first.
        lxts_tv = rootView.findViewById(R.id.lxts);
        zts_tv = rootView.findViewById(R.id.zts);
        zbs_tv = rootView.findViewById(R.id.zbs);
        ysRp = rootView.findViewById(R.id.month_ys_rp);
        monthYsTittleTv = rootView.findViewById(R.id.month_ys_tittle);
        monthYsPresentTv = rootView.findViewById(R.id.month_ys_sy_present);
        monthYsSyNumTv = rootView.findViewById(R.id.month_ys_sy_num);
        monthYsTv = rootView.findViewById(R.id.month_ys);
        monthZcTv = rootView.findViewById(R.id.month_zc);
        nickNameTv = rootView.findViewById(R.id.nickname_tv);
    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void initPresenter() {
        mMePresenter =  new MePresenter(this);
    }

    @Override
    protected void initViews() {
        // The avatar tap only records an event and does nothing else.
        rootView.findViewById(R.id.avatar_iv).setOnClickListener(v->{
            MyApplication.sendEvent("click_me_avatar");
        });
        //编辑预算
        rootView.findViewById(R.id.month_ys_edit).setOnClickListener(v->{
            // This dialog is opened with no existing budget and no listener, so changeMonthBudget
            // is not called from this entry point.
            EditBudgetDialog.newInstance().show(getFragmentManager());
        });
        //跳转预算编辑
        rootView.findViewById(R.id.budget_ll).setOnClickListener(v->{
            // Opens the dialog on the presenter's current budget and passes the edited value back
            // to changeMonthBudget.
            EditBudgetDialog.newInstance(mMePresenter.getBudgetBean()).
                    setEditBudgetListener((budget) -> {
                        mMePresenter.changeMonthBudget(budget);
                    }).show(getFragmentManager());
        });
        //历史流水
        rootView.findViewById(R.id.history_tally).setOnClickListener(v->{
            MyApplication.sendEvent("click_me_history_tally");
            // Records the event before leaving for the history tally screen.
            startActivity(new Intent(mContext, HistoryTallyActivity.class));
        });
        //历史预算
        rootView.findViewById(R.id.history_budget).setOnClickListener(v->{
            MyApplication.sendEvent("click_me_history_budget");
            startActivity(new Intent(mContext, HistoryBudgetActivity.class));
        });
        //开通会员
        rootView.findViewById(R.id.vip).setOnClickListener(v->{
            MyApplication.sendEvent("click_me_vip");
            // Shows a toast with the unopen string resource.
            ToastUtil.showToast(getString(R.string.unopen));
        });
        //分享给朋友
        rootView.findViewById(R.id.share).setOnClickListener(v->{
            MyApplication.sendEvent("click_me_share");
            AppUtil.shareApp(mContext);
        });
        //给个评价
        rootView.findViewById(R.id.evaluation).setOnClickListener(v->{
            MyApplication.sendEvent("click_me_evaluation");
            AppUtil.goodPf(mActivity);
        });
        TextView versionTv = rootView.findViewById(R.id.version);
        // Inserts the version name from AppUtil into the current_version format string.
        versionTv.setText(String.format(getString(R.string.current_version), AppUtil.getVersionName(mContext)));

        //昵称
        String nickName = SharedPreferencesUtil.getString("NICK_NAME");
        // On the first run no nickname is stored, so one is built from "u_" and six random digits
        // from 0 to 9, for example "u_042917". It is saved under NICK_NAME so later launches show
        // the same name; leading zeros are kept because the name is a string.
        if (TextUtils.isEmpty(nickName)){
            StringBuilder idStr = new StringBuilder();
            for (int i = 0;i < 6;i++){
                idStr.append((int) (Math.random() * 10));
            }
            nickName = "u_"+idStr;
            SharedPreferencesUtil.putString("NICK_NAME",nickName);
        }
        nickNameTv.setText(nickName);
    }

    @Override
    public void refreshLXTS(int consecutiveAccountingDays) {
        String tempStr = String.format(getString(R.string.consecutive_accounting_days),consecutiveAccountingDays);
        int indexOfChar = tempStr.indexOf("\n");
        SpannableString span = new SpannableString(tempStr);
        span.setSpan(new AbsoluteSizeSpan(DpiUtil.sp2px(18)),
                0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same two-line styling as on the home screen, but the number is drawn white instead of
        // gray_20.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.white)), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lxts_tv.setText(span);
    }

    @Override
    public void refreshZTS(int totalAccountingDays) {
        String tempStr = String.format(getString(R.string.total_accounting_days),totalAccountingDays);
        int indexOfChar = tempStr.indexOf("\n");
        SpannableString span2 = new SpannableString(tempStr);
        span2.setSpan(new AbsoluteSizeSpan(DpiUtil.sp2px(18)),
                0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same two-line styling as refreshLXTS, applied to the total accounting days, with the
        // number in white.
        span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.white)), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        zts_tv.setText(span2);
    }

    @Override
    public void refreshZBS(int totalTallyNumbers) {
        String tempStr = String.format(getString(R.string.total_number_of_accounts),totalTallyNumbers);
        int indexOfChar = tempStr.indexOf("\n");
        SpannableString span = new SpannableString(tempStr);
        span.setSpan(new AbsoluteSizeSpan(DpiUtil.sp2px(18)),
                0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same two-line styling as refreshLXTS, applied to the total number of entries, with the
        // number in white.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.white)), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        zbs_tv.setText(span);
    }

    @Override
    public void refreshBudgetUi(BudgetBean budgetBean) {
        // A null bean leaves the budget card showing its previous values.
        if (budgetBean == null) return;
        // The bean's month is raised by one for display, the reverse of the minus one applied when
        // picking a month on the home screen.
        String monthTv = String.format(getString(R.string.total_monthly_budget), TimeUtils.getMonthText(mContext,budgetBean.getMonth()+1,true));
        monthYsTittleTv.setText(monthTv);
        monthYsTv.setText(String.valueOf(budgetBean.getMonthBudgetNum()));
        monthZcTv.setText(String.valueOf(budgetBean.getMonthZcNum()));
        // The remaining amount is the budget minus the spending, so it goes negative once spending
        // passes the budget.
        monthYsSyNumTv.setText(String.valueOf(budgetBean.getMonthBudgetNum()-budgetBean.getMonthZcNum()));
        // The spent share as a percentage: spending 2000 against a budget of 1000 gives 200, and
        // spending 1000 against 1000 gives 100.
        float percent = (budgetBean.getMonthZcNum()/budgetBean.getMonthBudgetNum()) * 100;
        // Only a share strictly above 100 counts as over budget; exactly 100 takes the else branch
        // and shows a ring of 0.
        if (percent > 100){
            //超出预算
            rootView.findViewById(R.id.percent_ll).setVisibility(View.GONE);
            rootView.findViewById(R.id.over_budget_tv).setVisibility(View.VISIBLE);
            ysRp.setProgress(0);
        }else {
            rootView.findViewById(R.id.percent_ll).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.over_budget_tv).setVisibility(View.GONE);
            // The ring shows the share that is left, 100 minus the spent share, which ranges from
            // 100 down to 0 in this branch.
            ysRp.setProgress(100-percent);
            // The remaining share goes through SystemUtil.leaveFloat with 2 before the percent
            // sign is added.
            String percentNewStr = (SystemUtil.leaveFloat(100-percent, 2))+"%";
            monthYsPresentTv.setText(percentNewStr);
        }
    }
}
