// Stand-in for PickerView's TimePickerView (com.contrarywind:Android-PickerView, not on Maven Central).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Date/time picker: one wheel per field enabled in type (year, month, day, hour, minute, second),
 * tagged "year", "month", "day", "hour", "minute", "second". Fields without a wheel keep the
 * value of the starting date; milliseconds are 0.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date, String title) {
        super(context, title, 0, 0, null);
        this.listener = listener;
        this.date = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        for (int i = 0; i < 6; i++) {
            if (type == null || (i < type.length && type[i])) {
                pickers[i] = addWheel(TAGS[i], LABELS[i]);
            }
        }
        set(0, 1900, 2100, this.date.get(Calendar.YEAR));
        set(1, 1, 12, this.date.get(Calendar.MONTH) + 1);
        set(2, 1, this.date.getActualMaximum(Calendar.DAY_OF_MONTH), this.date.get(Calendar.DAY_OF_MONTH));
        set(3, 0, 23, this.date.get(Calendar.HOUR_OF_DAY));
        set(4, 0, 59, this.date.get(Calendar.MINUTE));
        set(5, 0, 59, this.date.get(Calendar.SECOND));
        // The day wheel follows the length of the chosen month.
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickers[2] != null) {
                    setRange(pickers[2], 1, selected().getActualMaximum(Calendar.DAY_OF_MONTH), pickers[2].getValue());
                }
            }
        };
        if (pickers[0] != null) pickers[0].setOnValueChangedListener(monthChanged);
        if (pickers[1] != null) pickers[1].setOnValueChangedListener(monthChanged);
    }

    private void set(int i, int min, int max, int value) {
        if (pickers[i] != null) {
            setRange(pickers[i], min, max, value);
        }
    }

    /** The starting date with each shown wheel's value applied; the day is capped to the month. */
    private Calendar selected() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                c.set(FIELDS[i], i == 1 ? pickers[i].getValue() - 1 : pickers[i].getValue());
            }
        }
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(selected().getTime(), contentView);
        }
    }
}
