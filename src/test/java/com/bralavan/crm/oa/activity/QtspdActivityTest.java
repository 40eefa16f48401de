/*
 * Fills a contract over two pages, saves it as a draft, reopens it with 编辑 from the list and
 * submits it from there. It then checks the submitted request, the stored record and the detail.
 * Finally it withdraws the contract and reopens it, and the form then lists the withdrawal among
 * its steps.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;

/** J50: other contract: grid -> list -> add (counterparty dialog, terms page) -> save -> edit -> submit -> list -> detail. */
public class QtspdActivityTest extends OaFormCase {

    @Test
    public void submittedContractIsStoredListedAndShown() throws Exception {
        ActivityController<QtspdActivity> list = openList("其他合同审批单", QtspdActivity.class);
        AddQtspdActivity add = openAdd(list.get(), AddQtspdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        type(add, R.id.et_contract_num, "HT-2026-01");
        type(add, R.id.et_contract_name, "保洁服务合同");
        add.findViewById(R.id.layout_other_side_name).performClick();
        // Choosing 华信办公 sets counterparty id 4001, which the detail shows under the full name
        // 华信办公用品有限公司.
        chooseInDialog("华信办公");
        add.findViewById(R.id.tv_next_step).performClick();
        // Lets the second page appear before its fields are set.
        waitFor(() -> true);
        // Terms type wheel 0 is stored as COMPACT_TERMS_TYPE.SETTLEMENT in the first detailList
        // entry.
        pick(add, R.id.layout_terms_type, "options1", 0);
        type(add, R.id.et_terms_content, "每周保洁两次");
        type(add, R.id.et_money, "2400");
        type(add, R.id.et_terms_condition, "每月结算");
        // Saved as a draft, then opened again with 编辑 from the list and submitted from there.
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);
        more(list, "保洁服务合同", "编辑");
        AddQtspdActivity edit = Robolectric.buildActivity(AddQtspdActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The edit screen fills its fields from the saved draft asynchronously, so the contract
        // number is awaited before moving on.
        waitFor(() -> "HT-2026-01".equals(((TextView) edit.findViewById(R.id.et_contract_num)).getText().toString()));
        edit.findViewById(R.id.tv_next_step).performClick();
        submit(edit);
        // The edit keeps the counterparty it did not pick again.
        assertTrue(URLDecoder.decode(server.lastRequest("needSubmit=true").getPath(), "UTF-8").contains("\"secondPartyId\":\"4001\""));

        JsonObject contract = server.records("otherCompactApplication").get(0);
        assertEquals("4001", contract.get("secondPartyId").getAsString());
        assertEquals("COMPACT_TERMS_TYPE.SETTLEMENT", contract.getAsJsonArray("detailList").get(0).getAsJsonObject().get("termsType").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", contract.get("status").getAsString());
        QtspdDetailActivity detail = openDetail(list, "保洁服务合同", QtspdDetailActivity.class);
        waitFor(() -> shown(detail).contains("HT-2026-01\n") && shown(detail).contains("华信办公用品有限公司\n")
                && shown(detail).contains("每周保洁两次\n"));
        // The amount typed as 2400 comes back formatted as 2400.0.
        assertEquals("2400.0", ((TextView) detail.findViewById(R.id.tv_count)).getText().toString());
        // Withdrawn and opened again, the form shows its own approval steps.
        assertTrue(shown(withdrawAndEdit(list, contract.get("code").getAsString(), AddQtspdActivity.class)).contains("张三:撤回,改期"));
    }
}
