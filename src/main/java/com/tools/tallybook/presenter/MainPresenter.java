/*
 * Ties a main view to a MainModel; the constructor runs the base init sequence, but all three
 * steps are empty, so nothing is loaded or shown.
 */
package com.tools.tallybook.presenter;

import com.tools.tallybook.model.MainModel;
import com.tools.tallybook.view.IMainView;

public class MainPresenter extends IBasePresenter {
    private IMainView mIMainView;

    private MainModel mMainModel;

    public MainPresenter(IMainView mainView) {
        this.mIMainView = mainView;
        this.mMainModel = new MainModel();

        init();
    }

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
