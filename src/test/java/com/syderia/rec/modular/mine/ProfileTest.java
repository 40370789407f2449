/*
 * Checks the mine view and the login screen's policy links. The profile test reads the user from
 * the stub server, changes it through the server's API, and checks that the view reloads it on the
 * next visit. It then taps each entry and inspects the activity it starts. The second test clicks
 * the two links in the login screen's policy text.
 */
package com.syderia.rec.modular.mine;

import static com.syderia.rec.AppTestSupport.nextStarted;
import static com.syderia.rec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easy.component.webview.WebViewActivity;
import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.MyWebview;
import com.syderia.rec.modular.Steps;
import com.syderia.rec.modular.login.OtherLoginActivity;
import com.syderia.rec.modular.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void tearDown() {
        AppTestSupport.keepOneSetOfInterceptors();
    }

    /**
     * Taps a button and describes the started activity as its short class name plus its url extra.
     * The word null appears when no url was passed, and classes outside the app package keep their
     * full name.
     */
    String opened(MainActivity main, int button) {
        main.findViewById(button).performClick();
        Intent intent = nextStarted(main);
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void theProfileShowsTheServersUserEachTimeAndOpensItsScreens() throws Exception {
        String token = AppTestSupport.loggedIn("13800000031");
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        while (nextStarted(main) != null) {
            // Screens the list tab opened on its own.
        }
        main.findViewById(R.id.btn_tab_mine).performClick();
        MineFragmentView mine = main.mineView;
        waitFor(() -> mine.nameText.getText().length() > 0);
        // The displayed name ends in the phone number's last four digits, 0031.
        assertEquals("用户0031", mine.nameText.getText().toString());
        assertEquals("0.00", mine.balanceText.getText().toString());
        waitFor(() -> mine.avatarImage.getDrawable() != null);

        // The name is changed on the server directly, using the token that loggedIn returned.
        AppTestSupport.post("mp/user/updateUserInfo", "{\"name\":\"Li\"}", token);
        main.findViewById(R.id.btn_tab_list).performClick();
        // Leaving and returning to the mine tab reloads the user from the server, so the new name
        // appears.
        main.findViewById(R.id.btn_tab_mine).performClick();
        waitFor(() -> mine.nameText.getText().toString().equals("Li"));

        assertEquals(".modular.recharge.RechargeActivity null", opened(main, R.id.btn_recharge));
        assertEquals(".modular.mine.SettingActivity null", opened(main, R.id.btn_setting));
        assertEquals(".modular.mine.EvaluateActivity null", opened(main, R.id.btn_Feedback));
        // The three web pages share one base address and open in the library's WebViewActivity.
        String web = WebViewActivity.class.getName() + " https://app.example:8010/agreement/";
        assertEquals(web + "agreement.html", opened(main, R.id.btn_agreement));
        assertEquals(web + "whoarewe.html", opened(main, R.id.btn_about));
        assertEquals(web + "privacy.html", opened(main, R.id.btn_privacy));

        main.findViewById(R.id.btn_telephone).performClick();
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Choosing the mobile entry starts the dialler with the number and dismisses the popup.
        pop.getContentView().findViewById(R.id.btn_mobile).performClick();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:00000000000", dial.getDataString());
        assertTrue(!pop.isShowing());
    }

    @Test
    public void theLoginScreensLinksOpenMyWebview() {
        OtherLoginActivity login = AppTestSupport.start(OtherLoginActivity.class, null);
        TextView text = login.findViewById(R.id.tv_privacy_Policy);
        // The policy text holds its clickable spans in order, with the agreement first and privacy
        // second.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent agreement = nextStarted(login);
        links[1].onClick(text);
        Intent privacy = nextStarted(login);
        // These links open MyWebview, not the WebViewActivity used by the profile entries.
        assertEquals(MyWebview.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://app.example:8010/agreement/agreement.html", agreement.getStringExtra("url"));
        assertEquals(MyWebview.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://app.example:8010/agreement/privacy.html", privacy.getStringExtra("url"));
        // No tearDown field tracks this screen, so it is taken off the default EventBus here.
        EventBus.getDefault().unregister(login);
    }
}
