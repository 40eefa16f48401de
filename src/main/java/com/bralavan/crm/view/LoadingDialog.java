/*
 * Builds a wait dialog entirely in code and hands back a new LoadingDialog for each create() call.
 * Builder only records a message and two cancel flags, and create() applies them. It lays out a
 * vertical, centred box with a translucent dark rounded background, with the spinner above a white
 * message line. Both cancel flags start false, so a default dialog stays up until code dismisses
 * it.
 */
package com.bralavan.crm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralavan.crm.R;

/**
 * Wait dialog: a spinning progress ring over a short message. Built with LoadingDialog.Builder.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Whether the back key closes the dialog.
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * Whether a tap outside the dialog closes it.
         */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDialog create() {
            // Density turns dp into pixels. At density 2 the padding is 40 px, the minimum width
            // is 240 px and the corner radius is 16 px.
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            layout.setMinimumWidth((int) (120 * density));
            GradientDrawable background = new GradientDrawable();
            // The alpha byte 0xcc lets the screen behind show faintly through the black box.
            background.setColor(0xcc000000);
            background.setCornerRadius(8 * density);
            layout.setBackground(background);

            ProgressBar progressBar = new ProgressBar(context);
            layout.addView(progressBar);

            TextView tvMessage = new TextView(context);
            tvMessage.setTextColor(0xffffffff);
            // TextView.setTextSize(float) takes sp, so the message follows the user's font scale.
            tvMessage.setTextSize(14);
            tvMessage.setPadding(0, (int) (10 * density), 0, 0);
            // With no message the TextView stays empty but is still added, so its 10 dp top gap
            // remains below the ring.
            if (message != null) {
                tvMessage.setText(message);
            }
            layout.addView(tvMessage);

            LoadingDialog dialog = new LoadingDialog(context, R.style.MyDialogStyle);
            dialog.setContentView(layout);
            // The layout draws its own rounded box, so the window itself shows nothing.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(isCancelable);
            // On Android's Dialog, passing true here also makes the dialog cancelable, even when
            // isCancelable is false.
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
