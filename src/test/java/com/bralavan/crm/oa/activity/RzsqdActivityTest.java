/*
 * Fills the onboarding form through text fields, a gender toggle and pickers, submits it, and
 * checks the stored codes and the texts the detail shows.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J51: onboarding: grid -> list -> add -> submit -> list -> detail. */
public class RzsqdActivityTest extends OaFormCase {

    @Test
    public void submittedOnboardingIsStoredListedAndShown() throws Exception {
        ActivityController<RzsqdActivity> list = openList("入职申请单", RzsqdActivity.class);
        AddRzsqdActivity add = openAdd(list.get(), AddRzsqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        type(add, R.id.et_name, "王小明");
        type(add, R.id.et_age, "26");
        // Tapping this layout sets the gender that is stored as 0 and shown as 女.
        add.findViewById(R.id.layout_out).performClick();
        // Zodiac wheel 6 is stored as Horse and shown as 马.
        pick(add, R.id.layout_zodiac, "options1", 6);
        type(add, R.id.et_birthplace, "江苏南京");
        // Education wheel 1 shows as 硕士.
        pick(add, R.id.layout_education, "options1", 1);
        pick(add, R.id.layout_entry_date);
        // Department wheel 0 is stored as departmentId 102 and shown as 综合管理部.
        pick(add, R.id.layout_employing_department, "options1", 0);
        type(add, R.id.et_apply_for_position, "行政专员");
        type(add, R.id.et_confirmation_position, "行政助理");
        type(add, R.id.et_trial_period_salary, "5000");
        type(add, R.id.et_positive_pay, "6000");
        submit(add);

        JsonObject hire = server.records("positionApplication").get(0);
        assertEquals("102", hire.get("departmentId").getAsString());
        assertEquals("Horse", hire.get("zodiac").getAsString());
        assertEquals("0", hire.get("gender").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", hire.get("status").getAsString());
        RzsqdDetailActivity detail = openDetail(list, hire.get("code").getAsString(), RzsqdDetailActivity.class);
        // The detail shows the confirmation position 行政助理 rather than the applied-for position.
        waitFor(() -> shown(detail).contains("王小明\n") && shown(detail).contains("女\n") && shown(detail).contains("马\n")
                && shown(detail).contains("硕士\n") && shown(detail).contains("综合管理部\n") && shown(detail).contains("行政助理\n"));
    }
}
