/*
 * Hides the soft keyboard, then drops a string list down under an anchor view as soon as it is
 * built, and reports the tapped row index to a SelectListener. The popup takes the anchor's width.
 * Its height starts at 30% of the screen; on API 24 and later, the showAsDropDown override
 * replaces it with the distance from the anchor's bottom to the screen bottom. A key event on the
 * list or a touch on the content background closes it.
 */
package com.bralavan.crm.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bralavan.crm.R;
import com.bralavan.crm.adapter.ListPopupWindowAdapter;

import java.util.List;

public class SpinnerWindow extends PopupWindow {

    /**
     * Receives the tapped row index.
     */
    private SelectListener listener;
    private ListPopupWindowAdapter mListPopupWindowAdapter;

    public interface SelectListener {
        void selectItem(int pos);
    }

    public SpinnerWindow(Activity activity, SelectListener listener, View anchor, List<String> list) {
        /**
         * 关闭软键盘
         */
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The anchor's window token tells the input method which window's keyboard to close.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
        }
        this.listener = listener;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_2, null);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setContentView(contentView);
        setWidth(anchor.getWidth());
        // Three tenths of the screen height, e.g. 1920 px gives 576 px; below API 24 this is the
        // height that is shown.
        setHeight(metrics.heightPixels * 3 / 10);
        ListView listView = (ListView) contentView.findViewById(R.id.pop_window_2);
        mListPopupWindowAdapter = new ListPopupWindowAdapter(activity, list, "");
        listView.setAdapter(mListPopupWindowAdapter);
        setFocusable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dismiss sits inside the null check, so with no listener a tap leaves the popup
                // open.
                if (SpinnerWindow.this.listener != null) {
                    SpinnerWindow.this.listener.selectItem(position);
                    dismiss();
                }
            }
        });
        // Any key event, such as back or a direction key, closes the popup.
        listView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                dismiss();
                return true;
            }
        });
        // Touches the list does not consume reach the content root, which closes the popup.
        this.getContentView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                setFocusable(false);
                dismiss();
                return true;
            }
        });
        contentView.setFocusableInTouchMode(true);
        // The one-argument call goes through PopupWindow to the three-argument override below with
        // zero offsets.
        showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {//7.0以上
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
