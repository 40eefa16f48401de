/*
 * Files a trip report against a seeded, archived trip request. The report goes through the list
 * and add screens, gets submitted and is then opened in the detail screen. The stored report must
 * point to the trip by objId. The detail text must show the trip's code, destination and purpose,
 * plus the traveler and leg set by travellerAndFirstLeg.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J30: trip report on an earlier trip request: grid -> list -> add -> submit -> list -> detail. */
public class CchbdActivityTest extends OaFormCase {

    @Test
    public void submittedTripReportIsStoredListedAndShown() throws Exception {
        // The id that put returns is what the stored report's objId is compared with.
        String trip = server.put("businessTripApplication", JsonParser.parseString("{\"code\":\"BTA202401080001\",\"companyCode\":\"BELONG_COMPANY.PARK\","
                + "\"destination\":\"上海\",\"purpose\":\"参加招商推介会\",\"startDate\":1704672000000,\"endDate\":1704844800000,"
                + "\"status\":\"APPLICATION_STATUS.ARCHIVED\",\"createdUserId\":\"2001\"}").getAsJsonObject());
        ActivityController<CchbdActivity> list = openList("出差汇报单", CchbdActivity.class);
        AddCchbdActivity add = openAdd(list.get(), AddCchbdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        settle();
        add.findViewById(R.id.layout_form).performClick();
        // The trip is chosen by its code from the dialog, which links the report to the seeded
        // request.
        chooseInDialog("BTA202401080001");
        pick(add, R.id.layout_trip_begin_date);
        pick(add, R.id.layout_trip_end_date);
        // travellerAndFirstLeg is what supplies the 张三, and 上海虹桥站 the detail text is checked for.
        travellerAndFirstLeg(add);
        submit(add);

        JsonObject report = server.records("businessTripReportApplication").get(0);
        assertEquals(trip, report.get("objId").getAsString());
        CchbdDetailActivity detail = openDetail(list, report.get("code").getAsString(), CchbdDetailActivity.class);
        String shown = shown(detail);
        assertTrue(shown, shown.contains("BTA202401080001") && shown.contains("上海") && shown.contains("参加招商推介会")
                && shown.contains("张三,") && shown.contains("上海虹桥站"));
    }
}
