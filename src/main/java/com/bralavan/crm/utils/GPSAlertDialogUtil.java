/*
 * Builds a prompt dialog entirely in code: a rounded white box holding title, message, a 1px
 * divider and a row with cancel and confirm buttons. The setters return the dialog for chaining
 * and fill the views directly, so they may be called before or after show. Button taps only call
 * the registered listener, which must dismiss the dialog itself; outside touches never close it.
 */
package com.bralavan.crm.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavan.crm.R;

/**
 * 提示对话框（如提示打开 GPS）：标题、内容、确定和取消两个按钮；setSingle(true) 时只有确定按钮。
 * 各 set 方法返回自身以便连写，按钮点击交给 OnClickBottomListener，对话框是否关闭由它决定。
 */
public class GPSAlertDialogUtil extends Dialog {

    private TextView tvTitle, tvMessage, tvPositive, tvNegtive;
    private View line;
    private OnClickBottomListener onClickBottomListener;

    public GPSAlertDialogUtil(Context context) {
        super(context, R.style.MyDialogStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Sizes are given in dp and converted to pixels; at density 2 the padding is 32px and the
        // minimum width 560px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumWidth((int) (280 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffffffff);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(0xff383838);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(padding, padding, padding, 0);
        layout.addView(tvTitle);

        tvMessage = new TextView(context);
        tvMessage.setTextSize(15);
        tvMessage.setTextColor(0xff6a6a6a);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(padding, padding, padding, padding);
        layout.addView(tvMessage);

        View divider = new View(context);
        divider.setBackgroundColor(0xffefefef);
        // A one-pixel-high line across the full width.
        layout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        tvNegtive = newButton(context, 0xff6a6a6a);
        tvNegtive.setText("取消");
        // Width 0 with weight 1 splits the row equally between the two buttons; when the cancel
        // button is gone, confirm fills the row.
        buttons.addView(tvNegtive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        line = new View(context);
        line.setBackgroundColor(0xffefefef);
        buttons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        tvPositive = newButton(context, 0xff3398db);
        tvPositive.setText("确定");
        buttons.addView(tvPositive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Nothing closes the dialog here; with no listener set, a tap does nothing.
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        tvNegtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });

        setContentView(layout);
        // The layout draws its own rounded box, so the window itself shows nothing.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside are ignored, but the back key can still cancel, since cancelable is left
        // unchanged.
        setCanceledOnTouchOutside(false);
    }

    private TextView newButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument picks this one and fills the
     * custom title view, not the window title.
     */
    public GPSAlertDialogUtil setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public GPSAlertDialogUtil setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public GPSAlertDialogUtil setPositive(String positive) {
        tvPositive.setText(positive);
        return this;
    }

    public GPSAlertDialogUtil setNegtive(String negtive) {
        tvNegtive.setText(negtive);
        return this;
    }

    /**
     * true 时只显示确定按钮
     */
    public GPSAlertDialogUtil setSingle(boolean single) {
        // GONE frees the space as well, so the confirm button widens to the full row.
        tvNegtive.setVisibility(single ? View.GONE : View.VISIBLE);
        line.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public GPSAlertDialogUtil setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Both methods run on the main thread from the button click handlers.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
