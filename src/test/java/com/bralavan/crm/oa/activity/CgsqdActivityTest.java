/*
 * Files a purchase request marked as outside the budget, with one item priced 1280.6 × 3, and
 * submits it. The stored record must have budget type EXTRA and the item's name. The detail screen
 * must show the unit price and the total, and the list row must show 超预算.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J33: purchase request: grid -> list -> add (one item, over budget) -> submit -> list -> detail. */
public class CgsqdActivityTest extends OaFormCase {

    @Test
    public void submittedPurchaseRequestIsStoredListedAndShown() throws Exception {
        ActivityController<CgsqdActivity> list = openList("采购申请单", CgsqdActivity.class);
        AddCgsqdActivity add = openAdd(list.get(), AddCgsqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        // Tapping the not-within option is what gives budgetType BUDGET_TYPE.EXTRA and the 超预算 tag
        // in the list row.
        add.findViewById(R.id.layout_not_within).performClick();
        add.findViewById(R.id.tv_next_step).performClick();
        shown(add);
        // The item fields are read from the first row of recy_project, after the next step and
        // shown.
        View item = ((RecyclerView) add.findViewById(R.id.recy_project)).getChildAt(0);
        ((TextView) item.findViewById(R.id.et_product_name)).setText("激光打印机");
        ((TextView) item.findViewById(R.id.et_product_specifications)).setText("A4黑白");
        ((TextView) item.findViewById(R.id.et_quantity)).setText("3");
        ((TextView) item.findViewById(R.id.et_unit)).setText("台");
        // A lone decimal point, as typed on the way to a price, counts as 0.
        ((TextView) item.findViewById(R.id.et_unit_price)).setText(".");
        ((TextView) item.findViewById(R.id.et_unit_price)).setText("1280.6");
        item.findViewById(R.id.layout_date).performClick();
        pick();
        submit(add);

        // The check reads the first record in the purchaseApplication table.
        JsonObject request = server.records("purchaseApplication").get(0);
        assertEquals("BUDGET_TYPE.EXTRA", request.get("budgetType").getAsString());
        assertEquals("激光打印机", request.getAsJsonArray("detailList").get(0).getAsJsonObject().get("commodityName").getAsString());
        CgsqdDetailActivity detail = openDetail(list, request.get("code").getAsString(), CgsqdDetailActivity.class);
        String shown = shown(detail);
        assertTrue(shown, shown.contains("园区发展有限公司") && shown.contains("激光打印机") && shown.contains("A4黑白") && shown.contains("1280.6")
                && shown.contains("3841.8")); // 3 x 1280.6, to cents
        assertTrue(rowOf(list.get(), request.get("code").getAsString()).contains("超预算"));
    }
}
