/*
 * Fades pages by position: alpha is 1 at the centre, falls linearly to minAlpha at ±1, and stays
 * at minAlpha beyond that.
 */
package com.easy.component.component.bander.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 透明渐变PageTransformer
 ***/
public class AlphaPageTransformer extends BasePageTransformer {

    public float minAlpha = 0.5f;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void applyTransformation(View view, float position) {
        // Sets the same near-one horizontal scale as the default delegate.
        view.setScaleX(0.999f);
        if (position < -1) {
            view.setAlpha(minAlpha);
        } else if (position <= 1) {
            if (position < 0) {
                // At position -0.5 the result is 0.5 + 0.5 × 0.5 = 0.75; the positive branch
                // mirrors this.
                float factor = minAlpha + (1 - minAlpha) * (1 + position);
                view.setAlpha(factor);
            } else {
                float factor = minAlpha + (1 - minAlpha) * (1 - position);
                view.setAlpha(factor);
            }
        } else {
            view.setAlpha(minAlpha);
        }
    }
}
