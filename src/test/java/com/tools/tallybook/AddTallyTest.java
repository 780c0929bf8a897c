/*
 * Drives the add-entry screen under Robolectric. The first test opens it from the main screen,
 * switches between the expense and income category grids, picks a category, types and evaluates an
 * expression, sets a date and a remark, then saves. It then checks the stored tally and the totals
 * shown on the Home and Me pages. The second test checks what the keypad refuses: a zero amount, a
 * third decimal and a thirteenth digit, each with a toast.
 */
package com.tools.tallybook;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.data.Config;
import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.manager.TallyMgr;
import com.tools.tallybook.view.activity.AddTallyActivity;
import com.tools.tallybook.view.activity.MainActivity;
import com.tools.tallybook.view.fragment.HomeFragment;
import com.tools.tallybook.view.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddTallyTest extends AppTestBase {

    /**
     * Each press goes through click, which idles the main looper, so one press's effects are
     * applied before the next.
     */
    static void keys(AddTallyActivity activity, int... ids) {
        for (int id : ids) {
            click(activity, id);
        }
    }

    @Test
    public void addsAnExpenseFromMainWithDateAndRemarkAndRefreshesHomeAndMe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.add_ll);
        // Advances the looper clock, so delayed work posted by the click runs before next reads
        // the started intent.
        idleFor(300);
        AddTallyActivity add = next(main, AddTallyActivity.class);
        RecyclerView rv = add.findViewById(R.id.rv);
        View screen = add.findViewById(android.R.id.content);
        View keypad = add.findViewById(R.id.edit_layout);

        // The grid holds every expense category from Config plus one extra last cell, the one
        // openEditor in EditLevelListTest clicks to open the category editor.
        assertEquals(Config.ZCLevel3BeanList.length + 1, rv.getAdapter().getItemCount());
        assertEquals("Office", text(row(rv, 0), R.id.type_tv));
        click(add, R.id.sr);
        assertEquals(Config.SRLevel3BeanList.length + 1, rv.getAdapter().getItemCount());
        assertEquals("Salary", text(row(rv, 0), R.id.type_tv));
        click(add, R.id.zc);
        // The keypad stays hidden until a category is picked; row 5 is the category later stored
        // as "Dining".
        assertEquals(View.GONE, keypad.getVisibility());
        row(rv, 5).performClick();
        idle();
        assertEquals(View.VISIBLE, keypad.getVisibility());

        // The delete removes the "4", leaving "12.5 + 3 - 1".
        keys(add, R.id.key_1, R.id.key_2, R.id.key_point, R.id.key_5, R.id.key_add, R.id.key_3,
                R.id.key_4, R.id.key_delete, R.id.key_subtract, R.id.key_1);
        assertEquals("12.5 + 3 - 1", text(screen, R.id.number));
        // The done key is hidden while an expression is open; "=" evaluates it to 14.5 and shows
        // the done key again.
        assertEquals(View.GONE, add.findViewById(R.id.key_done).getVisibility());
        click(add, R.id.dengyu);
        assertEquals("14.5", text(screen, R.id.number));
        assertEquals(View.VISIBLE, add.findViewById(R.id.key_done).getVisibility());

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH);
        // Picks a day other than today (1, or 2 when today is the 1st), so the label must change
        // and the tally has to be found under the picked date.
        int day = now.get(Calendar.DATE) == 1 ? 2 : 1;
        click(add, R.id.key_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The label shows the month counted from 1, as month.day.
        assertEquals((month + 1) + "." + day, text(screen, R.id.date_tv));

        // The remark dialog hides the keypad and shows the current amount.
        click(add, R.id.bz);
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        assertEquals(View.GONE, keypad.getVisibility());
        assertEquals("14.5", text(input.getWindow().getDecorView(), R.id.input_money_tv));
        ((EditText) input.findViewById(R.id.input_remark_et)).setText("Lunch");
        // Cancelling still writes the typed remark back to the screen.
        input.cancel();
        idle();
        idleFor(1000);
        // The log count taken after one second must not grow during the next second, so nothing
        // keeps logging under "TallyBook" once the dialog is gone.
        int logs = ShadowLog.getLogsForTag("TallyBook").size();
        idleFor(1000);
        assertEquals(logs, ShadowLog.getLogsForTag("TallyBook").size());
        assertEquals("Lunch", text(screen, R.id.bz));
        assertEquals(View.VISIBLE, keypad.getVisibility());

        click(add, R.id.key_done);
        assertTrue(add.isFinishing());
        assertEquals("Added", lastToast());
        // The tally is stored under the month counted from 0, as Calendar gives it.
        List<TallyBean> stored = TallyMgr.getInstance().getTalliesOfDate(year, month, day);
        assertEquals(1, stored.size());
        assertEquals("Dining", stored.get(0).getTittle());
        assertEquals("zc", stored.get(0).getLv_1_label());
        assertEquals(14.5f, stored.get(0).getMoney(), 0f);
        assertEquals("Lunch", stored.get(0).getRemark());

        View home = fragmentView(main, HomeFragment.class);
        assertEquals("14.5", text(home, R.id.month_expend_number_tv));
        // The surplus is -14.5: there is no income, so it equals the negated expense.
        assertEquals("-14.5", text(home, R.id.month_surplus_money_tv));
        assertEquals("1\nEntries", text(home, R.id.zbs));
        View first = row(home.findViewById(R.id.tally_list_rv), 0);
        assertEquals("Dining", text(first, R.id.tally_type_tv));
        assertEquals("Lunch", text(first, R.id.tally_remark_tv));
        assertEquals("-14.5", text(first, R.id.tally_money_tv));
        View me = fragmentView(main, MeFragment.class);
        assertEquals("1\nEntries", text(me, R.id.zbs));
        assertEquals("14.5", text(me, R.id.month_zc));
    }

    @Test
    public void keypadRefusesZeroAmountsSecondPointsAndOverlongNumbers() {
        // Built directly rather than from MainActivity, because this test checks only the keypad.
        AddTallyActivity add = Robolectric.buildActivity(AddTallyActivity.class).setup().get();
        View screen = add.findViewById(android.R.id.content);
        row(add.findViewById(R.id.rv), 0).performClick();
        idle();

        // A point on an empty amount becomes "0."; after the delete, done is refused with the zero
        // toast.
        click(add, R.id.key_point);
        assertEquals("0.", text(screen, R.id.number));
        click(add, R.id.key_delete);
        click(add, R.id.key_done);
        assertEquals("The amount cannot be 0", lastToast());
        // An explicit "0" is refused the same way, giving two toasts, and nothing is stored.
        keys(add, R.id.key_0, R.id.key_done);
        assertEquals("0", text(screen, R.id.number));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(add.isFinishing());
        assertEquals(0, TallyMgr.getInstance().getTotalTallyNumber());

        // Points after the first are ignored: "0" becomes "0.", then "0.5", then "0.55".
        keys(add, R.id.key_point, R.id.key_point, R.id.key_5, R.id.key_point, R.id.key_5);
        assertEquals("0.55", text(screen, R.id.number));
        click(add, R.id.key_5);
        assertEquals("0.55", text(screen, R.id.number));
        assertEquals("That number is too long", lastToast());

        // Three deletes take "0.55" back to "0". The first 9 replaces that "0", and the thirteenth
        // 9 is refused, bringing the total to four toasts.
        keys(add, R.id.key_delete, R.id.key_delete, R.id.key_delete);
        assertEquals("0", text(screen, R.id.number));
        for (int i = 0; i < 12; i++) {
            click(add, R.id.key_9);
        }
        assertEquals("999999999999", text(screen, R.id.number));
        click(add, R.id.key_9);
        assertEquals("999999999999", text(screen, R.id.number));
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
