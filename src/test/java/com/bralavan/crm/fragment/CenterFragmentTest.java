/*
 * Walks the personal centre tab from one main screen. It checks the user's name and job number,
 * uploads an avatar picked from the album and waits until the stored user info holds the new
 * download path. It checks that an empty feedback is refused and a filled one posted once. In the
 * settings it accepts the offered update, checks the installer receives the served package, then
 * logs out and checks the token is cleared and both screens are finishing.
 */
package com.bralavan.crm.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.FeedbackActivity;
import com.bralavan.crm.activity.LoginActivity;
import com.bralavan.crm.activity.SettingActivity;
import com.bralavan.crm.bean.UserInfoBean;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J06: the personal centre shows the user, takes an avatar, sends feedback, and from the settings updates the app and logs out. */
public class CenterFragmentTest extends AppTest {

    @Test
    public void avatarFeedbackUpdateAndLogout() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        // Four bytes are written so the uploaded file's size can be checked exactly at 4.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        byte[] apk = Files.readAllBytes(new File("stubs/crm-1.1.0.apk").toPath()); // the package the server holds for 1.1.0
        final MainActivity main = mainActivity();
        main.findViewById(R.id.layout_center).performClick();
        waitFor(() -> "张三".equals(((TextView) main.findViewById(R.id.name)).getText().toString()));
        assertEquals("工号：E2001", ((TextView) main.findViewById(R.id.job_number)).getText().toString());

        main.findViewById(R.id.head).performClick();
        // Retried until the avatar dialog shows the album option.
        waitFor(() -> tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选取"));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The album result is handed back by hand, as a file URI to the photo written above.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The user info is kept as JSON in shared preferences; its avatar switches to a server
        // download path only after the upload has succeeded.
        waitFor(() -> GsonUtil.gsonToBean((String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1, ""),
                UserInfoBean.class).getAvatar().startsWith("file/download/"));
        JsonObject file = server.records("file").get(0);
        // The upload's name is the photo's absolute path, and its size matches the four bytes
        // written.
        assertEquals(photo.getAbsolutePath(), file.get("name").getAsString());
        assertEquals(4, file.get("size").getAsInt());

        main.findViewById(R.id.layout_feedback).performClick();
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Submitting with empty text only shows a toast; the single feedback record counted below
        // proves nothing was posted then.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写反馈意见", toastText());
        ((EditText) feedback.findViewById(R.id.edit_feedback)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals(1, server.records("feedback").size());
        assertEquals("希望增加夜间模式", server.records("feedback").get(0).get("content").getAsString());

        main.findViewById(R.id.layout_setting).performClick();
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Checking for updates offers the newer version the server holds, downloads it and opens the installer.
        settings.findViewById(R.id.layout_version).performClick();
        // The avatar dialog may still be the latest one, so the wait is for a dialog that holds
        // the version text view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_content) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("客户跟进支持按下次跟进日期提醒", ((TextView) offer.findViewById(R.id.tv_version_content)).getText().toString());
        offer.findViewById(R.id.confirm).performClick();
        // A one-element array lets the lambda store the intent it finds for the checks after the
        // wait.
        final Intent[] install = new Intent[1];
        // The installer is started from the application context, so the application's shadow is
        // polled, not the activity's.
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file passed to the installer must hold exactly the bytes of the package the server
        // serves.
        assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));

        settings.findViewById(R.id.tv_logout).performClick();
        final Intent[] next = new Intent[1];
        // Logging out starts the login screen from the settings screen.
        waitFor(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Logging out also tells the server to clear the registration id.
        assertNotNull(server.lastRequest("systemMessage/clearRegId"));
        // The stored token is reset to the empty string.
        assertEquals("", SharedPreferenceUtil.getInstance().getParam("token", 1, ""));
        assertTrue(main.isFinishing() && settings.isFinishing());
    }
}
