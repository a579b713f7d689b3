/*
 * Stand-in for Tencent LiteAV live push and play (com.tencent.rtmp; its AAR needs native
 * libraries): players and pushers keep their state, but no camera, stream or renderer is behind
 * them, so no frames come and no events are reported.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * Push settings (encoder, pause image, watermark); nothing encodes here, so they have no effect.
 */
public class TXLivePushConfig {

    public void setVideoResolution(int resolution) {
    }

    public void setVideoEncodeGop(int gop) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setPauseImg(Bitmap bitmap) {
    }

    public void setPauseImg(int time, int fps) {
    }

    public void setPauseFlag(int flag) {
    }

    public void setTouchFocus(boolean touchFocus) {
    }

    public void setEnableZoom(boolean enable) {
    }

    public void setWatermark(Bitmap watermark, float x, float y, float width) {
    }
}
