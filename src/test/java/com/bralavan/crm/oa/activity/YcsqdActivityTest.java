/*
 * Checks the car-request form. A rider is chosen from the people dialog, times are picked and the
 * out option is clicked. After submitting, the stored passenger ids and the detail screen's text
 * and dots are compared.
 */
package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J55: car request: grid -> list -> add (rider from the people dialog) -> submit -> list -> detail. */
public class YcsqdActivityTest extends OaFormCase {

    @Test
    public void submittedCarRequestIsStoredListedAndShown() throws Exception {
        ActivityController<YcsqdActivity> list = openList("用车申请单", YcsqdActivity.class);
        AddYcsqdActivity add = openAdd(list.get(), AddYcsqdActivity.class);
        pick(add, R.id.layout_belong_company, "options1", 1);
        add.findViewById(R.id.layout_rider).performClick();
        chooseInDialog("李四");
        type(add, R.id.et_reason, "接送客户");
        // Only hour and minute are given, and the detail check matches just " 08:30" and " 11:00",
        // so the date part is not compared.
        pick(add, R.id.layout_begin_date, "hour", 8, "minute", 30);
        pick(add, R.id.layout_end_date, "hour", 11, "minute", 0);
        add.findViewById(R.id.layout_out).performClick();
        submit(add);

        JsonObject car = server.records("vehicleApplication").get(0);
        // Passenger ids are stored with a trailing comma, so the one rider 2002 gives "2002,".
        assertEquals("2002,", car.get("passengerUserIds").getAsString());
        assertEquals("APPLICATION_STATUS.APPROVING", car.get("status").getAsString());
        YcsqdDetailActivity detail = openDetail(list, "接送客户", YcsqdDetailActivity.class);
        waitFor(() -> shown(detail).contains("\n李四 \n") && shown(detail).contains("招商服务有限公司\n")
                && shown(detail).contains(" 08:30\n") && shown(detail).contains(" 11:00\n"));
        // dot returns the image resource of a dot; after layout_out was clicked, img_in must hold
        // the unselected mipmap and img_out the selected one.
        assertEquals(R.mipmap.buxuanzhong_dian, dot(detail, R.id.img_in));
        assertEquals(R.mipmap.xuanzhong_dian, dot(detail, R.id.img_out));
    }
}
