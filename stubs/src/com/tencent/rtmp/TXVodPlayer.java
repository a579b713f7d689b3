/*
 * Stand-in for Tencent LiteAV live push and play (com.tencent.rtmp; its AAR needs native
 * libraries): players and pushers keep their state, but no camera, stream or renderer is behind
 * them, so no frames come and no events are reported.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a video file. It keeps whether a video is started and whether it plays or is paused; no
 * video is fetched and no frame shown.
 */
public class TXVodPlayer {
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private ITXVodPlayListener vodListener;
    private boolean autoPlay = true;
    private boolean loop;
    private float rate = 1.0f;
    private boolean started;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        vodListener = listener;
    }

    /**
     * @return 0 when the video starts (playing at once with auto play, else paused), -1 without
     *         an address
     */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        started = true;
        playing = autoPlay;
        return 0;
    }

    public void stopPlay(boolean clearLastFrame) {
        started = false;
        playing = false;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = started;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void enableHardwareDecode(boolean enable) {
    }
}
