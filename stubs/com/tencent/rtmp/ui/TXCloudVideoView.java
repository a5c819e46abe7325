// Stand-in for the Tencent LiteAV live player SDK (com.tencent.rtmp.ui.TXCloudVideoView): the video surface a
// TXLivePlayer renders into. There is no video here, so it is an empty view that shows nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableLog(boolean disable) {
    }
}
