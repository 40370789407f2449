/*
 * Holds the URL-level inputs of a request and turns them into a Retrofit call through the
 * ApiService that BaseRequest.build() creates. Callers chain the setters, each of which returns
 * the concrete subtype T, then call build() and then createCall(). createCall uses one input,
 * checked in a fixed order: queryParams first, then jsonBody, then a bare call to url.
 * toQueryString turns the JSON-object text in queryParams into an encoded query string.
 */
package com.easy.component.network.request;

import com.easy.component.network.utils.NetWorkLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

@SuppressWarnings("all")
public abstract class BaseBodyRequest<T extends BaseBodyRequest> extends BaseRequest<T> {

    /**
     * JSON object text, for example {"a":"1"}, that toQueryString flattens into the URL; when it
     * is non-null it is used instead of jsonBody.
     */
    public String queryParams;
    public Map<String, Object> params;
    public String jsonBody;

    public BaseBodyRequest(String url) {
        super(url);
    }


    /**
     * queryParams
     *
     * @param queryParams url queryParams
     */
    public T setQueryParams(String queryParams) {
        this.queryParams = queryParams;
        return (T) this;
    }

    /**
     * params
     *
     * @param params 请求携带的Map参数
     */
    public T setParams(Map<String, Object> params) {
        this.params = params;
        return (T) this;
    }

    /**
     * jsonBody
     *
     * @param jsonBody 请求携带的jsonBody
     */
    public T setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
        return (T) this;
    }

    /**
     * A method of 1 means POST and any other value means GET. apiService is null until build() has
     * run, so build() must be called first.
     */
    public Call<ResponseBody> createCall(int method) {
        if (queryParams != null) {
            String trueUrl = url + "?" + toQueryString(queryParams);
            NetWorkLogger.log("ResponseBody", "---responseBody--->" + trueUrl);
            return method == 1 ? apiService.post(trueUrl) : apiService.get(trueUrl);
        } else if (jsonBody != null) {
            NetWorkLogger.log("ResponseBody", "---responseBody--->" + jsonBody);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
            // With any method other than 1, the JSON body is not sent and a plain GET to url is
            // made.
            return method == 1 ? apiService.postJson(url, requestBody) : apiService.get(url);
        } else {
            return method == 1 ? apiService.post(url) : apiService.get(url);
        }
    }

    /**
     * Returns "" for null input. It stops at the first failure, such as bad JSON or an encoding
     * error, and returns whatever it had built up to that point.
     */
    public final String toQueryString(String queryParams) {
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        try {
            if (queryParams != null) {
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> map = new Gson().fromJson(queryParams, type);
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                Map.Entry<String, String> entry;
                while (iterator.hasNext()) {
                    entry = iterator.next();
                    if (!isFirst) {
                        builder.append("&");
                    } else {
                        isFirst = false;
                    }
                    // Only the value is URL-encoded. For {"q":"a b","n":"1"} the loop yields
                    // q=a+b&n=1, with pairs joined by & in the order Gson's map gives them.
                    builder.append(entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
        } catch (Exception ignored) {
        }
        return builder.toString();
    }


}
