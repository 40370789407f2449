/*
 * Robolectric tests for the recharge screen: amount entry, the Alipay and WeChat buttons, and how
 * each pay result is shown. open() logs in, builds RechargeActivity through an ActivityController
 * so tearDown can pause, stop and destroy it, and waits for the server balance of 0.00. submit()
 * picks a pay method, presses submit and waits for either a toast or the screen finishing, then
 * returns the toast, or null if there is none. The static hooks PayTask.nextResultStatus and
 * WXPayEntryActivity.listener set the Alipay result and route WeChat results, and the last test
 * clears the listener.
 */
package com.syderia.rec.modular.recharge;

import static com.syderia.rec.AppTestSupport.SERVER;
import static com.syderia.rec.AppTestSupport.waitFor;
import static com.syderia.rec.modular.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.syderia.rec.AppTestSupport;
import com.syderia.rec.R;
import com.syderia.rec.modular.Steps;
import com.syderia.rec.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Kept so that tearDown can take the activity through its lifecycle, and so the first test can
     * pause and resume it.
     */
    ActivityController<RechargeActivity> controller;
    RechargeActivity recharge;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        AppTestSupport.keepOneSetOfInterceptors();
    }

    String token;

    RechargeActivity open(String mobile) {
        token = AppTestSupport.loggedIn(mobile);
        controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        recharge = controller.get();
        recharge.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        waitFor(() -> recharge.balanceText.getText().toString().equals("0.00"));
        return recharge;
    }

    /**
     * Returns countText, the amount the screen kept after filtering the typed text.
     */
    String typed(String text) {
        ((EditText) recharge.findViewById(R.id.ed_amount)).setText(text);
        return recharge.countText.getText().toString();
    }

    String submit(int type) {
        // Cleared so that a toast from an earlier submit is not taken as this one's answer.
        ShadowToast.reset();
        recharge.findViewById(type).performClick();
        recharge.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> toast() != null || recharge.isFinishing());
        return toast();
    }

    @Test
    public void bothPayMethodsTakeTheServersOrderAndStayUnpaid() {
        open("13800000061");
        typed("");
        // An empty amount is refused with a toast before any order is made.
        assertEquals("请填写充值金额", submit(R.id.rb_alipay));
        // The preset fills countText with 200 but leaves its radio button unchecked.
        recharge.findViewById(R.id.rb_amount02).performClick();
        assertEquals("200", recharge.countText.getText().toString());
        assertFalse(((RadioButton) recharge.findViewById(R.id.rb_amount02)).isChecked());
        // With no status set up, the Alipay path ends in the cancelled toast. WeChat, with no
        // client installed, asks for it to be installed instead.
        assertEquals("支付已取消", submit(R.id.rb_alipay));
        assertEquals("请安装微信客户端", submit(R.id.rb_wxplay));
        // 20000 is refused by both methods, and the screen stays open.
        typed("20000");
        assertEquals("充值金额不正确", submit(R.id.rb_alipay));
        assertEquals("充值金额不正确", submit(R.id.rb_wxplay));
        assertFalse(recharge.isFinishing());

        // An order made and paid on the server alone shows up only after pause and resume, which
        // refetch the balance: "5.5" is shown as "5.50".
        String order = AppTestSupport.post("app/wxpay/prepayId", "{\"money\":\"5.5\"}", token)
                .getAsJsonObject("data").get("orderNumber").getAsString();
        assertTrue(SERVER.markPaid(order));
        controller.pause().resume();
        waitFor(() -> recharge.balanceText.getText().toString().equals("5.50"));
    }

    @Test
    public void aPaidAlipayResultOpensTheSuccessScreenWithTheAmount() {
        open("13800000062");
        typed("12.5");
        // "9000" takes the success path: the screen finishes and starts RechargeSuccessActivity
        // showing the amount exactly as it was typed.
        PayTask.nextResultStatus = "9000";
        submit(R.id.rb_alipay);
        assertTrue(recharge.isFinishing());
        Intent next = AppTestSupport.nextStarted(recharge);
        RechargeSuccessActivity success = AppTestSupport.start(RechargeSuccessActivity.class, next);
        assertEquals("12.5", ((TextView) success.findViewById(R.id.tv_money)).getText().toString());
        success.findViewById(R.id.btn_complete).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void theAmountInputKeepsTwoDecimals() {
        open("13800000063");
        // "12.345" loses its third decimal, ".5" gains a leading 0, and "07" keeps only "0".
        // "1.2.3" drops its second dot, giving "1.23", and 16 digits are cut to 15.
        assertEquals("12.34", typed("12.345"));
        assertEquals("0.5", typed(".5"));
        assertEquals("0", typed("07"));
        assertEquals("1.23", typed("1.2.3"));
        assertEquals("123456789012345", typed("1234567890123456"));
    }

    @Test
    public void payResultsMapToSuccessCancelAndFailure() {
        open("13800000064");
        typed("8");
        // Each pair is an Alipay result status and the toast expected for it.
        String[][] alipay = {{"6001", "支付已取消"}, {"4000", "支付失败"}};
        for (String[] c : alipay) {
            PayTask.nextResultStatus = c[0];
            assertEquals(c[1], submit(R.id.rb_alipay));
        }
        // Results delivered to WXPayEntryActivity reach this recharge screen through its listener.
        WXPayEntryActivity.listener = recharge.new PayResultListener(2);
        int[] codes = {PayResp.ErrCode.ERR_USER_CANCEL, PayResp.ErrCode.ERR_COMM, PayResp.ErrCode.ERR_OK};
        String[] shown = {"支付已取消", "支付失败", null};
        for (int i = 0; i < codes.length; i++) {
            ShadowToast.reset();
            // Each response is handed to a new WXPayEntryActivity, which finishes at once. ERR_OK
            // shows no toast and instead finishes the recharge screen, which starts
            // RechargeSuccessActivity.
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            assertTrue(AppTestSupport.start(WXPayEntryActivity.class,
                    Steps.fromWeChat(resp, WXPayEntryActivity.class.getName())).isFinishing());
            assertEquals(shown[i], toast());
        }
        assertTrue(recharge.isFinishing());
        assertEquals(RechargeSuccessActivity.class.getName(), AppTestSupport.nextStarted(recharge).getComponent().getClassName());
        // Static, so it is cleared to keep later tests from reaching this finished screen.
        WXPayEntryActivity.listener = null;
    }
}
