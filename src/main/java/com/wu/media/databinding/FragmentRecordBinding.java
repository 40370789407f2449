/*
 * Exposes three views of the fragment_record layout as public final fields, and offers static
 * factories that either inflate that layout or bind a view that is already inflated. A subclass
 * looks up the views and passes them into the constructor. Each factory path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_record. The
 * overloads that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.wu.media.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wu.media.R;
import com.wu.media.ui.widget.record.FoucsView;
import com.wu.media.ui.widget.record.RecordCameraView;

public abstract class FragmentRecordBinding extends ViewDataBinding {
  @NonNull
  public final FoucsView fv;

  @NonNull
  public final GLSurfaceView gSf;

  @NonNull
  public final RecordCameraView rcControl;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The subclass passes
   * 0.
   */
  public FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FoucsView fv, GLSurfaceView gSf, RecordCameraView rcControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fv = fv;
    this.gSf = gSf;
    this.rcControl = rcControl;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so no layout params from a parent are
    // applied to the root view.
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, null, false, component);
  }

  public static FragmentRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base-class lookup for R.layout.fragment_record returning this binding
    // type.
    return (FragmentRecordBinding)bind(component, view, R.layout.fragment_record);
  }
}
