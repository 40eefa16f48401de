/*
 * Callback for taps and long presses on a list item, identified by position.
 */
package com.bralavan.crm.listener;

public interface RecyItemOnclickListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
