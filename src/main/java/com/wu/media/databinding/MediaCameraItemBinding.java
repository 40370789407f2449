/*
 * Exposes the views of the media_camera_item layout as a typed binding that holds one TextView,
 * cameraText. Each inflate and bind factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.media_camera_item. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their component-taking twins.
 */
package com.wu.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wu.media.R;

public abstract class MediaCameraItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cameraText;

  /**
   * Stores the view found by the subclass; _localFieldCount is passed straight to ViewDataBinding
   * as the number of observed local fields.
   */
  public MediaCameraItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cameraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraText = cameraText;
  }

  @NonNull
  public static MediaCameraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component, so callers don't have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaCameraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaCameraItemBinding>inflateInternal(inflater, R.layout.media_camera_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so LayoutInflater leaves the view detached
   * and ignores the layout parameters of the XML root.
   */
  @NonNull
  public static MediaCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaCameraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MediaCameraItemBinding>inflateInternal(inflater, R.layout.media_camera_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast holds only for a view built from
   * media_camera_item.
   */
  public static MediaCameraItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaCameraItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MediaCameraItemBinding)bind(component, view, R.layout.media_camera_item);
  }
}
