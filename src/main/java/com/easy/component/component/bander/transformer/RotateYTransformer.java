/*
 * Turns pages around their vertical axis by 35 degrees per unit of position, hinged at mid-height.
 * Pages to the left pivot on their right edge and pages to the right pivot on their left edge;
 * beyond ±1 the angle stays at ±maxAngle.
 */
package com.easy.component.component.bander.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 Y轴旋转PageTransformer
 ***/
public class RotateYTransformer extends BasePageTransformer {

    public float maxAngle = 35;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void applyTransformation(View view, float position) {
        // Integer division, so a height of 101 puts the pivot at 50.
        view.setPivotY(view.getHeight()/2);
        if (position < -1) {
            view.setRotationY(-1 * maxAngle);
            view.setPivotX(view.getWidth());
        } else if (position <= 1) {
            // At position -0.5 the page turns -17.5 degrees about the Y axis.
            view.setRotationY(maxAngle * position);
            if (position < 0) {
                view.setPivotX(view.getWidth() * (position * -0.5f + 0.5f));
                view.setPivotX(view.getWidth());
            } else {
                view.setPivotX(view.getWidth() * 0.5f * (1 - position));

                view.setPivotX(0);
            }
        } else {
            view.setRotationY(1 * maxAngle);
            view.setPivotX(0);
        }
    }
}
