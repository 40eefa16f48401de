/*
 * Drives the expense-claim form end to end. It seeds an expense request to claim against, and a
 * loan that an earlier archived claim has partly offset. It fills step one (company, source,
 * request, budget choice, payee, loan), then step two with one cost item, and submits. It then
 * checks the stored record, the detail screen and the list row. server.put returns the ids that
 * the stored claim must reference.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J38: expense claim on an expense request: grid -> list -> add (source, payee, one item) -> submit -> list row -> detail. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class FybxdActivityTest extends OaFormCase {

    @Test
    public void submittedClaimIsStoredListedAndShown() throws Exception {
        // The 800 expense request the claim is sourced from; its returned id must come back as
        // sourceId.
        String requestId = server.put("expenseApplication", JsonParser.parseString("{\"code\":\"EA202612001\",\"companyCode\":\"BELONG_COMPANY.PARK\","
                + "\"amount\":\"800\",\"useDate\":\"1800000000000\",\"createdUserName\":\"张三\"}").getAsJsonObject());
        // A loan of 1000 of which an earlier claim offset 300.
        String loan = server.put("loanApplication", JsonParser.parseString("{\"code\":\"LN2026001\",\"companyCode\":\"BELONG_COMPANY.PARK\",\"amount\":\"1000\","
                + "\"status\":\"APPLICATION_STATUS.ARCHIVED\",\"createdUserId\":\"2001\"}").getAsJsonObject());
        // The earlier claim offsets 300 of the 1000 loan, so 1000 − 300 leaves 700, which the
        // detail must show as 700.0.
        server.put("expenseClaimApplication", JsonParser.parseString("{\"code\":\"EC2026001\",\"status\":\"APPLICATION_STATUS.ARCHIVED\",\"loanApplicationId\":\"" + loan + "\",\"detailList\":[{\"amount\":\"300\"}]}").getAsJsonObject());
        ActivityController<FybxdActivity> list = openList("费用报销单", FybxdActivity.class);
        AddFybxdActivity add = openAdd(list.get(), AddFybxdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        settle();
        // Cost source option 0 comes first, and the resource-code dialog then lists the seeded
        // expense request by its code.
        pick(add, R.id.layout_cost_resource, "options1", 0);
        add.findViewById(R.id.layout_resource_code).performClick();
        chooseInDialog("EA202612001");
        // This is the only budget choice made, and the last assertion expects the claim's list row
        // to read as over budget.
        add.findViewById(R.id.layout_not_within).performClick();
        add.findViewById(R.id.layout_receipt_person).performClick();
        chooseInDialog("李四");
        add.findViewById(R.id.layout_loan_application).performClick();
        chooseInDialog("LN2026001");
        // Step two is where the cost items are entered; waitFor holds until its cost-type field
        // exists before it is clicked.
        add.findViewById(R.id.tv_next_step).performClick();
        waitFor(() -> add.findViewById(R.id.layout_cost_type) != null);
        add.findViewById(R.id.layout_cost_type).performClick();
        // The cost-type field is clicked and settled before option 0 is picked, and the stored
        // item must carry EXPENSE_TYPE.OFFICE.
        settle();
        pick(add, R.id.layout_cost_type, "options1", 0);
        pick(add, R.id.layout_date, "year", 2026, "month", 12, "day", 1);
        type(add, R.id.et_money, "760");
        submit(add);

        // Index 1 is read because the seeded claim is the first expenseClaimApplication record.
        JsonObject stored = server.records("expenseClaimApplication").get(1);
        assertEquals(requestId, stored.get("sourceId").getAsString());
        // 2002 is the id the assertion expects for the payee chosen in the dialog.
        assertEquals("2002", stored.get("beneficiaryUserId").getAsString());
        assertEquals("EXPENSE_TYPE.OFFICE", stored.getAsJsonArray("detailList").get(0).getAsJsonObject().get("expenseType").getAsString());
        FybxDetailActivity detail = openDetail(list, stored.get("code").getAsString(), FybxDetailActivity.class);
        String shown = shown(detail);
        // Besides the request code, payee, item type and 760, the detail must show the
        // general-expense label and the 700.0 left on the loan.
        assertTrue(shown, shown.contains("EA202612001") && shown.contains("李四") && shown.contains("办公费") && shown.contains("760")
                && shown.contains("一般费用") && shown.contains("700.0"));
        assertTrue(rowOf(list.get(), stored.get("code").getAsString()).contains("超预算"));
    }
}
