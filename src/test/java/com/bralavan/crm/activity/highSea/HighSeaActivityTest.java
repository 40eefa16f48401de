/*
 * Follows a pool customer from the office grid to its list row, its detail screen and a claim. A
 * follow-up dated just over five days back is seeded for customer 3002, so the row shows five days
 * without follow-up. After the claim, the server record leaves the pool and belongs to consultant
 * 2001. A second claim from the detail screen, which is still open, is refused.
 */
package com.bralavan.crm.activity.highSea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.utils.FunctionManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J22: a pool customer opened from the office grid shows its detail; claiming it moves it out of the pool to the user. */
@Config(qualifiers = "h4000dp")
public class HighSeaActivityTest extends AppTest {

    /**
     * Like the shared shows helpers, but it matches with contains, so a longer dialog message that
     * holds the text still counts. The loop condition also tests for ViewGroup, so a plain view
     * just returns false.
     */
    private static boolean shown(View v, String text) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().contains(text);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shown(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void claimedCustomerLeavesThePool() throws Exception {
        JsonObject follow = new JsonObject();
        follow.addProperty("objId", "3002");
        // 5 × 86400000 ms is five days; the extra 60000 ms keeps the age just past five days
        // rather than exactly on it.
        follow.addProperty("createdDate", System.currentTimeMillis() - 5 * 86400000L - 60000);
        server.put("enterprise.followRecord", follow);
        final MainActivity main = mainActivity();
        waitFor(() -> FunctionManager.isHavePermission("FN1043")); // the grid shows what the user may open
        main.findViewById(R.id.layout_office).performClick();
        // The office grid is filled asynchronously, so the tap on the pool entry is retried until
        // it lands.
        waitFor(() -> tap(main.getWindow().getDecorView(), main.getString(R.string.high_seas)));
        HighSeaActivity pool = Robolectric.buildActivity(HighSeaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView rows = pool.findViewById(R.id.list_high_sea);
        // Only this one pool customer is expected in the list.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("远航商贸有限公司", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("5天未跟进", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_not_follow_time)).getText().toString());

        // A row click opens the detail screen; the row's claim button is a separate view inside
        // the row.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent open = shadowOf(pool).getNextStartedActivity();
        HighSeaDetailActivity detail = Robolectric.buildActivity(HighSeaDetailActivity.class, open).setup().get();
        assertEquals("远航商贸有限公司", ((TextView) detail.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("李四", ((TextView) detail.findViewById(R.id.tv_pre_consultant)).getText().toString());
        assertEquals("2024-01-02", ((TextView) detail.findViewById(R.id.tv_add_date)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.img_qiang).performClick();
        // The claim asks for confirmation, and tapping the yes button sends it.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // The claimed row is removed from the list once the server answers.
        waitFor(() -> rows.getAdapter().getCount() == 0);
        assertEquals("恭喜你，顺利抢到一个客户", toastText());
        JsonObject claimed = server.record("3002");
        assertEquals(false, claimed.get("isSeas").getAsBoolean());
        assertEquals("2001", claimed.get("consultantId").getAsString());

        // Claimed once, it is no longer in the pool: a second claim from its detail is refused.
        detail.findViewById(R.id.img_qiang).performClick();
        // The detail screen was built before the claim and still offers the claim button; the
        // refusal arrives as a dialog.
        waitFor(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该客户已被领取"));
    }
}
