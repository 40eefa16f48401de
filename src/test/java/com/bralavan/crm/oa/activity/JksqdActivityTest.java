/*
 * Drives the loan form with no seeded data. It picks the second company, types a reason and an
 * amount, and submits. It then checks the stored company code and status, and the detail opened
 * from the list row that carries the reason.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J43: loan form: grid -> list -> add -> submit -> list row -> detail. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class JksqdActivityTest extends OaFormCase {

    @Test
    public void submittedLoanIsStoredListedAndShown() throws Exception {
        ActivityController<JksqdActivity> list = openList("借款申请单", JksqdActivity.class);
        AddJksqdActivity add = openAdd(list.get(), AddJksqdActivity.class);
        // Option index 1 must be stored as BELONG_COMPANY.INVEST, and the detail must show that
        // company's name.
        pick(add, R.id.layout_belong_company, "options1", 1);
        type(add, R.id.et_loan_reason, "差旅备用金");
        type(add, R.id.et_money, "3000");
        // The submit button must be visible before submit() is used.
        assertTrue("提交 shown", add.findViewById(R.id.tv_submit).isShown());
        submit(add);

        JsonObject loan = server.records("loanApplication").get(0);
        assertEquals("BELONG_COMPANY.INVEST", loan.get("companyCode").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", loan.get("status").getAsString());
        // The list row is found by the reason text rather than by the code.
        JksqdDetailActivity detail = openDetail(list, "差旅备用金", JksqdDetailActivity.class);
        String shown = shown(detail);
        assertTrue(shown, shown.contains(loan.get("code").getAsString()) && shown.contains("招商服务有限公司") && shown.contains("3000.0"));
    }
}
