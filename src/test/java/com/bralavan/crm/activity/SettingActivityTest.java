package com.bralavan.crm.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J06 settings: checking for updates offers the newer version the server holds, downloads it and opens the installer. */
public class SettingActivityTest extends AppTest {

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        byte[] apk = Files.readAllBytes(new File("stubs/crm-1.1.0.apk").toPath()); // the package the server holds for 1.1.0
        final MainActivity main = mainActivity();
        main.findViewById(R.id.layout_center).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.layout_setting).performClick();
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.layout_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_content) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("客户跟进支持按下次跟进日期提醒", ((TextView) offer.findViewById(R.id.tv_version_content)).getText().toString());

        offer.findViewById(R.id.confirm).performClick();
        final Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }
}
