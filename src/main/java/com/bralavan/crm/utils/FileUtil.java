/*
 * Defines the app's external-storage folders and handles attachment files: saving bitmaps, opening
 * local files and downloading CRM or OA attachments. Each download call first goes through
 * openLocal, which finishes without the network when there is no file or the file is already on
 * the device; otherwise download runs the Retrofit call on a new thread, writes the body with
 * writeFile and returns to the main thread to close the dialog and either open the file or show a
 * toast.
 */
package com.bralavan.crm.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.bralavan.crm.bean.HttpErrorBean;
import com.bralavan.crm.bean.companyManager.FilesType;
import com.bralavan.crm.http.HttpManager;
import com.bralavan.crm.http.HttpRequest;
import com.bralavan.crm.http.HttpRequestOa;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 本地文件目录与附件下载。目录都在外部存储根目录下：bralavan_crm（安装包）、file（下载的附件）、
 * picture（拍照、图片）。
 */
public class FileUtil {

    /**
     * Resolved once when the class loads; the other paths build on it.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    public static final String BASE_PATH = SD_PATH + "bralavan_crm" + File.separator;
    public static final String BASE_FILE_PATH = SD_PATH + "file" + File.separator;
    public static final String BASE_PIC_PATH = SD_PATH + "picture" + File.separator;

    /**
     * 在外部存储根目录下创建文件夹（已存在时不做任何事）
     */
    public static void createFile(String name) {
        // The name may contain subfolders; mkdirs creates any missing parents.
        File dir = new File(SD_PATH, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 图片存到 BASE_PIC_PATH 下，文件名为 name；.png 存 PNG，其余存 JPEG。存好后通知媒体库。
     */
    public static void saveImg(Bitmap bitmap, String name, Context context) {
        if (bitmap == null || TextUtils.isEmpty(name)) {
            return;
        }
        File dir = new File(BASE_PIC_PATH);
        dir.mkdirs();
        // Only the last part of the name is kept; an existing picture with that name is
        // overwritten.
        File file = new File(dir, new File(name).getName());
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // PNG ignores the quality value; JPEG saves at full quality.
            bitmap.compress(format, 100, out);
            out.flush();
            // Lets the gallery and other apps see the new picture.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        } catch (IOException e) {
            LogUtils.e("FileUtil", "save image failed: " + e);
        } finally {
            close(out);
        }
    }

    /**
     * CRM 附件：下载后打开
     */
    public static void downloadFile(Context context, FilesType file) {
        downloadFile(context, file, null, true);
    }

    /**
     * CRM 附件，从 crm-api/file/download/{id} 下载到 BASE_FILE_PATH。dialog 不为空时在结束后关闭；
     * isOpen 为 true 时下载后打开文件，否则只提示保存位置。
     */
    public static void downloadFile(Context context, FilesType file, Dialog dialog, boolean isOpen) {
        if (openLocal(context, file, dialog)) {
            return;
        }
        // The call is only built here; download runs it on a worker thread.
        Call<ResponseBody> call = HttpManager.getInstance().getRetrofit1().create(HttpRequest.class).downPicture(file.getId());
        download(context, call, file, dialog, isOpen);
    }

    /**
     * OA 附件，从 oa-api/file/download/{id} 下载，其余同 downloadFile。
     */
    public static void downloadOaFile(Context context, FilesType file, boolean isOpen) {
        if (openLocal(context, file, null)) {
            return;
        }
        Call<ResponseBody> call = HttpManager.getInstance().getRetrofit1().create(HttpRequestOa.class).downloadFile("oa-api/file/download/" + file.getId());
        download(context, call, file, null, isOpen);
    }

    /**
     * Handles the cases that need no download: no file at all, or a file picked on this device (no id,
     * name is its path). Returns true when it handled the file.
     */
    private static boolean openLocal(Context context, FilesType file, Dialog dialog) {
        // Example: no id and a name pointing to a missing path shows "暂无文件" and stops.
        if (file == null || (TextUtils.isEmpty(file.getId()) && !isExist(file.getName()))) {
            dismiss(dialog);
            Toast.makeText(context, "暂无文件", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(file.getId())) {
            dismiss(dialog);
            openFile(context, new File(file.getName()));
            return true;
        }
        return false;
    }

    /**
     * The body is read on a worker thread (the download calls are streamed); results are shown on
     * the main thread. A 401 sends the user back to the login screen, like HttpManager does.
     */
    private static void download(final Context context, final Call<ResponseBody> call, final FilesType file,
                                 final Dialog dialog, final boolean isOpen) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                File saved = null;
                try {
                    Response<ResponseBody> response = call.execute();
                    // Only 200 counts as success; any other code except 401 shows "文件下载失败".
                    if (response.code() == 200 && response.body() != null) {
                        // The file name falls back to the id; "docs/a.pdf" is saved as a.pdf,
                        // replacing any earlier download with that name.
                        String name = TextUtils.isEmpty(file.getName()) ? file.getId() : new File(file.getName()).getName();
                        saved = writeFile(response.body().byteStream(), new File(BASE_FILE_PATH, name));
                        message = "文件已保存至: " + saved.getAbsolutePath();
                    } else if (response.code() == 401) {
                        // The 401 error body is parsed for its message, and a null message leaves
                        // the toast out, since tokenChange takes over.
                        String error = response.errorBody() == null ? "" : response.errorBody().string();
                        HttpErrorBean bean = StringUtil.isEmpty(error) ? null : GsonUtil.gsonToBean(error, HttpErrorBean.class);
                        HttpManager.getInstance().tokenChange(bean == null ? "" : bean.getMessage());
                        message = null;
                    } else {
                        message = "文件下载失败";
                    }
                } catch (IOException | RuntimeException e) {
                    LogUtils.e("FileUtil", "download failed: " + e);
                    message = "文件下载失败";
                }
                final String toast = message;
                final File result = saved;
                // Toasts and starting activities must run on the main thread, so results are
                // posted there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(dialog);
                        // With isOpen false, or on any failure, only the toast is shown.
                        if (result != null && isOpen) {
                            openFile(context, result);
                        } else if (toast != null) {
                            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private static File writeFile(InputStream in, File file) throws IOException {
        // The parent is never null because callers build the file from a folder and a name.
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file;
        } finally {
            // Closing the input also closes the response body stream.
            close(in);
            close(out);
        }
    }

    /**
     * 用能处理该类型的应用打开文件；没有这样的应用时提示文件位置。
     */
    public static void openFile(Context context, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), TextUtils.isEmpty(type) ? "*/*" : type);
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // 没有可打开的应用，或系统不允许以 file:// 分享
            Toast.makeText(context, "文件已保存至: " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 已关闭
            }
        }
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
