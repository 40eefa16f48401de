/*
 * Drives the handover form, which starts from a status screen and not from a list. An archived
 * resignation is seeded first; the form reads its position from it. The test fills the form, ticks
 * two tools and saves a draft, keeping the stored tick string. It reopens the draft from the
 * status screen, checks each tool's tick image, and submits unchanged. Each new screen is built
 * from the intent the previous screen started, and the status screen is paused and resumed so that
 * it reloads between steps.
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

/** J45: handover, after an archived resignation: grid -> status screen -> add (prefilled) -> save -> status -> edit -> submit -> status -> detail. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class LzjjdActivityTest extends OaFormCase {

    @Test
    public void handoverPrefilledFromResignationIsStoredAndShown() throws Exception {
        JsonObject resignation = new JsonObject();
        resignation.addProperty("createdUserId", "2001");
        resignation.addProperty("status", "APPLICATION_STATUS.ARCHIVED");
        resignation.addProperty("companyCode", "BELONG_COMPANY.PARK");
        resignation.addProperty("onJobDate", 1583078400000L);
        resignation.addProperty("dimissionDate", 1800000000000L);
        resignation.addProperty("position", "招商经理");
        // With only an archived resignation seeded, the status screen must show tv_leave and hide
        // layout_add.
        server.put("dimissionApplication", resignation);

        ActivityController<LzjjdActivity> status = openList("离职交接单", LzjjdActivity.class);
        View leave = status.get().findViewById(R.id.tv_leave);
        waitFor(() -> leave.getVisibility() == View.VISIBLE && status.get().findViewById(R.id.layout_add).getVisibility() == View.GONE);
        leave.performClick();
        // The add form is built from the intent the status screen started, taken from its shadow.
        AddLzjjdActivity add = Robolectric.buildActivity(AddLzjjdActivity.class, shadowOf(status.get()).getNextStartedActivity()).setup().get();
        settle();
        // The position is prefilled from the seeded resignation.
        assertEquals("招商经理", ((TextView) add.findViewById(R.id.et_position)).getText().toString());
        pick(add, R.id.layout_stop_pay_date, "year", 2027, "month", 1, "day", 31);
        type(add, R.id.et_contact_way, "13800000001");
        type(add, R.id.et_ID_card, "11010519491231002X");
        type(add, R.id.et_hand_depart, "客户资料已交给李四");
        shown(add);
        // tap's result is asserted, so a tool row that is not found fails here.
        assertTrue(tap(add.findViewById(R.id.recy_lzjj), "办公室钥匙") && tap(add.findViewById(R.id.recy_lzjj), "胸牌"));
        // Step two holds tv_save, and waitFor treats the form finishing as the end of the save.
        add.findViewById(R.id.tv_next_step).performClick();
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);
        // The tick string stored with the draft is kept to compare with what the submit stores.
        String ticks = server.records("dimissionHandoverApplication").get(0).get("toolsHandover").getAsString();

        // The draft opens for edit with its stored ticks shown, and is submitted with them unchanged.
        status.pause().resume();
        // The status text must first report a draft before tv_reback opens it for edit.
        waitFor(() -> "你的离职交接单已提交草稿".equals(((TextView) status.get().findViewById(R.id.tv_status)).getText().toString()));
        status.get().findViewById(R.id.tv_reback).performClick();
        AddLzjjdActivity edit = Robolectric.buildActivity(AddLzjjdActivity.class, shadowOf(status.get()).getNextStartedActivity()).setup().get();
        settle();
        shown(edit);
        // Each tool row is found through its text's parent; the two tapped tools must show gouxuan
        // and the untapped third must show weixuan.
        for (String item : new String[] {"办公室钥匙", "胸牌", "电脑"}) {
            View row = (View) find(edit.findViewById(R.id.recy_lzjj), item).getParent();
            assertEquals(item, item.equals("电脑") ? R.mipmap.weixuan : R.mipmap.gouxuan,
                    shadowOf(row.findViewById(R.id.img_title).getBackground()).getCreatedFromResId());
        }
        edit.findViewById(R.id.tv_next_step).performClick();
        submit(edit);

        JsonObject stored = server.records("dimissionHandoverApplication").get(0);
        // Submitting the draft unchanged must store the same ticks and the seeded company code.
        assertEquals(ticks, stored.get("toolsHandover").getAsString());
        assertEquals("BELONG_COMPANY.PARK", stored.get("companyCode").getAsString());
        status.pause().resume();
        TextView state = status.get().findViewById(R.id.tv_status);
        // After the submit, the status text must change to approving.
        waitFor(() -> "你的离职交接单正在审批中".equals(state.getText().toString()));
        status.get().findViewById(R.id.tv_see).performClick();
        // The detail is built from the intent that tv_see started, and it is read once the
        // record's code appears in it.
        LzjjdDetailActivity detail = Robolectric.buildActivity(LzjjdDetailActivity.class, shadowOf(status.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> shown(detail).contains(stored.get("code").getAsString()));
        String shown = shown(detail);
        assertTrue(shown, shown.contains("2027-01-31") && shown.contains("11010519491231002X") && shown.contains("客户资料已交给李四"));
    }
}
