/*
 * Base for the record-screen tests. It seeds one signed customer with edit rights, opens its
 * detail screen once per test, and finds grid entries by their label. customerDetail must run
 * before any record opens; openRecord calls it on first use and reuses detail afterwards, so
 * subclasses can also click views on detail itself. The shows helpers search a view tree for a
 * text view with an exact text and serve as the usual wait condition in subclasses.
 */
package com.bralavan.crm.activity.companyManager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.R;
import com.bralavan.crm.utils.FunctionManager;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

/** J15-J20: a signed customer on the server, whose records grid opens each progress record. */
public abstract class RecordScreenTest extends AppTest {
    /**
     * Id of the seeded customer; subclasses use it as entId when seeding records so those records
     * attach to this customer.
     */
    protected static final String ENT = "3101";
    /**
     * Null until customerDetail runs; after that, the screen the records grid is opened from.
     */
    protected CustomerDetailActivity detail;
    /** The customer as seeded; a test may add fields before the detail screen opens. */
    protected final JsonObject ent = new JsonObject();

    /** Logs in, seeds the customer (all edit rights) and opens its detail screen. */
    protected CustomerDetailActivity customerDetail() throws Exception {
        mainActivity();
        // The customer is seeded only after the function list reports FN2099.
        waitFor(() -> FunctionManager.isHaveFunction("FN2099"));
        ent.addProperty("id", ENT);
        ent.addProperty("entId", ENT);
        ent.addProperty("name", "晨光电子有限公司");
        ent.addProperty("statusId", "entStatusSigned");
        ent.addProperty("status", "已签约");
        ent.addProperty("consultantId", "2001");
        ent.addProperty("consultant", "张三");
        ent.addProperty("projectManagerId", "2002");
        ent.addProperty("projectManager", "李四");
        ent.addProperty("isSeas", false);
        JsonObject auth = new JsonObject();
        // Each of these four edit-right flags is set to true.
        for (String k : new String[]{"busiEntInfo", "busiEntInfoMinistryofLaw", "parkTrackService", "signNoSettle"}) {
            auth.addProperty(k, true);
        }
        ent.add("enterpriseInfoEditAuthRsp", auth);
        server.put("enterprise", ent);
        Intent intent = new Intent().putExtra("entId", ENT);
        // The detail screen is started with only the customer id as an extra.
        detail = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
        waitFor(() -> shows(detail.findViewById(R.id.company_name), "晨光电子有限公司"));
        return detail;
    }

    /** Opens the customer's detail records and clicks the grid entry with this label; the started intent. */
    protected Intent openRecord(String label) throws Exception {
        (detail == null ? customerDetail() : detail).findViewById(R.id.layout_detail).performClick();
        final View[] item = new View[1];
        // A lambda cannot assign a local variable, so the found view is kept in a one-element
        // array; the grid is searched until the entry with this label is laid out.
        waitFor(() -> (item[0] = gridItem(detail.findViewById(R.id.layout_frame), label)) != null);
        item[0].performClick();
        // Returns the intent the click started, so the caller can build the record screen from it.
        return shadowOf(detail).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first RecyclerView child that shows the label. Only the direct
     * children of a RecyclerView are checked; if none match, the search moves on to later
     * siblings. Returns null when nothing matches.
     */
    private static View gridItem(View v, String label) {
        if (v instanceof RecyclerView) {
            RecyclerView grid = (RecyclerView) v;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (shows(grid.getChildAt(i), label)) return grid.getChildAt(i);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = gridItem(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a text view under v shows exactly this text. */
    protected static boolean shows(View v, String text) {
        // Exact match only: a text view whose text merely contains the label does not count.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Searches the whole window's view tree, from the decor view down.
     */
    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }
}
