/*
 * Shared steps for tests that need the app's toast text, images picked through PickerActivity, or
 * a reply arriving from WeChat. pick and fromWeChat both work through Robolectric's record of
 * started activities. pick takes the screen's next started intent and feeds results back by hand.
 * fromWeChat sends through the SDK and returns the activity that the send started.
 */
package com.syderia.rec.modular;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.wu.media.PickerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the tests of the login, profile, settings, records, recharge and feedback jobs share. */
public final class Steps {

    /** Text of the latest EasyToast. */
    public static String toast() {
        // Null when no toast has been shown; otherwise the toast's view must contain
        // tv_easy_toast, or the cast and lookup fail.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_easy_toast)).getText().toString();
    }

    /** Runs the picker the screen started: the system chooser returns count new PNG files. */
    public static List<File> pick(Activity screen, int count) throws IOException {
        // Takes the screen's next started activity as the picker request, so call this right after
        // the click that opens the picker.
        Intent toPicker = AppTestSupport.nextStarted(screen);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, toPicker).setup().get();
        List<File> files = new ArrayList<>();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".png");
            // Each image is an RGB PNG, 8 + i pixels wide and 8 high, so the files differ; three
            // files would be 8, 9 and 10 pixels wide.
            ImageIO.write(new BufferedImage(8 + i, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            files.add(file);
            // The first file creates the ClipData and later ones are added as items; a count of 0
            // leaves clip null.
            if (clip == null) {
                clip = ClipData.newRawUri("photo", Uri.fromFile(file));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        // The chooser the picker started is answered with RESULT_OK and the clip. The picker's own
        // result is then handed to the screen together with the original request intent.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, chosen);
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTestSupport.waitFor(() -> true);
        return files;
    }

    /** WeChat's answer sent as WeChat sends it (the SDK's channel): the entry activity's intent. */
    public static Intent fromWeChat(BaseResp resp, String entryClass) {
        Bundle bundle = new Bundle();
        // resp.toBundle writes the response fields into the bundle, and wx_token_key is added next
        // to them.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send addresses the entry class in the app's own package, and Robolectric records the
        // resulting start on the application, where it is read back.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entryClass;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
