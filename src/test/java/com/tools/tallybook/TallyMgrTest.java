/*
 * Tests TallyMgr queries on entries given by year, 0-based Calendar month and day: the ordered
 * month list with its first-of-day flags and daily nets, the count of consecutive days, the
 * current week, and the expense and income totals of a month.
 */
package com.tools.tallybook;

import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.manager.TallyMgr;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TallyMgrTest extends AppTestBase {

    private static TallyMgr mgr() {
        return TallyMgr.getInstance();
    }

    @Test
    public void monthListIsNewestDayFirstWithEachDaysNetOnItsFirstRow() {
        // Month 4: day 10 has -20, day 12 has -30 and +100, and day 11 has -5; the month 5 entry
        // must stay out of the list.
        addTally("zc", "a", 20f, 2024, 4, 10);
        addTally("zc", "b", 30f, 2024, 4, 12);
        addTally("sr", "c", 100f, 2024, 4, 12);
        addTally("zc", "d", 5f, 2024, 4, 11);
        addTally("sr", "other month", 9f, 2024, 5, 12);

        List<TallyBean> list = mgr().getTalliesOfMonthWithOrder(2024, 4);
        assertEquals(4, list.size());
        int[] days = {12, 12, 11, 10};
        boolean[] first = {true, false, true, true};
        for (int i = 0; i < 4; i++) {
            assertEquals(days[i], list.get(i).getDate());
            assertEquals(first[i], list.get(i).isDailyFirst());
        }
        // Day 12's net, 100 - 30 = 70, is on its first row only; days with a single expense give
        // -5 and -20.
        assertEquals(70f, list.get(0).getDailyNumber(), 0f);
        assertEquals(-5f, list.get(2).getDailyNumber(), 0f);
        assertEquals(-20f, list.get(3).getDailyNumber(), 0f);

        // A lone income gives its own amount, 9, a lone expense gives -4, and a month with no
        // entries gives an empty list.
        TallyBean single = mgr().getTalliesOfMonthWithOrder(2024, 5).get(0);
        assertTrue(single.isDailyFirst());
        assertEquals(9f, single.getDailyNumber(), 0f);
        addTally("zc", "only", 4f, 2023, 0, 3);
        assertEquals(-4f, mgr().getTalliesOfMonthWithOrder(2023, 0).get(0).getDailyNumber(), 0f);
        assertTrue(mgr().getTalliesOfMonthWithOrder(2023, 1).isEmpty());
    }

    @Test
    public void continuousDaysCountBackFromNewestDayAcrossMonthsUntilAGap() {
        // With no entries the count is 0.
        assertEquals(0, mgr().getContinuousTallyDays());
        addTally("zc", "gap before", 1f, 2024, 1, 26);
        addTally("zc", "a", 1f, 2024, 1, 28);
        addTally("zc", "leap", 1f, 2024, 1, 29);
        addTally("sr", "b", 1f, 2024, 2, 1);
        addTally("zc", "b2", 1f, 2024, 2, 1);
        // Counting back from Mar 1 2024 covers Feb 29 and Feb 28 for 3 days and stops at the
        // missing Feb 27; the two entries on Mar 1 count as one day.
        assertEquals(3, mgr().getContinuousTallyDays());
        assertEquals(5, mgr().getTotalTallyNumber());

        TallyBean leap = mgr().getTalliesOfDate(2024, 1, 29).get(0);
        mgr().deleteTally(leap);
        // With Feb 29 deleted, the run is only Mar 1, so the count is 1.
        assertEquals(1, mgr().getContinuousTallyDays());
        assertEquals(4, mgr().getTotalTallyNumber());
    }

    private static void addOn(Calendar day, String title) {
        addTally("zc", title, 1f, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
    }

    @Test
    public void weekRunsFromThisSundayToToday() {
        Calendar day = Calendar.getInstance();
        addOn(day, "today");
        // DAY_OF_WEEK is 1 for Sunday, so this moves back DAY_OF_WEEK - 1 days to this week's
        // Sunday; on a Sunday it does not move at all.
        day.add(Calendar.DATE, 1 - day.get(Calendar.DAY_OF_WEEK));
        addOn(day, "sunday");
        // The Saturday before is outside the week and must be left out.
        day.add(Calendar.DATE, -1);
        addOn(day, "saturday before");
        List<String> titles = new ArrayList<>();
        for (TallyBean bean : mgr().getTalliesForWeek()) titles.add(bean.getTittle());
        assertEquals(2, titles.size());
        assertTrue(titles.contains("today") && titles.contains("sunday"));
    }

    @Test
    public void monthSumsTakeOnlyThatMonthAndType() {
        addTally("zc", "a", 12.5f, 2024, 0, 3);
        addTally("zc", "b", 7.5f, 2024, 0, 20);
        addTally("sr", "c", 300f, 2024, 0, 20);
        addTally("zc", "next month", 99f, 2024, 1, 3);
        addTally("sr", "last year", 99f, 2023, 0, 3);

        // Expense is 12.5 + 7.5 = 20; month 1 has no income, and January 2023 has only income, so
        // its expense is 0.
        assertEquals(20f, mgr().getZCMoneyOfMonth(2024, 0), 0f);
        assertEquals(300f, mgr().getSRMoneyOfMonth(2024, 0), 0f);
        assertEquals(0f, mgr().getSRMoneyOfMonth(2024, 1), 0f);
        assertEquals(0f, mgr().getZCMoneyOfMonth(2023, 0), 0f);
    }
}
