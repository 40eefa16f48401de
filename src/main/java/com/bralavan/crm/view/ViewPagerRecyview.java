/*
 * A RecyclerView whose onTouchEvent returns false for every event, so touches delivered to its own
 * handler are never consumed and go back up to its parent.
 */
package com.bralavan.crm.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ViewPagerRecyview extends RecyclerView {
    public ViewPagerRecyview(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);

    }

    private int mTouchSlop = 10;
    int move_x, move_y;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public ViewPagerRecyview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
    }
}
