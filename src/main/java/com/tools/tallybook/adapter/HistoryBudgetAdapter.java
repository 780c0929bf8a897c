/*
 * Shows one month's budget per row: a title with the year and month, the budget, the spending and
 * what is left. A ring shows the share of the budget still unspent, and an over-budget notice
 * replaces it once spending exceeds the budget.
 */
package com.tools.tallybook.adapter;

import android.content.Context;
import android.widget.TextView;

import com.tools.tallybook.R;
import com.tools.tallybook.custom.RoundProgressView;
import com.tools.tallybook.data.entity.BudgetBean;
import com.tools.tallybook.util.SystemUtil;
import com.tools.tallybook.util.TimeUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class HistoryBudgetAdapter extends EasyRVAdapter<BudgetBean> {

    public HistoryBudgetAdapter(Context context, List<BudgetBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, BudgetBean item) {
        RoundProgressView rp_view = holder.getView(R.id.month_ys_rp);
        TextView month_ys_tittle = holder.getView(R.id.month_ys_tittle);
        TextView month_ys = holder.getView(R.id.month_ys);
        TextView month_zc = holder.getView(R.id.month_zc);
        TextView month_ys_sy_num = holder.getView(R.id.month_ys_sy_num);
        TextView month_ys_sy_present = holder.getView(R.id.month_ys_sy_present);
        month_ys_tittle.setText(String.format(
                mContext.getString(R.string.month_budget_format),
                TimeUtils.getYearMonthText(mContext, item.getYear(), item.getMonth() + 1)));
        month_ys.setText(String.valueOf(item.getMonthBudgetNum()));
        month_zc.setText(String.valueOf(item.getMonthZcNum()));
        month_ys_sy_num.setText(String.valueOf(item.getMonthBudgetNum() - item.getMonthZcNum()));
        float percent = item.getMonthZcNum() / item.getMonthBudgetNum() * 100;
        // Above 100 the ring is emptied and the percentage is hidden in favour of the notice.
        // Exactly 100 still takes the else branch and shows 0 left.
        if (percent > 100) {
            rp_view.setProgress(0);
            holder.setVisible(R.id.percent_ll, false);
            holder.setVisible(R.id.over_budget_tv, true);
        } else {
            holder.setVisible(R.id.percent_ll, true);
            holder.setVisible(R.id.over_budget_tv, false);
            // The ring shows what remains: a percent of 30 gives progress 70 and the text
            // leaveFloat(70, 2) followed by a percent sign.
            rp_view.setProgress(100 - percent);
            month_ys_sy_present.setText(SystemUtil.leaveFloat((100 - percent), 2) + "%");
        }
    }
}
