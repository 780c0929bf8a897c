/*
 * Tests MeFragment: the counters, the monthly budget card, the month and default budget dialogs,
 * and the menu rows. Entries use today's year, month and day, so they fall in the month the card
 * shows. enterBudget types into the most recently shown dialog and presses yes, then returns the
 * dialog so callers can check whether the input was accepted, which closes it.
 */
package com.tools.tallybook;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.tools.tallybook.manager.BudgetMgr;
import com.tools.tallybook.manager.TallyMgr;
import com.tools.tallybook.util.SharedPreferencesUtil;
import com.tools.tallybook.view.activity.MainActivity;
import com.tools.tallybook.view.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTestBase {

    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private final int month = Calendar.getInstance().get(Calendar.MONTH);
    private final int day = Calendar.getInstance().get(Calendar.DATE);

    private static View me(MainActivity activity) {
        return fragmentView(activity, MeFragment.class);
    }

    /**
     * Callers must open the budget dialog first, because this takes whichever dialog was shown
     * last.
     */
    private static Dialog enterBudget(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.budget_et)).setText(value);
        dialog.findViewById(R.id.yes).performClick();
        idle();
        return dialog;
    }

    @Test
    public void meShowsCountersAndBudgetAndEditsThisMonthsBudget() {
        addTally("zc", "food", 750f, year, month, day);
        addTally("sr", "salary", 100f, year, month, day);
        MainActivity activity = openMe();
        View me = me(activity);
        assertEquals("1\nDays in a row", text(me, R.id.lxts));
        assertEquals(TallyMgr.getInstance().getTotalTallyDays() + "\nDays recorded", text(me, R.id.zts));
        assertEquals("2\nEntries", text(me, R.id.zbs));
        // The budget starts at 3000; spending 750 leaves 2250 and uses 750 / 3000 = 75%, which the
        // progress view's private field must also hold.
        assertEquals("3000.0", text(me, R.id.month_ys));
        assertEquals("750.0", text(me, R.id.month_zc));
        assertEquals("2250.0", text(me, R.id.month_ys_sy_num));
        assertEquals("75.0%", text(me, R.id.month_ys_sy_present));
        assertEquals(75f, (float) ReflectionHelpers.getField(me.findViewById(R.id.month_ys_rp), "progress"), 0.01f);

        me.findViewById(R.id.budget_ll).performClick();
        idle();
        // The dialog opens already filled with the current budget.
        assertEquals("3000.0", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.budget_et));
        // With a budget of 600, spending 750 leaves -150, so the percentage is hidden and the
        // over-budget label is shown.
        assertFalse(enterBudget("600").isShowing());
        assertEquals("600.0", text(me, R.id.month_ys));
        assertEquals("-150.0", text(me, R.id.month_ys_sy_num));
        assertEquals(View.GONE, me.findViewById(R.id.percent_ll).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.over_budget_tv).getVisibility());
        // Clearing the singleton makes BudgetMgr rebuild itself, so the 600 read back has to come
        // from storage.
        ReflectionHelpers.setStaticField(BudgetMgr.class, "instance", null);
        assertEquals(600f, BudgetMgr.getInstance().getMonthBudget(year, month).getMonthBudgetNum(), 0f);
    }

    @Test
    public void defaultBudgetDialogStoresNumbersOnlyAndServesNewMonths() {
        MainActivity activity = openMe();
        click(activity, R.id.month_ys_edit);
        // Non-numeric input is refused and the dialog stays open; "2500" is accepted and closes
        // it.
        assertTrue(enterBudget("abc").isShowing());
        assertFalse(enterBudget("2500").isShowing());
        assertEquals(2500f, SharedPreferencesUtil.getFloat("Default_Budget", 0f), 0f);
        // The current month keeps its 3000, while a month never set before, January of last year,
        // gets the new default of 2500.
        assertEquals("3000.0", text(me(activity), R.id.month_ys));
        assertEquals(2500f, BudgetMgr.getInstance().getMonthBudget(year - 1, 0).getMonthBudgetNum(), 0f);
    }

    @Test
    public void menuRowsKeepNicknameShowVersionSendIntentsAndLogEvents() {
        MainActivity activity = openMe();
        String nickname = text(me(activity), R.id.nickname_tv);
        // The nickname is "u_" plus six digits; the last line checks that it survives a restart.
        assertTrue(nickname, nickname.matches("u_\\d{6}"));
        assertTrue(text(me(activity), R.id.version).contains("1.0.4"));

        click(activity, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.tools.tallybook"));

        click(activity, R.id.evaluation);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.tools.tallybook", market.getDataString());

        click(activity, R.id.vip);
        assertEquals(activity.getString(R.string.unopen), lastToast());
        List<String> events = new ArrayList<>();
        // Analytics events are read from the log tag and must appear in the order of the clicks.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) events.add(item.msg);
        assertEquals(Arrays.asList("click_me_share", "click_me_evaluation", "click_me_vip"), events);

        assertEquals(nickname, text(me(openMe()), R.id.nickname_tv));
    }
}
