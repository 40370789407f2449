/*
 * A loading dialog with an optional message, built through its nested Builder. The Builder's
 * fields default to false and null, so unless they are set the dialog cannot be cancelled, back is
 * never routed to a listener and no message is shown. Setters only store values, which onCreate
 * applies on first show: it hides an empty message, installs a key listener that can hand the back
 * key to an OnBackPressedListener, and applies the cancelable flag. onStart sizes the window to
 * 80% of the display width each time the dialog starts.
 */
package com.easy.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easy.component.R;

public class EasyLoadingDialog extends Dialog {
    public EasyLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public TextView messageView;
    public CharSequence message;
    public boolean cancelable;
    public boolean backPressable;
    public OnBackPressedListener onBackPressedListener;

    // Stored and applied through setCancelable() once the dialog is created
    public void setCancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setBackPressable(boolean backPressable) {
        this.backPressable = backPressable;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_dialog_loading);
        messageView = findViewById(R.id.tv_loading_msg);
        // A null or empty message hides the text view, leaving only the rest of the layout.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
            messageView.setText("");
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        // Back is consumed only when back-press is enabled and a listener exists, which then runs
        // once per press, on key-up; otherwise it falls through to normal handling, where the
        // cancelable flag decides.
        setOnKeyListener(new OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true on the up event keeps Dialog's own back handling from running,
                // which would otherwise cancel the dialog whenever cancelable is true.
                if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && backPressable && onBackPressedListener != null) {
                    onBackPressedListener.onBackPressed();
                    return true;
                }
                return false;
            }
        });
        // With cancelable false, a back press that the key listener does not consume leaves the
        // dialog showing.
        setCancelable(cancelable);
    }

    @Override public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // For example, a 720-pixel-wide display gives a 576-pixel window, with the height wrapping
        // the content.
        int width = (int) (size.x * 0.8f);
        window.getAttributes().width = width;
        window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    /**
     * Receives the back key when back-press is enabled. EasyBaseActivity uses it to finish the
     * activity.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    public static class Builder {
        public Context context;
        public CharSequence message;
        public boolean cancelable;
        public boolean backPressable;
        public OnBackPressedListener onBackPressedListener;

        /**
         * Maps to the dialog's setCancelableFlag, not to Dialog.setCancelable, so nothing is
         * applied before onCreate.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBackPressable(boolean backPressable) {
            this.backPressable = backPressable;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setOnBackPressedListener( OnBackPressedListener onBackPressedListener) {
            this.onBackPressedListener = onBackPressedListener;
            return this;
        }

        public EasyLoadingDialog build() {
            EasyLoadingDialog dialog = new EasyLoadingDialog(context, R.style.loading_dialog);
            dialog.setCancelableFlag(cancelable);
            dialog.setBackPressable(backPressable);
            dialog.setMessage(message);
            dialog.setOnBackPressedListener(onBackPressedListener);
            return dialog;
        }
    }
}
