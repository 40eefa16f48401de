package com.bralavan.crm.utils.retrofit;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传进度拦截器（作为 network interceptor 使用）：请求体写出时，按已写字节回调
 * listener.onUploading(百分比, 总字节, 已写字节)。总长度未知时百分比为 0。
 */
public class UploadInterceptor implements Interceptor {

    private UploadListener listener;

    public UploadInterceptor(UploadListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() == null) {
            return chain.proceed(request);
        }
        Request progressRequest = request.newBuilder()
                .method(request.method(), new ProgressRequestBody(request.body(), listener))
                .build();
        return chain.proceed(progressRequest);
    }

    public interface UploadListener {
        void onUploading(int progress, long total, long current);
    }

    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody body;
        private final UploadListener listener;

        ProgressRequestBody(RequestBody body, UploadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
                long current = 0;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    current += byteCount;
                    if (listener != null) {
                        int progress = total > 0 ? (int) (current * 100 / total) : 0;
                        listener.onUploading(progress, total, current);
                    }
                }
            });
            body.writeTo(progressSink);
            progressSink.flush();
        }
    }
}
