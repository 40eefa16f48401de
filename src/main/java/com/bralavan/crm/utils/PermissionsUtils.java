/*
 * Checks a set of runtime permissions and reports through a single pending callback. The Activity
 * must forward its own onRequestPermissionsResult here for requested permissions to be answered.
 * Only one request is tracked at a time: a new chekPermissions call replaces any callback still
 * waiting.
 */
package com.bralavan.crm.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。已全部授予时直接回调 passPermissons；否则申请缺少的权限，结果经
 * onRequestPermissionsResult 转回来：全部同意回调 passPermissons，有一项拒绝回调 forbitPermissons。
 */
public class PermissionsUtils {

    /**
     * Lazily created single instance. The pending callback lives on it, so the check and the
     * result must go through the same instance.
     */
    private static PermissionsUtils instance;

    /**
     * Every request uses code 100, and results carrying another code are left to other handlers.
     */
    private final int mRequestCode = 100;

    private IPermissionsResult mPermissionsResult;

    public static synchronized PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public void chekPermissions(Activity context, String[] permissions, @NonNull IPermissionsResult permissionsResult) {
        mPermissionsResult = permissionsResult;
        // 6.0 以下安装时即已授予
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Cleared before the immediate answer, so a late system result cannot fire the
            // callback a second time.
            mPermissionsResult = null;
            permissionsResult.passPermissons();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.size() > 0) {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), mRequestCode);
        } else {
            mPermissionsResult = null;
            permissionsResult.passPermissons();
        }
    }

    /**
     * Results for other request codes, or with no pending request, are ignored.
     */
    public void onRequestPermissionsResult(Activity context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != mRequestCode || mPermissionsResult == null) {
            return;
        }
        IPermissionsResult result = mPermissionsResult;
        // Cleared before calling back, so each request is answered at most once.
        mPermissionsResult = null;
        // An empty result array, as when the request is interrupted, counts as refusal.
        if (grantResults.length == 0) {
            result.forbitPermissons();
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result.forbitPermissons();
                return;
            }
        }
        result.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
