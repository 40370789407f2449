/*
 * Links a third-party sign-in to a phone number. The access token and open id arrive as intent
 * extras. The user requests an SMS code for the typed number, then submits the number and code
 * together with those two values. A code request counts as successful only when the reply code is
 * 200, and that starts a 60-second countdown on the code button. A successful binding stores the
 * returned token, posts a BangdingEven on the default EventBus and closes the screen.
 */
package com.syderia.rec.modular.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easy.component.component.header.EasyHeaderBuilder;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.basemodel.BaseModel;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.login.even.BangdingEven;
import com.syderia.rec.modular.login.model.CheckCaptchaMode;
import com.syderia.rec.utils.UserInfoService;

import org.greenrobot.eventbus.EventBus;

public class BandingLoginActivity extends ReverseTreasureBaseActivity implements View.OnClickListener {


    EasyHeaderBuilder header;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView codeButton;
    private CountDownTimer countDownTimer;
    private TextView loginButton;

    @Override
    public void readIntentExtras() {
        // getStringExtra returns null for a missing extra, so a launch without these keys leaves
        // both fields null, and they are later passed as null to bindThirdPartyAccount.
        accessToken = getIntent().getStringExtra("access_token");
        openId = getIntent().getStringExtra("openid");
    }

    @Override
    public void initHeader() {
        setStatusBar(0, false, true);
        header = new EasyHeaderBuilder(this);
        header.init();
        header.setTitle("");
        header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
    }

    @Override
    public void initViews() {
        phoneInput = findViewById(R.id.et_phone_number);
        codeInput = findViewById(R.id.et_code);
        codeButton = findViewById(R.id.btn_code);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }


    @Override
    public void initContentView() {
        setContentView(R.layout.activty_bangding_login);
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                // The button text also acts as state. During the countdown it reads something like
                // "42s", which does not match the obtain-code string, so taps are ignored until
                // onFinish puts that string back.
                if (getString(R.string.obtain_verification_code).equals(codeButton.getText() + "")) {
                    // 发送短信验证码逻辑
                    sendVerificationCode();
                }
                break;
            case R.id.btn_login:
                submitBinding();
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendVerificationCode() {
        String phoneNumber = phoneInput.getText().toString();
        // Only emptiness is checked. Any non-empty text, including spaces or letters, is sent to
        // the server as the phone number.
        if (TextUtils.isEmpty(phoneNumber)) {
            EasyToast.showShort(BandingLoginActivity.this, getString(R.string.please_enter_login_phone_number));
            return;
        }
        // The non-cancelable loading dialog is dismissed in both onError and onSuccess below.
        showLoadingCancelable(false);
        Controller.requestCaptcha(phoneNumber, new CallBackWrapper<BaseModel>(BandingLoginActivity.this) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShort(BandingLoginActivity.this, getString(R.string.network_error));
            }

            @Override
            public void onSuccess(BaseModel resp) {
                super.onSuccess(resp);
                dismissLoading();
                // A successful transport is not enough. The server's own code must also be 200;
                // otherwise the countdown never starts and the button stays ready for another
                // request.
                int code = resp.getCode();
                String msg = resp.getMsg();
                EasyToast.showShort(BandingLoginActivity.this, msg);
                if (200 != code) {
                    EasyToast.showShort(BandingLoginActivity.this, msg);
                    return;
                }

                // 开始倒计时
                BandingLoginActivity.this.startCountDown();
            }
        });
    }

    /**
     * 开始60秒倒计时
     */
    private void startCountDown() {
        // 取消之前的倒计时
        if (countDownTimer != null) {
            // Cancelling first means only one timer writes to the button if another code request
            // succeeds while a countdown is still running.
            countDownTimer.cancel();
        }

        // 60000 ms in total with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒更新按钮文字
                long seconds = millisUntilFinished / 1000;
                // Integer division truncates, so 42,700 ms remaining shows as "42s".
                codeButton.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                // 倒计时结束，恢复按钮文字
                codeButton.setText(getString(R.string.obtain_verification_code));

                countDownTimer.cancel();
            }
        }.start();
    }

    //    第三方绑定

    String accessToken;
    /**
     * Filled by readIntentExtras and read only by submitBinding.
     */
    String openId;

    /**
     * Checks the number first, then the code, and stops at the first empty one with its own toast.
     * It then sends token, code, number and open id, in that argument order, to the binding
     * request.
     */
    private void submitBinding() {
        String phoneNumber = phoneInput.getText().toString();
        String verificationCode = codeInput.getText().toString();

        // 验证手机号
        if (TextUtils.isEmpty(phoneNumber)) {
            EasyToast.showShort(BandingLoginActivity.this, getString(R.string.please_enter_login_phone_number));
            return;
        }

        // 验证验证码
        if (TextUtils.isEmpty(verificationCode)) {
            EasyToast.showShort(BandingLoginActivity.this, getString(R.string.please_enter_login_verification_code));
            return;
        }

        showLoadingCancelable(false);
        Controller.bindThirdPartyAccount(accessToken, verificationCode, phoneNumber, openId, new CallBackWrapper<CheckCaptchaMode>(BandingLoginActivity.this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShort(BandingLoginActivity.this, getString(R.string.network_error));
            }

            @Override
            public void onSuccess(CheckCaptchaMode resp) {
                super.onSuccess(resp);
                dismissLoading();
                int code = resp.getCode();
                String msg = resp.getMsg();
                EasyToast.showShort(BandingLoginActivity.this, msg);
                // For any code other than 200 the screen stays open with its inputs intact, so the
                // user can correct the code and submit again.
                if (200 != code) {
                    EasyToast.showShort(BandingLoginActivity.this, msg);
                    return;
                }
                String data = resp.getData();
                // The reply's data string is stored as the login token.
                UserInfoService.saveLoginToken(BandingLoginActivity.this, data);
                // The event carries an empty string. OtherLoginActivity finishes on any
                // BangdingEven, so a successful binding also closes the sign-in screen that opened
                // this one.
                EventBus.getDefault().post(new BangdingEven(""));
                finishActivity();
            }

        });


    }

    @Override
    public void releaseResources() {
        // The countdown holds this screen and its button, so it ends with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
