// Stand-in for com.youth.banner (Banner library): ScaleInOutTransformer, pages shrink out towards the edge they
// leave by and grow in from the edge they enter by.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInOutTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setRotation(0f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setPivotY(view.getHeight() * 0.5f);
        float scale = position < 0 ? 1f + position : 1f - position;
        // Clamped to 0..1 here; Banner's version applies the raw value, which goes negative past
        // one page.
        scale = Math.max(0f, Math.min(1f, scale));
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
