/*
 * Each hook is a default method with an empty body, so an implementing screen overrides only the
 * names it uses and every other hook is a no-op call. Several hooks come in near-duplicate names,
 * such as initView and initViews or initListener and initListeners.
 */
package com.easy.component.ibase;

/**
 * Hooks run by EasyBaseActivity.initComponents, in the order intent, content view, header, views,
 * listeners, data, load. Screens override the ones they need under the names they use.
 */
public interface EasyBaseActivityController {

  default void readIntentExtras() {}

  default void readIntentData() {}

  default void initArguments() {}

  /**
   * EasyExampleActivity sets its content view in this hook, while WebViewActivity does the same in
   * initContentView.
   */
  default void setLayout() {}

  default void bindLayout() {}

  default void initContentView() {}

  default void initHeader() {}

  default void initView() {}

  default void initViews() {}

  default void bindViews() {}

  default void afterLayout() {}

  default void initListener() {}

  default void initListeners() {}

  default void initEvent() {}

  default void initEvents() {}

  default void initData() {}

  default void initPresenters() {}

  default void initToolbar() {}

  default void loadData() {}

  default void refreshInfo() {}

  default void onRefresh() {}

  default void releaseResources() {}
}
