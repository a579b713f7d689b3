/*
 * Stand-in for Tencent LiteAV live push and play (com.tencent.rtmp; its AAR needs native
 * libraries): players and pushers keep their state, but no camera, stream or renderer is behind
 * them, so no frames come and no events are reported.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Pushes the camera to an RTMP address. It keeps whether it is pushing and paused; no camera
 * opens and nothing is sent.
 */
public class TXLivePusher {
    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private TXCloudVideoView previewView;
    private boolean pushing;
    private boolean paused;
    private boolean frontCamera = true;
    private boolean mirror;
    private boolean mute;
    private int renderRotation;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    /**
     * @return 0 when pushing starts, -1 for an address that is not rtmp://
     */
    public int startPusher(String url) {
        if (url == null || !url.trim().toLowerCase().startsWith("rtmp://")) {
            return -1;
        }
        pushing = true;
        paused = false;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        paused = pushing;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    /**
     * @return true: the levels are taken (there are no frames to apply them to)
     */
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }

    /**
     * Sends a message along the stream to its viewers. No stream goes out, so it is not sent.
     *
     * @return false
     */
    public boolean sendMessageEx(byte[] msg) {
        return false;
    }

    public void pauseBGM() {
    }

    public void resumeBGM() {
    }

    public void stopBGM() {
    }
}
