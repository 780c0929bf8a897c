/*
 * Shows the static activity_vip layout under a vip_color status area; the back button is the only
 * control it wires up.
 */
package com.tools.tallybook.view.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.tools.tallybook.R;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.util.AppUtil;

/**
 * VIP界面
 *
 */

public class VipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void eventBusMsg(MessageEvent messageEvent) {

    }

    @Override
    public void setContentViewId() {
        setRootViewId(R.layout.activity_vip);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void addViewsListener() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void doOnCreate() {
        // Same status bar setup as other screens, but with vip_color in place of theme_color.
        AppUtil.setStatusBarMode(mActivity, false);
        setBaseStatusViewColor(ContextCompat.getColor(mContext, R.color.vip_color));
    }

    @Override
    public void doOnResume() {

    }

    @Override
    public void doOnPause() {

    }

    @Override
    public void doOnStart() {

    }

    @Override
    public void doOnStop() {

    }

    @Override
    public void doOnDestroy() {

    }

    @Override
    public void initViews() {

    }
}
