/*
 * Publishes a notice for company option 1 with type option 1, then submits it. The record at index
 * 1 of the notice table must have type PERSONNEL, status APPROVING and the typed content. Its
 * detail must show the company, title and type label, with today's date just before the 截止日期
 * label.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralavan.crm.R;
import com.bralavan.crm.utils.DateUtil;
import com.google.gson.JsonObject;

import java.util.Date;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J36: notice: grid -> list -> add -> submit -> list -> detail. */
public class FbtzActivityTest extends OaFormCase {

    @Test
    public void submittedNoticeIsStoredListedAndShown() throws Exception {
        ActivityController<FbtzActivity> list = openList("发布通知", FbtzActivity.class);
        AddFbtzActivity add = openAdd(list.get(), AddFbtzActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 1);
        type(add, R.id.et_notice_title, "园区停电通知");
        pick(add, R.id.layout_begin_date);
        pick(add, R.id.layout_cutoff_date);
        // Index 1 on the type wheel is stored as NOTICE_TYPE.PERSONNEL and shown as 人事通知.
        pick(add, R.id.layout_type, "options1", 1);
        type(add, R.id.et_notice_content, "周六上午园区检修线路，停电半天。");
        submit(add);

        // The new notice is read at index 1, not index 0.
        JsonObject notice = server.records("notice").get(1);
        assertEquals("NOTICE_TYPE.PERSONNEL", notice.get("type").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", notice.get("status").getAsString());
        assertEquals("周六上午园区检修线路，停电半天。", notice.get("content").getAsString());
        FbtzDetailActivity detail = openDetail(list, notice.get("code").getAsString(), FbtzDetailActivity.class);
        String shown = shown(detail);
        // The begin date picked with its default is today, and in the shown text that date is
        // followed directly by the 截止日期 line.
        assertTrue(shown, shown.contains("招商服务有限公司") && shown.contains("园区停电通知") && shown.contains("人事通知")
                && shown.contains(DateUtil.date2Str(new Date(), "yyyy-MM-dd") + "\n截止日期"));
    }
}
