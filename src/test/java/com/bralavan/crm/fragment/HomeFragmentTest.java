package com.bralavan.crm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.companyManager.CustomerDetailActivity;
import com.bralavan.crm.http.SslContextFactory;
import com.bralavan.crm.oa.activity.NoticeDetailActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J09: the home page shows the server's notices; a tapped one opens its detail and is marked read. */
public class HomeFragmentTest extends AppTest {

    @Test
    public void seededNoticeShowsAndOpensItsDetail() throws Exception {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "7100");
        notice.addProperty("objId", "7100");
        notice.addProperty("title", "五一劳动节放假安排");
        notice.addProperty("type", "NOTICE_TYPE.ADMIN");
        notice.addProperty("content", "5月1日至5月5日放假。");
        notice.addProperty("status", "APPLICATION_STATUS.ARCHIVED");
        notice.addProperty("readStatus", false);
        server.put("notice", notice);

        final MainActivity main = mainActivity();
        final View home = main.findViewById(R.id.list_notice);
        waitFor(() -> tap(home, "五一劳动节放假安排"));
        final NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "五一劳动节放假安排".equals(((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString()));
        assertEquals("5月1日至5月5日放假。", ((TextView) detail.findViewById(R.id.tv_notice_content)).getText().toString());
        waitFor(() -> server.record("7100").get("readStatus").getAsBoolean());
        // The text's page, loaded as the WebView would (without a token), trusting the app's certificate.
        String page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, new OkHttpClient.Builder().sslSocketFactory(new SslContextFactory().getSslSocket(R.raw.crm).getSocketFactory()).build()
                .newCall(new Request.Builder().url(page).build()).execute().body().string().contains("5月1日至5月5日放假。"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // its windows show, as on a device, so what runs on screen runs
    public void crmUserSeesPieChartOaUserSeesBanner() throws Exception {
        final MainActivity crm = mainActivity();
        waitFor(() -> "初次接触".equals(((TextView) crm.findViewById(R.id.tv_first_remind)).getText().toString()));
        assertEquals("客户总数 : 2家", ((TextView) crm.findViewById(R.id.tv_company_count)).getText().toString());
        assertEquals("1家", ((TextView) crm.findViewById(R.id.tv_not_follow)).getText().toString()); // 3001: never followed up
        // One consultant's customers only.
        waitFor(() -> crm.findViewById(R.id.tv_belong_consultant).performClick() && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        final View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> tap(chooser, "招商一部"));
        waitFor(() -> tap(chooser, "张三"));
        waitFor(() -> "客户总数 : 1家".equals(((TextView) crm.findViewById(R.id.tv_company_count)).getText().toString()));
        assertEquals(View.VISIBLE, crm.findViewById(R.id.layout_pie).getVisibility());
        assertEquals(View.GONE, crm.findViewById(R.id.home_banner).getVisibility());

        final MainActivity oa = Robolectric.buildActivity(MainActivity.class, logIn("lisi", "123456")).setup().get();
        waitFor(() -> oa.findViewById(R.id.home_banner).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, oa.findViewById(R.id.layout_pie).getVisibility());
        assertEquals(View.GONE, oa.findViewById(R.id.layout_custom_ship).getVisibility());
        assertEquals(View.GONE, oa.findViewById(R.id.layout_title).getVisibility());
        // The shown banner stays put as time passes: it has no pages to turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, oa.findViewById(R.id.home_banner).getVisibility());
    }

    @Test
    public void workCountsAndTodaysFollowUpsComeFromTheServer() throws Exception {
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
        follow.addProperty("nextFollowDate", System.currentTimeMillis());
        server.put("enterprise.followRecord", follow);
        follow.addProperty("nextFollowDate", System.currentTimeMillis() + 86400000L * 2);
        server.put("enterprise.followRecord", follow); // due later: not today's

        final MainActivity main = mainActivity();
        final ViewGroup work = main.findViewById(R.id.list_home_work);
        waitFor(() -> "( 1 )".equals(count(work, "待办事务")) && "( 0 )".equals(count(work, "申请事务")));
        waitFor(() -> "(1)".equals(((TextView) main.findViewById(R.id.tv_today_follow_num)).getText().toString()));
        assertTrue(tap(main.findViewById(R.id.list_today_follow_up), "客户：  星河精密制造有限公司(意向洽谈)"));
        Intent customer = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals("3001", customer.getStringExtra("entId"));
    }

    /** The count a work-list row shows beside its title. */
    private static String count(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.home_work_title)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.tv_num)).getText().toString();
            }
        }
        return null;
    }
}
