/*
 * Walks a trip reimbursement from the office grid to its list, then through the two-page add
 * screen, and finally to its detail view. It seeds an archived trip request and a budget with one
 * line. On the first page it picks company, budget line, trip, dates and traveler. On the second
 * page it fills one hotel cost row, then saves a draft, edits it and submits. It then checks the
 * stored claim's links and the detail text.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J29: trip claim on an earlier trip request, one cost line: grid -> list -> add -> submit -> list -> detail. */
public class CcbxdActivityTest extends OaFormCase {

    @Test
    public void submittedTripClaimIsStoredListedAndShown() throws Exception {
        // put returns the stored record's id, and the submitted claim's objId must equal it.
        String trip = server.put("businessTripApplication", JsonParser.parseString("{\"code\":\"BTA202401080001\",\"companyCode\":\"BELONG_COMPANY.PARK\","
                + "\"destination\":\"上海\",\"purpose\":\"参加招商推介会\",\"startDate\":1704672000000,\"endDate\":1704844800000,"
                + "\"status\":\"APPLICATION_STATUS.ARCHIVED\",\"createdUserId\":\"2001\"}").getAsJsonObject());
        // The budget's single detail line, B1 named 推介会差旅, is the one chooseInDialog picks below
        // and that the detail must show.
        server.put("budgetApplication", JsonParser.parseString("{\"code\":\"BA2026001\",\"companyCode\":\"BELONG_COMPANY.PARK\",\"createdUserName\":\"李四\","
                + "\"status\":\"APPLICATION_STATUS.ARCHIVED\",\"detailList\":[{\"id\":\"B1\",\"name\":\"推介会差旅\",\"amount\":\"5000\"}]}").getAsJsonObject());
        ActivityController<CcbxdActivity> list = openList("出差报销单", CcbxdActivity.class);
        AddCcbxdActivity add = openAdd(list.get(), AddCcbxdActivity.class);
        // Index 0 is the first option of the options1 wheel.
        pick(add, R.id.layout_belong_company, "options1", 0);
        add.findViewById(R.id.layout_in).performClick();
        settle();
        add.findViewById(R.id.layout_budget_project).performClick();
        chooseInDialog("推介会差旅");
        add.findViewById(R.id.layout_form).performClick();
        chooseInDialog("BTA202401080001");
        pick(add, R.id.layout_trip_begin_date);
        pick(add, R.id.layout_trip_end_date);
        add.findViewById(R.id.layout_traveler).performClick();
        chooseInDialog("张三");

        // The next step opens the cost page; the first row of recy_project is read after shown
        // lays the page out.
        add.findViewById(R.id.tv_next_step).performClick();
        shown(add);
        View cost = ((RecyclerView) add.findViewById(R.id.recy_project)).getChildAt(0);
        cost.findViewById(R.id.layout_cost_type).performClick();
        // Index 1 on the cost-type wheel is stored as BUSINESS_TRIP_COST_TYPE.HOTEL and shown as
        // 住宿费.
        pick("options1", 1);
        ((TextView) cost.findViewById(R.id.et_cost_name)).setText("推介会酒店");
        cost.findViewById(R.id.layout_begin_date).performClick();
        pick();
        cost.findViewById(R.id.layout_end_date).performClick();
        pick();
        ((TextView) cost.findViewById(R.id.et_actual_cost)).setText("450");
        // Saved as a draft first, then edited and sent.
        submit(saveAndEdit(add, list, "businessTripReimburseApplication", AddCcbxdActivity.class));

        // The check reads the first record in the reimbursement table.
        JsonObject claim = server.records("businessTripReimburseApplication").get(0);
        assertEquals(trip, claim.get("objId").getAsString());
        assertEquals("BUSINESS_TRIP_COST_TYPE.HOTEL", claim.getAsJsonArray("reimburseDetails").get(0).getAsJsonObject().get("costType").getAsString());
        CcbxdDetailActivity detail = openDetail(list, claim.get("code").getAsString(), CcbxdDetailActivity.class);
        String shown = shown(detail);
        // The traveler is shown with a trailing comma, as in 张三, which is why that is the text
        // checked.
        assertTrue(shown, shown.contains("BTA202401080001") && shown.contains("参加招商推介会") && shown.contains("张三,")
                && shown.contains("推介会酒店") && shown.contains("住宿费")
                && shown.contains("推介会差旅"));
    }
}
