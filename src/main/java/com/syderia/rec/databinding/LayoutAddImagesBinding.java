/*
 * Typed holder whose only view is the RecyclerView of the add-images layout, passed up to
 * ViewDataBinding.
 */
package com.syderia.rec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutAddImagesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public LayoutAddImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
