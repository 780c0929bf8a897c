/*
 * Shows the home screen for a chosen month: a year and month header, that month's balance,
 * expenditure and income, three accounting counters and a list of tally entries. HomePresenter,
 * created in initPresenter, supplies every value through the IHomeView refresh methods, which only
 * format text and update views. Event-bus messages about tallies or the budget are forwarded to
 * refreshTallyList, and a month picked in the dialog goes to changeMonth. The presenter must exist
 * before initViews runs, because its click handler reads the current year and month from it.
 */
package com.tools.tallybook.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.R;
import com.tools.tallybook.adapter.HomeTallyRvAdapter;
import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.evnetBus.EventBusCode;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.presenter.HomePresenter;
import com.tools.tallybook.util.DpiUtil;
import com.tools.tallybook.util.TimeUtils;
import com.tools.tallybook.view.IHomeView;
import com.tools.tallybook.view.dialog.MonthPickDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * */
public class HomeFragment extends BaseFragment implements IHomeView {

    private HomePresenter mHomePresenter;
    private HomeTallyRvAdapter mHomeTallyRvAdapter;
    /**
     * Created eagerly and never reassigned, because the adapter built in findViews is given this
     * same instance; refreshTallyRv refills it in place so the adapter sees the new rows.
     */
    private List<TallyBean> mTallyBeanList = new ArrayList<>();

    /**
     * lxts_tv, zts_tv and zbs_tv show consecutive days, total days and total entries; each month_*
     * pair holds a label and its amount.
     */
    private TextView lxts_tv,zts_tv,zbs_tv,month_jy_tv,month_zc_number_tv,
            month_sr_number_tv, month_jy_number_tv, year_tv, month_tv,
            month_sr_tv,month_zc_tv;
    private RecyclerView tallyRv;


    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance(){
        return new HomeFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setRootView(R.layout.fragment_home,inflater,container);
        return rootView;
    }

    @Override
    public void eventBusMsg(MessageEvent msg) {
        // Added, deleted or updated tallies and a changed budget all lead to the same full
        // refresh; any other code is ignored.
        if (msg.getCode() == EventBusCode.Add_Tally_Call ||
                msg.getCode() == EventBusCode.Delete_Tally_Call
         || msg.getCode() == EventBusCode.Update_Tally_Call){
            mHomePresenter.refreshTallyList();
        }else if (msg.getCode() == EventBusCode.Change_Budget_Num){
            mHomePresenter.refreshTallyList();
        }
    }

    @Override
    protected void findViews() {
        // Reads from rootView, so this relies on setRootView in onCreateView having inflated
        // fragment_home first.
        month_jy_tv = rootView.findViewById(R.id.month_surplus_tv);
        month_jy_number_tv = rootView.findViewById(R.id.month_surplus_money_tv);
        year_tv = rootView.findViewById(R.id.year_tv);
        month_tv = rootView.findViewById(R.id.month_tv);
        month_zc_tv= rootView.findViewById(R.id.month_expend_tv);
        month_zc_number_tv = rootView.findViewById(R.id.month_expend_number_tv);
        month_sr_tv = rootView.findViewById(R.id.month_income_tv);
        month_sr_number_tv = rootView.findViewById(R.id.month_income_number_tv);
        lxts_tv = rootView.findViewById(R.id.lxts);
        zts_tv = rootView.findViewById(R.id.zts);
        zbs_tv = rootView.findViewById(R.id.zbs);
        tallyRv = rootView.findViewById(R.id.tally_list_rv);
        tallyRv.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        // The adapter receives mTallyBeanList itself, which is why that list must be cleared and
        // refilled rather than replaced.
        mHomeTallyRvAdapter = new HomeTallyRvAdapter(mContext,mTallyBeanList,R.layout.item_home_daily_tally);
        tallyRv.setAdapter(mHomeTallyRvAdapter);
    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void initPresenter() {
        mHomePresenter =  new HomePresenter(this);
    }

    @Override
    protected void initViews() {
        //选择月份
        rootView.findViewById(R.id.select_month).setOnClickListener(v->{
            // The picker opens on the presenter's current year and month, so it starts on whatever
            // month is on screen.
            MonthPickDialog.newInstance(mHomePresenter.getCurrentYear(),mHomePresenter.getCurrentMonth()).
                    setOnMonthPickListener((year, month) -> {
                        // The picked month is lowered by one before it reaches the presenter: a
                        // pick of 3 is passed as 2.
                        mHomePresenter.changeMonth(year,month-1);
                    }).show(getFragmentManager());
        });

    }

    @Override
    public void refreshLXTS(int consecutiveAccountingDays) {
        // The string resource is expected to hold the number, a line break, then a label; only the
        // text before the first line break is made 18sp, bold and gray_20, so the count stands out
        // above its caption.
        String tempStr = String.format(getString(R.string.consecutive_accounting_days),consecutiveAccountingDays);
        int indexOfChar = tempStr.indexOf("\n");
        SpannableString span = new SpannableString(tempStr);
        span.setSpan(new AbsoluteSizeSpan(DpiUtil.sp2px(18)),
                0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.gray_20)), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lxts_tv.setText(span);
    }

    @Override
    public void refreshZTS(int totalAccountingDays) {
        // Same two-line styling as refreshLXTS, applied to the total accounting days.
        String tempStr = String.format(getString(R.string.total_accounting_days),totalAccountingDays);
        int indexOfChar = tempStr.indexOf("\n");
        SpannableString span2 = new SpannableString(tempStr);
        span2.setSpan(new AbsoluteSizeSpan(DpiUtil.sp2px(18)),
                0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.gray_20)), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        zts_tv.setText(span2);
    }

    @Override
    public void refreshZBS(int totalTallyNumbers) {
        // Same two-line styling as refreshLXTS, applied to the total number of entries.
        String tempStr = String.format(getString(R.string.total_number_of_accounts),totalTallyNumbers);
        int indexOfChar = tempStr.indexOf("\n");
        SpannableString span = new SpannableString(tempStr);
        span.setSpan(new AbsoluteSizeSpan(DpiUtil.sp2px(18)),
                0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.gray_20)), 0, indexOfChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        zbs_tv.setText(span);
    }

    @Override
    public void refreshMonthSurplus(int month,float monthSurplus) {
        // The label is the month text from TimeUtils followed by a space and the balance string.
        month_jy_tv.setText(TimeUtils.getMonthText(mContext,month,true)+" "+getString(R.string.balance));
        String surplus = String.valueOf(monthSurplus);
        // Whole amounts lose their trailing ".0": 25.0f shows as "25", while 12.5f stays "12.5";
        // values printed in exponent form, such as 1.0E7, are left unchanged.
        if (surplus.endsWith(".0")){
            surplus = surplus.substring(0,surplus.length()-2);
        }
        month_jy_number_tv.setText(surplus);
    }

    @Override
    public void refreshMonthExpend(int month,float monthExpend) {
        month_zc_tv.setText(TimeUtils.getMonthText(mContext,month,true)+" "+getString(R.string.expenditure));
        String expend = String.valueOf(monthExpend);
        // Same trimming as the balance: 300.0f shows as "300".
        if (expend.endsWith(".0")){
            expend = expend.substring(0,expend.length()-2);
        }
        month_zc_number_tv.setText(expend);
    }

    @Override
    public void refreshMonthIncome(int month,float monthIncome) {
        month_sr_tv.setText(TimeUtils.getMonthText(mContext,month,true)+" "+getString(R.string.income));
        String income = String.valueOf(monthIncome);
        // Same trimming as the balance: 4800.0f shows as "4800".
        if (income.endsWith(".0")){
            income = income.substring(0,income.length()-2);
        }
        month_sr_number_tv.setText(income);
    }

    @Override
    public void refreshCurrentMonth(int currYear, int currMonth) {
        // The year is followed directly by the year_sort string, with no space between them.
        year_tv.setText(currYear+getString(R.string.year_sort));
        String month = String.valueOf(currMonth);
        // Single-digit months are zero-padded to two characters: 3 shows as "03", while 11 stays
        // "11".
        if (currMonth < 10){
            month = "0"+currMonth;
        }
        month_tv.setText(month);
    }

    @Override
    public void refreshTallyRv(List<TallyBean> tallyBeanList) {
        // Copies the presenter's rows into the adapter's list, then tells the adapter that every
        // row may have changed.
        mTallyBeanList.clear();
        mTallyBeanList.addAll(tallyBeanList);
        mHomeTallyRvAdapter.notifyDataSetChanged();
        // An empty month shows the empty_rl placeholder and hides the list; otherwise the list is
        // shown and the placeholder hidden.
        if (mTallyBeanList.isEmpty()){
            rootView.findViewById(R.id.empty_rl).setVisibility(View.VISIBLE);
            tallyRv.setVisibility(View.GONE);
        }else {
            rootView.findViewById(R.id.empty_rl).setVisibility(View.GONE);
            tallyRv.setVisibility(View.VISIBLE);
        }
    }
}
