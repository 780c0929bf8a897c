/*
 * Checks how TimeUtils formats dates, month names, weekday names and day counts, mostly under the
 * default locale and then under Indonesian, Hindi and German qualifiers set through Robolectric.
 * Month texts are asked for with one-based months, while tally dates take the zero-based month
 * that is stored with a tally. One test moves the JVM's default time zone so that the local time
 * is near 15:00, and restores it in a finally block.
 */
package com.tools.tallybook;

import android.content.Context;

import com.tools.tallybook.util.TimeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class TimeUtilsTest extends AppTestBase {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void englishDateSuffixes() {
        // The teens and 111/112 take "th" even though they end in 1, 2 or 3, so the suffix must
        // depend on the last two digits, not just the last one.
        int[] dates = {1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 24, 31, 111, 112};
        String[] texts = {"1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "23rd", "24th",
                "31st", "111th", "112th"};
        for (int i = 0; i < dates.length; i++) {
            assertEquals(texts[i], TimeUtils.getEnglishDateString(dates[i]));
        }
    }

    @Test
    public void monthTextsTakeOneBasedMonths() {
        assertEquals("Jan", TimeUtils.getMonthText(context(), 1, true));
        assertEquals("December", TimeUtils.getMonthText(context(), 12, false));
        assertEquals("2024 Sept", TimeUtils.getYearMonthText(context(), 2024, 9));

        RuntimeEnvironment.setQualifiers("in");
        assertEquals("Maret", TimeUtils.getMonthText(context(), 3, false));
        assertEquals("Mei", TimeUtils.getMonthText(context(), 5, true));
        RuntimeEnvironment.setQualifiers("hi");
        assertEquals("मार्च", TimeUtils.getMonthText(context(), 3, false));
        RuntimeEnvironment.setQualifiers("de");
        // Under German the short month text is the month number with a dot, and the year-month
        // text joins the year and month with dots.
        assertEquals("3.", TimeUtils.getMonthText(context(), 3, true));
        assertEquals("2024.3.", TimeUtils.getYearMonthText(context(), 2024, 3));
    }

    @Test
    public void tallyDateNamesTheStoredZeroBasedMonth() {
        // Month 0 is January here, unlike getMonthText above; 2024 is a leap year, so month 1 day
        // 29 is valid.
        assertEquals("Jan 1st, 2024  Monday", TimeUtils.getTallyDate(context(), 2024, 0, 1));
        assertEquals("Dec 31st, 2024  Tuesday", TimeUtils.getTallyDate(context(), 2024, 11, 31));
        assertEquals("Feb 29th, 2024  Thursday", TimeUtils.getTallyDate(context(), 2024, 1, 29));

        RuntimeEnvironment.setQualifiers("in");
        assertEquals("Jan 1, 2024  Monday", TimeUtils.getTallyDate(context(), 2024, 0, 1));
        assertEquals("Des 31, 2024  Tuesday", TimeUtils.getTallyDate(context(), 2024, 11, 31));
        RuntimeEnvironment.setQualifiers("de");
        // German drops the year and gives day.month, while the weekday name stays English.
        assertEquals("1.1 Monday", TimeUtils.getTallyDate(context(), 2024, 0, 1));
    }

    @Test
    public void aStartYesterdayMorningCountsTwoDaysInTheAfternoonToo() {
        TimeZone zone = TimeZone.getDefault();
        // The offset (15 - utcHour + 36) % 24 - 12 lies in -12..+11. For example, at 20:00 UTC it
        // is (31 % 24) - 12 = -5, and GMT-5 gives 15:00 local.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // A zone where it is now about 15:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)));
        try {
            // At about 15:00, thirty hours back is about 09:00 the previous morning. The test
            // expects both calendar days to be counted.
            assertEquals(2, TimeUtils.getDaysFromMillisecond(System.currentTimeMillis() - 30 * 3600000L));
        } finally {
            // Restores the zone so that later tests see the original default.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void weekDayStartsWithSunday() {
        // The weekday argument is a java.util.Calendar constant, where SUNDAY is 1.
        assertEquals("Sunday", TimeUtils.getWeekDay(context(), Calendar.SUNDAY, false));
        assertEquals("Sat", TimeUtils.getWeekDay(context(), Calendar.SATURDAY, true));
        assertEquals("Mon", TimeUtils.getWeekDay(context(), Calendar.MONDAY, true));
        RuntimeEnvironment.setQualifiers("de");
        // Under German even the short form returns the full English name.
        assertEquals("Saturday", TimeUtils.getWeekDay(context(), Calendar.SATURDAY, true));
    }
}
