/*
 * Scales pages between 1 at the centre and minScale at ±1. The pivot sits at the page centre and
 * shifts toward the edge nearest the middle page as the page moves out. Pages beyond ±1 stay at
 * minScale, pivoted on that inner edge.
 */
package com.easy.component.component.bander.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * 缩放动画PageTransFormer
 ***/
public class ScaleInTransformer extends BasePageTransformer {

    public float minScale = 0.85f;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void applyTransformation(View pageView, float position) {
        int pageWidth = pageView.getWidth();
        // Integer division, so the default pivot is rounded down for odd sizes; each branch below
        // may move pivotX again.
        pageView.setPivotY(pageView.getHeight()/2);
        pageView.setPivotX(pageWidth/2);
        if (position < -1) {
            pageView.setScaleX(minScale);
            pageView.setScaleY(minScale);
            pageView.setPivotX(pageWidth);
        } else if (position <= 1) {
            if (position < 0) {//左划
                // At position -0.4 the scale is 0.6 × 0.15 + 0.85 = 0.94, and the pivot below
                // lands at 0.7 of the width.
                float scaleFactor = (1 + position) * (1 - minScale) + minScale;
                pageView.setScaleX(scaleFactor);
                pageView.setScaleY(scaleFactor);
                pageView.setPivotX(pageWidth * (position * -0.5f + 0.5f));
            } else {//右划
                // At position 0.4 the scale is also 0.94, and the pivot lands at 0.3 of the width.
                float scaleFactor = (1 - position) * (1 - minScale) + minScale;
                pageView.setScaleX(scaleFactor);
                pageView.setScaleY(scaleFactor);
                pageView.setPivotX(pageWidth * (0.5f * (1 - position)));
            }
        } else {
            pageView.setPivotX(0);
            pageView.setScaleX(minScale);
            pageView.setScaleY(minScale);
        }
    }
}
