/*
 * Reads and writes two values through SPUtils: whether the privacy notice has been shown, false by
 * default, and the login token, an empty string by default.
 */
package com.syderia.rec.utils;

import android.content.Context;

import com.easy.component.utils.SPUtils;

/**
 *
 * 有关用户信息的服务
 */
public class UserInfoService {

    public static boolean isPrivacyShown(Context context){
        return (Boolean)SPUtils.get(context,"isShowPrivacy",false);
    }

    public static String getLoginToken(Context context){
        // Concatenating with "" turns the returned object into a String.
        return ""+SPUtils.get(context,"login_token","");
    }

    public static void saveLoginToken(Context context,String loginToken){
          SPUtils.put(context,"login_token",loginToken);
    }

    public static void markPrivacyShown(Context context){
         SPUtils.put(context,"isShowPrivacy",true);
    }
}
