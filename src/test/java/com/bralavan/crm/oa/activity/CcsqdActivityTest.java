/*
 * Files a flight trip request with report writer, passenger and one leg, then submits it and
 * checks the stored record and its detail text. A copy of the record is then stored with the
 * flight information removed and the traffic tool set to OTHER. The detail screen for that copy
 * must hide img_accept.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J31: trip request: grid -> list -> add (people from the bottom dialogs, one leg) -> submit -> list -> detail. */
public class CcsqdActivityTest extends OaFormCase {

    @Test
    public void submittedTripRequestIsStoredListedAndShown() throws Exception {
        ActivityController<CcsqdActivity> list = openList("出差申请单", CcsqdActivity.class);
        AddCcsqdActivity add = openAdd(list.get(), AddCcsqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        type(add, R.id.et_departure, "北京");
        type(add, R.id.et_destination, "上海");
        pick(add, R.id.layout_trip_begin_date);
        pick(add, R.id.layout_trip_end_date);
        add.findViewById(R.id.layout_report_writer).performClick();
        // Choosing 李四 as report writer is stored as reportWriter 2002.
        chooseInDialog("李四");
        type(add, R.id.et_business_trip, "参加招商推介会");
        pick(add, R.id.layout_transportation, "options1", 0);
        add.findViewById(R.id.layout_passenger).performClick();
        chooseInDialog("张三");
        type(add, R.id.et_departure_airport, "首都机场");
        type(add, R.id.et_arrival_airport, "虹桥机场");
        pick(add, R.id.layout_departure_time);
        pick(add, R.id.layout_arrival_time);
        travellerAndFirstLeg(add);
        submit(add);

        JsonObject trip = server.records("businessTripApplication").get(0);
        // The report writer is stored by user id, not by name.
        assertEquals("2002", trip.get("reportWriter").getAsString());
        CcsqdDetailActivity detail = openDetail(list, trip.get("code").getAsString(), CcsqdDetailActivity.class);
        String shown = shown(detail);
        // Labels and values are separate lines in the shown text: 乘机人 is followed by 张三, and 附件 by
        // 暂无附件 when nothing is attached.
        assertTrue(shown, shown.contains("北京") && shown.contains("上海") && shown.contains("参加招商推介会") && shown.contains("李四")
                && shown.contains("张三,") && shown.contains("上海虹桥站")
                && shown.contains("首都机场") && shown.contains("乘机人\n张三,\n") && shown.contains("附件\n暂无附件\n"));
        assertTrue(detail.findViewById(R.id.img_accept).isShown());

        // A trip by other means shows no flight, nor its refund dots.
        JsonObject other = trip.deepCopy();
        // Removing id lets put store the copy as a second record instead of the first one.
        other.remove("id");
        // flightInfo and the flight traffic tool both go, which hides img_accept.
        other.remove("flightInfo");
        other.addProperty("code", "CCSQ-OTHER");
        other.addProperty("trafficTool", "TRAFFIC_TOOL.OTHER");
        server.put("businessTripApplication", other);
        CcsqdDetailActivity otherDetail = openDetail(list, "CCSQ-OTHER", CcsqdDetailActivity.class);
        assertFalse(otherDetail.findViewById(R.id.img_accept).isShown());
    }
}
