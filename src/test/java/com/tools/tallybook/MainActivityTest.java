/*
 * Checks how MainActivity starts: the launch counter in preferences, the home tab selected first,
 * and the icons and label colours of the tab bar following the ViewPager, both when a tab is
 * tapped and when the page is set on the pager itself.
 */
package com.tools.tallybook;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.tools.tallybook.data.Config;
import com.tools.tallybook.data.Constants;
import com.tools.tallybook.util.SharedPreferencesUtil;
import com.tools.tallybook.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private int iconOf(MainActivity activity, int id) {
        // The shadow records the resource a drawable was inflated from, so each icon can be
        // compared with mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int colorOf(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void startsOnHomeAndSwitchesTabsByTapAndSwipe() {
        MainActivity activity = start();
        // Setup records one launch, and calling Constants.init() again raises the counter to 2.
        assertEquals(1, SharedPreferencesUtil.getInt(Config.SP_IntoAppTimes, 0));
        Constants.init();
        assertEquals(2, SharedPreferencesUtil.getInt(Config.SP_IntoAppTimes, 0));
        ViewPager pager = activity.findViewById(R.id.vp);
        // Selected tabs take the theme colour and unselected ones take gray_a5.
        int theme = ContextCompat.getColor(activity, R.color.theme_color);
        int gray = ContextCompat.getColor(activity, R.color.gray_a5);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.mipmap.home_sel, iconOf(activity, R.id.home_iv));
        assertEquals(theme, colorOf(activity, R.id.home_tv));

        click(activity, R.id.me_ll);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.mipmap.me_sel, iconOf(activity, R.id.me_iv));
        assertEquals(R.mipmap.home, iconOf(activity, R.id.home_iv));
        assertEquals(theme, colorOf(activity, R.id.me_tv));
        assertEquals(gray, colorOf(activity, R.id.home_tv));

        // Setting the page on the pager, as a swipe would, must restyle the tabs just as a tap
        // does; idle() runs the posted updates.
        pager.setCurrentItem(0);
        idle();
        assertEquals(R.mipmap.home_sel, iconOf(activity, R.id.home_iv));
        assertEquals(R.mipmap.me, iconOf(activity, R.id.me_iv));
        assertEquals(gray, colorOf(activity, R.id.me_tv));
    }
}
