package com.syderia.rec.modular;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.wu.media.PickerActivity;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the tests of the login, profile, settings, records, recharge and feedback jobs share. */
public final class Steps {

    /** Text of the latest EasyToast. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_easy_toast)).getText().toString();
    }

    /**
     * Runs the picker the screen started (its next started activity) as the user would: the
     * system chooser returns the given image files, and the picker's result goes back to the
     * screen.
     */
    public static java.util.List<File> pick(Activity screen, int count) throws IOException {
        java.util.List<File> files = new java.util.ArrayList<>();
        Intent toPicker = AppTestSupport.nextStarted(screen);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, toPicker).setup().get();
        Intent toChooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        android.content.ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".png");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8 + i, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
            files.add(file);
            if (clip == null) {
                clip = android.content.ClipData.newRawUri("photo", Uri.fromFile(file));
            } else {
                clip.addItem(new android.content.ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        shadowOf(picker).receiveResult(toChooser, Activity.RESULT_OK, chosen);
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTestSupport.waitFor(() -> true);
        return files;
    }

    /**
     * Sends WeChat's answer to the app the way WeChat does (the SDK's own channel), and returns
     * the intent the app's entry activity is started with.
     */
    public static Intent fromWeChat(BaseResp resp, String entryClass) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entryClass;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A JSON call to the server as the given user, answering the reply's JSON. */
    public static com.google.gson.JsonObject call(String path, String json, String token) {
        try {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:" + AppTestSupport.SERVER.getPort() + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new com.google.gson.Gson().fromJson(new String(connection.getInputStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8), com.google.gson.JsonObject.class);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
