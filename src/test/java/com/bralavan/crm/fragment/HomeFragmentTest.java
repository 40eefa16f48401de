/*
 * Drives MainActivity's home page against records seeded into the test server, then follows it
 * into the notice list and notice detail screens. The first test seeds two notices (one read, one
 * unread), one work item, two follow-ups of enterprise 3001 due on different days and one newly
 * added enterprise. It then checks the counts, the follow-up row and the Intent that row starts,
 * and narrows the count by consultant and then by a picked date range. Last, it searches the
 * notices and checks which taps send a read request. The second test logs in as lisi and checks
 * that the banner shows while the chart, customer and title sections stay hidden.
 */
package com.bralavan.crm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.companyManager.CustomerDetailActivity;
import com.bralavan.crm.oa.activity.HomeNoticeActivity;
import com.bralavan.crm.oa.activity.NoticeDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J09: the home page shows the server's counts (all, one consultant's, those added on a chosen day), chart, work list,
 * follow-ups and notices; a tapped notice opens its detail and is marked read, all notices are searched by title, and a
 * notice already read is not marked again. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its windows show, as on a device, so what runs on screen runs
public class HomeFragmentTest extends AppTest {

    @Test
    public void crmUserSeesCountsChartWorkFollowUpsAndNotices() throws Exception {
        // The last argument sets readStatus, so 7100 starts unread and 7101 starts read; the later
        // taps rely on this difference.
        server.put("notice", notice("7100", "五一劳动节放假安排", "NOTICE_TYPE.ADMIN", false));
        server.put("notice", notice("7101", "端午节放假安排", "NOTICE_TYPE.PERSONNEL", true));
        // The work item is created by 2002 with 2001 as coordinator; the work list later expects
        // one row under 待办事务 and none under 申请事务.
        JsonObject task = new JsonObject();
        task.addProperty("createdUserId", "2002");
        task.addProperty("coordinatorUserId", "2001");
        server.put("transaction", task);
        JsonObject follow = new JsonObject();
        follow.addProperty("createdUserId", "2001");
        follow.addProperty("entId", "3001");
        follow.addProperty("entName", "星河精密制造有限公司");
        follow.addProperty("entStatus", "意向洽谈");
        follow.addProperty("followType", "ENT_FOLLOW_TYPE.VISIT");
        // The first follow-up is due now, so it is the one the (1) in the today's-follow-up count
        // stands for.
        follow.addProperty("nextFollowDate", System.currentTimeMillis());
        server.put("enterprise.followRecord", follow);
        // The same JsonObject is changed and put again, so the second record is due two days (2 ×
        // 86,400,000 ms) ahead and falls outside today's follow-ups.
        follow.addProperty("nextFollowDate", System.currentTimeMillis() + 86400000L * 2);
        server.put("enterprise.followRecord", follow); // due later: not today's
        // This enterprise is created now for consultant 2001, so it can survive both the
        // consultant filter and the same-day range, leaving the count at 1.
        JsonObject added = new JsonObject();
        added.addProperty("consultantId", "2001");
        added.addProperty("statusValue", "entStatusFirst");
        added.addProperty("entCreateDate", System.currentTimeMillis());
        server.put("enterprise", added);

        final MainActivity main = mainActivity();
        // The plain assertions that follow read their views only once, so the first-contact label
        // is awaited before them.
        waitFor(() -> "初次接触".equals(((TextView) main.findViewById(R.id.tv_first_remind)).getText().toString()));
        assertEquals("客户总数 : 3家", ((TextView) main.findViewById(R.id.tv_company_count)).getText().toString());
        assertEquals("1家", ((TextView) main.findViewById(R.id.tv_not_follow)).getText().toString()); // 3001: never followed up
        final ViewGroup work = main.findViewById(R.id.list_home_work);
        // count returns null when no row has the title, and the equals calls then give false, so
        // the wait goes on instead of throwing.
        waitFor(() -> "( 1 )".equals(count(work, "待办事务")) && "( 0 )".equals(count(work, "申请事务")));
        // This counter has no spaces inside the brackets, unlike the work-list counters "( 1 )".
        waitFor(() -> "(1)".equals(((TextView) main.findViewById(R.id.tv_today_follow_num)).getText().toString()));
        assertTrue(tap(main.findViewById(R.id.list_today_follow_up), "客户：  星河精密制造有限公司(意向洽谈)"));
        // getNextStartedActivity hands back the Intent the row tap just started, so the class name
        // and the entId extra can be checked.
        Intent customer = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals("3001", customer.getStringExtra("entId"));

        // One consultant's customers only.
        waitFor(() -> main.findViewById(R.id.tv_belong_consultant).performClick() && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The department and the person are both tapped inside this one popup view, first 招商一部 and
        // then 张三.
        final View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> tap(chooser, "招商一部"));
        waitFor(() -> tap(chooser, "张三"));
        waitFor(() -> "客户总数 : 2家".equals(((TextView) main.findViewById(R.id.tv_company_count)).getText().toString()));
        // Of those, the ones added today: the range is whole days, though both ends are the same instant.
        main.findViewById(R.id.time).performClick();
        // The two picks set the start and end of the range to the same instant; the count still
        // drops to 1, because whole days are compared.
        pick();
        pick();
        waitFor(() -> "客户总数 : 1家".equals(((TextView) main.findViewById(R.id.tv_company_count)).getText().toString()));
        // For this user the chart shows and the banner stays hidden, the reverse of what the
        // second test expects for lisi.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_pie).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_banner).getVisibility());

        // All notices, searched by title: the one already read is not marked again.
        waitFor(() -> main.findViewById(R.id.layout_notice).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tv_all_notice).performClick();
        // The notice list is built from the Intent that MainActivity started, so it receives the
        // same extras the app passed.
        final HomeNoticeActivity notices = Robolectric.buildActivity(HomeNoticeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = notices.findViewById(R.id.recy_list);
        // The list is waited on until it holds three rows, before the search narrows it down.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        notices.findViewById(R.id.img_search).performClick();
        ((EditText) notices.findViewById(R.id.et_search_key)).setText("端午");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row is found by its type label; the seeded NOTICE_TYPE.PERSONNEL appears as 人事通知.
        waitFor(() -> tap(list, "人事通知")); // the row shows the notice's type
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals("7101", open.getStringExtra("objId"));
        // isRead comes through as true because 7101 was seeded with readStatus true.
        assertTrue(open.getBooleanExtra("isRead", false));
        final NoticeDetailActivity read = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        waitFor(() -> "端午节放假安排".equals(((TextView) read.findViewById(R.id.tv_notice_title)).getText().toString()));
        // A null here means no systemMessage/read request was sent for the notice that was already
        // read.
        assertNull(server.lastRequest("systemMessage/read"));

        // The unread one, tapped on the home page, opens and is marked read.
        waitFor(() -> tap(main.findViewById(R.id.list_notice), "五一劳动节放假安排"));
        final NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "五一劳动节放假安排".equals(((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString()));
        // Every notice built by the notice helper carries this same content, so the text alone
        // does not tell 7100 from 7101.
        assertEquals("5月1日至5月5日放假。", ((TextView) detail.findViewById(R.id.tv_notice_content)).getText().toString());
        // The tapped unread notice ends up with readStatus true in the server's stored record.
        waitFor(() -> server.record("7100").get("readStatus").getAsBoolean());
        // The text's page, at the address the notice names.
        assertEquals("https://oa.example/oa-api/notice/content/7100", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void oaUserSeesBannerNotChart() throws Exception {
        // logIn builds the Intent for signing in as lisi, and MainActivity is set up from it
        // instead of from mainActivity().
        final MainActivity oa = Robolectric.buildActivity(MainActivity.class, logIn("lisi", "123456")).setup().get();
        waitFor(() -> oa.findViewById(R.id.home_banner).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, oa.findViewById(R.id.layout_pie).getVisibility());
        assertEquals(View.GONE, oa.findViewById(R.id.layout_custom_ship).getVisibility());
        assertEquals(View.GONE, oa.findViewById(R.id.layout_title).getVisibility());
    }

    /**
     * Sets id and objId to the same value, and every notice it builds is archived and has the same
     * content.
     */
    private static JsonObject notice(String id, String title, String type, boolean read) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", id);
        notice.addProperty("objId", id);
        notice.addProperty("title", title);
        notice.addProperty("type", type);
        notice.addProperty("content", "5月1日至5月5日放假。");
        notice.addProperty("status", "APPLICATION_STATUS.ARCHIVED");
        notice.addProperty("readStatus", read);
        return notice;
    }

    /** The count a work-list row shows beside its title. */
    private static String count(ViewGroup list, String title) {
        // Only the direct children of the list are checked, and each one must hold both a
        // home_work_title view and a tv_num view.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.home_work_title)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.tv_num)).getText().toString();
            }
        }
        return null;
    }
}
