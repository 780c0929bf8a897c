/*
 * Base for the presenters: init runs initView, initData and refreshView in that order, so data
 * loads before drawing.
 */
package com.tools.tallybook.presenter;

public abstract class IBasePresenter {
    protected void init() {
        initView();

        initData();

        refreshView();
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化Data
     */
    protected abstract void initData();

    /**
     * 刷新View
     */
    protected abstract void refreshView();

}
