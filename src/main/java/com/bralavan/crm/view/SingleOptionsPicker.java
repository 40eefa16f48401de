/*
 * Wraps the pickerview library's OptionsPickerView in a wheel picker with a custom layout and
 * fixed styling, and forwards the confirmed indexes to an OnPickerOptionsClickListener. Both
 * constructors record the starting indexes and the option lists, then call getInstance.
 * getInstance hides the soft keyboard, builds the picker and loads one or two levels of options.
 * show and dismiss act only when the picker's showing state allows. openOptionsPicker is a
 * one-call helper: it preselects a TextView's current text in a string list and writes the picked
 * string back into that TextView.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bralavan.crm.R;

import java.util.List;

public class SingleOptionsPicker<T> {

    private OptionsPickerView pvOptions;
    private Activity activity;
    /**
     * Starting wheel indexes, 0 by default; they must be set before getInstance runs, because the
     * builder reads options1 and options2 there.
     */
    private int options1;
    private int options2;
    private int options3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private OnPickerOptionsClickListener listener;

    public static interface OnPickerOptionsClickListener {
        public void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    /**
     * Single-level constructor: options1 becomes the index of the first item equal to selected,
     * e.g. "B" in [A, B, C] gives 1, or stays 0 when nothing matches. selected must be non-null,
     * since equals is called on it.
     */
    public SingleOptionsPicker(Activity activity, String selected, List<T> options1Items, OnPickerOptionsClickListener listener, View view) {
        this.activity = activity;
        this.listener = listener;

        this.options1Items = options1Items;
        for (int i = 0; i < options1Items.size(); i++) {
            if (selected.equals(options1Items.get(i))) {
                this.options1 = i;
                break;
            }
        }

        getInstance(view);
    }

    /**
     * Two-level constructor: the caller supplies both starting indexes and a nested list where
     * options2Items.get(i) feeds the second wheel for options1Items.get(i).
     */
    public SingleOptionsPicker(Activity activity, int option1, int option2, List<T> options1Items, List<List<T>> options2Items, OnPickerOptionsClickListener listener, View view) {
        this.activity = activity;
        this.listener = listener;
        this.options1 = option1;
        this.options2 = option2;

        this.options1Items = options1Items;
        this.options2Items = options2Items;

        getInstance(view);
    }

    /**
     * Must run after the fields are assigned, since it reads activity, the option indexes and both
     * item lists.
     */
    private OptionsPickerView getInstance(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // The view's window token identifies which window's keyboard to close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // The inner listener only relays the indexes, so with a null listener confirming does
        // nothing.
        pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (listener != null) {
                    listener.onOptionsSelect(options1, options2, options3, v);
                }
            }
        }).setDividerColor(Color.parseColor("#BBBBBB"))
                .setBgColor(Color.parseColor("#F5F5F5"))
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(activity.getResources().getColor(R.color.colorTitle))
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setTitleText("标题文字")
                .setSelectOptions(options1, options2)
                .setLayoutRes(R.layout.layout_wheel_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the library's default header, so
                        // layout_wheel_view must contain tv_finish, whose handler confirms the
                        // choice.
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker report the current wheel indexes to
                                // the OnOptionsSelectListener above; only then is the picker
                                // closed.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();

        // After the single-level constructor, options2Items is still null here.
        pvOptions.setPicker(options1Items, options2Items);
        return pvOptions;
    }

    /**
     * Skips the call when the picker is missing or already on screen.
     */
    public void show() {
        if (pvOptions != null && !pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    public void dismiss() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }

    /**
     * The TextView's current text picks the starting row, the chosen item's text replaces it, and
     * the TextView also supplies the window token used to hide the keyboard.
     */
    public static void openOptionsPicker(Activity activity, List<String> list, int positon, TextView textView) {
        String selected = textView.getText().toString();

        SingleOptionsPicker<String> picker = new SingleOptionsPicker<>(activity, selected, list, new OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes list, the same list the picker was built from.
                textView.setText(list.get(options1));
            }
        }, textView);
        picker.show();
    }
}
