/*
 * Drives the reception form through a draft. It fills a reception that has a car and a meeting but
 * no PPT, meal or stay, saves it, reopens it from the list and submits it unchanged. It then
 * checks that the meeting's participants, the flags and the visiting unit survived in the stored
 * record and show in the detail.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J42: reception with a car and a meeting without PPT, no meal or stay: grid -> list -> add -> save -> edit -> submit -> list row -> detail. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class JdsqdActivityTest extends OaFormCase {

    @Test
    public void submittedReceptionIsStoredListedAndShown() throws Exception {
        ActivityController<JdsqdActivity> list = openList("接待申请单", JdsqdActivity.class);
        AddJdsqdActivity add = openAdd(list.get(), AddJdsqdActivity.class);
        pick(add, R.id.tv_belong_company, "options1", 0);
        pick(add, R.id.tv_reception_type, "options1", 0);
        type(add, R.id.et_visiting_unit, "星河精密制造有限公司");
        pick(add, R.id.tv_reception_date, "year", 2027, "month", 1, "day", 8, "hour", 9, "minute", 0);
        pick(add, R.id.tv_planned_arrival_time, "year", 2027, "month", 1, "day", 8, "hour", 9, "minute", 30);
        type(add, R.id.et_visiting_people, "4");
        type(add, R.id.et_other_side_contact, "王五");
        // Turning the meeting on comes before choosing participants and a recorder in dialogs.
        add.findViewById(R.id.layout_meeting_in).performClick();
        add.findViewById(R.id.tv_participants).performClick();
        chooseInDialog("张三");
        add.findViewById(R.id.tv_conference_recorder).performClick();
        chooseInDialog("李四");
        // These three taps turn off PPT, meal and stay; needPpt and needDinner must be stored as
        // false.
        add.findViewById(R.id.layout_playback_out).performClick();
        add.findViewById(R.id.layout_whether_eat_out).performClick();
        add.findViewById(R.id.layout_whether_stay_out).performClick();
        // Saved as a draft, then opened again with 编辑 from the list and sent unchanged: the participants stay.
        AddJdsqdActivity edit = saveAndEdit(add, list, "receptionApplication", AddJdsqdActivity.class);
        // waitFor holds until the reopened draft shows the recorder chosen before saving, so the
        // submit sends the restored values.
        waitFor(() -> "李四".equals(((TextView) edit.findViewById(R.id.tv_conference_recorder)).getText().toString()));
        submit(edit);

        JsonObject stored = server.records("receptionApplication").get(0);
        // 2001 is the id expected for the single participant picked.
        assertEquals("2001", stored.getAsJsonObject("conference").get("conferenceUserIds").getAsString());
        assertFalse(stored.getAsJsonObject("conference").get("needPpt").getAsBoolean());
        assertEquals("星河精密制造有限公司", stored.get("customerOrganization").getAsString());
        // No car toggle is tapped in this test, yet needVehicle must be stored as true.
        assertTrue(stored.get("needVehicle").getAsBoolean());
        assertFalse(stored.get("needDinner").getAsBoolean());
        JdsqdDetailActivity detail = openDetail(list, stored.get("code").getAsString(), JdsqdDetailActivity.class);
        // The detail is read only once the recorder's name has appeared.
        waitFor(() -> shown(detail).contains("李四"));
        String shown = shown(detail);
        assertTrue(shown, shown.contains("星河精密制造有限公司") && shown.contains("2027-01-08 09:30") && shown.contains("王五")
                && shown.contains("李四"));
    }
}
