/*
 * Drives the payment-request form end to end against the test server. It seeds an archived
 * purchase contract that has one term, and an archived earlier payment of that term. It then fills
 * the add form through its pickers and bottom sheets, submits, and reopens the stored record from
 * the list in its detail screen. The contract id returned by server.put links the seeded payment
 * to the contract and is later compared with what the form stored. settle() follows the company
 * and counterparty picks before the next field is opened.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bralavan.crm.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J37: payment against a purchase contract: grid -> list -> add (party, contract, term) -> submit -> list row -> detail. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class FksqdActivityTest extends OaFormCase {

    @Test
    public void paymentOfContractTermIsStoredListedAndShown() throws Exception {
        // The term's id T1 must come back in the submitted record's compactTermsId, and its amount
        // of 30000 is the whole term.
        JsonObject term = new JsonObject();
        term.addProperty("id", "T1");
        term.addProperty("content", "首付款");
        term.addProperty("paymentCondition", "签约后十日内");
        term.addProperty("amount", "30000");
        JsonObject contract = new JsonObject();
        contract.addProperty("companyCode", "BELONG_COMPANY.PARK");
        contract.addProperty("secondPartyId", "5001");
        contract.addProperty("secondPartyName", "华东设备有限公司");
        contract.addProperty("depositBank", "工商银行");
        contract.addProperty("bankAccount", "6222020200000000006");
        contract.addProperty("compactCode", "HT2026001");
        contract.addProperty("status", "APPLICATION_STATUS.ARCHIVED");
        contract.add("detailList", new JsonArray());
        contract.getAsJsonArray("detailList").add(term);
        // put returns the id the server gave the contract; the earlier payment below refers to it
        // through compactId.
        String contractId = server.put("compactPurchaseApplication", contract);
        // An earlier payment of the same term: the contract's and the term's paid amounts count it.
        server.put("paymentApplication", JsonParser.parseString("{\"code\":\"PY2026001\",\"status\":\"APPLICATION_STATUS.ARCHIVED\",\"compactId\":\"" + contractId + "\",\"compactTermsId\":\"T1\",\"amount\":\"10000\"}").getAsJsonObject());

        ActivityController<FksqdActivity> list = openList("付款申请单", FksqdActivity.class);
        AddFksqdActivity add = openAdd(list.get(), AddFksqdActivity.class);
        // Company and counterparty each take option index 0, and each pick is settled before the
        // contract field is opened.
        pick(add, R.id.layout_belong_company, "options1", 0);
        settle();
        pick(add, R.id.layout_other_side_name, "options1", 0);
        settle();
        // waitFor repeats the tap until the sheet's list shows the seeded contract code, and only
        // then does tv_confirm apply the choice.
        add.findViewById(R.id.layout_contract_num).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitFor(() -> tap(sheet.findViewById(R.id.recy_budget), "HT2026001"));
        sheet.findViewById(R.id.tv_confirm).performClick();
        settle();
        // The term sheet's row is matched by the seeded term's content text, after the contract
        // has been confirmed and settled.
        add.findViewById(R.id.layout_payment_terms).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        waitFor(() -> tap(terms.findViewById(R.id.recy_budget), "首付款"));
        terms.findViewById(R.id.tv_confirm).performClick();
        // 20000 now plus the earlier 10000 comes to the 30000 of the term.
        type(add, R.id.et_amount_this_payment, "20000");
        pick(add, R.id.layout_payment_date, "year", 2027, "month", 1, "day", 10);
        submit(add);

        // Index 1 is read because the seeded earlier payment is the first paymentApplication
        // record, so the submitted one is the second.
        JsonObject stored = server.records("paymentApplication").get(1);
        assertEquals(contractId, stored.get("compactId").getAsString());
        assertEquals("T1", stored.get("compactTermsId").getAsString());
        FksqdDetailActivity detail = openDetail(list, stored.get("code").getAsString(), FksqdDetailActivity.class);
        String shown = shown(detail);
        // The detail must show the amount already paid, 10000.0 from the seeded payment, next to
        // the term's condition, the contract code, the seeded bank account and the picked date in
        // year-month-day form.
        assertTrue(shown, shown.contains("华东设备有限公司") && shown.contains("6222020200000000006") && shown.contains("2027-01-10")
                && shown.contains("HT2026001") && shown.contains("签约后十日内")
                && shown.contains("10000.0"));
    }
}
