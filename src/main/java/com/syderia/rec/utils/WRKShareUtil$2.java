package com.syderia.rec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.InputStream;

/**
 * Downloads the image, scales it to a 100x100 thumbnail and sends the share request.
 */
public class WRKShareUtil$2 implements Runnable {
    /**
     * If the download or decoding fails, thumbData is built from whatever thumbs[0] already held.
     */
    public Bitmap[] thumbs;
    public String url;
    public WXMediaMessage message;
    public int scene;
    public WRKShareUtil shareUtil;
    @Override
    public void run() {
        try {
            // This is a blocking network call, which Android rejects on the main thread. Failures
            // skip straight to the catch.
            InputStream in = shareUtil.openStream(url);
            Bitmap b1 = BitmapFactory.decodeStream(in);
            in.close();
            thumbs[0] = Bitmap.createScaledBitmap(b1, 100, 100, true);
            if (thumbs[0] != b1) {
                b1.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.thumbData = shareUtil.bitmapToBytes(thumbs[0]);
        // request for open wx
        SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
        // The transaction id is "music" followed by the current millis.
        msgReq.transaction = shareUtil.buildTransaction("music");
        msgReq.message = message;
        msgReq.scene = scene;
        shareUtil.getWxApi().sendReq(msgReq);
    }
}
