/*
 * Callback contract between danmaku channels and the dispatcher that feeds them.
 */
package com.teldatra.alias3.widget.DanmuBase;

import com.teldatra.api.bean.CatchDollUserInfoBean;

public interface DanAction {

    void enqueue(CatchDollUserInfoBean danmu);

    void onChannelFree();

}
