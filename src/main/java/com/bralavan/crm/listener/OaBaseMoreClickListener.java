/*
 * Per-position actions on an OA list item: open, update, submit, back, delete, remind and close.
 */
package com.bralavan.crm.listener;

public interface OaBaseMoreClickListener {

    void OnItemClick(int pos);

    void update(int pos);

    void submit(int pos);

    void back(int pos);

    void delete(int pos);

    void remind(int pos);

    void close(int pos);
}
