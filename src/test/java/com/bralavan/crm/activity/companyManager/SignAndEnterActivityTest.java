/*
 * Covers three records reached from the signed customer's grid. The entry record is edited and
 * saved, the supplementary-agreement popup reads the seeded decoration record, and the
 * signed-not-entered record is edited in place. The entry and decoration records are seeded before
 * the grid opens; the signed record is seeded later, just before its screen opens. The entry edit
 * screen is paused and resumed before saving, to check that typed text survives.
 */
package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J19: signing and entry, from the records grid, edited and saved; the supplementary agreement; signed, not entered. */
public class SignAndEnterActivityTest extends RecordScreenTest {

    @Test
    public void entryShownEditedSavedAndShownAgain() throws Exception {
        JsonObject settled = new JsonObject();
        settled.addProperty("entId", ENT);
        settled.addProperty("parkName", "北区产业园");
        settled.addProperty("projectDepart", "项目一部");
        settled.addProperty("projectManager", "李四");
        settled.addProperty("inDate", "1704067200000");
        settled.addProperty("inBuild", "A栋");
        settled.addProperty("projectType", "新建");
        settled.addProperty("projectStatus", "在建");
        // Its id is kept so the saved building can be read back after the edit.
        String id = server.put("enterprise.settledInfo", settled);
        JsonObject decorate = new JsonObject();
        decorate.addProperty("entId", ENT);
        decorate.addProperty("finishDecoDate", 1717243200000L);
        server.put("enterprise.decorate", decorate);
        ActivityController<SignAndEnterActivity> record = Robolectric.buildActivity(SignAndEnterActivity.class,
                openRecord("签约入驻")).setup();
        TextView build = record.get().findViewById(R.id.textview5);
        // The building text appearing marks the record as loaded.
        waitFor(() -> "A栋".equals(build.getText().toString()));
        assertEquals("北区产业园", ((TextView) record.get().findViewById(R.id.textview1)).getText().toString());

        record.get().getRightTv().performClick();
        ActivityController<SignAndEnterModifyActivity> modifyScreen = Robolectric.buildActivity(SignAndEnterModifyActivity.class,
                shadowOf(record.get()).getNextStartedActivity()).setup();
        SignAndEnterModifyActivity modify = modifyScreen.get();
        EditText inBuild = modify.findViewById(R.id.edittext5);
        // The edit screen starts filled with the stored values.
        assertEquals("A栋", inBuild.getText().toString());
        inBuild.setText("B栋");
        // An edit stays when the screen comes back from the background.
        modifyScreen.pause().resume();
        modify.getRightTv().performClick();
        waitFor(modify::isFinishing);
        // The saved record holds the value typed before the pause, not one reloaded on resume.
        assertEquals("B栋", server.record(id).get("inBuild").getAsString());

        record.pause().resume();
        waitFor(() -> "B栋".equals(build.getText().toString()));

        // The supplementary agreement, from the project-progress icon of the customer detail.
        detail.findViewById(R.id.img).performClick();
        View agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The seeded decoration record shows up as the decoration entry, with its finish timestamp
        // formatted as a date.
        waitFor(() -> shows(agreement, "装修") && shows(agreement, "2024-06-01"));
        // The popup's list holds seven entries.
        assertEquals(7, ((RecyclerView) agreement.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // At least one entry shows the not-agreed text.
        assertTrue(shows(agreement, "未约定"));

        // Signed but not entered: edited in place and saved.
        JsonObject signedInfo = new JsonObject();
        signedInfo.addProperty("entId", ENT);
        signedInfo.addProperty("projectName", "电子元件一期");
        server.put("enterprise.signedInfo", signedInfo);
        SignNotEnterActivity signed = Robolectric.buildActivity(SignNotEnterActivity.class, openRecord("签约情况")).setup().get();
        // The edit field itself shows the seeded project name, because this record is edited in
        // place rather than on a separate screen.
        waitFor(() -> shows(signed.findViewById(R.id.edittext1), "电子元件一期"));
        ((EditText) signed.findViewById(R.id.edittext1)).setText("电子元件二期");
        signed.getRightTv().performClick();
        // Saving closes the screen.
        waitFor(signed::isFinishing);
        assertEquals("电子元件二期", server.records("enterprise.signedInfo").get(0).get("projectName").getAsString());
        // A freshly built screen shows the saved name loaded from the server.
        SignNotEnterActivity again = Robolectric.buildActivity(SignNotEnterActivity.class, openRecord("签约情况")).setup().get();
        waitFor(() -> shows(again.findViewById(R.id.edittext1), "电子元件二期"));
    }
}
