/*
 * Fills the leave form through its pickers and the agent dialog, and checks that submitting
 * without a day count is refused with a toast. It then submits and checks the stored codes and the
 * texts the detail shows.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;

import android.text.InputType;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J48: leave request: grid -> list -> add -> submit -> list -> detail. */
public class QjsqdActivityTest extends OaFormCase {

    @Test
    public void submittedLeaveIsStoredListedAndShown() throws Exception {
        ActivityController<QjsqdActivity> list = openList("请假申请单", QjsqdActivity.class);
        AddQjsqdActivity add = openAdd(list.get(), AddQjsqdActivity.class);
        // Company wheel index 1 is stored as BELONG_COMPANY.INVEST and shown as 招商服务有限公司; leave
        // type index 2 is stored as LEAVE_TYPE.PERSONAL and shown as 事假.
        pick(add, R.id.layout_belong_company, "options1", 1);
        pick(add, R.id.layout_holiday_type, "options1", 2);
        // Both date pickers are confirmed with their wheels left unchanged.
        pick(add, R.id.layout_begin_date);
        pick(add, R.id.layout_end_date);
        type(add, R.id.et_holiday_reason, "回家探亲");
        add.findViewById(R.id.layout_agent).performClick();
        chooseInDialog("李四");
        // The day count is still empty, so this submit stops at the toast asking for it.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入假期时长", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_day, "2");
        // Whole days only: the form parses the days as an int.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((TextView) add.findViewById(R.id.et_day)).getInputType());
        submit(add);

        JsonObject leave = server.records("leaveApplication").get(0);
        assertEquals("BELONG_COMPANY.INVEST", leave.get("companyCode").getAsString());
        assertEquals("LEAVE_TYPE.PERSONAL", leave.get("leaveType").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", leave.get("status").getAsString());
        QjsqdDetailActivity detail = openDetail(list, leave.get("code").getAsString(), QjsqdDetailActivity.class);
        // Each text is matched with its trailing newline, since shown gives one line per text
        // view, so only whole texts match; a day count of 2 reads 2天.
        waitFor(() -> shown(detail).contains("招商服务有限公司\n") && shown(detail).contains("事假\n")
                && shown(detail).contains("回家探亲\n") && shown(detail).contains("2天\n") && shown(detail).contains("李四\n"));
    }
}
