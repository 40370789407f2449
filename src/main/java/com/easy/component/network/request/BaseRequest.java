/*
 * Builds, for each request, the OkHttpClient, the Retrofit instance and the ApiService that
 * subclasses use to make calls. build() must run before any call. It takes builders from
 * EasyNetWork through createOkHttpBuilder and createRetrofitBuilder, passes the built client into
 * Retrofit, and creates the service from it.
 */
package com.easy.component.network.request;

import com.easy.component.network.EasyNetWork;
import com.easy.component.network.api.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public abstract class BaseRequest<T extends BaseRequest> {

    public OkHttpClient okHttpClient;
    public Retrofit retrofit;
    public ApiService apiService;
    /**
     * 1 selects POST in BaseBodyRequest.createCall; any other value selects GET.
     */
    public int method = 1;

    /**
     * Timeouts are in milliseconds; a value of 0 or less keeps the base client's setting.
     */
    public long readTimeout;
    public long writeTimeout;
    public long connectTimeout;
    public String url;
    public String baseUrl;

    public BaseRequest(String url) {
        // The base URL is read once, here, so a later change in EasyNetWork does not reach this
        // request.
        this.baseUrl = EasyNetWork.getInstance().getBaseUrl();
        this.url = url;
    }


    public interface Method {
    }


    public T build() {
        OkHttpClient.Builder okBuilder = createOkHttpBuilder();
        Retrofit.Builder retrBuilder = createRetrofitBuilder();
        okHttpClient = okBuilder.build();
        retrofit = retrBuilder.client(okHttpClient).build();
        apiService = retrofit.create(ApiService.class);
        return (T) this;
    }

    public OkHttpClient.Builder createOkHttpBuilder() {
        OkHttpClient.Builder clientBuilder;
        // Example: with readTimeout=5000 and the others at 0, this copies buildClient()'s settings
        // and sets only a 5 s read timeout. With all three at 0, the builder from
        // getClientBuilder() is returned as it is.
        if (readTimeout > 0 || writeTimeout > 0 || connectTimeout > 0) {
            clientBuilder = EasyNetWork.buildClient().newBuilder();
        } else {
            return EasyNetWork.getClientBuilder();
        }
        if (readTimeout > 0) {
            clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        if (connectTimeout > 0) {
            clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        return clientBuilder;
    }

    public Retrofit.Builder createRetrofitBuilder() {
        return EasyNetWork.getRetrofitBuilder().baseUrl(this.baseUrl);
    }

}
