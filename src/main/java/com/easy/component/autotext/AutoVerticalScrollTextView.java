/*
 * A TextSwitcher that shows one string of a list at a time, sliding the new line up from below
 * while the old one leaves upward, and reports taps with the list position of the shown string.
 * setAnimTime installs the view as its own factory and sets both animations, setTextList replaces
 * the list and restarts the count, and setTextStillTime creates the handler that drives the cycle.
 * The cycle advances each time message 0 reaches that handler and reschedules itself after the
 * still time; message 1 removes the pending message 0.
 */
package com.easy.component.autotext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;


import java.util.ArrayList;
import java.util.List;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public ArrayList<String> textList;
    public float textSize = 16;
    public Handler handler;
    public Context context;
    public int padding = 5;
    public int textColor = Color.BLACK;
    /**
     * Count of items shown so far, starting at -1 for "nothing shown yet"; it grows without bound
     * and is reduced modulo the list size wherever it is used.
     */
    public int index = -1;

    /**
     * 文字点击事件监听
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * 回调返回Item点击事件
         *
         * @param position
         */
        void onItemClick(int position);
    }

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<>();
    }

    /**
     * 文字滚动切换的回调
     *
     * @return
     */
    @SuppressLint("ResourceType")
    @Override
    public View makeView() {
        //设置显示的View
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps the modulo from dividing by zero. A tap before the first
                // switch (index -1) is ignored. Example: index 7 with 3 strings reports position
                // 1.
                if (onItemClickListener != null && textList.size() > 0 && index != -1) {
                    onItemClickListener.onItemClick(index % textList.size());
                }
            }
        });

        return textView;
    }

    /**
     * 设置执行动画的时间
     */
    public void setAnimTime(long aniTime) {
        // ViewSwitcher refuses a third child with an exception, so a repeated call fails here;
        // catching it lets setAnimTime run again just to replace the animations.
        try {
            /*
             * 设置显示动画的view
             */
            setFactory(this);
        } catch (Exception e) {
            ;
        }

        /*
         * 向上滚动的动画
         */
        // 1、建立第一步动画：新的文本向上滑动进入。
        TranslateAnimation tIn = new TranslateAnimation(0.0f, 0.0f, aniTime, 0.0f); //建立动画显示由下到上，这里是需要显示的view动画。
        // aniTime is used as both the slide distance in pixels and the duration in milliseconds:
        // 300 makes the new text start 300 px below and arrive in 300 ms.
        tIn.setDuration(aniTime);
        tIn.setInterpolator(new AccelerateInterpolator()); //动画插入

        /*
         *  2.建立第二步动画：旧文本向上移出
         */
        TranslateAnimation tOut = new TranslateAnimation(0.0f, 0.0f, 0.0f, -aniTime);
        // The outgoing text moves from its place to aniTime pixels above, in step with the
        // incoming one.
        tOut.setDuration(aniTime);
        tOut.setInterpolator(new AccelerateInterpolator());
        setInAnimation(tIn);
        setOutAnimation(tOut);

    }

    /**
     * 设置点击事件监听
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * 创建消息列表的数据
     *
     * @param textList 文字列表
     */
    public void setTextList(List<String> textList) {
        // The strings are copied into this view's own list, so later changes to the caller's list
        // do not affect it; resetting index makes the next tick show item 0.
        this.textList.clear();
        this.textList.addAll(textList);
        index = -1;
    }

    /**
     * 开启动画，并设置文字停留的时间
     *
     * @param time
     */
    public void setTextStillTime(final long time) {
        // Clears pending ticks of the previous handler so two cycles never run side by side after
        // a second call.
        if (handler != null) {
            //清除之前的动画
            handler.removeMessages(0);
        }
        // The no-argument Handler binds to the calling thread's looper, so this must be called on
        // a thread with one, normally the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 开始执行动画
                    case 0: {
                        if (textList.size() > 0) {
                            //textList中有数据才会执行。
                            index++;
                            // index is incremented before use, so the first tick moves from -1 to
                            // 0 and shows the first string.
                            setText(textList.get(index % textList.size()));
                        }
                        // 延迟后再次发送这个消息，切换到下一条
                        handler.sendEmptyMessageDelayed(0, time);
                    }
                    break;
                    // 停止动画
                    case 1:
                        // Stops the cycle by removing the pending tick; the next message 0
                        // restarts it.
                        handler.removeMessages(0);
                        break;
                    default:
                        break;
                }
            }
        };
    }
}
