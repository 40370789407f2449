/*
 * Exposes eight views of the layout_record_custom_camera layout, including the root RelativeLayout
 * as parent, and offers static factories that inflate that layout or bind an existing view. A
 * subclass finds the views and passes them into the constructor. Each factory chain ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_record_custom_camera. The overloads without a component use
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
import com.wu.media.ui.widget.record.FoucsView;
import com.wu.media.ui.widget.record.ShootView;

public abstract class LayoutRecordCustomCameraBinding extends ViewDataBinding {
  @NonNull
  public final FoucsView fv;

  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final ImageView ivShootBack;

  /**
   * Holds the same view the subclass receives as its root, so it is the top of the inflated
   * hierarchy.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final ShootView shootView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Parameters are in field order. The subclass passes 0 for _localFieldCount.
   */
  public LayoutRecordCustomCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FoucsView fv, ImageView imageFlash, ImageView imageSwitch,
      ImageView ivShootBack, RelativeLayout parent, RelativeLayout rlBottom, ShootView shootView,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fv = fv;
    this.imageFlash = imageFlash;
    this.imageSwitch = imageSwitch;
    this.ivShootBack = ivShootBack;
    this.parent = parent;
    this.rlBottom = rlBottom;
    this.shootView = shootView;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static LayoutRecordCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent() as the component. The root is used as the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates the layout and creates the binding in one call.
    return ViewDataBinding.<LayoutRecordCustomCameraBinding>inflateInternal(inflater, R.layout.layout_record_custom_camera, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecordCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent without attaching, as the next overload shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the view detached.
    return ViewDataBinding.<LayoutRecordCustomCameraBinding>inflateInternal(inflater, R.layout.layout_record_custom_camera, null, false, component);
  }

  public static LayoutRecordCustomCameraBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecordCustomCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base-class lookup for this layout id.
    return (LayoutRecordCustomCameraBinding)bind(component, view, R.layout.layout_record_custom_camera);
  }
}
