/*
 * Returns a new TranslateAnimation on each call, with a fixed duration and an even speed.
 */
package com.teldatra.alias3.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The danmaku slide: moves a view horizontally from fromX to toX (pixels) at an even speed.
 */
public class AnimationFactory {

    /**
     * Every slide takes 8 s whatever its length, so a 1080 px slide moves at 135 px per second.
     */
    private static final long DURATION = 8000;

    public static Animation createSlideAnimation(Context context, int fromX, int toX) {
        // The Y deltas are both zero, so the view only moves sideways from where it sits.
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setDuration(DURATION);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
