/*
 * Checks that the application object is the app's own class and that startup created the three
 * named folders under FileUtil.SD_PATH. It also checks that the package's launcher intent names
 * the login activity, all read from Robolectric's runtime without starting an activity.
 */
package com.bralavan.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.bralavan.crm.activity.LoginActivity;
import com.bralavan.crm.utils.FileUtil;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J01: the application starts, then the launcher opens the login screen. */
public class MyApplicationTest extends AppTest {

    @Test
    public void startMakesFoldersAndLaunchesLogin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        for (String folder : new String[] {"bralavan_crm", "file", "picture"}) {
            assertTrue(folder, new File(FileUtil.SD_PATH, folder).isDirectory());
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
    }
}
