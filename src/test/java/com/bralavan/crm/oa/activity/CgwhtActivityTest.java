/*
 * Files a contract with a counterparty picked from a dialog and one settlement term, then checks
 * the stored party id, the term type, the detail text and the total. The record is then withdrawn,
 * edited and submitted again. The last submit request must still carry secondPartyId 4001.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;

/** J34: business contract: grid -> list -> add (counterparty from the bottom dialog, one term) -> submit -> list -> detail. */
public class CgwhtActivityTest extends OaFormCase {

    @Test
    public void submittedContractIsStoredListedAndShown() throws Exception {
        ActivityController<CgwhtActivity> list = openList("采购外合同审批单", CgwhtActivity.class);
        AddCgwhtActivity add = openAdd(list.get(), AddCgwhtActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        type(add, R.id.et_contract_num, "HT-2024-018");
        type(add, R.id.et_contract_name, "办公设备维保合同");
        add.findViewById(R.id.layout_other_side_name).performClick();
        // The dialog is searched with the partial name 华信办公; the record stores the party as 4001,
        // and the detail shows the full name.
        chooseInDialog("华信办公");

        add.findViewById(R.id.tv_next_step).performClick();
        shown(add);
        View term = ((RecyclerView) add.findViewById(R.id.recy_project)).getChildAt(0);
        term.findViewById(R.id.layout_terms_type).performClick();
        // Index 0 on the term-type wheel is stored as COMPACT_TERMS_TYPE.SETTLEMENT.
        pick("options1", 0);
        ((TextView) term.findViewById(R.id.et_terms_content)).setText("每季度上门保养一次");
        ((TextView) term.findViewById(R.id.et_terms_condition)).setText("验收后付款");
        ((TextView) term.findViewById(R.id.et_money)).setText("8000");
        submit(add);

        JsonObject contract = server.records("compactApplication").get(0);
        assertEquals("4001", contract.get("secondPartyId").getAsString());
        assertEquals("COMPACT_TERMS_TYPE.SETTLEMENT", contract.getAsJsonArray("detailList").get(0).getAsJsonObject().get("termsType").getAsString());
        CgwhtDetailActivity detail = openDetail(list, contract.get("code").getAsString(), CgwhtDetailActivity.class);
        String shown = shown(detail);
        assertTrue(shown, shown.contains("HT-2024-018") && shown.contains("办公设备维保合同") && shown.contains("华信办公用品有限公司")
                && shown.contains("每季度上门保养一次"));
        // The money entered as 8000 is shown as 8000.0 in the total.
        assertEquals("8000.0", ((TextView) detail.findViewById(R.id.tv_count)).getText().toString());
        // Withdrawn, edited and submitted again, it keeps its counterparty.
        AddCgwhtActivity again = withdrawAndEdit(list, contract.get("code").getAsString(), AddCgwhtActivity.class);
        again.findViewById(R.id.tv_next_step).performClick();
        submit(again);
        // The form travels URL-encoded in the path of the needSubmit=true request, so it is
        // decoded before the JSON text is searched.
        assertTrue(URLDecoder.decode(server.lastRequest("needSubmit=true").getPath(), "UTF-8").contains("\"secondPartyId\":\"4001\""));
    }
}
