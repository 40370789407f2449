/*
 * Lets the user top up their card balance: they pick a preset amount or type one, choose Alipay or
 * WeChat Pay, and submit. Submitting reads the amount from countText, which the input's text
 * watcher keeps in step with amountInput, then asks the server for a payment order through
 * Controller and hands the reply to PaymentUtils. A PayResultListener receives the payment outcome
 * and, on success, opens RechargeSuccessActivity with the amount and closes this screen. The
 * current balance is fetched again on every onResume.
 */
package com.syderia.rec.modular.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easy.component.component.header.EasyHeaderBuilder;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.login.model.CheckCaptchaMode;
import com.syderia.rec.modular.mine.model.UserInfoModel;
import com.syderia.rec.modular.recharge.model.WxpayModel;
import com.syderia.rec.utils.Utils;
import com.syderia.rec.utils.play.OnPayResultListener;
import com.syderia.rec.utils.play.PaymentUtils;
import com.syderia.rec.wiget.DecimalInputTextWatcher;

public class RechargeActivity extends ReverseTreasureBaseActivity implements View.OnClickListener {

    public EasyHeaderBuilder headerBuilder;
    public RadioGroup amountGroup;
    public RadioGroup typeGroup;
    public EditText amountInput;
    /**
     * Mirrors the amount field through the text watcher set up in initViews. Both onClick and
     * onPaySuccess read the amount from here rather than from amountInput.
     */
    public TextView countText;
    public TextView submitButton;
    public TextView balanceText;
    // 1 = Alipay, 2 = WeChat Pay
    public int payType = 1;

    /**
     * The empty hooks are left unused. All view lookup and listener setup happens in initViews.
     */
    @Override
    public void bindViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void readIntentData() {

    }

    @Override
    public void afterLayout() {

    }

    @Override
    public void initViews() {
        setStatusBar(0, false, true);
        headerBuilder = new EasyHeaderBuilder(this);
        headerBuilder.init();
        headerBuilder.setTitle("充值");
        headerBuilder.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        amountGroup = findViewById(R.id.rg_amount);
        amountInput = findViewById(R.id.ed_amount);
        countText = findViewById(R.id.tv_count);
        submitButton = findViewById(R.id.btn_submit);
        balanceText = findViewById(R.id.tv_balance);
        typeGroup = findViewById(R.id.rg_type);
        // Each preset button writes its fixed amount into the input, and the value then reaches
        // countText through the watcher added below.
        amountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_amount01:
                        amountInput.setText("100");
                        break;
                    case R.id.rb_amount02:
                        amountInput.setText("200");
                        break;
                    case R.id.rb_amount03:
                        amountInput.setText("500");
                        break;
                }
                ((RadioButton) amountGroup.getChildAt(0)).setChecked(false);
                ((RadioButton) amountGroup.getChildAt(1)).setChecked(false);
                ((RadioButton) amountGroup.getChildAt(2)).setChecked(false);
            }
        });
        // Only changes payType, and the choice takes effect at the next submit. Any id not listed
        // leaves payType unchanged, and the default sends submits down the Alipay path.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_alipay:
                        payType = 1;
                        break;
                    case R.id.rb_wxplay:
                        payType = 2;
                        break;
                }
            }
        });
        // Passes each change of the input on to countText, which makes countText the value that
        // submit uses.
        amountInput.addTextChangedListener(new DecimalInputTextWatcher(amountInput, 15, 2, new DecimalInputTextWatcher.AfterTextChangedLister() {
            @Override
            public void afterTextChanged(String text) {
                countText.setText(text);
            }
        }));
        // Only the submit button routes to onClick. The back arrow has its own listener.
        submitButton.setOnClickListener(this);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activty_recharge);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Reads countText, not amountInput. For example, tapping the second preset sets
                // the input to 200, the watcher copies it to countText, and 200 is sent.
                String amount = countText.getText().toString();
                // Stops with a toast when no amount has been entered, so no order request is made.
                if (TextUtils.isEmpty(amount) || amount.equals("")) {
                    EasyToast.showShort(this, "请填写充值金额");
                    return;
                }
                // Any payType other than 1 takes the WeChat path.
                if (payType == 1) {
                    payByAlipay(amount);
                } else {
                    payByWxpay(amount);
                }
                break;
        }
    }

    /**
     * Asks the server for a WeChat prepay order for the amount. It then launches WeChat payment
     * with the partner id, prepay id, nonce, timestamp and signature from the reply. The loading
     * dialog is shown as non-cancelable and is dismissed on error, on success and on finish.
     */
    public void payByWxpay(String amount) {
        showLoadingCancelable(false);
        Controller.fetchWxpayPrepayId(amount, new CallBackWrapper<WxpayModel>(this) {

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                dismissLoading();
                EasyToast.showShort(RechargeActivity.this, getString(R.string.network_error));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(WxpayModel resp) {
                super.onSuccess(resp);
                dismissLoading();
                int code = resp.getCode();
                String msg = resp.getMsg();
                // For any code other than 200, the server's message is shown and no payment
                // starts.
                if (code != 200) {
                    EasyToast.showShort(RechargeActivity.this, msg);
                    return;
                }
                WxpayModel.wxpayData wxpayData = resp.getData();
                // The listener is created with 2 to mark the WeChat path, and payment results come
                // back through it.
                PaymentUtils paymentUtils = new PaymentUtils(RechargeActivity.this, new
                        PayResultListener(2));
                paymentUtils.payWithWeChat(RechargeActivity.this, wxpayData.getPartnerId(), wxpayData.getPrepayId(),
                        wxpayData.getNonceStr(), wxpayData.getTimeStamp(), wxpayData.getPaySign());
            }
        });
    }

    /**
     * Follows the same flow as payByWxpay, except that the reply's data is passed to payWithAlipay
     * as it is.
     */
    public void payByAlipay(String amount) {
        showLoadingCancelable(false);
        Controller.fetchAlipayOrder(amount, new CallBackWrapper<CheckCaptchaMode>(this) {

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                dismissLoading();
                EasyToast.showShort(RechargeActivity.this, getString(R.string.network_error));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(CheckCaptchaMode resp) {
                super.onSuccess(resp);
                dismissLoading();
                int code = resp.getCode();
                String msg = resp.getMsg();
                if (code != 200) {
                    EasyToast.showShort(RechargeActivity.this, msg);
                    return;
                }
                PaymentUtils paymentUtils = new PaymentUtils(RechargeActivity.this, new
                        PayResultListener(1));
                paymentUtils.payWithAlipay(resp.getData());
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on first display and on each return to the foreground, for example after coming
        // back from a payment app, so the balance shown is refreshed each time.
        super.onResume();
        loadBalance();
    }

    /**
     * Fetches the user profile without a loading dialog and shows the card balance. Network errors
     * show nothing here beyond what the base callback does.
     */
    public void loadBalance() {
        Controller.fetchUserProfile(new CallBackWrapper<UserInfoModel>(this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                super.onSuccess(userInfoModel);
                int code = userInfoModel.getCode();
                String msg = userInfoModel.getMsg();
                if (code != 200) {
                    EasyToast.showShort(RechargeActivity.this, msg);
                    return;
                }
                UserInfoModel.JsonRootBean data = userInfoModel.getData();
                // A 200 reply without data leaves the balance text as it was.
                if (data == null) {
                    return;
                }
                UserInfoModel.UserCard user = data.getUserCard();
                String balance = user.getBalance();
                // If the balance is null or not a number, parseDouble throws, the exception is
                // swallowed, and the raw text is shown instead of the formatted one.
                try {
                    balance = Utils.formatTwoDecimals(Double.parseDouble(user.getBalance()));
                } catch (Exception e) {
                }
                balanceText.setText(StringUtils.nullToEmpty(balance));
            }
        });
    }

    /**
     * Receives the payment outcome from PaymentUtils. As an inner class it reads countText and
     * navigates through the enclosing activity.
     */
    public class PayResultListener implements OnPayResultListener {
        public int payType;

        public PayResultListener(int payType) {
            this.payType = payType;
        }

        @Override
        public void onPaySuccess(String serialNumber) {
            // Reads countText at the moment of success, so the amount passed on is whatever the
            // field shows then. RechargeSuccessActivity reads it back under the same "money" key.
            String rechargeMoney = countText.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("money", rechargeMoney);
            navigateToWithBundle(RechargeSuccessActivity.class, bundle);
            finishActivity();
        }

        /**
         * Failure and cancel only show the message, so the user stays on this screen and can
         * submit again.
         */
        @Override
        public void onPayFailure(String errorMessage) {
            EasyToast.showShort(RechargeActivity.this, errorMessage);
        }

        @Override
        public void onPayCancel(String errorMessage) {
            EasyToast.showShort(RechargeActivity.this, errorMessage);
        }
    }
}
