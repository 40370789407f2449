/*
 * Scans a QR code with a ZBar camera view and treats the decoded text as a pole code. After a scan
 * the phone vibrates and the app asks the server whether the user is busy. Status "0" leads to a
 * pole lookup and then ChargeActivity; status "1" opens ChargingIngActivit with the pole code and
 * charging serial from the server. scannerView is created in setLayout and used in onStart,
 * onStop, onDestroy and the brightness callback, so setLayout must run before those.
 */
package com.syderia.rec.modular.qrcode;

import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.easy.component.component.header.EasyHeaderBuilder;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.charge.ChargeActivity;
import com.syderia.rec.modular.charge.ChargingIngActivit;
import com.syderia.rec.modular.worklist.model.JudgeUserBusyModel;
import com.syderia.rec.modular.worklist.model.PoleInfoModel;

public class QrcodeActivity extends ReverseTreasureBaseActivity implements View.OnClickListener, QRCodeView.Delegate {
    @Override
    public void refreshInfo() {

    }

    @Override
    public void readIntentExtras() {

    }

    @Override
    public void initViews() {

    }

    public EasyHeaderBuilder headerBuilder;
    /**
     * Null until setLayout runs; every later use dereferences it without a check.
     */
    public ZBarView scannerView;
    @Override
    public void initHeader() {
        setStatusBar(0, false, true);
        headerBuilder = new EasyHeaderBuilder(this);
        headerBuilder.init();
        // The header is shown with an empty title.
        headerBuilder.setTitle("");
        headerBuilder.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("QrcodeActivity", "打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Vibrates before the network call so the user gets feedback right away.
        vibrate();
        // The decoded text is passed on unchanged as the pole code.
        checkUserBusy(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Example: with tip "T" and isDark true, the tip becomes "T" plus the suffix. The contains
        // check stops repeated dark callbacks from adding it twice. When the light returns,
        // substring up to indexOf cuts the suffix, and anything after it, back to "T".
        String tipText = scannerView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                scannerView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                scannerView.getScanBoxView().setTipText(tipText);
            }
        }
    }
    @Override
    public void releaseResources() {

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_qrcode);
        scannerView = findViewById(R.id.zxingview);
        // Sends the scan, camera error and brightness callbacks to this activity.
        scannerView.setDelegate(this);
    }

    @Override
    public void onDestroy() {
        // Releases the scanner before the base class tears down the activity.
        scannerView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        scannerView.startCamera();
        // The camera must be started before spotting begins. Doing this in onStart means scanning
        // resumes each time the screen becomes visible again.
        scannerView.startSpotAndShowRect();


    }

    @Override
    public void onStop() {
        // Stops the camera when the screen is hidden, pairing with startCamera in onStart.
        scannerView.stopCamera();
        super.onStop();
    }

    //震动200毫秒
    public final void vibrate() {
        // Needs the VIBRATE permission on Android.
        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    public void loadPoleInfo(final String poleCode) {
        showLoadingCancelable(false);
        Controller.queryPole(poleCode, new CallBackWrapper<PoleInfoModel>(this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShortResource(QrcodeActivity.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissal also runs in onSuccess and onError, so dismissLoading is reached
                // more than once per request.
                dismissLoading();
            }

            @Override
            public void onSuccess(PoleInfoModel value) {
                super.onSuccess(value);
                dismissLoading();
                // Only code 200 counts as success; any other code shows the server's msg, and the
                // user stays on the scanner.
                int code = value.getCode();
                String msg = value.getMsg();
                if (code != 200) {
                    EasyToast.showShort(QrcodeActivity.this, msg);
                    return;
                }
                Bundle bundle= new Bundle();
                // The whole PoleInfoModel goes under "data" and the scanned code goes under
                // "poleCode"; the charge screen reads these keys.
                bundle.putSerializable("data", value);
                bundle.putString("poleCode", poleCode);
                navigateToWithBundle(ChargeActivity.class, bundle);
                // Closes the scanner so going back from the charge screen does not return here.
                finishActivity();
            }
        });
    }

    public void checkUserBusy(final String poleCode) {
        showLoadingCancelable(false);
        Controller.judgeUserBusy(new CallBackWrapper<JudgeUserBusyModel>(this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShortResource(QrcodeActivity.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(JudgeUserBusyModel value) {
                super.onSuccess(value);
                dismissLoading();
                int code = value.getCode();
                String msg = value.getMsg();
                if (code != 200) {
                    EasyToast.showShort(QrcodeActivity.this, msg);
                    return;
                }
                String status = value.getStatus();
                // The scanned pole code is used only for status "0". For "1", the pole code and
                // serial come from the server's reply, and the scanner stays open. Any other
                // status only dismisses the loading dialog.
                if ("0".equals(status)) {
                    loadPoleInfo(poleCode);
                } else if ("1".equals(status)) {
                    Bundle bundle= new Bundle();
                    bundle.putSerializable("poleCode", value.getPoleCode());
                    bundle.putSerializable("chargingSerial", value.getChargeSerial());
                    navigateToWithBundle(ChargingIngActivit.class, bundle);
                }
            }
        });
    }
}
