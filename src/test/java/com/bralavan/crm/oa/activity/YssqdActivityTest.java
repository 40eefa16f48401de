/*
 * Checks the budget form. The first page takes the company, the period text and a budget date, and
 * the second page holds budget lines, of which the first is filled in. The draft is saved and
 * opened again. The edit changes the line amount from 1200 to 1500 before submitting, and the
 * detail screen must show only the new amount.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J57: budget request: grid -> list -> add (period, one budget line) -> submit -> list -> detail. */
public class YssqdActivityTest extends OaFormCase {

    @Test
    public void submittedBudgetIsStoredListedAndShown() throws Exception {
        ActivityController<YssqdActivity> list = openList("预算申请单", YssqdActivity.class);
        AddYssqdActivity add = openAdd(list.get(), AddYssqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 0);
        type(add, R.id.et_budget_period, "2026年度");
        pick(add, R.id.layout_budget_date);
        // The budget date's year is set through confirmPicker after pick has opened the date
        // field.
        confirmPicker("year", Calendar.getInstance().get(Calendar.YEAR) + 1);
        add.findViewById(R.id.tv_next_step).performClick();
        RecyclerView lines = add.findViewById(R.id.recy_project);
        // The rows are read only after the RecyclerView has at least one child; before that,
        // getChildAt(0) returns null.
        waitFor(() -> lines.getChildCount() > 0);
        View line = lines.getChildAt(0);
        ((TextView) line.findViewById(R.id.et_project_name)).setText("办公耗材");
        ((TextView) line.findViewById(R.id.et_money)).setText("1200");
        line.findViewById(R.id.layout_project_type).performClick();
        chooseInDialog("办公费");
        line.findViewById(R.id.layout_date).performClick();
        confirmPicker();
        // Saved as a draft, then edited: the total follows the new amount.
        AddYssqdActivity edit = saveAndEdit(add, list, "budgetApplication", AddYssqdActivity.class);
        edit.findViewById(R.id.tv_next_step).performClick();
        shown(edit);
        ((TextView) ((RecyclerView) edit.findViewById(R.id.recy_project)).getChildAt(0).findViewById(R.id.et_money)).setText("1500");
        submit(edit);

        JsonObject budget = server.records("budgetApplication").get(0);
        // The stored line type is the dialog text 办公费 itself.
        assertEquals("办公费", budget.getAsJsonArray("detailList").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", budget.get("status").getAsString());
        YssqdDetailActivity detail = openDetail(list, budget.get("code").getAsString(), YssqdDetailActivity.class);
        // Amounts are expected with one decimal, so 1500 shows as 1500.0.
        waitFor(() -> shown(detail).contains("2026年度\n") && shown(detail).contains("办公耗材\n")
                && shown(detail).contains("办公费\n") && shown(detail).contains("1500.0\n") && !shown(detail).contains("1200.0\n"));
    }
}
