/*
 * Shows one danmaku at a time: it inflates a row with the user's nickname and the doll name,
 * slides it across the screen, and removes it when the slide ends. The public animating flag marks
 * the channel as busy, and a dispatcher reads it to find idle channels. When the row has been
 * removed, the channel tells its DanAction it is free, so setDanAction must be called for queued
 * items to keep flowing.
 */
package com.teldatra.alias3.widget.DanmuBase;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.alias3.dialog.DollDetailsDialog;
import com.teldatra.alias3.util.AnimationFactory;
import com.teldatra.alias3.util.ScreenUtils;
import com.teldatra.alias3.util.ToastUtils;
import com.teldatra.api.bean.CatchDollUserInfoBean;

public class DanmakuChannel extends RelativeLayout {

    /**
     * True from the start of showDanmu until the slide's end callback; dispatchers treat false as
     * idle and may hand the channel the next item.
     */
    public boolean animating = false;
    public CatchDollUserInfoBean userInfo;
    DollDetailsDialog detailsDialog;
    private DanAction danAction;

    public DanmakuChannel(Context context) {
        super(context);
        initView();
    }

    public DanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DanmakuChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public DanmakuChannel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public DanAction getDanAction() {
        return danAction;
    }

    public void setDanAction(DanAction danAction) {
        this.danAction = danAction;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.danmaku_channel_layout, null);
        if (Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(false);
        }
    }

    public void setCatchDollUserInfoBean(CatchDollUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * 展示弹幕
     */
    public void showDanmu(CatchDollUserInfoBean userInfo) {
        // Marked busy at once, so any later dispatch skips this channel until the slide ends.
        animating = true;
        setCatchDollUserInfoBean(userInfo);
        if (this.userInfo != null) {
            View item = View.inflate(getContext(), R.layout.item_live_danmu, null);
            final TextView content = item.findViewById(R.id.content);
            final TextView dallname = item.findViewById(R.id.dallname);
            final RelativeLayout Rl_onclick = item.findViewById(R.id.Rl_onclick);
            dallname.setText(userInfo.getDoll().getName());
            content.setText(userInfo.getUser().getNickname());
            Rl_onclick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showError("我是");
                }
            });

            // Measures the row before it is attached, so its width is known when the slide is
            // built.
            item.measure(-1, -1);
            int width = item.getMeasuredWidth();
            final int screenWidth = ScreenUtils.getScreenWidth(getContext());
            // The factory receives the screen width and the negated row width, for example 1080
            // and -300 for a 300-pixel row on a 1080-pixel screen, so the end point depends on the
            // row's own size.
            Animation animation = AnimationFactory.createSlideAnimation(getContext(),
                    screenWidth, -width);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                // Activity.isDestroyed needs API 17; because the context is cast to Activity, the
                // channel must be created from an activity context.
                @TargetApi(17)
                @Override
                public void onAnimationEnd(Animation animation) {
                    // If the activity is already destroyed, the row is not removed and the
                    // dispatcher is not told, but the flag below is still cleared.
                    if (!((Activity) getContext()).isDestroyed()) {
                        // Removal and the free callback are posted to the looper rather than run
                        // inline, so the view is not removed from inside the animation end
                        // callback.
                        final Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                item.clearAnimation();
                                DanmakuChannel.this.removeView(item);
                                if (danAction != null) {
                                    danAction.onChannelFree();
                                }
                            }
                        });
                    }
                    // Cleared right away, before the posted removal runs, so the channel already
                    // counts as idle when onChannelFree later triggers a dispatch.
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            item.startAnimation(animation);
            this.addView(item);
        }

    }


}
