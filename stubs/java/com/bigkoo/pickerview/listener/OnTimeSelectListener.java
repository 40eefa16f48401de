// Stand-in for PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView, not on Maven Central).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date confirmed in a TimePickerView.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
