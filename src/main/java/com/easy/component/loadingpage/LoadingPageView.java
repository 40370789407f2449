/*
 * Hosts three inflated state pages (loading, error, no data) inside one vertical container and
 * switches among them, while the activity that owns it shows or dismisses its own loading
 * indicator. Each show method makes the container visible, sets its children's visibility, and
 * calls the activity; hide collapses the container. The context must be an EasyBaseActivity
 * because every state change delegates to it.
 */
package com.easy.component.loadingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.easy.component.R;
import com.easy.component.ibase.EasyBaseActivity;

public class LoadingPageView extends LinearLayout {

    public View loadingView;
    public View errorView;
    public View noDataView;


    public EasyBaseActivity activity;

    public final void initView(Context context) {
        // Throws ClassCastException if the view is inflated with any other context, such as an
        // application context or a wrapped theme context.
        activity = (EasyBaseActivity) context;
        // Inflating with a null parent drops each page root's layout_ attributes, so the pages
        // take this LinearLayout's default child params once added.
        loadingView = LayoutInflater.from(context).inflate(R.layout.easy_loading_page, null);
        errorView = LayoutInflater.from(context).inflate(R.layout.easy_loading_error_page, null);
        noDataView = LayoutInflater.from(context).inflate(R.layout.easy_loading_no_data_page, null);

        // Children are added in loading, error, no-data order, so with more than one visible they
        // would stack vertically.
        addView(loadingView);
        addView(errorView);
        addView(noDataView);

        //在显示前让自身View ==VISIBLE
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        noDataView.setVisibility(GONE);
    }

    public LoadingPageView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void showLoading() {
        // The loading indicator itself comes from the activity; only the error and no-data pages
        // are cleared here.
        activity.showLoadingBackPressable();
        setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        noDataView.setVisibility(GONE);
    }

    public void showNoData() {
        setVisibility(VISIBLE);
        activity.dismissLoading();
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        noDataView.setVisibility(VISIBLE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        activity.dismissLoading();
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        noDataView.setVisibility(GONE);
    }

    public void hide() {

        setVisibility(GONE);
        activity.dismissLoading();
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        noDataView.setVisibility(GONE);
    }

    /**
     * Both the error and the no-data page forward taps to the same listener, and a second call
     * replaces both click handlers.
     */
    public void setOnRetryListener(final RetryOnClickListener listener) {
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRetry(view);
            }
        });
        noDataView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRetry(view);
            }
        });
    }

    public interface RetryOnClickListener {
        void onRetry(View view);
    }
}
