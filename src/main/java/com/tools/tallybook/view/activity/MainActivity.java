/*
 * Main screen with two pages in a ViewPager, HomeFragment first and MeFragment second, and a
 * bottom bar with Home, Me and Add buttons. setSelectTab keeps the bar and the pager in step from
 * both sides. Tab clicks call it directly, and page swipes reach it through onPageSelected. It
 * highlights the chosen tab's icon and text and moves the pager. The Add button plays a scale
 * animation and then opens AddTallyActivity after a short delay.
 */
package com.tools.tallybook.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.tools.tallybook.R;
import com.tools.tallybook.adapter.ViewPagerFragmentAdapter;
import com.tools.tallybook.evnetBus.MessageEvent;
import com.tools.tallybook.presenter.MainPresenter;
import com.tools.tallybook.util.AppUtil;
import com.tools.tallybook.util.ViewUtils;
import com.tools.tallybook.view.IMainView;
import com.tools.tallybook.view.fragment.HomeFragment;
import com.tools.tallybook.view.fragment.MeFragment;

public class MainActivity extends BaseActivity implements IMainView {

    private ViewPager mViewPager;
    private LinearLayout mHomeLl , mMeLl , mAddLl;
    private ImageView mAddIv , mHomeIv , mMeIv;
    private TextView mHomeTv , mMeTv;

    @Override
    public void setContentViewId() {
        setRootViewId(R.layout.activity_main);
    }

    @Override
    public void doOnCreate() {
        //设置手机状态栏的模式及颜色
        AppUtil.setStatusBarMode(mActivity , false);
        setBaseStatusViewColor(ContextCompat.getColor(mContext, R.color.theme_color));

        // The presenter is built with this activity as its view. No reference to it is kept in
        // this class.
        new MainPresenter(this);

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
    public void eventBusMsg(MessageEvent msg) {

    }

    @Override
    public void findViews() {
        mViewPager = findViewById(R.id.vp);
        mHomeLl = findViewById(R.id.home_ll);
        mMeLl = findViewById(R.id.me_ll);
        mAddLl = findViewById(R.id.add_ll);
        mAddIv = findViewById(R.id.add_iv);
        mHomeIv = findViewById(R.id.home_iv);
        mHomeTv = findViewById(R.id.home_tv);
        mMeIv = findViewById(R.id.me_iv);
        mMeTv = findViewById(R.id.me_tv);
    }

    @Override
    public void initViews() {
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
        // The order of these addFragment calls sets the page indexes. Home must stay at 0 and Me
        // at 1, because setSelectTab uses those numbers.
        viewPagerFragmentAdapter.addFragment(HomeFragment.newInstance());
        viewPagerFragmentAdapter.addFragment(MeFragment.newInstance());
        mViewPager.setAdapter(viewPagerFragmentAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On a swipe the pager is already on this page, so the setCurrentItem inside
                // setSelectTab asks for the page already shown.
                setSelectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 is set on the pager above, but the tab highlight is applied only here, so the bar
        // starts with Home shown as selected.
        setSelectTab(0);
    }

    @Override
    public void addViewsListener() {
        mHomeLl.setOnClickListener(view -> {
            setSelectTab(0);
        });
        mMeLl.setOnClickListener(view -> {
            setSelectTab(1);
        });
        mAddLl.setOnClickListener(view -> {
            // The animation runs for 400 ms, and the launch below is posted for 300 ms, so the new
            // screen opens before the animation finishes.
            ViewUtils.setViewScaleAnim(mAddIv , 1.0f , 1.2f , 400L , 1);
            //延时300毫秒进入AddTallyActivity
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(mContext , AddTallyActivity.class));
                }
            }, 300);
        });
    }

    @Override
    public void setSelectTab(int position) {
        // Only positions 0 and 1 are handled. Any other value changes neither the tab bar nor the
        // pager. Each branch sets both tabs' icon and text color so that exactly one tab looks
        // selected.
        if (position == 0){
            mHomeIv.setImageResource(R.mipmap.home_sel);
            mHomeTv.setTextColor(ContextCompat.getColor(mContext , R.color.theme_color));
            mMeIv.setImageResource(R.mipmap.me);
            mMeTv.setTextColor(ContextCompat.getColor(mContext , R.color.gray_a5));
            mViewPager.setCurrentItem(0);
        }else if (position == 1){
            mHomeIv.setImageResource(R.mipmap.home);
            mHomeTv.setTextColor(ContextCompat.getColor(mContext , R.color.gray_a5));
            mMeIv.setImageResource(R.mipmap.me_sel);
            mMeTv.setTextColor(ContextCompat.getColor(mContext , R.color.theme_color));
            mViewPager.setCurrentItem(1);
        }
    }
}
