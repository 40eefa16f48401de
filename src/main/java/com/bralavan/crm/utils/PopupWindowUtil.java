/*
 * Provides screen-size helpers and a placement routine for a popup anchored to a view. The popup
 * opens below the anchor when there is room and above it otherwise. It always uses the same
 * right-hand inset, and the container background is swapped to match the side.
 */
package com.bralavan.crm.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.bralavan.crm.MyApplication;
import com.bralavan.crm.R;

/**
 * @Title: PopupWindowUtil
 * @Package: com.bralavan.crm.utils
 * @Description: 弹窗显示条件的工具类
 */

public class PopupWindowUtil {

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    /**
     * 计算弹窗的位置
     *
     * @param locationView View的位置
     * @param contentView  内容View的大小
     * @param mLlTag       内容容器的大小
     * @return 弹窗在屏幕上的坐标
     */
    public static int[] calculatePopWindowPos(View locationView, View contentView, LinearLayout mLlTag) {
        int[] windowPos = new int[2];
        int[] locationPos = new int[2];
        locationView.getLocationOnScreen(locationPos);
        int locationViewHeight = locationView.getHeight();
        //屏幕的高度
        int screenHeight = getScreenHeight(locationView.getContext());
        //屏幕的宽度
        int screenWidth = getScreenWidth(locationView.getContext());
        // Both measure specs of 0 mean UNSPECIFIED, so the content reports its natural size before
        // it is shown.
        contentView.measure(0, 0);
        //弹窗内容View的高度
        int contentViewHeight = contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();
        // Compares the space below the anchor's bottom with the content height. Example: on a
        // 1920-pixel screen, an anchor at y 1700 with height 100 leaves 120 pixels, so a 300-pixel
        // content goes above at y = 1700 - 300 - 26dp.
        boolean isNeedShowUp = (screenHeight - locationPos[1] - locationViewHeight < contentViewHeight);
        if (isNeedShowUp) {
            //显示在上面
            windowPos[0] = screenWidth - CommonUtil.dip2px(MyApplication.getContext(),90 + 9);
            windowPos[1] = locationPos[1] - contentViewHeight - CommonUtil.dip2px(MyApplication.getContext(), 26);
            //显示上面箭头向下的图形
            mLlTag.setBackgroundResource(R.mipmap.kuang2);

        } else {
            windowPos[0] = screenWidth - CommonUtil.dip2px(MyApplication.getContext(),90 + 9);
            // Below the anchor, the returned y equals the anchor's bottom edge, with no extra gap.
            windowPos[1] = locationPos[1] + locationViewHeight;
            //显示下面箭头向上的图形
            mLlTag.setBackgroundResource(R.mipmap.kuang1);
        }
        return windowPos;
    }
}
