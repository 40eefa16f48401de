/*
 * The Builder collects text, style, buttons and outside-touch behaviour. create() assembles the
 * view tree in code: a title chosen by style, a message, a one-pixel divider and a row of
 * equal-width buttons, inside a white rounded box. Button taps go to the caller's listener when
 * one is given, and otherwise the dialog closes itself.
 */
package com.bralavan.crm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.companyManager.VerifyCodeBean;

/**
 * Centred message dialog built with CustomDialog.Builder. The style picks the title and any text of
 * its own: 2 claim a customer, 3 move a customer to the high sea, 5 sign-in done, 6 credit code
 * check failed (with the owner of the code); any other value (7 for the call prompt) is a plain
 * notice.
 * A dialog given no button gets a "确定" that closes it.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Every setter returns the builder, so calls chain, and nothing is built until create().
     */
    public static class Builder {
        private Context context;
        private String message;
        private int style;
        /**
         * Off by default, so taps outside the box are ignored unless enabled.
         */
        private boolean outSide = false;
        private VerifyCodeBean verifyBean;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Whether a tap outside the dialog closes it.
         */
        public Builder setOutSide(boolean outSide) {
            this.outSide = outSide;
            return this;
        }

        /**
         * For style 6: the company that already holds the credit code.
         */
        public Builder setVerify(VerifyCodeBean verifyBean) {
            this.verifyBean = verifyBean;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        private String getTitle() {
            // Any style without a case here shows "提示", including 0 when setStyle is never called.
            switch (style) {
                case 2:
                    return "抢客户";
                case 3:
                    return "转入公海";
                case 5:
                    return "签到成功";
                case 6:
                    return "验证未通过";
                default:
                    return "提示";
            }
        }

        private String getText() {
            // Style 3 supplies a default question only when no message is given. A message of its
            // own replaces it.
            if (style == 3 && TextUtils.isEmpty(message)) {
                return "确定将该客户转入公海吗？";
            }
            // A null message becomes empty text, so a plain notice without a message shows only
            // the title.
            String text = message == null ? "" : message;
            // Each company field is printed even when missing, because nil turns null into an
            // empty value.
            if (style == 6 && verifyBean != null) {
                text += "\n\n企业名称：" + nil(verifyBean.getName())
                        + "\n信用代码：" + nil(verifyBean.getCreditCode())
                        + "\n信息来源：" + nil(verifyBean.getInfoSourcesName())
                        + "\n招商顾问：" + nil(verifyBean.getConsultantName())
                        + "\n创建人：" + nil(verifyBean.getCreatedByName());
            }
            return text;
        }

        private static String nil(String s) {
            return s == null ? "" : s;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.MyDialogStyle);
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are given in dp and scaled by density, e.g. 16 dp becomes 32 pixels at density
            // 2.
            int padding = (int) (16 * density);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // At least 280 dp wide, however short the text.
            layout.setMinimumWidth((int) (280 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xffffffff);
            background.setCornerRadius(8 * density);
            layout.setBackground(background);

            TextView tvTitle = new TextView(context);
            tvTitle.setText(getTitle());
            tvTitle.setTextSize(17);
            tvTitle.setTextColor(0xff383838);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(padding, padding, padding, 0);
            layout.addView(tvTitle);

            TextView tvMessage = new TextView(context);
            tvMessage.setText(getText());
            tvMessage.setTextSize(15);
            tvMessage.setTextColor(0xff6a6a6a);
            // Style 6 is left-aligned because its text is a list of labelled lines. Other styles
            // are centred.
            tvMessage.setGravity(style == 6 ? Gravity.START : Gravity.CENTER);
            tvMessage.setPadding(padding, padding, padding, padding);
            layout.addView(tvMessage);

            View line = new View(context);
            line.setBackgroundColor(0xffefefef);
            // Height 1 is in pixels, not dp, so the line stays a hairline on every screen.
            layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The button row is fixed at 48 dp tall.
            layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            // The negative button is added first, so it sits to the left of the positive one.
            if (negativeText != null) {
                addButton(dialog, buttons, negativeText, 0xff6a6a6a, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            }
            // With only a negative button set, no positive one appears. With neither set, a "确定"
            // button is added. With both, two buttons share the row.
            if (positiveText != null || negativeText == null) {
                addButton(dialog, buttons, positiveText == null ? "确定" : positiveText, 0xff3398db,
                        positiveListener, DialogInterface.BUTTON_POSITIVE);
            }

            dialog.setContentView(layout);
            // The layout draws its own rounded box, so the window itself shows nothing.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Only outside touches are configured here. Cancelling with the back key is left at
            // the Dialog default.
            dialog.setCanceledOnTouchOutside(outSide);
            return dialog;
        }

        /**
         * A button without a listener closes the dialog; one with a listener leaves that to it.
         */
        private void addButton(final CustomDialog dialog, LinearLayout parent, String text, int color,
                               final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(16);
            button.setTextColor(color);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE,
                        // and must dismiss the dialog itself if it should close.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Zero width with weight 1 splits the row equally among the buttons present.
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
