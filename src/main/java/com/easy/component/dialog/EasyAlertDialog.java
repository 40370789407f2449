/*
 * A modal alert dialog with an optional title, a message and up to two buttons, built through its
 * nested Builder, which passes its fields to the dialog's setters. The setters only store values.
 * onCreate, which Dialog runs when the dialog is first shown, copies them into the views and
 * decides which parts appear, and onStart sizes the window each time the dialog starts. A button
 * is shown only when its listener is non-null, and a click runs that listener and then dismisses
 * the dialog. Neither back nor an outside touch can cancel it.
 */
package com.easy.component.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easy.component.R;

public class EasyAlertDialog extends Dialog {

  public EasyAlertDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  public TextView titleView;
  public TextView messageView;
  public TextView leftTextView;
  public TextView rightTextView;
  public CharSequence title;
  public CharSequence message;
  public CharSequence leftText;
  public CharSequence rightText;
  public android.view.View.OnClickListener leftListener;
  public android.view.View.OnClickListener rightListener;
  public LinearLayout leftButton;
  public LinearLayout rightButton;

  public void setLeftText(CharSequence leftText) {
    this.leftText = leftText;
  }

  public void setMessage(CharSequence message) {
    this.message = message;
  }

  public void setRightText(CharSequence rightText) {
    this.rightText = rightText;
  }

  @SuppressLint("WrongViewCast") @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.easy_dialog_alert);
    titleView = findViewById(R.id.tv_title);
    messageView = findViewById(R.id.tv_msg);
    leftTextView = findViewById(R.id.tv_left);
    rightTextView = findViewById(R.id.tv_rigth);
    leftButton = findViewById(R.id.btn_left);
    rightButton =findViewById(R.id.btn_rigth);
    // A null or empty title hides the title view entirely. An empty message keeps its view in
    // place with no text.
    if (TextUtils.isEmpty(title)) {
      titleView.setVisibility(View.GONE);
      titleView.setText("");
    } else {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(title);
    }
    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
    } else {
      messageView.setText("");
    }
    if (leftListener == null) {
      leftButton.setVisibility(View.GONE);
    } else {
      leftButton.setVisibility(View.VISIBLE);
      // With no custom text the button keeps the label the layout gives it; showTitledAlert, for
      // example, passes null ok text.
      if (!TextUtils.isEmpty(leftText)) {
        leftTextView.setText(leftText);
      }
      // The caller's listener runs first and the dialog dismisses itself afterwards, so the
      // listener can still use the dialog. It is read at click time rather than here, so a
      // listener replaced after creation still receives the click.
      leftButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          leftListener.onClick(v);
          EasyAlertDialog.this.dismiss();
        }
      });
    }
    // The same rules apply to the right button, which carries the cancel action in
    // EasyBaseActivity's alert helpers.
    if (rightListener == null) {
      rightButton.setVisibility(View.GONE);
    } else {
      rightButton.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(rightText)) {
        rightTextView.setText(rightText);
      }
      rightButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          rightListener.onClick(v);
          EasyAlertDialog.this.dismiss();
        }
      });
    }
    // With cancelable false, back presses and outside touches are both ignored for the dialog's
    // whole life.
    setCancelable(false);
  }

  @Override public void onStart() {
    super.onStart();
    Window window = getWindow();
    WindowManager windowManager = window.getWindowManager();
    Display display = windowManager.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // Takes 80% of the display width, truncated: a 1080-pixel display gives 864. Because this runs
    // on each start, a new display width is picked up the next time the dialog starts.
    int width = (int) (size.x * 0.8f);
    window.getAttributes().width = width;
    window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setGravity(Gravity.CENTER);
  }

  public void setLeftOnClickListener(android.view.View.OnClickListener left) {
    this.leftListener = left;
  }

  public void setRigthOnClickListener(android.view.View.OnClickListener right) {
    this.rightListener =right;
  }

  /**
   * Overrides Dialog.setTitle to store the text for the custom title view instead of setting the
   * window title.
   */
  @Override
  public void setTitle(CharSequence title) {
    this.title = title;
  }

  /**
   * All fields start null, so build() with no listeners set yields a dialog with neither button
   * shown.
   */
  public static class Builder {
    public Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence leftText;
    public CharSequence rightText;
    public android.view.View.OnClickListener leftListener;
    public android.view.View.OnClickListener rightListener;

    public EasyAlertDialog build() {
      // Uses the same loading_dialog theme as EasyLoadingDialog.
      EasyAlertDialog dialog = new EasyAlertDialog(context, R.style.loading_dialog);
      dialog.setTitle(title);
      dialog.setMessage(message);
      dialog.setLeftText(leftText);
      dialog.setRightText(rightText);
      dialog.setLeftOnClickListener(leftListener);
      dialog.setRigthOnClickListener(rightListener);
      return dialog;
    }

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public Builder setLeftListener(android.view.View.OnClickListener leftListener) {
      this.leftListener = leftListener;
      return this;
    }

    public Builder setLeftText(CharSequence leftText) {
      this.leftText = leftText;
      return this;
    }

    public Builder setMessage(CharSequence message) {
      this.message = message;
      return this;
    }

    public Builder setRightListener(android.view.View.OnClickListener rightListener) {
      this.rightListener = rightListener;
      return this;
    }

    public Builder setRightText(CharSequence rightText) {
      this.rightText = rightText;
      return this;
    }

    public Builder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }
  }
}
