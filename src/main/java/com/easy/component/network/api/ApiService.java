/*
 * Each method returns an unexecuted Call of the raw ResponseBody for the caller to run and parse.
 * post sends no body, and postJson sends the given RequestBody as it is.
 */
package com.easy.component.network.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The Retrofit interface BaseRequest creates; every call carries its absolute URL.
 */
public interface ApiService {

    @GET
    Call<ResponseBody> get(@Url String url);

    @POST
    Call<ResponseBody> post(@Url String url);

    @POST
    Call<ResponseBody> postJson(@Url String url, @Body RequestBody body);
}
