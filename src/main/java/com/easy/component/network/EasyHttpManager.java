/*
 * Runs a configured HTTP request and turns the raw reply into callbacks on a CallBack. GET and
 * POST go through executeRequest, which builds a Retrofit call via the inherited builder and
 * enqueues the shared responseCallback. Form uploads and file downloads go to separate OkHttp task
 * classes with the same url, params and callback. The callBack field is set per request, so one
 * instance serves one request at a time.
 */
package com.easy.component.network;

import com.easy.component.network.callback.CallBack;
import com.easy.component.network.exception.ApiException;
import com.easy.component.network.request.BaseBodyRequest;
import com.easy.component.network.request.Okhttp3DownloadTask;
import com.easy.component.network.request.Okhttp3FromTask;
import com.easy.component.network.utils.NetWorkLogger;
import com.easy.component.subscription.EasyBaseSubscription;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EasyHttpManager extends BaseBodyRequest<EasyHttpManager> {

    public Call<ResponseBody> call;
    public String tag = EasyHttpManager.class.getName();
    public CallBack callBack;

    public EasyHttpManager(String url) {
        super(url);
    }

    /**
     * Each outcome ends in one callback: onError for transport failures or parse errors, onSuccess
     * with a String or a Gson-mapped object, or onFinish when the body reports code 401.
     */
    public Callback<ResponseBody> responseCallback = new Callback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            callBack.onError(new ApiException(t));
            NetWorkLogger.debug(tag, "---Throwable--->" + t.toString());
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            try {
                // Concatenating with "" turns a null string into "null"; a null body throws here
                // and is reported through onError.
                String responseBody = "" + response.body().string();
                NetWorkLogger.debug(tag, "---responseBody--->" + responseBody);
                // The inner parse only checks for a 401 code; a body that is not a JSON object (an
                // array or plain text) is ignored here and still goes on to delivery below.
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);

                    if (jsonObject.optInt("code") == 401) {
                        // A 401 is broadcast on the default EventBus as an EasyBaseSubscription,
                        // and onSuccess is skipped.
                        EventBus.getDefault().post(new EasyBaseSubscription(401, ""));
                        callBack.onFinish();
                        return;
                    }

                } catch (Exception e) {
                }

                // The type comes from the callback's generic argument; a String callback gets the
                // raw text, any other type is parsed by Gson, whose failures fall to the outer
                // catch.
                if (callBack.type == String.class) {
                    callBack.onSuccess(responseBody);
                } else {
                    callBack.onSuccess(new Gson().fromJson(responseBody, callBack.type));
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onError(new ApiException(e));
            }
        }
    };


    public void download(String saveDir, String saveName, CallBack callBack) {
        downloadFile(saveDir, saveName, callBack);
    }


    public final void executeRequest(int method, CallBack callBack) {
        // The call is built before the callback check, so a null callback still builds a call but
        // never enqueues it.
        call = this.build().createCall(method);
        this.callBack = callBack;

        if (callBack == null) {
            NetWorkLogger.error(tag, "---callBack is null---");
            return;
        }

        if (call == null) {
            this.callBack.onError(new ApiException(new Throwable("---Call<ResponseBody> is null---")));
            return;
        }

        // A call already canceled is silently dropped and produces no callback.
        if (!call.isCanceled()) {
            call.enqueue(responseCallback);
        }
    }

    /**
     * Get type
     */
    public void getRequest(CallBack callBack) {
        // The method code 0 selects GET and 1 selects POST in createCall.
        executeRequest(0, callBack);
    }

    /**
     * Post type
     */
    public void postRequest(CallBack callBack) {
        executeRequest(1, callBack);
    }


    /**
     * 文件form表单
     */
    public void postForm(CallBack callBack) {
        requestForm(callBack);
    }


    public final void requestForm(CallBack callBack) {
        new Okhttp3FromTask().uploadFiles(this.url, this.params, callBack);
    }

    public final void downloadFile(String saveDir, String saveName, CallBack callBack) {
        new Okhttp3DownloadTask().download(this.url, saveDir, saveName, callBack);
    }

}
