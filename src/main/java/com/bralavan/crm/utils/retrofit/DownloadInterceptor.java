/*
 * Wraps each response body in a counting body whose source reports progress to the listener as
 * bytes are read. No progress is sent until something consumes the body. Calls come on whichever
 * thread reads it, and status and headers pass through untouched.
 */
package com.bralavan.crm.utils.retrofit;

import android.support.annotation.NonNull;

import com.bralavan.crm.listener.DownloadApkListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度拦截器（作为 network interceptor 使用）：响应体被读取时，按已读字节回调
 * listener.onLoading(百分比, 总字节, 已读字节)。总长度未知时百分比为 0。
 */
public class DownloadInterceptor implements Interceptor {

    private DownloadApkListener listener;

    public DownloadInterceptor(DownloadApkListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A response without a body has nothing to count, so it is returned as is.
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final DownloadApkListener listener;
        /**
         * Built once on first use, so repeated source() calls share one stream and one running
         * byte count.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadApkListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @NonNull
        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long current = 0;

                    @Override
                    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                        // A return of -1 marks the end of the stream and triggers no callback.
                        long read = super.read(sink, byteCount);
                        if (read != -1 && listener != null) {
                            current += read;
                            // contentLength is -1 when the server sends no length, which yields
                            // progress 0.
                            long total = contentLength();
                            // Multiplying before dividing keeps whole percentages, e.g. 512 of
                            // 2048 bytes gives 25.
                            int progress = total > 0 ? (int) (current * 100 / total) : 0;
                            listener.onLoading(progress, total, current);
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
