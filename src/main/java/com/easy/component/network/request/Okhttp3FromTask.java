/*
 * Sends a multipart/form-data POST built from a map of fields and files, then passes the reply to
 * a CallBack. uploadFiles turns each map entry into one or more form parts and enqueues the
 * request on a client built from the constructor's builder, which adds HeadersInterceptor. On
 * reply it either signals an auth error, passes the raw body, or parses the body with Gson into
 * callBack.type. All callbacks run on OkHttp's worker thread.
 */
package com.easy.component.network.request;

import android.text.TextUtils;

import com.easy.component.network.EasyHttpManager;
import com.easy.component.network.callback.CallBack;
import com.easy.component.network.exception.ApiException;
import com.easy.component.network.interceptor.HeadersInterceptor;
import com.easy.component.network.utils.NetWorkLogger;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttpClient Post
 */
public class Okhttp3FromTask {

    public String tag = EasyHttpManager.class.getName();
    public OkHttpClient.Builder clientBuilder;

    public Okhttp3FromTask() {
        this.clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeadersInterceptor());
    }

    /**
     * params must not be null; its entries are read on the caller's thread before the request is
     * enqueued.
     */
    public void uploadFiles(String url, Map<String, Object> params, final CallBack callBack) {
        OkHttpClient client = clientBuilder.build();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            String[] split = key.split(",");
            // A key with exactly one comma marks a file list. For example, "photos,x" with a
            // List<File> adds each file as a part named photos. Any other value type under such a
            // key throws ClassCastException before anything is sent.
            if (split.length == 2) {
                List<File> files = (List<File>) value;
                for (File file : files) {
                    // Every file part is labelled image/jpeg, whatever its real content.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    builder.addFormDataPart(split[0], file.getName(), requestBody);
                }
            } else {
                if (value instanceof File) {
                    File file = (File) value;
                    builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
                } else {
                    // Non-file values are sent as their string form, and null is sent as an empty
                    // field.
                    builder.addFormDataPart(key, value == null ? "" : value + "");
                }
            }
        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any non-empty auth header in the reply counts as an auth error. The body is
                    // then closed unread and no other callback fires.
                    String auth = response.headers().get("auth");
                    if (!TextUtils.isEmpty(auth)) {
                        callBack.onAuthError();
                        response.close();
                        return;
                    }
                    String responseBody = "" + response.body().string();
                    NetWorkLogger.log(tag, "---responseBody--->" + responseBody);
                    // Checking for String.class skips Gson, so the caller gets the body text
                    // unchanged.
                    if (callBack.type == String.class) {
                        callBack.onSuccess(responseBody);
                    } else {
                        Gson gson = new Gson();
                        callBack.onSuccess(gson.fromJson(responseBody, callBack.type));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures in reading the body or in Gson parsing arrive as onError. Transport
                    // failures arrive as onFailure, with no cause attached.
                    callBack.onError(new ApiException(e));
                }
            }
        });
    }


}
