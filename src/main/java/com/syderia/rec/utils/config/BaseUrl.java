/*
 * Builds the server endpoint addresses as public static strings, computed once when the class is
 * first used. Both roots come from the InitializeEnvSingle instance. baseUrl is the variant ending
 * in a slash, so each endpoint is a plain concatenation: a root of host/ plus app/login/logout
 * gives host/app/login/logout. altBaseUrl is the root without that slash form, and no endpoint
 * here is built from it.
 */
package com.syderia.rec.utils.config;

import com.syderia.rec.utils.InitializeEnvSingle;

/**
 * Static fields initialize in textual order, so baseUrl must stay declared above every field that
 * appends to it; moved below them, those fields would read null and become strings such as
 * nullapp/login/logout. The fields are not final, and each endpoint copies baseUrl's value at load
 * time, so reassigning baseUrl later does not change any endpoint already built.
 */
public class BaseUrl {
    // 基础接口地址，带/
    public static String baseUrl = InitializeEnvSingle.getInstance().getBaseUrlWithSlash();
    // 原接口地址
    public static String altBaseUrl = InitializeEnvSingle.getInstance().getBaseUrl();

    // 一键登录
    public static String oneClickLoginUrl = baseUrl + "app/login/oneClickLogin";

    // 发送验证码
    public static String sendCaptchaUrl = baseUrl + "app/login/sendCaptcha";

    // 微信注册链接
    public static String weixinRegisterUrl = baseUrl + "app/login/weixinRegister";

    // 检查收到验证码是否正确
    public static String checkCaptchaUrl = baseUrl + "app/login/checkCaptcha";

    // 微信登录
    public static String weixinLoginUrl = baseUrl + "app/login/wexinLogin";

    // 获取支付宝支付订单信息
    public static String alipayOrderStrUrl = baseUrl + "app/alipay/orderStr";

    // 获取微信支付订单信息
    public static String wxpayPrepayIdUrl = baseUrl + "app/wxpay/prepayId";

    // 意见反馈
    public static String feedbackUrl = baseUrl + "app/other/feedback";

    // 登出
    public static String logoutUrl = baseUrl + "app/login/logout";

    // 检查更新
    public static String versionUrl = baseUrl + "app/other/version";

    // 删除用户
    public static String deleteUserUrl = baseUrl + "app/login/deleteUser";

    // 首页广告
    public static String indexAdvertisementUrl = baseUrl + "mp/advertisement/listIndexAdvertisement";

    // 普通站点
    public static String ordinaryStationUrl = baseUrl + "app/other/listOrdinaryStation2";

    // 精品站点
    public static String boutiqueStationUrl = baseUrl + "mp/station/listBoutiqueStation";

    // 站点详情
    public static String stationDetailUrl = baseUrl + "mp/station/getStationDetail";

    // 站点列表
    public static String siteUrl = baseUrl + "app/other/listSite2";

    // 用户充值记录
    public static String userRechargeRecordUrl = baseUrl + "mp/record/listUserRechargeRecord";

    // 用户充电记录
    public static String userChargingRecordUrl = baseUrl + "mp/record/listUserChargingRecord";

    // 用户信息
    public static String userInfoUrl = baseUrl + "mp/user/getUserInfo";

    // 更新用户信息
    public static String updateUserInfoUrl = baseUrl + "mp/user/updateUserInfo";

    // 判断用户是否忙碌
    public static String judgeUserBusyUrl = baseUrl + "mp/charging/judgeUserBusy";

    // 获取充电桩信息
    public static String poleInfoUrl = baseUrl + "mp/charging/getPoleInfo";

    // 开始充电
    public static String startChargingUrl = baseUrl + "mp/charging/startCharging";

    // 获取充电信息
    public static String chargingInfoUrl = baseUrl + "mp/charging/getChargingInfo";

    // 停止充电
    public static String stopChargingUrl = baseUrl + "mp/charging/stopCharging";

}
