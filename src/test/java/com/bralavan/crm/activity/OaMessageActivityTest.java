/*
 * Seeds one OA message and four CRM messages on the fake server, three of them for user 2001 and
 * one for user 2002. It then opens the message screen from the main screen's badge. It checks that
 * tapping a message marks it read and routes by its type, and that the edit sheet's clear and
 * mark-all actions change both the server records and the list. Only user 2001's messages may
 * change.
 */
package com.bralavan.crm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.waitDeal.OfficeWaitDealActivity;
import com.bralavan.crm.oa.activity.QjsqdDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J05: the badge opens the messages; a tapped message is marked read and opens its screen; read ones are cleared, all marked read. */
@Config(qualifiers = "h2000dp") // a screen tall enough for every row
public class OaMessageActivityTest extends AppTest {

    @Test
    public void badgeOpensMessagesTapMarksReadAndOpensTargetReadOnesCleared() throws Exception {
        JsonObject oa = new JsonObject();
        oa.addProperty("userId", "2001");
        oa.addProperty("content", "李四的请假申请单待您审批");
        oa.addProperty("objType", "leave_application");
        oa.addProperty("objId", "8001");
        oa.addProperty("objOperate", "APPROVING");
        // OA messages are stored in a separate collection from CRM messages, and their isRead is
        // later read as a boolean, not as a string.
        final String oaId = server.put("systemMessage", oa);
        final String crmId = message("2001", "李四 请您协办事务：核对租金台账", "UNREAD", "coordinator");
        final String read = message("2001", "远航商贸有限公司 已转入公海", "READ", null);
        final String unread = message("2001", "李四 将客户 远航商贸有限公司 转给了您", "UNREAD", null);
        // This message belongs to another user; it must come through every clear and mark-all
        // still unread.
        final String others = message("2002", "李四的消息", "UNREAD", null);

        final MainActivity main = mainActivity();
        // The badge becomes visible only after the unread count has loaded; clicking it earlier
        // could open nothing.
        waitFor(() -> main.findViewById(R.id.message_num).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.message_num).performClick();
        final OaMessageActivity messages = Robolectric.buildActivity(OaMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View root = messages.getWindow().getDecorView();
        final ListView list = messages.findViewById(R.id.list_message);
        // Three rows: user 2001's CRM messages only, since the other user's message is filtered
        // out.
        waitFor(() -> list.getAdapter().getCount() == 3);

        // An affair's CRM message has an assist type: it opens the pending affairs.
        waitFor(() -> tap(root, "核对租金台账"));
        Intent crm = shadowOf(messages).getNextStartedActivity();
        assertEquals(OfficeWaitDealActivity.class.getName(), crm.getComponent().getClassName());
        assertEquals("waitDeal", crm.getStringExtra("type"));
        waitFor(() -> "READ".equals(server.record(crmId).get("isRead").getAsString()));

        edit(messages, "清除已读消息");
        // After the tap, two of the three messages are read, so clearing leaves one row, the
        // unread one, and deletes the already-read record from the server.
        waitFor(() -> list.getAdapter().getCount() == 1 && server.record(read) == null);
        assertEquals("未读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_read)).getText().toString());
        edit(messages, "全部标记为已读");
        waitFor(() -> "READ".equals(server.record(unread).get("isRead").getAsString())
                && "已读".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_read)).getText().toString()));
        edit(messages, "清除已读消息"); // after the list has reloaded, so that reload can't land last
        waitFor(() -> messages.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // The other user's message is untouched by both bulk actions.
        assertEquals("UNREAD", server.record(others).get("isRead").getAsString());

        // Switches to the OA tab; its approval message opens the leave detail with the message's
        // objId and an approval type.
        messages.findViewById(R.id.layout_oa_message).performClick();
        waitFor(() -> tap(root, "待您审批"));
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(QjsqdDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8001", detail.getStringExtra("id"));
        assertEquals("is_approval", detail.getStringExtra("type"));
        waitFor(() -> server.record(oaId).has("isRead"));
        assertTrue(server.record(oaId).get("isRead").getAsBoolean());
    }

    /** Opens the edit sheet of the CRM messages and taps one of its choices. */
    private void edit(OaMessageActivity messages, String choice) throws Exception {
        messages.findViewById(R.id.tv_edit).performClick();
        waitFor(() -> tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice));
    }

    /**
     * Builds a CRM message for the given user, all under enterprise 3002, and returns the id the
     * fake server assigns. A null assistType is stored as a JSON null.
     */
    private String message(String userId, String content, String isRead, String assistType) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("content", content);
        m.addProperty("isRead", isRead);
        m.addProperty("assistType", assistType);
        m.addProperty("enterpriseId", "3002");
        return server.put("sysMessage", m);
    }
}
