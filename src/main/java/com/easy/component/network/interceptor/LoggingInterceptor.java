/*
 * Logs each request's URL, method, headers and body, times the rest of the chain, then logs the
 * elapsed time and response body and returns the response unchanged. Logging errors are caught so
 * they never fail the request; only an exception from the chain itself is passed on.
 */
package com.easy.component.network.interceptor;

import com.easy.component.network.utils.NetWorkLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe: this is an logging interceptor
 * include :it will logging request&response
 */
public class LoggingInterceptor implements Interceptor {

    public final static String TAG = LoggingInterceptor.class.getName();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        logRequest(request);

        // Timing starts after the request is logged, so the elapsed value covers only the rest of
        // the chain and the network, not the logging.
        long t1 = System.nanoTime();

        Response response = null;

        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            NetWorkLogger.error(TAG, "---返回日志异常--->" + e.getMessage());
            // Rethrowing keeps a network failure visible to the caller, which reaches the Retrofit
            // onFailure callback.
            throw e;
        }

        long t2 = System.nanoTime();

        // For example, t2 - t1 of 1,250,000,000 ns converts to 1250 ms.
        return logResponse(response, TimeUnit.NANOSECONDS.toMillis((t2 - t1)));
    }

    public final void logRequest(Request request) {
        try {
            NetWorkLogger.info(TAG, "---url--->" + request.url());
            NetWorkLogger.info(TAG, "---method--->" + request.method());

            StringBuffer sb = new StringBuffer();
            Headers requestHeaders = request.headers();
            if (requestHeaders != null && requestHeaders.size() > 0) {
                for (int i = 0; i < requestHeaders.size(); i++) {
                    // Header pairs are appended with no separator between them, all on one log
                    // line.
                    sb.append("requestHeader-->").append(requestHeaders.name(i) + ": " + requestHeaders.value(i));
                }
            }
            NetWorkLogger.info(TAG, "---requestHeaders--->" + sb.toString());

            // Logs the body object's toString, not its content, so the body is not consumed; a
            // body-less GET has a null body, throws here and is logged as an error.
            NetWorkLogger.info(TAG, "---requestBody--->" + request.body().toString());
        } catch (Exception e) {
            NetWorkLogger.error(TAG, "---请求日志异常--->" + e.getMessage());
        }
    }

    /**
     * elapsedMillis is the time the chain took, in milliseconds. The same response is always
     * returned, even when logging fails.
     */
    public final Response logResponse(Response response, long elapsedMillis) {
        try {
            NetWorkLogger.info(TAG, "---when--->" + elapsedMillis);

            StringBuffer sb = new StringBuffer();
            Headers responseHeaders = response.headers();
            if (responseHeaders != null && responseHeaders.size() > 0) {
                for (int i = 0; i < responseHeaders.size(); i++) {
                    sb.append("responseHeader-->").append(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }
            }

            // Like the request, this logs the body object rather than reading it, so the stream
            // stays unread for Retrofit to parse later.
            NetWorkLogger.info(TAG, "---responseBody--->" + response.body().toString());

        } catch (Exception e) {
            NetWorkLogger.error(TAG, "---返回日志异常--->" + e.getMessage());
        }
        return response;
    }
}
