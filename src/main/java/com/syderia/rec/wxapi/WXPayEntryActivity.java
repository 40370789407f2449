/*
 * Receives the WeChat SDK payment result and reports it to the OnPayResultListener held in the
 * static listener field. The SDK intent arrives in onCreate or onNewIntent, and handleIntent calls
 * onResp. onResp maps three error codes to success, failure or cancel callbacks, each with a
 * localized message. In each of those three cases the activity closes.
 */
package com.syderia.rec.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syderia.rec.R;
import com.syderia.rec.utils.play.OnPayResultListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;
    /**
     * Static, so it is set without an instance of this activity and keeps its value across
     * instances until reassigned. A null value only skips the callback.
     */
    public static OnPayResultListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        Log.e("支付activtiy","onCreate");
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery when the running instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        //微信支付
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK, ERR_COMM and ERR_USER_CANCEL are handled. Any other code, like any
            // non-payment response type, calls no listener and leaves the activity open.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK://成功
                    if (listener != null) {
                        listener.onPaySuccess(getString(R.string.successful_payment));
                    }
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM://错误
                    if (listener != null) {
                        listener.onPayFailure(getString(R.string.fail_payment));
                    }
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://取消
                    if (listener != null) {
                        listener.onPayCancel(getString(R.string.cancel_payment));
                    }
                    finish();
                    break;
            }
        }
    }
}
