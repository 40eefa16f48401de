/*
 * Sets up the app's HTTP clients and handles their responses. A lazily created singleton hands out
 * Retrofit instances. Each one is built on a new OkHttpClient that adds the stored auth token to
 * every request and uses an SSL socket factory made from a raw certificate resource; the upload
 * and download variants also attach the given interceptor at network level. request() enqueues a
 * call and unwraps the server's envelope: only HTTP 200 with message ok and code 200 counts as
 * success. Any other outcome reaches the listener's onFail as a message string, and HTTP 401 also
 * opens the login screen.
 */
package com.bralavan.crm.http;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.bralavan.crm.MyApplication;
import com.bralavan.crm.R;
import com.bralavan.crm.activity.LoginActivity;
import com.bralavan.crm.bean.HttpErrorBean;
import com.bralavan.crm.bean.HttpRequestBean;
import com.bralavan.crm.utils.GsonUtil;
import com.bralavan.crm.utils.LogUtils;
import com.bralavan.crm.utils.SharedPreferenceUtil;
import com.bralavan.crm.utils.StringUtil;
import com.bralavan.crm.utils.retrofit.DownloadInterceptor;
import com.bralavan.crm.utils.retrofit.UploadInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    private static int INTENT_FLAG = 1;

    public static HttpManager instance;

    /**
     * Double-checked lazy creation: the first check skips locking once the instance exists. The
     * second check, inside the lock, stops two threads that both saw null from creating two
     * managers.
     */
    public static HttpManager getInstance() {

        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }

        return instance;
    }

    /**
     * Every call builds a new Retrofit and a new OkHttpClient for the count base URL; nothing is
     * reused between calls.
     */
    public Retrofit getRetrofit1() {

        return getRetrofit(HttpConstants.BASE_URL_COUNT);
    }


    public static Retrofit getRetrofit(String baseUrl) {
        // Uses the bundled raw resource crm as the certificate source when the caller gives none.
        return getRetrofit(baseUrl, R.raw.crm);
    }


    public static Retrofit getRetrofit(String baseUrl, int certificate) {

        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).client(client(certificate)).build();
    }

    /**
     * Same as getRetrofit, but the client also carries the given upload interceptor. It uses
     * OkHttp's default connection pool, because client(int, UploadInterceptor) sets none.
     */
    public Retrofit getUploadRetrofit(String baseUrl, int certificate, UploadInterceptor uploadInterceptor) {

        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).client(client(certificate, uploadInterceptor)).build();

    }

    /**
     * Download counterpart of getUploadRetrofit, with the same default pool.
     */
    public Retrofit getDownloadRetrofit(String baseUrl, int certificate, DownloadInterceptor downloadInterceptor) {

        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).client(client(certificate, downloadInterceptor)).build();

    }

    private static Interceptor getTokenInterceptor() {

        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // addHeader appends a Content-Type even if the request already has one, while
                // header replaces any existing x-auth-token. The token is read from preferences on
                // every request, so a new login takes effect without rebuilding clients, and a
                // missing token sends an empty value.
                final Request original = chain.request();
                // 定制网络请求
                Request request = original.newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .header("x-auth-token", (String) SharedPreferenceUtil.getInstance().getParam("token", 1, ""))
                        .method(original.method(), original.body())
                        .build();
                // Rebuilding with the original method and body leaves the payload unchanged; only
                // the headers differ.
                return chain.proceed(request);
            }
        };

    }


    private static SSLSocketFactory getSSLSocketFactory(int certificate) {
        // Builds the socket factory from the given raw resource id through SslContextFactory.
        return new SslContextFactory().getSslSocket(certificate).getSocketFactory();
    }


    private static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

                LogUtils.e("=====log==============", message);
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    private static OkHttpClient client(int certificate) {
        // The main client keeps up to 100 idle connections and evicts each after 10 seconds idle.
        // The token interceptor is an application interceptor, so OkHttp runs it once per call
        // even across redirects and retries.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(getTokenInterceptor()).connectionPool(new ConnectionPool(100, 10, TimeUnit.SECONDS)).sslSocketFactory(getSSLSocketFactory(certificate)).build();
        return client;
    }

    private static OkHttpClient client(int certificate, UploadInterceptor uploadInterceptor) {
        // Network interceptors run after the token interceptor and see the request as actually
        // sent, so the upload interceptor sees the auth headers.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(getTokenInterceptor()).addNetworkInterceptor(uploadInterceptor).sslSocketFactory(getSSLSocketFactory(certificate)).build();
        return client;
    }

    private static OkHttpClient client(int certificate, DownloadInterceptor downloadInterceptor) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(getTokenInterceptor())
                .addNetworkInterceptor(downloadInterceptor).sslSocketFactory(getSSLSocketFactory(certificate)).build();
        return client;
    }


    /**
     * Opens LoginActivity from the application context, which needs FLAG_ACTIVITY_NEW_TASK because
     * that context is not an Activity. It passes from = 1 and the error text supplied by request,
     * which is empty if no listener was given or the error body could not be read.
     */
    public void tokenChange(String error) {
        Context context = MyApplication.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", 1);
        intent.putExtra("error", error);
        context.startActivity(intent);
    }

    public void request(Call call, ResponeListener listener) {

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {

                // Only HTTP 200 reads the body; every other code, including other 2xx codes, takes
                // the error branch.
                if (response.code() == 200) {

                    HttpRequestBean requestBean = (HttpRequestBean) response.body();

                    // Success needs both envelope fields: message exactly ok (case-sensitive) and
                    // code the string 200. For example, HTTP 200 carrying code 500 and message ok
                    // still goes to onFail with the text ok.
                    if (requestBean.getMessage().equals("ok") && requestBean.getCode().equals("200")) {

                        LogUtils.e("HttpRequestManager", "body = " + requestBean.getCode());

                        if (listener != null) {
                            listener.onSuccess(requestBean.getData());
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail(requestBean.getMessage());
                        }
                    }

                } else {
                    // errorBody starts empty and is filled in only when a listener exists, so a
                    // 401 with no listener opens login with an empty error.
                    String errorBody = "";
                    if (listener != null) {
                        try {
                            // The error body is expected to be JSON and is parsed as HttpErrorBean
                            // to take its message field. Malformed JSON yields one fixed fallback
                            // text and an empty body another; if reading fails, the IOException
                            // text is passed instead.
                            errorBody = response.errorBody().string();
                            if (!StringUtil.isEmpty(errorBody)) {
                                try {
                                    errorBody = GsonUtil.gsonToBean(errorBody, HttpErrorBean.class).getMessage();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    errorBody = "未知异常，请重新刷新加载!";
                                }
                            } else {
                                errorBody = "未知异常";
                            }

                            listener.onFail(errorBody);
                        } catch (IOException e) {
                            listener.onFail(e.toString());
                        }
                    }

                    // The 401 check comes after the listener is notified, so the caller's onFail
                    // runs before login is started with the same message.
                    if (response.code() == 401) {

                        // token 发生改变 重新进行登录
                        tokenChange(errorBody);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // onFailure covers transport and conversion errors such as no connection or a
                // timeout. It passes the throwable's toString to onFail and never opens login.
                if (listener != null) {
                    listener.onFail(t.toString());
                }
            }
        });
    }

    /**
     * Callers in this package use the listener raw, so T is erased and onSuccess receives the
     * envelope's data as a plain Object.
     */
    public interface ResponeListener<T> {

        void onSuccess(T Data);

        void onFail(String errorBody);

    }
}
