/*
 * Exposes six views of the layout_record_camera layout as public final fields and supplies static
 * inflate and bind factories for that layout. A subclass locates the views and passes them into
 * the constructor in the declared field order. Every factory overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_record_camera. The
 * shorter overloads fill in the component with DataBindingUtil.getDefaultComponent().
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
import com.wu.media.ui.widget.record.ShootView;

public abstract class LayoutRecordCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final ImageView ivShootBack;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final ShootView shootView;

  @NonNull
  public final TextView tvMessage;

  /**
   * The subclass passes 0 for _localFieldCount and the views in the field order declared above.
   */
  public LayoutRecordCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFlash, ImageView imageSwitch, ImageView ivShootBack, RelativeLayout rlBottom,
      ShootView shootView, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFlash = imageFlash;
    this.imageSwitch = imageSwitch;
    this.ivShootBack = ivShootBack;
    this.rlBottom = rlBottom;
    this.shootView = shootView;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static LayoutRecordCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent() as the component. attachToRoot decides whether root
    // becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands both layout inflation and binding creation to the base class, with this layout id.
    return ViewDataBinding.<LayoutRecordCameraBinding>inflateInternal(inflater, R.layout.layout_record_camera, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecordCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated view unattached and without
    // layout params from a parent.
    return ViewDataBinding.<LayoutRecordCameraBinding>inflateInternal(inflater, R.layout.layout_record_camera, null, false, component);
  }

  public static LayoutRecordCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecordCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base class returns for this view and layout id.
    return (LayoutRecordCameraBinding)bind(component, view, R.layout.layout_record_camera);
  }
}
