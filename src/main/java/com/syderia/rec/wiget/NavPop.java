/*
 * Full-screen popup that offers navigation to one destination through three map apps, plus a
 * cancel button. The constructor stores the destination, inflates pop_nav and calls initViews.
 * initViews sets the window options, dims the host activity to alpha 0.5 and wires the handlers.
 * Each app button passes the stored coordinates and name to a GpsUtils method and then closes the
 * popup. Every close path goes through the overridden dismiss, which restores full opacity first.
 * The context must be an Activity, because it is cast to one for the dimming.
 */
package com.syderia.rec.wiget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syderia.rec.R;
import com.syderia.rec.utils.GpsUtils;

public class NavPop extends PopupWindow {

    public View contentView;
    public String destName;
    public Context context;
    public double destLatitude;// 目的地纬度
    public double destLongitude;// 目的地经度

    public NavPop(Context context, double destLatitude, double destLongitude, String destName) {
        super(context);
        this.context = context;
        this.destLatitude = destLatitude;
        this.destLongitude = destLongitude;
        this.destName = destName;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.pop_nav, null);
        // Dimming happens here at construction, not in showAt, so the host stays dimmed until
        // dismiss runs, even if the popup is never shown.
        initViews();

    }

    public final void initViews() {
        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹窗的width
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹窗的height
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹窗可获得焦点
        this.setFocusable(true);
        // 设置PopupWindow弹窗动画
        this.setAnimationStyle(R.style.myTranslate);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable background = new ColorDrawable(0xb0000000);
        // 设置PopupWindow弹窗的背景
        this.setBackgroundDrawable(background);

        // 设置背景为半透明
        setWindowAlpha((Activity) context, 0.5f);
        // 在内容区域上方抬起时关闭弹窗
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ll_contentView's top is relative to its own parent while y is relative to
                // contentView, so the comparison assumes that view sits directly in the
                // full-screen root. For example, with top 1200, a lift at y 400 closes the popup
                // and a lift at y 1500 does not.
                try {
                /*
                 * (1)获取 有效范围
				 */
                    int top = contentView.findViewById(R.id.ll_contentView).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < top) {// 在外部
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning true consumes the ACTION_DOWN as well; without that, the later
                // ACTION_UP would not reach this listener.
                return true;
            }
        });
//===============初始化界面===============================

        LinearLayout btnGaoDe = (LinearLayout) contentView
                .findViewById(R.id.btn_gaodei);
        LinearLayout btnBaiDu = (LinearLayout) contentView
                .findViewById(R.id.btn_baidu);
        LinearLayout btnTengXun = (LinearLayout) contentView
                .findViewById(R.id.btn_tengxun);
        LinearLayout btnCancel = (LinearLayout) contentView
                .findViewById(R.id.btn_cancel);

        btnGaoDe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GpsUtils.openAmapNavigation(context, destLatitude, destLongitude, destName);
                } catch (Exception e) {
                }
                // dismiss sits outside the try, so the popup closes even when the GpsUtils call
                // throws; the exception is dropped.
                dismiss();
            }

        });

        btnBaiDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GpsUtils.openBaiduNavigation(context, destLatitude, destLongitude, destName);
                } catch (Exception e) {
                }
                dismiss();

            }

        });

        btnTengXun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GpsUtils.openQqMapNavigation(context, destLatitude, destLongitude, destName);
                } catch (Exception e) {
                }
                dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置窗口透明度
     *
     * @param activity 所在界面
     * @param alpha    透明度
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // Only a value of exactly 1 clears the dim flag; any other value, such as 0.99, keeps
        // FLAG_DIM_BEHIND set.
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The modified params take effect only once they are written back here.
        activity.getWindow().setAttributes(params);
    }

    /**
     * @param parent 在哪个布局中显示
     */
    public void showAt(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Restores opacity before closing, so the outside tap, the app buttons and cancel all undo
        // the dimming set in initViews.
        setWindowAlpha((Activity) context, 1.0f);
        super.dismiss();

    }

    public interface ReslutOnClickLister {

    }
}
