/*
 * Seeds twelve customers and reaches the customer list through the office tab's function grid,
 * then checks the first page and the filtered and searched results. Even numbers get level C and
 * odd numbers level B, so the level filter leaves six. Rows are read through the adapter, so rows
 * off the screen count too.
 */
package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J11: customers seeded on the server list a page at a time; the filter drawer and the search narrow them. */
public class CompanyManagerActivityTest extends AppTest {

    @Test
    public void customersListThenFilterAndSearchNarrowThem() throws Exception {
        for (int i = 1; i <= 12; i++) {
            JsonObject customer = new JsonObject();
            customer.addProperty("name", "客户" + i);
            // Even i gives C, so the C filter later keeps 2, 4, 6, 8, 10 and 12.
            customer.addProperty("levelCode", i % 2 == 0 ? "ENT_LEVEL.C" : "ENT_LEVEL.B");
            customer.addProperty("status", "初次接触");
            customer.addProperty("consultant", "张三");
            customer.addProperty("isSeas", false);
            server.put("enterprise", customer);
        }
        final MainActivity main = mainActivity();
        main.findViewById(R.id.layout_office).performClick();
        waitFor(() -> main.findViewById(R.id.recy_func) != null);
        final RecyclerView functions = main.findViewById(R.id.recy_func);
        waitFor(() -> functions.getAdapter().getItemCount() > 2);
        // Scrolling lays out the last function, the customer manager, so the tap can find it.
        functions.scrollToPosition(functions.getAdapter().getItemCount() - 1);
        waitFor(() -> tap(functions, main.getString(R.string.company_manager)));
        CompanyManagerActivity customers = Robolectric.buildActivity(CompanyManagerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        final ListView rows = customers.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 13); // the 12, and the data file's customer out of the high sea
        // The newest customer is listed first, so the twelfth is at the top.
        assertEquals("客户12", text(rows, 0));
        final TextView consultant = customers.findViewById(R.id.tv_belong_consultant);
        waitFor(() -> "张三".equals(consultant.getText().toString()));

        customers.findViewById(R.id.layout_filter).performClick();
        final RecyclerView levels = customers.findViewById(R.id.recy_customer_level);
        // The drawer slides in on drawing, which Robolectric does not do: its rows are pressed as laid out.
        waitFor(() -> levels.getChildCount() == 3);
        press(levels, "C级");
        customers.findViewById(R.id.confirm).performClick();
        // The filter must reach the server as a query parameter and leave six rows: customer 12
        // first and customer 2 last.
        waitFor(() -> server.lastRequest("levelCode=ENT_LEVEL.C") != null && rows.getAdapter().getCount() == 6);
        assertEquals("客户12", text(rows, 0));
        assertEquals("客户2", text(rows, 5));

        customers.findViewById(R.id.search).performClick();
        CustomerSearchActivity search = Robolectric.buildActivity(CustomerSearchActivity.class,
                shadowOf(customers).getNextStartedActivity()).setup().get();
        final ListView found = search.findViewById(R.id.list);
        ((EditText) search.findViewById(R.id.edit_search)).setText("客户1");
        // Searching for customer 1 matches 1, 10, 11 and 12; newest first, customer 1 is the
        // fourth row.
        waitFor(() -> server.lastRequest("entName=") != null && found.getAdapter().getCount() == 4);
        assertEquals("客户1", text(found, 3));
    }

    /**
     * Builds a fresh row view from the adapter, so rows that are not laid out can still be read.
     */
    private static String text(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.company_name)).getText().toString();
    }

    /** Clicks the row of a list that shows this text. */
    private static void press(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) list.getChildAt(i).performClick();
        }
    }
}
