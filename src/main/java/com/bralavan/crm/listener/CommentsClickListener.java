/*
 * Callback reporting a clicked comment view and its list position.
 */
package com.bralavan.crm.listener;

import android.view.View;

public interface CommentsClickListener {
    void commentClick(View view, int pos);
}
