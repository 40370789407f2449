/*
 * Shows a permission screen with an apply and a cancel button, and every path out of it ends in
 * grantAuthority. That method stores the "is_apple_auth" flag in SPUtils, opens MainActivity and
 * finishes this screen. The flag is set whatever the user decides, because granting, denying,
 * "never ask again" and cancel all lead to the same call.
 */
package com.syderia.rec.modular.authority;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.easy.component.ibase.RequestPermissionsLister;
import com.easy.component.utils.SPUtils;
import com.syderia.rec.R;
import com.syderia.rec.base.ReverseTreasureBaseActivity;
import com.syderia.rec.modular.main.MainActivity;

public class ApplyAuthority extends ReverseTreasureBaseActivity implements View.OnClickListener {

    public TextView applyButton;
    public TextView cancelButton;

    @Override
    public void readIntentExtras() {

    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initViews() {
        // Both views must exist in activtiy_apply_authority, which setLayout loads before
        // initViews can find them.
        applyButton = findViewById(R.id.btn_apply);
        cancelButton = findViewById(R.id.btn_cancel);
        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activtiy_apply_authority);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    // Remembers that the permission screen was shown, then opens the main screen
    public final void grantAuthority() {
        SPUtils.put(this, "is_apple_auth", true);
        navigateTo(MainActivity.class);
        finishActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                // Asks for all four permissions in one request, passing an empty string as the
                // second argument.
                checkPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, "", new RequestPermissionsLister() {
                    // All three outcomes take the same route, so the result of the permission
                    // request does not change where the user goes next.
                    @Override
                    public void onPermissionsGranted() {
                        grantAuthority();
                    }

                    @Override
                    public void onPermissionsDenied() {
                        grantAuthority();
                    }

                    @Override
                    public void onPermissionsNeverAskAgain() {
                        grantAuthority();
                    }
                });
                break;
            case R.id.btn_cancel:
                grantAuthority();
                break;

            default:
                break;
        }
    }

}
