/*
 * Stores one sign-off on the server, then checks the list's add button: it starts no screen and
 * only shows a toast. It also checks that the stored record is listed and that its detail shows
 * the code, the company name and the content.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J47: sign-off: the list's add is not open yet (a toast says so); a stored sign-off is listed and shown. */
// A tall screen shows every line of the detail.
@Config(qualifiers = "h3000dp")
public class QcsqdActivityTest extends OaFormCase {

    @Test
    public void addIsClosedStoredSignOffIsListedAndShown() throws Exception {
        // The record is assembled field by field; its companyCode BELONG_COMPANY.PARK must show on
        // the detail as 园区发展有限公司.
        JsonObject signOff = new JsonObject();
        signOff.addProperty("createdUserId", "2001");
        signOff.addProperty("createdUserName", "张三");
        signOff.addProperty("code", "P202612170001");
        signOff.addProperty("status", "APPLICATION_STATUS.APPROVING");
        signOff.addProperty("companyCode", "BELONG_COMPANY.PARK");
        signOff.addProperty("title", "采购签呈");
        signOff.addProperty("content", "请批准采购打印机");
        signOff.addProperty("createdDate", 1797465600000L);
        signOff.addProperty("lastModifiedDate", 1797465600000L);
        server.put("petitionApplication", signOff);

        ActivityController<QcsqdActivity> list = openList("签呈申请单", QcsqdActivity.class);
        list.get().findViewById(R.id.add).performClick();
        // A null next intent proves the add tap opened no screen.
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        assertEquals("暂未开通此功能，敬请期待", ShadowToast.getTextOfLatestToast());
        // The row is found by its title rather than by its code.
        QcsqdDetailActivity detail = openDetail(list, "采购签呈", QcsqdDetailActivity.class);
        String shown = shown(detail);
        assertTrue(shown, shown.contains("P202612170001") && shown.contains("园区发展有限公司") && shown.contains("请批准采购打印机"));
    }
}
