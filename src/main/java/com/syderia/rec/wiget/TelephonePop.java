/*
 * Full-screen popup for reaching customer service by phone, with two dial buttons and a cancel
 * button. Construction inflates pop_official_customer_service and runs initViews, which sets the
 * window options, dims the host activity to alpha 0.5 and wires the handlers. Each dial button
 * opens the system dialer with a fixed tel: URI. Every close path runs the overridden dismiss,
 * which restores full opacity. The context must be an Activity, since it is cast to one for the
 * dimming.
 */
package com.syderia.rec.wiget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syderia.rec.R;

public class TelephonePop extends PopupWindow {
    public View contentView;
    public Context context;

    public TelephonePop(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.pop_official_customer_service, null);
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

                try {
                /*
                 * (1)获取 有效范围
				 */
                    int top = contentView.findViewById(R.id.ll_contentView).getTop();
                    // Closes only when the finger lifts above ll_contentView's top, with y in
                    // contentView coordinates: with top 900, a lift at y 300 dismisses and one at
                    // y 1000 is ignored. A failed lookup is printed, and the touch is still
                    // consumed.
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < top) {// 在外部
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Consuming every touch, including ACTION_DOWN, is what lets the matching
                // ACTION_UP arrive here.
                return true;
            }
        });
//===============初始化界面===============================

        LinearLayout btnMobile = contentView.findViewById(R.id.btn_mobile);
        LinearLayout btnTelephone = contentView.findViewById(R.id.btn_telephone);
        LinearLayout btnCancel = contentView.findViewById(R.id.btn_cancel);

        btnMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:00000000000");
                    intent.setData(data);
                    context.startActivity(intent);
                    // dismiss runs only if startActivity succeeds; if no app handles the intent,
                    // the exception is dropped and the popup stays open.
                    dismiss();
                } catch (Exception e) {
                }
            }

        });

        btnTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:0000-00000000");
                    intent.setData(data);
                    context.startActivity(intent);
                    // Same as the mobile button: a failed start leaves the popup showing.
                    dismiss();
                } catch (Exception e) {
                }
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
        // Compares against exactly 1, so only full opacity removes FLAG_DIM_BEHIND.
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Undoes the 0.5 alpha set during construction before the window closes.
        setWindowAlpha((Activity) context, 1.0f);
        super.dismiss();
    }

    /**
     * @param parent 在哪个布局中显示
     */
    public void showAt(View parent) {
        // Anchors the popup at the bottom of the window holding parent; at MATCH_PARENT size it
        // covers the whole screen.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface ReslutOnClickLister {

    }
}
