/*
 * Callbacks tracing an APK download through start, progress, failure and the finished file.
 */
package com.bralavan.crm.listener;

import java.io.File;

public interface DownloadApkListener {

    void onStart();

    void onLoading(int position,long total,long current);

    /** 下载失败 */
    void onFailed();

    void onSuccess(File apkFile);

}
