/*
 * Colours the status bar from a colour resource on Android 5.0 and later.
 */
package com.bralavan.crm.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    /**
     * 把状态栏设为 colorId 的颜色；5.0 以下系统不支持，不做处理。
     */
    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag must be off and system-bar drawing on, or setStatusBarColor has
            // no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorId is a resource id and is resolved to an ARGB value here.
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }
}
