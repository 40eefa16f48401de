/*
 * Checks a visit sign-in against a seeded customer. It stores a customer and another user's visit
 * record on the server, feeds a GPS fix to the location service, then goes from the office grid
 * through the sign-in records to the map screen. There it picks the customer in the chooser, hands
 * the choice back, and signs in. The test then checks the posted coordinates, customer id, address
 * and deviation, confirms the dialog, and checks the reloaded list row and the detail screen for
 * that visit.
 */
package com.bralavan.crm.activity.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.view.CustomDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J23: a visit signed in at the device's location for a chosen customer is posted with its coordinates and listed. */
@Config(qualifiers = "h4000dp")
public class SignMapActivityTest extends AppTest {

    @Test
    public void signInAtLocationIsPostedAndListed() throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("name", "南山软件园");
        customer.addProperty("busiAddress", "深圳市南海大道3688号");
        customer.addProperty("isSeas", false);
        String customerId = server.put("enterprise", customer);
        JsonObject others = new JsonObject(); // another user's visit: not in "my" list
        others.addProperty("createdUserId", "2002");
        others.addProperty("enterprise", "远航商贸有限公司");
        server.put("visitRecord", others);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5334);
        here.setLongitude(113.9368);
        here.setTime(System.currentTimeMillis());
        // The fix goes through the shadow LocationManager, so the sign screen can receive this
        // position without a device; its time is current so the fix is recent.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        final MainActivity main = mainActivity();
        waitFor(() -> FunctionManager.isHavePermission("FN1049")); // the grid shows what the user may open
        main.findViewById(R.id.layout_office).performClick();
        // tap is retried until the grid has rendered the visit clock entry, which appears only
        // once permissions are loaded.
        waitFor(() -> tap(main.getWindow().getDecorView(), main.getString(R.string.visit_clock)));
        ActivityController<SignInRecordActivity> records = Robolectric.buildActivity(SignInRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        records.get().findViewById(R.id.sign).performClick();
        final SignMapActivity sign = Robolectric.buildActivity(SignMapActivity.class,
                shadowOf(records.get()).getNextStartedActivity()).setup().get();

        sign.findViewById(R.id.layout_company_choose).performClick();
        // The company chooser is started for a result; the captured intent is needed again to
        // route the result back to the sign screen.
        ShadowActivity.IntentForResult choose = shadowOf(sign).getNextStartedActivityForResult();
        // The chooser is built from that same intent, so it runs in the mode the sign screen asked
        // for.
        final ChooseCompanyActivity companies = Robolectric.buildActivity(ChooseCompanyActivity.class, choose.intent).setup().get();
        waitFor(() -> tap(companies.findViewById(R.id.list), "南山软件园"));
        // Activities built separately by Robolectric are not linked, so the chooser's result code
        // and intent are delivered to the sign screen by hand.
        shadowOf(sign).receiveResult(choose.intent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        final TextView deviation = sign.findViewById(R.id.deviation);
        // The deviation text fills in only after both the customer and the location are known,
        // which marks the screen as ready to sign.
        waitFor(() -> deviation.getText().length() > 0);
        assertEquals("南山软件园", ((TextView) sign.findViewById(R.id.visit_company)).getText().toString());

        sign.findViewById(R.id.layout_sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        // Index 0 is the other user's visit seeded at the start, so the new sign-in is the second
        // visitRecord.
        JsonObject visit = server.records("visitRecord").get(1);
        assertEquals("22.5334", visit.get("latitude").getAsString());
        assertEquals("113.9368", visit.get("longitude").getAsString());
        assertEquals(customerId, visit.get("enterpriseId").getAsString());
        assertEquals("深圳市南山区深圳大学", visit.get("singAddress").getAsString());
        // Only an upper bound is checked, so the exact distance reported need not be pinned down.
        assertTrue(Double.parseDouble(visit.get("deviation").getAsString()) < 500);
        // Confirming the dialog is what finishes the sign screen.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sign.getString(R.string.confirm));
        assertTrue(sign.isFinishing());

        // Pausing and resuming the records screen makes it reload; one row remains because the
        // seeded visit belongs to another user.
        records.pause().resume();
        final ListView list = records.get().findViewById(R.id.list_sign_record);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("客户: 南山软件园", ((TextView) list.getChildAt(0).findViewById(R.id.company_name)).getText().toString());
        assertEquals("签到位置: 深圳市南山区深圳大学", ((TextView) list.getChildAt(0).findViewById(R.id.sign_location)).getText().toString());
        // performItemClick at position 0 opens the detail for that row, read below from the next
        // started intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        SignDetailActivity detail = Robolectric.buildActivity(SignDetailActivity.class,
                shadowOf(records.get()).getNextStartedActivity()).setup().get();
        // The detail shows the busiAddress seeded for the customer, not the sign-in address.
        assertEquals("客户地址： 深圳市南海大道3688号", ((TextView) detail.findViewById(R.id.adress)).getText().toString());
    }
}
