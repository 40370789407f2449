/*
 * Typed holder for the views of the evaluate screen: the comment editor, two text counters, the
 * image picker, the content container and the submit button. The constructor passes its first
 * three arguments to ViewDataBinding and keeps the six views as final fields, which are annotated
 * @NonNull.
 */
package com.syderia.rec.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syderia.rec.wiget.pic.AddImagesView;

public abstract class ActivityEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final AddImagesView addImages;

  @NonNull
  public final LinearLayout btnSubmit;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout flContentView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSurplus;

  /**
   * The view arguments arrive in the order the subclass pulls them from its bindings array, so
   * argument order must match that mapping.
   */
  public ActivityEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddImagesView addImages, LinearLayout btnSubmit, EditText etComment,
      LinearLayout flContentView, TextView tvCount, TextView tvSurplus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImages = addImages;
    this.btnSubmit = btnSubmit;
    this.etComment = etComment;
    this.flContentView = flContentView;
    this.tvCount = tvCount;
    this.tvSurplus = tvSurplus;
  }
}
