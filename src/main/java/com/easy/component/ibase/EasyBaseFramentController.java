package com.easy.component.ibase;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Hooks run by EasyBaseFragment: arguments, then the view (createView, or createContentView where
 * a fragment writes that), then toolbar, views, listeners, events, data, presenters.
 */
public interface EasyBaseFramentController {

  default View createView(LayoutInflater inflater) {
    return createContentView(inflater);
  }

  default View createContentView(LayoutInflater inflater) {
    return null;
  }

  default void initArguments() {}

  default void initToolbar() {}

  default void initPresenters() {}

  default void initView() {}

  default void initViews() {}

  default void initData() {}

  default void initListener() {}

  default void initListeners() {}

  default void initEvent() {}

}
