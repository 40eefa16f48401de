package com.bralavan.crm.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the page at the current position. Pages register their views with
 * setObjectForPosition; resetHeight picks the page whose height is used.
 */
public class MyViewPager extends ViewPager {
    private Map<Integer, View> mChildrenViews = new HashMap<>();
    private int current;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(current);
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measures again with the height of the page at position.
     */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    /**
     * Keeps the page view for position, so its height can be used once it is current.
     */
    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }
}
