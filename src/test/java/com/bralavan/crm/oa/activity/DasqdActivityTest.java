/*
 * Files an archive loan and checks its stored level, type and status and the detail text. A second
 * test saves a draft and submits it from the list row's more menu. A record with the same id in
 * another form table must stay a draft, because only this form's record may move to approving.
 * fill is static so that other test classes can reuse it, and an instance wrapper passes this test
 * to it.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J35: archive loan: grid -> list -> add -> submit -> list -> detail. */
public class DasqdActivityTest extends OaFormCase {

    @Test
    public void submittedArchiveLoanIsStoredListedAndShown() throws Exception {
        ActivityController<DasqdActivity> list = openList("档案借阅申请单", DasqdActivity.class);
        AddDasqdActivity add = openAdd(list.get(), AddDasqdActivity.class);
        fill(add);
        submit(add);

        JsonObject loan = server.records("borrowArchiveApplication").get(0);
        // Option 1 of the level wheel, picked in fill, is stored as CONFIDENTIAL_LEVEL.INTERNAL
        // and shown as 内部.
        assertEquals("CONFIDENTIAL_LEVEL.INTERNAL", loan.get("confidentialLevel").getAsString());
        // Tapping layout_out in fill gives BORROW_TYPE.TAKE_OUT.
        assertEquals("BORROW_TYPE.TAKE_OUT", loan.get("type").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", loan.get("status").getAsString());
        DasqdDetailActivity detail = openDetail(list, loan.get("code").getAsString(), DasqdDetailActivity.class);
        String shown = shown(detail);
        assertTrue(shown, shown.contains("招商服务有限公司") && shown.contains("2023年度招商合同") && shown.contains("内部")
                && shown.contains("核对合同条款"));
    }

    @Test
    public void draftSubmittedFromItsListRowGoesForApproval() throws Exception {
        ActivityController<DasqdActivity> list = openList("档案借阅申请单", DasqdActivity.class);
        AddDasqdActivity add = openAdd(list.get(), AddDasqdActivity.class);
        fill(add);
        add.findViewById(R.id.tv_save).performClick();
        // Saving closes the add screen, and the draft is read from the server only once the screen
        // is finishing.
        waitFor(add::isFinishing);
        JsonObject loan = server.records("borrowArchiveApplication").get(0);
        // Another form type's table may hold a record under the same id; that one stays a draft.
        server.put("businessTripReimburseApplication", JsonParser.parseString("{\"id\":\"" + loan.get("id").getAsString()
                + "\",\"status\":\"APPLICATION_STATUS.DRAFT\",\"createdUserId\":\"2001\"}").getAsJsonObject());
        // The list row's more menu is asked to 提交 the record with this code.
        more(list, loan.get("code").getAsString(), "提交");

        waitFor(() -> server.records("borrowArchiveApplication").get(0).get("status").getAsString().equals("APPLICATION_STATUS.APPROVING"));
        // The same-id record in the reimbursement table must not be touched by the submit.
        assertEquals("APPLICATION_STATUS.DRAFT", server.records("businessTripReimburseApplication").get(0).get("status").getAsString());
    }

    /** Fills the add screen's required fields (also used by the approval test). */
    static void fill(OaFormCase test, AddDasqdActivity add) throws Exception {
        // Company option 1 is the one shown as 招商服务有限公司 in the detail.
        test.pick(add, R.id.layout_belong_company, "options1", 1);
        test.type(add, R.id.et_archives_name, "2023年度招商合同");
        test.pick(add, R.id.layout_archives_level, "options1", 1);
        test.pick(add, R.id.layout_begin_date);
        test.pick(add, R.id.layout_end_date);
        add.findViewById(R.id.layout_out).performClick();
        test.type(add, R.id.et_reason, "核对合同条款");
    }

    /**
     * Passes this test to the static fill so the shared steps stay in one place.
     */
    private void fill(AddDasqdActivity add) throws Exception {
        fill(this, add);
    }
}
