/*
 * Base for the rotating, scaling and fading transformers. transformPage runs the delegate first
 * and then the subclass's applyTransformation, so the subclass wins wherever both set the same
 * property.
 */
package com.easy.component.component.bander.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 页面切换效果 基类
 ***/
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    /**
     * Defaults to the shared transformer that only sets scaleX; setting it to null skips the
     * delegate step.
     */
    public ViewPager.PageTransformer delegate = NonPageTransformer.NONE;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        if (delegate != null) {
            delegate.transformPage(view, position);
        }
        applyTransformation(view, position);
    }

    public abstract void applyTransformation(View view, float position);
}
