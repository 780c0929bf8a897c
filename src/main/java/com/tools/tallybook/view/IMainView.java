/*
 * Lets a presenter switch the main screen's selected tab by its index.
 */
package com.tools.tallybook.view;

public interface IMainView extends IBaseView {

    public void setSelectTab(int index);
}
