/*
 * Lets the user type a new name. Tapping the header's right-hand action posts an
 * EasyBaseSubscription of type 3 with the input text on the default EventBus and then closes the
 * screen. SettingActivity receives that event and sends the actual update request.
 */
package com.syderia.rec.modular.mine;

import android.view.View;
import android.widget.EditText;

import com.easy.component.component.header.EasyHeaderBuilder;
import com.easy.component.subscription.EasyBaseSubscription;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class NameActivity extends ReverseTreasureBaseActivity implements View.OnClickListener {
    public EasyHeaderBuilder header;
    public EditText nameInput;

    @Override
    public void initHeader() {
    }

    @Override
    public void initData() {
    }

    /**
     * The header is built here rather than in initHeader, which is left empty. The right-action
     * listener reads nameInput only when tapped, so assigning the field at the end of this method
     * is enough. The name text is posted exactly as typed, even when it is empty.
     */
    @Override
    public void initViews() {
        setStatusBar(0, false, true);
        header = new EasyHeaderBuilder(this);
        header.init();
        header.setTitle("设置名字");
        header.setBackClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishActivity();
            }
        });
        header.showRight();
        header.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EasyBaseSubscription(3, nameInput.getText().toString()));
                finishActivity();
            }
        });
        header.setRightText("完成");
        nameInput = findViewById(R.id.ed_name);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bindLayout() {
        setContentView(R.layout.activty_name);
    }
}
