/*
 * Checks MainActivity's start-up path and tab handling under Robolectric. The first start shows
 * the user agreement, then the permission screen, then the main screen, while a later start goes
 * straight to the list tab. Other tests drive the bottom bar, post events on the default EventBus
 * and let the stub server refuse an old token. Each then reads back the current tab, the visible
 * fragments, the stored token and the next activity the screen started.
 */
package com.syderia.rec.modular.main;

import static com.syderia.rec.AppTestSupport.app;
import static com.syderia.rec.AppTestSupport.nextStarted;
import static com.syderia.rec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.easy.component.subscription.EasyBaseSubscription;
import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.authority.ApplyAuthority;
import com.syderia.rec.modular.login.OtherLoginActivity;
import com.syderia.rec.modular.map.MapFragment;
import com.syderia.rec.modular.order.OrderFragment;
import com.syderia.rec.modular.worklist.WorkListFragment;
import com.syderia.rec.utils.UserInfoService;
import com.syderia.rec.wiget.UserAgreementDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.keepOneSetOfInterceptors();
    }

    /**
     * Returns the class name of the next started activity, or null when nothing was started or the
     * intent names no component, so tests can compare it with a class name without a null check.
     */
    String next(android.app.Activity activity) {
        Intent intent = nextStarted(activity);
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsAgreementThenPermissionsThenMainAndASecondStartGoesStraightIn() {
        MainActivity first = AppTestSupport.start(MainActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no privacy flag stored, the first start shows the agreement dialog before anything
        // else.
        assertTrue(dialog instanceof UserAgreementDialog);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming stores the privacy flag and hands over to the permission screen, closing this
        // MainActivity.
        assertTrue(UserInfoService.isPrivacyShown(app()));
        Intent toAuthority = nextStarted(first);
        assertEquals(ApplyAuthority.class.getName(), toAuthority.getComponent().getClassName());
        assertTrue(first.isFinishing());

        ApplyAuthority authority = AppTestSupport.start(ApplyAuthority.class, toAuthority);
        // Permissions are granted on the shadow application before the button is pressed, so the
        // permission screen moves on to the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        authority.findViewById(R.id.btn_apply).performClick();
        Intent toMain = nextStarted(authority);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = AppTestSupport.start(MainActivity.class, toMain);
        assertEquals(MainActivity.TAB_LIST, main.currentTab);
        assertFalse(main.isFinishing());
        // A second start with no intent finds the flag stored and does not return to the
        // permission screen.
        MainActivity again = AppTestSupport.start(MainActivity.class, null);
        assertEquals(MainActivity.TAB_LIST, again.currentTab);
        assertFalse(ApplyAuthority.class.getName().equals(next(again)));
    }

    @Test
    public void cancellingTheAgreementLeavesTheApp() {
        MainActivity first = AppTestSupport.start(MainActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(first.isFinishing());
        assertFalse(UserInfoService.isPrivacyShown(app()));
    }

    @Test
    public void bottomBarSwitchesTheFourTabs() {
        AppTestSupport.loggedIn("13800000011");
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        // The fragments array is indexed by tab: 0 is the list, 1 the map and 2 the orders, and
        // only the shown one is visible.
        assertTrue(main.fragments[0] instanceof WorkListFragment && main.fragments[0].isVisible());

        main.findViewById(R.id.btn_tab_map).performClick();
        assertTrue(main.fragments[1] instanceof MapFragment && main.fragments[1].isVisible());
        assertFalse(main.fragments[0].isVisible());
        assertEquals(main.getColor(R.color.main_tab_selected), ((TextView) main.findViewById(R.id.tv_tab_map)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.main_tab_normal), ((TextView) main.findViewById(R.id.tv_tab_list)).getCurrentTextColor());

        main.findViewById(R.id.btn_tab_order).performClick();
        assertTrue(main.fragments[2] instanceof OrderFragment && main.fragments[2].isVisible());

        main.findViewById(R.id.btn_tab_mine).performClick();
        // The mine tab is a view rather than an entry in the fragments array, and showing it hides
        // the order fragment.
        assertEquals(View.VISIBLE, main.mineView.getVisibility());
        assertFalse(main.fragments[2].isVisible());
        // The user's name arrives from the server asynchronously, so the test waits for it to fill
        // in.
        waitFor(() -> main.mineView.nameText.getText().length() > 0);

        main.findViewById(R.id.btn_tab_list).performClick();
        assertEquals(View.GONE, main.mineView.getVisibility());
        assertTrue(main.fragments[0].isVisible());
    }

    @Test
    public void eventsSelectTheListOrSendToLogin() {
        AppTestSupport.loggedIn("13800000012");
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        // The map is selected first so that the event's switch back to the list can be observed.
        main.selectTab(MainActivity.TAB_MAP);

        // An event built from 1 and 0 selects the list tab, while one built from 2 and an empty
        // string clears the token and opens the login screen.
        EventBus.getDefault().post(new EasyBaseSubscription(1, 0));
        waitFor(() -> main.currentTab == MainActivity.TAB_LIST);

        EventBus.getDefault().post(new EasyBaseSubscription(2, ""));
        waitFor(() -> UserInfoService.getLoginToken(app()).isEmpty());
        assertEquals(OtherLoginActivity.class.getName(), next(main));
    }

    @Test
    public void aReplyOf401ClearsTheTokenAndOpensLogin() {
        AppTestSupport.loggedIn("13800000013");
        UserInfoService.saveLoginToken(app(), "expired");
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        while (nextStarted(main) != null) {
            // Screens the list tab opened on its own.
        }
        // Opening the mine tab sends a request with the stale token, and the refused reply clears
        // the token before login is started.
        main.findViewById(R.id.btn_tab_mine).performClick();
        waitFor(() -> UserInfoService.getLoginToken(app()).isEmpty());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(OtherLoginActivity.class.getName(), next(main));
    }
}
