// Stand-in for the Tencent LiteAV live player SDK (com.tencent.rtmp.ITXLivePlayListener): receives play events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
