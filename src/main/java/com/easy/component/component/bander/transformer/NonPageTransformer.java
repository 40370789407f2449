/*
 * Shared default transformer that sets scaleX to 0.999 for every page, whatever its position;
 * BasePageTransformer uses the NONE instance as its delegate.
 */
package com.easy.component.component.bander.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 默认PageTransformer，仅设置scaleX
 ***/
public class NonPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer NONE = new NonPageTransformer();

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        view.setScaleX(0.999f);
    }
}
