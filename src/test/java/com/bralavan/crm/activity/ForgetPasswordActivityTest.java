/*
 * Walks the forgot-password flow from the login link. It sends a code and checks the countdown
 * label, then runs the main looper past the countdown. It resets the password with the code the
 * fake server issued and proves the new password by logging in with it.
 */
package com.bralavan.crm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J03: forgot password, from the login screen. */
public class ForgetPasswordActivityTest extends AppTest {

    @Test
    public void codeCountdownResetThenLogInWithNewPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_psd).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        final ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13800000001");
        TextView getCode = activity.findViewById(R.id.tv_get_auth_code);
        getCode.performClick();
        // The toast appears only after the server answers the send-code request.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // While counting down, the button is not clickable and shows digits followed by "s".
        assertFalse(getCode.isClickable());
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        // Advancing the main looper by 90 seconds runs the whole countdown, which restores the
        // original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("获取验证码", getCode.getText().toString());

        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(server.smsCode("13800000001"));
        ((EditText) activity.findViewById(R.id.et_login_password)).setText("abcdef");
        ((EditText) activity.findViewById(R.id.et_confirm_login_password)).setText("abcdef");
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(activity::isFinishing);
        // Logging in with the new password, and reaching the main screen, shows that the reset was
        // stored on the server.
        Intent next = logIn("zhangsan", "abcdef");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
