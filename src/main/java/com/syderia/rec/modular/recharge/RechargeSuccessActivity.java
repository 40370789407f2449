/*
 * Shows the amount of a completed recharge and closes when the user taps the complete button or
 * the back arrow. The amount comes from the "money" extra that RechargeActivity's payment listener
 * puts in the bundle.
 */
package com.syderia.rec.modular.recharge;

import android.view.View;
import android.widget.TextView;

import com.easy.component.component.header.EasyHeaderBuilder;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;

public class RechargeSuccessActivity extends ReverseTreasureBaseActivity implements View.OnClickListener {


    public EasyHeaderBuilder headerBuilder;
    public TextView moneyText;
    public TextView completeButton;
    public String money;

    /**
     * Needs moneyText and completeButton assigned by initViews, and money set by readIntentData,
     * before it runs. Otherwise it throws NullPointerException.
     */
    @Override
    public void bindViews() {
        moneyText.setText(money);
        completeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void readIntentData() {
        // Null when the extra is absent, in which case the TextView shows empty text.
        money = getIntent().getStringExtra("money");
    }

    @Override
    public void afterLayout() {

    }

    @Override
    public void initViews() {
        setStatusBar(0, false, true);
        headerBuilder = new EasyHeaderBuilder(this);
        headerBuilder.init();
        headerBuilder.setTitle("充值成功");
        headerBuilder.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        moneyText = findViewById(R.id.tv_money);
        completeButton = findViewById(R.id.btn_complete);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activty_recharge_success);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                finishActivity();
                break;
        }
    }
}
