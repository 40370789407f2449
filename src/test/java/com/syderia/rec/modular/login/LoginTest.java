/*
 * Drives the login screen under Robolectric by typing into its fields, clicking its buttons, and
 * reading back toasts, the code button's label and the stored login token. Each test opens a fresh
 * OtherLoginActivity through open(), which also records it in the login field so tearDown can take
 * it off the default EventBus. Captchas are read from the stub SERVER after a send, so no test
 * needs to know a code in advance.
 */
package com.syderia.rec.modular.login;

import static com.syderia.rec.AppTestSupport.SERVER;
import static com.syderia.rec.AppTestSupport.app;
import static com.syderia.rec.AppTestSupport.waitFor;
import static com.syderia.rec.modular.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.Steps;
import com.syderia.rec.utils.UserInfoService;
import com.syderia.rec.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Holds the latest screen opened by open(); tearDown unregisters only this one, so a test that
     * opens a second screen must unregister the first itself.
     */
    OtherLoginActivity login;

    @After
    public void tearDown() {
        // The default EventBus is one process-wide instance, so a screen left subscribed would
        // keep receiving events posted by later tests.
        EventBus.getDefault().unregister(login);
        AppTestSupport.keepOneSetOfInterceptors();
    }

    OtherLoginActivity open() {
        login = AppTestSupport.start(OtherLoginActivity.class, null);
        return login;
    }

    void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    void click(int id) {
        login.findViewById(id).performClick();
    }

    String codeLabel() {
        return ((TextView) login.findViewById(R.id.btn_code)).getText().toString();
    }

    /**
     * Clicks the button and checks that the latest toast is exactly the given string resource,
     * which is how every refusal on this screen is observed.
     */
    void refused(int button, int message) {
        click(button);
        assertEquals(app().getString(message), toast());
    }

    @Test
    public void thePrivacyBoxGatesBothLoginsAndEmptyFieldsAreRefused() {
        open();
        type(R.id.et_phone_number, "13800000021");
        type(R.id.et_code, "1234");
        refused(R.id.btn_login, R.string.please_login_privae);
        refused(R.id.btn_weixin_login, R.string.please_login_privae);
        // Two taps toggle the privacy box on and off again, so login is still refused afterwards.
        click(R.id.iv_private);
        click(R.id.iv_private);
        refused(R.id.btn_login, R.string.please_login_privae);

        // From here the box stays ticked, so each refusal below comes from an empty field and not
        // from the privacy check.
        click(R.id.iv_private);
        type(R.id.et_phone_number, "");
        refused(R.id.btn_login, R.string.please_enter_login_phone_number);
        refused(R.id.btn_code, R.string.please_enter_login_phone_number);
        type(R.id.et_phone_number, "13800000021");
        type(R.id.et_code, "");
        refused(R.id.btn_login, R.string.please_enter_login_verification_code);
        assertEquals("", UserInfoService.getLoginToken(app()));
    }

    @Test
    public void theCodeButtonCountsDown60sAndIgnoresTapsMeanwhile() {
        open();
        type(R.id.et_phone_number, "13800000022");
        // The privacy box is never ticked in this test, yet the code is still sent: only the two
        // login buttons are gated by it.
        click(R.id.btn_code);
        waitFor(() -> codeLabel().endsWith("s"));
        String sent = SERVER.lastCaptcha("13800000022");
        assertEquals("59s", codeLabel());
        // Advancing the paused main looper by 30 s runs the countdown ticks, so 59 - 30 leaves 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        click(R.id.btn_code);
        waitFor(() -> true);
        assertEquals("29s", codeLabel());
        // The server still holds the first captcha, so the tap during the countdown sent no new
        // request.
        assertEquals(sent, SERVER.lastCaptcha("13800000022"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Another 30 s carry the count past zero, and the button returns to its idle label and
        // accepts a new send.
        assertEquals(app().getString(R.string.obtain_verification_code), codeLabel());
        click(R.id.btn_code);
        waitFor(() -> codeLabel().endsWith("s"));
    }

    @Test
    public void smsLoginWithTheServersCaptchaStoresTheTokenAndCloses() {
        open();
        click(R.id.iv_private);
        type(R.id.et_phone_number, "13800000023");
        click(R.id.btn_code);
        waitFor(() -> SERVER.lastCaptcha("13800000023") != null);
        // This is a code the server never issued, so a refusal toast appears and the screen stays
        // open.
        type(R.id.et_code, "000000x");
        click(R.id.btn_login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());

        type(R.id.et_code, SERVER.lastCaptcha("13800000023"));
        click(R.id.btn_login);
        waitFor(() -> login.isFinishing());
        assertFalse(UserInfoService.getLoginToken(app()).isEmpty());
    }

    @Test
    public void weChatLoginBindsAPhoneOn402AndLogsInStraightAfterwards() {
        open();
        click(R.id.iv_private);
        click(R.id.btn_weixin_login);
        assertNull(toast());
        // An errCode of 0 marks a successful authorisation in the SDK's response, and the code is
        // what the app passes on.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode1";
        resp.errCode = 0;
        Intent answer = Steps.fromWeChat(resp, WXEntryActivity.class.getName());
        WXEntryActivity entry = AppTestSupport.start(WXEntryActivity.class, answer);
        assertTrue(entry.isFinishing());
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toBind = AppTestSupport.nextStarted(login);
        assertEquals(BandingLoginActivity.class.getName(), toBind.getComponent().getClassName());
        // The openid handed to the bind screen ends with the WeChat code that was sent.
        assertTrue(toBind.getStringExtra("openid").endsWith("wxcode1"));

        BandingLoginActivity bind = AppTestSupport.start(BandingLoginActivity.class, toBind);
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("13800000024");
        bind.findViewById(R.id.btn_code).performClick();
        waitFor(() -> ((TextView) bind.findViewById(R.id.btn_code)).getText().toString().endsWith("s"));
        ((EditText) bind.findViewById(R.id.et_code)).setText(SERVER.lastCaptcha("13800000024"));
        bind.findViewById(R.id.btn_login).performClick();
        waitFor(bind::isFinishing);
        assertTrue(login.isFinishing());
        String token = UserInfoService.getLoginToken(app());
        assertFalse(token.isEmpty());

        // This is a second round with the same WeChat answer. The old screen is unregistered by
        // hand because open() overwrites the field tearDown uses, and the token is cleared so the
        // new login can be seen.
        EventBus.getDefault().unregister(login);
        UserInfoService.saveLoginToken(app(), "");
        open();
        AppTestSupport.start(WXEntryActivity.class, Steps.fromWeChat(resp, WXEntryActivity.class.getName()));
        waitFor(login::isFinishing);
        assertFalse(UserInfoService.getLoginToken(app()).isEmpty());
        // The code now maps to a bound phone, so the screen logs in directly without opening the
        // bind screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
