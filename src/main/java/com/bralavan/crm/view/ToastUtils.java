/*
 * Shows short, centered toasts with custom layouts in place of the default toast look, reusing one
 * static Toast. showToast with titles and messages, and showToastOnUi, go through toastProcess,
 * which shows only the message text. The duration overload goes through toast, which uses a
 * different layout, and shows anything only when duration is 1. Each call puts a freshly inflated
 * view into the shared Toast and shows it.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavan.crm.R;

public class ToastUtils {
    private static final String TAG = "ToastUtil";

    /**
     * Created on first use from the application context, so this static field holds no Activity;
     * both helpers reuse it.
     */
    private static Toast toast;

    public static void showToast(Context context, String titles, String messages) {
        toastProcess(context, titles, messages);
    }

    /**
     * Any duration other than 1 shows nothing, and the value is not passed on: the toast is always
     * LENGTH_SHORT.
     */
    public static void showToast(Context context, String message, int duration) {
        if (duration == 1) {
            toast(context, message);
        }
    }

    public static void showToastOnUi(final Activity context, final String titles, final String messages) {
        String main = "main";
        // Runs inline when the current thread is named "main"; otherwise it posts to the
        // activity's UI thread, where the toast view can be built and shown.
        if (main.equals(Thread.currentThread().getName())) {
            toastProcess(context, titles, messages);
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toastProcess(context, titles, messages);
                }
            });
        }
    }

    /**
     * titles is not shown; only messages fills the message TextView.
     */
    private static void toastProcess(Context context, String titles, String messages) {
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastRoot = inflater.inflate(R.layout.layout_crm_toast_utils, null);
        TextView message = (TextView) toastRoot.findViewById(R.id.message);
        message.setText(messages);
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        // Centered, then shifted 12 px right and 20 px down.
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    /**
     * Same steps as toastProcess, but it inflates layout_customer_dialog_default, which must also
     * contain a TextView with id message.
     */
    private static void toast(Context context, String titles) {
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastRoot = inflater.inflate(R.layout.layout_customer_dialog_default, null);
        TextView message = (TextView) toastRoot.findViewById(R.id.message);
        message.setText(titles);
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }
}
