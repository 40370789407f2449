/*
 * Starts payments through the WeChat and Alipay SDKs and routes the outcomes to the
 * OnPayResultListener given at construction. The WeChat path checks that the app is installed,
 * stores that listener in the static WXPayEntryActivity.listener so the result can be reported
 * from there, and sends a PayReq; it returns without a result. The Alipay path runs the blocking
 * payV2 call on a new thread, which posts the result map as message 111 to messageHandler. The
 * handler maps status 9000 to success, 6001 to cancel and everything else to failure.
 */
package com.syderia.rec.utils.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.utils.LogUtils;
import com.syderia.rec.R;
import com.syderia.rec.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PaymentUtils {

    /**
     * Supplies the context for PayTask and the string resources for the messages passed to the
     * listener.
     */
    public Activity activity;
    public OnPayResultListener payResultListener;

    public PaymentUtils(Activity activity, OnPayResultListener payResultListener) {
        this.activity = activity;
        this.payResultListener = payResultListener;
    }

    /**
     * 微信支付
     */
    public void payWithWeChat(Context context, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        // 判断是否安装微信
        if (!api.isWXAppInstalled()) {
            // Returns after the toast alone, so no listener method is called when WeChat is
            // missing.
            EasyToast.showShort(context, "请安装微信客户端");
            return;
        }

        // 设置结果回调接口
        WXPayEntryActivity.listener = this.payResultListener;

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";// 微信注册的APPID
        request.partnerId = partnerId;// 商户号
        request.prepayId = prepayId;// 预支付交易会话
        request.nonceStr = nonceStr;// 随机字符串
        request.timeStamp = timeStamp;// 时间戳
        request.packageValue = "Sign=WXPay";// 暂填写固定值Sign=WXPay
        request.sign = sign;// 签名
        // Hands the request to WeChat and returns at once; the outcome arrives later through
        // WXPayEntryActivity.
        api.sendReq(request);
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 订单信息
     */
    public void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // and not on the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // Must match the code checked in handleMessage, or the result is silently ignored.
                msg.what = 111;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付结果处理
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs PaymentUtils,
        // so handleMessage runs on that thread, and that thread needs a Looper.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                try {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = result.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (payResultListener != null) {
                            payResultListener.onPaySuccess(activity.getString(R.string.successful_payment));
                        }
                    } else if ("6001".equals(resultStatus)) {
                        if (payResultListener != null) {
                            payResultListener.onPayCancel(activity.getString(R.string.cancel_payment));
                        }
                    } else {
                        // Any other status is reported as failure, including null when the key is
                        // absent; for example, a status of 4000 ends here.
                        if (payResultListener != null) {
                            payResultListener.onPayFailure(activity.getString(R.string.fail_payment));
                        }
                    }

                } catch (Exception e) {
                    // A bad cast or a null msg.obj lands here and is also reported as failure, so
                    // the listener still gets exactly one callback.
                    LogUtils.error("alipay", "" + e.getMessage());
                    if (payResultListener != null) {
                        payResultListener.onPayFailure(activity.getString(R.string.fail_payment));
                    }
                }
            }
        }
    };
}
