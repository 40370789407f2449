package com.easy.component.ibase;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Hooks run by EasyBaseFragment, in the order views, listeners, data, presenters, toolbar.
 */
public interface EasyBaseFramentController {

  View createView(LayoutInflater inflater);

  void initToolbar();

  void initPresenters();

  void initViews();

  void initData();

  void initListeners();

}
