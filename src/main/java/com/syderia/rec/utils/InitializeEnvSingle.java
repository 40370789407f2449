/*
 * Keeps one shared instance that reads ENV_SERVICE from the app's manifest meta-data and chooses
 * the server base URL from it. setContext must come before init or loadEnvService, because loading
 * uses the stored context. Until envService is loaded, both getters return the non-dev host. If
 * the rec.server system property is set, it overrides both getters.
 */
package com.syderia.rec.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * 初始化项目链接地址 单例
 */

public class InitializeEnvSingle {
    public static volatile InitializeEnvSingle instance;
    public Context context;
    public String envService;

    /**
     * Double-checked locking on a volatile field, so that threads racing on the first call still
     * end up with a single instance.
     */
    public static InitializeEnvSingle getInstance() {
        if (instance == null) {
            synchronized (InitializeEnvSingle.class) {
                if (instance == null) {
                    instance = new InitializeEnvSingle();
                }
            }
        }
        return instance;
    }

    public InitializeEnvSingle setContext(Context context) {
        this.context = context;
        return this;
    }

    public final String loadEnvService() {
        ApplicationInfo appInfo = null;
        try {
            // A lookup failure is only logged, and envService keeps its earlier value (null on the
            // first call).
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            Log.e("ContentValues", "fun#networkCacheDirectory :" + e);
        }
        if (appInfo != null) {
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                // A missing key leaves envService null, which the getters treat as the non-dev
                // environment.
                envService = metaData.getString("ENV_SERVICE");
            }
        }
        return envService;
    }

    /**
     * A run or test on this machine points the app at the stand-in server with
     * -Drec.server=http://127.0.0.1:PORT; unset, the hosts below apply.
     */
    public static final String SERVER_PROPERTY = "rec.server";

    /**
     * 公网地址
     */
    public String getBaseUrl() {
        String baseUrl = "https://server.example:8010";
        try {
            // Only the exact string "dev" picks the dev host. Null or any other value keeps the
            // default.
            if ("dev".equals(envService)) {
                baseUrl = "http://203.0.113.10:8080";
            }
        } catch (Exception ignored) {
        }
        // A set property wins over both hosts and is returned as given.
        return System.getProperty(SERVER_PROPERTY, baseUrl);
    }
    /**
     * 公网地址
     */
    public String getBaseUrlWithSlash() {
        String baseUrl = "https://server.example:8010/";
        try {
            if ("dev".equals(envService)) {
                baseUrl = "http://203.0.113.10:8080/";
            }
        } catch (Exception ignored) {
        }
        return System.getProperty(SERVER_PROPERTY) == null ? baseUrl : System.getProperty(SERVER_PROPERTY) + "/";
    }

    public void init() {
        loadEnvService();
    }
}
