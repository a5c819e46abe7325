// Stand-in for lzy ImagePicker (com.lzy.imagepicker.ImagePicker): holds the app's image loader and the keys of the
// picker's result. The picker itself is ui.ImageGridActivity: started for a result, it lists the device's images and
// finishes with RESULT_CODE_ITEMS and an ArrayList<ImageItem> (the picked image) under EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
