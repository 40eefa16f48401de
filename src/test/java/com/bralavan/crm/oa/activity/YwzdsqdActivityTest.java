/*
 * Checks the hospitality form. The time, place and reception level are picked, an escort is chosen
 * from the people dialog and the text fields are filled. After submitting, the stored escort id
 * and level and the detail screen's text are checked. Finally the form is withdrawn and opened
 * again.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J58: hospitality request: grid -> list -> add (escort from the people dialog) -> submit -> list -> detail. */
public class YwzdsqdActivityTest extends OaFormCase {

    @Test
    public void submittedHospitalityIsStoredListedAndShown() throws Exception {
        ActivityController<YwzdsqdActivity> list = openList("业务招待申请单", YwzdsqdActivity.class);
        AddYwzdsqdActivity add = openAdd(list.get(), AddYwzdsqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        pick(add, R.id.layout_entertain_time);
        type(add, R.id.et_entertain_address, "园区餐厅");
        // Option index 3 is stored as standardStar 3 and shown as 3星 on the detail screen.
        pick(add, R.id.layout_reception_level, "options1", 3);
        add.findViewById(R.id.layout_accompanying_person).performClick();
        chooseInDialog("李四");
        type(add, R.id.et_apply_drink, "茶水");
        type(add, R.id.et_hospitality, "宴请签约企业");
        type(add, R.id.et_counterparty_details, "星河精密三人");
        submit(add);

        JsonObject dinner = server.records("businessReceptionApplication").get(0);
        // For one escort the ids carry no trailing comma, unlike passengerUserIds in the car
        // request.
        assertEquals("2002", dinner.get("escortUserIds").getAsString());
        assertEquals("3", dinner.get("standardStar").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", dinner.get("status").getAsString());
        YwzdsqdDetailActivity detail = openDetail(list, "宴请签约企业", YwzdsqdDetailActivity.class);
        // The newlines around 3星 and 李四 make each a whole shown line, and the escort name keeps
        // its trailing space.
        waitFor(() -> shown(detail).contains("\n3星\n") && shown(detail).contains("\n李四 \n")
                && shown(detail).contains("园区餐厅\n") && shown(detail).contains("星河精密三人\n"));
        // Withdrawn and opened again, the form shows its own approval steps.
        assertTrue(shown(withdrawAndEdit(list, dinner.get("code").getAsString(), AddYwzdsqdActivity.class)).contains("张三:撤回,改期"));
    }
}
