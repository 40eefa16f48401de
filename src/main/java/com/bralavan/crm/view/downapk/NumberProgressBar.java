/*
 * Draws a percentage bar in one view with no child views. setProgress clamps the value and
 * redraws. onMeasure sizes the height from the text or the bar, whichever is taller. onDraw splits
 * the inner width into the reached bar, the number and the unreached bar. The text moves with the
 * reached end, so the layout depends on both the progress and the measured text width.
 */
package com.bralavan.crm.view.downapk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar out of 100 with the percentage written as a number at the head of the
 * reached part: reached bar, "42%", then the unreached bar.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    /**
     * Stays within 0 to MAX because setProgress is the only writer and clamps. A new bar reads 0%.
     */
    private int progress = 0;

    private int reachedColor = 0xff3398db;
    private int unreachedColor = 0xffcccccc;
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float barHeight;
    private float textOffset;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 4 * density;
        textPaint.setColor(reachedColor);
        // Sizes are fixed at construction: the bar is 2 dp thick, the gap on each side of the text
        // is 4 dp, and the text is 12 sp via scaledDensity.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the bar thickness or the text line height, whichever is larger, plus the
        // vertical padding. resolveSize lets an exact or smaller at-most spec override it.
        int height = (int) Math.max(barHeight, textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The text takes its width out of the bar, so the reached part ends where the text starts.
        float barWidth = right - left - textWidth - textOffset * 2;
        // Example: with an inner width of 400 px, a 30 px wide "50%" and 8 px offsets, barWidth is
        // 400 - 30 - 16 = 354 and reachedEnd is left + 177.
        float reachedEnd = left + barWidth * progress / MAX;

        // At 0% no reached rectangle is drawn and the text starts one offset in from the left
        // padding.
        if (progress > 0) {
            barPaint.setColor(reachedColor);
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, barPaint);
        }
        float textStart = reachedEnd + textOffset;
        // The ascent is negative, so subtracting half of descent plus ascent puts the text's
        // visual middle on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100% the unreached start works out to exactly right: left + barWidth + offset +
        // textWidth + offset. No grey segment is drawn then.
        if (unreachedStart < right) {
            barPaint.setColor(unreachedColor);
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, barPaint);
        }
    }
}
