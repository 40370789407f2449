/*
 * Shows a full-width filter panel as a popup with five toggle chips and reset and confirm buttons.
 * The constructor stores the caller's current filter strings, inflates the layout and calls
 * initView, which wires every chip to onClick and paints them through updateFilterStyles. Each
 * chip click flips its filter between a fixed code and null and repaints. Confirm or reset passes
 * all five values to onConfirm and then calls dismiss, which restores the window alpha and calls
 * onDismiss. The context must be an Activity, because initView and dismiss cast it.
 */
package com.syderia.rec.modular.worklist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderia.rec.R;

/**
 * Owns the chip views and the five filter strings; the strings are the state that onClick changes
 * and updateFilterStyles reads, and a null or empty string means the chip is off.
 */
public class PopupWindowScreen extends PopupWindow implements View.OnClickListener {
    public Context context;
    public View contentView;
    public onClickItemLister listener;

    public TextView quickCharge;
    public TextView slowCharge;
    public TextView freeParking;
    public TextView restrictedParking;
    public TextView tollParking;
    public TextView reset;
    public TextView confirm;

    /**
     * Each holds either null or empty (off) or the fixed code that onClick assigns for that chip;
     * they start as whatever the caller passed in.
     */
    public String quickChargeFilter;
    public String slowChargeFilter;
    public String freeParkingFilter;
    public String restrictedParkingFilter;
    public String tollParkingFilter;

    /**
     * Fields must be set before initView runs, because initView ends with updateFilterStyles,
     * which reads all five filters to paint the chips.
     */
    public PopupWindowScreen(Context context, String quickChargeFilter, String slowChargeFilter, String freeParkingFilter, String restrictedParkingFilter, String tollParkingFilter, onClickItemLister listener) {
        super(context);
        this.context = context;
        this.quickChargeFilter = quickChargeFilter;
        this.slowChargeFilter = slowChargeFilter;
        this.freeParkingFilter = freeParkingFilter;
        this.restrictedParkingFilter = restrictedParkingFilter;
        this.tollParkingFilter = tollParkingFilter;

        // Inflated with a null parent, so the layout is attached only by setContentView in
        // initView.
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_screen,null);
        this.listener = listener;
        initView();
    }
    /**
     * Requires an Activity context, since setBackgroundAlpha casts it. Sets the popup to match
     * parent in both directions; showAsDropDown may later replace the height.
     */
    public final void initView() {
        setContentView(contentView);
        // 设置PopupWindow的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow可获得焦点
        setFocusable(true);
        // 设置PopupWindow的背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //窗口背景透明度 0.0-1.0
        setBackgroundAlpha((Activity)context,1f);

        // The close button reports onDismiss to the listener and then closes the popup without
        // sending any filter values.
        contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss();
                dismiss();
            }
        });

        quickCharge = contentView.findViewById(R.id.tv_quick_charge);
        slowCharge = contentView.findViewById(R.id.tv_slow_charge);
        freeParking = contentView.findViewById(R.id.tv_free_parking);
        restrictedParking = contentView.findViewById(R.id.tv_restricted_parking);
        tollParking = contentView.findViewById(R.id.tv_toll_parking);
        reset = contentView.findViewById(R.id.btn_reset);
        confirm = contentView.findViewById(R.id.btn_confirm);

        // All seven views route to this class's onClick, which tells them apart by view id.
        quickCharge.setOnClickListener(this);
        slowCharge.setOnClickListener(this);
        freeParking.setOnClickListener(this);
        restrictedParking.setOnClickListener(this);
        tollParking.setOnClickListener(this);
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // 根据已有筛选项更新UI
        updateFilterStyles();
    }

    /**
     * 设置窗口背景透明度 0.0-1.0
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Writes the alpha into the activity window's attributes and toggles the dim flag; the new
        // alpha takes effect only when setAttributes runs at the end. For example 0.5f sets alpha
        // 0.5 and adds FLAG_DIM_BEHIND, while 1f clears it.
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        // Only an exact 1 clears the dim; any other value, even 0.99f, keeps it.
        if (bgAlpha == 1) {
            activity.getWindow()
                    .clearFlags(WindowManager.LayoutParams
                            .FLAG_DIM_BEHIND);
        } else {
            activity.getWindow()
                    .addFlags(WindowManager.LayoutParams
                            .FLAG_DIM_BEHIND);
        }

        activity.getWindow()
                .setAttributes(lp);
    }
    /**
     * 显示popupWindow
     */
    public void showDropDown(View parent) {
        // Goes through the overridden showAsDropDown below, so the height adjustment applies.
        showAsDropDown(parent);
    }

    /**
     * 隐藏popupWindow
     */
    @Override
    public void dismiss() {
        // Resets the activity window to full opacity before closing so the screen behind is not
        // left dimmed.
        setBackgroundAlpha((Activity) context,1f);
        super.dismiss();
        // Skips the callback when the popup was built with a null listener.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    // 根据当前筛选项更新UI样式
    public final void updateFilterStyles() {
        // Each chip has two looks: shape_screen with dark text when its filter is null or empty,
        // shape_screen_pre with white text otherwise. Called after every filter change so the
        // chips match the fields.
        if (TextUtils.isEmpty(quickChargeFilter) || quickChargeFilter.equals("")) {
            quickCharge.setBackgroundResource(R.drawable.shape_screen);
            quickCharge.setTextColor(Color.parseColor("#ff686868"));
        } else {
            quickCharge.setBackgroundResource(R.drawable.shape_screen_pre);
            quickCharge.setTextColor(Color.parseColor("#ffffff"));
        }

        if (TextUtils.isEmpty(slowChargeFilter) || slowChargeFilter.equals("")) {
            slowCharge.setBackgroundResource(R.drawable.shape_screen);
            slowCharge.setTextColor(Color.parseColor("#ff686868"));
        } else {
            slowCharge.setBackgroundResource(R.drawable.shape_screen_pre);
            slowCharge.setTextColor(Color.parseColor("#ffffff"));
        }

        if (TextUtils.isEmpty(freeParkingFilter) || freeParkingFilter.equals("")) {
            freeParking.setBackgroundResource(R.drawable.shape_screen);
            freeParking.setTextColor(Color.parseColor("#ff686868"));
        } else {
            freeParking.setBackgroundResource(R.drawable.shape_screen_pre);
            freeParking.setTextColor(Color.parseColor("#ffffff"));
        }

        if (TextUtils.isEmpty(restrictedParkingFilter) || restrictedParkingFilter.equals("")) {
            restrictedParking.setBackgroundResource(R.drawable.shape_screen);
            restrictedParking.setTextColor(Color.parseColor("#ff686868"));
        } else {
            restrictedParking.setBackgroundResource(R.drawable.shape_screen_pre);
            restrictedParking.setTextColor(Color.parseColor("#ffffff"));
        }

        if (TextUtils.isEmpty(tollParkingFilter) || tollParkingFilter.equals("")) {
            tollParking.setBackgroundResource(R.drawable.shape_screen);
            tollParking.setTextColor(Color.parseColor("#ff686868"));
        } else {
            tollParking.setBackgroundResource(R.drawable.shape_screen_pre);
            tollParking.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onClick(View v) {
        // Chip clicks only change local state and repaint; nothing reaches the listener until
        // reset or confirm.
        switch (v.getId()) {
            case R.id.tv_quick_charge:
                // Toggle: an empty filter becomes "7" and a set one becomes null. For example,
                // opening with quickChargeFilter "7" and tapping once gives null, and the chip
                // switches to the unselected look. The other chips follow the same pattern with
                // their own codes.
                if (TextUtils.isEmpty(quickChargeFilter) || quickChargeFilter.equals("")) {
                    quickChargeFilter = "7";
                } else {
                    quickChargeFilter = null;
                }
                updateFilterStyles();
                break;

            case R.id.tv_slow_charge:
                if (TextUtils.isEmpty(slowChargeFilter) || slowChargeFilter.equals("")) {
                    slowChargeFilter = "8";
                } else {
                    slowChargeFilter = null;
                }
                updateFilterStyles();
                break;

            case R.id.tv_free_parking:
                if (TextUtils.isEmpty(freeParkingFilter) || freeParkingFilter.equals("")) {
                    freeParkingFilter = "9";
                } else {
                    freeParkingFilter = null;
                }
                updateFilterStyles();
                break;

            case R.id.tv_restricted_parking:
                if (TextUtils.isEmpty(restrictedParkingFilter) || restrictedParkingFilter.equals("")) {
                    restrictedParkingFilter = "10";
                } else {
                    restrictedParkingFilter = null;
                }
                updateFilterStyles();
                break;

            case R.id.tv_toll_parking:
                if (TextUtils.isEmpty(tollParkingFilter) || tollParkingFilter.equals("")) {
                    tollParkingFilter = "11";
                } else {
                    tollParkingFilter = null;
                }
                updateFilterStyles();
                break;

            // Reset clears every filter and reports the cleared set at once instead of waiting for
            // confirm.
            case R.id.btn_reset:
                // 重置所有筛选项
                quickChargeFilter = null;
                slowChargeFilter = null;
                freeParkingFilter = null;
                restrictedParkingFilter = null;
                tollParkingFilter = null;
                updateFilterStyles();

                // onConfirm runs before dismiss, so the listener receives the values before
                // dismiss triggers onDismiss.
                listener.onConfirm(quickChargeFilter, slowChargeFilter, freeParkingFilter,
                        restrictedParkingFilter, tollParkingFilter);
                dismiss();
                break;

            case R.id.btn_confirm:
                // Sends the current values, which may mix codes and nulls, then closes.
                listener.onConfirm(quickChargeFilter, slowChargeFilter, freeParkingFilter,
                        restrictedParkingFilter, tollParkingFilter);
                dismiss();
                break;
        }
    }

    /**
     * Callback for the host: onConfirm gets all five filter values, null or empty for those that
     * are off; onDismiss is called from dismiss and from the close button.
     */
    public interface onClickItemLister {
        void onConfirm(String quickCharge, String slowCharge, String freeParking,
                       String restrictedParking, String tollParking);
        void onDismiss();
    }


    @Override
    public void showAsDropDown(View anchor) {
        // 适配 Android 7.0+ 设置 PopupWindow 高
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Height is the space from the anchor's visible bottom edge to the bottom of the
            // display; with heightPixels 1920 and a bottom of 300, the popup is 1620 pixels tall.
            // Below API 24 the MATCH_PARENT height from initView is kept.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // 适配 Android 7.0+ 设置 PopupWindow 高
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Same height rule as the one-argument version; the offsets are passed through
            // unchanged and do not enter the height.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
