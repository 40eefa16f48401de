/*
 * Checks the contacts tab. It seeds two users, one with a phone number and one without, opens the
 * tab and waits for the names in pinyin order. It then searches and calls a user, checks that a
 * user without a number starts no call, denies the call permission and checks that a request is
 * made instead of a call, and finally cancels the search to bring back the full list.
 */
package com.bralavan.crm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J07: the contacts tab lists the users in pinyin order, searches them, and calls one. */
@Config(qualifiers = "h2000dp") // a screen tall enough for every row
public class ContactFragmentTest extends AppTest {

    @Test
    public void contactsSortedSearchedAndCalledOnlyWithNumberAndPermission() throws Exception {
        JsonObject wang = new JsonObject();
        wang.addProperty("userId", "2003");
        wang.addProperty("realName", "王五");
        wang.addProperty("phone", "13800000003");
        wang.addProperty("firstLetter", "W");
        // This user gets a phone number and firstLetter W, placing him between Q and Z.
        server.put("users", wang);
        JsonObject qian = new JsonObject();
        qian.addProperty("userId", "2004");
        qian.addProperty("realName", "钱七");
        qian.addProperty("firstLetter", "Q");
        // This user has no phone, for the no-call case below.
        server.put("users", qian);

        final MainActivity main = mainActivity();
        main.findViewById(R.id.layout_contact).performClick();
        waitFor(() -> true);
        final RecyclerView list = main.findViewById(R.id.recy_contact);
        EditText search = main.findViewById(R.id.et_search_key);
        // The order follows firstLetter: L, Q, W and Z; the 李四 and 张三 rows come from users the
        // server already holds.
        waitFor(() -> "李四 钱七 王五 张三".equals(names(list)));

        search.setText("李");
        waitFor(() -> "李四".equals(names(list)));
        assertTrue(tap(list, "李四"));
        // Tapping a contact asks for confirmation before any call is made.
        waitFor(() -> tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is 李四's, held by the server's own users.
        assertEquals("tel:13800000002", call.getDataString());

        // No number: no call.
        search.setText("钱");
        waitFor(() -> "钱七".equals(names(list)));
        assertTrue(tap(list, "钱七"));
        waitFor(() -> tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // With no number, confirming starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Without the permission the app asks for it and dials nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        search.setText("李");
        waitFor(() -> "李四".equals(names(list)));
        assertTrue(tap(list, "李四"));
        waitFor(() -> tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The permission request shows up as a started activity with this action, and the second
        // read proves no call intent follows it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The requested permission is checked as well, so a request for some other permission
        // would fail here.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // 取消 drops the search: the whole list again.
        assertTrue(tap((View) search.getParent(), "取消"));
        // Cancelling clears the filter and brings back all four names in their order.
        waitFor(() -> "李四 钱七 王五 张三".equals(names(list)));
    }

    /** The names the list shows, top to bottom. */
    private static String names(RecyclerView list) {
        // Only children currently laid out are read, which is why the screen is configured tall
        // enough for every row.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Names are joined with single spaces, with none before the first, to match the
            // expected strings exactly.
            s.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText());
        }
        return s.toString();
    }
}
