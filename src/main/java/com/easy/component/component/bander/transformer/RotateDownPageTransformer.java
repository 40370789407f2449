/*
 * Tilts pages about their bottom edge by an angle proportional to position, up to maxAngle. The
 * pivot slides from the centre toward the edge nearest the middle page, and pages beyond ±1 hold
 * the full angle.
 */
package com.easy.component.component.bander.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 向下旋转PageTransFormer
 ***/
public class RotateDownPageTransformer extends BasePageTransformer {

    public float maxAngle = 15;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void applyTransformation(View view, float position) {
        if (position < -1) {
            view.setRotation(-1 * maxAngle);
            view.setPivotX(view.getWidth());
            view.setPivotY(view.getHeight());
        } else if (position <= 1) {
            if (position < 0) {
                // At position -0.5 the pivot is at 0.75 of the width and the rotation is -7.5
                // degrees.
                view.setPivotX(view.getWidth() * (position * -0.5f + 0.5f));
                view.setPivotY(view.getHeight());
                view.setRotation(maxAngle * position);
            } else {
                // At position 0.5 the pivot is at 0.25 of the width and the rotation is 7.5
                // degrees.
                view.setPivotX(view.getWidth() * 0.5f * (1 - position));
                view.setPivotY(view.getHeight());
                view.setRotation(maxAngle * position);
            }
        } else {
            view.setRotation(maxAngle);
            view.setPivotX(view.getWidth() * 0);
            view.setPivotY(view.getHeight());
        }

    }
}
