/*
 * Shrinks pages as they move away from the center of a ViewPager.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面缩放效果，最小缩放到0.85
 */
public class GallyPageTransformer implements ViewPager.PageTransformer {

    private static final float min_scale = 0.85f;
    @Override
    public void transformPage(View page, float position) {
        // The scale is 1 minus the distance from center, with 0.85 as the floor: position 0.1
        // gives 0.9, and any distance beyond 0.15 gives 0.85. Every branch applies this scale to
        // both axes.
        float mScale = Math.max(min_scale, 1 - Math.abs(position));

        if (position < -1) {
            page.setScaleX(mScale);
            page.setScaleY(mScale);
        } else if (position < 0) {
            page.setScaleX(mScale);
            page.setScaleY(mScale);

        } else if (position >= 0 && position < 1) {
            page.setScaleX(mScale);
            page.setScaleY(mScale);

        }else if (position >= 1) {
            page.setScaleX(mScale);
            page.setScaleY(mScale);

        }
    }
}
