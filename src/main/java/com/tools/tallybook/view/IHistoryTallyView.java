package com.tools.tallybook.view;

import com.tools.tallybook.data.entity.HistoryTallyBean;

import java.util.List;

/**
 * refreshCurryMonth takes one summary bean; refreshCurryYear takes a list of them.
 */
public interface IHistoryTallyView extends IBaseView {

    public void refreshCurryMonth(HistoryTallyBean curryMonthBean);

    public void refreshCurryYear(List<HistoryTallyBean> curryYearList);
}
