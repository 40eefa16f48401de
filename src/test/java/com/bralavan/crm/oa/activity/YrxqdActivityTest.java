/*
 * Checks the staffing request form across its two pages, then the editing of its attachments. The
 * first page takes the position, channels and head counts; after tv_next_step come the
 * requirements and a file. After submission the record and the detail screen are checked. The
 * request is then withdrawn, its attachment is long-pressed and the form is saved. The server's
 * attachList must go from one entry to none.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J56: staffing request: grid -> list -> add (two pages) -> submit -> list -> detail. */
public class YrxqdActivityTest extends OaFormCase {

    @Test
    public void submittedStaffingRequestIsStoredListedAndShown() throws Exception {
        ActivityController<YrxqdActivity> list = openList("用人需求单", YrxqdActivity.class);
        AddYrxqdActivity add = openAdd(list.get(), AddYrxqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        type(add, R.id.et_recruitment_position, "招商专员");
        type(add, R.id.et_recruitment_channels, "校园招聘");
        // The 5 typed into et_number_of_people is what arrives as authorizedStrengthNum.
        type(add, R.id.et_number_of_people, "5");
        type(add, R.id.et_number_of_job, "3");
        type(add, R.id.et_supplementary_reason, "业务扩展");
        add.findViewById(R.id.tv_next_step).performClick();
        type(add, R.id.et_education, "本科");
        type(add, R.id.et_profession, "市场营销");
        type(add, R.id.et_age, "25-35");
        type(add, R.id.et_sex, "不限");
        pick(add, R.id.layout_arrival_date);
        type(add, R.id.et_job_responsibilities, "对接入园企业");
        type(add, R.id.et_qualifications, "两年招商经验");
        ((RecyclerView) add.findViewById(R.id.recy_file)).getChildAt(0).performClick();
        chooseFile(add, "招聘计划.pdf");
        submit(add);

        JsonObject staff = server.records("talentDemandApplication").get(0);
        assertEquals("5", staff.get("authorizedStrengthNum").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", staff.get("status").getAsString());
        YrxqdDetailActivity detail = openDetail(list, "招商专员", YrxqdDetailActivity.class);
        // The expected code is read from the stored record, so the detail must show the server's
        // code rather than anything typed here.
        waitFor(() -> shown(detail).contains(staff.get("code").getAsString()) && shown(detail).contains("校园招聘\n")
                && shown(detail).contains("市场营销\n") && shown(detail).contains("两年招商经验\n"));
        // The add screen's 编制内, chosen by default, is sent and shown.
        assertEquals(R.mipmap.xuanzhong_dian, dot(detail, R.id.img_in));
        assertEquals(R.mipmap.buxuanzhong_dian, dot(detail, R.id.img_out));

        // Withdrawn and edited, the attachment removed by a long press is gone from the saved request.
        assertEquals(1, server.records("talentDemandApplication").get(0).getAsJsonArray("attachList").size());
        AddYrxqdActivity edit = withdrawAndEdit(list, staff.get("code").getAsString(), AddYrxqdActivity.class);
        RecyclerView files = edit.findViewById(R.id.recy_file);
        // The adapter still counts one item after the long press, so the removal is checked in the
        // saved attachList, not by the grid size.
        files.getChildAt(0).performLongClick();
        assertEquals(1, files.getAdapter().getItemCount());
        edit.findViewById(R.id.tv_save).performClick();
        // The server is read only once the edit screen is finishing after its save.
        waitFor(edit::isFinishing);
        assertEquals(0, server.records("talentDemandApplication").get(0).getAsJsonArray("attachList").size());
    }
}
