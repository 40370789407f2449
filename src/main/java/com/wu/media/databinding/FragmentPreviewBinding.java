/*
 * Ties the fragment_preview layout to a typed field. Every inflate variant inflates that layout
 * through ViewDataBinding, and the ones without a component argument pass DataBindingUtil's
 * default component. bind wraps a view that already holds the layout. The class is abstract, so
 * instances come only from these factory methods.
 */
package com.wu.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.wu.media.R;

/**
 * Binding for fragment_preview. It exposes the pager with the viewpager id.
 */
public abstract class FragmentPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The component, root and field count go straight to ViewDataBinding, and viewpager is stored as
   * given.
   */
  public FragmentPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's rule: true adds the layout to root, while false uses
    // root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviewBinding>inflateInternal(inflater, R.layout.fragment_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params until it is added to a
    // container.
    return ViewDataBinding.<FragmentPreviewBinding>inflateInternal(inflater, R.layout.fragment_preview, null, false, component);
  }

  public static FragmentPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_preview; the result is cast to this type.
    return (FragmentPreviewBinding)bind(component, view, R.layout.fragment_preview);
  }
}
