/*
 * Supplies month pages to a pager, building each MonthView lazily and caching it in mCalendarViews
 * by position so later visits reuse it.
 */
package com.bralavan.crm.activity.schedule;

import android.content.Context;
import android.view.ViewGroup;

import org.joda.time.LocalDate;

public class MonthAdapter extends CalendarAdapter {
    private OnClickMonthViewListener mOnClickMonthViewListener;

    public MonthAdapter(Context context, int currentYear, int currentMonth, LocalDate selectedDate, OnClickMonthViewListener onClickMonthViewListener) {
        super(context, currentYear, currentMonth, selectedDate);
        this.mOnClickMonthViewListener = onClickMonthViewListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthView monthView = (MonthView)this.mCalendarViews.get(position);
        if(monthView == null) {
            // Pages are offset from mCurr: position mCurr+2 shows mDate plus two months, and
            // mCurr-1 shows one month earlier.
            int mPage = position - this.mCurr;
            LocalDate month = mDate.plusMonths(mPage);
            monthView = new MonthView(this.mContext, month, mOnClickMonthViewListener);
            this.mCalendarViews.put(position, monthView);
        }

        container.addView(monthView);
        return monthView;
    }
}
