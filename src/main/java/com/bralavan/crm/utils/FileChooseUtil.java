/*
 * Resolves a Uri returned by a picker or gallery to a readable local file path. getPath tries the
 * direct file path first, then document-provider ids, then the provider's _data column, and
 * accepts a result only if that file exists; otherwise copyToLocal streams the content into
 * FileUtil.BASE_FILE_PATH under its display name. initPhotoError separately relaxes the
 * process-wide StrictMode VM policy.
 */
package com.bralavan.crm.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把文件选择器、相册返回的 Uri 转成本地文件路径。
 */
public class FileChooseUtil {

    /**
     * file:// 直接取路径；外部存储文档和媒体文档取真实路径；其他 content:// 先查 _data 列，
     * 查不到时把内容复制到 FileUtil.BASE_FILE_PATH 下，返回副本路径。都失败时返回 null。
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // Returned as is, without checking that the file exists.
            return uri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as "primary:Download/a.pdf" splits into the volume or media type
            // and the rest.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is mapped; other volumes leave path null and fall
                // through to the copy.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    path = Environment.getExternalStorageDirectory() + File.separator + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri = null;
                // "image:1234" becomes the Images table Uri with id 1234, queried for its _data
                // path; other media types leave path null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    path = getDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri);
        }
        // A reported path that does not exist, such as one the app cannot see, is treated like no
        // path at all.
        if (path != null && new File(path).exists()) {
            return path;
        }
        // Also reached for document authorities not handled above.
        return copyToLocal(context, uri);
    }

    /**
     * Android 7.0 起以 file:// Uri 把文件交给相机等其他应用会被 StrictMode 拦下
     * (FileUriExposedException)。换上不做任何检测的 VmPolicy 以允许这种用法。
     */
    public static void initPhotoError() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    private static String getDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider lacks the column.
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // 提供者没有 _data 列
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String getDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // 取不到名字时用 Uri 的最后一段
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToLocal(Context context, Uri uri) {
        String name = getDisplayName(context, uri);
        // The name falls back from the display name to the last Uri segment, then to the current
        // time in milliseconds, which has no extension.
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(FileUtil.BASE_FILE_PATH);
        dir.mkdirs();
        // getName keeps only the last part, so "a/b.pdf" is saved as b.pdf in the file folder,
        // overwriting any file already there with that name.
        File file = new File(dir, new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // The resolver returns null when the provider cannot be opened.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            LogUtils.e("FileChooseUtil", "copy failed: " + e);
            return null;
        } finally {
            // Both streams are closed on success and failure alike.
            FileUtil.close(in);
            FileUtil.close(out);
        }
    }
}
