/*
 * Shows the settlement of a finished charging session from the ChargingInfoModel passed as the
 * "data" extra. It displays the status, charging time and cost, and its single button just closes
 * the screen. Everything is filled once in initData, and nothing is loaded from the network.
 */
package com.syderia.rec.modular.charge;

import android.view.View;
import android.widget.TextView;

import com.easy.component.component.header.EasyHeaderBuilder;
import com.easy.component.utils.StringUtils;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.modular.qrcode.model.ChargingInfoModel;

public class SettlementInformationActivity extends ReverseTreasureBaseActivity implements View.OnClickListener {

    public TextView doneButton;
    public TextView statusView;
    public TextView chargingTimeView;
    public TextView costView;

    public EasyHeaderBuilder header;
    public ChargingInfoModel chargingInfo;

    @Override
    public void readIntentExtras() {
        chargingInfo = (ChargingInfoModel) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initHeader() {
        setStatusBar(0, false, true);
        header = new EasyHeaderBuilder(this);
        header.init();
        header.setTitle("结算信息");
        header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void initViews() {
        // The done button reuses the id btn_charge, which onClick checks to close the screen.
        doneButton = findViewById(R.id.btn_charge);
        statusView = findViewById(R.id.tv_status);
        chargingTimeView = findViewById(R.id.chargingTime);
        costView = findViewById(R.id.cost);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activty_settlement_information);
    }

    @Override
    public void initData() {
        // With no "data" extra, the three views keep whatever the layout gives them.
        if (chargingInfo == null) return;
        // The status line shows the value from getPoleInfo, with null turned into an empty string
        // by nullToEmpty.
        statusView.setText(StringUtils.nullToEmpty(chargingInfo.getPoleInfo()));
        chargingTimeView.setText(StringUtils.nullToEmpty(chargingInfo.getChargingTime()));
        costView.setText(StringUtils.nullToEmpty(chargingInfo.getCost()));
    }

    @Override
    public void loadData() {
        // no-op
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_charge:
                // Closing returns to whatever screen is below this one.
                finishActivity();
                break;
            default:
                break;
        }
    }
}
