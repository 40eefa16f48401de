/*
 * Drives the resignation form from its status screen with no seeded data. With nothing stored, the
 * screen must offer tv_leave and must not show tv_reback. The form is filled and submitted, the
 * stored reason is checked, and the status screen is reloaded until it reports approving. The
 * detail is then opened through tv_see and checked.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J46: resignation: grid -> status screen -> add -> submit -> status "approving" -> detail. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class LzsqdActivityTest extends OaFormCase {

    @Test
    public void submittedResignationIsStoredAndShown() throws Exception {
        ActivityController<LzsqdActivity> status = openList("离职申请单", LzsqdActivity.class);
        View leave = status.get().findViewById(R.id.tv_leave);
        waitFor(() -> leave.getVisibility() == View.VISIBLE);
        // No resignation exists, so there is nothing to withdraw.
        assertFalse("no record: nothing to withdraw", status.get().findViewById(R.id.tv_reback).isShown());
        leave.performClick();
        // The add form is built from the intent that tv_leave started.
        AddLzsqdActivity add = Robolectric.buildActivity(AddLzsqdActivity.class, shadowOf(status.get()).getNextStartedActivity()).setup().get();
        settle();
        pick(add, R.id.layout_belong_company, "options1", 0);
        pick(add, R.id.layout_entry_date, "year", 2020, "month", 3, "day", 2);
        pick(add, R.id.layout_resignation_date, "year", 2027, "month", 1, "day", 15);
        pick(add, R.id.layout_can_resignation_date, "year", 2027, "month", 2, "day", 15);
        type(add, R.id.et_position, "招商经理");
        type(add, R.id.et_apply_reason, "回老家发展");
        submit(add);

        // Nothing is seeded under dimissionApplication, so the submitted one is record 0.
        JsonObject stored = server.records("dimissionApplication").get(0);
        assertEquals("回老家发展", stored.get("reason").getAsString());
        // Pausing and resuming the status screen makes it load again, and waitFor holds until it
        // reports the form as approving.
        status.pause().resume();
        TextView state = status.get().findViewById(R.id.tv_status);
        waitFor(() -> "你的离职申请单正在审批中".equals(state.getText().toString()));
        status.get().findViewById(R.id.tv_see).performClick();
        LzsqdDetailActivity detail = Robolectric.buildActivity(LzsqdDetailActivity.class, shadowOf(status.get()).getNextStartedActivity()).setup().get();
        // The detail is read once the record's code appears; it must then show the entry date, the
        // position and the reason.
        waitFor(() -> shown(detail).contains(stored.get("code").getAsString()));
        String shown = shown(detail);
        assertTrue(shown, shown.contains("2020-03-02") && shown.contains("招商经理") && shown.contains("回老家发展"));
    }
}
