/*
 * Callbacks for one entry's detail screen: show the delete dialog and redisplay its TallyBean.
 */
package com.tools.tallybook.view;

import com.tools.tallybook.data.entity.TallyBean;

public interface ITallyDetailView extends IBaseView {

    public void showDeleteDialog();

    public void refreshTallyInfo(TallyBean bean);
}
