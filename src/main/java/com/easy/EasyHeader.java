/*
 * Builds the custom request headers: a Bearer authorization value from the URL-encoded login
 * token, the app version name and a fixed platform type. toURLEncoder turns empty, literal "null"
 * or unencodable input into an empty string. getHeader ignores any failure and returns whatever
 * entries were put before it.
 */
package com.easy;

import android.content.Context;
import android.text.TextUtils;

import com.easy.component.utils.AppUtils;
import com.syderia.rec.utils.UserInfoService;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * description：请求自定义Header
 */
public class EasyHeader {

    private String toURLEncoder(String value,String charset){
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return "";
        }

        try {
            return URLEncoder.encode(value, charset);
        } catch (Exception e) {

        }

        return "";
    }

    public Map<String, String> getHeader(Context context) {
        Map<String, String> header = new HashMap<>();
        try {
            /*用户token*/
            header.put("Authorization", "Bearer " +toURLEncoder(UserInfoService.getLoginToken(context),"utf-8"));
            /*app版本号*/
            header.put("app_version", AppUtils.getVersionName(context));
            /*app类型*/
            header.put("app_type", "android");
        } catch (Exception e) {
        }
        // If the token lookup throws, the map comes back empty, because the token entry is put
        // first.
        return header;
    }
}
