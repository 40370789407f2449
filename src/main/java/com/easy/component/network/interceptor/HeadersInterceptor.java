/*
 * Adds the shared network headers to each outgoing request before passing it down the chain. The
 * map is fetched per request, so header changes take effect on the next call.
 */
package com.easy.component.network.interceptor;

import com.easy.component.network.EasyNetWork;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe: this is add headers interceptor
 */
public class HeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        //get current request
        Request.Builder builder = chain.request().newBuilder();

        Map<String, String> headers = EasyNetWork.getInstance().getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> item : headers.entrySet()) {
                // addHeader appends rather than replaces, so a name already present on the request
                // ends up with two values.
                builder.addHeader(item.getKey(), item.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
