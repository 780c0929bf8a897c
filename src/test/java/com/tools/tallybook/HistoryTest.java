/*
 * Tests the two history screens reached from the Me page. Yearly tally history shows header totals
 * and one income/expense/balance row per month, newest first, and a year picker switches years.
 * Budget history lists each stored month's budget with spending, remaining amount, remaining
 * percentage and a progress ring. Tallies are placed in the current year and month, taken from
 * Calendar, so they fall into the rows being checked.
 */
package com.tools.tallybook;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.custom.RoundProgressView;
import com.tools.tallybook.custom.YearPicker;
import com.tools.tallybook.manager.BudgetMgr;
import com.tools.tallybook.util.TimeUtils;
import com.tools.tallybook.view.activity.HistoryBudgetActivity;
import com.tools.tallybook.view.activity.HistoryTallyActivity;
import com.tools.tallybook.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HistoryTest extends AppTestBase {

    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Counts from 0, as the app stores months.
     */
    private final int month = Calendar.getInstance().get(Calendar.MONTH);

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.history_budget_rv);
    }

    private static View row(Activity activity, int position) {
        return row(list(activity), position);
    }

    private static String header(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * sr, zc and jy are the income, expense and balance columns.
     */
    private static void assertRow(View row, String month, String sr, String zc, String jy) {
        assertEquals(month, text(row, R.id.month_tv));
        assertEquals(sr, text(row, R.id.month_sr_tv));
        assertEquals(zc, text(row, R.id.month_zc_tv));
        assertEquals(jy, text(row, R.id.month_jy_tv));
    }

    @Test
    public void historyTallyShowsTheYearsMonthsAndYearPickChangesThem() {
        addTally("zc", "food", 200f, year, month, 1);
        addTally("sr", "salary", 500f, year, month, 2);
        addTally("zc", "rent", 100f, year - 1, 10, 3);
        MainActivity main = openMe();
        click(main, R.id.history_tally);
        HistoryTallyActivity history = next(main, HistoryTallyActivity.class);
        assertEquals(String.valueOf(year), header(history, R.id.year));
        // Header totals for the current month: balance 500 - 200 = 300.
        assertEquals("500.0", header(history, R.id.curry_month_sr));
        assertEquals("200.0", header(history, R.id.curry_month_zc));
        assertEquals("300.0", header(history, R.id.curry_month_jy));
        // One row per month from January to the current month, with the current month in row 0.
        assertEquals(month + 1, list(history).getAdapter().getItemCount());
        assertRow(row(history, 0), TimeUtils.Months_English[month], "500.0", "200.0", "300.0");

        click(history, R.id.year);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((YearPicker) dialog.findViewById(R.id.year_picker)).setSelectedYear(year - 1, false);
        dialog.findViewById(R.id.complete).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(String.valueOf(year - 1), header(history, R.id.year));
        assertEquals("0.0", header(history, R.id.curry_month_zc));
        // A past year lists all 12 months, newest first, so November (month 10) is row 1, with
        // balance 0 - 100 = -100.
        assertEquals(12, list(history).getAdapter().getItemCount());
        assertRow(row(history, 1), "November", "0.0", "100.0", "-100.0");
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void historyBudgetListsBudgetsNewestFirstWithRingAndRemaining() {
        addTally("zc", "food", 750f, year, month, 1);
        // Creates a budget for June (month 5) of last year; the current month's budget appears
        // although it was never requested, which gives two rows.
        BudgetMgr.getInstance().getMonthBudget(year - 1, 5);
        MainActivity main = openMe();
        click(main, R.id.history_budget);
        HistoryBudgetActivity budgets = next(main, HistoryBudgetActivity.class);
        assertEquals(2, list(budgets).getAdapter().getItemCount());

        View current = row(budgets, 0);
        assertEquals(year + " " + TimeUtils.Months_English_Short[month] + " budget", text(current, R.id.month_ys_tittle));
        assertEquals("3000.0", text(current, R.id.month_ys));
        assertEquals("750.0", text(current, R.id.month_zc));
        // Remaining is 3000 - 750 = 2250, and 2250 / 3000 gives 75.0%, which the ring's progress
        // also shows.
        assertEquals("2250.0", text(current, R.id.month_ys_sy_num));
        assertEquals("75.0%", text(current, R.id.month_ys_sy_present));
        assertEquals(75f, (float) ReflectionHelpers.getField(current.findViewById(R.id.month_ys_rp), "progress"), 0.01f);
        assertEquals(20f, (float) ReflectionHelpers.getField(current.findViewById(R.id.month_ys_rp), "strokeWidthPx"), 0.01f);
        // A ring built from attributes must parse the end color "#ff0000" as Color.RED.
        RoundProgressView ring = new RoundProgressView(budgets, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.startColor, "#00ff00").addAttribute(R.attr.endColor, "#ff0000").build());
        assertEquals(Color.RED, (int) ReflectionHelpers.getField(ring, "endColor"));

        View older = row(budgets, 1);
        // Titles use the short month name, so month 5 appears as "Jun". With nothing spent, 100.0%
        // is left.
        assertEquals((year - 1) + " Jun budget", text(older, R.id.month_ys_tittle));
        assertEquals("100.0%", text(older, R.id.month_ys_sy_present));
    }
}
