/*
 * Drives the going-out form through one test. It fills the add screen opened from the list,
 * submits it and checks the record the server received. It then opens the detail screen, and
 * finally withdraws the form and opens it again. The helpers it calls and the server field it
 * reads come from OaFormCase, since neither is declared here.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J52: going out: grid -> list -> add -> submit -> list -> detail. */
public class WcsqdActivityTest extends OaFormCase {

    @Test
    public void submittedGoingOutIsStoredListedAndShown() throws Exception {
        // Picking and checking both use this one year variable, so the expected detail text stays
        // right whichever year the test runs in.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        ActivityController<WcsqdActivity> list = openList("外出申请单", WcsqdActivity.class);
        AddWcsqdActivity add = openAdd(list.get(), AddWcsqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 1);
        // The picker takes name/value pairs, and month 3 is shown as -03, so these values lead to
        // year-03-10 09:00 on the detail screen.
        pick(add, R.id.layout_out_time, "year", year, "month", 3, "day", 10, "hour", 9, "minute", 0);
        pick(add, R.id.layout_reback_time, "year", year, "month", 3, "day", 10, "hour", 17, "minute", 30);
        type(add, R.id.et_out_place, "南区产业园3号");
        type(add, R.id.et_out_matters, "走访远航商贸");
        submit(add);

        // get(0) reads the first stored record, and this test submits only one going-out form.
        JsonObject out = server.records("outgoingApplication").get(0);
        assertEquals("走访远航商贸", out.get("matter").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", out.get("status").getAsString());
        WcsqdDetailActivity detail = openDetail(list, "南区产业园3号", WcsqdDetailActivity.class);
        // The trailing newline in each expected string ties the match to the end of a shown line.
        waitFor(() -> shown(detail).contains(year + "-03-10 09:00\n") && shown(detail).contains(year + "-03-10 17:30\n")
                && shown(detail).contains("走访远航商贸\n") && shown(detail).contains("招商服务有限公司\n"));
        // Withdrawn and opened again, the form shows its own approval steps.
        assertTrue(shown(withdrawAndEdit(list, out.get("code").getAsString(), AddWcsqdActivity.class)).contains("张三:撤回,改期"));
    }
}
