/*
 * Settings screen for the signed-in user. It loads and shows the name and avatar on start, and
 * lets the user pick a new avatar through the image picker or a new name through NameActivity.
 * Both go through one update request, which reloads the profile on success. The screen also offers
 * logout behind a confirmation dialog, which posts an event of type 2 when it succeeds. It opens
 * the account deletion screen, and the button for it is shown or hidden on each resume according
 * to a flag from the version check. Each update sends the current text of nameText together with
 * whatever file avatarFile holds.
 */
package com.syderia.rec.modular.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.easy.component.component.header.EasyHeaderBuilder;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.loadingpage.LoadingPageView;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.subscription.EasyBaseSubscription;
import com.easy.component.utils.ImageLoader;
import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.basemodel.BaseModel;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.mine.model.UserInfoModel;
import com.syderia.rec.modular.mine.model.VersionModel;
import com.syderia.rec.utils.config.BaseUrl;
import com.wu.media.ImagePicker;
import com.wu.media.media.entity.Media;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends ReverseTreasureBaseActivity implements View.OnClickListener {
    public EasyHeaderBuilder header;
    public LinearLayout logoutButton;
    public RelativeLayout avatarButton;
    public RelativeLayout nameButton;

    public LinearLayout cancellationButton;
    public ImageView avatarImage;
    public TextView nameText;
    /**
     * Null until an avatar is picked, and kept afterwards so that a later rename sends the same
     * file again.
     */
    public File avatarFile;
    /**
     * Covers the page during the profile load and the update request.
     */
    public LoadingPageView loadingPage;

    @Override
    public void initHeader() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setStatusBar(0, false, true);
        header = new EasyHeaderBuilder(this);
        header.init();
        header.setTitle("设置");
        header.setBackClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishActivity();
            }
        });

        loadingPage = findViewById(R.id.lv_loading_page);

        logoutButton = findViewById(R.id.btn_logout);
        avatarImage = findViewById(R.id.tv_avatar);
        nameText = findViewById(R.id.tv_name);

        avatarButton = findViewById(R.id.btn_avatar);
        nameButton = findViewById(R.id.btn_name);
        cancellationButton = findViewById(R.id.btn_cancellation);


        logoutButton.setOnClickListener(this);
        avatarButton.setOnClickListener(this);
        nameButton.setOnClickListener(this);
        cancellationButton.setOnClickListener(this);

        // The retry listener does nothing, so tapping retry on the loading page does not trigger a
        // reload.
        loadingPage.setOnRetryListener(new LoadingPageView.RetryOnClickListener() {
            @Override
            public void onRetry(View v) {
            }
        });

        // The profile is requested only after the views are bound, because its callbacks write
        // into nameText, avatarImage and loadingPage.
        loadUserInfo();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void bindLayout() {
        setContentView(R.layout.activty_setting);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code the image picker is started with below
        if (resultCode == 19901026) {
            try {
                // The picker returns its selection under "select_result", and with maxNum(1) only
                // the first entry is read. A null intent or an empty list throws inside the try
                // and is swallowed, leaving the avatar image and avatarFile as they were.
                ArrayList<Media> resultList = data.getParcelableArrayListExtra("select_result");
                String path = resultList.get(0).path;
                // The local file is shown right away, before the upload, and updateUserInfo then
                // sends it together with the current name.
                ImageLoader.getInstance().load(SettingActivity.this, avatarImage, path, 0);

                avatarFile = new File(path);
                updateUserInfo();

            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                showTitledAlertTwoButtons("退出登录", "您确定退出登录吗？", button -> {

                }, button -> logout());
                break;
            case R.id.btn_avatar:
                // Opens the picker for a single item, with the camera and GIFs allowed. Of the two
                // numbers passed to start, only 19901026 is compared in onActivityResult, where it
                // is checked against the result code.
                new ImagePicker.Builder()
                        .setSelectGif(true)
                        .maxNum(1)
                        .needCamera(true)
                        .selectMode(100)
                        .builder()
                        .start(SettingActivity.this, 200, 19901026);
                break;
            case R.id.btn_name:
                navigateTo(NameActivity.class);
                break;
            case R.id.btn_cancellation:
                navigateTo(CancellationActivtiy.class);
                break;
        }
    }

    /**
     * Asks the version endpoint for the deletion flag. A getShowDeleteUserBtn() value of 1 shows
     * the cancellation button and any other value hides it. Missing data or a non-200 code leaves
     * the button's visibility unchanged.
     */
    public void refreshCancellationVisibility() {
        Controller.checkAppVersion(SettingActivity.this, new CallBackWrapper<VersionModel>(SettingActivity.this) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(VersionModel resp) {
                super.onSuccess(resp);

                switch (resp.getCode()) {
                    case 200:
                        VersionModel.Data data = resp.getData();
                        if (data == null) {
                            return;
                        }
                        if (data.getShowDeleteUserBtn() == 1) {
                            cancellationButton.setVisibility(View.VISIBLE);
                        } else {
                            cancellationButton.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading page, then fills in the name and avatar from a 200 reply. A 200 reply with
     * null data shows the server message as a toast instead.
     */
    public void loadUserInfo() {
        loadingPage.showLoading();
        Controller.fetchUserProfile(new CallBackWrapper<UserInfoModel>(SettingActivity.this) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadingPage.hide();
                EasyToast.showShortResource(SettingActivity.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                loadingPage.hide();
                super.onFinish();
            }

            @Override
            public void onSuccess(UserInfoModel resp) {
                super.onSuccess(resp);
                loadingPage.hide();

                int code = resp.getCode();
                String msg = resp.getMsg();

                switch (code) {
                    case 200:
                        UserInfoModel.JsonRootBean root = resp.getData();
                        if (root == null) {
                            EasyToast.showShort(SettingActivity.this, StringUtils.nullToEmpty(msg));
                            return;
                        }
                        nameText.setText(StringUtils.nullToEmpty(root.getName()));
                        String avatarUrl;
                        try {
                            // Follows the same rule as the profile page. An avatar containing
                            // "http" is used as is, anything else is prefixed with
                            // BaseUrl.altBaseUrl, and a null avatar falls through to the catch.
                            avatarUrl = root.getAvatar().contains("http") ? root.getAvatar() : BaseUrl.altBaseUrl + root.getAvatar();
                        } catch (Exception e) {
                            avatarUrl = root.getAvatar();
                        }
                        ImageLoader.getInstance().load(SettingActivity.this, avatarImage, avatarUrl, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void logout(){
        // Non-cancelable, so the user cannot dismiss the indicator while the logout request runs.
        showLoadingCancelable(false);
        Controller.logout(new CallBackWrapper<UserInfoModel>(SettingActivity.this) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShortResource(SettingActivity.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                dismissLoading();
                super.onFinish();
            }

            @Override
            public void onSuccess(UserInfoModel resp) {
                super.onSuccess(resp);
                dismissLoading();

                switch (resp.getCode()) {
                    case 200:
                        // Type 2 is posted only on a 200 reply, and it is the same event that
                        // CancellationActivtiy posts after its own logout.
                        EventBus.getDefault().post(new EasyBaseSubscription(2, ""));
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Sends the name currently shown in nameText together with avatarFile, which is still null if
     * no avatar has been picked. The callbacks switch to the UI thread with runOnUiThread before
     * touching views or showing toasts.
     */
    public void updateUserInfo() {
        loadingPage.showLoading();
        Controller.updateUserInfo(nameText.getText().toString(), avatarFile, new CallBackWrapper<BaseModel>(SettingActivity.this) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EasyToast.showShortResource(SettingActivity.this, R.string.network_error);
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingPage.hide();
                    }
                });
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseModel resp) {
                super.onSuccess(resp);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingPage.hide();

                        int code = resp.getCode();
                        String msg = resp.getMsg();

                        switch (code) {
                            case 200:
                                // Both branches show the server message, and a null msg appears as
                                // the text "null" through string concatenation. Only a 200 reply
                                // also reloads the profile, so the server's name and avatar
                                // replace the local ones.
                                EasyToast.showShort(SettingActivity.this, "" + msg);
                                loadUserInfo();
                                break;
                            default:
                                EasyToast.showShort(SettingActivity.this, "" + msg);
                                break;
                        }
                    }
                });

            }
        });
    }

    @Override
    @Subscribe
    public void onEventMainThread(EasyBaseSubscription event) {
        switch (event.type) {
            // 3 carries the new name posted by NameActivity
            case 3:
                String result = event.data + "";
                // An empty name is ignored, so no update request is sent for it.
                if (!TextUtils.isEmpty(result) && !result.equals("")) {
                    nameText.setText("" + result);
                    // A rename reuses updateUserInfo, sending the new name with whatever avatarFile
                    // currently holds.
                    updateUserInfo();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from NameActivity or CancellationActivtiy, so
        // the deletion button follows the latest server flag.
        refreshCancellationVisibility();
    }
}
