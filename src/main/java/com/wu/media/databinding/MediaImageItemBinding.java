/*
 * Typed handle on the views of the media_image_item layout: three ImageViews (checkImage, ivQr,
 * mediaImage), the TextView textViewSize and the RelativeLayout videoInfo. The constructor only
 * stores the views the subclass found. The static inflate and bind factories all end in
 * ViewDataBinding with R.layout.media_image_item. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.wu.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wu.media.R;

public abstract class MediaImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final RelativeLayout videoInfo;

  /**
   * Argument order must match the subclass call, which passes views by their mapBindings slot:
   * checkImage 2, ivQr 3, mediaImage 1, textViewSize 5, videoInfo 4. Swapping two ImageViews would
   * still compile but would wire the wrong view.
   */
  public MediaImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkImage, ImageView ivQr, ImageView mediaImage, TextView textViewSize,
      RelativeLayout videoInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.ivQr = ivQr;
    this.mediaImage = mediaImage;
    this.textViewSize = textViewSize;
    this.videoInfo = videoInfo;
  }

  @NonNull
  public static MediaImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component, so callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.media_image_item into root, attaching it only when
   * attachToRoot is true, and returns the binding for that layout.
   */
  @NonNull
  @Deprecated
  public static MediaImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaImageItemBinding>inflateInternal(inflater, R.layout.media_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static MediaImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent with attachToRoot false, so the view stays detached and the layout
   * parameters of the XML root are ignored.
   */
  @NonNull
  @Deprecated
  public static MediaImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MediaImageItemBinding>inflateInternal(inflater, R.layout.media_image_item, null, false, component);
  }

  public static MediaImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from media_image_item.
   */
  @Deprecated
  public static MediaImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MediaImageItemBinding)bind(component, view, R.layout.media_image_item);
  }
}
