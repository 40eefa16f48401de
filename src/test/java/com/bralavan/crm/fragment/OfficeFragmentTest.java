package com.bralavan.crm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.FollowRecordActivity;
import com.bralavan.crm.activity.companyManager.CompanyManagerActivity;
import com.bralavan.crm.oa.activity.QjsqdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J10: the office grid opens each permitted function by its code. */
@Config(qualifiers = "h2000dp") // a screen tall enough for every category
public class OfficeFragmentTest extends AppTest {

    @Test
    public void permittedGridItemsOpenTheirScreens() throws Exception {
        final MainActivity main = mainActivity();
        main.findViewById(R.id.layout_office).performClick();
        waitFor(() -> true);
        final View grid = main.findViewById(R.id.recy_func);

        // A CRM entry from OfficeConfig (menu permission FN1005) ...
        waitFor(() -> tap(grid, "客户管理"));
        assertEquals(CompanyManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // ... and an OA form the server lists for the user.
        waitFor(() -> tap(grid, "请假申请单"));
        assertEquals(QjsqdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itemsWithoutMenuPermissionAreLeftOut() throws Exception {
        // lisi holds only the follow-up menu (FN1048): the customer category goes, the other entries stay away.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("lisi", "123456")).setup().get();
        main.findViewById(R.id.layout_office).performClick();
        waitFor(() -> true);
        final View grid = main.findViewById(R.id.recy_func);
        waitFor(() -> tap(grid, "请假申请单"));
        assertTrue(tap(grid, "跟进管理"));
        assertEquals(FollowRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        for (String hidden : new String[]{"CRM--企业客户", "客户管理", "公海", "拜访打卡", "工作汇报"}) {
            assertFalse(hidden, tap(grid, hidden));
        }
    }
}
