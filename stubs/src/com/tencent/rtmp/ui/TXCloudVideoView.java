/*
 * Stand-in for Tencent LiteAV live push and play (com.tencent.rtmp; its AAR needs native
 * libraries): players and pushers keep their state, but no camera, stream or renderer is behind
 * them, so no frames come and no events are reported.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view video is drawn into; here it stays empty.
 */
public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showLog(boolean show) {
    }
}
