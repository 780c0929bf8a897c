/*
 * Presenter whose initView, initData and refreshView are all empty; it holds no view or model.
 */
package com.tools.tallybook.presenter;

public class TallyDetailPresenter extends IBasePresenter {
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void refreshView() {

    }
}
