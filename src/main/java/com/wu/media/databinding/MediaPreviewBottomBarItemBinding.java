/*
 * Typed handle on the media_preview_bottom_bar_item layout that exposes two ImageViews,
 * bottomItemImageView and masking. The inflate and bind factories come in pairs. Each short
 * overload supplies DataBindingUtil.getDefaultComponent() to the overload that takes a component.
 * Each long one resolves R.layout.media_preview_bottom_bar_item through ViewDataBinding.
 */
package com.wu.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wu.media.R;

public abstract class MediaPreviewBottomBarItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomItemImageView;

  @NonNull
  public final ImageView masking;

  /**
   * Both views are ImageViews, so the subclass must pass them in order: bottomItemImageView comes
   * from slot 1 and masking from slot 2.
   */
  public MediaPreviewBottomBarItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomItemImageView, ImageView masking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomItemImageView = bottomItemImageView;
    this.masking = masking;
  }

  @NonNull
  public static MediaPreviewBottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component, so callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static MediaPreviewBottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaPreviewBottomBarItemBinding>inflateInternal(inflater, R.layout.media_preview_bottom_bar_item, root, attachToRoot, component);
  }

  @NonNull
  public static MediaPreviewBottomBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent means the layout parameters of the XML root are dropped and the view is returned
   * detached.
   */
  @NonNull
  @Deprecated
  public static MediaPreviewBottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MediaPreviewBottomBarItemBinding>inflateInternal(inflater, R.layout.media_preview_bottom_bar_item, null, false, component);
  }

  /**
   * Uses the default component; the view must have been inflated from
   * media_preview_bottom_bar_item for the cast below to hold.
   */
  public static MediaPreviewBottomBarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPreviewBottomBarItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MediaPreviewBottomBarItemBinding)bind(component, view, R.layout.media_preview_bottom_bar_item);
  }
}
