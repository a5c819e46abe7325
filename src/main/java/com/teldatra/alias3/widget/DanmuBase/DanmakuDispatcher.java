/*
 * Queues incoming danmaku and hands each one to the first idle channel, in list order. Both a new
 * item and a freed channel trigger dispatch, so the queue drains as channels finish; this only
 * works if each channel has this object set as its DanAction.
 */
package com.teldatra.alias3.widget.DanmuBase;

import com.teldatra.api.bean.CatchDollUserInfoBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DanmakuDispatcher implements DanAction {


    public List<DanmakuChannel> channels = new LinkedList<>();
    public Queue<CatchDollUserInfoBean> pending = new LinkedList<>();

    @Override
    public void enqueue(CatchDollUserInfoBean danmu) {
        pending.add(danmu);
        dispatch();
    }

    @Override
    public void onChannelFree() {
        dispatch();
    }

    public void addChannel(DanmakuChannel channel) {
        channels.add(channel);
    }

    /**
     * Example: with three channels, the second busy, and five items pending, two items are handed
     * out and three stay queued.
     */
    public void dispatch() {
        for (int i = 0; i < channels.size(); i++) {
            if (!channels.get(i).animating && pending.size() > 0) {
                CatchDollUserInfoBean danmu = pending.poll();
                channels.get(i).showDanmu(danmu);
            }
        }
    }
}
