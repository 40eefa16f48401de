/*
 * Drives the follow-up flow: from the main screen to the follow-up list, through the write screen,
 * and then to the comment dialog. Each step asserts against the records the fake server stores.
 * Screens are built one at a time from the intent the previous one started, because Robolectric
 * launches nothing itself. The result of the write screen is replayed into the list by hand. The
 * tall screen qualifier gives the list room to lay out its rows as children.
 */
package com.bralavan.crm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** J21: a follow-up written from the follow-up list is posted, then listed, and a comment on it reaches the server. */
@Config(qualifiers = "h2000dp")
public class FollowRecordActivityTest extends AppTest {

    @Test
    public void writtenRecordIsListedAndCommented() throws Exception {
        MainActivity main = mainActivity();
        // Waits until the main screen has cached follow-up types in the preferences, so the later
        // screens do not start ahead of that load.
        waitFor(() -> !"".equals(SharedPreferenceUtil.getInstance().getParam("followType", 1, "")));
        main.findViewById(R.id.tv_more_follow_record).performClick();
        final FollowRecordActivity list = Robolectric.buildActivity(FollowRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.add).performClick();
        // The write screen is started for a result; the intent and result recorded here are
        // replayed into the list further down, which is what makes the list reload.
        ShadowActivity.IntentForResult forResult = shadowOf(list).getNextStartedActivityForResult();
        final WriteFollowRecordActivity write = Robolectric.buildActivity(WriteFollowRecordActivity.class, forResult.intent).setup().get();
        // The customers come from the server; until they have come, a tap only says there are none.
        waitFor(() -> write.findViewById(R.id.edittext1).performClick() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Index 0 of the first wheel picks the first customer the server returned, whose id is
        // checked as objId after saving.
        pick("options1", 0);
        write.findViewById(R.id.edittext2).performClick();
        pick("options1", 0);
        write.findViewById(R.id.edittext3).performClick();
        // The year wheel is set to the current year plus one, so the chosen date lies in the
        // future whatever year the test runs in.
        pick("year", Calendar.getInstance().get(Calendar.YEAR) + 1);
        write.findViewById(R.id.edittext4).performClick();
        pick("options1", 1);
        ((EditText) write.findViewById(R.id.edittext5)).setText("拜访王总，谈厂房面积");
        // The right-hand title button submits; the screen finishes only once the post has
        // succeeded.
        write.getRightTv().performClick();
        waitFor(write::isFinishing);

        List<JsonObject> records = server.records("enterprise.followRecord");
        // Exactly one follow-up record is posted, and it points at customer 3001.
        assertEquals(1, records.size());
        assertEquals("3001", records.get(0).get("objId").getAsString());
        // Robolectric does not pass results between separately built activities, so the list only
        // sees the new record through this manual receiveResult.
        shadowOf(list).receiveResult(forResult.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        final ListView rows = list.findViewById(R.id.follow_record_list);
        // The list loads asynchronously; its row count is compared with 1 because only the new
        // record exists for this user.
        waitFor(() -> rows.getChildCount() == 1);
        TextView record = rows.getChildAt(0).findViewById(R.id.record);
        assertEquals("拜访王总，谈厂房面积", record.getText().toString());
        assertEquals("星河精密制造有限公司", ((TextView) rows.getChildAt(0).findViewById(R.id.company_name)).getText().toString());
        assertEquals("上门拜访", ((TextView) rows.getChildAt(0).findViewById(R.id.type)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.comments).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.comment_content)).setText("下周带方案再去");
        comment.findViewById(R.id.publish).performClick();
        waitFor(() -> !server.records("enterprise.Comment").isEmpty());
        JsonObject saved = server.records("enterprise.Comment").get(0);
        // The comment is attached to the follow-up record's own id, not to the customer id.
        assertEquals(records.get(0).get("id").getAsString(), saved.get("objId").getAsString());
        assertEquals("下周带方案再去", saved.get("content").getAsString());

        // Filtered by another follow-up type, the list holds none.
        list.findViewById(R.id.follow_type).performClick();
        // The type filter opens as a popup window, not as a dialog, so its content is found
        // through the application's shadow and retried until the option can be tapped.
        waitFor(() -> tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "电话沟通"));
        waitFor(() -> server.lastRequest("followTypeValue=FOLLOW_TYPE.PHONE") != null);
        // Settling lets the filtered response be applied to the list before its children are
        // counted; without it the old row could still be there.
        settle();
        assertEquals(0, rows.getChildCount());
    }
}
