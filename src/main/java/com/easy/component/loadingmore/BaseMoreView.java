/*
 * Shows a list footer in one of three states: a spinner with loading text, a pull-up hint, or a
 * no-more message. Each constructor inflates the layout and finds the progress bar and label, so
 * the show methods need that step to have run first.
 */
package com.easy.component.loadingmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easy.component.R;

public class BaseMoreView extends RelativeLayout implements MoreView{

    public ProgressBar progressBar;
    public TextView loadMoreText;

    public BaseMoreView(Context context) {
        super(context);
        initView(context);
    }

    public BaseMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /*获取view*/
    @Override
    public View getFooterView() {
        // Returns itself, since the inflated layout is attached as children of this
        // RelativeLayout; an adapter can place it as a footer row.
        return this;
    }

    /**
     * 上拉加载
     */
    @Override
    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        loadMoreText.setText(R.string.easy_more_p2refresh_doing_end_refresh);
    }

    /**
     * 上拉
     */
    @Override
    public void showPullUpHint() {
        progressBar.setVisibility(GONE);
        loadMoreText.setText(R.string.easy_more_pull_to_refresh_pull_up_label);
    }

    /*没有更多了*/
    @Override
    public void showNoMore() {
        progressBar.setVisibility(GONE);
        loadMoreText.setText(R.string.easy_more_loading_view_no_more);
    }

    public final void initView(Context context) {
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below only find them after this call.
        RelativeLayout.inflate(context, R.layout.easy_more_refresh_load_more, this);
        progressBar = findViewById(R.id.pull_to_refresh_progress);
        loadMoreText = findViewById(R.id.load_more);
    }
}
