/*
 * Typed holder for the views of one image-picker item: an add button inside its container, the
 * image content, and a close button inside its container. The constructor forwards the framework
 * arguments to ViewDataBinding and stores the five views as final @NonNull fields.
 */
package com.syderia.rec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAddImagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlClose;

  /**
   * The view parameters are assigned in the order the subclass reads slots 2, 5, 3, 1 and 4.
   */
  public ItemAddImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, ImageView ivClose, ImageView ivContent, RelativeLayout rlAdd,
      RelativeLayout rlClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.rlAdd = rlAdd;
    this.rlClose = rlClose;
  }
}
