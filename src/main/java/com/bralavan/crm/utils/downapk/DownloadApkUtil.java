/*
 * Runs the app update. showDownloadDialog shows the prompt, and a confirm click starts downloadApk
 * on a new thread. The shared listener relays start, progress, failure and success to the main
 * thread, where the dialog is updated and, on success, the installer is started. Each posted task
 * reads the dialog field when it runs, so it acts on whichever dialog was shown last.
 */
package com.bralavan.crm.utils.downapk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bralavan.crm.R;
import com.bralavan.crm.bean.VersionBean;
import com.bralavan.crm.http.HttpConstants;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequestSec;
import com.bralavan.crm.listener.DownloadApkListener;
import com.bralavan.crm.utils.FileUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.retrofit.DownloadInterceptor;
import com.bralavan.crm.view.downapk.AppUpdateProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 版本更新：弹出更新对话框，确认后把安装包下载到 FileUtil.BASE_PATH，对话框显示进度，
 * 下载完成后打开系统安装界面。强制更新时对话框没有取消按钮，返回键也不能关闭。
 */
public class DownloadApkUtil {

    private static DownloadApkUtil instance;

    private Context context;

    /**
     * Set by each showDownloadDialog call, and used by the listener's main-thread tasks.
     */
    private AppUpdateProgressDialog dialog;

    /**
     * The context is taken on every call, so toasts and the installer always use the current
     * application.
     */
    public static synchronized DownloadApkUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadApkUtil();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void showDownloadDialog(boolean force, final VersionBean bean, Activity activity) {
        dialog = new AppUpdateProgressDialog(activity, force, bean.getDescription());
        dialog.setCancelable(!force);
        dialog.setClick(new AppUpdateProgressDialog.OnClickListener() {
            @Override
            public void confirmClick() {
                // Passes the shared listener field, so progress reaches the current dialog.
                downloadApk(bean, listener);
            }

            // Cancel runs no code of its own here.
            @Override
            public void cancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * 进度和结果都转到主线程更新对话框
     */
    private DownloadApkListener listener = new DownloadApkListener() {
        @Override
        public void onStart() {
            // Every callback arrives on the download thread, hence the post to a main-looper
            // Handler before touching the dialog.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dialog.setProgress(0);
                }
            });
        }

        @Override
        public void onLoading(final int position, long total, long current) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // position is the percentage from DownloadInterceptor, which is 0 when the
                    // total length is unknown.
                    dialog.setProgress(position);
                }
            });
        }

        @Override
        public void onFailed() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onSuccess(final File apkFile) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dialog.setProgress(100);
                    dialog.dismiss();
                    // Installing starts only after the dialog is dismissed, on the main thread.
                    installApk(apkFile);
                }
            });
        }
    };

    /**
     * 下载 bean.getPkgUrl()（相对地址按版本更新地址解析）到 BASE_PATH 下，文件名取 pkgName，
     * 没有时为 bralavan_crm.apk。在工作线程读取响应体。
     */
    private void downloadApk(final VersionBean bean, final DownloadApkListener listener) {
        // Network and file I/O run on a plain thread, and nothing cancels it once it has started.
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                // getName drops any directory part, so a pkgName such as "a/b/app.apk" saves as
                // "app.apk" directly under BASE_PATH.
                String name = TextUtils.isEmpty(bean.getPkgName()) ? "bralavan_crm.apk" : new File(bean.getPkgName()).getName();
                File apk = new File(FileUtil.BASE_PATH, name);
                InputStream in = null;
                OutputStream out = null;
                try {
                    // The interceptor wraps the response body, so reading it below drives
                    // onLoading. execute() blocks this thread until the response arrives.
                    Response<ResponseBody> response = HttpManager.getInstance()
                            .getDownloadRetrofit(HttpConstants.BASE_URL_VERSION, R.raw.ccpark, new DownloadInterceptor(listener))
                            .create(HttpRequestSec.class).getApk(bean.getPkgUrl()).execute();
                    // Any status other than 200, or a missing body, fails without creating the
                    // file.
                    if (response.code() != 200 || response.body() == null) {
                        listener.onFailed();
                        return;
                    }
                    // Creates BASE_PATH if needed. An existing file with the same name is
                    // overwritten by the stream below.
                    apk.getParentFile().mkdirs();
                    in = response.body().byteStream();
                    out = new FileOutputStream(apk);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    listener.onSuccess(apk);
                } catch (IOException | RuntimeException e) {
                    LogUtils.e("DownloadApkUtil", "download failed: " + e);
                    listener.onFailed();
                } finally {
                    // finally also runs on the early return above, when both streams are still
                    // null.
                    FileUtil.close(in);
                    FileUtil.close(out);
                }
            }
        }).start();
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the start comes from the application context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Toast.makeText(context, "安装包已保存至: " + apk.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        }
    }
}
