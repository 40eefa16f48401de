/*
 * Tests DateUtil's conversion between date text and timestamp strings, and its week-start and
 * month-start helpers, under Robolectric. Unparseable or empty input must give an empty string,
 * and a null date must give 0.
 */
package com.bralavan.crm.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The form dates go to the server as timestamps and come back as text (J24, J27-J59). */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void dateTextAndTimestampRoundTripAndBadInputIsEmpty() {
        // The same pattern is passed both ways, so the text must come back unchanged.
        String stamp = DateUtil.dateStrToTimestamp("2026-12-17 09:30", "yyyy-MM-dd HH:mm");
        assertEquals("2026-12-17 09:30", DateUtil.timestampToDate(stamp, "yyyy-MM-dd HH:mm"));
        // Without a pattern, both calls use a date-only form, so 2026-12-17 comes back as is.
        assertEquals("2026-12-17", DateUtil.timestampToDate(DateUtil.dateStrToTimestamp("2026-12-17")));
        assertEquals("", DateUtil.dateStrToTimestamp("17/12/2026"));
        assertEquals("", DateUtil.timestampToDate(""));
        assertEquals(0, DateUtil.dateToTimestamp(null, "yyyy-MM-dd"));
    }

    @Test
    public void weekStartsMondayAndMonthsCountBack() {
        Calendar monday = Calendar.getInstance();
        // getTimesWeekmorning returns milliseconds as text, so it is parsed before it is set on
        // the calendar.
        monday.setTimeInMillis(Long.parseLong(DateUtil.getTimesWeekmorning()));
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        assertEquals(0, monday.get(Calendar.HOUR_OF_DAY));
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.setTimeInMillis(DateUtil.getLastMonthmorning(1));
        Calendar now = Calendar.getInstance();
        assertEquals(1, lastMonth.get(Calendar.DAY_OF_MONTH));
        // (month + 11) % 12 is the previous month with wrap-around: in January (0) it gives 11,
        // December.
        assertEquals((now.get(Calendar.MONTH) + 11) % 12, lastMonth.get(Calendar.MONTH));
    }
}
