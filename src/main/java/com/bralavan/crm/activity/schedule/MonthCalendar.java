package com.bralavan.crm.activity.schedule;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Month calendar: a pager of MonthViews that opens on today's month with today selected. Tapping a
 * day selects it (a grey day of the last or next month also turns the page); turning the page keeps
 * the day of month, moved into the new month. Each change of selection goes to the
 * OnMonthCalendarChangedListener.
 */
public class MonthCalendar extends ViewPager implements OnClickMonthViewListener {
    private MonthAdapter monthAdapter;
    private LocalDate mSelectDate;
    private List<String> mPointList = new ArrayList<>();
    private OnMonthCalendarChangedListener onMonthCalendarChangedListener;

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectDate = new LocalDate();
        monthAdapter = new MonthAdapter(context, mSelectDate.getYear(), mSelectDate.getMonthOfYear(), mSelectDate, this);
        setAdapter(monthAdapter);
        setCurrentItem(monthAdapter.mCurr);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LocalDate month = monthAdapter.mDate.plusMonths(position - monthAdapter.mCurr);
                // A grey day tapped in the neighbouring month is already in the new month and stays.
                int months = (month.getYear() - mSelectDate.getYear()) * 12
                        + month.getMonthOfYear() - mSelectDate.getMonthOfYear();
                mSelectDate = mSelectDate.plusMonths(months);
                onSelectChanged();
            }
        });
    }

    /**
     * The listener is first told the current selection once the calendar is on screen.
     */
    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener onMonthCalendarChangedListener) {
        this.onMonthCalendarChangedListener = onMonthCalendarChangedListener;
        post(new Runnable() {
            @Override
            public void run() {
                if (MonthCalendar.this.onMonthCalendarChangedListener != null) {
                    MonthCalendar.this.onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDate);
                }
            }
        });
    }

    /**
     * Days (yyyy-MM-dd) that get a dot.
     */
    public void setPointList(List<String> pointList) {
        mPointList = pointList;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MonthView) {
                ((MonthView) child).setPointList(pointList);
            }
        }
    }

    public void toLastPager() {
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void toNextPager() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    public void toLastYear() {
        setCurrentItem(getCurrentItem() - 12, false);
    }

    public void toNextYear() {
        setCurrentItem(getCurrentItem() + 12, false);
    }

    @Override
    public void onClickCurrentMonth(LocalDate date) {
        mSelectDate = date;
        onSelectChanged();
    }

    @Override
    public void onClickLastMonth(LocalDate date) {
        mSelectDate = date;
        toLastPager();
    }

    @Override
    public void onClickNextMonth(LocalDate date) {
        mSelectDate = date;
        toNextPager();
    }

    private void onSelectChanged() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MonthView) {
                ((MonthView) child).setSelectDate(mSelectDate);
            }
        }
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(mSelectDate);
        }
    }

    /**
     * Pages come and go as the pager turns; each one added is given the current selection and points.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof MonthView) {
            ((MonthView) child).setSelectDate(mSelectDate);
            ((MonthView) child).setPointList(mPointList);
        }
    }

    /**
     * Without an exact height the calendar is as tall as one month.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MonthView.getWrapHeight(getContext()) + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
