/*
 * Fills the add-customer form, picks a photo from a faked gallery result, and submits twice. The
 * first submit uses a credit code with a bad check character and is refused with a toast; the
 * second uses a valid lower-case code. It checks the saved record and the reloaded list. A second
 * add screen then verifies the same code and must be told who holds it.
 */
package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J12: a new customer with a valid credit code is posted and listed; an invalid code is refused; checked again, the code
 * is named as taken, with the customer's source, consultant and creator. */
public class AddCompanyActivityTest extends AppTest {

    @Test
    public void validCustomerIsSavedAndListedInvalidCodeRefused() throws Exception {
        MainActivity main = mainActivity();
        ActivityController<CompanyManagerActivity> list = Robolectric.buildActivity(CompanyManagerActivity.class,
                new Intent(main, CompanyManagerActivity.class)).setup();
        // The list screen caches the customer sources that the add screen offers.
        waitFor(() -> !SharedPreferenceUtil.getInstance().getParam("customerSource", 1, "").equals(""));
        list.get().findViewById(R.id.add).performClick();
        final AddCompanyActivity add = Robolectric.buildActivity(AddCompanyActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();

        type(add, R.id.edittext1, "海川新材料有限公司");
        // Each picker gets its second choice; the levelCode asserted after saving comes from these
        // picks.
        int[] pickers = {R.id.edittext2, R.id.edittext3, R.id.edittext6, R.id.edittext18};
        for (int id : pickers) {
            add.findViewById(id).performClick();
            pick("options1", 1);
        }
        add.findViewById(R.id.edittext7).performClick();
        pick("year", 2020, "month", 5, "day", 18);
        // This code has a bad final check character, so the submit below is refused locally, with
        // no request made.
        type(add, R.id.edittext4, "91330106MA2GL0QR1X");
        type(add, R.id.edittext5, "孙八");
        type(add, R.id.edittext8, "300");
        type(add, R.id.edittext9, "新材料研发");
        type(add, R.id.edittext12, "东区产业园1号");
        type(add, R.id.edittext15, "周九");
        type(add, R.id.edittext16, "总经理");
        type(add, R.id.edittext17, "13900000009");
        // A group photo, taken from the gallery.
        RecyclerView photos = add.findViewById(R.id.recycler1);
        // The first cell of the photo grid opens the source dialog, which offers the gallery
        // choice.
        photos.getChildAt(0).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选取");
        ShadowActivity.IntentForResult chooser = shadowOf(add).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Only a file behind the returned Uri is needed, so three bytes are enough content.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The gallery result is fed back by hand as a file Uri, as the chooser started for a
        // result would return it.
        shadowOf(add).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        add.getRightTv().performClick();
        assertEquals("不是有效的统一社会信用编码", toastText());
        // The screen stays open, keeping the typed fields for the corrected retry.
        assertFalse(add.isFinishing());

        // Lower-case letters with a correct check character are accepted and saved upper-cased, as
        // the creditCode assertion shows.
        type(add, R.id.edittext4, "91330106ma2gl0qr1q");
        add.getRightTv().performClick();
        waitFor(add::isFinishing);
        List<JsonObject> saved = server.records("enterprise");
        // The data file already holds customers, so the new one is taken as the last stored
        // record.
        JsonObject customer = saved.get(saved.size() - 1);
        assertEquals("海川新材料有限公司", customer.get("name").getAsString());
        assertEquals("91330106MA2GL0QR1Q", customer.get("creditCode").getAsString());
        assertEquals("ENT_LEVEL.B", customer.get("levelCode").getAsString());
        assertEquals(1, customer.getAsJsonArray("entPhotoWithLeadFiles").size());

        // Pausing and resuming makes the list reload; it holds two rows, the data file's customer
        // and the new one, with the new one on top.
        list.pause().resume();
        final ListView rows = list.get().findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("海川新材料有限公司",
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.company_name)).getText().toString());

        list.get().findViewById(R.id.add).performClick();
        AddCompanyActivity again = Robolectric.buildActivity(AddCompanyActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        type(again, R.id.edittext4, "91330106MA2GL0QR1Q");
        again.findViewById(R.id.tv_verify).performClick();
        // Verifying a code that is already taken shows its source, consultant and creator, as one
        // block of text in a dialog.
        waitFor(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "信息来源：中介推荐\n招商顾问：张三\n创建人：张三"));
    }

    /**
     * Walks the view tree depth-first and returns true when any TextView, EditText included,
     * contains the text. A view that is neither a TextView nor a group yields false.
     */
    private static boolean shown(View v, String text) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().contains(text);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shown(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
