// Stand-in for PickerView's CustomListener (com.contrarywind:Android-PickerView, not on Maven Central).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called once with the inflated custom layout so the caller can bind its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
