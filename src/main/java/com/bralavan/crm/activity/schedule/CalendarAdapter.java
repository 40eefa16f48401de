package com.bralavan.crm.activity.schedule;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.LocalDate;

/**
 * Pager over the months from January 1901 to December 2099, one page a month. Page mCurr is the
 * month of currentYear and currentMonth, and page mCurr + n shows mDate plus n months. Subclasses
 * build the pages and keep them in mCalendarViews by position.
 */
public abstract class CalendarAdapter extends PagerAdapter {
    private static final int START_YEAR = 1901;
    private static final int END_YEAR = 2099;

    protected Context mContext;
    protected int mCount;
    protected int mCurr;
    protected LocalDate mDate;
    protected SparseArray<View> mCalendarViews;

    public CalendarAdapter(Context context, int currentYear, int currentMonth, LocalDate selectedDate) {
        this.mContext = context;
        this.mDate = selectedDate;
        this.mCalendarViews = new SparseArray<>();
        this.mCount = (END_YEAR - START_YEAR + 1) * 12;
        this.mCurr = (currentYear - START_YEAR) * 12 + currentMonth - 1;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mCalendarViews and is added again when its page comes back.
        container.removeView((View) object);
    }
}
