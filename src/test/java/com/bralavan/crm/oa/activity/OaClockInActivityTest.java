/*
 * Checks clock-in against a simulated GPS position. A point in the office area records one punch
 * and shows it in this month's history, while a point elsewhere is refused with a toast and sends
 * no cardRecord/insert request. Both tests go through openAt, which sets the position and a light
 * sensor before the screen starts. It then opens the screen from the main frame's button and waits
 * until the screen is ready and the location has been reported again.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** J27: clock in at the office from the main frame's button, then see the punch in this month's records. */
public class OaClockInActivityTest extends AppTest {

    @Test
    public void clockInAtTheOfficeShowsInThisMonthsRecords() throws Exception {
        // Clocking in at this point succeeds, so it lies within the range the screen accepts; the
        // second test's point does not.
        final OaClockInActivity clock = openAt(39.9093, 116.3975);
        final TextView button = clock.findViewById(R.id.bt_clock_in);

        // Clearing the toast shadow ensures the latest toast read below can only come from this
        // tap.
        ShadowToast.reset();
        button.performClick();
        // The button's text changes from 上班打卡 to 下班打卡 after the punch, which is what the wait
        // watches for before the stored records are checked.
        waitFor(() -> "下班打卡".equals(button.getText().toString()));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.records("cardRecord").size());
        assertTrue(((TextView) clock.findViewById(R.id.tv_clock_in_up_time)).getText().toString().startsWith("打卡时间 "));

        clock.findViewById(R.id.tv_this_month).performClick();
        Intent history = shadowOf(clock).getNextStartedActivity();
        // The history screen learns which period to list from the type extra.
        assertEquals("CARD_RECORD_TYPE.THIS_MONTH", history.getStringExtra("type"));
        OaClockInHistoryActivity records = Robolectric.buildActivity(OaClockInHistoryActivity.class, history).setup().get();
        final RecyclerView list = records.findViewById(R.id.recy_list);
        // The history loads asynchronously, and exactly one row is expected: the punch just made.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so that its row view exists before getChildAt
        // reads it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_clock_in_workingHours)).getText().toString().startsWith("上班 "));
        // With no off-duty punch yet, the row shows -- for off hours.
        assertEquals("--", ((TextView) row.findViewById(R.id.tv_clock_in_offHours)).getText().toString());
    }

    @Test
    public void clockInAwayFromTheOfficeIsRefused() throws Exception {
        OaClockInActivity clock = openAt(39.95, 116.45);
        clock.findViewById(R.id.bt_clock_in).performClick();
        assertEquals("不在公司范围内", toastText());
        assertEquals(null, server.lastRequest("cardRecord/insert"));
    }

    /** Opens clock-in from the main frame's button with the device at this place, once the place and a fix are known. */
    private OaClockInActivity openAt(double latitude, double longitude) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is on the GPS provider enabled just above and is stamped with the current time.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));

        MainActivity main = mainActivity();
        main.findViewById(R.id.img_clock_in).performClick();
        // The clock-in screen is built from the intent the main frame recorded as started.
        OaClockInActivity clock = Robolectric.buildActivity(OaClockInActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView button = clock.findViewById(R.id.bt_clock_in);
        // The button reads 上班打卡 once the screen has loaded its state.
        waitFor(() -> "上班打卡".equals(button.getText().toString()));
        // The location client reports again after its interval, now that the place is known.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return clock;
    }
}
