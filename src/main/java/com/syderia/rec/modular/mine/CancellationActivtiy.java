/*
 * Lets the user delete their account. The button opens a two-button confirmation dialog, and the
 * confirming button sends a delete-user request. A reply code of 200 chains into a logout request,
 * and that request's own 200 reply posts an EasyBaseSubscription of type 2 on the default
 * EventBus. A non-cancelable loading indicator is shown before the delete request, and the
 * callbacks of both requests dismiss it. Any other reply code stops the chain at that step.
 */
package com.syderia.rec.modular.mine;

import android.view.View;
import android.widget.LinearLayout;

import com.easy.component.component.header.EasyHeaderBuilder;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.subscription.EasyBaseSubscription;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.basemodel.BaseModel;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.mine.model.UserInfoModel;

import org.greenrobot.eventbus.EventBus;

public class CancellationActivtiy extends ReverseTreasureBaseActivity implements View.OnClickListener {
    public EasyHeaderBuilder header;
    public LinearLayout confirmButton;

    @Override
    public void initHeader() {
        setStatusBar(0, false, true);
        header = new EasyHeaderBuilder(this);
        header.init();
        header.setTitle("注销账号");
        header.setBackClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // The view bound here is a LinearLayout under the id btn_logout, the same id that onClick
        // compares against.
        confirmButton = findViewById(R.id.btn_logout);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void bindLayout() {
        setContentView(R.layout.activty_cancellation);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_logout) {
            // The first lambda belongs to the cancel button and does nothing, so only the second
            // button starts the deletion.
            showTitledAlertTwoButtons("确认注销", "是否确认要注销账号", button -> {

            }, button -> deleteAccount());
        }
    }

    public void deleteAccount() {
        // Passing false keeps the user from dismissing the indicator while the request runs, so
        // the callbacks below are what take it down.
        showLoadingCancelable(false);
        // The wrapper is tied to this activity, and each override still calls the base onError,
        // onFinish or onSuccess.
        Controller.deleteUser(this, new CallBackWrapper<BaseModel>(CancellationActivtiy.this) {

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseModel resp) {
                super.onSuccess(resp);
                // Only a code of 200 moves on to the logout request, so a refused deletion leaves
                // the session as it was.
                switch (resp.getCode()) {
                    case 200:
                        logoutAfterCancel();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs only after the server has accepted the deletion, and ends the session through the same
     * Controller.logout request that SettingActivity uses.
     */
    public void logoutAfterCancel() {
        Controller.logout(new CallBackWrapper<UserInfoModel>(CancellationActivtiy.this) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShortResource(CancellationActivtiy.this, R.string.network_error);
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
                        // Type 2 is the same event that SettingActivity.logout posts after a
                        // successful logout, so subscribers receive identical events from both
                        // paths.
                        EventBus.getDefault().post(new EasyBaseSubscription(2, ""));
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
