/*
 * Custom LinearLayout for the user's own profile page. Once inflated, it binds its child views,
 * registers itself as the click listener for every button and shows the app version name. Each
 * time it becomes visible, it fetches the user profile and fills in the balance, name and avatar.
 * Clicks either start activities through the stored context, open WebViewActivity with a fixed
 * page address under the "url" extra, or show the telephone popup.
 */
package com.syderia.rec.modular.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.easy.component.ibase.EasyBaseActivity;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.utils.AppUtils;
import com.easy.component.utils.ImageLoader;
import com.easy.component.utils.StringUtils;
import com.easy.component.webview.WebViewActivity;
import com.syderia.rec.R;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.mine.model.UserInfoModel;
import com.syderia.rec.modular.recharge.RechargeActivity;
import com.syderia.rec.utils.Utils;
import com.syderia.rec.utils.config.BaseUrl;
import com.syderia.rec.wiget.TelephonePop;

public class MineFragmentView extends LinearLayout implements View.OnClickListener {
    /**
     * Set by every constructor and used for starting activities, reading the version name, loading
     * images and building the telephone popup.
     */
    public Context context;
    public TextView rechargeButton;
    public LinearLayout settingButton;
    public RelativeLayout telephoneButton;

    public RelativeLayout feedbackButton;
    public RelativeLayout agreementButton;

    public RelativeLayout aboutButton;
    public RelativeLayout privacyButton;
    public TextView versionText;

    public TextView balanceText;
    public ImageView avatarImage;
    public TextView nameText;

    /**
     * The context is kept for starting activities and for the network callback. loadUserInfo casts
     * it to EasyBaseActivity, so the view must be built with such an activity as its context.
     */
    public MineFragmentView(Context context) {
        super(context);
        this.context = context;
    }

    public MineFragmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public MineFragmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Starts toClass with no extras.
     */
    public void openActivity(Class<?> toClass) {
        openActivityWithExtras(toClass, null);
    }

    /**
     * A null bundle is skipped, so the intent then carries no extras at all rather than an empty
     * set.
     */
    public void openActivityWithExtras(Class<?> toClass, Bundle extra) {
        Intent intent = new Intent(context, toClass);
        if (extra != null) {
            intent.putExtras(extra);
        }
        context.startActivity(intent);
    }

    /**
     * Called from onFinishInflate, so all of these ids must exist among the inflated children.
     * findViewById returns null for a missing id, and the setOnClickListener call on it would then
     * throw.
     */
    public final void bindViews() {
        rechargeButton = findViewById(R.id.btn_recharge);
        settingButton = findViewById(R.id.btn_setting);
        telephoneButton = findViewById(R.id.btn_telephone);

        feedbackButton = findViewById(R.id.btn_Feedback);
        agreementButton = findViewById(R.id.btn_agreement);

        aboutButton = findViewById(R.id.btn_about);
        privacyButton = findViewById(R.id.btn_privacy);

        balanceText = findViewById(R.id.tv_balance);
        avatarImage = findViewById(R.id.tv_avatar);
        nameText = findViewById(R.id.tv_name);

        versionText = findViewById(R.id.tv_ver);

        rechargeButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        telephoneButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        agreementButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);

        // The version text is set once at bind time and is not refreshed when the view becomes
        // visible again.
        versionText.setText(AppUtils.getVersionName(context));
    }


    /**
     * Fetches the profile and, for a 200 reply with data, shows the balance, name and avatar. A
     * null data object returns before any view is touched.
     */
    public void loadUserInfo() {
        Controller.fetchUserProfile(new CallBackWrapper<UserInfoModel>((EasyBaseActivity) context) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(UserInfoModel resp) {
                super.onSuccess(resp);

                switch (resp.getCode()) {
                    case 200:
                        UserInfoModel.JsonRootBean root = resp.getData();
                        if (root == null) {
                            return;
                        }
                        UserInfoModel.UserCard userCard = root.getUserCard();
                        // The raw balance string is the fallback. A non-numeric or null balance
                        // makes parseDouble throw, the catch keeps the unformatted value, and
                        // nullToEmpty then turns a null into empty text.
                        String balance = userCard.getBalance();
                        try {
                            balance = Utils.formatTwoDecimals(Double.parseDouble(userCard.getBalance()));
                        } catch (Exception e) {
                        }
                        balanceText.setText(StringUtils.nullToEmpty(balance));

                        nameText.setText(StringUtils.nullToEmpty(root.getName()));
                        String avatarUrl = "";
                        try {
                            // An avatar containing "http" is used as is. Otherwise it is treated
                            // as a path and prefixed with BaseUrl.altBaseUrl, so "/img/a.png"
                            // becomes altBaseUrl + "/img/a.png". A null avatar throws inside the
                            // try, and the catch passes that null on to the loader.
                            avatarUrl = root.getAvatar().contains("http") ? root.getAvatar() : BaseUrl.altBaseUrl + root.getAvatar();
                        } catch (Exception e) {
                            avatarUrl = root.getAvatar();
                        }
                        ImageLoader.getInstance().load(context, avatarImage, avatarUrl, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation finishes, so binding has to wait until this
        // point.
        bindViews();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);

        if (isVisible) {
            loadUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge:
                openActivity(RechargeActivity.class);
                break;
            case R.id.btn_setting:
                openActivity(SettingActivity.class);
                break;
            case R.id.btn_Feedback:
                openActivity(EvaluateActivity.class);
                break;
            case R.id.btn_telephone:
                // The popup is anchored to the view with id fl_contentView, which is looked up
                // among this view's descendants.
                new TelephonePop(context).showAt(findViewById(R.id.fl_contentView));
                break;
            case R.id.btn_agreement:
                // Each web page goes to WebViewActivity through a fresh Bundle whose "url" key
                // holds a fixed address. The three pages differ only in that address.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example:8010/agreement/agreement.html");
                openActivityWithExtras(WebViewActivity.class, bundle);
                break;
            case R.id.btn_about:
                Bundle about = new Bundle();
                about.putString("url", "https://app.example:8010/agreement/whoarewe.html");
                openActivityWithExtras(WebViewActivity.class, about);
                break;
            case R.id.btn_privacy:
                Bundle privacy = new Bundle();
                privacy.putString("url", "https://app.example:8010/agreement/privacy.html");
                openActivityWithExtras(WebViewActivity.class, privacy);
                break;
            default:
                break;
        }
    }
}
