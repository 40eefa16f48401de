/*
 * Checks a price comparison that only the server holds, with one item and one recommended offer.
 * The record is found through the list and opened in the detail screen. The detail screen is then
 * recreated, and it must still show the item's specification.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J32: price comparison (no add screen in the app): grid -> list -> detail of a stored comparison. */
public class CgbjdActivityTest extends OaFormCase {

    @Test
    public void storedComparisonIsListedAndShown() throws Exception {
        // The seeded detail has one commodity with a single offer flagged recommend, whose maker
        // and brand the detail must show.
        server.put("purchasePriceApplication", JsonParser.parseString("{\"code\":\"PPA202401050001\",\"applyType\":\"purchase_price_application\","
                + "\"status\":\"APPLICATION_STATUS.APPROVING\",\"statusName\":\"审批中\",\"companyCode\":\"BELONG_COMPANY.PARK\","
                + "\"companyName\":\"园区发展有限公司\",\"createdUserId\":\"2001\",\"createdUserName\":\"张三\",\"createdDeptName\":\"招商一部\","
                + "\"createdDate\":1704412800000,\"detailList\":[{\"commodityName\":\"激光打印机\",\"commoditySpecification\":\"A4黑白\","
                + "\"number\":\"3\",\"unit\":\"台\",\"offerDetailList\":[{\"manufacturerName\":\"华信办公用品有限公司\",\"brand\":\"惠普\","
                + "\"taxUnitPrice\":\"1200\",\"taxAmount\":\"3600\",\"recommend\":true}]}]}").getAsJsonObject());

        ActivityController<CgbjdActivity> list = openList("采购比价单", CgbjdActivity.class);
        CgbjdDetailActivity detail = openDetail(list, "PPA202401050001", CgbjdDetailActivity.class);
        String shown = shown(detail);
        assertTrue(shown, shown.contains("园区发展有限公司") && shown.contains("激光打印机") && shown.contains("A4黑白")
                && shown.contains("华信办公用品有限公司") && shown.contains("惠普"));
        // Recreated by the system (a rotation), the screen shows the offer again.
        ActivityController<CgbjdDetailActivity> again = Robolectric.buildActivity(CgbjdDetailActivity.class, detail.getIntent()).setup();
        settle();
        // recreate rebuilds the activity as a configuration change would; the settle before and
        // after lets the pending work finish.
        again.recreate();
        settle();
        assertTrue(shown(again.get()).contains("A4黑白"));
    }
}
