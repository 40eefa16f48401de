/*
 * Checks the leave-cancel form. Two leave applications are seeded for the same creator and
 * company: one archived and one still approving. Only the archived leave may be offered for
 * cancelling. The test picks it, enters the shortened time and a business-trip voucher, and
 * submits. It then checks that the stored record points at the leave, that the detail shows both
 * durations, and that the voucher grid replaces the no-file line.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

/** J54: leave cancel: grid -> list -> add (the leave it cancels, shortened time) -> submit -> list -> detail. */
public class XjsqdActivityTest extends OaFormCase {

    @Test
    public void submittedLeaveCancelIsStoredListedAndShown() throws Exception {
        // put returns a string kept in leave, and the submitted cancel's objId must equal it,
        // linking the cancel to this archived leave.
        String leave = server.put("leaveApplication", JsonParser.parseString("{\"code\":\"LA20260101\",\"companyCode\":\"BELONG_COMPANY.PARK\","
                + "\"leaveType\":\"LEAVE_TYPE.SICK\",\"reason\":\"感冒发烧\",\"durationDay\":\"3\",\"status\":\"APPLICATION_STATUS.ARCHIVED\",\"createdUserId\":\"2001\"}").getAsJsonObject());
        // Same creator and company as the first leave, but still APPROVING, so the dialog below
        // must leave it out.
        server.put("leaveApplication", JsonParser.parseString("{\"code\":\"LA20260102\",\"companyCode\":\"BELONG_COMPANY.PARK\",\"leaveType\":\"LEAVE_TYPE.ANNUAL\","
                + "\"status\":\"APPLICATION_STATUS.APPROVING\",\"createdUserId\":\"2001\"}").getAsJsonObject());
        ActivityController<XjsqdActivity> list = openList("销假申请单", XjsqdActivity.class);
        AddXjsqdActivity add = openAdd(list.get(), AddXjsqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        add.findViewById(R.id.layout_holiday_code).performClick();
        chooseInDialog("LA20260101");
        // A leave still in approval is not offered.
        assertNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "LA20260102"));
        // The dates and the day count are filled only after tv_next_step is clicked.
        add.findViewById(R.id.tv_next_step).performClick();
        pick(add, R.id.layout_begin_date);
        pick(add, R.id.layout_end_date);
        // The 1 typed here is stored as durationDay 1 and shown as 1天0小时, next to the original
        // leave's 3天.
        type(add, R.id.et_day, "1");
        // Back to work by a business trip, with its voucher.
        add.findViewById(R.id.layout_out).performClick();
        shown(add);
        ((RecyclerView) add.findViewById(R.id.recy_certificate_file)).getChildAt(0).performClick();
        chooseFile(add, "出差凭证.pdf");
        submit(add);

        JsonObject cancel = server.records("leaveResumptionApplication").get(0);
        assertEquals(leave, cancel.get("objId").getAsString());
        assertEquals("1", cancel.get("durationDay").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", cancel.get("status").getAsString());
        XjsqdDetailActivity detail = openDetail(list, cancel.get("code").getAsString(), XjsqdDetailActivity.class);
        waitFor(() -> shown(detail).contains("LA20260101\n") && shown(detail).contains("感冒发烧\n")
                && shown(detail).contains("3天\n") && shown(detail).contains("1天0小时\n"));
        // The voucher shows in its grid, and the "no file" line beside it is hidden.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recy_certificate)).getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_no_file_1).getVisibility());
        // Withdrawn and opened again, the form shows its own approval steps.
        assertTrue(shown(withdrawAndEdit(list, cancel.get("code").getAsString(), AddXjsqdActivity.class)).contains("张三:撤回,改期"));
    }
}
