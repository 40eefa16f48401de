/*
 * Drives the purchase-contract form end to end. A seeded archived purchase application supplies
 * the item that the contract links to. Step one takes company, number, name, counterparty and the
 * purchase item; step two takes one term. After the submit, the stored ids and the detail are
 * checked. The contract is then withdrawn, resubmitted unchanged, and the resubmitted request must
 * still carry the counterparty id.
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

import java.net.URLDecoder;

/** J40: purchase contract: grid -> list -> add (counterparty, purchase items, a term) -> submit -> list row -> detail. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class HtspdActivityTest extends OaFormCase {

    @Test
    public void submittedContractIsStoredListedAndShown() throws Exception {
        // One item of 3 at 1200 each comes to 3600, the same as the term amount typed below and
        // the 3600.0 the detail shows.
        server.put("purchaseApplication", JsonParser.parseString("{\"code\":\"PA202601\",\"companyCode\":\"BELONG_COMPANY.PARK\",\"createdUserName\":\"张三\","
                + "\"status\":\"APPLICATION_STATUS.ARCHIVED\",\"detailList\":[{\"id\":\"5101\",\"commodityName\":\"激光打印机\",\"number\":3,\"unitPrice\":1200}]}").getAsJsonObject());
        ActivityController<HtspdActivity> list = openList("采购合同审批单", HtspdActivity.class);
        AddHtspdActivity add = openAdd(list.get(), AddHtspdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        type(add, R.id.et_contract_num, "HT2026002");
        type(add, R.id.et_contract_name, "打印机采购合同");
        add.findViewById(R.id.layout_other_side_name).performClick();
        // The dialog is searched with a shorter text than the full counterparty name that the
        // detail later shows; the stored secondPartyId must be 4001.
        chooseInDialog("华信办公");
        add.findViewById(R.id.layout_contract_apply).performClick();
        // Choosing the purchase item stores its id 5101 in purchaseIdList.
        chooseInDialog("激光打印机");
        add.findViewById(R.id.tv_next_step).performClick();
        // The term fields exist only on step two, so waitFor holds until the term-type field is
        // there.
        waitFor(() -> add.findViewById(R.id.layout_terms_type) != null);
        pick(add, R.id.layout_terms_type, "options1", 0);
        type(add, R.id.et_terms_content, "到货付款");
        type(add, R.id.et_money, "3600");
        type(add, R.id.et_terms_condition, "验收合格后");
        submit(add);

        // No contract is seeded, so the submitted one is record 0.
        JsonObject stored = server.records("compactPurchaseApplication").get(0);
        assertEquals("4001", stored.get("secondPartyId").getAsString());
        assertEquals("5101", stored.getAsJsonArray("purchaseIdList").get(0).getAsString());
        assertEquals("COMPACT_TERMS_TYPE.SETTLEMENT", stored.getAsJsonArray("detailList").get(0).getAsJsonObject().get("termsType").getAsString());
        HtspdDetailActivity detail = openDetail(list, stored.get("code").getAsString(), HtspdDetailActivity.class);
        // The detail is read only once the contract name appears in it.
        waitFor(() -> shown(detail).contains("打印机采购合同"));
        String shown = shown(detail);
        assertTrue(shown, shown.contains("打印机采购合同") && shown.contains("华信办公用品有限公司") && shown.contains("激光打印机") && shown.contains("到货付款")
                && shown.contains("3600.0"));
        // Withdrawn, edited and submitted again, it keeps its counterparty.
        AddHtspdActivity again = withdrawAndEdit(list, stored.get("code").getAsString(), AddHtspdActivity.class);
        // As in the first submission, the form moves to its second step before submit.
        again.findViewById(R.id.tv_next_step).performClick();
        submit(again);
        // lastRequest takes the latest request whose path carries needSubmit=true. The form data
        // travel in that path, so it is URL-decoded as UTF-8 before the counterparty id is looked
        // for as JSON text.
        assertTrue(URLDecoder.decode(server.lastRequest("needSubmit=true").getPath(), "UTF-8").contains("\"secondPartyId\":\"4001\""));
    }
}
