/*
 * Drives the expense-request form with no seeded data. It fills company, amount, time and matter,
 * chooses a related person from a bottom sheet, and submits. It then checks the stored fields and
 * the detail, and finally withdraws the request and reopens it for edit to read its approval
 * steps.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J39: expense request: grid -> list -> add (related person from the bottom sheet) -> submit -> list row -> detail. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class FysqdActivityTest extends OaFormCase {

    @Test
    public void submittedExpenseRequestIsStoredListedAndShown() throws Exception {
        ActivityController<FysqdActivity> list = openList("费用申请单", FysqdActivity.class);
        AddFysqdActivity add = openAdd(list.get(), AddFysqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        type(add, R.id.et_apply_money, "800");
        // pick is given no field values here, so the apply time is left at what the picker offers.
        pick(add, R.id.layout_apply_time);
        type(add, R.id.et_cost, "客户答谢午餐");
        add.findViewById(R.id.layout_about_person).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // waitFor repeats the tap until the sheet lists the person; tv_confirm then applies the
        // choice.
        waitFor(() -> tap(sheet.findViewById(R.id.recy_budget), "李四"));
        sheet.findViewById(R.id.tv_confirm).performClick();
        submit(add);

        // Nothing is seeded under expenseApplication, so the submitted request is record 0.
        JsonObject stored = server.records("expenseApplication").get(0);
        assertEquals("客户答谢午餐", stored.get("expenseMatter").getAsString());
        // 2002 is the id expected for the person chosen in the sheet.
        assertEquals("2002", stored.get("relatedUserIds").getAsString());
        FysqdDetailActivity detail = openDetail(list, stored.get("code").getAsString(), FysqdDetailActivity.class);
        String shown = shown(detail);
        assertTrue(shown, shown.contains(stored.get("code").getAsString()) && shown.contains("800") && shown.contains("李四"));
        // Withdrawn and opened again, the form shows its own approval steps.
        assertTrue(shown(withdrawAndEdit(list, stored.get("code").getAsString(), AddFysqdActivity.class)).contains("张三:撤回,改期"));
    }
}
