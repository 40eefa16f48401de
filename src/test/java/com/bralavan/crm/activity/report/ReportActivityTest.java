/*
 * Follows a daily report from its writer to its examiner across two logins. The writer opens the
 * report list from the office grid, writes a daily report, picks the examiner on a chooser screen
 * and saves. The list then shows the report as unreviewed, and a weekly filter empties it. The
 * examiner then logs in, opens the report from the home list, comments, reopens it to see the
 * comment, and saves a review. Each screen is built from the intent its predecessor started, and
 * the chooser's result is handed back by hand.
 */
package com.bralavan.crm.activity.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.utils.FunctionManager;
import com.bralavan.crm.activity.ChooseExamineserActivity;
import com.bralavan.crm.activity.WorkReportActivity;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** J25: a daily report written for a chosen examiner reaches that examiner, whose comment then shows on its detail. */
@Config(qualifiers = "h4000dp")
public class ReportActivityTest extends AppTest {

    @Test
    public void reportReachesExaminerAndCommentShows() throws Exception {
        final MainActivity main = mainActivity();
        // Waits until the report-type setting has been stored after login.
        waitFor(() -> !"".equals(SharedPreferenceUtil.getInstance().getParam("workLogType", 1, "")));
        // Permission FN1066 must be known before the grid shows the work-report entry.
        waitFor(() -> FunctionManager.isHavePermission("FN1066")); // the grid shows what the user may open
        main.findViewById(R.id.layout_office).performClick();
        waitFor(() -> tap(main.getWindow().getDecorView(), main.getString(R.string.work_report)));
        ActivityController<ReportActivity> reports = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        reports.get().getRightTv().performClick();
        // The right bar opens a popup whose daily-report item starts the write screen.
        waitFor(() -> tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "写日报"));
        WriteReportActivity write = Robolectric.buildActivity(WriteReportActivity.class,
                shadowOf(reports.get()).getNextStartedActivity()).setup().get();

        write.findViewById(R.id.layout_piyue).performClick();
        // The examiner chooser is started for a result, so its intent is captured together with
        // its request.
        ShadowActivity.IntentForResult choose = shadowOf(write).getNextStartedActivityForResult();
        ChooseExamineserActivity examiners = Robolectric.buildActivity(ChooseExamineserActivity.class, choose.intent).setup().get();
        final ExpandableListView people = examiners.findViewById(R.id.expand_list);
        waitFor(() -> people.getExpandableListAdapter() != null);
        // Groups start collapsed; expanding each one makes its people children of the list.
        for (int g = 0; g < people.getExpandableListAdapter().getGroupCount(); g++) people.expandGroup(g);
        waitFor(() -> people.getChildCount() == 3); // two departments and 李四: the writer is left out
        tap(people, "李四");
        examiners.getRightTv().performClick();
        // Separately built activities are not linked, so the chooser's result code and intent are
        // passed to the write screen by hand.
        shadowOf(write).receiveResult(choose.intent, shadowOf(examiners).getResultCode(), shadowOf(examiners).getResultIntent());
        assertEquals("李四", ((TextView) write.findViewById(R.id.tv_auditor)).getText().toString());
        ((EditText) write.findViewById(R.id.edit_summary)).setText("走访三家企业");
        ((EditText) write.findViewById(R.id.edit_plan)).setText("整理星河精密的用地需求");
        write.getRightTv().performClick();
        waitFor(write::isFinishing);
        JsonObject report = server.records("workLog").get(0);
        // The server stores the examiner by id, not by the name shown.
        assertEquals("2002", report.get("auditor").getAsString());
        // A daily report is saved with type DAY.
        assertEquals("DAY", report.get("logTypeValue").getAsString());
        // Resuming refreshes the list so it holds the new report.
        reports.pause().resume();
        final ListView mine = reports.get().findViewById(R.id.list);
        waitFor(() -> mine.getChildCount() == 1);
        assertEquals("张三的日报", ((TextView) mine.getChildAt(0).findViewById(R.id.company_name)).getText().toString());
        // A fresh report is shown as unreviewed.
        assertEquals("未批阅", ((TextView) mine.getChildAt(0).findViewById(R.id.legal_person)).getText().toString());
        // Filtered to weekly reports, the list holds none.
        reports.get().findViewById(R.id.layout_filter).performClick();
        final View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> tap(filter, "周报"));
        // The filter's request to the server, with type WEEK, is awaited, and settle lets the
        // reply be applied before the rows are counted.
        waitFor(() -> server.lastRequest("logTypeValue=WEEK") != null);
        settle();
        assertEquals(0, mine.getChildCount());

        // The examiner finds it among the reports to review, and comments on it.
        final MainActivity examiner = Robolectric.buildActivity(MainActivity.class, logIn("lisi", "123456")).setup().get();
        waitFor(() -> tap(examiner.findViewById(R.id.list_home_work), "工作报告"));
        WorkReportActivity toReview = Robolectric.buildActivity(WorkReportActivity.class,
                shadowOf(examiner).getNextStartedActivity()).setup().get();
        final ListView rows = toReview.findViewById(R.id.list_report);
        // Only the writer's report waits for this examiner.
        waitFor(() -> rows.getChildCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class,
                shadowOf(toReview).getNextStartedActivity()).setup().get();
        assertEquals("走访三家企业", ((TextView) detail.findViewById(R.id.tv_summary)).getText().toString());
        // The file section loads after the text, so its no-upload label is awaited.
        waitFor(() -> detail.findViewById(R.id.tv_unload_file).getVisibility() == View.VISIBLE);
        assertEquals("未上传", ((TextView) detail.findViewById(R.id.tv_unload_file)).getText().toString());
        ((EditText) detail.findViewById(R.id.edit_comment)).setText("计划要写到具体日期");
        // Submitting the comment closes the detail screen.
        detail.findViewById(R.id.tv_submit).performClick();
        waitFor(detail::isFinishing);

        // The same row on the review list opens a fresh detail screen, which loads the new
        // comment.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ReportDetailActivity again = Robolectric.buildActivity(ReportDetailActivity.class,
                shadowOf(toReview).getNextStartedActivity()).setup().get();
        final ListView comments = again.findViewById(R.id.my_listview);
        waitFor(() -> comments.getChildCount() == 1);
        assertEquals("计划要写到具体日期", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // The commenter's name is shown with a trailing colon separator.
        assertEquals("李四 : ", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // The examiner reviews it; the review is kept as sent.
        assertEquals(View.VISIBLE, again.getRightTv().getVisibility());
        ((EditText) again.findViewById(R.id.edit_review)).setText("已阅，按计划推进");
        again.getRightTv().performClick();
        waitFor(again::isFinishing);
        // The server keeps the review flag as 1 and the review text exactly as typed.
        assertEquals(1, server.record(report.get("id").getAsString()).get("review").getAsInt());
        assertEquals("已阅，按计划推进", server.record(report.get("id").getAsString()).get("reviewText").getAsString());
    }
}
