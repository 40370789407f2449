/*
 * Shares content to WeChat through its open SDK. Each nested Runnable downloads an image from url,
 * scales it to a 100x100 thumbnail in thumbs[0], copies it into message.thumbData as PNG bytes and
 * sends a SendMessageToWX request. The four runnables differ only in the transaction prefix.
 * Callers fill the public fields first, with thumbs holding at least one slot. appId must be set
 * before the first getWxApi call, because the API object is created once and cached in wxApi. run
 * does blocking network I/O and must run off the main thread.
 */
package com.syderia.rec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.easy.component.ibase.EasyBaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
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
      * Static, so one app ID serves every instance. It is read only when getWxApi first creates
      * the API.
      */
     public static String appId;
    public IWXAPI wxApi;
    public byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so the byte count depends on the
        // bitmap's size and content.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public String buildTransaction(final String type) {
        // Appends the current millisecond count to the type, so "img" gives "img" followed by
        // digits. A null type gives the digits alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public InputStream openStream(String url)
            throws Exception {
        // Only a 5-second connect timeout is set here, with no read timeout. Any status other than
        // 200 returns null instead of throwing.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5 * 1000);
        connection.setRequestMethod("GET");
        return connection.getResponseCode() == HttpURLConnection.HTTP_OK ? connection.getInputStream() : null;
    }
    public IWXAPI getWxApi() {
        // Created on the first call and reused after that, so a later change to appId does not
        // affect an existing wxApi.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(EasyBaseApplication.getAppContext(), appId);
        }
        return wxApi;
     }

    /**
     * Downloads the image, scales it to a 100x100 thumbnail and sends the share request.
     */
    public static class ImageShare implements Runnable {
        /**
         * The caller supplies this array. If the download fails, whatever was already in thumbs[0]
         * is sent instead.
         */
        public Bitmap[] thumbs;
        public String url;
        public WXMediaMessage message;
        /**
         * Copied unchanged into the request's scene field.
         */
        public int scene;
        public WRKShareUtil shareUtil;
        @Override
        public void run() {
            try {
                // openStream does blocking network I/O, so run() must run off the main thread. A null
                // stream throws at close, and an undecodable one makes createScaledBitmap throw.
                InputStream in = shareUtil.openStream(url);
                Bitmap image = BitmapFactory.decodeStream(in);
                in.close();
                thumbs[0] = Bitmap.createScaledBitmap(image, 100, 100, true);
                // createScaledBitmap can return the same object when no scaling is needed, so the
                // source is recycled only when a new bitmap was made.
                if (thumbs[0] != image) {
                    image.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even after a failed download, because it sits outside the try. A null
            // thumbs[0] here makes bitmapToBytes throw.
            message.thumbData = shareUtil.bitmapToBytes(thumbs[0]);
            // request for open wx
            SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
            msgReq.transaction = shareUtil.buildTransaction("img");
            msgReq.message = message;
            msgReq.scene = scene;
            // Every runnable sharing this shareUtil sends through the same cached API object.
            shareUtil.getWxApi().sendReq(msgReq);
        }
    }

    /**
     * Downloads the image, scales it to a 100x100 thumbnail and sends the share request.
     */
    public static class MusicShare implements Runnable {
        public Bitmap[] thumbs;
        public String url;
        public WXMediaMessage message;
        public int scene;
        public WRKShareUtil shareUtil;
        @Override
        public void run() {
            try {
                // Same download-and-scale steps as ImageShare. A null stream or an undecodable
                // image is caught and printed.
                InputStream in = shareUtil.openStream(url);
                Bitmap image = BitmapFactory.decodeStream(in);
                in.close();
                thumbs[0] = Bitmap.createScaledBitmap(image, 100, 100, true);
                if (thumbs[0] != image) {
                    image.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            message.thumbData = shareUtil.bitmapToBytes(thumbs[0]);
            // request for open wx
            SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
            // Only the "music" prefix sets this request apart from the other share types.
            msgReq.transaction = shareUtil.buildTransaction("music");
            msgReq.message = message;
            msgReq.scene = scene;
            shareUtil.getWxApi().sendReq(msgReq);
        }
    }

    /**
     * Downloads the image, scales it to a 100x100 thumbnail and sends the share request.
     */
    public static class VideoShare implements Runnable {
        public Bitmap[] thumbs;
        public String url;
        public WXMediaMessage message;
        public int scene;
        public WRKShareUtil shareUtil;
        @Override
        public void run() {
            try {
                // The download, scaling and recycling follow the same path as the other runnables.
                InputStream in = shareUtil.openStream(url);
                Bitmap image = BitmapFactory.decodeStream(in);
                in.close();
                thumbs[0] = Bitmap.createScaledBitmap(image, 100, 100, true);
                if (thumbs[0] != image) {
                    image.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed download leaves the caller's earlier thumbs[0] to be encoded here.
            message.thumbData = shareUtil.bitmapToBytes(thumbs[0]);
            // request for open wx
            SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
            // Tagged "video" plus the current milliseconds.
            msgReq.transaction = shareUtil.buildTransaction("video");
            msgReq.message = message;
            msgReq.scene = scene;
            shareUtil.getWxApi().sendReq(msgReq);
        }
    }

    /**
     * Downloads the image, scales it to a 100x100 thumbnail and sends the share request.
     */
    public static class WebpageShare implements Runnable {
        public Bitmap[] thumbs;
        public String url;
        public WXMediaMessage message;
        public int scene;
        public WRKShareUtil shareUtil;
        @Override
        public void run() {
            try {
                // The same steps as the other runnables, so this also blocks on the network and
                // must not run on the main thread.
                InputStream in = shareUtil.openStream(url);
                Bitmap image = BitmapFactory.decodeStream(in);
                in.close();
                thumbs[0] = Bitmap.createScaledBitmap(image, 100, 100, true);
                if (thumbs[0] != image) {
                    image.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            message.thumbData = shareUtil.bitmapToBytes(thumbs[0]);
            // request for open wx
            SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
            // Tagged "webpage" plus the current milliseconds.
            msgReq.transaction = shareUtil.buildTransaction("webpage");
            msgReq.message = message;
            msgReq.scene = scene;
            shareUtil.getWxApi().sendReq(msgReq);
        }
    }
}
