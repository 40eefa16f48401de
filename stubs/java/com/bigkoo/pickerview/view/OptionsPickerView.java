// Stand-in for PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not on Maven Central).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * One or two linked option wheels, tagged "options1" and "options2"; the second wheel shows
 * options2Items.get(first wheel's index). Items are shown with String.valueOf.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private final int select1;
    private final int select2;
    private List<List<T>> options2Items;
    private NumberPicker picker1;
    private NumberPicker picker2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int bgColor,
                             String[] labels, int select1, int select2, int layoutRes, CustomListener customListener) {
        super(context, title, bgColor, layoutRes, customListener);
        this.listener = listener;
        this.labels = labels != null ? labels : new String[0];
        this.select1 = select1;
        this.select2 = select2;
    }

    /**
     * Unlike PickerView, which also has a setPicker taking a third list for a third linked wheel,
     * this stub builds at most two wheels, so returnData always reports 0 as the third index.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        wheels.removeAllViews();
        picker1 = addWheel("options1", labels.length > 0 ? labels[0] : null);
        setItems(picker1, options1Items, select1);
        picker2 = null;
        if (options2Items != null) {
            picker2 = addWheel("options2", labels.length > 1 ? labels[1] : null);
            setItems(picker2, items2(picker1.getValue()), select2);
            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setItems(picker2, items2(newVal), 0);
                }
            });
        }
    }

    private List<T> items2(int index1) {
        return index1 < options2Items.size() ? options2Items.get(index1) : null;
    }

    private static void setItems(NumberPicker picker, List<?> items, int value) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        // The shown texts must never be fewer than the range, so they are cleared before it changes.
        picker.setDisplayedValues(null);
        setRange(picker, 0, texts.length - 1, value);
        picker.setDisplayedValues(texts);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(picker1 != null ? picker1.getValue() : 0,
                    picker2 != null ? picker2.getValue() : 0, 0, contentView);
        }
    }
}
