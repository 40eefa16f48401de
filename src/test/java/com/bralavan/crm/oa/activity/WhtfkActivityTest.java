/*
 * Checks the payment-without-contract form through a save-then-edit cycle. A purchase application
 * is seeded on the server so the add screen has an item to pick. The form is saved as a draft,
 * opened again with 编辑 from the list menu and submitted unchanged. The counterparty's id and
 * account and the purchase line id are never typed, so the asserts check values that arrive
 * through the dialog choices and the seeded record.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J53: payment without contract: grid -> list -> add (counterparty, purchase items) -> save -> edit -> submit -> list -> detail. */
public class WhtfkActivityTest extends OaFormCase {

    @Test
    public void submittedPaymentIsStoredListedAndShown() throws Exception {
        // The seeded purchase application is ARCHIVED and holds one detail line with id 5101, the
        // id the payment must later list in purchaseIdList.
        server.put("purchaseApplication", JsonParser.parseString("{\"code\":\"PA202601\",\"companyCode\":\"BELONG_COMPANY.PARK\",\"createdUserName\":\"张三\","
                + "\"status\":\"APPLICATION_STATUS.ARCHIVED\",\"detailList\":[{\"id\":\"5101\",\"commodityName\":\"激光打印机\",\"number\":3,\"unitPrice\":1200}]}").getAsJsonObject());
        ActivityController<WhtfkActivity> list = openList("无合同付款单", WhtfkActivity.class);
        AddWhtfkActivity add = openAdd(list.get(), AddWhtfkActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        add.findViewById(R.id.layout_other_side_name).performClick();
        // Nothing typed carries the counterparty id 4001, its account or its bank branch, so the
        // asserts below depend on this dialog choice.
        chooseInDialog("华信办公");
        type(add, R.id.et_amount_this_payment, "3600");
        pick(add, R.id.layout_payment_date);
        add.findViewById(R.id.layout_contract_apply).performClick();
        chooseInDialog("激光打印机");
        type(add, R.id.et_pay_reason, "打印机货款");
        // Saved as a draft, then opened again with 编辑 from the list and submitted unchanged.
        add.findViewById(R.id.tv_save).performClick();
        // The draft's code is read from the server only once the add screen is finishing, so the
        // saved record exists before more looks it up.
        waitFor(add::isFinishing);
        more(list, server.records("noContractPaymentApplication").get(0).get("code").getAsString(), "编辑");
        // getNextStartedActivity returns the intent the list started for 编辑, and the edit screen
        // is built from that intent.
        AddWhtfkActivity edit = Robolectric.buildActivity(AddWhtfkActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // Waiting for 3600 in the amount field shows the draft has been loaded into the edit
        // screen before it is submitted.
        waitFor(() -> "3600".equals(((TextView) edit.findViewById(R.id.et_amount_this_payment)).getText().toString()));
        submit(edit);

        JsonObject pay = server.records("noContractPaymentApplication").get(0);
        // 4001 and the account number come from the counterparty chosen in the dialog.
        assertEquals("4001", pay.get("secondPartyId").getAsString());
        assertEquals("6222000000000001", pay.get("secondPartyAccount").getAsString());
        // 5101 is the id of the seeded purchase application's only detail line.
        assertEquals("5101", pay.getAsJsonArray("purchaseIdList").get(0).getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", pay.get("status").getAsString());
        WhtfkDetailActivity detail = openDetail(list, pay.get("code").getAsString(), WhtfkDetailActivity.class);
        waitFor(() -> shown(detail).contains("华信办公用品有限公司\n") && shown(detail).contains("工商银行北区支行\n")
                && shown(detail).contains("激光打印机\n") && shown(detail).contains("打印机货款\n"));
        // Withdrawn and opened again, the form shows its own approval steps.
        assertTrue(shown(withdrawAndEdit(list, pay.get("code").getAsString(), AddWhtfkActivity.class)).contains("张三:撤回,改期"));
    }
}
