/*
 * Runs once when the process starts. The environment singleton is given the application context
 * and initialised first, because the base URL is read from it on the next line. The network
 * singleton is then configured once with that URL and the two interceptors that every request
 * passes through. The share helper's static app id is set last, from the constant.
 */
package com.syderia.rec;

import com.easy.component.ibase.EasyBaseApplication;
import com.easy.component.network.EasyNetWork;
import com.easy.component.network.interceptor.HeadersInterceptor;
import com.easy.component.network.interceptor.LoggingInterceptor;
import com.syderia.rec.utils.InitializeEnvSingle;
import com.syderia.rec.utils.WRKShareUtil;

/**
 * The app's start: reads the environment from the manifest, points the network layer at its
 * server with the request headers, and gives the WeChat share its app id.
 */
public class RecApplication extends EasyBaseApplication {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        InitializeEnvSingle.getInstance().setContext(this).init();
        EasyNetWork.getInstance()
                .baseUrl(InitializeEnvSingle.getInstance().getBaseUrlWithSlash())
                .context(this)
                .addInterceptor(new HeadersInterceptor())
                .addInterceptor(new LoggingInterceptor());
        WRKShareUtil.appId = WECHAT_APP_ID;
    }
}
