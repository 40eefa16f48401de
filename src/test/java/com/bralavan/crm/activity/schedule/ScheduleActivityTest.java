/*
 * Drives the schedule flow end to end: from the main screen it opens the schedule, then the add
 * screen, chooses the first company once the server's list has loaded, sets tomorrow at 10:30 with
 * a text and submits. It checks the posted reminder's company, then has the schedule reload its
 * reminders. Finally it taps tomorrow's cell in the visible month grid and checks that the list
 * shows the new reminder and its time.
 */
package com.bralavan.crm.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J24: a schedule added for tomorrow is posted and shows when that date is tapped in the calendar. */
@Config(qualifiers = "h2000dp")
public class ScheduleActivityTest extends AppTest {

    @Test
    public void scheduleAddedForADateShowsOnThatDate() throws Exception {
        MainActivity main = mainActivity();
        main.findViewById(R.id.tv_schedule_more).performClick();
        // Each screen is built from the intent its predecessor started, so the order of clicks and
        // builds decides which intent is read next.
        ActivityController<ScheduleActivity> schedule = Robolectric.buildActivity(ScheduleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        schedule.get().getRightTv().performClick();
        final AddScheduleActivity add = Robolectric.buildActivity(AddScheduleActivity.class,
                shadowOf(schedule.get()).getNextStartedActivity()).setup().get();
        // The company list comes from the server; until it has come, a tap asks for it again.
        waitFor(() -> add.findViewById(R.id.tv_remind_company).performClick() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        pick("options1", 0);
        LocalDate day = new LocalDate().plusDays(1);
        add.findViewById(R.id.tv_remind_time).performClick();
        pick("year", day.getYear(), "month", day.getMonthOfYear(), "day", day.getDayOfMonth(), "hour", 10, "minute", 30);
        ((EditText) add.findViewById(R.id.edit_remind_content)).setText("带星河精密看厂房");
        add.getRightTv().performClick();
        waitFor(add::isFinishing);
        // The first remind record is the one just posted; entId 3001 belongs to the company at
        // index 0 of the picker.
        JsonObject remind = server.records("remind").get(0);
        assertEquals("3001", remind.get("entId").getAsString());

        schedule.pause().resume();
        // The schedule asks for the reminders when it opens, resumes and resumes again.
        waitFor(() -> server.received().stream().filter(r -> r.getPath().contains("queryRemindList")).count() == 3);
        final MonthCalendar calendar = schedule.get().findViewById(R.id.monthcalendar);
        final ListView list = schedule.get().findViewById(R.id.list_schedule);
        // The width check makes sure the calendar has been laid out, since the tap coordinates
        // below are computed from view sizes.
        waitFor(() -> calendar.getWidth() > 0 && list.getChildCount() == 1);
        // The date shown first has no reminder, because the one added is for tomorrow, so the only
        // row is the empty-list text.
        assertEquals("暂无日程提醒记录", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
        View month = null;
        // The month page on screen is the child whose left edge equals the calendar's scroll
        // offset.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (calendar.getChildAt(i).getLeft() == calendar.getScrollX()) month = calendar.getChildAt(i);
        }
        LocalDate first = new LocalDate().withDayOfMonth(1);
        // Joda numbers Monday 1 to Sunday 7, so % 7 turns Sunday into 0 and the grid starts on the
        // Sunday on or before the 1st. If the 1st is a Wednesday (3) and tomorrow is the 10th, the
        // cell is 9 + 3 = 12, giving column 5 and week row 1. The offset is at most 6, so even a
        // tomorrow in the next month stays below 42 cells.
        int cell = Days.daysBetween(first.minusDays(first.getDayOfWeek() % 7), day).getDays();
        float w = month.getWidth() / 7f, h = month.getHeight() / 7f;
        // The page is split into seven equal rows, and week rows begin one row down; the + 0.5
        // aims at the middle of the cell.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w * (cell % 7 + 0.5f), h * (cell / 7 + 1.5f), 0));
        // LocalDate.toString gives the yyyy-MM-dd form that the date label is expected to show.
        assertEquals(day.toString(), ((TextView) schedule.get().findViewById(R.id.tv_date)).getText().toString());
        waitFor(() -> "带星河精密看厂房".equals(((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString()));
        assertEquals("10:30", ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString());
    }
}
