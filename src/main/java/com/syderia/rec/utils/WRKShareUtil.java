package com.syderia.rec.utils;

import android.graphics.Bitmap;

import com.easy.component.ibase.EasyBaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.io.ByteArrayOutputStream;

/**
 * 微信分享工具类
 */
public class WRKShareUtil {
     /**
      * Must be set before the first getWxApi call, because the API is created once and then
      * cached.
      */
     public static String appId;
    public IWXAPI wxApi;
    public byte[] bitmapToBytes(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public String buildTransaction(final String type) {
        // A type plus the current millis, e.g. "img" + 1234 gives "img1234". A null type yields
        // the millis alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public InputStream openStream(String paramString)
            throws Exception {
        // Connect timeout is 5 seconds. Any status other than 200 returns null instead of a
        // stream.
        HttpURLConnection urlc = (HttpURLConnection) new URL(paramString).openConnection();
        urlc.setConnectTimeout(5 * 1000);
        urlc.setRequestMethod("GET");
        return urlc.getResponseCode() == 200 ? urlc.getInputStream() : null;
    }
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(EasyBaseApplication.getAppContext(), appId);
        }
        return wxApi;
     }
}
