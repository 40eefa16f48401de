// Stand-in for PickerView's BasePickerView (com.contrarywind:Android-PickerView, not on Maven Central).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * A dialog holding a row of the platform's NumberPicker wheels. The positive button ("确定")
 * hands the wheels' current values to the listener through returnData; "取消" just closes.
 * A custom layout, when given, is shown above the wheels and passed to its CustomListener.
 */
public abstract class BasePickerView {
    protected final Context context;
    /** The dialog's content: optional custom layout, then the wheels. Passed to the listener as v. */
    protected final LinearLayout contentView;
    /** The row of wheels. */
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(Context context, String title, int bgColor, int layoutRes, CustomListener customListener) {
        this.context = context;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        if (bgColor != 0) {
            contentView.setBackgroundColor(bgColor);
        }
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, contentView, false);
            contentView.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        contentView.addView(wheels);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(contentView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        returnData();
                    }
                })
                .setNegativeButton("取消", null);
        // A custom layout brings its own header, so the title is shown only without one.
        if (layoutRes == 0 && title != null) {
            builder.setTitle(title);
        }
        dialog = builder.create();
    }

    /** Adds a wheel found by tag, followed by label when not empty. */
    protected NumberPicker addWheel(String tag, String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        wheels.addView(picker);
        if (label != null && label.length() > 0) {
            TextView tv = new TextView(context);
            tv.setText(label);
            wheels.addView(tv);
        }
        return picker;
    }

    /** Sets a wheel's range to min..max, keeping its value within it. */
    protected static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(value, max)));
    }

    /** Sends the wheels' current values to the select listener. */
    public abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
