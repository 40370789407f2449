/*
 * Holds one shared, eagerly created network configuration: an OkHttp client builder with 30-second
 * connect, read and write timeouts, a Retrofit builder, a base URL, a context and headers. Callers
 * chain addInterceptor, baseUrl and context on the instance, and buildClient creates a client from
 * the builder's state at that moment. getHeaders supplies the headers that HeadersInterceptor adds
 * to each request.
 */
package com.easy.component.network;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class EasyNetWork {

    public final static EasyNetWork instance = new EasyNetWork();
    public OkHttpClient.Builder clientBuilder;
    public Retrofit.Builder retrofitBuilder;
    public Map<String, String> headers;
    public Context context;
    public String baseUrl;

    public static EasyNetWork getInstance() {
        return instance;
    }

    public EasyNetWork() {
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS);

        retrofitBuilder = new Retrofit.Builder();

        // init is an empty hook that runs after both builders exist.
        init();
    }

    public void init() {

    }

    public static OkHttpClient.Builder getClientBuilder() {
        return getInstance().clientBuilder;
    }

    public static Retrofit.Builder getRetrofitBuilder() {
        return getInstance().retrofitBuilder;
    }

    /**
     * Each call builds a new client, so interceptors added later appear only in clients built
     * after them.
     */
    public static OkHttpClient buildClient() {
        return getInstance().clientBuilder.build();
    }


    public EasyNetWork addInterceptor(Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
        return this;
    }

    public EasyNetWork addNetworkInterceptor(Interceptor interceptor) {
        clientBuilder.addNetworkInterceptor(interceptor);
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * An explicitly set, non-empty map wins; otherwise headers come from a class loaded by name
     * through reflection on every call, since the result is never stored in the headers field.
     */
    public Map<String, String> getHeaders() {
        if (headers != null && !headers.isEmpty()) {
            return headers;
        }
        Map<String, String> newHeaders = new HashMap<>();

        try {
            Class headerClass = Class.forName("com.easy.EasyHeader");
            Object header = headerClass.getConstructor().newInstance();
            Method method = headerClass.getMethod("getHeader", Context.class);
            // The context passed is whatever context() stored, which is null if it was never set.
            newHeaders = (Map<String, String>) method.invoke(header, context);
        } catch (Exception e) {
        }

        return newHeaders;
    }

    public EasyNetWork baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EasyNetWork context(Context context) {
        this.context = context;
        return this;
    }

}
