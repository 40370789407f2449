/*
 * Shows a charging pole's balance, charging price, service fee and status, and lets the user start
 * charging or go to recharge. initData fills the views from the PoleInfoModel passed as the "data"
 * extra. onResume then fetches the pole again by poleCode on every resume, including the first
 * one. Both paths go through updatePoleInfo, which also stores the formatted balance in the
 * balance field. The charge button checks that field before calling startCharging. A successful
 * start hands the pole code and charge serial on to ChargingIngActivit.
 */
package com.syderia.rec.modular.charge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easy.component.component.header.EasyHeaderBuilder;
import com.easy.component.component.toast.EasyToast;
import com.easy.component.network.callback.CallBackWrapper;
import com.easy.component.network.exception.ApiException;
import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.controller.Controller;
import com.syderia.rec.modular.recharge.RechargeActivity;
import com.syderia.rec.modular.worklist.model.PoleInfoModel;
import com.syderia.rec.utils.Utils;

public class ChargeActivity extends ReverseTreasureBaseActivity implements View.OnClickListener {

    public TextView chargeButton;
    public TextView balanceView;
    public TextView poleStatusView;
    public TextView chargingPriceView;
    public TextView serviceFeeView;
    public EasyHeaderBuilder header;
    public String poleCode;
    public PoleInfoModel poleInfo;
    public TextView rechargeButton;
    /**
     * Starts at "0", so the charge button stays blocked until updatePoleInfo stores a real
     * balance.
     */
    public String balance = "0";

    @Override
    public void readIntentExtras() {
        // The "data" extra can be absent, which leaves poleInfo null; updatePoleInfo then returns
        // without changing any view.
        poleInfo = (PoleInfoModel) getIntent().getSerializableExtra("data");
        poleCode = getIntent().getStringExtra("poleCode");
    }

    @Override
    public void initHeader() {
        setStatusBar(0, false, true);
        header = new EasyHeaderBuilder(this);
        header.init();
        header.setTitle("开始充电");
        header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void initViews() {
        chargeButton = findViewById(R.id.btn_charge);
        balanceView = findViewById(R.id.tv_balance);
        poleStatusView = findViewById(R.id.tv_poleStatus);
        chargingPriceView = findViewById(R.id.tv_chargingPrice);
        serviceFeeView = findViewById(R.id.tv_serviceFee);
        rechargeButton = findViewById(R.id.btn_recharge);
        chargeButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activty_charge);
    }

    @Override
    public void initData() {
        // Shows the data passed in right away; the server refresh in onResume overwrites it when
        // it arrives.
        updatePoleInfo(poleInfo);
    }

    @Override
    public void loadData() {
        // no-op
    }

    public void loadPoleInfo(String poleCode) {
        // The spinner cannot be cancelled, so the user waits for the query to end.
        showLoadingCancelable(false);
        Controller.queryPole(poleCode, new CallBackWrapper<PoleInfoModel>(this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Each callback dismisses the spinner, so it closes whichever of them the wrapper
                // calls.
                dismissLoading();
                EasyToast.showShortResource(ChargeActivity.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(PoleInfoModel data) {
                super.onSuccess(data);
                dismissLoading();
                int code = data.getCode();
                String msg = data.getMsg();
                // A reply other than 200 shows the server's message and leaves the current views
                // and balance unchanged.
                if (code != 200) {
                    EasyToast.showShort(ChargeActivity.this, msg);
                    return;
                }
                updatePoleInfo(data);
            }
        });
    }

    public final void updatePoleInfo(PoleInfoModel info) {
        if (info == null) return;
        String bal = info.getBalance();
        // If the balance is null or does not parse as a number, the exception is swallowed and the
        // raw string is kept.
        try { bal = Utils.formatTwoDecimals(Double.parseDouble(info.getBalance())); } catch (Exception ignored) {}
        // The charge button reads this stored value, so it must be updated before the views.
        balance = bal;
        balanceView.setText(StringUtils.nullToEmpty(bal));
        chargingPriceView.setText(StringUtils.nullToEmpty(info.getChargingPrice()));
        serviceFeeView.setText(StringUtils.nullToEmpty(info.getServiceFee()));
        String poleStatus = info.getPoleStatus();
        // Status codes map as follows: "1" means fault, "2" idle and "3" charging. Any other
        // value, including null, is shown as offline.
        if ("1".equals(poleStatus)) {
            poleStatusView.setText("故障");
        } else if ("2".equals(poleStatus)) {
            poleStatusView.setText("空闲");
        } else if ("3".equals(poleStatus)) {
            poleStatusView.setText("充电");
        } else {
            poleStatusView.setText("离线");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_charge:
                // A balance of 1.0 or less, or none at all, blocks charging. For example, "1.00" is
                // blocked and "1.01" goes on. The first dialog listener does nothing; the second
                // opens recharge.
                if (balance == null || Double.parseDouble(balance) <= 1.0) {
                    showTitledAlertTwoButtons("余额不足", "您的余额不足，请先充值后再开始充电！",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    navigateTo(RechargeActivity.class);
                                }
                            });
                } else {
                    // Uses the poleCode from the intent, not a code from the refreshed pole data.
                    startCharging(poleCode);
                }
                break;
            case R.id.btn_recharge:
                navigateTo(RechargeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to start charging on the pole. Only a 200 reply opens the charging screen,
     * and this screen is then finished so Back skips it.
     */
    public void startCharging(String poleCode) {
        showLoadingCancelable(false);
        Controller.startCharging(poleCode, new CallBackWrapper<PoleInfoModel>(this) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                dismissLoading();
                EasyToast.showShortResource(ChargeActivity.this, R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(PoleInfoModel data) {
                super.onSuccess(data);
                dismissLoading();
                int code = data.getCode();
                String msg = data.getMsg();
                if (code != 200) {
                    EasyToast.showShort(ChargeActivity.this, msg);
                    return;
                }
                Bundle bundle = new Bundle();
                // These String values go in through putSerializable. ChargingIngActivit reads them
                // back with getStringExtra under the same keys.
                bundle.putSerializable("poleCode", data.getPoleCode());
                bundle.putSerializable("chargingSerial", data.getChargeSerial());
                navigateToWithBundle(ChargingIngActivit.class, bundle);
                finishActivity();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from RechargeActivity reloads the balance that the
        // charge button checks.
        loadPoleInfo(poleCode);
    }
}
