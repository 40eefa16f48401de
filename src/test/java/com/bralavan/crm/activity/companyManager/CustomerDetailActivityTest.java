/*
 * Walks a customer from the company list to its detail screen: name and status, one seeded
 * follow-up with a picture, the picture viewer, the six-entry records grid, and finally a comment
 * that fails once the server is gone. The follow-up and its picture file are seeded before the
 * list opens under objId 3001, and the detail list must show it, so that id must belong to the
 * clicked customer. The test calls layout() with fixed bounds so that list rows exist as children
 * before they are read. The network failure comes last because it stops the server for the rest of
 * the test.
 */
package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J13: a customer clicked in the list opens its detail: name, follow-ups (with their pictures) and the records grid. */
public class CustomerDetailActivityTest extends AppTest {

    @Test
    public void clickedCustomerShowsNameFollowUpsAndRecordsGrid() throws Exception {
        JsonArray pictures = new JsonArray();
        // putFile returns a JSON object describing the stored file; its id is later compared with
        // the id the picture viewer is opened with.
        pictures.add(server.putFile("site.png", new byte[]{1, 2, 3}));
        JsonObject follow = new JsonObject();
        follow.addProperty("objId", "3001");
        follow.addProperty("followType", "上门拜访");
        follow.addProperty("recordDetail", "看了二号厂房");
        follow.add("pictureFiles", pictures);
        follow.add("fileFiles", new JsonArray());
        server.put("enterprise.followRecord", follow);

        MainActivity main = mainActivity();
        CompanyManagerActivity list = Robolectric.buildActivity(CompanyManagerActivity.class,
                new Intent(main, CompanyManagerActivity.class)).setup().get();
        final ListView rows = list.findViewById(R.id.list);
        // The tap is retried until the list has loaded a row with this name and the click lands.
        waitFor(() -> tap(rows, "星河精密制造有限公司"));
        final CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        final TextView name = detail.findViewById(R.id.company_name);
        waitFor(() -> "星河精密制造有限公司".equals(name.getText().toString()));
        assertEquals("意向洽谈", ((TextView) detail.findViewById(R.id.status)).getText().toString());

        final ListView follows = detail.findViewById(R.id.follow_record_list);
        waitFor(() -> follows.getAdapter().getCount() == 1);
        // Fixed bounds make the list create its row views, so getChildAt(0) is not null.
        follows.layout(0, 0, 480, 4000);
        assertEquals("看了二号厂房", ((TextView) follows.getChildAt(0).findViewById(R.id.record)).getText().toString());
        RecyclerView picture = follows.getChildAt(0).findViewById(R.id.recy_picture);
        picture.layout(0, 0, 480, 200);
        // Clicking the first picture starts the viewer with the file's id as an extra.
        picture.getChildAt(0).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(pictures.get(0).getAsJsonObject().get("id").getAsString(), open.getStringExtra("id"));
        ActivityController<ShowPictureActivity> pictureScreen = Robolectric.buildActivity(ShowPictureActivity.class, open).setup();
        final ShowPictureActivity shown = pictureScreen.get();
        final ImageView image = shown.findViewById(R.id.picture);
        waitFor(() -> image.getDrawable() != null);
        // Back from a pause (a call, another app), the picture can still be drawn.
        pictureScreen.pause().resume();
        // The bitmap must survive the pause and resume, because a recycled bitmap could no longer
        // be drawn.
        assertFalse(((BitmapDrawable) image.getDrawable()).getBitmap().isRecycled());
        image.performClick();
        // A tap on the picture closes the viewer.
        assertTrue(shown.isFinishing());

        // The records grid exists only after this click, so the test waits for the view before
        // reading it.
        detail.findViewById(R.id.layout_detail).performClick();
        waitFor(() -> detail.findViewById(R.id.recy_zhaoshang) != null);
        final RecyclerView grid = detail.findViewById(R.id.recy_zhaoshang);
        // Six entries are expected, and their labels are read in display order.
        waitFor(() -> grid.getChildCount() == 6);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            entries.add(((TextView) grid.getChildAt(i).findViewById(R.id.recycler_tv)).getText().toString());
        }
        assertEquals("[基本信息, 详细信息, 项目投资, 项目补贴, 企业尽调, 项目建议书]", entries.toString());

        // A comment posted when the network is gone is taken off the follow-up again, and the user is told.
        String port = System.getProperty("https.proxyPort");
        server.stop();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        follows.getChildAt(0).findViewById(R.id.comments).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.comment_content)).setText("下周带方案再去");
        comment.findViewById(R.id.publish).performClick();
        // The failure toast signals that the request has finished.
        waitFor(() -> "评论失败！".equals(ShadowToast.getTextOfLatestToast()));
        follows.layout(0, 0, 480, 4000);
        // Laying the list out again refreshes the row views; the first follow-up's comment list
        // must then count zero.
        assertEquals(0, ((ListView) follows.getChildAt(0).findViewById(R.id.list_comments)).getAdapter().getCount());
    }
}
