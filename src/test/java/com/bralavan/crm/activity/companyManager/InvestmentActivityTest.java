/*
 * Drives the stage change on the investment progress screen in three steps: the consultant applies
 * with an opinion, an approver agrees, and at the next stage the consultant picks a project
 * manager. openProgress reopens the screen from the customer detail each time, so every step reads
 * fresh server state and checks the stage first. Users are switched by building a main screen with
 * a login intent. The order matters: apply, then agree as lisi, then appoint as zhangsan.
 */
package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J15: investment progress, from the customer detail's progress button: the next stage applied for, checked, then a manager appointed. */
public class InvestmentActivityTest extends RecordScreenTest {

    @Test
    public void applicationCheckedMovesTheStageThenAManagerIsAppointed() throws Exception {
        mainActivity();
        // The customer is expected at the intention stage, so the apply button offers the next
        // stage.
        InvestmentActivity progress = openProgress("意向洽谈");
        TextView apply = progress.findViewById(R.id.apply);
        assertEquals("申请已签约", apply.getText().toString());
        assertEquals("已签约", ((TextView) progress.findViewById(R.id.next_progress)).getText().toString());

        apply.performClick();
        // An empty opinion is refused with a toast before any request is sent, which the null
        // lastRequest confirms.
        assertEquals("请输入描述意见", toastText());
        assertNull(server.lastRequest("transactEntTask"));
        ((EditText) progress.findViewById(R.id.opinion)).setText("条件谈妥，申请签约");
        apply.performClick();
        waitFor(progress::isFinishing);

        // After applying, the stage has not moved yet: the opinion and applicant are shown, and
        // the apply button is hidden while the application waits.
        progress = openProgress("意向洽谈");
        assertEquals("条件谈妥，申请签约", ((TextView) progress.findViewById(R.id.leader_opinion)).getText().toString());
        assertEquals("招商经理----张三", ((TextView) progress.findViewById(R.id.operator)).getText().toString());
        assertEquals(View.GONE, progress.findViewById(R.id.apply).getVisibility());

        // The applicant's approver agrees: the customer moves on to the last stage.
        Robolectric.buildActivity(MainActivity.class, logIn("lisi", "123456")).setup();
        InvestmentActivity check = openProgress("意向洽谈");
        // The approver sees the applicant's opinion as the last one.
        assertEquals("条件谈妥，申请签约", ((TextView) check.findViewById(R.id.tv_opinion_last)).getText().toString());
        ((EditText) check.findViewById(R.id.opinion)).setText("同意签约");
        check.findViewById(R.id.agree).performClick();
        waitFor(check::isFinishing);

        // There the consultant appoints the project manager.
        Robolectric.buildActivity(MainActivity.class, logIn("zhangsan", "123456")).setup();
        // After the approver agrees, the customer is found at the signed stage.
        InvestmentActivity appoint = openProgress("已签约");
        assertEquals("同意签约", ((TextView) appoint.findViewById(R.id.leader_opinion)).getText().toString());
        // The manager list loads in the background; settle lets it arrive before the picker opens.
        settle(); // the managers to choose from
        appoint.findViewById(R.id.appoint_manager).performClick();
        View managers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup lists departments first, and tapping one reveals its people.
        waitFor(() -> tap(managers, "综合管理部"));
        waitFor(() -> tap(managers, "李四"));
        appoint.findViewById(R.id.apply).performClick();
        waitFor(appoint::isFinishing);
        assertEquals("李四", server.record("3001").get("projectManager").getAsString());
    }

    /**
     * Opens the detail screen for customer 3001, waits until the progress text shows the expected
     * stage, and starts the progress screen from it. It returns once either the opinion field or
     * the appoint button exists, the two layouts the screen can show.
     */
    private InvestmentActivity openProgress(String status) throws Exception {
        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent().putExtra("entId", "3001")).setup().get();
        waitFor(() -> shows(detail.findViewById(R.id.rate_content), status));
        detail.findViewById(R.id.rate_detail).performClick();
        InvestmentActivity progress = Robolectric.buildActivity(InvestmentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> progress.findViewById(R.id.opinion) != null || progress.findViewById(R.id.appoint_manager) != null);
        return progress;
    }
}
