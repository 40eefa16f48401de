package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J15: investment progress, from the customer detail's progress button; the next step applied for. */
public class InvestmentActivityTest extends RecordScreenTest {

    @Test
    public void stepShownApplicationNeedsOpinionThenReachesServer() throws Exception {
        mainActivity();
        JsonObject step = new JsonObject();
        step.addProperty("objId", "3001");
        step.addProperty("curFlowOpFlag", true);
        step.addProperty("currentProcStatus", "意向洽谈");
        step.addProperty("nextProcStatus", "签约");
        step.addProperty("currentProcOpertion", "申请签约");
        server.put("procTask", step);
        InvestmentActivity progress = openProgress();
        TextView apply = progress.findViewById(R.id.apply);
        assertEquals("申请签约", apply.getText().toString());
        assertEquals("签约", ((TextView) progress.findViewById(R.id.next_progress)).getText().toString());

        apply.performClick();
        assertEquals("请输入描述意见", toastText());
        assertNull(server.lastRequest("transactEntTask"));
        ((EditText) progress.findViewById(R.id.opinion)).setText("条件谈妥，申请签约");
        apply.performClick();
        waitFor(progress::isFinishing);
        assertEquals("条件谈妥，申请签约", server.records("procTask").get(0).get("handDesc").getAsString());

        progress = openProgress();
        assertEquals("条件谈妥，申请签约", ((TextView) progress.findViewById(R.id.leader_opinion)).getText().toString());
        assertEquals("招商经理----张三", ((TextView) progress.findViewById(R.id.operator)).getText().toString());
        assertEquals(View.GONE, progress.findViewById(R.id.apply).getVisibility());
    }

    private InvestmentActivity openProgress() throws Exception {
        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent().putExtra("entId", "3001")).setup().get();
        waitFor(() -> shows(detail.findViewById(R.id.rate_content), "意向洽谈"));
        detail.findViewById(R.id.rate_detail).performClick();
        InvestmentActivity progress = Robolectric.buildActivity(InvestmentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> progress.findViewById(R.id.current_progress) != null);
        return progress;
    }
}
