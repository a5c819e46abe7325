/*
 * Adapts the image picker's loader interface to Glide; only thumbnail display loads anything,
 * while preview and cache clearing do nothing.
 */
package com.teldatra.alias3.base;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.teldatra.alias3.R;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Width and height are ignored, and the same gray image shows while loading and on
        // failure.
        Glide.with(activity).load(path).placeholder(R.mipmap.gray_ic).error(R.mipmap.gray_ic).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {

    }

    @Override
    public void clearMemoryCache() {

    }
}
