/*
 * Adds nothing to Banner; its three constructors forward unchanged. The two-argument constructor
 * is the one that layout inflation calls.
 */
package com.teldatra.alias3.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The home tab's banner (fragment_home's banner): com.youth.banner's Banner as the layout inflates it.
 */
public class LocalBanner extends Banner {

    public LocalBanner(Context context) {
        super(context);
    }

    public LocalBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
