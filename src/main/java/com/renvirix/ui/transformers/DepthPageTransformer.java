/*
 * Gives ViewPager pages a depth effect: the page sliding left moves normally, while the page
 * entering from the right is held in place, fades in and grows from MIN_SCALE to full size.
 */
package com.renvirix.ui.transformers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull final View view, final float position) {
        final int pageWidth = view.getWidth();

        if (position < -1){
        view.setAlpha(0);
        } else if (position <= 0){
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);

        } else if (position <= 1){
        view.setAlpha(1 - position);
        view.setTranslationX(pageWidth * -position);
        // Example: at position 0.5 the page gets alpha 0.5, translation of minus half its width
        // and scale 0.75 + 0.25 × 0.5 = 0.875.
        final float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        } else {
        view.setAlpha(0);
    }
}
}
