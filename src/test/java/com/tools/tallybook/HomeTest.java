/*
 * Robolectric tests for the home screen of MainActivity, which seed tallies through the base class
 * and then read the header figures and the list rows of the home fragment. home() must run first
 * in each test because it sets the activity field that pickMonth uses to find the month dialog.
 * pickMonth taps the month selector, sets the year and month pickers without animation and
 * confirms, so the fragment reloads for that month.
 */
package com.tools.tallybook;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.tallybook.custom.MonthPicker;
import com.tools.tallybook.custom.YearPicker;
import com.tools.tallybook.manager.TallyMgr;
import com.tools.tallybook.util.TimeUtils;
import com.tools.tallybook.view.activity.MainActivity;
import com.tools.tallybook.view.dialog.MonthPickDialog;
import com.tools.tallybook.view.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HomeTest extends AppTestBase {

    /**
     * Set only by home(); calling pickMonth before it would fail on a null activity.
     */
    private MainActivity activity;

    private View home() {
        // setup() drives the activity through create, start and resume, and idle() then drains the
        // main looper so that posted work has run before any view is read.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return fragmentView(activity, HomeFragment.class);
    }

    private static View row(View home, int position) {
        // Narrows the screen to the tally list RecyclerView and hands it to the base class
        // overload, which takes a RecyclerView.
        return row((RecyclerView) home.findViewById(R.id.tally_list_rv), position);
    }

    private void pickMonth(View home, int year, int month) {
        home.findViewById(R.id.select_month).performClick();
        idle();
        // The fragment is found by its tag only after the click and idle() have let the show
        // transaction run; without them this lookup returns null.
        MonthPickDialog dialog = (MonthPickDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("MonthPickDialog");
        // Going from the complete button to the window root gives the view from which both pickers
        // and the button can be found.
        View content = dialog.getDialog().findViewById(R.id.complete).getRootView();
        ((YearPicker) content.findViewById(R.id.year_picker)).setSelectedYear(year, false);
        ((MonthPicker) content.findViewById(R.id.month_picker)).setSelectedMonth(month, false);
        content.findViewById(R.id.complete).performClick();
        idle();
    }

    @Test
    public void showsThisMonthsTotalsCountersAndDailyList() {
        // Uses the current month because the home screen opens on it.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH);
        addTally("zc", "Food", 30f, year, month, 1);
        addTally("sr", "Salary", 100f, year, month, 1);
        addTally("zc", "Taxi", 12.5f, year, month, 2);
        // The same month last year must stay out of this month's sums, but it still counts as one
        // of the 4 entries.
        addTally("zc", "Old", 7f, year - 1, month, 2);
        View home = home();

        String mon = TimeUtils.Months_English_Short[month];
        assertEquals(mon + " Expense", text(home, R.id.month_expend_tv));
        // Expense is 30 + 12.5 = 42.5 and income is 100, so the surplus is 100 - 42.5 = 57.5;
        // whole numbers show without ".0".
        assertEquals("42.5", text(home, R.id.month_expend_number_tv));
        assertEquals("100", text(home, R.id.month_income_number_tv));
        assertEquals("57.5", text(home, R.id.month_surplus_money_tv));
        assertEquals(String.format("%02d", month + 1), text(home, R.id.month_tv));
        // Days 1 and 2 are consecutive, which gives 2; the entry from a year earlier is cut off by
        // the gap.
        assertEquals("2\nDays in a row", text(home, R.id.lxts));
        assertEquals("4\nEntries", text(home, R.id.zbs));
        // Compared with TallyMgr's own count rather than a literal.
        assertEquals(activity.getString(R.string.total_accounting_days,
                TallyMgr.getInstance().getTotalTallyDays()), text(home, R.id.zts));

        Calendar day2 = Calendar.getInstance();
        day2.set(year, month, 2);
        String weekDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(day2.getTime());
        // The list shows the newest day first, so row 0 is day 2, written with an ordinal suffix,
        // two spaces and the English weekday.
        assertEquals(mon + " 2nd, " + year + "  " + weekDay, text(row(home, 0), R.id.daily_tv));
        assertEquals("Expense -12.5", text(row(home, 0), R.id.daily_money));
        assertEquals("-12.5", text(row(home, 0), R.id.tally_money_tv));
        // Row 1 is the first row of day 1, and its net is 100 - 30 = 70; row 2 is the second entry
        // of that day, so its day header is hidden.
        assertEquals("Income +70", text(row(home, 1), R.id.daily_money));
        assertEquals(View.GONE, row(home, 2).findViewById(R.id.daily_ll).getVisibility());
    }

    @Test
    public void monthPickerShowsJanuaryThenAnEmptyMonth() {
        addTally("zc", "Food", 8f, 2024, 0, 31);
        addTally("sr", "Gift", 20f, 2024, 0, 1);
        View home = home();

        // Month 1 in the picker is January, which matches the entries added with Calendar month 0.
        pickMonth(home, 2024, 1);
        assertEquals("2024", text(home, R.id.year_tv));
        assertEquals("01", text(home, R.id.month_tv));
        assertEquals("Jan Income", text(home, R.id.month_income_tv));
        assertEquals("8", text(home, R.id.month_expend_number_tv));
        // 20 income - 8 expense = 12.
        assertEquals("12", text(home, R.id.month_surplus_money_tv));
        assertEquals("Jan 31st, 2024  Wednesday", text(row(home, 0), R.id.daily_tv));
        assertEquals("Jan 1st, 2024  Monday", text(row(home, 1), R.id.daily_tv));
        assertEquals("Income +20", text(row(home, 1), R.id.daily_money));
        assertEquals(View.GONE, home.findViewById(R.id.empty_rl).getVisibility());

        // December 2023 has no entries, so the empty view replaces the list, and confirming the
        // picker also removes the dialog fragment.
        pickMonth(home, 2023, 12);
        assertEquals("Dec Expense", text(home, R.id.month_expend_tv));
        assertEquals("0", text(home, R.id.month_expend_number_tv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_rl).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tally_list_rv).getVisibility());
        assertFalse(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MonthPickDialog));
    }
}
