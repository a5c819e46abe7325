/*
 * load and loadAvatar differ only in their placeholder picture. loadImage and displayImage pass
 * straight to load, so they share its null checks.
 */
package com.teldatra.alias3.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldatra.alias3.R;

/**
 * Loads pictures (server URLs or local files) into image views with Glide, showing a grey
 * placeholder until and unless the picture arrives. Nothing is done without a context or view.
 */
public class ImageLoader2 {

    public static void load(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // The same grey picture serves as both placeholder and error image. RESULT caches the
        // decoded, resized picture on disk rather than the raw download.
        Glide.with(context).load(url).placeholder(R.mipmap.gray_ic).error(R.mipmap.gray_ic)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
    }

    /**
     * Avatars get the round placeholder.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(R.mipmap.round_gray_ic).error(R.mipmap.round_gray_ic)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void displayImage(Activity activity, String path, ImageView imageView) {
        // An Activity is a Context, so displayImage simply reuses load.
        load(activity, path, imageView);
    }
}
