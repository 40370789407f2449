/*
 * Signs a user in either with a phone number and SMS code or through WeChat authorisation, and
 * both paths are gated on a privacy checkbox. The phone path works like the binding screen: a code
 * request starts a 60-second countdown on the code button, and a 200 reply from loginWithCaptcha
 * stores the returned token. The WeChat path sends an auth request through the registered IWXAPI,
 * then waits for a WeiXinEven carrying the code, which weixinLogin exchanges for a token. A 402
 * reply instead opens BandingLoginActivity with the access token and open id so a phone number can
 * be linked. Each successful login posts a BangdingEven. This screen also finishes on receiving
 * one, so it closes whether the login finished here or on the binding screen.
 */
package com.syderia.rec.modular.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easy.component.component.header.EasyHeaderBuilder;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.subscription.EasyBaseSubscription;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.basemodel.BaseModel;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.MyWebview;
import com.syderia.rec.modular.login.even.BangdingEven;
import com.syderia.rec.modular.login.model.CheckCaptchaMode;
import com.syderia.rec.utils.UserInfoService;
import com.syderia.rec.wxapi.even.WeiXinEven;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class OtherLoginActivity extends ReverseTreasureBaseActivity implements View.OnClickListener {


    EasyHeaderBuilder header;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView codeButton;
    private TextView privacyPolicyText;
    private ImageView privacyCheckBox;
    /**
     * Starts false, so both login paths refuse to run until the checkbox has been tapped an odd
     * number of times.
     */
    private boolean privacyAccepted = false;
    private CountDownTimer countDownTimer;
    private TextView loginButton;
    private ImageView weixinLoginButton;

    @Override
    public void readIntentExtras() {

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
        privacyPolicyText = findViewById(R.id.tv_privacy_Policy);
        phoneInput = findViewById(R.id.et_phone_number);
        codeInput = findViewById(R.id.et_code);
        codeButton = findViewById(R.id.btn_code);
        privacyCheckBox = findViewById(R.id.iv_private);
        loginButton = findViewById(R.id.btn_login);
        weixinLoginButton = findViewById(R.id.btn_weixin_login);

        loginButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        privacyCheckBox.setOnClickListener(this);
        weixinLoginButton.setOnClickListener(this);
    }


    @Override
    public void initContentView() {
        setContentView(R.layout.activty_other_login);
    }


    @Override
    public void initListener() {
        // setupAgreementText uses privacyPolicyText, so this requires initViews to have assigned
        // that view first. It also creates wxApi, which requestWeChatAuth needs.
        initWeChat();
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                // 点击获取验证码
                if (getString(R.string.obtain_verification_code).equals(codeButton.getText() + "")) {
                    // 发送短信验证码逻辑
                    sendVerificationCode();
                }
                break;
            case R.id.btn_login:
                loginWithPhone();
                break;
            case R.id.iv_private:
                // The icon is chosen from the old value before the flag flips. If the box was
                // accepted, it now shows the unselected icon and the flag becomes false.
                if (privacyAccepted) {
                    privacyCheckBox.setImageResource(R.mipmap.icon_login_select_nor);
                } else {
                    privacyCheckBox.setImageResource(R.mipmap.icon_login_select_pre);
                }
                privacyAccepted = !privacyAccepted;
                break;
            case R.id.btn_weixin_login:
                // 微信登录逻辑
                requestWeChatAuth();
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendVerificationCode() {
        String phoneNumber = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            EasyToast.showShort(OtherLoginActivity.this, getString(R.string.please_enter_login_phone_number));
            return;
        }
        // Paired with dismissLoading in both callback branches below.
        showLoadingCancelable(false);
        Controller.requestCaptcha(phoneNumber, new CallBackWrapper<BaseModel>(OtherLoginActivity.this) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShort(OtherLoginActivity.this, getString(R.string.network_error));
            }

            @Override
            public void onSuccess(BaseModel resp) {
                super.onSuccess(resp);
                dismissLoading();
                int code = resp.getCode();
                String msg = resp.getMsg();
                EasyToast.showShort(OtherLoginActivity.this, msg);
                // A code other than 200 leaves the button in its ready state, so the user can ask
                // again at once.
                if (200 != code) {
                    EasyToast.showShort(OtherLoginActivity.this, msg);
                    return;
                }

                // 开始倒计时
                OtherLoginActivity.this.startCountDown();
            }
        });
    }

    /**
     * 开始60秒倒计时
     */
    private void startCountDown() {
        // 取消之前的倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Same 60 s timer with 1 s ticks as the binding screen. For example, 15,400 ms left is
        // shown as "15s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒更新按钮文字
                long seconds = millisUntilFinished / 1000;
                codeButton.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                // 倒计时结束，恢复按钮文字
                codeButton.setText(getString(R.string.obtain_verification_code));
                // onClick only accepts taps again once the restored text above is in place.
                countDownTimer.cancel();
            }
        }.start();
    }

    private void loginWithPhone() {
        // Consent is checked before the inputs, so with the box unticked the user sees only the
        // consent toast, even if both fields are empty.
        if (privacyAccepted == false) {
            EasyToast.showShort(OtherLoginActivity.this, getString(R.string.please_login_privae));
            return;
        }
        String phoneNumber = phoneInput.getText().toString();
        String verificationCode = codeInput.getText().toString();

        // 验证手机号
        if (TextUtils.isEmpty(phoneNumber)) {
            EasyToast.showShort(OtherLoginActivity.this, getString(R.string.please_enter_login_phone_number));
            return;
        }

        // 验证验证码
        if (TextUtils.isEmpty(verificationCode)) {
            EasyToast.showShort(OtherLoginActivity.this, getString(R.string.please_enter_login_verification_code));
            return;
        }

        // 提交登录逻辑
        showLoadingCancelable(false);
        // Only the number and code are sent. Unlike the binding request, no third-party token or
        // open id is involved.
        Controller.loginWithCaptcha(phoneNumber, verificationCode, new CallBackWrapper<CheckCaptchaMode>(OtherLoginActivity.this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShort(OtherLoginActivity.this, getString(R.string.network_error));
            }

            @Override
            public void onSuccess(CheckCaptchaMode resp) {
                super.onSuccess(resp);
                dismissLoading();
                int code = resp.getCode();
                String msg = resp.getMsg();
                EasyToast.showShort(OtherLoginActivity.this, msg);
                // On failure the inputs are kept, so the user can retry with a new or corrected
                // code.
                if (200 != code) {
                    EasyToast.showShort(OtherLoginActivity.this, msg);
                    return;
                }
                // Success is handled as on the binding screen: the data string becomes the login
                // token, a BangdingEven is broadcast, and the screen closes.
                String data = resp.getData();
                UserInfoService.saveLoginToken(OtherLoginActivity.this, data);
                EventBus.getDefault().post(new BangdingEven(""));
                finishActivity();
            }

        });
    }


    //    微信登录


    private void initWeChat() {
        // register must run before requestWeChatAuth, which calls sendReq on the object created
        // there.
        register();
        setupAgreementText();
    }

    /**
     * Null until register has run from initListener.
     */
    IWXAPI wxApi;

    private void register() {
        // The API object is created without an app id and then registered with the id string
        // passed to registerApp.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    @Subscribe
    public void onEventMainThread(WeiXinEven event) {
        // Only type COMMAND_SENDAUTH carries an authorisation code. Events of other types are
        // ignored here.
        if (event.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = event.getCode();
            loginWithWeChatCode(code);
        }
    }

    /**
     * Overrides the base-class handler with an empty body, so these events have no effect on this
     * screen.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EasyBaseSubscription event) {
    }

    /**
     * Fires after a successful phone login, a successful WeChat login, or a successful binding in
     * BandingLoginActivity. The last case is how this screen closes when linking finishes on the
     * next screen.
     */
    @Subscribe
    public void onEventMainThread(BangdingEven event) {
        finishActivity();
    }

    /**
     * Sends the authorisation code to weixinLogin. The reply code picks the outcome: 200 logs in,
     * 402 opens the binding screen, and any other code only removes the loading dialog.
     */
    public void loginWithWeChatCode(String code) {
        showLoadingCancelable(false);
        Controller.weixinLogin(code, new CallBackWrapper<CheckCaptchaMode>(OtherLoginActivity.this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShort(OtherLoginActivity.this, getString(R.string.network_error));
            }

            // This request also dismisses the loading dialog in onFinish, whereas the screen's
            // other requests do so only in onError and onSuccess.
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
                // 402: 该微信账号尚未绑定手机号，跳转绑定页面
                if (402 == code) {
                    String data = resp.getData();
                    try {
                        // optString returns an empty string for a missing key, so the binding
                        // screen can receive empty extras rather than null. If data is not
                        // parseable JSON, the exception is swallowed, no screen opens, and the
                        // return below still runs.
                        JSONObject jsonObject = new JSONObject(data);
                        String accessToken = jsonObject.optString("access_token");
                        String openid = jsonObject.optString("openid");
                        Bundle bundle = new Bundle();
                        bundle.putString("access_token", accessToken);
                        bundle.putString("openid", openid);
                        navigateToWithBundle(BandingLoginActivity.class, bundle);
                    } catch (Exception e) {

                    }
                    return;
                }
                // Codes other than 200 and 402 show nothing, because unlike the phone path this
                // callback never toasts msg.
                if (200 == code) {
                    String data = resp.getData();
                    UserInfoService.saveLoginToken(OtherLoginActivity.this, data);
                    EventBus.getDefault().post(new BangdingEven(""));
                    finishActivity();
                }
            }
        });
    }

    private void setupAgreementText() {

        // LinkMovementMethod routes taps on the text to the ClickableSpans below; without it the
        // two titles would not respond. The transparent highlight hides the colour flash on tap.
        privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyText.setHighlightColor(Color.TRANSPARENT);
        // The final text is the lead-in, the terms title, the joining word and the policy title,
        // in that order. Each title is clickable and coloured over its whole length.
        SpannableStringBuilder agreementText = new SpannableStringBuilder("阅读并同意 ");
        SpannableString agreementSpannableString = new SpannableString("《示例应用用户服务条款》");
        // 为协议添加点击事件
        agreementSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens MyWebview with the terms page address passed under the "url" key.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example:8010/agreement/agreement.html");
                navigateToWithBundle(MyWebview.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Calling super first keeps the link styling, and this line then removes only the
                // default underline.
                ds.setUnderlineText(false);
            }
        }, 0, agreementSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#579FCF")), 0, agreementSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(agreementSpannableString);

        agreementText.append(new SpannableString("和"));

        SpannableString privacyPolicySpannableString = new SpannableString("《示例应用隐私政策》");
        // 为隐私政策添加点击事件
        privacyPolicySpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same as the terms link, but passes the privacy page address under the same "url"
                // key.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example:8010/agreement/privacy.html");
                navigateToWithBundle(MyWebview.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 0, privacyPolicySpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicySpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#579FCF")), 0, privacyPolicySpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.append(privacyPolicySpannableString);


        privacyPolicyText.setText(agreementText);
    }

    public void requestWeChatAuth() {
        // Same consent gate as the phone login, so no WeChat request is sent while the box is
        // unticked.
        if (privacyAccepted == false) {
            EasyToast.showShort(OtherLoginActivity.this, getString(R.string.please_login_privae));
            return;
        }
        // 实现微信登录授权逻辑
        SendAuth.Req req = new SendAuth.Req();
        // Four scopes are requested as one comma-separated string.
        req.scope = "snsapi_userinfo," + "snsapi_friend," + "snsapi_message," + "snsapi_contact";
        req.state = "none";
        // The reply does not come back here. The code arrives later as a WeiXinEven of type
        // COMMAND_SENDAUTH and is handled in onEventMainThread.
        wxApi.sendReq(req);
    }

    @Override
    public void releaseResources() {
        // The countdown holds this screen and its button, so it ends with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
