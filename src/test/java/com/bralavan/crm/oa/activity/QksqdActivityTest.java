/*
 * Submits a card correction with company wheel 0 and a time of 09:05, then checks the stored
 * record and its detail.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J49: card correction: grid -> list -> add -> submit -> list -> detail. */
public class QksqdActivityTest extends OaFormCase {

    @Test
    public void submittedCardCorrectionIsStoredListedAndShown() throws Exception {
        ActivityController<QksqdActivity> list = openList("补卡申请单", QksqdActivity.class);
        AddQksqdActivity add = openAdd(list.get(), AddQksqdActivity.class);
        // Wheel 0 is stored as BELONG_COMPANY.PARK and shown as 园区发展有限公司.
        pick(add, R.id.layout_belong_company, "options1", 0);
        // Hour 9 and minute 5 must appear on the detail as a full date followed by 09:05, as the
        // pattern below checks.
        pick(add, R.id.layout_signing_card_time, "hour", 9, "minute", 5);
        type(add, R.id.et_signing_card_reason, "忘记打卡");
        submit(add);

        JsonObject card = server.records("signInSupplyApplication").get(0);
        assertEquals("BELONG_COMPANY.PARK", card.get("companyCode").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", card.get("status").getAsString());
        // The row is found by its reason text rather than by its code.
        QksqdDetailActivity detail = openDetail(list, "忘记打卡", QksqdDetailActivity.class);
        waitFor(() -> shown(detail).contains(card.get("code").getAsString()) && shown(detail).contains("园区发展有限公司\n")
                && shown(detail).matches("(?s).*\\d{4}-\\d\\d-\\d\\d 09:05\n.*"));
    }
}
