/*
 * Base fragment that builds its view through EasyBaseFramentController hooks and forwards
 * navigation, permission and loading-dialog requests to its host activity. These requests are
 * dropped when the fragment is detached.
 */
package com.easy.component.ibase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.easy.component.subscription.EasyBaseSubscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class EasyBaseFragment extends Fragment implements EasyBaseFramentController {

  public View rootView;

  /**
   * Casts getActivity(), so a host that is not an EasyBaseActivity throws ClassCastException.
   * Returns null while detached.
   */
  public EasyBaseActivity getBaseActivity() {
    return (EasyBaseActivity) getActivity();
  }

  public void navigateTo(Class<?> cls) {
    if (getBaseActivity() != null) {
      getBaseActivity().navigateTo(cls);
    }
  }

  public void navigateToWithBundle(Class<?> cls, Bundle bundle) {
    if (getBaseActivity() != null) {
      getBaseActivity().navigateToWithBundle(cls, bundle);
    }
  }

  public void dismissLoading() {
    if (getBaseActivity() != null) {
      getBaseActivity().dismissLoading();
    }
  }

  /**
   * Runs after rootView is assigned, so these hooks can look up views in it.
   */
  public void initComponents() {
    initToolbar();
    initView();
    initViews();
    initListener();
    initListeners();
    initEvent();
    initData();
    initPresenters();
  }

  public void checkPermissions(@NonNull String[] perms, String rationale, RequestPermissionsLister permissionsListener) {
    if (getBaseActivity() != null) {
      getBaseActivity().checkPermissions(perms, rationale, permissionsListener);
    }
  }

  public void showLoadingCancelable(boolean cancelable) {
    if (getBaseActivity() != null) {
      getBaseActivity().showLoadingCancelable(cancelable);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // Unregistering first keeps EventBus from throwing when onCreateView runs again on the same
    // instance. Registration then lasts until onDestroy, past the destruction of the view.
    EventBus.getDefault().unregister(this);
    EventBus.getDefault().register(this);
    initArguments();
    rootView = createView(inflater);
    initComponents();
    // When createView returns null, Fragment's own onCreateView result is used instead.
    if (rootView != null) {
      return rootView;
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onEventMainThread(EasyBaseSubscription subscription) {

  }
}
