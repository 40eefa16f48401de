// Stand-in for PickerView's OnOptionsSelectListener (com.contrarywind:Android-PickerView, not on Maven Central).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the wheel indices confirmed in an OptionsPickerView; a missing wheel reports 0.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
