package com.tools.tallybook.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.tools.tallybook.evnetBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen. onCreate sets the content view, finds the views, initialises them and
 * adds their listeners before doOnCreate runs, so doOnCreate can rely on all of them. The screen
 * stays registered with EventBus from onCreate to onDestroy, so it also gets events while another
 * screen is on top.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected FragmentActivity mActivity;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        EventBus.getDefault().register(this);
        setContentViewId();
        findViews();
        initViews();
        addViewsListener();
        doOnCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        doOnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        doOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        doOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        doOnStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        doOnDestroy();
        super.onDestroy();
    }

    /**
     * Hands every posted MessageEvent to eventBusMsg on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        eventBusMsg(event);
    }

    public void setRootViewId(int layoutId) {
        setContentView(layoutId);
    }

    /**
     * Colours the status bar; the window has to draw the system bar background for that.
     */
    public void setBaseStatusViewColor(int color) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    public abstract void setContentViewId();

    public abstract void findViews();

    public abstract void initViews();

    public abstract void addViewsListener();

    public abstract void doOnCreate();

    public abstract void doOnStart();

    public abstract void doOnResume();

    public abstract void doOnPause();

    public abstract void doOnStop();

    public abstract void doOnDestroy();

    public abstract void eventBusMsg(MessageEvent event);
}
