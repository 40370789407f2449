/*
 * Robolectric tests that drive the settings screen's buttons and check the result both on screen
 * and in the user record that user(token) fetches from the server. Each test logs in with its own
 * mobile number and calls open(), which starts SettingActivity into the shared setting field and
 * waits until the user's name is shown. tearDown unregisters that activity from the default
 * EventBus, sets SERVER's android showDeleteUserBtn flag back to 1 and calls
 * keepOneSetOfInterceptors, so every test has to reach open(). Tests that end at the login screen
 * start MainActivity first, so lastStarted can read where it was sent.
 */
package com.syderia.rec.modular.mine;

import static com.syderia.rec.AppTestSupport.SERVER;
import static com.syderia.rec.AppTestSupport.app;
import static com.syderia.rec.AppTestSupport.nextStarted;
import static com.syderia.rec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.Steps;
import com.syderia.rec.modular.login.OtherLoginActivity;
import com.syderia.rec.modular.main.MainActivity;
import com.syderia.rec.utils.UserInfoService;

import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The screen from the latest open(). rename() reads its started intent and tearDown
     * unregisters it.
     */
    SettingActivity setting;

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(setting);
        // Undoes the 0 that the cancellation-entry test sets, so later tests see the entry again.
        SERVER.showDeleteUserBtn.put("android", 1);
        AppTestSupport.keepOneSetOfInterceptors();
    }

    /**
     * Posts an empty body with the token and returns the whole reply. The tests read data.avatar,
     * data.name and data.id, and the top-level code: 200 while the token is valid and 401 once it
     * has been logged out or its account cancelled.
     */
    JsonObject user(String token) {
        return AppTestSupport.post("mp/user/getUserInfo", "{}", token);
    }

    /**
     * Drains the activity's started-intent queue through nextStarted until it returns null and
     * keeps the class name of the last intent. It returns null if nothing was started.
     */
    static String lastStarted(MainActivity main) {
        String last = null;
        for (android.content.Intent i; (i = nextStarted(main)) != null; ) {
            last = i.getComponent().getClassName();
        }
        return last;
    }

    SettingActivity open() {
        setting = AppTestSupport.start(SettingActivity.class, null);
        // A non-empty name shows that the user info reply has reached the screen.
        waitFor(() -> setting.nameText.getText().length() > 0);
        return setting;
    }

    /**
     * The caller must have clicked btn_name on setting first, because this takes the intent that
     * click started. NameActivity has to finish on the header's right button even when the name is
     * empty.
     */
    void rename(String name) {
        NameActivity names = AppTestSupport.start(NameActivity.class, nextStarted(setting));
        ((EditText) names.findViewById(R.id.ed_name)).setText(name);
        names.findViewById(R.id.easy_header_right).performClick();
        assertTrue(names.isFinishing());
    }

    @Test
    public void avatarAndNameAreShownAndUploaded() throws Exception {
        String token = AppTestSupport.loggedIn("13800000041");
        open();
        setting.findViewById(R.id.btn_avatar).performClick();
        // Steps.pick answers the picker with one file, and its bytes are kept so they can be
        // compared with what the server then serves at the new avatar URL.
        byte[] photo = java.nio.file.Files.readAllBytes(Steps.pick(setting, 1).get(0).toPath());
        // The server's avatar URL gains "?v=1" once the upload is stored.
        waitFor(() -> user(token).getAsJsonObject("data").get("avatar").getAsString().endsWith("?v=1"));
        waitFor(() -> setting.loadingPage.getVisibility() == View.GONE);
        String avatar = user(token).getAsJsonObject("data").get("avatar").getAsString();
        assertTrue(java.util.Arrays.equals(photo, new URL(avatar).openStream().readAllBytes()));
        waitFor(() -> setting.avatarImage.getDrawable() != null);

        setting.findViewById(R.id.btn_name).performClick();
        rename("Wang");
        waitFor(() -> "Wang".equals(user(token).getAsJsonObject("data").get("name").getAsString()));
        assertEquals("Wang", setting.nameText.getText().toString());

        // An empty name still closes NameActivity but changes nothing: both the screen and the
        // server keep "Wang".
        setting.findViewById(R.id.btn_name).performClick();
        rename("");
        // The condition is true at once; the call only puts a waitFor pass between the rename and
        // the checks.
        waitFor(() -> true);
        assertEquals("Wang", setting.nameText.getText().toString());
        assertEquals("Wang", user(token).getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void theCancellationEntryShowsOnlyForVersionFlag1() {
        AppTestSupport.loggedIn("13800000042");
        // With the flag at 0 the cancellation button is GONE. After the first screen is
        // unregistered and the flag is set to 1, a fresh screen shows the button.
        SERVER.showDeleteUserBtn.put("android", 0);
        open();
        waitFor(() -> setting.cancellationButton.getVisibility() == View.GONE);
        // Unregistered here as well as in tearDown, because open() is about to replace setting
        // with a second screen.
        EventBus.getDefault().unregister(setting);
        SERVER.showDeleteUserBtn.put("android", 1);
        open();
        waitFor(() -> setting.cancellationButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void logoutAsksCallsTheServerAndEndsAtLogin() throws Exception {
        String token = AppTestSupport.loggedIn("13800000043");
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        open().findViewById(R.id.btn_logout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // btn_left closes the dialog without logging out, which the still-valid token (code 200)
        // proves.
        ask.findViewById(R.id.btn_left).performClick();
        assertEquals(200, user(token).get("code").getAsInt());
        setting.findViewById(R.id.btn_logout).performClick();
        // btn_rigth confirms. The local token is then cleared, the server rejects the old token
        // with 401, and MainActivity's last start is the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rigth).performClick();
        waitFor(() -> UserInfoService.getLoginToken(app()).isEmpty());
        assertEquals(401, user(token).get("code").getAsInt());
        assertEquals(OtherLoginActivity.class.getName(), lastStarted(main));
    }

    @Test
    public void cancellationDeletesTheAccountThenLogsOut() throws Exception {
        String token = AppTestSupport.loggedIn("13800000044");
        // The id is saved so that logging in again with the same number can show that a new
        // account was created, rather than the old one being merely logged out.
        String id = user(token).getAsJsonObject("data").get("id").getAsString();
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        open().findViewById(R.id.btn_cancellation).performClick();
        CancellationActivtiy cancel = AppTestSupport.start(CancellationActivtiy.class, nextStarted(setting));
        cancel.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rigth).performClick();
        waitFor(() -> UserInfoService.getLoginToken(app()).isEmpty());
        assertEquals(401, user(token).get("code").getAsInt());
        String again = AppTestSupport.loggedIn("13800000044");
        assertTrue(!id.equals(user(again).getAsJsonObject("data").get("id").getAsString()));
        assertEquals(OtherLoginActivity.class.getName(), lastStarted(main));
    }
}
