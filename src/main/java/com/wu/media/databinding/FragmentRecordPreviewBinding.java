/*
 * Holds six views of the fragment_record_preview layout plus one bindable click listener, and
 * provides static factories that inflate that layout or bind an existing view. A subclass finds
 * the views, passes them into the constructor and implements setOnClick. setOnClick is the path
 * that updates mOnClick and triggers a rebind, while getOnClick only reads the field. Each factory
 * leads into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_record_preview.
 */
package com.wu.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.wu.media.R;
import com.wu.media.ui.widget.record.TypeButton;

public abstract class FragmentRecordPreviewBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivPre;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView playControlIv;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TypeButton tbCancel;

  @NonNull
  public final TypeButton tbOk;

  /**
   * Read by getOnClick and by the subclass when it applies click listeners. Assigning this field
   * directly skips the rebind that setOnClick schedules.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  public FragmentRecordPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivPre, ImageView ivVideo, ImageView playControlIv, RelativeLayout rlVideo,
      TypeButton tbCancel, TypeButton tbOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPre = ivPre;
    this.ivVideo = ivVideo;
    this.playControlIv = playControlIv;
    this.rlVideo = rlVideo;
    this.tbCancel = tbCancel;
    this.tbOk = tbOk;
  }

  @NonNull
  public static FragmentRecordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component for the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordPreviewBinding>inflateInternal(inflater, R.layout.fragment_record_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view is returned detached.
    return ViewDataBinding.<FragmentRecordPreviewBinding>inflateInternal(inflater, R.layout.fragment_record_preview, null, false, component);
  }

  public static FragmentRecordPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base-class lookup for this layout id.
    return (FragmentRecordPreviewBinding)bind(component, view, R.layout.fragment_record_preview);
  }

  /**
   * Implementations store the listener and schedule a rebind. Null is accepted.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }
}
