/*
 * Holds the single BackendServer of a test JVM and the helpers the app tests share. First use of
 * any member initialises the class, which starts the server on a port the system picks and stores
 * its loopback address in the property named by InitializeEnvSingle.SERVER_PROPERTY. waitFor
 * drives the main looper, and start builds activities that think they are visible. loggedIn and
 * post talk to the server over plain HTTP to prepare a logged-in user.
 */
package com.syderia.rec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.easy.component.network.EasyNetWork;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.easy.component.utils.SPUtils;
import com.syderia.rec.utils.InitializeEnvSingle;
import com.syderia.rec.utils.UserInfoService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/**
 * The stand-in server, started once for the test JVM, with the app pointed at it; and the waits
 * and steps the app's tests share.
 */
public final class AppTestSupport {

    public static final BackendServer SERVER = startServer();

    static BackendServer startServer() {
        BackendServer server;
        try {
            // Port 0 lets the server take any free port; getPort reports the one it chose.
            server = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The address is set from the chosen port, so tests never depend on a fixed port.
        System.setProperty(InitializeEnvSingle.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        return server;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The Application adds its interceptors once per process; a test JVM makes one per test. */
    public static void keepOneSetOfInterceptors() {
        java.util.List<?> interceptors = EasyNetWork.getClientBuilder().interceptors();
        // Removes from the front until two remain, so the two added last, i.e. those at the end of
        // the list, are kept.
        while (interceptors.size() > 2) {
            interceptors.remove(0);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each round and once more after the deadline. A condition
        // that is already true returns without idling the looper at all. Each round runs only the
        // tasks due now on the main looper, then sleeps 10 ms of real time for background threads.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A user past the first-run screens, logged in with a captcha the server sent. */
    public static String loggedIn(String mobile) {
        // Sets the privacy-shown mark and the is_apple_auth preference before any screen starts,
        // so screens read them on creation.
        UserInfoService.markPrivacyShown(app());
        SPUtils.put(app(), "is_apple_auth", true);
        // The captcha is read back from the server with lastCaptcha after sendCaptcha; the data
        // field of checkCaptcha's reply is the token.
        post("app/login/sendCaptcha", "{\"mobile\":\"" + mobile + "\"}", null);
        String token = post("app/login/checkCaptcha",
                "{\"mobile\":\"" + mobile + "\",\"captcha\":\"" + SERVER.lastCaptcha(mobile) + "\"}", null)
                .get("data").getAsString();
        // The token is saved in the app and also returned, so tests can make direct requests as
        // the same user.
        UserInfoService.saveLoginToken(app(), token);
        return token;
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Starts an activity as the system would and tells its window it is visible, as the window
     * manager does on a device (Robolectric leaves that out).
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A JSON POST to the server, as the user of the token when one is given; the reply's JSON. */
    public static JsonObject post(String path, String json, String token) {
        try {
            // Any I/O failure becomes an IllegalStateException, including an error status, since
            // HttpURLConnection's getInputStream throws for 4xx and 5xx replies.
            HttpURLConnection connection = (HttpURLConnection)
                    new URL("http://127.0.0.1:" + SERVER.getPort() + "/" + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            // With doOutput set, opening the output stream makes the request a POST; the body is
            // sent as UTF-8.
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            return new Gson().fromJson(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
