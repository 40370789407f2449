/*
 * Shows a toast with a custom view inflated from easy_toast, putting the text into its
 * tv_easy_toast view. The short, long and string-resource variants all go through show with the
 * matching duration.
 */
package com.easy.component.component.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.component.R;

public class EasyToast {

  public static void showLong(Context context, String text) {
    show(context, text, Toast.LENGTH_LONG);
  }

  public static void showShortResource(Context context, int resId) {
    show(context, context.getString(resId), Toast.LENGTH_SHORT);
  }

  public static void showShort(Context context, String text) {
    show(context, text, Toast.LENGTH_SHORT);
  }

  public static void show(Context context, CharSequence text, int duration) {
    // Inflated without a parent because the toast owns the view. Each call builds a new view and a
    // new Toast.
    View layout = LayoutInflater.from(context).inflate(R.layout.easy_toast, null);
    TextView tv = layout.findViewById(R.id.tv_easy_toast);
    tv.setText(text);
    Toast toast = new Toast(context);
    toast.setDuration(duration);
    toast.setView(layout);
    toast.show();
  }

}
