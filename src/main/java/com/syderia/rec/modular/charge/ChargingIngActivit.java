/*
 * Shows live data for one charging session and lets the user end it. It runs two separate
 * Handler/Runnable loops that both call fetchChargingInfo with the poleCode and chargingSerial
 * from the intent. The info loop starts in initData, fills the views and posts its next run after
 * each successful 200 reply. The status loop starts only after stopCharging succeeds and keeps
 * posting until the server reports isEnd "1". It then opens SettlementInformationActivity with the
 * whole response and finishes this screen. onDestroy removes pending runs from both handlers.
 */
package com.syderia.rec.modular.charge;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easy.component.component.CircularProgressView;
import com.easy.component.component.header.EasyHeaderBuilder;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.basemodel.BaseModel;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.qrcode.model.ChargingInfoModel;
import com.syderia.rec.utils.Utils;

public class ChargingIngActivit extends ReverseTreasureBaseActivity implements View.OnClickListener {

    public ImageView flagView;
    public TextView stationNameView;
    public TextView connectorTypeView;
    public TextView powerView;
    public TextView ratedCurrentView;

    public TextView volView;
    public TextView remainTimeView;

    public TextView endChargeButton;
    public TextView poleCodeView;
    public TextView socView;
    public EasyHeaderBuilder header;
    public String poleCode;
    public String chargingSerial;

    public CircularProgressView socProgress;

    /**
     * Runnable for the status loop; it passes false so the repeated checks show no spinner.
     */
    public Handler statusHandler = new Handler();
    public Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            queryChargingStatus(false);
        }
    };
    /**
     * Runnable for the info loop; pollChargingInfo itself posts it again after each good reply.
     */
    public Handler infoHandler = new Handler();
    public Runnable infoRunnable = new Runnable() {
        @Override
        public void run() {
            pollChargingInfo();
        }
    };

    @Override
    public void readIntentExtras() {
        poleCode = getIntent().getStringExtra("poleCode");
        chargingSerial = getIntent().getStringExtra("chargingSerial");
    }

    @Override
    public void initData() {
        // Starts the info loop without a spinner; later runs come from infoRunnable.
        pollChargingInfo();
    }

    @Override
    public void initHeader() {
        setStatusBar(0, false, true);
        header = new EasyHeaderBuilder(this);
        header.init();
        header.setTitle("正在充电");
        header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void initViews() {
        flagView = findViewById(R.id.iv_flg);
        stationNameView = findViewById(R.id.tv_name);
        poleCodeView = findViewById(R.id.tv_paleCade);
        connectorTypeView = findViewById(R.id.tv_connectorType);
        powerView = findViewById(R.id.tv_power);
        socProgress = findViewById(R.id.cp_soc);
        ratedCurrentView = findViewById(R.id.tv_ratedCurrent);
        volView = findViewById(R.id.tv_vol);
        socView = findViewById(R.id.tv_soc);
        remainTimeView = findViewById(R.id.tv_remainTime);
        endChargeButton = findViewById(R.id.btn_end_charge);
        Glide.with(this).asGif()
                .load(R.mipmap.icon_charging_ing)
                .into(flagView);
        endChargeButton.setOnClickListener(this);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activty_chargeing);
    }

    @Override
    public void loadData() {
        // no-op
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_end_charge:
                // The first listener does nothing, which acts as cancel; only the second one sends
                // the stop request.
                showTitledAlertTwoButtons("结束充电", "您是否确认要结束充电",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endCharging();
                            }
                        });

                break;
            default:
                break;
        }
    }

    public void pollChargingInfo() {
        Controller.fetchChargingInfo(poleCode, chargingSerial, new CallBackWrapper<ChargingInfoModel>(this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A network error removes any pending info run, so the loop stops until the screen
                // is opened again.
                removeInfoCallbacks();
                dismissLoading();
                EasyToast.showShortResource(ChargingIngActivit.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                removeInfoCallbacks();

                dismissLoading();
            }

            @Override
            public void onSuccess(ChargingInfoModel data) {
                super.onSuccess(data);
                int code = data.getCode();
                String msg = data.getMsg();
                if (code != 200) {
                    // A reply other than 200 drops any pending run and returns before posting
                    // another, which ends the info loop.
                    removeInfoCallbacks();
                    EasyToast.showShort(ChargingIngActivit.this, msg);
                    return;
                }
                try {
                    // Everything in this try shares one catch. A null nested object or an
                    // unparseable value skips the remaining view updates but still falls through
                    // to the re-post below.
                    stationNameView.setText(Utils.nonEmptyOrDash(data.getChargingInfo().getPole().getStation().getName()));
                    poleCodeView.setText(Utils.nonEmptyOrDash(data.getChargingInfo().getPoleCode()));

                    // Only connector type "4" shows DC fast charging; any other value shows AC
                    // slow charging.
                    if ("4".equals(data.getChargingInfo().getPole().getConnectorType())) {
                        connectorTypeView.setText("直流快充");
                    } else {
                        connectorTypeView.setText("交流慢充");
                    }

                    powerView.setText(Utils.formatFixed(data.getChargingInfo().getPower(), 2));
                    // The cast truncates toward zero, so an SoC of "57.9" sets the progress to 57.
                    int socValue = (int) Double.parseDouble(data.getChargingInfo().getSoc());
                    socProgress.setProgress(socValue);
                    ratedCurrentView.setText(Utils.formatFixed(data.getChargingInfo().getRatedCurrent(), 1));
                    volView.setText(Utils.formatFixed(data.getChargingInfo().getVol(), 1));
                    socView.setText(Utils.formatInt(data.getChargingInfo().getSoc()) + "%");
                    // Remaining time is shown as received, followed by the word for minutes.
                    remainTimeView.setText(data.getChargingInfo().getRemainTime() + "分钟");
                } catch (Exception ignored) {
                }
                if (infoHandler == null) {
                    infoHandler = new Handler();
                }
                // Refresh the charging info again in 10 seconds
                infoHandler.postDelayed(infoRunnable, 10000);
            }
        });
    }

    /**
     * withLoading is true only for the first call after a stop request; it shows a
     * non-cancelable spinner. Re-posted calls pass false, so the loop runs without one.
     */
    public void queryChargingStatus(boolean withLoading) {
        if (withLoading) {
            showLoadingCancelable(false);
        }
        Controller.fetchChargingInfo(poleCode, chargingSerial, new CallBackWrapper<ChargingInfoModel>(this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                removeStatusCallbacks();
                EasyToast.showShortResource(ChargingIngActivit.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                removeStatusCallbacks();
            }

            @Override
            public void onSuccess(ChargingInfoModel data) {
                super.onSuccess(data);
                int code = data.getCode();
                String msg = data.getMsg();
                // A reply other than 200 ends the status loop, and the user stays on this screen.
                if (code != 200) {
                    dismissLoading();
                    EasyToast.showShort(ChargingIngActivit.this, msg);
                    removeStatusCallbacks();
                    return;
                }
                // Only the exact string "1" counts as finished. The response goes on under "data",
                // which SettlementInformationActivity reads back as a ChargingInfoModel.
                if (data.getIsEnd().equals("1")) {
                    removeStatusCallbacks();
                    dismissLoading();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    navigateToWithBundle(SettlementInformationActivity.class, bundle);
                    // Finishing here keeps Back on the settlement screen from returning to a
                    // session that has ended.
                    finishActivity();
                } else {
                    // Charging not finished yet, ask again in 2 seconds
                    statusHandler.postDelayed(statusRunnable, 2000);
                }
            }
        });
    }

    public void endCharging() {
        showLoadingCancelable(false);
        Controller.stopCharging(poleCode, chargingSerial, new CallBackWrapper<BaseModel>(this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShortResource(ChargingIngActivit.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseModel data) {
                super.onSuccess(data);
                dismissLoading();
                int code = data.getCode();
                String msg = data.getMsg();
                if (code != 200) {
                    EasyToast.showShort(ChargingIngActivit.this, msg);
                    return;
                }
                // A 200 from the stop request does not mean the session is settled. The status
                // loop keeps asking until the server reports it has ended.
                queryChargingStatus(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued runs so neither loop sends another request after the screen is destroyed.
        removeStatusCallbacks();
        removeInfoCallbacks();
    }

    /**
     * removeCallbacks only drops runs still waiting in the queue; it does not cancel a request
     * already sent.
     */
    public final void removeStatusCallbacks() {
        try {
            if (statusHandler != null) statusHandler.removeCallbacks(statusRunnable);
        } catch (Exception ignored) {
        }
    }

    public final void removeInfoCallbacks() {
        try {
            if (infoHandler != null) infoHandler.removeCallbacks(infoRunnable);
        } catch (Exception ignored) {

        }
    }
}
