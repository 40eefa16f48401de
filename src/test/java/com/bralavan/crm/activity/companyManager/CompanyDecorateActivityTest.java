/*
 * Uses RecordScreenTest to open two record screens for customer ENT, the decoration batches and
 * the trial production. On the decoration screen it checks the display of a seeded batch and adds
 * a second one. On the trial screen it edits the headcount and floor area, with a pause and resume
 * in between. Values typed in units of ten thousand are checked as the raw numbers stored on the
 * server.
 */
package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J20: decoration batches and trial production, from the records grid; a batch added, production edited. */
public class CompanyDecorateActivityTest extends RecordScreenTest {

    @Test
    public void batchesShownNewBatchSavedAndShown() throws Exception {
        JsonObject first = new JsonObject();
        first.addProperty("entId", ENT);
        first.addProperty("number", "1");
        first.addProperty("deliveryFloor", "20000");
        first.addProperty("deliveryDate", "1704067200000");
        // A floor value of 20000 is shown as 2.0 of the ten-thousand unit: 20000 / 10000 = 2.0.
        server.put("enterprise.decorate", first);
        ActivityController<CompanyDecorateActivity> record = Robolectric.buildActivity(CompanyDecorateActivity.class,
                openRecord("企业装修")).setup();
        waitFor(() -> shows(record.get(), "第1批交付生产厂房") && shows(record.get(), "2.0万元"));

        record.get().getRightTv().performClick();
        CompanyDecorateModifyActivity modify = Robolectric.buildActivity(CompanyDecorateModifyActivity.class,
                shadowOf(record.get()).getNextStartedActivity()).setup().get();
        // With one batch stored, the form labels the next period as 2.
        assertEquals(true, shows(modify, "第2期交付厂房(万元)"));
        ((EditText) modify.findViewById(R.id.edittext2)).setText("3.5");
        ((EditText) modify.findViewById(R.id.edittext3)).setText("1");
        modify.getRightTv().performClick();
        waitFor(modify::isFinishing);
        JsonObject added = server.records("enterprise.decorate").get(1);
        assertEquals(ENT, added.get("entId").getAsString());
        // 3.5 typed in the ten-thousand unit is stored as 3.5 × 10000 = 35000, and the batch
        // number becomes the count plus one, which is 2.
        assertEquals("35000", added.get("deliveryFloor").getAsString());
        assertEquals("2", added.get("number").getAsString());

        // The record screen reloads on resume and shows the second batch.
        record.pause().resume();
        waitFor(() -> shows(record.get(), "第2批交付生产厂房") && shows(record.get(), "3.5万元"));

        // Trial production: headcount and floor area edited.
        JsonObject trial = new JsonObject();
        trial.addProperty("entId", ENT);
        trial.addProperty("laborer", "80");
        String id = server.put("enterprise.testProduct", trial);
        ActivityController<TrialProductionActivity> production = Robolectric.buildActivity(TrialProductionActivity.class,
                openRecord("企业试产")).setup();
        waitFor(() -> shows(production.get(), "80人"));
        production.get().getRightTv().performClick();
        ActivityController<TrailProductionModifyActivity> productionModifyScreen = Robolectric.buildActivity(TrailProductionModifyActivity.class,
                shadowOf(production.get()).getNextStartedActivity()).setup();
        TrailProductionModifyActivity productionModify = productionModifyScreen.get();
        EditText laborer = productionModify.findViewById(R.id.edittext1);
        // The edit form is prefilled from the stored record's headcount.
        assertEquals("80", laborer.getText().toString());
        laborer.setText("150");
        // An edit stays when the screen comes back from the background.
        productionModifyScreen.pause().resume();
        ((EditText) productionModify.findViewById(R.id.edittext3)).setText("20000");
        productionModify.getRightTv().performClick();
        waitFor(productionModify::isFinishing);
        // The edit updates the seeded trial record by its id instead of adding another.
        assertEquals("150", server.record(id).get("laborer").getAsString());
        production.pause().resume();
        // A floor area of 20000 shows as 2.0 of the ten-thousand square-metre unit.
        waitFor(() -> shows(production.get(), "150人") && shows(production.get(), "2.0万㎡"));
    }
}
