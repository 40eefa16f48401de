/*
 * Opens customer 3001's detail and its base information, then edits the link man and adds a lead
 * photo through a faked gallery result. It checks the server record and the reloaded screen. It
 * then saves a patent note through detail information and confirms that a fresh screen reloads it
 * into an editable field.
 */
package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J14: base information shows the record, a modification saved reaches the server and shows again; so does detail information. */
public class BaseInformationActivityTest extends AppTest {

    @Test
    public void savedModificationsReachServerAndShowAgain() throws Exception {
        MainActivity main = mainActivity();
        // The customer id travels as the entId extra; the screen loads that record by itself.
        final CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent(main, CustomerDetailActivity.class).putExtra("entId", "3001")).setup().get();
        waitFor(() -> "星河精密制造有限公司".equals(((TextView) detail.findViewById(R.id.company_name)).getText().toString()));
        // The function grid stays hidden until the detail section is expanded.
        detail.findViewById(R.id.layout_detail).performClick();
        waitFor(() -> tap(detail.findViewById(R.id.recy_zhaoshang), "基本信息"));
        ActivityController<BaseInformationActivity> base = Robolectric.buildActivity(BaseInformationActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        final TextView linkMan = base.get().findViewById(R.id.textview15);
        waitFor(() -> "赵六".equals(linkMan.getText().toString()));
        assertEquals("91110000MA01A0001L", ((TextView) base.get().findViewById(R.id.textview3)).getText().toString());

        // The right title button opens the modify screen with the current record.
        base.get().getRightTv().performClick();
        BaseInformationModifyActivity modify = Robolectric.buildActivity(BaseInformationModifyActivity.class,
                shadowOf(base.get()).getNextStartedActivity()).setup().get();
        ((EditText) modify.findViewById(R.id.edittext12)).setText("钱十");
        ((RecyclerView) modify.findViewById(R.id.recycler1)).getChildAt(0).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选取");
        ShadowActivity.IntentForResult chooser = shadowOf(modify).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lead.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(modify).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        modify.getRightTv().performClick();
        waitFor(modify::isFinishing);
        // The modification updates customer 3001 in place rather than creating a new record.
        JsonObject saved = server.record("3001");
        assertEquals("钱十", saved.get("linkMan").getAsString());
        // The nature the user did not touch stays the record's own, not the list's first.
        assertEquals("ENT_NATURE.PRIVATE", saved.get("natureCode").getAsString());
        // The uploaded photo is kept under the picked file's name.
        assertEquals("lead.png", saved.getAsJsonArray("entPhotoWithLeadFiles").get(0).getAsJsonObject().get("name").getAsString());
        // Pause and resume reload base information, showing the new link man and exactly one
        // photo.
        base.pause().resume();
        waitFor(() -> "钱十".equals(linkMan.getText().toString()));
        assertEquals(1, ((RecyclerView) base.get().findViewById(R.id.recycler1)).getAdapter().getItemCount());

        waitFor(() -> tap(detail.findViewById(R.id.recy_zhaoshang), "详细信息"));
        Intent open = shadowOf(detail).getNextStartedActivity();
        DetailInformationActivity extra = Robolectric.buildActivity(DetailInformationActivity.class, open).setup().get();
        // The screen's request for extra info must have been made before the field is typed into.
        waitFor(() -> server.lastRequest("extraInfo/3001") != null);
        ((EditText) extra.findViewById(R.id.edittext1)).setText("发明专利3项");
        extra.getRightTv().performClick();
        waitFor(extra::isFinishing);
        // The saved patent lands in the extra-info collection as its first record.
        assertEquals("发明专利3项", server.records("enterprise.extraInfo").get(0).get("patent").getAsString());
        // A second screen built from the same intent must show the saved value in an editable
        // field.
        final EditText patent = Robolectric.buildActivity(DetailInformationActivity.class, open).setup().get().findViewById(R.id.edittext1);
        waitFor(() -> "发明专利3项".equals(patent.getText().toString()));
        assertTrue(patent.isEnabled());
    }
}
