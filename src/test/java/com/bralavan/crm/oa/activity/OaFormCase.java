package com.bralavan.crm.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the OA form tests share: grid -> list -> add -> submit -> list -> detail. */
public abstract class OaFormCase extends AppTest {

    /** Logs in, taps the form's item in the office grid and starts the list screen it opens. */
    protected <T extends Activity> ActivityController<T> openList(String gridName, Class<T> list) throws Exception {
        MainActivity main = mainActivity();
        main.findViewById(R.id.layout_office).performClick();
        final View[] item = new View[1];
        waitFor(() -> {
            RecyclerView grid = main.findViewById(R.id.recy_func);
            if (grid == null) return false;
            // A tall layout brings every entry of the grid into view, as scrolling would.
            grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            grid.layout(0, 0, grid.getWidth(), grid.getMeasuredHeight());
            return (item[0] = find(grid, gridName)) != null;
        });
        while (!(item[0].getParent() instanceof RecyclerView)) item[0] = (View) item[0].getParent();
        item[0].performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(list.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(list, intent).setup();
    }

    /** Taps the list's add button and starts the screen it opens, once its first requests are answered. */
    protected <T extends Activity> T openAdd(Activity list, Class<T> add) throws Exception {
        list.findViewById(R.id.add).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(add.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(add, intent).setup().get();
        settle();
        return screen;
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a field that opens a picker, sets the wheels tagged in pairs (tag, value) and taps 确定. */
    protected void pick(Activity a, Integer id, Object... wheels) throws Exception {
        a.findViewById(id).performClick();
        confirmPicker(wheels);
    }

    /** In the picker dialog last shown, sets the wheels tagged in pairs (tag, value) and taps 确定. */
    protected void confirmPicker(Object... wheels) throws Exception {
        waitFor(() -> true);
        pick(wheels);
        waitFor(() -> true);
    }

    /** In the bottom dialog last shown, taps the row showing each text, then its 确定 (tv_confirm). */
    protected void chooseInDialog(String... rows) throws Exception {
        waitFor(() -> true);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String text : rows) {
            final View[] row = new View[1];
            waitFor(() -> {
                RecyclerView list = dialog.findViewById(R.id.recy_budget);
                if (list != null) {
                    // A tall layout brings every row into view, as scrolling would.
                    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
                    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
                }
                return (row[0] = find(dialog, text)) != null;
            });
            // The nearest part of the row that takes taps, as a finger would reach it.
            while (!row[0].hasOnClickListeners() && !(row[0].getParent() instanceof RecyclerView)) row[0] = (View) row[0].getParent();
            row[0].performClick();
            waitFor(() -> true);
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> true);
    }

    /** On a trip form: 张三 travels, then the next page's first leg goes 北京南站 -> 上海虹桥站 for 推介会. */
    protected void travellerAndFirstLeg(Activity add) throws Exception {
        add.findViewById(R.id.layout_traveler).performClick();
        chooseInDialog("张三");

        add.findViewById(R.id.tv_next_step).performClick();
        shown(add);
        View leg = ((RecyclerView) add.findViewById(R.id.recy_project)).getChildAt(0);
        ((TextView) leg.findViewById(R.id.et_starting_point)).setText("北京南站");
        ((TextView) leg.findViewById(R.id.et_arrival_point)).setText("上海虹桥站");
        ((TextView) leg.findViewById(R.id.et_matter)).setText("推介会");
        leg.findViewById(R.id.layout_departure_time).performClick();
        pick();
        leg.findViewById(R.id.layout_arrival_time).performClick();
        pick();
    }

    /** Taps the add screen's submit button and waits until the screen closes. */
    protected void submit(Activity add) throws Exception {
        add.findViewById(R.id.tv_submit).performClick();
        try {
            waitFor(add::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("not sent: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Brings the list back to the front (it reloads) and opens the detail of the row showing text. */
    protected <T extends Activity> T openDetail(ActivityController<?> list, String text, Class<T> detail) throws Exception {
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.recy_list);
        waitFor(() -> find(rows, text) != null);
        // Some rows listen on the whole row, some on an inner layout: tap as a finger would.
        tap(rows, text);
        // Some lists answer a request first (copies are marked read), then open the detail.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(list.get()).getNextStartedActivity()) != null);
        assertEquals(detail.getName(), intent[0].getComponent().getClassName());
        T screen = Robolectric.buildActivity(detail, intent[0]).setup().get();
        settle();
        return screen;
    }

    /** Saves the add screen as a draft, then taps 编辑 in the more menu of the draft's list row and starts the screen it opens. */
    protected <T extends Activity> T saveAndEdit(Activity add, ActivityController<?> list, String table, Class<T> type) throws Exception {
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);
        list.pause().resume();
        String code = server.records(table).get(0).get("code").getAsString();
        RecyclerView rows = list.get().findViewById(R.id.recy_list);
        View[] row = new View[1];
        waitFor(() -> (row[0] = find(rows, code)) != null);
        while (row[0].getParent() != rows) row[0] = (View) row[0].getParent();
        row[0].findViewById(R.id.tv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /** Withdraws the row's application as its applicant does (撤回, reason 改期) and opens it again with 编辑. */
    protected <T extends Activity> T withdrawAndEdit(ActivityController<?> list, String code, Class<T> type) throws Exception {
        more(list, code, "撤回");
        Intent back = shadowOf(list.get()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(Class.forName(back.getComponent().getClassName()).asSubclass(Activity.class), back).setup().get();
        type(detail, R.id.et_remark, "改期");
        detail.findViewById(R.id.tv_agree).performClick();
        waitFor(detail::isFinishing);
        list.pause().resume();
        waitFor(() -> rowOf(list.get(), code).contains("已撤回"));
        more(list, code, "编辑");
        T screen = Robolectric.buildActivity(type, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        settle();
        return screen;
    }

    /** The image a choice dot shows: its own, or else the background the code sets. */
    protected static int dot(Activity a, int id) {
        ImageView dot = a.findViewById(id);
        return shadowOf(dot.getDrawable() != null ? dot.getDrawable() : dot.getBackground()).getCreatedFromResId();
    }

    /** Every text the view tree shows, one a line. */
    protected static String shown(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Every text the screen shows, laid out tall enough to hold all its rows. */
    protected static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), 20000);
        return shown(root);
    }

    /** The first view in the tree that shows exactly this text, or null. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Logs in, taps the home screen's work list entry and starts the screen it opens. */
    protected <T extends Activity> ActivityController<T> fromHome(String user, String entry, Class<T> type) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(user, "123456")).setup().get();
        settle();
        assertTrue(tap(main.getWindow().getDecorView(), entry));
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Brings the list back to the front (it reloads), taps 更多 on the row showing text, then the action in its menu. */
    protected void more(ActivityController<?> list, String text, String action) throws Exception {
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.recy_list);
        View[] row = new View[1];
        waitFor(() -> (row[0] = find(rows, text)) != null);
        while (row[0].getParent() != rows) row[0] = (View) row[0].getParent();
        row[0].findViewById(R.id.tv_more).performClick();
        assertTrue(tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), action));
    }

    /** The texts of the list row showing this code. */
    protected String rowOf(Activity list, String code) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recy_list);
        View[] row = new View[1];
        waitFor(() -> (row[0] = find(rows, code)) != null);
        while (row[0].getParent() != rows) row[0] = (View) row[0].getParent();
        return shown(row[0]);
    }
}
