/*
 * Drives the ticket-change form through two drafts. A seeded trip with one flight is chosen from a
 * bottom sheet, and a refund is saved as a draft. The draft is reopened, switched to a change with
 * a new flight, saved and reopened again, then submitted. The test checks that each reopened form
 * keeps the reason, remark, trip code and new airports, and that the detail shows the old and new
 * flights. Lastly, a separately seeded withdrawn change is closed from its list row's menu, and
 * the status stored on the server is read back.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J44: ticket refund of a trip's flight: grid -> list -> add (trip from the bottom sheet) -> save -> edit -> change -> save -> edit -> submit -> list row -> detail. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class JpgqdActivityTest extends OaFormCase {

    @Test
    public void refundDraftOfTripFlightBecomesChangeStoredListedAndShown() throws Exception {
        // The trip's flight: its departure airport and remark must reappear later; users holds one
        // id followed by a comma.
        JsonObject flight = new JsonObject();
        flight.addProperty("departureAirport", "浦东机场");
        flight.addProperty("destinationAirport", "白云机场");
        flight.addProperty("departureDate", "1800000000000");
        flight.addProperty("arrivalDate", "1800007200000");
        flight.addProperty("users", "2001,");
        flight.addProperty("remark", "靠窗座位");
        JsonObject trip = new JsonObject();
        trip.addProperty("createdUserId", "2001");
        trip.addProperty("code", "BTA202612170001");
        trip.addProperty("companyCode", "BELONG_COMPANY.PARK");
        trip.addProperty("destination", "广州");
        trip.add("flightInfo", flight);
        // The returned trip id must come back as the change's objId.
        String tripId = server.put("businessTripApplication", trip);
        ActivityController<JpgqdActivity> list = openList("机票改签单", JpgqdActivity.class);
        AddJpgqdActivity add = openAdd(list.get(), AddJpgqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        settle();
        add.findViewById(R.id.layout_travel_application_form).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitFor(() -> tap(sheet.findViewById(R.id.recy_budget), "BTA202612170001"));
        sheet.findViewById(R.id.tv_confirm).performClick();
        // Step two holds the refund reason.
        add.findViewById(R.id.tv_next_step).performClick();
        type(add, R.id.et_reback_reason, "行程取消");
        // A refund draft, stored with no passengers, opens for edit with its reason and the flight's remark.
        AddJpgqdActivity edit = saveAndEdit(add, list, "changeFlightInfoApplication", AddJpgqdActivity.class);
        assertEquals("行程取消", ((TextView) edit.findViewById(R.id.et_reback_reason)).getText().toString());
        assertEquals("靠窗座位", ((TextView) edit.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("BTA202612170001", ((TextView) edit.findViewById(R.id.tv_travel_application_form)).getText().toString());
        edit.findViewById(R.id.tv_next_step).performClick();
        // Step 2 holds the reason; a refund hides the new flight's passengers.
        assertTrue(edit.findViewById(R.id.et_reback_reason).isShown() && !edit.findViewById(R.id.tv_choose_passenger).isShown());
        // Made a change with a new flight and a remark, the draft opens again with both shown.
        edit.findViewById(R.id.layout_not_accept).performClick();
        // The passenger field, hidden for a refund, is used only after the switch to a change.
        edit.findViewById(R.id.layout_choose_passenger).performClick();
        chooseInDialog("张三");
        type(edit, R.id.et_departure_airport, "虹桥机场");
        type(edit, R.id.et_arrival_airport, "宝安机场");
        // The two time pickers are given no values, so the flight times are left at what the
        // pickers offer.
        pick(edit, R.id.layout_departure_time);
        pick(edit, R.id.layout_arrival_time);
        type(edit, R.id.et_remark, "改乘晚班");
        // The change is saved and reopened a second time, and its step two must show the new
        // remark and departure airport.
        AddJpgqdActivity change = saveAndEdit(edit, list, "changeFlightInfoApplication", AddJpgqdActivity.class);
        change.findViewById(R.id.tv_next_step).performClick();
        assertEquals("改乘晚班", ((TextView) change.findViewById(R.id.et_remark)).getText().toString());
        assertTrue(change.findViewById(R.id.et_departure_airport).isShown());
        assertEquals("虹桥机场", ((TextView) change.findViewById(R.id.et_departure_airport)).getText().toString());
        submit(change);

        // Read before the withdrawn change below is seeded, so record 0 is the submitted change.
        JsonObject stored = server.records("changeFlightInfoApplication").get(0);
        assertEquals(tripId, stored.get("objId").getAsString());
        JpgqdDetailActivity detail = openDetail(list, "行程取消", JpgqdDetailActivity.class);
        String shown = shown(detail);
        // The detail must show the trip's departure airport next to the new arrival airport, the
        // change label, the reason, the passenger name followed by a space and a newline, and an
        // attachment section reading 暂无附件.
        assertTrue(shown, shown.contains(stored.get("code").getAsString()) && shown.contains("BTA202612170001") && shown.contains("浦东机场") && shown.contains("改签") && shown.contains("宝安机场") && shown.contains("行程取消")
                && shown.contains("张三 \n") && shown.contains("附件\n暂无附件\n"));
        // A second change, already withdrawn, with its own reason so that its list row can be
        // found by that text.
        JsonObject withdrawn = new JsonObject();
        withdrawn.addProperty("createdUserId", "2001");
        withdrawn.addProperty("code", "CFA202612170001");
        withdrawn.addProperty("changeReason", "改乘高铁");
        withdrawn.addProperty("status", "APPLICATION_STATUS.WITHDREW");
        withdrawn.addProperty("createdDate", 1800000000000L);
        String withdrawnId = server.put("changeFlightInfoApplication", withdrawn);

        // A withdrawn change is closed from its row's 更多 menu.
        more(list, "改乘高铁", "关闭");
        // waitFor ends once the close request for that id has reached the server; the record's
        // status is read only after that.
        waitFor(() -> server.lastRequest("changeFlightInfoApplication/close/" + withdrawnId) != null);
        assertEquals("APPLICATION_STATUS.CLOSED", server.record(withdrawnId).get("status").getAsString());
    }
}
