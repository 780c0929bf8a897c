/*
 * Callbacks the add-tally presenter uses to drive its screen: filling the ZC and SR category
 * grids, showing the keypad or remark input, setting amount and remark text, and loading an
 * existing entry.
 */
package com.tools.tallybook.view;

import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.data.entity.TallyBean;

import java.util.List;

public interface IAddTallyView extends IBaseView {

    public void initZCRv(List<Level3Bean> list);

    public void initSRRv(List<Level3Bean> list);

    public void showKeyboard();

    public void showInputLayout();

    public void setRemarkTxt(String txt);

    public void setNumberTxt(String txt);

    public void changeCompleteBtn(boolean isDone);

    public void refreshWithBean(TallyBean bean);

}
