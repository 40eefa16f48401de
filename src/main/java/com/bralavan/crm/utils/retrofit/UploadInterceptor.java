/*
 * Passes each request to the next link unchanged and returns its response unaltered, adding no
 * behaviour to the chain.
 */
package com.bralavan.crm.utils.retrofit;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 上传拦截器（HttpManager.getUploadRetrofit 作为 network interceptor 使用）：请求原样放行。
 */
public class UploadInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
