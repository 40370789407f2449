/*
 * Shrinks pages as they leave the centre: scale is 1 at position 0, falls linearly to MIN_SCALE at
 * ±1, and stays there beyond.
 */
package com.easy.component.component.bander.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer{
    public final float MIN_SCALE;//最小缩放比例为90%

    public ScaleAlphaPageTransformer() {
        MIN_SCALE = 0.9f;
    }

    @Override
    public void transformPage(View page, float position) {
        if(position < -1 || position > 1){
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }else {
            // At position 0.5, factor = 0.5 × 0.1 = 0.05, so both scales become 0.95.
            float factor = Math.abs(position) *(1.0f-MIN_SCALE);
            page.setScaleX(1.0f - factor);
            page.setScaleY(1.0f - factor);
        }
    }
}
