/*
 * Shows one row per month with income, spending and balance, and picks how to write the month name
 * from the current language.
 */
package com.tools.tallybook.adapter;

import android.content.Context;

import com.tools.tallybook.R;
import com.tools.tallybook.data.entity.HistoryTallyBean;
import com.tools.tallybook.util.LanguageUtils;
import com.tools.tallybook.util.TimeUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class HistoryTallyAdapter extends EasyRVAdapter<HistoryTallyBean> {

    public HistoryTallyAdapter(Context context, List<HistoryTallyBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, HistoryTallyBean item) {
        // Months are stored from 0, so a stored 2 is March and is shown as 3.
        int month_int = item.getMonth() + 1;
        String month_str = String.valueOf(month_int);
        String monthText = "";
        // English, Philippine, Indonesian and Indian locales use the TimeUtils month-name helpers.
        // Any other language gets a two-digit number plus the month string, so month 3 becomes 03
        // and month 11 stays 11.
        if (LanguageUtils.isEnglish(mContext)) {
            monthText = TimeUtils.getMonthOfEnglish(month_int, false);
        } else if (LanguageUtils.isPhilippines(mContext)) {
            monthText = TimeUtils.getMonthOfPhilippines(month_int, false);
        } else if (LanguageUtils.isIndonesia(mContext)) {
            monthText = TimeUtils.getMonthOfIndonesia(month_int, false);
        } else if (LanguageUtils.isIndia(mContext)) {
            monthText = TimeUtils.getMonthOfIndia(month_int, false);
        } else if (month_int < 10) {
            monthText = "0" + month_str + mContext.getString(R.string.month);
        } else {
            monthText = month_str + mContext.getString(R.string.month);
        }
        holder.setText(R.id.month_tv, monthText);
        // The values are shown with String.valueOf and no further formatting.
        holder.setText(R.id.month_sr_tv, String.valueOf(item.getSr()));
        holder.setText(R.id.month_zc_tv, String.valueOf(item.getZc()));
        holder.setText(R.id.month_jy_tv, String.valueOf(item.getJy()));
    }
}
