/*
 * Modal dialog that shows the privacy agreement text with links and lets the user confirm or
 * cancel. The Builder sets the context and listener and creates the dialog with the loading_dialog
 * style. onCreate inflates dialog_user_agreement, hooks both buttons to onClick and fills the text
 * through PrivacyUtils; onStart then sizes the window. Confirming calls the listener and then
 * UserInfoService.markPrivacyShown, while cancelling only calls the listener; both close the
 * dialog.
 */
package com.syderia.rec.wiget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syderia.rec.R;
import com.syderia.rec.utils.PrivacyUtils;
import com.syderia.rec.utils.UserInfoService;

/**
 * 隐私提示协议
 */
public class UserAgreementDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView contentText;
    public TextView cancelButton;
    public LinearLayout confirmButton;

    public CompleteItemClickListener clickListener;

    public void setClickListener(CompleteItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public UserAgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // clickListener is called without a null check, so it must be set before either button can
        // be clicked; in both cases the listener runs before dismiss.
        switch (v.getId()) {
            case R.id.btn_cancel:
                clickListener.onCancel();
                dismiss();
                break;
            case R.id.btn_confirm:
                clickListener.onConfirm();
                // Only the confirm path records through UserInfoService that the prompt was shown.
                UserInfoService.markPrivacyShown(context);
                dismiss();
                break;
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.dialog_user_agreement);

        contentText = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        String agreementTitle = context.getResources().getString(R.string.agreement_click_msg);
        String privacyTitle = context.getResources().getString(R.string.agreement_click_msg2);
        String promptText = context.getResources().getString(R.string.agreement_pomp_msg);
        PrivacyUtils.setPrivacyLinks(context, contentText, agreementTitle, privacyTitle, promptText);

        // With cancelling off, the back key and outside touches do not close the dialog, so the
        // two buttons are the only exits.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Point size = new Point();

        Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
        display.getSize(size);

        // Width is 80% of the display width, truncated to an int; for example, 1080 px gives 864.
        // These writes go straight into the window's attribute object.
        dialogWindow.getAttributes().width = (int) (size.x * 0.8f);    //宽度设置为屏幕的0.8
        dialogWindow.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public interface CompleteItemClickListener {
        void onConfirm();
        void onCancel();
    }

    public static class Builder {
        public Context context;
        public CompleteItemClickListener listener;

        public UserAgreementDialog build() {
            UserAgreementDialog dialog = new UserAgreementDialog(context, R.style.loading_dialog);
            dialog.setClickListener(listener);
            return dialog;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setListener(CompleteItemClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
