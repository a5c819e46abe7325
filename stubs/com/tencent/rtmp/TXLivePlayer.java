// Stand-in for the Tencent LiteAV live player SDK (com.tencent.rtmp.TXLivePlayer). There is no video decoder here:
// the player accepts start/pause/resume/stop and, when a play starts, reports to its listener (posted on the main
// looper) the events a player reports when a stream opens: PLAY_EVT_CONNECT_SUCC, PLAY_EVT_RTMP_STREAM_BEGIN,
// PLAY_EVT_RCV_FIRST_I_FRAME, PLAY_EVT_PLAY_BEGIN. Its view (TXCloudVideoView) shows nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private ITXLivePlayListener listener;
    private int renderMode;
    private boolean autoPlay = true;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Returns 0 when the play starts, -1 for an empty URL, -2 for an unknown play type. */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.trim().isEmpty()) {
            return -1;
        }
        if (playType < PLAY_TYPE_LIVE_RTMP || playType > PLAY_TYPE_LOCAL_VIDEO) {
            return -2;
        }
        handler.removeCallbacksAndMessages(null);
        playing = true;
        report(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "已连接服务器");
        report(TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN, "已经连接服务器，开始拉流");
        report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "渲染首个视频数据包(IDR)");
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始");
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void report(final int event, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePlayListener l = listener;
                if (l != null && playing) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_DESCRIPTION, message);
                    param.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
                    l.onPlayEvent(event, param);
                }
            }
        });
    }
}
