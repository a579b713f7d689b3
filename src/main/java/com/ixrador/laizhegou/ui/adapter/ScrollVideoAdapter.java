/*
 * Binds a vertical feed of short videos, each row showing a description, nickname, circular
 * avatar, goods and like counts, and a Tencent VOD player with a seek bar and time labels. Each
 * VideoHolder keeps its own TXVodPlayer, created on its first bind and reused afterwards. The
 * player listener writes progress into that holder's views. Playback starts from convert only when
 * the bound row matches the position given to setPlayPosition, so changing the playing row takes a
 * setPlayPosition call followed by a rebind of that row.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.Bean.VideoListBean;
import com.ixrador.laizhegou.ui.live.utils.LiveUtils;
import com.ixrador.laizhegou.ui.live.utils.VideoHolder;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public class ScrollVideoAdapter extends BaseQuickAdapter<VideoListBean, VideoHolder> {
    private Context context;
    /**
     * Playback is started from convert only for the row at this stored position.
     */
    private int playPosition = 0;

    public ScrollVideoAdapter(int layoutResId, @Nullable List<VideoListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        bytes = LiveUtils.Blur(context);
    }

    public void setPlayPosition(int playPositon) {
        playPosition = playPositon;
    }

    byte[] bytes;

    @Override
    protected void convert(@NonNull VideoHolder holder, VideoListBean item) {
        holder.setText(R.id.tv_des, item.getDesc());
        holder.setText(R.id.tv_name, item.getNickname());
        Glide.with(App.getApp()).load(item.getAvatar()).transform(new GlideCircleTransform(App.getApp())).into((ImageView) holder.getView(R.id.img_user));
        holder.setBackgroundColor(R.id.img_bg, context.getResources().getColor(R.color.black));
        holder.setText(R.id.tv_goods, item.getItem_count());
        holder.setText(R.id.tv_like, item.getZan());

        SeekBar seekbar = (SeekBar) holder.getView(R.id.seekbar);
        TextView play_start = (TextView) holder.getView(R.id.play_start);
        TextView tv_duration = (TextView) holder.getView(R.id.duration);
        TXCloudVideoView cloudView= ((TXCloudVideoView) holder.getView(R.id.pusher_tx_cloud_view));
        // The player is created only once per holder, so the seek bar and labels captured below
        // stay tied to that holder's views on every later bind.
        if (holder.mVodPlayer == null) {
            holder.mVodPlayer = new TXVodPlayer(context);
            holder.mVodPlayer.setLoop(true);
            holder.mVodPlayer.setRenderMode(1);
            holder.mVodPlayer.setRenderRotation(0);
            holder.mVodPlayer.setPlayerView(cloudView);
            holder.mVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    // Event 2004 does nothing here and falls through to the negative-event check.
                    if (event == 2004) {
                    } else if (event == 2005) {
                        // playback progress update
                        int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                        int duration = param.getInt("EVT_PLAY_DURATION_MS");
                        int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
                        // Progress and buffered duration are both in milliseconds, the same unit
                        // passed to setMax below, so the seek bar maps directly onto the video
                        // length.
                        if (seekbar != null) {
                            seekbar.setProgress(progress);
                            seekbar.setSecondaryProgress(playable);
                        }
                        // For example, progress 3,725,000 ms is 3725 s, which gives 3725/3600 = 1
                        // hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as 01:02:05.
                        if (play_start != null)
                            play_start.setText(String.format("%02d:%02d:%02d", progress / 1000 / 60 / 60, progress / 1000 / 60 % 60, progress / 1000 % 60));
                        if (tv_duration != null)
                            tv_duration.setText(String.format("%02d:%02d:%02d", duration / 1000 / 60 / 60, duration / 1000 / 60 % 60, duration / 1000 % 60));
                        if (seekbar != null)
                            seekbar.setMax(duration);
                        // Returning here keeps progress events away from the toast below.
                        return;
                    } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == 2006 || event == -2303) {
                        // disconnected, ended or file missing: reset progress display
                        if (play_start != null) play_start.setText("00:00:00");
                        if (seekbar != null) seekbar.setProgress(0);
                    } else if (event == 2011) {
                        // Event 2011 is ignored entirely and also skips the toast.
                        return;
                    }

                    // Any negative event shows the player's message text as a toast, including the
                    // reset cases above when their code is negative.
                    if (event < 0) {
                        ToastUtils.show(param.getString("EVT_MSG"));
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {
                }
            });
        }
        // These child ids are registered with BaseQuickAdapter so that their taps reach the
        // adapter's item-child click listener rather than being handled here.
        holder.addOnClickListener(R.id.img_play);
        holder.addOnClickListener(R.id.img_like);
        holder.addOnClickListener(R.id.img_goods);
        holder.addOnClickListener(R.id.img_user);
        holder.addOnClickListener(R.id.img_share);

        // This runs only for the item bound at the stored position.
        if (holder.getLayoutPosition() - getHeaderLayoutCount() == playPosition) {
            // The comparison above subtracts the header rows, so playPosition counts data items
            // only.
            startPlayVod(item, (ImageView) holder.getView(R.id.img_play), holder.mVodPlayer, cloudView);
        }
    }

    /**
     * Returns false with a toast when the item has no URL, and false when startPlay returns a
     * nonzero code. The play button shows the replay icon during the attempt and goes back to the
     * suspend icon on failure.
     */
    private boolean startPlayVod(VideoListBean item, ImageView imgPlay, TXVodPlayer player, TXCloudVideoView txCloudVideoView) {
        String playUrl = item.getVideo_url();
        if (TextUtils.isEmpty(playUrl)) {
            ToastUtils.show("无播放地址");
            return false;
        }
        imgPlay.setImageResource(R.drawable.ic_replay_btn);
        player.setPlayerView(txCloudVideoView);
        player.setRate(1.0f);
        player.enableHardwareDecode(true);
        player.setAutoPlay(true);
        int result = player.startPlay(playUrl);
        if (result != 0) {
            imgPlay.setImageResource(R.drawable.ic_suspend_btn);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the suspend icon first, then stops the player if one was passed in.
     */
    private void stopPlayVod(ImageView imgPlay, TXVodPlayer player) {
        imgPlay.setImageResource(R.drawable.ic_suspend_btn);
        if (player != null) {
            player.stopPlay(true);
        }
    }
}
