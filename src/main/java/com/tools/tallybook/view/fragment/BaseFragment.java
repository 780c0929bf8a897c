package com.tools.tallybook.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tools.tallybook.evnetBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the pages of MainActivity. The page stays registered with EventBus from onCreate to
 * onDestroy, so it keeps getting events while another screen or a dialog is on top.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    /**
     * The hosting activity, so that adapters built with it can start activities.
     */
    protected Context mContext;
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates rootView, then runs findViews, initPresenter and initViews in that order, so the
     * presenter can fill views that already exist.
     */
    protected void setRootView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(layoutId, container, false);
        findViews();
        initPresenter();
        initViews();
    }

    /**
     * ViewPagerFragmentAdapter resumes only the current page, so resume and pause mark the page
     * being shown and left.
     */
    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onHide();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        eventBusMsg(event);
    }

    public abstract void eventBusMsg(MessageEvent msg);

    protected abstract void findViews();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void onVisible();

    protected abstract void onHide();
}
