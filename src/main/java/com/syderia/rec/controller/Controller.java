/*
 * Static entry points, one per server call and sharing no state. Each builds an EasyHttpManager
 * for a BaseUrl endpoint and fills a map with the call's fields. Most methods serialize that map
 * to JSON with Gson and pass it through either setQueryParams or setJsonBody before postRequest.
 * The version check uses getRequest instead. The two upload calls skip Gson and send the raw map
 * with setParams and postForm. Nothing is returned: the outcome reaches the caller only through
 * the CallBackWrapper.
 */
package com.syderia.rec.controller;

import android.content.Context;

import com.easy.component.network.EasyHttpManager;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.request.BaseBodyRequest;
import com.easy.component.utils.AppUtils;
import com.google.gson.Gson;
import com.syderia.rec.basemodel.BaseModel;
import com.syderia.rec.utils.config.BaseUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Controller {

    /**
     * pageIndex is concatenated into a string so the map stays all strings. For example, pageIndex
     * 2 yields "pageNum":"2" and "pageSize":"15". Every paged call here fixes the page size at 15.
     */
    public static void fetchRechargeRecordPage(int pageIndex, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.userRechargeRecordUrl);
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", "15");
        String json = new Gson().toJson(map);
        request.setQueryParams(json).postRequest(callBack);
    }

    /**
     * Same shape as the recharge-record call, aimed at the charging-record endpoint.
     */
    public static void fetchChargingRecordPage(int pageIndex, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.userChargingRecordUrl);
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", "15");
        String json = new Gson().toJson(map);
        request.setQueryParams(json).postRequest(callBack);
    }

    /**
     * The empty map serializes to "{}" and goes through setQueryParams with no user fields.
     */
    public static void deleteUser(Context context, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.deleteUserUrl);
        HashMap map = new HashMap();
        String json = new Gson().toJson(map);
        request.setQueryParams(json).postRequest(callBack);
    }

    /**
     * Also sends "{}", but through setJsonBody rather than setQueryParams.
     */
    public static void fetchUserProfile(CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.userInfoUrl);
        HashMap map = new HashMap();
        String json = new Gson().toJson(map);
        request.setJsonBody(json).postRequest(callBack);
    }

    /**
     * The only call here that uses getRequest; context is needed to read the version name through
     * AppUtils.
     */
    public static void checkAppVersion(Context context, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.versionUrl);
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("version", AppUtils.getVersionName(context));
        String json = new Gson().toJson(map);
        request.setQueryParams(json).getRequest(callBack);
    }

    /**
     * The token is passed through unchanged, and platformCode is fixed to "android".
     */
    public static void oneClickLogin(Context context, String token, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.oneClickLoginUrl);
        Map<String, String> map = new HashMap<>();
        map.put("platformCode", "android");
        map.put("token", token);
        String json = new Gson().toJson(map);
        request.setJsonBody(json).postRequest(callBack);
    }

    /**
     * money is sent exactly as the caller formatted it; nothing here checks or converts it.
     */
    public static void fetchAlipayOrder(String money, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.alipayOrderStrUrl);
        Map<String, String> map = new HashMap<>();
        map.put("money", money);
        String json = new Gson().toJson(map);
        request.setJsonBody(json).postRequest(callBack);
    }

    /**
     * An empty JSON body; only the endpoint identifies the request.
     */
    public static void fetchIndexAdvertisements(Context context, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.indexAdvertisementUrl);
        HashMap map = new HashMap();
        String json = new Gson().toJson(map);
        request.setJsonBody(json).postRequest(callBack);
    }

    /**
     * Sends an empty "{}" through setQueryParams.
     */
    public static void fetchSiteList(CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.siteUrl);
        HashMap map = new HashMap();
        String json = new Gson().toJson(map);
        request.setQueryParams(json).postRequest(callBack);
    }

    /**
     * Same empty-query shape as fetchSiteList, aimed at a different endpoint.
     */
    public static void judgeUserBusy(CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.judgeUserBusyUrl);
        HashMap map = new HashMap();
        String json = new Gson().toJson(map);
        request.setQueryParams(json).postRequest(callBack);
    }

    /**
     * The payload field names come from the map keys, not the Java parameters, so "access_token"
     * and "openid" stay snake-case whatever the parameters are called.
     */
    public static void bindThirdPartyAccount(String accessToken, String captcha, String mobile, String openId, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.weixinRegisterUrl);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("captcha", captcha);
        map.put("mobile", mobile);
        map.put("openid", openId);
        String json = new Gson().toJson(map);
        request.setJsonBody(json).postRequest(callBack);
    }

    public static void loginWithCaptcha(String mobile, String captcha, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.checkCaptchaUrl);
        Map<String, String> map = new HashMap<>();
        map.put("captcha", captcha);
        map.put("mobile", mobile);
        String json = new Gson().toJson(map);
        request.setJsonBody(json).postRequest(callBack);
    }

    public static void requestCaptcha(String mobile, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.sendCaptchaUrl);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        String json = new Gson().toJson(map);
        request.setJsonBody(json).postRequest(callBack);
    }

    /**
     * The map mixes value types: pageNum and pageSize serialize as JSON strings, while the
     * coordinates serialize as JSON numbers. For example, pageNum 1 and lon 120.5 give
     * "pageNum":"1" and "longitude":120.5. filter and sortType travel under the keys "sx" and
     * "jl".
     */
    public static void queryStationPage(int pageNum, double lon, double lat, String filter, String sortType, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.ordinaryStationUrl);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "15");
        map.put("longitude", lon);
        map.put("latitude", lat);
        map.put("sx", filter);
        map.put("jl", sortType);
        String json = new Gson().toJson(map);
        request.setQueryParams(json).postRequest(callBack);
    }

    /**
     * Coordinates only, as numbers, with no paging fields.
     */
    public static void queryNearbyStations(double lon, double lat, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.boutiqueStationUrl);
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", lon);
        map.put("latitude", lat);
        String json = new Gson().toJson(map);
        request.setQueryParams(json).postRequest(callBack);
    }

    /**
     * Sends an empty JSON body.
     */
    public static void logout(CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.logoutUrl);
        HashMap map = new HashMap();
        String json = new Gson().toJson(map);
        request.setJsonBody(json).postRequest(callBack);
    }

    /**
     * Goes out as a form through setParams and postForm instead of Gson JSON. The LinkedHashMap
     * keeps "suggest" before "pics,file" in insertion order, and the file list is handed over as a
     * single value.
     */
    public static void submitFeedback(@Nullable String content, @NotNull ArrayList<File> files, @NotNull CallBackWrapper<BaseModel> callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.feedbackUrl);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("suggest", content);
        params.put("pics,file", files);
        request.setParams(params).postForm(callBack);
    }

    /**
     * The code goes in the JSON body under "code".
     */
    public static void weixinLogin(String code, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.weixinLoginUrl);
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        String json = new Gson().toJson(params);
        request.setJsonBody(json).postRequest(callBack);
    }

    /**
     * poleCode goes out as a query parameter rather than a JSON body.
     */
    public static void startCharging(String poleCode, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.startChargingUrl);
        Map<String, String> params = new HashMap<>();
        params.put("poleCode", poleCode);
        String json = new Gson().toJson(params);
        request.setQueryParams(json).postRequest(callBack);
    }

    public static void fetchWxpayPrepayId(String money, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.wxpayPrepayIdUrl);
        Map<String, String> params = new HashMap<>();
        // Same shape as fetchAlipayOrder, a single "money" string in a JSON body.
        params.put("money", money);
        String json = new Gson().toJson(params);
        request.setJsonBody(json).postRequest(callBack);
    }

    /**
     * stationId stays a string while longitude and latitude serialize as numbers.
     */
    public static void queryStationDetail(String stationId, double lon, double lat, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.stationDetailUrl);
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        params.put("longitude", lon);
        params.put("latitude", lat);
        String json = new Gson().toJson(params);
        request.setQueryParams(json).postRequest(callBack);
    }

    public static void fetchChargingInfo(String poleCode, String chargingSerial, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.chargingInfoUrl);
        Map<String, String> params = new HashMap<>();
        // fetchChargingInfo and stopCharging send identical parameters and differ only in the
        // endpoint.
        params.put("poleCode", poleCode);
        params.put("chargingSerial", chargingSerial);
        String json = new Gson().toJson(params);
        request.setQueryParams(json).postRequest(callBack);
    }

    public static void stopCharging(String poleCode, String chargingSerial, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.stopChargingUrl);
        Map<String, String> params = new HashMap<>();
        params.put("poleCode", poleCode);
        params.put("chargingSerial", chargingSerial);
        String json = new Gson().toJson(params);
        request.setQueryParams(json).postRequest(callBack);
    }

    /**
     * Uses the same form path as submitFeedback; the LinkedHashMap puts "name" ahead of "avatar".
     */
    public static void updateUserInfo(@Nullable String name, @NotNull File avatar, @NotNull CallBackWrapper<BaseModel> callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.updateUserInfoUrl);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("name", name);
        params.put("avatar", avatar);
        request.setParams(params).postForm(callBack);
    }

    /**
     * Same single-poleCode query shape as startCharging, sent to the pole-info endpoint.
     */
    public static void queryPole(String poleCode, CallBackWrapper callBack) {
        BaseBodyRequest<EasyHttpManager> request = new EasyHttpManager(BaseUrl.poleInfoUrl);
        Map<String, String> params = new HashMap<>();
        params.put("poleCode", poleCode);
        String json = new Gson().toJson(params);
        request.setQueryParams(json).postRequest(callBack);
    }
}
