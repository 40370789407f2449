/*
 * Runs the app's launch path under Robolectric and prints the visible texts of each screen it
 * passes. start builds the launcher's activity with show. If the agreement dialog is showing, it
 * confirms it, grants the runtime permissions and applies them on the next screen. It then runs
 * the main looper for about ten seconds before printing the final screen. activityClass, print and
 * collect turn intents into activity classes and view trees into one printed line.
 */
package com.syderia.rec;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as Android starts it, from its launcher, against the server
 * named by -Drec.server, and prints what each screen shows on the way in: the agreement dialog
 * (confirmed), the permission screen (granted), then the main screen once its list has loaded
 * for a device in the middle of the server's stations.
 * The README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Where the device is: by the stations of the stand-in server's data file.
        LocationClient.setPosition(30.27, 120.16);
        // The launcher intent names the first activity, and activityClass loads it by its class
        // name.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(launcher);
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Without a showing dialog, the launcher's own screen is the one waited on and printed.
        if (agreement != null && agreement.isShowing()) {
            print("dialog", agreement.getWindow().getDecorView());
            agreement.findViewById(R.id.btn_confirm).performClick();
            screen = show(shadowOf(screen).getNextStartedActivity());
            print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
            // Permissions are granted before the apply button is clicked, so the screen finds them
            // already granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            screen.findViewById(R.id.btn_apply).performClick();
            screen = show(shadowOf(screen).getNextStartedActivity());
        }
        // A hundred rounds of 100 ms looper time, each followed by a 20 ms real sleep, let delayed
        // posts and background network replies land: about ten simulated seconds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    Activity show(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        // dispatchAppVisibility(true) tells the window it is visible, then idle runs what the
        // start posted.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name a component; with an implicit intent getComponent() is null and
            // this line throws.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static void print(String name, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
    }

    static void collect(View view, List<String> texts) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become spaces so each screen prints on one line, with texts joined by a
            // vertical bar.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
