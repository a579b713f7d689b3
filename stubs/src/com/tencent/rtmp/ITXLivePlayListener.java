/*
 * Stand-in for Tencent LiteAV live push and play (com.tencent.rtmp; its AAR needs native
 * libraries): players and pushers keep their state, but no camera, stream or renderer is behind
 * them, so no frames come and no events are reported.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
