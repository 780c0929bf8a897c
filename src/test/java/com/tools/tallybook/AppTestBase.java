package com.tools.tallybook;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.manager.BudgetMgr;
import com.tools.tallybook.manager.TallyMgr;
import com.tools.tallybook.util.DataBaseHelper;
import com.tools.tallybook.util.ToastUtil;
import com.tools.tallybook.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared ground of the tests. The app keeps state in statics that outlive one test inside
 * Robolectric's sandbox (the managers' singletons, the one database helper, the toast, EventBus'
 * default bus): each test starts with them emptied, so tests pass in any order.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetAppState() throws Exception {
        setStatic(TallyMgr.class, "instance", null);
        setStatic(BudgetMgr.class, "instance", null);
        setStatic(ToastUtil.class, "myToast", null);
        setStatic(EventBus.class, "defaultInstance", null);
        SQLiteDatabase db = DataBaseHelper.getInstance().getWritableDatabase();
        db.delete(DataBaseHelper.TallyTableInfo.tableName, null, null);
        db.delete(DataBaseHelper.BudgetTableInfo.tableName, null, null);
        db.close();
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Stores a tally through the app's own manager; month counts from 0 as stored. */
    protected static TallyBean addTally(String lv1, String lv3, float money, int year, int month, int date) {
        TallyBean bean = new TallyBean();
        bean.setCreate_time(System.currentTimeMillis());
        bean.setYear(year);
        bean.setMonth(month);
        bean.setDate(date);
        bean.setIcon_id("ico_canyin");
        bean.setTittle(lv3);
        bean.setLv_1_label(lv1);
        bean.setLv_2_label(lv1);
        bean.setLv_3_label(lv3);
        bean.setMoney(money);
        bean.setRemark("");
        TallyMgr.getInstance().addTally(bean);
        return bean;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the last toast, which ToastUtil shows through its own TextView. */
    protected static String lastToast() {
        assertNotNull(ShadowToast.getLatestToast());
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The row at position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** MainActivity as the launcher starts it, on its Me tab. */
    protected static MainActivity openMe() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(activity, R.id.me_ll);
        return activity;
    }

    /** The view of the MainActivity page of the given class. */
    protected static View fragmentView(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** Builds the activity that the given one started last, from the very intent it sent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }
}
