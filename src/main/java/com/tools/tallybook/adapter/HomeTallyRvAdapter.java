/*
 * Binds each entry to its title, optional remark, icon and signed amount, and colours the amount
 * by whether it is spending or income. The entry flagged as the day's first also shows a date
 * header with that day's total. Tapping an entry opens TallyDetailActivity with the entry passed
 * as the BEAN extra.
 */
package com.tools.tallybook.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tools.tallybook.R;
import com.tools.tallybook.data.Level_1_Type;
import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.util.TimeUtils;
import com.tools.tallybook.view.activity.TallyDetailActivity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class HomeTallyRvAdapter extends EasyRVAdapter<TallyBean> {


    public HomeTallyRvAdapter(Context context, List<TallyBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, TallyBean item) {
        holder.setText(R.id.tally_type_tv, item.getTittle());
        holder.setVisible(R.id.tally_remark_tv, !TextUtils.isEmpty(item.getRemark()));
        if (!TextUtils.isEmpty(item.getRemark())) {
            holder.setText(R.id.tally_remark_tv, item.getRemark());
        }
        String money;
        // Spending amounts get a minus sign and everything else gets a plus sign.
        if (item.getLv_1_label().equals(Level_1_Type.ZC.getValue())) {
            money = "-" + item.getMoney();
        } else {
            money = "+" + item.getMoney();
        }

        // Drops a trailing .0, so spending of 12.0 shows as -12 while 12.5 stays -12.5.
        if (money.endsWith(".0")) {
            money = money.substring(0, money.length() - 2);
        }
        holder.setText(R.id.tally_money_tv, money);

        if (item.getLv_1_label().equals(Level_1_Type.ZC.getValue())) {
            holder.setTextColorRes(R.id.tally_money_tv, R.color.zc_color);
        } else {
            holder.setTextColorRes(R.id.tally_money_tv, R.color.sr_color);
        }
        holder.setImageResource(R.id.tally_ico_iv, item.getIcon());
        if (item.isDailyFirst()) {
            holder.setVisible(R.id.daily_ll, true);
            holder.setText(R.id.daily_tv, TimeUtils.getTallyDate(mContext, item.getYear(), item.getMonth(), item.getDate()));
            String daily_money_str = String.valueOf(item.getDailyNumber());

            if (daily_money_str.endsWith(".0")) {
                daily_money_str = daily_money_str.substring(0, daily_money_str.length() - 2);
            }
            // The daily total carries its own sign, so -25.0 shows as the expenditure label
            // followed by -25. A total of 0 or more is labelled income with a plus added, so 40.0
            // reads as the income label then +40.
            if (item.getDailyNumber() < 0) {
                holder.setText(R.id.daily_money, mContext.getString(R.string.expenditure) + " " + daily_money_str);
            } else {
                holder.setText(R.id.daily_money, mContext.getString(R.string.income) + " +" + daily_money_str);
            }
        } else {
            // Recycled rows must hide the header again when the entry is not the day's first.
            holder.setVisible(R.id.daily_ll, false);
        }
        holder.setOnClickListener(R.id.tally_ll, view -> {
            Intent intent = new Intent(mContext, TallyDetailActivity.class);
            intent.putExtra("BEAN", item);
            mContext.startActivity(intent);
        });
    }
}
