/*
 * Drives the overtime form with no seeded data. It picks a company and a start and end time, types
 * hours and a reason, and submits. It then checks that the stored record is approving, that the
 * reloaded list row shows the hours, and what the detail shows. It ends by withdrawing the form
 * and reopening it for edit.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J41: overtime form: grid -> list -> add -> submit -> list row -> detail. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class JbsqdActivityTest extends OaFormCase {

    @Test
    public void submittedOvertimeIsStoredListedAndShown() throws Exception {
        ActivityController<JbsqdActivity> list = openList("加班申请单", JbsqdActivity.class);
        AddJbsqdActivity add = openAdd(list.get(), AddJbsqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        // 18:00 to 21:30 is 3.5 hours, the figure typed into the hours field below.
        pick(add, R.id.layout_begin_time, "year", 2040, "month", 3, "day", 1, "hour", 18, "minute", 0);
        pick(add, R.id.layout_end_time, "year", 2040, "month", 3, "day", 1, "hour", 21, "minute", 30);
        type(add, R.id.et_over_time, "3.5");
        type(add, R.id.et_overtime_reason, "版本上线");
        submit(add);

        JsonObject stored = server.records("overtimeApplication").get(0);
        assertEquals("版本上线", stored.get("reason").getAsString());
        // A submitted form is stored as approving rather than as a draft.
        assertEquals("APPLICATION_STATUS.APPROVING", stored.get("status").getAsString());
        // Pausing and resuming the list makes it load again, so the row for the new code can be
        // found with 3.5小时.
        list.pause().resume();
        assertTrue(rowOf(list.get(), stored.get("code").getAsString()).contains("3.5小时"));
        JbsqdDetailActivity detail = openDetail(list, stored.get("code").getAsString(), JbsqdDetailActivity.class);
        String shown = shown(detail);
        assertTrue(shown, shown.contains(stored.get("code").getAsString()) && shown.contains("2040-03-01 18:00") && shown.contains("3.5"));
        // Withdrawn and opened again, the form shows its own approval steps.
        assertTrue(shown(withdrawAndEdit(list, stored.get("code").getAsString(), AddJbsqdActivity.class)).contains("张三:撤回,改期"));
    }
}
