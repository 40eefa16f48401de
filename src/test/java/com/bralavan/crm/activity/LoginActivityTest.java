/*
 * Covers login: a correct login, with what it sends and caches, and the app's handling of a 401
 * that returns to the login screen with a toast. It also covers refusal of an empty name and of a
 * wrong password. logIn returns the intent the login screen started, or null when no screen was
 * started.
 */
package com.bralavan.crm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralavan.crm.AppTest;
import com.bralavan.crm.MainActivity;
import com.bralavan.crm.utils.EncryptUtil;
import com.bralavan.crm.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J02: log in. */
public class LoginActivityTest extends AppTest {

    @Test
    public void rightPasswordCachesUserSendsPushIdAndOpensMainUntilA401() throws Exception {
        Intent next = logIn("zhangsan", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login body carries the EncryptUtil form of the password, so matching it proves the
        // password is encrypted before it is sent.
        assertTrue(server.lastRequest("sso/UIASLogin").getBody().readUtf8().contains(EncryptUtil.encrypt("123456")));
        // A request to the push registration endpoint must have been made after login.
        assertTrue(server.lastRequest("sentRegId").getRequestLine().length() > 0);
        assertTrue(((String) SharedPreferenceUtil.getInstance().getParam("userInfo", 1, "")).contains("张三"));
        // The password itself is not kept.
        assertEquals("", SharedPreferenceUtil.getInstance().getParam("password", 1, ""));
        // The permission menu from the login response is cached, including the code checked here.
        assertTrue(((String) SharedPreferenceUtil.getInstance().getParam("permissionMenu", 1, "")).contains("FN1005"));

        // A 401 anywhere sends the user back to the login.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        // Replacing the cached token makes the next screen's requests fail with 401 on the fake
        // server.
        SharedPreferenceUtil.getInstance().putParam("token", "expired", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The redirect to login is started from the application context, so it is looked for on
        // the application's shadow, not on the activity's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // Clearing earlier toasts ensures toastText reads the toast the new login screen shows for
        // the expired session.
        ShadowToast.reset();
        Robolectric.buildActivity(LoginActivity.class, back).setup();
        assertEquals("登录已失效，请重新登录", toastText());
    }

    @Test
    public void emptyNameAndWrongPasswordAreRefused() throws Exception {
        // A null result means no screen was opened; each refusal is told apart by its toast.
        assertNull(logIn("", "123456"));
        assertEquals("用户名不能为空，请输入用户名", toastText());
        assertNull(logIn("zhangsan", "654321"));
        assertEquals("用户名或密码错误", toastText());
    }
}
