/*
 * Mirror of the downward rotation: pages pivot on their top edge and the angle is negated. A page
 * to the left tilts by +maxAngle, and a page to the right tilts by -maxAngle.
 */
package com.easy.component.component.bander.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 向上旋转pageTransFormer
 ***/
public class RotateUpPageTransformer extends BasePageTransformer {

    public float maxAngle = 15;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void applyTransformation(View view, float position) {
        if (position < -1) {
            view.setRotation(maxAngle);
            view.setPivotX(view.getWidth());
            view.setPivotY(0);
        } else if (position <= 1) {
            if (position < 0) {
                // At position -0.5 the pivot is at 0.75 of the width and the rotation is +7.5
                // degrees.
                view.setPivotX(view.getWidth() * (position * -0.5f + 0.5f));
                view.setPivotY(0);
                view.setRotation(-maxAngle * position);
            } else {
                // At position 0.5 the pivot is at 0.25 of the width and the rotation is -7.5
                // degrees.
                view.setPivotX(view.getWidth() * 0.5f * (1 - position));
                view.setPivotY(0);
                view.setRotation(-maxAngle * position);
            }
        } else {
            view.setRotation(-maxAngle);
            view.setPivotX(0);
            view.setPivotY(0);
        }
    }
}
