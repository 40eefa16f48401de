/*
 * Shrinks an image file in two passes: getImage reads only the bounds, picks a sample size and
 * decodes a smaller bitmap, then compressImage re-encodes it as JPEG at falling quality until it
 * fits the size target and decodes the result back to a Bitmap.
 */
package com.bralavan.crm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩：先按尺寸采样，再按质量压缩。原文件不改动。
 */
public class BitmapCompressionUtil {

    /** 采样后的最大宽高 */
    private static final float MAX_WIDTH = 480f;
    private static final float MAX_HEIGHT = 800f;
    /** 质量压缩的目标大小 */
    private static final int MAX_KB = 100;

    /**
     * 读取 srcPath 的图片，缩到约 480x800 以内、JPEG 约 100KB 以内后返回；读不出图片时返回 null。
     */
    public static Bitmap getImage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels; both are 0
        // or negative when the file is missing or not an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int sampleSize = 1;
        // The longer side picks the divisor. Example: 1920x1080 gives 1920/480 = 4, about 480x270;
        // 1080x1920 gives 1920/800 = 2.4, truncated to 2, about 540x960. The decoder may round the
        // sample size down to a power of two.
        if (width > height && width > MAX_WIDTH) {
            sampleSize = (int) (width / MAX_WIDTH);
        } else if (width <= height && height > MAX_HEIGHT) {
            sampleSize = (int) (height / MAX_HEIGHT);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(sampleSize, 1);
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        return bitmap == null ? null : compressImage(bitmap);
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the data is at most MAX_KB or the quality
     * reaches 10.
     */
    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Integer division: up to 103423 bytes still counts as 100 KB. Quality stops at 10, so
        // there are at most nine re-encodes and the result can stay above the target.
        while (out.size() / 1024 > MAX_KB && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        // Returns a fresh bitmap decoded from the JPEG bytes; the bitmap passed in is left as it
        // was.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
