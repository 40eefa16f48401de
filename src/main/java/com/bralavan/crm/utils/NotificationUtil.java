/*
 * Reports whether this app may post notifications by calling hidden platform methods through
 * reflection, with the route chosen by SDK level. isNotifyEnabled uses an app-ops check below
 * Android 8.0 and a notification-service query from 8.0 up. Both routes take the app's own uid and
 * package from the given Context. When reflection fails, the older route answers false and the
 * newer one answers true.
 */
package com.bralavan.crm.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知管理工具类 通过反射检测应用是否开启通知
 */

public class NotificationUtil {
    /**
     * Member names looked up on AppOpsManager by isEnabledV19: a method taking (int, int, String)
     * and a static int field.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 判断通知是否是允许状态
     */
    public static boolean isNotifyEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isEnableV26(context);
        } else {
            return isEnabledV19(context);
        }
    }

    /**
     * 通过反射检测，android4.4 以上
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isEnabledV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the argument to get is ignored; the unboxed int is the op
            // code passed to checkOpNoThrow.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other returned mode gives false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // A missing member, denied access or a non-Integer result all land here, and the
            // method then falls through to false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断通知是否开启，8.0以上
     */
    private static boolean isEnableV26(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getDeclaredMethod searches only the runtime class itself, and setAccessible allows a
            // non-public method to be invoked.
            Method getService = notificationManager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object object = getService.invoke(notificationManager);
            Method areNotificationsEnabledForPackage = object.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            areNotificationsEnabledForPackage.setAccessible(true);
            return (boolean) areNotificationsEnabledForPackage.invoke(object, pkg, uid);
        } catch (Exception e) {
        }
        // Reached only after an exception, so a failed lookup reports notifications as enabled.
        return true;
    }

}
