/*
 * Runs the scan-to-charge journey through MainActivity, QrcodeActivity, ChargeActivity,
 * ChargingIngActivit and SettlementInformationActivity against the shared BackendServer. It checks
 * the screens' fields, the balance rule before charging, and the settled cost against the server's
 * own records and balance. recharge pays money in through the server. waitForNext polls until a
 * screen has started something and then takes that intent. tearDown trims the network interceptors
 * after each test, because every test gets a new Application.
 */
package com.syderia.rec.modular.charge;

import static com.syderia.rec.AppTestSupport.nextStarted;
import static com.syderia.rec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.main.MainActivity;
import com.syderia.rec.modular.qrcode.QrcodeActivity;
import com.syderia.rec.modular.recharge.RechargeActivity;
import com.syderia.rec.modular.worklist.model.PoleInfoModel;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanToChargeTest {

    @After
    public void tearDown() {
        AppTestSupport.keepOneSetOfInterceptors();
    }

    /** Pays money in through the app's recharge endpoint; the test itself marks the order paid. */
    static void recharge(String token, String money) {
        String order = AppTestSupport.post("app/alipay/orderStr", "{\"money\":\"" + money + "\"}", token).get("data").getAsString();
        // The order string carries out_trade_no; the regex keeps its value up to the next
        // ampersand, so a=1&out_trade_no=T9&b=2 gives T9, and markPaid must accept it.
        assertTrue(AppTestSupport.SERVER.markPaid(order.replaceAll(".*out_trade_no=([^&]*).*", "$1")));
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent waitForNext(Activity activity) {
        // peekNextStartedActivity looks without consuming, so nextStarted then returns that same
        // intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return nextStarted(activity);
    }

    static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void scanChargeEndAndSettleWithTheLowBalanceRule() {
        // Each test logs in with its own number, because the server lives for the whole JVM.
        String token = AppTestSupport.loggedIn("13800000074");
        // The camera permission is granted before the main screen starts, so the scan button leads
        // to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = AppTestSupport.start(MainActivity.class, null);
        main.findViewById(R.id.btn_code).performClick();
        Intent toScanner = waitForNext(main);
        assertEquals(QrcodeActivity.class.getName(), started(toScanner));

        QrcodeActivity scanner = AppTestSupport.start(QrcodeActivity.class, toScanner);
        // Feeds the scanner a decoded code directly, as if a QR code reading S0903 had been seen.
        scanner.onScanQRCodeSuccess("S0903");
        Intent toCharge = waitForNext(scanner);
        assertEquals(ChargeActivity.class.getName(), started(toCharge));
        // The scanner finishes itself once it has started the charge screen.
        assertTrue(scanner.isFinishing());

        // Built through a controller that is kept so the screen can be paused and resumed later.
        ActivityController<ChargeActivity> controller = Robolectric.buildActivity(ChargeActivity.class, toCharge).setup();
        ChargeActivity charge = controller.get();
        charge.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        waitFor(() -> true);
        // With a balance of 0.00, the charge button opens a dialog, and its right button leads to
        // RechargeActivity.
        assertEquals("0.00", charge.balanceView.getText().toString());
        assertEquals("空闲", charge.poleStatusView.getText().toString());
        charge.chargeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rigth).performClick();
        assertEquals(RechargeActivity.class.getName(), started(nextStarted(charge)));

        // Back from recharging, the balance is read again: 1.00 is still too little, 1.01 is not.
        recharge(token, "1.00");
        // Pausing and resuming makes the screen read the balance again.
        controller.pause().resume();
        waitFor(() -> charge.balanceView.getText().toString().equals("1.00"));
        // At 1.00 the dialog still shows; its left button closes it before the extra 0.01 is paid.
        charge.chargeButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        recharge(token, "0.01");
        controller.pause().resume();
        waitFor(() -> charge.balanceView.getText().toString().equals("1.01"));
        charge.chargeButton.performClick();
        Intent toCharging = waitForNext(charge);
        // At 1.01 charging starts, and the pole code travels on as poleCode.
        assertEquals(ChargingIngActivit.class.getName(), started(toCharging));
        assertEquals("S0903", toCharging.getStringExtra("poleCode"));

        // Left undrawn: a drawn scroll view keeps redrawing while the test moves the clock on.
        ChargingIngActivit charging = Robolectric.buildActivity(ChargingIngActivit.class, toCharging).setup().get();
        waitFor(() -> charging.poleCodeView.getText().toString().equals("S0903"));
        assertEquals("湖滨银泰充电站", charging.stationNameView.getText().toString());
        assertEquals("交流慢充", charging.connectorTypeView.getText().toString());
        assertEquals("7.00", charging.powerView.getText().toString());
        // socView is blanked to see when the next poll writes to it. It is still blank after 9 s
        // of looper time and ends with a percent sign after 1 s more, so the refresh comes at
        // about 10 s.
        charging.socView.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("", charging.socView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> charging.socView.getText().toString().endsWith("%"));

        // While the session runs, the end poll asks again every 2 s.
        charging.queryChargingStatus(false);
        waitFor(() -> charging.statusHandler.hasCallbacks(charging.statusRunnable));

        // A user with a running session goes from the scan button straight to the charging screen.
        main.findViewById(R.id.btn_code).performClick();
        // With a session running, the scan button now skips the scanner; its intent carries the
        // same chargingSerial.
        assertEquals(toCharging.getStringExtra("chargingSerial"), waitForNext(main).getStringExtra("chargingSerial"));

        sleep(5000); // the server meters real time: let the charge cost something
        charging.endChargeButton.performClick();
        // The right button of the confirm dialog ends the charge.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rigth).performClick();
        Intent toSettlement = waitForNext(charging);
        assertEquals(SettlementInformationActivity.class.getName(), started(toSettlement));
        assertTrue(charging.isFinishing());
        SettlementInformationActivity settlement = AppTestSupport.start(SettlementInformationActivity.class, toSettlement);
        assertEquals("用户主动结束充电", settlement.statusView.getText().toString());
        // A charge of a few seconds must show as 00:00 and two digits of seconds.
        assertTrue(settlement.chargingTimeView.getText().toString().matches("00:00:\\d\\d"));
        String cost = settlement.costView.getText().toString();
        assertTrue(new java.math.BigDecimal(cost).signum() > 0);

        // The newest record's cost must equal the shown cost, and the balance must be 1.01 minus
        // the cost. assertEquals uses BigDecimal.equals, which also compares scale, so 1.0 and
        // 1.00 would count as different.
        JsonObject record = AppTestSupport.post("mp/record/listUserChargingRecord", "{}", token).getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals(new java.math.BigDecimal(cost), new java.math.BigDecimal(record.get("cost").getAsString()));
        assertEquals(new java.math.BigDecimal("1.01").subtract(new java.math.BigDecimal(cost)),
                new java.math.BigDecimal(AppTestSupport.post("mp/user/getUserInfo", "{}", token).getAsJsonObject("data")
                        .getAsJsonObject("userCard").get("balance").getAsString()));
    }

    @Test
    public void chargeScreenNamesThePoleState() {
        AppTestSupport.loggedIn("13800000065");
        // Each pole code maps to the status text the screen must show for it on this server.
        String[][] poles = {{"S0102", "故障"}, {"S0201", "空闲"}, {"S0402", "充电"}, {"S0403", "离线"}};
        for (String[] pole : poles) {
            ChargeActivity charge = AppTestSupport.start(ChargeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class).putExtra("poleCode", pole[0]));
            waitFor(() -> charge.poleStatusView.getText().length() > 0);
            assertEquals(pole[1], charge.poleStatusView.getText().toString());
        }

        // Pole data without a balance: Charge asks for a recharge first.
        ChargeActivity unknown = AppTestSupport.start(ChargeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChargeActivity.class).putExtra("poleCode", "S9999").putExtra("data", new PoleInfoModel()));
        // loadingDialog becoming null marks the end of loading. With an empty PoleInfoModel as
        // data, the charge click must then open the dialog titled 余额不足.
        waitFor(() -> unknown.loadingDialog == null);
        unknown.chargeButton.performClick();
        assertEquals("余额不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
