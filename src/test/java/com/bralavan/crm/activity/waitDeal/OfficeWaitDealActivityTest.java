/*
 * Follows one affair from application to closure across two users, and a second affair to being
 * given up. The applicant applies from the office grid, choosing a status and a co-organiser from
 * pickers that fill from the server, then sees the affair in his list and detail. After logging in
 * as the co-organiser, the test opens the affair through an unread message and handles it. Back as
 * the applicant, it confirms the affair and checks the stored statuses, then seeds another
 * unhandled affair and gives it up. The two helpers find a label by exact text and reopen a picker
 * until its items have loaded.
 */
package com.bralavan.crm.activity.waitDeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.OaMessageActivity;
import com.bralavan.crm.utils.FunctionManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J26: an affair applied for from the office grid is posted to its co-organiser and shows in the list and its detail;
 * once the co-organiser has handled it, the applicant confirms it; another, unhandled, he gives up. */
@Config(qualifiers = "h4000dp")
public class OfficeWaitDealActivityTest extends AppTest {

    /** The shown text that reads exactly this (other labels hold it within longer names). */
    private static View named(View view, String text) {
        // Depth-first: the view itself is checked before its children, and only visible TextViews
        // whose whole text matches count.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        // A view that is not a ViewGroup skips the loop, so leaves end the recursion and return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = named(((ViewGroup) view).getChildAt(i), text);
            // The first match found in child order is returned; null means no view in this subtree
            // matched.
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a field until its picker opens on the items the screen loads from the server. */
    private void openLoaded(final View field) throws Exception {
        waitFor(() -> {
            field.performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            NumberPicker wheel = picker.getWindow().getDecorView().findViewWithTag("options1");
            // An empty first entry means the items have not arrived yet.
            if (!wheel.getDisplayedValues()[0].isEmpty()) return true;
            // The stale picker is closed so the next click opens a fresh one that holds the loaded
            // items.
            picker.dismiss();
            return false;
        });
    }

    @Test
    public void addedAffairShowsInListAndDetail() throws Exception {
        final MainActivity main = mainActivity();
        waitFor(() -> FunctionManager.isHavePermission("FN1055")); // the grid shows what the user may open
        main.findViewById(R.id.layout_office).performClick();
        final View grid = main.getWindow().getDecorView();
        final String apply = main.getString(R.string.apply);
        waitFor(() -> named(grid, apply) != null);
        // Starting the tap from the exact label avoids other labels whose longer text contains the
        // same word.
        tap(named(grid, apply), apply);
        ActivityController<OfficeWaitDealActivity> affairs = Robolectric.buildActivity(OfficeWaitDealActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        affairs.get().getRightTv().performClick();
        final AddApplyThingsActivity add = Robolectric.buildActivity(AddApplyThingsActivity.class,
                shadowOf(affairs.get()).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edit_content)).setText("申请调阅星河精密的环评材料");
        openLoaded(add.findViewById(R.id.tv_status));
        // The second status item; the list row later shows its label in brackets before the
        // content.
        pick("options1", 1);
        openLoaded(add.findViewById(R.id.tv_co_organiser));
        // The first entry on each of two wheels; together they pick the co-organiser whose name
        // and id are checked next.
        pick("options1", 0, "options2", 0);
        assertEquals("李四", ((TextView) add.findViewById(R.id.tv_co_organiser)).getText().toString());
        add.findViewById(R.id.img_submit).performClick();
        waitFor(add::isFinishing);
        JsonObject affair = server.records("transaction").get(0);
        // 2002 is the id of the co-organiser picked above.
        assertEquals("2002", affair.get("coordinatorUserId").getAsString());

        // Resuming reloads the applicant's list so the new affair appears as its only row.
        affairs.pause().resume();
        final ListView rows = affairs.get().findViewById(R.id.list);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("[ 一般 ] 申请调阅星河精密的环评材料", ((TextView) rows.getChildAt(0).findViewById(R.id.remake)).getText().toString());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        final WaitDealWithDetailActivity detail = Robolectric.buildActivity(WaitDealWithDetailActivity.class,
                shadowOf(affairs.get()).getNextStartedActivity()).setup().get();
        final TextView content = detail.findViewById(R.id.tv_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("申请调阅星河精密的环评材料", content.getText().toString());
        assertEquals("未处理", ((TextView) detail.findViewById(R.id.tv_solve_status)).getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_apply)).getText().toString());
        assertEquals(View.GONE, detail.getRightTv().getVisibility()); // not the applicant's to deal with
        assertTrue(detail.findViewById(R.id.tv_give_up_1).isShown()); // but his to give up

        // The co-organiser is told by a CRM message, which opens the affairs to deal with; there it is his to handle.
        MainActivity lisi = Robolectric.buildActivity(MainActivity.class, logIn("lisi", "123456")).setup().get();
        // The message button opens the CRM message list for the co-organiser's session.
        lisi.findViewById(R.id.message).performClick();
        OaMessageActivity messages = Robolectric.buildActivity(OaMessageActivity.class, shadowOf(lisi).getNextStartedActivity()).setup().get();
        // Retried until the message list has loaded an unread entry to tap.
        waitFor(() -> tap(messages.findViewById(R.id.list_message), "未读"));
        ActivityController<OfficeWaitDealActivity> toDeal = Robolectric.buildActivity(OfficeWaitDealActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup();
        final ListView mine = toDeal.get().findViewById(R.id.list);
        // Only the affair just posted waits for this co-organiser.
        waitFor(() -> mine.getChildCount() == 1);
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        final WaitDealWithDetailActivity handle = Robolectric.buildActivity(WaitDealWithDetailActivity.class,
                shadowOf(toDeal.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> "申请调阅星河精密的环评材料".equals(((TextView) handle.findViewById(R.id.tv_content)).getText().toString()));
        ((EditText) handle.findViewById(R.id.edit_content)).setText("已调出，请查收");
        // For the co-organiser the right-hand text is shown and submits the handling with the
        // entered reply.
        handle.getRightTv().performClick();
        waitFor(handle::isFinishing);

        // Handled, the affair waits for the applicant, who confirms it and so closes it.
        logIn("zhangsan", "123456");
        // The applicant's list from earlier is reused without a reload; its row still points at
        // the same affair, and the detail loads its current state.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        final WaitDealWithDetailActivity confirm = Robolectric.buildActivity(WaitDealWithDetailActivity.class,
                shadowOf(affairs.get()).getNextStartedActivity()).setup().get();
        // The confirm button appears only once the detail has loaded the handled state.
        waitFor(() -> confirm.findViewById(R.id.tv_confirm).isShown());
        assertEquals("已处理未确认", ((TextView) confirm.findViewById(R.id.tv_solve_status)).getText().toString());
        // The previous status is shown with a " > " separator before the current one.
        assertEquals("未处理 > ", ((TextView) confirm.findViewById(R.id.tv_pre_solve_status)).getText().toString());
        assertEquals("张三", ((TextView) confirm.findViewById(R.id.tv_apply)).getText().toString());
        ((EditText) confirm.findViewById(R.id.edit_content)).setText("收到，谢谢");
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(confirm::isFinishing);
        // After confirmation the server's record is finished, and preSolveStatus keeps the status
        // it held before.
        assertEquals("TRANSACTION_TYPE.FINISHED", server.records("transaction").get(0).get("solveStatusValue").getAsString());
        assertEquals("已处理未确认", server.records("transaction").get(0).get("preSolveStatus").getAsString());

        // Another of his affairs, still unhandled, he gives up: that closes it too.
        JsonObject other = new JsonObject();
        other.addProperty("content", "核对租金台账");
        // 2001 is the applicant's user id and 2002 the co-organiser's, so the seeded affair shows
        // in the applicant's list as one he may give up.
        other.addProperty("createdUserId", "2001");
        other.addProperty("coordinatorUserId", "2002");
        other.addProperty("solveStatusValue", "TRANSACTION_TYPE.UNSOLVED");
        other.addProperty("solveStatus", "未处理");
        // The returned id is used at the end to read back this affair's record.
        String otherId = server.put("transaction", other);
        // Resuming reloads the list so the seeded affair is among its rows.
        affairs.pause().resume();
        // Retried until the row with that content has loaded and could be tapped.
        waitFor(() -> tap(rows, "核对租金台账"));
        final WaitDealWithDetailActivity giveUp = Robolectric.buildActivity(WaitDealWithDetailActivity.class,
                shadowOf(affairs.get()).getNextStartedActivity()).setup().get();
        // Giving up is offered while the affair is still unhandled, as in the first detail.
        waitFor(() -> giveUp.findViewById(R.id.tv_give_up_1).isShown());
        ((EditText) giveUp.findViewById(R.id.edit_content)).setText("已自行核对");
        giveUp.findViewById(R.id.tv_give_up_1).performClick();
        waitFor(giveUp::isFinishing);
        // Giving up closes the affair on the server with the same finished status as confirming.
        assertEquals("TRANSACTION_TYPE.FINISHED", server.record(otherId).get("solveStatusValue").getAsString());
    }
}
