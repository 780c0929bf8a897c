package com.tools.tallybook.view;

import com.tools.tallybook.data.entity.HistoryTallyBean;

import java.util.List;

/**
 * refreshCurrentMonth takes one summary bean; refreshCurrentYear takes a list of them.
 */
public interface IHistoryTallyView extends IBaseView {

    public void refreshCurrentMonth(HistoryTallyBean currentMonthBean);

    public void refreshCurrentYear(List<HistoryTallyBean> currentYearList);
}
