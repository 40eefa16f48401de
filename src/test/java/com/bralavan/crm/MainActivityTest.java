package com.bralavan.crm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bralavan.crm.fragment.CenterFragment;
import com.bralavan.crm.fragment.ContactFragment;
import com.bralavan.crm.fragment.HomeFragment;
import com.bralavan.crm.fragment.OfficeFragment;
import com.bralavan.crm.fragment.SendFileFragment;
import com.bralavan.crm.oa.activity.OaClockInActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** J04: the main frame: tabs, unread badge, clock-in. */
public class MainActivityTest extends AppTest {

    @Test
    public void tabsSwitchBadgeShowsCountClockInOpens() throws Exception {
        // A hundred unread messages is more than 99, so the test expects the badge's capped text
        // rather than the count.
        for (int i = 0; i < 100; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("userId", "2001");
            message.addProperty("isRead", "UNREAD");
            server.put("sysMessage", message);
        }
        final MainActivity main = mainActivity();
        final TextView badge = main.findViewById(R.id.num);
        // The badge fills only after the main screen's request is answered, so this polls for up
        // to 10 seconds instead of reading it at once.
        waitFor(() -> "99+".equals(badge.getText().toString()));

        // tabs, titles and fragments are parallel arrays, so index i in each must describe the
        // same tab. Home comes last, so each tap moves away from the tab shown before it.
        int[] tabs = {R.id.layout_office, R.id.layout_transfer, R.id.layout_contact, R.id.layout_center, R.id.layout_home};
        int[] titles = {R.string.initiate, R.string.file_transfer, R.string.address_book, R.string.personal_center, R.string.home};
        Class<?>[] fragments = {OfficeFragment.class, SendFileFragment.class, ContactFragment.class, CenterFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // A condition that is already true just idles the main looper once, which lets the
            // tab's fragment transaction run before the asserts.
            waitFor(() -> true);
            assertEquals(main.getString(titles[i]), ((TextView) main.findViewById(R.id.title)).getText().toString());
            // Starts from the container's fragment and takes any fragment that reports itself
            // visible. If several are visible, the last one in the manager's list wins.
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) shown = f;
            }
            assertEquals(fragments[i], shown.getClass());
        }

        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        main.findViewById(R.id.img_clock_in).performClick();
        // getNextStartedActivity returns the oldest intent not yet checked, so anything the main
        // screen started earlier would be compared here instead.
        assertEquals(OaClockInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
