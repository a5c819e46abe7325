/*
 * Pops up a sku's animated image, its name and a randomly chosen line from skuDescribe, then
 * closes itself about two seconds after its content is set up. Glide loads the gif into skuImage,
 * and when the image is ready shakeSkuImage starts an endless back-and-forth animation. A one-shot
 * Timer fires off the main thread, so the dismiss is posted back through runOnUiThread. For that
 * reason the context has to be an Activity.
 */
package com.teldatra.alias3.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.teldatra.alias3.R;
import com.teldatra.api.bean.SkuRoomEntity;

import java.util.Timer;
import java.util.TimerTask;

public class SkuPicDialog extends Dialog {

    private Context context;
    private SkuRoomEntity sku;
    private ImageView skuImage;
    private TextView nameView, descView;

    /**
     * sku is kept until onCreate, where initContent reads its gif url and doll name.
     */
    public SkuPicDialog(@NonNull Context context, int themeResId, SkuRoomEntity sku) {
        super(context, themeResId);
        this.context = context;
        this.sku = sku;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sku_pic);
        setCanceledOnTouchOutside(false);
        initContent();
    }

    private void initContent() {
        skuImage = findViewById(R.id.skuImg);
        nameView = findViewById(R.id.skuName);
        descView = findViewById(R.id.description);
        // start shaking the image once it has been loaded
        Glide.with(context).load(sku.getGif().getUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(new GlideDrawableImageViewTarget(skuImage) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                // The superclass call places the drawable in skuImage, and starts it if it is
                // animated, before the shake is applied.
                super.onResourceReady(resource, animation);
                shakeSkuImage();
            }
        });

        nameView.setText(sku.getDoll_name());

        String[] describes = context.getResources().getStringArray(R.array.skuDescribe);
        // Math.random() lies in [0, 1), so the index runs from 0 to length-1; with 4 entries, 0.9
        // gives 3.6, truncated to 3. The array needs at least one entry.
        descView.setText(describes[(int) (Math.random() * describes.length)]);


        // A new Timer is made on each initContent call, which is once per onCreate.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel(); // its one task runs: the thread ends with it
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isShowing skips the dismiss if the dialog was already closed some other
                        // way within the two seconds.
                        if (isShowing())
                            dismiss();
                    }
                });
            }
        };
        // The delay is 2 * 1000 ms and counts from initContent, not from the moment the gif
        // finishes loading.
        timer.schedule(timerTask, 2 * 1000);
    }

    /**
     * Called from Glide's ready callback, so each completed load starts one shake.
     */
    private void shakeSkuImage() {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.img_shake);//加载动画资源   Animation对象
        // INFINITE repeats without end, and REVERSE plays each cycle back and forth.
        shake.setRepeatCount(Animation.INFINITE);
        shake.setRepeatMode(Animation.REVERSE);
        skuImage.startAnimation(shake); //给组件播放动画效果
    }
}
