/*
 * Checks that money is entered in 万元 and stored in yuan on two records: project investment and
 * company subsidies. Each amount is traced across the conversion. The seeded yuan value is shown
 * divided by 10,000 (or by 100,000,000 as 亿元), the edit field starts in 万元, and the saved value is
 * multiplied back. A field left untouched must keep its stored yuan value after the save.
 */
package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J18: the project investment and the entered company's subsidies, from the records grid; amounts edited in 10k yuan, saved in yuan. */
public class ProjectInvestmentActivityTest extends RecordScreenTest {

    @Test
    public void investmentShownEditedSavedAndShownAgain() throws Exception {
        JsonObject invest = new JsonObject();
        invest.addProperty("entId", ENT);
        invest.addProperty("name", "电子元件产线");
        invest.addProperty("totalInvest", "50000000");
        invest.addProperty("fiveTotalValue", "300000000");
        String id = server.put("enterprise.projectInvest", invest);
        ActivityController<ProjectInvestmentActivity> record = Robolectric.buildActivity(ProjectInvestmentActivity.class,
                openRecord("项目投资")).setup();
        TextView total = record.get().findViewById(R.id.project_invest);
        // 50000000 / 10,000 = 5000.0, shown as 5000.0万元.
        waitFor(() -> "5000.0万元".equals(total.getText().toString()));
        // 300000000 / 100,000,000 = 3.0, so this larger amount is shown in 亿元.
        assertEquals("3.0亿元", ((TextView) record.get().findViewById(R.id.project_five_total_value)).getText().toString());

        record.get().getRightTv().performClick();
        ProjectInvestmentModifyActivity modify = Robolectric.buildActivity(ProjectInvestmentModifyActivity.class,
                shadowOf(record.get()).getNextStartedActivity()).setup().get();
        EditText totalField = modify.findViewById(R.id.project_invest);
        // The edit field holds the amount in 万元 without the unit.
        assertEquals("5000.0", totalField.getText().toString());
        totalField.setText("6200");
        ((EditText) modify.findViewById(R.id.project_labor_demand)).setText("120人");
        modify.getRightTv().performClick();
        waitFor(modify::isFinishing);
        // 6200 × 10,000 = 62000000 yuan; the five-year value was not touched and comes back
        // unchanged.
        assertEquals("62000000", server.record(id).get("totalInvest").getAsString());
        assertEquals("300000000", server.record(id).get("fiveTotalValue").getAsString());

        record.pause().resume();
        waitFor(() -> "6200.0万元".equals(total.getText().toString()));
        assertEquals("120人", ((TextView) record.get().findViewById(R.id.project_labor_demand)).getText().toString());

        // The entered company's subsidies, none yet: the first limit typed in 10k yuan.
        ActivityController<CompanyEnterSubsidiesActivity> subsidies = Robolectric.buildActivity(
                CompanyEnterSubsidiesActivity.class, openRecord("企业补贴")).setup();
        // With no subsidy record, the first-limit label is still shown, which marks the empty
        // screen as loaded.
        waitFor(() -> shows(subsidies.get(), subsidies.get().getString(R.string.company_enter_subsidies_first_limit)));
        subsidies.get().getRightTv().performClick();
        ActivityController<CompanyEnterSubsidiesModifyActivity> subsidiesModifyScreen = Robolectric.buildActivity(CompanyEnterSubsidiesModifyActivity.class,
                shadowOf(subsidies.get()).getNextStartedActivity()).setup();
        CompanyEnterSubsidiesModifyActivity subsidiesModify = subsidiesModifyScreen.get();
        ((EditText) subsidiesModify.findViewById(R.id.edittext2)).setText("80");
        // An edit stays when the screen comes back from the background.
        subsidiesModifyScreen.pause().resume();
        subsidiesModify.getRightTv().performClick();
        waitFor(subsidiesModify::isFinishing);
        // 80 × 10,000 = 800000 yuan is saved as the first record's limit, so the typed value
        // survived the pause.
        assertEquals("800000", server.records("enterprise.subsidy").get(0).get("firstApplyLimit").getAsString());
        subsidies.pause().resume();
        // After the list screen resumes, the limit is shown back as 80.0万元.
        waitFor(() -> shows(subsidies.get(), "80.0万元"));
    }
}
