/*
 * Draws one month on a grid of 7 columns by 7 rows and turns taps into days. The constructor fixes
 * the month's first day and the Sunday that opens the grid. onDraw and onTouchEvent both count
 * cells from that Sunday, so cell i is mFirstDay plus i days in both. The selection and the point
 * list arrive later through setters, and each setter redraws the view. The listener decides what a
 * tap on a grey day means.
 */
package com.bralavan.crm.activity.schedule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One month as a grid: a row of weekday names (Sunday first), then six weeks. Days of the last and
 * next month fill the grid in grey. The selected day is a filled circle, today is in blue, and a
 * day in the point list (yyyy-MM-dd) gets a dot under its number. A tap reports the day.
 */
public class MonthView extends View {
    /**
     * Seven rows of this height make the wrap height: the weekday row and six weeks.
     */
    private static final int ROW_HEIGHT_DP = 44;
    /**
     * Index 0 is drawn over column 0, which mFirstDay makes a Sunday, so this order must match
     * that offset.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * The colours are ARGB. COLOR_MAIN marks the selection circle, today and the dots. COLOR_TEXT
     * marks the other days of the month. COLOR_GREY marks the weekday row and the days of the
     * neighbouring months.
     */
    private static final int COLOR_MAIN = 0xff3398db;
    private static final int COLOR_TEXT = 0xff383838;
    private static final int COLOR_GREY = 0xffb8b8b8;

    private LocalDate mMonth;
    private LocalDate mFirstDay;
    /**
     * Captured once when the view is built, then compared with each cell by equals.
     */
    private LocalDate mToday = new LocalDate();
    /**
     * Null until setSelectDate is called, and then no cell equals it.
     */
    private LocalDate mSelectDate;
    private List<String> mPointList = new ArrayList<>();
    private OnClickMonthViewListener mOnClickMonthViewListener;
    /**
     * Every drawing step shares this paint, and its colour carries from one step to the next; the
     * dot colouring relies on that.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDensity;

    public MonthView(Context context, LocalDate month, OnClickMonthViewListener onClickMonthViewListener) {
        super(context);
        // Any day passed in is moved to the first, so 17 March becomes 1 March.
        mMonth = month.withDayOfMonth(1);
        // joda counts Monday as 1 and Sunday as 7, so Sunday starts the first row with no offset.
        mFirstDay = mMonth.minusDays(mMonth.getDayOfWeek() % 7);
        mOnClickMonthViewListener = onClickMonthViewListener;
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The 15sp size is scaled by the user's font size setting.
        mPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Height of the week row plus six weeks.
     */
    public static int getWrapHeight(Context context) {
        // With density 2.0 this is 7 * 44 * 2 = 616 px; the cast drops any fraction.
        return (int) (7 * ROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setSelectDate(LocalDate selectDate) {
        mSelectDate = selectDate;
        invalidate();
    }

    public void setPointList(List<String> pointList) {
        mPointList = pointList;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getWrapHeight(getContext()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float rowHeight = getHeight() / 7f;
        // Ascent is negative and descent positive, so half their sum is the distance from the
        // baseline to the text's middle; subtracting it centres the text on the target y.
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;

        mPaint.setColor(COLOR_GREY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKS[i], cellWidth * (i + 0.5f), rowHeight / 2 - textOffset, mPaint);
        }
        // There are 42 cells, or six weeks. For example, i = 9 lands in column 2 of week 1, so cx
        // = 2.5 cellWidth and cy = 2.5 rowHeight; the extra row skips the weekday row.
        for (int i = 0; i < 42; i++) {
            LocalDate date = mFirstDay.plusDays(i);
            float cx = cellWidth * (i % 7 + 0.5f);
            float cy = rowHeight * (i / 7 + 1.5f);
            // The month number alone is enough, because 42 days from mFirstDay cannot reach the
            // same month in another year.
            boolean inMonth = date.getMonthOfYear() == mMonth.getMonthOfYear();
            boolean selected = inMonth && date.equals(mSelectDate);
            if (selected) {
                mPaint.setColor(COLOR_MAIN);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, mPaint);
                // White stays set for both the number and the dot of the selected day.
                mPaint.setColor(0xffffffff);
            } else if (!inMonth) {
                mPaint.setColor(COLOR_GREY);
            } else if (date.equals(mToday)) {
                mPaint.setColor(COLOR_MAIN);
            } else {
                mPaint.setColor(COLOR_TEXT);
            }
            canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy - textOffset, mPaint);
            // LocalDate.toString gives yyyy-MM-dd, the same form as the entries in the point list.
            if (mPointList.contains(date.toString())) {
                // Grey days keep the grey they were drawn in.
                if (!selected && inMonth) {
                    mPaint.setColor(COLOR_MAIN);
                }
                canvas.drawCircle(cx, cy + rowHeight * 0.28f, 2 * mDensity, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap 2.3 rows down gives row 2, the second week; with col 4 the day is mFirstDay
            // plus 11.
            int row = (int) (event.getY() / (getHeight() / 7f));
            int col = (int) (event.getX() / (getWidth() / 7f));
            // Taps on the weekday row or outside the grid do nothing.
            if (row >= 1 && row <= 6 && col >= 0 && col <= 6 && mOnClickMonthViewListener != null) {
                LocalDate date = mFirstDay.plusDays((row - 1) * 7 + col);
                if (date.getMonthOfYear() == mMonth.getMonthOfYear()) {
                    mOnClickMonthViewListener.onClickCurrentMonth(date);
                } else if (date.isBefore(mMonth)) {
                    mOnClickMonthViewListener.onClickLastMonth(date);
                } else {
                    mOnClickMonthViewListener.onClickNextMonth(date);
                }
            }
            performClick();
        }
        // Returning true for every event, ACTION_DOWN included, keeps the later ACTION_UP coming
        // to this view.
        return true;
    }
}
