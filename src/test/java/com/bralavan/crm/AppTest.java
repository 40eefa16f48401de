package com.bralavan.crm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bralavan.crm.activity.LoginActivity;
import com.bralavan.crm.view.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import retrofit2.Retrofit;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** Runs the app under Robolectric against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Retrofit delivers callbacks on the main thread when it sees Android's VM, as on a device.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        // Each test is a new process: the toast kept from an earlier test's application goes.
        Field toast = ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        server = StandInServer.startAndProxy();
        // The user has granted what the app asks for.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Answers the file chooser that the activity opened last with a new file of this name. */
    protected static void chooseFile(Activity activity, String name) throws Exception {
        File chosen = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(chosen.toPath(), name.getBytes());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
    }

    /** Logs in through the login screen as the launcher opens it; returns the intent it starts. */
    protected Intent logIn(String user, String password) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null || login.isFinishing()
                || ShadowToast.getLatestToast() != null);
        settle(); // what the log-in fetched besides (permissions, dictionaries) lands too
        return started[0];
    }

    /** Logs in as zhangsan and starts the screen that the login opens. */
    protected MainActivity mainActivity() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, logIn("zhangsan", "123456")).setup().get();
    }

    /** The text of the last toast the app showed (its toasts carry their own view). */
    protected String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** In the picker dialog last shown, turns the wheels (tag, value, tag, value ...) and presses 确定. */
    protected void pick(Object... wheels) {
        AlertDialog dialog = null; // the last picker: a loading dialog may have shown after it
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof AlertDialog) dialog = (AlertDialog) shown;
        for (int i = 0; i < wheels.length; i += 2) {
            ((NumberPicker) dialog.getWindow().getDecorView().findViewWithTag(wheels[i])).setValue((Integer) wheels[i + 1]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first shown text containing this, as a finger would: its nearest clickable parent or its list row. */
    protected static boolean tap(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            return false;
        }
        if (!view.isShown() || !(view instanceof TextView) || !((TextView) view).getText().toString().contains(text)) return false;
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int p = list.getPositionForView(v);
                return list.performItemClick(v, p, list.getItemIdAtPosition(p));
            }
            if (v.hasOnClickListeners()) return v.performClick();
        }
        return false;
    }

    /** Lets the screens' requests land, as they would while the user looks: until the server has had none for a while. */
    protected void settle() throws Exception {
        final int[] seen = {-1, 0};
        waitFor(() -> {
            int now = server.received().size();
            seen[1] = now == seen[0] ? seen[1] + 1 : 0;
            seen[0] = now;
            return seen[1] >= 25;
        });
    }

    /** Lets the network threads and the main looper run until the condition holds (10 s at most). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
