package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J28: the archiver files an approved application (a remark is required) and its copy then shows as unread, then read. */
public class MyArchivedActivityTest extends OaFormCase {

    @Test
    public void archiverFilesWithRemarkAndCopyIsReadFromCopyForMe() throws Exception {
        String id = server.put("borrowArchiveApplication", JsonParser.parseString("{\"code\":\"BAA202401100001\",\"applyType\":\"borrow_archive_application\","
                + "\"status\":\"APPLICATION_STATUS.ARCHIVING\",\"companyName\":\"园区发展有限公司\",\"name\":\"2023年度招商合同\","
                + "\"type\":\"BORROW_TYPE.BORROW\",\"createdUserId\":\"2001\",\"createdUserName\":\"张三\",\"lastModifiedDate\":1704844800000}").getAsJsonObject());
        server.put("myArchive", JsonParser.parseString("{\"applicationId\":\"" + id + "\",\"applyType\":\"borrow_archive_application\","
                + "\"applyCode\":\"BAA202401100001\",\"applyName\":\"档案借阅申请单\",\"applyStatus\":\"APPLICATION_STATUS.ARCHIVING\","
                + "\"applyStatusName\":\"归档中\",\"assignee\":\"2002\",\"createdUserId\":\"2001\"}").getAsJsonObject());

        ActivityController<MyArchivedActivity> archive = fromHome("lisi", "我的归档", MyArchivedActivity.class);
        assertTrue(rowOf(archive.get(), "BAA202401100001").contains("待归档"));
        DasqdDetailActivity detail = openDetail(archive, "BAA202401100001", DasqdDetailActivity.class);
        detail.findViewById(R.id.tv_agree).performClick();
        assertEquals("APPLICATION_STATUS.ARCHIVING", server.record(id).get("status").getAsString());
        type(detail, R.id.et_remark, "原件已入档案室");
        detail.findViewById(R.id.tv_agree).performClick();
        waitFor(detail::isFinishing);
        assertEquals("APPLICATION_STATUS.ARCHIVED", server.record(id).get("status").getAsString());

        ActivityController<CopyForMeActivity> copies = fromHome("lisi", "抄送我的", CopyForMeActivity.class);
        assertTrue(rowOf(copies.get(), "BAA202401100001").contains("待查看"));
        openDetail(copies, "BAA202401100001", DasqdDetailActivity.class);
        JsonObject copy = server.records("myCopyRecord").get(0);
        assertTrue(copy.get("isRead").getAsBoolean());
        copies.pause().resume();
        waitFor(() -> rowOf(copies.get(), "BAA202401100001").contains("已查看"));
    }
}
