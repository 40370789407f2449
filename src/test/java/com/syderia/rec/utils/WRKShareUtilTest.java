/*
 * Checks that an image share downloads the picture, scales it to a 100x100 thumbnail and sends it
 * to WeChat's timeline through WRKShareUtil's IWXAPI. NATIVE graphics mode makes PNG encoding and
 * decoding and the pixel reads real. share() serves a solid-colour PNG from MockWebServer, fills
 * an ImageShare, runs it on its own thread with a 10-second join and checks the path that was
 * requested. The test replaces shareUtil.wxApi with a dynamic proxy that forwards every call to
 * the real SDK object and records each sendReq argument and result.
 */
package com.syderia.rec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WRKShareUtilTest {

    /** Runs an image share of the picture, served as a PNG, on a thread of its own. */
    static WRKShareUtil.ImageShare share(WRKShareUtil shareUtil, int width, int height, int color) throws Exception {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.start();

        WRKShareUtil.ImageShare share = new WRKShareUtil.ImageShare();
        share.shareUtil = shareUtil;
        share.url = server.url("/thumb.png").toString();
        // One slot, where the run leaves the thumbnail it made.
        share.thumbs = new Bitmap[1];
        share.message = new WXMediaMessage(new WXImageObject());
        share.scene = SendMessageToWX.Req.WXSceneTimeline;
        Thread thread = new Thread(share);
        thread.start();
        // A run that takes longer than 10 seconds is not waited for, and the checks that follow
        // then fail.
        thread.join(10000);
        server.shutdown();
        // takeRequest still returns the recorded request after shutdown, which shows the util
        // fetched that URL.
        assertEquals("/thumb.png", server.takeRequest().getPath());
        return share;
    }

    @Test
    public void shareFetchesScalesAndSendsTheThumbnail() throws Exception {
        WRKShareUtil shareUtil = new WRKShareUtil();
        // The real API object is read before the field is replaced, so the proxy has something to
        // forward to.
        IWXAPI sdk = shareUtil.getWxApi();
        List<Object> sent = new ArrayList<>();
        List<Object> answers = new ArrayList<>();
        shareUtil.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    // Every call reaches the real SDK, and only sendReq is recorded, so sent and
                    // answers line up index by index.
                    Object answer = method.invoke(sdk, args);
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                        answers.add(answer);
                    }
                    return answer;
                });

        // A 300x200 red picture becomes a 100x100 thumbnail, and thumbData decodes back to a red
        // picture 100 pixels wide.
        WRKShareUtil.ImageShare share = share(shareUtil, 300, 200, Color.RED);
        assertEquals(100, share.thumbs[0].getWidth());
        assertEquals(100, share.thumbs[0].getHeight());
        assertEquals(Color.RED, share.thumbs[0].getPixel(50, 50));
        Bitmap sentThumb = android.graphics.BitmapFactory.decodeByteArray(share.message.thumbData, 0, share.message.thumbData.length);
        assertEquals(100, sentThumb.getWidth());
        assertEquals(Color.RED, sentThumb.getPixel(50, 50));

        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // The request carries an "img" transaction prefix, the very message object the share
        // filled, and the timeline scene.
        assertTrue(req.transaction.startsWith("img"));
        assertSame(share.message, req.message);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertFalse((Boolean) answers.get(0)); // the SDK ran and found no WeChat app

        // A picture already 100x100 is the thumbnail itself, kept whole.
        WRKShareUtil.ImageShare exact = share(shareUtil, 100, 100, Color.BLUE);
        // Not recycled, and a second request has been sent with blue thumbData.
        assertFalse(exact.thumbs[0].isRecycled());
        assertEquals(2, sent.size());
        assertEquals(Color.BLUE, android.graphics.BitmapFactory.decodeByteArray(exact.message.thumbData, 0,
                exact.message.thumbData.length).getPixel(50, 50));
    }
}
