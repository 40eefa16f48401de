/*
 * Drives one archive-borrowing application through approval, archiving and copy reading, using
 * screens opened as two users. After each step it checks both the records stored on the test
 * server and the status word each list shows. The first test creates the application with the
 * shared form steps and reads its code back from the first stored borrowArchiveApplication record.
 * It then uses that code to find the application's row in every later list. The second test stores
 * the application and its myApplication and myApproval rows directly under the returned id, then
 * checks a rejection.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J28: zhangsan applies, lisi approves it from My approvals with a remark, zhangsan's My applications show it archiving;
 * lisi files it from My archive (a remark is required) and its copy then shows as unread, then read. */
public class MyApprovalActivityTest extends OaFormCase {

    @Test
    public void approvedWithRemarkArchivedWithRemarkAndCopyRead() throws Exception {
        // The application is created through the grid, add and submit steps the form tests share,
        // using the field values DasqdActivityTest.fill enters.
        ActivityController<DasqdActivity> forms = openList("档案借阅申请单", DasqdActivity.class);
        AddDasqdActivity add = openAdd(forms.get(), AddDasqdActivity.class);
        DasqdActivityTest.fill(this, add);
        submit(add);
        // The generated code is the one key that every later list is searched by, so it is read
        // from the stored record rather than from a screen.
        String code = server.records("borrowArchiveApplication").get(0).get("code").getAsString();

        ActivityController<MyApprovalActivity> approvals = fromHome("lisi", "我的审批", MyApprovalActivity.class);
        // Before lisi acts, the row must still show the pending status 待审批.
        assertTrue(rowOf(approvals.get(), code).contains("待审批"));
        DasqdDetailActivity detail = openDetail(approvals, code, DasqdDetailActivity.class);
        // The remark is typed before agreeing, so the same text must come back as the approval's
        // stored handleDesc and again in the process step's detail.
        type(detail, R.id.et_remark, "同意借阅，按时归还");
        detail.findViewById(R.id.tv_agree).performClick();
        // Waiting for the detail to finish means the agree request has been answered before the
        // stored records are read.
        waitFor(detail::isFinishing);
        JsonObject loan = server.records("borrowArchiveApplication").get(0);
        // Approval does not end the flow: the status moves to ARCHIVING, which zhangsan's list
        // shows as 归档中 and lisi's archive list as 待归档.
        assertEquals("APPLICATION_STATUS.ARCHIVING", loan.get("status").getAsString());
        assertEquals("同意借阅，按时归还", server.records("myApproval").get(0).get("handleDesc").getAsString());

        // The approval shows in the application's process, with its remark.
        DasqdDetailActivity approved = openDetail(approvals, code, DasqdDetailActivity.class);
        approved.findViewById(R.id.message).performClick();
        // The process screen is built from the intent the detail recorded as started, since
        // Robolectric does not start it by itself.
        ApprovalProcessActivity process = Robolectric.buildActivity(ApprovalProcessActivity.class,
                shadowOf(approved).getNextStartedActivity()).setup().get();
        RecyclerView nodes = process.findViewById(R.id.recy_process);
        // The node list fills in asynchronously, and calling shown lays the screen out so the
        // 操作：同意 node can be found.
        waitFor(() -> shown(process) != null && find(nodes, "操作：同意") != null);
        tap(nodes, "操作：同意");
        ProcessDetailActivity step = Robolectric.buildActivity(ProcessDetailActivity.class,
                shadowOf(process).getNextStartedActivity()).setup().get();
        // The first argument is the failure message, so a failing check prints every text the step
        // screen shows.
        assertTrue(shown(step), shown(step).contains("同意借阅，按时归还"));

        ActivityController<MyApplyActivity> mine = fromHome("zhangsan", "我的申请", MyApplyActivity.class);
        assertTrue(rowOf(mine.get(), code).contains("归档中"));

        ActivityController<MyArchivedActivity> archive = fromHome("lisi", "我的归档", MyArchivedActivity.class);
        assertTrue(rowOf(archive.get(), code).contains("待归档"));
        DasqdDetailActivity filed = openDetail(archive, code, DasqdDetailActivity.class);
        // The first tap has no remark, and the status staying ARCHIVING proves filing is refused
        // until a remark is typed.
        filed.findViewById(R.id.tv_agree).performClick();
        assertEquals("APPLICATION_STATUS.ARCHIVING", server.records("borrowArchiveApplication").get(0).get("status").getAsString());
        type(filed, R.id.et_remark, "原件已入档案室");
        filed.findViewById(R.id.tv_agree).performClick();
        waitFor(filed::isFinishing);
        // Filing with the remark moves the status on to ARCHIVED.
        assertEquals("APPLICATION_STATUS.ARCHIVED", server.records("borrowArchiveApplication").get(0).get("status").getAsString());

        ActivityController<CopyForMeActivity> copies = fromHome("lisi", "抄送我的", CopyForMeActivity.class);
        assertTrue(rowOf(copies.get(), code).contains("待查看"));
        openDetail(copies, code, DasqdDetailActivity.class);
        // The stored myCopyRecord is read right after opening the detail, so isRead must already
        // be true by then.
        JsonObject copy = server.records("myCopyRecord").get(0);
        assertTrue(copy.get("isRead").getAsBoolean());
        // The row shows 已查看 only after the list reloads, which pausing and resuming triggers.
        copies.pause().resume();
        waitFor(() -> rowOf(copies.get(), code).contains("已查看"));
    }

    @Test
    public void rejectNeedsARemarkAndShowsRejectedToTheApplicant() throws Exception {
        // The application is stored directly in the APPROVING state, and the id the server returns
        // links it to the two rows stored below.
        String id = server.put("borrowArchiveApplication", JsonParser.parseString("{\"code\":\"BAA202401100002\",\"applyType\":\"borrow_archive_application\","
                + "\"status\":\"APPLICATION_STATUS.APPROVING\",\"name\":\"2023年度招商合同\",\"type\":\"BORROW_TYPE.BORROW\","
                + "\"createdUserId\":\"2001\",\"createdUserName\":\"张三\",\"lastModifiedDate\":1704844800000}").getAsJsonObject());
        // The same row goes into both tables, carrying assignee 2002 and creator 2001, so the
        // application appears in both the applications list and the approvals list.
        for (String table : new String[]{"myApplication", "myApproval"}) {
            server.put(table, JsonParser.parseString("{\"applicationId\":\"" + id + "\",\"applyType\":\"borrow_archive_application\","
                    + "\"applyCode\":\"BAA202401100002\",\"applyStatus\":\"APPLICATION_STATUS.APPROVING\",\"assignee\":\"2002\",\"createdUserId\":\"2001\"}").getAsJsonObject());
        }

        ActivityController<MyApprovalActivity> approvals = fromHome("lisi", "我的审批", MyApprovalActivity.class);
        DasqdDetailActivity detail = openDetail(approvals, "BAA202401100002", DasqdDetailActivity.class);
        // Refusing without a remark must leave the status at APPROVING.
        detail.findViewById(R.id.tv_refuse).performClick();
        assertEquals("APPLICATION_STATUS.APPROVING", server.record(id).get("status").getAsString());
        type(detail, R.id.et_remark, "借阅理由不充分");
        detail.findViewById(R.id.tv_refuse).performClick();
        waitFor(detail::isFinishing);
        assertEquals("APPLICATION_STATUS.REJECTED", server.record(id).get("status").getAsString());
        // Handled, it is no longer among those waiting for approval.
        approvals.get().findViewById(R.id.layout_status).performClick();
        // Option index 2 of the status filter makes the list request with status=false; the wait
        // is for that request and settle is for its answer, before the count is read.
        pick("options1", 2);
        waitFor(() -> server.lastRequest("status=false") != null);
        settle();
        assertEquals(0, ((RecyclerView) approvals.get().findViewById(R.id.recy_list)).getAdapter().getItemCount());

        ActivityController<MyApplyActivity> mine = fromHome("zhangsan", "我的申请", MyApplyActivity.class);
        // The applicant's list shows the rejected status word 已驳回 for the same code.
        assertTrue(rowOf(mine.get(), "BAA202401100002").contains("已驳回"));
    }
}
