package com.bralavan.crm.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bralavan.crm.bean.home.PieChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie of the customer counts per status: slice i takes colour i (colours repeat when there are
 * fewer colours than statuses). With no customers at all a grey disc is drawn.
 */
public class PieChart extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();
    private List<Integer> values = new ArrayList<>();
    private int[] colors = new int[0];
    /**
     * Share of the full circle drawn so far, 0 to 1; startAnimation runs it up from 0.
     */
    private float progress = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(List<PieChartBean.InvestReportEntCountStatusRsp> dataList, int[] colors) {
        values.clear();
        for (PieChartBean.InvestReportEntCountStatusRsp rsp : dataList) {
            values.add(rsp.getTotalNum());
        }
        this.colors = colors;
        invalidate();
    }

    /**
     * Draws the slices round from the top over duration milliseconds.
     */
    public void startAnimation(int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);

        int total = 0;
        for (int value : values) {
            total += value;
        }
        paint.setStyle(Paint.Style.FILL);
        if (total <= 0 || colors.length == 0) {
            paint.setColor(0xffefefef);
            canvas.drawCircle(cx, cy, radius, paint);
            return;
        }
        float startAngle = -90f;
        for (int i = 0; i < values.size(); i++) {
            float sweep = 360f * values.get(i) / total * progress;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(rectF, startAngle, sweep, true, paint);
            startAngle += sweep;
        }
    }
}
