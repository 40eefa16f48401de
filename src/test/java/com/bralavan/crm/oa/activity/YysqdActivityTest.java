/*
 * Checks the seal request form. The company, seal type and return date are picked, and the use and
 * instructions are typed. The out option's dot is checked before clicking it, and the stored
 * sealName and the detail screen's text and dots are compared afterwards.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J59: seal request: grid -> list -> add -> submit -> list -> detail. */
public class YysqdActivityTest extends OaFormCase {

    @Test
    public void submittedSealRequestIsStoredListedAndShown() throws Exception {
        ActivityController<YysqdActivity> list = openList("用印申请单", YysqdActivity.class);
        AddYysqdActivity add = openAdd(list.get(), AddYysqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        // Seal type option 1 is stored as SEAL_NAME.CONTRACT and shown as 合同章.
        pick(add, R.id.layout_seal_type, "options1", 1);
        pick(add, R.id.layout_return_date);
        type(add, R.id.et_seal_use, "签订租赁合同");
        type(add, R.id.et_detailed_instructions, "合同一式两份");
        // Untouched, the screen shows the choice it would send: not taken out.
        assertEquals(R.mipmap.xuanzhong_dian, dot(add, R.id.img_out));
        // After this click the detail below shows img_out selected and img_in not, the same state
        // the untouched screen showed.
        add.findViewById(R.id.layout_out).performClick();
        submit(add);

        JsonObject seal = server.records("useSealApplication").get(0);
        assertEquals("SEAL_NAME.CONTRACT", seal.get("sealName").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", seal.get("status").getAsString());
        YysqdDetailActivity detail = openDetail(list, seal.get("code").getAsString(), YysqdDetailActivity.class);
        waitFor(() -> shown(detail).contains("合同章\n") && shown(detail).contains("签订租赁合同\n") && shown(detail).contains("合同一式两份\n"));
        assertEquals(R.mipmap.buxuanzhong_dian, dot(detail, R.id.img_in));
        assertEquals(R.mipmap.xuanzhong_dian, dot(detail, R.id.img_out));
    }
}
