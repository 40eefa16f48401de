package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.Robolectric;

/** J09: all notices from the home page, searched by title; a notice already read is not marked again. */
public class HomeNoticeActivityTest extends AppTest {

    @Test
    public void allNoticesSearchedAndOpenedReadOneNotMarkedAgain() throws Exception {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "7100");
        notice.addProperty("objId", "7100");
        notice.addProperty("title", "五一劳动节放假安排");
        notice.addProperty("type", "NOTICE_TYPE.PERSONNEL");
        notice.addProperty("status", "APPLICATION_STATUS.ARCHIVED");
        notice.addProperty("readStatus", true);
        server.put("notice", notice);

        final MainActivity main = mainActivity();
        waitFor(() -> main.findViewById(R.id.layout_notice).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tv_all_notice).performClick();
        final HomeNoticeActivity notices = Robolectric.buildActivity(HomeNoticeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = notices.findViewById(R.id.recy_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        notices.findViewById(R.id.img_search).performClick();
        ((EditText) notices.findViewById(R.id.et_search_key)).setText("五一");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        waitFor(() -> tap(list, "人事通知")); // the row shows the notice's type
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals("7100", open.getStringExtra("objId"));
        assertTrue(open.getBooleanExtra("isRead", false));
        final NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        waitFor(() -> "五一劳动节放假安排".equals(((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString()));
        assertNull(server.lastRequest("systemMessage/read"));
    }
}
