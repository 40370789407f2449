/*
 * Base activity that registers itself with the default EventBus for its lifetime, runs a fixed
 * sequence of setup hooks from onCreate and refresh hooks from onResume, and offers helpers for
 * navigation, runtime permissions, status bar styling, alert dialogs and a single tracked loading
 * dialog. checkPermissions stores a listener. Results come back through onRequestPermissionsResult
 * into EasyPermissions, which calls the PermissionCallbacks methods here, and these forward to
 * that listener. The loading dialog is dismissed and dropped before a new one is shown and when
 * the activity is destroyed.
 */
package com.easy.component.ibase;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.easy.component.R;
import com.easy.component.dialog.EasyAlertDialog;
import com.easy.component.dialog.EasyLoadingDialog;
import com.easy.component.subscription.EasyBaseSubscription;
import com.easy.component.utils.statusbar.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class EasyBaseActivity extends AppCompatActivity implements EasyBaseActivityController, EasyPermissions.PermissionCallbacks {

  /**
   * Used for every permission request. The callbacks never compare it, so any result
   * EasyPermissions delivers reaches the stored listener.
   */
  public final int requestCode = 1;
  /**
   * Holds the listener of the latest checkPermissions call; a later call replaces it.
   */
  public RequestPermissionsLister permissionsListener;
  public EasyLoadingDialog loadingDialog;
  public EasyAlertDialog alertDialog;

  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    if (permissionsListener == null) {
      return;
    }
    // True when the user has turned off further prompts for at least one of the denied
    // permissions. Such a denial goes to onPermissionsNeverAskAgain instead of
    // onPermissionsDenied.
    if (EasyPermissions.somePermissionPermanentlyDenied(EasyBaseActivity.this, perms)) {
      permissionsListener.onPermissionsNeverAskAgain();
    } else {
      permissionsListener.onPermissionsDenied();
    }
  }

  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    if (permissionsListener != null) {
      permissionsListener.onPermissionsGranted();
    }
  }

  /**
   * Calls super.finish() directly, so a subclass override of finish() is skipped.
   */
  public void finishActivity() {
    super.finish();
  }

  public void navigateTo(Class<?> cls) {
    navigateToWithBundle(cls, null);
  }

  public void navigateToWithBundle(Class<?> cls, Bundle bundle) {
    Intent intent = new Intent(this, cls);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  public void dismissLoading() {
    // Dismisses the dialog only if it is showing, then drops the reference either way so the next
    // showLoading builds a fresh one.
    if ((loadingDialog != null) && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    if (loadingDialog != null) {
      loadingDialog = null;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    initComponents();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Keeps a showing loading dialog from outliving the activity's window.
    dismissLoading();
    releaseResources();
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the result to EasyPermissions, which calls back onPermissionsGranted and/or
    // onPermissionsDenied on this activity.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Subscribe
  public void onEventMainThread(EasyBaseSubscription subscription) {

  }

  /**
   * Hooks run in this order: intent extras and data, arguments, layout, views, listeners and
   * events, data, presenters and toolbar, then loadData last.
   */
  public void initComponents() {
    readIntentExtras();
    readIntentData();
    initArguments();
    setLayout();
    bindLayout();
    initContentView();
    initHeader();
    initView();
    initViews();
    bindViews();
    afterLayout();
    initListener();
    initListeners();
    initEvent();
    initEvents();
    initData();
    initPresenters();
    initToolbar();
    loadData();
  }

  @Override public void onResume() {
    super.onResume();
    // Both run on every resume, including the first one right after onCreate.
    refreshInfo();
    onRefresh();
  }

  public void checkPermissions(@NonNull String[] perms, String rationale, RequestPermissionsLister permissionsListener) {
    this.permissionsListener = permissionsListener;
    // When every permission is already held, the listener is called at once and synchronously, and
    // no prompt appears.
    if (EasyPermissions.hasPermissions(EasyBaseActivity.this, perms)) {
      permissionsListener.onPermissionsGranted();
    } else {
      EasyPermissions.requestPermissions(EasyBaseActivity.this, rationale, requestCode, perms);
    }
  }

  public void setStatusBar(int statusBarColor, boolean translucent, boolean dark) {
    // Below API 23 this method does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Passes the inverse of dark as the root view's fits-system-windows value.
      StatusBarUtil.setRootViewFitsSystemWindows(this, !dark);
      StatusBarUtil.setTranslucentStatus(this);
      // statusBarColor is a color resource id resolved through ContextCompat; 0 skips setting a
      // color.
      if (statusBarColor != 0) {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, statusBarColor));
      }
      if (translucent) {
        // Fall back to a semi-transparent black status bar when the dark theme cannot be applied
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
          StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
      } else {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
      }
    }
  }


  public void showAlert(CharSequence message, android.view.View.OnClickListener okListener, android.view.View.OnClickListener cancelListener) {
    // The ok action maps to the left button and cancel to the right. Null texts leave the layout's
    // button labels.
    showAlertDialog(null, message, null, okListener,null, cancelListener);
  }
  public void showTitledAlert(CharSequence title, CharSequence message, android.view.View.OnClickListener okListener) {
    // Only the ok listener is passed, so only the left button appears.
    showAlertDialog(title, message, null, okListener, null, null);
  }
  public void showTitledAlertTwoButtons(CharSequence title, CharSequence message, android.view.View.OnClickListener okListener,  android.view.View.OnClickListener cancelListener) {
    showAlertDialog(title, message, null, okListener,null, cancelListener);
  }
  public void showAlertDialog(CharSequence title, CharSequence message, CharSequence okText, android.view.View.OnClickListener okListener, CharSequence cancelText, android.view.View.OnClickListener cancelListener) {
    alertDialog = new EasyAlertDialog.Builder()
        .setContext(EasyBaseActivity.this)
        .setTitle(title)
        .setMessage(message)
        .setLeftText(okText)
        .setRightText(cancelText)
        .setLeftListener(okListener)
        .setRightListener(cancelListener)
        .build();
    alertDialog.show();
  }

  public void showLoading(CharSequence message, boolean cancelable, boolean backPressable) {
    // Only one loading dialog is tracked at a time: any earlier one is dismissed first.
    dismissLoading();
    loadingDialog = new EasyLoadingDialog.Builder()
        .setContext(getParent() == null ? EasyBaseActivity.this : getParent())
        .setMessage(message)
        .setCancelable(cancelable)
        .setBackPressable(backPressable)
        .setOnBackPressedListener(new EasyLoadingDialog.OnBackPressedListener() {
          @Override
          public void onBackPressed() {
            // EasyLoadingDialog routes back here only when backPressable is true.
            EasyBaseActivity.this.finishActivity();
          }
        })
        .build();
    loadingDialog.show();
  }

  public void showLoadingCancelable(boolean cancelable) {
    // Never back-pressable, so back closes the dialog only when cancelable is true.
    showLoading(getString(R.string.easy_loading), cancelable, false);
  }

  public void showLoadingBackPressable() {
    // Not cancelable; back instead finishes the activity through the listener set in showLoading.
    showLoading(getString(R.string.easy_loading), false, true);
  }
}
