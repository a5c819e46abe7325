/*
 * Plugs Glide into the banner library's page loading.
 */
package com.teldatra.alias3.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner picture (its URL) into the banner's page with Glide.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf turns any path object into text; a null path becomes the text null.
        Glide.with(context).load(String.valueOf(path)).into(imageView);
    }
}
