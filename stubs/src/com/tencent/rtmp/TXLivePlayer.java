/*
 * Stand-in for Tencent LiteAV live push and play (com.tencent.rtmp; its AAR needs native
 * libraries): players and pushers keep their state, but no camera, stream or renderer is behind
 * them, so no frames come and no events are reported.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a live stream. It keeps whether it is playing; no stream is fetched and no frame shown.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private ITXLivePlayListener playListener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    /**
     * @return 0 when play starts, -1 without an address
     */
    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        playing = true;
        return 0;
    }

    public void stopPlay(boolean clearLastFrame) {
        playing = false;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }
}
