// Stand-in for the Tencent LiteAV live player SDK (com.tencent.rtmp.TXLivePlayConfig): the player's cache settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    float cacheTime = 5f;
    boolean autoAdjustCacheTime = true;
    float maxAutoAdjustCacheTime = 5f;
    float minAutoAdjustCacheTime = 1f;

    public void setCacheTime(float time) {
        cacheTime = time;
    }

    public void setAutoAdjustCacheTime(boolean enable) {
        autoAdjustCacheTime = enable;
    }

    public void setMaxAutoAdjustCacheTime(float time) {
        maxAutoAdjustCacheTime = time;
    }

    public void setMinAutoAdjustCacheTime(float time) {
        minAutoAdjustCacheTime = time;
    }
}
