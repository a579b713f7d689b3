/*
 * Plays one short video from the VideoListBean passed in the launch bundle, with a looping VOD
 * player, a progress bar and actions for liking, a goods list, the author's profile and sharing.
 * initParms reads the bean and UpDate copies its fields into strings. doBusiness then fills the
 * header views, asks the server for the like state and the detail, and starts playback; the detail
 * reply replaces the bean and runs UpDate again. onPlayEvent drives the seek bar and time labels
 * and resets the play state on end or error, while the lifecycle methods pause and resume the same
 * player. The nested TXPhoneStateListener shares that player, pauses it during phone calls and
 * counts resumed and stopped activities so onPlayEvent can tell whether the app is in background.
 */
package com.ixrador.laizhegou.ui.live;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.live.Bean.LiveDetailBean;
import com.ixrador.laizhegou.ui.live.Bean.LiveGoodsBean;
import com.ixrador.laizhegou.ui.live.Bean.VideoListBean;
import com.ixrador.laizhegou.ui.live.adapter.MyGoodsAdapter;
import com.ixrador.laizhegou.ui.live.request.LiveDetailRequest;
import com.ixrador.laizhegou.ui.live.request.LiveGoodsRequest;
import com.ixrador.laizhegou.ui.live.request.VideoDetailRequest;
import com.ixrador.laizhegou.ui.live.request.ZanRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.ui.live.utils.BubbleView;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;
import com.ixrador.laizhegou.utils.SpUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementing ITXVodPlayListener lets startPlayVod register this activity with
 * setVodListener(this), so player events arrive in onPlayEvent and onNetStatus.
 */
public class VideoActivity extends BaseActivity implements ITXVodPlayListener {
    private TXCloudVideoView pusher_tx_cloud_view;
    ConstraintLayout constraintLayout1;
    private ImageView img_user,img_share;
    private TextView tv_name,tv_des,play_start,tv_duration,tv_goods,tv_like;
    /**
     * Filled by UpDate from videoListBean; startPlayVod and every request read id and play_url
     * from here, so initParms must run before doBusiness. doBusiness shows des, name and itemcount
     * once, so a later UpDate from loadDetail changes these strings without re-setting those
     * views.
     */
    private String des,avatar,name,id,play_url,uid,itemcount;//视频地址
    private ImageView img_play,img_close,img_goods,img_like,img_bg;
    private boolean mEnableCache;
    private TXVodPlayer mVodPlayer = null;
    private TXVodPlayer mVodPlayerPreload = null;
    private TXVodPlayConfig mPlayConfig;
    private SeekBar seekbar;
    /**
     * Passed to setRate on every start, so a change takes effect on the next startPlayVod.
     */
    private float mPlayRate = 1.0f;
    /**
     * True only after startPlay returned 0; the play button toggles pause while true and starts a
     * fresh playback while false.
     */
    private boolean mVideoPlay;
    /**
     * While true, onPlayEvent ignores progress events so the seek bar is not moved under the
     * user's finger.
     */
    private boolean mStartSeek = false;
    /**
     * Flipped by each pause or resume tap; onResume resumes the player only while this is false,
     * so a user pause survives leaving and returning.
     */
    private boolean mVideoPause = false;
    private boolean mHWDecode = true;           //是否采用硬解码
    /**
     * Set when startPlay succeeds; the first-render event logs the time elapsed since then.
     */
    private long mStartPlayTS = 0;
    private VideoListBean videoListBean;
    private BubbleView bubbleView;
    /**
     * Becomes true when loadZan finds an existing like or like() succeeds, and from then on a tap
     * on the like button only plays the bubble animation.
     */
    private boolean zan=false;

    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.img_close:
                finish();
                break;
            case R.id.img_play:
                // The icon shows ic_replay_btn while playing and ic_suspend_btn while paused,
                // matching what startPlayVod and stopPlayVod set.
                if (mVideoPlay) {
                    if (!mVodPlayer.isPlaying()) {
                        mVodPlayer.resume();
                        img_play.setImageResource(R.drawable.ic_replay_btn);
                    } else {
                        mVodPlayer.pause();
                        img_play.setImageResource(R.drawable.ic_suspend_btn);
                    }
                    // Kept in step with the branch above, so it assumes isPlaying agrees with the
                    // last tap.
                    mVideoPause = !mVideoPause;
                    // A manual pause or resume clears the call flag, so a call ending later cannot
                    // resume a video the user chose to pause.
                    mPhoneListener.mPausedByCall = false;
                } else {
                    // After an end or error event mVideoPlay is false, so this tap restarts
                    // playback from the start rather than resuming.
                    mVideoPlay = startPlayVod();
                }
                break;
            case R.id.img_goods:
                loadGoods();
                break;
            case R.id.img_like:
                // The animation plays on every tap; the request is sent only while the video is
                // not yet liked, so repeated taps never send a second like.
                bubbleView.startAnimation(bubbleView.getWidth(),bubbleView.getHeight());
                if(!zan){
                    like();
                }
                break;
            case R.id.img_user:
                Intent intent;
                // The author's uid is compared with the uid stored in SpUtils: the user's own
                // video opens MineActivity, any other opens UserActivity, and both receive the
                // uid.
                if (uid.equals(SpUtils.getString(VideoActivity.this, "uid"))) {
                    intent = new Intent(VideoActivity.this, MineActivity.class);
                } else {
                    intent = new Intent(VideoActivity.this, UserActivity.class);
                }
                intent.putExtra("uid",uid);
                startActivity(intent);
                break;

            case R.id.img_share:
                //分享小视频
                UMWeb web = new UMWeb(videoListBean.getShareUrl());
                web.setTitle(videoListBean.getTitle());
                // A thumbnail is attached only when pic_url is non-null and non-empty; otherwise
                // the share card has title and description only.
                if(videoListBean.getPic_url()!=null&&!videoListBean.getPic_url().equals("")){
                    web.setThumb(new UMImage(this, videoListBean.getPic_url()));//缩略图
                }
                web.setDescription(videoListBean.getDesc());
                // All four callbacks are empty, so share success, error and cancel are not
                // reported to the user.
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {//分享开始的回调

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                            }
                        }).open();
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // The bean must be stored under the key "video"; UpDate then copies its fields before any
        // view or request uses them.
        videoListBean=(VideoListBean) parms.getSerializable("video");
        UpDate();
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        // Status bar padding is turned off here because doBusiness pads constraintLayout1 by the
        // status bar height itself.
        setSetPaddingStatusBar(false);
        return R.layout.activity_video;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        img_close=(ImageView)$(R.id.img_close);
        pusher_tx_cloud_view=(TXCloudVideoView)$(R.id.pusher_tx_cloud_view);
        img_user=(ImageView)$(R.id.img_user);
        tv_name=(TextView)$(R.id.tv_name);
        tv_des=(TextView)$(R.id.tv_des);
        img_play=(ImageView)$(R.id.img_play);
        play_start=(TextView)$(R.id.play_start);
        seekbar=(SeekBar)$(R.id.seekbar);
        tv_duration=(TextView)$(R.id.duration);
        tv_goods=(TextView)$(R.id.tv_goods);
        img_goods=(ImageView)$(R.id.img_goods);
        img_share=(ImageView)$(R.id.img_share);
        img_like=(ImageView)$(R.id.img_like);
        tv_like=(TextView)$(R.id.tv_like);
        img_bg=(ImageView)$(R.id.img_bg);
        bubbleView=(BubbleView)$(R.id.praise_anim);
        bubbleView.setDefaultDrawableList();
        constraintLayout1=(ConstraintLayout)$(R.id.constraintLayout1);
    }

    @Override
    public void setListener() {
        // Each id registered here has a matching case in widgetClick.
        img_close.setOnClickListener(this);
        img_play.setOnClickListener(this);
        img_like.setOnClickListener(this);
        img_goods.setOnClickListener(this);
        img_user.setOnClickListener(this);
        img_share.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Sent first so the like icon reflects the server state; a failure leaves the icon unliked
        // and only logs.
        loadZan();
        constraintLayout1.setPadding(0,getStatusBarHeight(),0,0);
        tv_des.setText(des);
        tv_name.setText(name);
        tv_goods.setText(itemcount);
        // The avatar is loaded as a circle through GlideCircleTransform.
        Glide.with(this).load(avatar).transform(new GlideCircleTransform(this)).into(img_user);
        loadDetail();
        // A fresh config is made here; startPlayVod fills it and applies it to the player on each
        // start.
        mPlayConfig = new TXVodPlayConfig();
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
        // Looping makes the video restart by itself instead of stopping at the end.
        mVodPlayer.setLoop(true);
        // The listener must exist before startPlayVod, because onPlayEvent calls
        // mPhoneListener.isInBackground() on the first render events.
        mPhoneListener = new TXPhoneStateListener(this, mVodPlayer);
        mPhoneListener.startListen();
        mVideoPlay=startPlayVod();
    }

    /**
     * Returns true only when startPlay returned 0; an empty or null play_url shows a toast and
     * returns false without touching the player, and callers store the result in mVideoPlay.
     */
    private boolean startPlayVod() {
        String url = play_url;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("无播放地址");
            return false;
        }
        // The playing icon is set before starting and switched back to the paused icon if
        // startPlay fails.
        img_play.setImageResource(R.drawable.ic_replay_btn);
        // 设置播放器view
        mVodPlayer.setPlayerView(pusher_tx_cloud_view);
        // 监听视频播放进度
        mVodPlayer.setVodListener(this);
        // 设置播放速率
        mVodPlayer.setRate(mPlayRate);
        // 设置硬件解码
        mVodPlayer.enableHardwareDecode(mHWDecode);

        // 设置填充模式
        mVodPlayer.setRenderMode(1);
        // 设置View的旋转角度
        mVodPlayer.setRenderRotation(0);
        // 设置缓存
        if (mEnableCache) {
            // With caching on, files go to a laizhegoucache folder under the external storage
            // root, keeping at most one cached item; with caching off, the cache folder is cleared
            // to null.
            String sdcardPath = getInnerSDCardPath();
            mPlayConfig.setCacheFolderPath(sdcardPath + "/laizhegoucache");
            mPlayConfig.setMaxCacheItems(1);
        } else {
            mPlayConfig.setCacheFolderPath(null);
        }
        //设置headers
        HashMap<String,String> headers = new HashMap<>();
        // Progress events (2005) arrive every 200 ms, which is how often the seek bar and time
        // labels update.
        mPlayConfig.setProgressInterval(200);
        mPlayConfig.setHeaders(headers);
        mVodPlayer.setConfig(mPlayConfig);

        // Auto play starts playback as soon as startPlay succeeds, with no separate resume call.
        mVodPlayer.setAutoPlay(true);
        int result = mVodPlayer.startPlay(url);
        if (result != 0) {
            img_play.setImageResource(R.drawable.ic_suspend_btn);
            return false;
        }
        Log.w("video render", "timetrack start play");
        mStartPlayTS = System.currentTimeMillis();
        return true;
    }

    /**
     * The listener is removed before stopping so no further events reach onPlayEvent, and both
     * flags are cleared so the next play tap goes through startPlayVod again.
     */
    private void stopPlayVod() {
        img_play.setImageResource(R.drawable.ic_suspend_btn);
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * Fetches the goods for this video with page "1"; on success the count label is overwritten
     * with the server count and the bottom sheet opens, while a failure does nothing visible.
     */
    private void loadGoods() {
        LiveGoodsRequest request=new LiveGoodsRequest(id,"1");
        HttpUtil.call(request, new CirclesHttpCallBack<LiveGoodsBean>() {
            @Override
            public void onSuccess(LiveGoodsBean obj, String message) {
                tv_goods.setText(obj.getCount()+"");
                GoodsDialog(obj.getGoods(),obj.getCount());
            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    /**
     * Replaces videoListBean with the server's copy, shows its like count and re-copies the fields
     * through UpDate; a failure only logs.
     */
    private void loadDetail() {
        VideoDetailRequest request=new VideoDetailRequest(id);
        HttpUtil.call(request, new CirclesHttpCallBack<VideoListBean>() {
            @Override
            public void onFail(String code, String message) {
                Log.i(TAG, "onFail: "+code+message);
            }

            @Override
            public void onSuccess(VideoListBean result, String message) {
                videoListBean=result;
                tv_like.setText(videoListBean.getZan());
                UpDate();
            }
        });
    }

    /**
     * Sends the video id, the stored uid and "0"; on success the video is marked liked and the
     * detail is fetched again to refresh the count. A failure leaves zan false, so the next tap
     * retries.
     */
    private void like() {
        ZanRequest request=new ZanRequest(id,SpUtils.getString(this,"uid"),"0");
        HttpUtil.call(request, new CirclesHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
                showToast("点赞特效");
                zan=true;
                img_like.setImageResource(R.drawable.ic_dianzan_btn);
                loadDetail();
            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    /**
     * Only a has_zan value of 1 changes anything; any other value leaves the unliked icon and zan
     * false.
     */
    private void loadZan(){
        LiveDetailRequest request=new LiveDetailRequest(getUid(),id,"1");
        HttpUtil.call(request, new CirclesHttpCallBack<LiveDetailBean>() {
            @Override
            public void onFail(String code, String message) {
                Log.i(TAG, "onFail: "+code+message);
            }

            @Override
            public void onSuccess(LiveDetailBean result, String message) {
                Log.i(TAG, "onSuccess: "+message);
                if(result.getHas_zan()==1){
                    zan=true;
                    img_like.setImageResource(R.drawable.ic_dianzan_btn);
                }
            }
        });
    }

    /**
     * Builds a new bottom sheet on each call, showing the count at the top and one row per goods
     * item.
     */
    private void GoodsDialog(final ArrayList<GoodsInfo> goodsBeans, int count) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransBottomSheetDialogStyle);
        View sheetView = getLayoutInflater().inflate(R.layout.live_bottom_goods, null);
        TextView tv_num=(TextView) sheetView.findViewById(R.id.tv_num);
        RecyclerView recyclerView=(RecyclerView)sheetView.findViewById(R.id.recyclerView);
        tv_num.setText(count+"");
        MyGoodsAdapter adapter=new MyGoodsAdapter(R.layout.item_mine_goods,goodsBeans,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL
               , PxConvertUtil.dip2px(this, 1f), Color.parseColor("#E7E7E7")));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose shop_type is "Z" open GoodsDetailsActivity with just the goods id;
                // any other type is handed whole to ActivityGoto. The sheet closes after either.
                if(goodsBeans.get(position).getShop_type().equals("Z")){
                    Intent intent = new Intent(VideoActivity.this, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", goodsBeans.get(position).getId());
                    startActivity(intent);
                }else{
                    ActivityGoto.getInstance().gotoGoodsDetail(VideoActivity.this,goodsBeans.get(position));
                }
                dialog.dismiss();
            }
        });
        // Must run before the next two statements, which read sheetView's parent, the sheet
        // container, to make it transparent and give it 8 dp side padding; the view has no parent
        // until this call.
        dialog.setContentView(sheetView);
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((View) sheetView.getParent()).setPadding(PxConvertUtil.dip2px(this,8),0,PxConvertUtil.dip2px(this,8),0);
        dialog.show();
    }

    /**
     * Runs both at launch and after each detail reply; it dereferences the bean without a null
     * check, so both callers must supply a non-null bean.
     */
    private void UpDate() {
        avatar=videoListBean.getAvatar();
        name=videoListBean.getNickname();
        des=videoListBean.getDesc();
        id=videoListBean.getId();
        play_url=videoListBean.getVideo_url();
        uid=videoListBean.getUid();
        itemcount=videoListBean.getItem_count();
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        // 2004: 视频播放开始
        if (event == 2004) {
            // Logs how many milliseconds passed between the successful startPlay and the first
            // rendered frame.
            Log.d("AutoMonitor", "PlayFirstRender,cost=" + (System.currentTimeMillis() - mStartPlayTS));
            // If the app went to background before the first frame, the player is paused at once
            // so the video does not play unseen.
            if (mPhoneListener.isInBackground()) {
                mVodPlayer.pause();
            }
        }
        // 2005: 播放进度
        if (event == 2005) {
            if (mStartSeek) {
                return;
            }
            // All three values are in milliseconds; the playable duration becomes the seek bar's
            // secondary (buffered) progress.
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
            if (seekbar != null) {
                seekbar.setProgress(progress);
                seekbar.setSecondaryProgress(playable);
            }
            if (play_start != null) {
                // Milliseconds become hours, minutes and seconds: 3725000 ms is 3725 s, giving
                // 3725/60/60 = 1, 3725/60%60 = 2 and 3725%60 = 5, shown as 01:02:05.
                play_start.setText(String.format("%02d:%02d:%02d",progress /1000/60/60 ,progress / 1000 / 60 % 60, progress / 1000 % 60 ));
            }
            if (tv_duration != null) {
                tv_duration.setText(String.format("%02d:%02d:%02d",duration /1000/60/60 , duration / 1000 / 60 % 60, duration / 1000 % 60));
            }
            if (seekbar != null) {
                // The bar's maximum is the duration in milliseconds, so progress and max share one
                // unit.
                seekbar.setMax(duration);
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT // 网络断开
                || event == 2006       // 播放结束
                || event == -2303) {   // 文件不存在
            // stopPlayVod detaches the listener and clears both flags; the lines after reset the
            // elapsed label and the bar to zero so the next play tap starts from the beginning.
            stopPlayVod();
            mVideoPlay = false;
            mVideoPause = false;
            if (play_start != null) {
                play_start.setText("00:00:00");
            }
            if (seekbar != null) {
                seekbar.setProgress(0);
            }
        } else if (event == 2003) {    // 渲染首个视频数据包
            if (mPhoneListener.isInBackground()) {
                mVodPlayer.pause();
            }
        } else if (event == -2305) {   // HLS 解密 key 获取失败
            stopPlayVod();
        }
        // Any negative event code, including the errors handled above, shows the player's EVT_MSG
        // text as a toast.
        if (event < 0) {
            String msg = param.getString("EVT_MSG");
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }
    /**
     * Returns the external storage root, which startPlayVod uses as the parent of the cache
     * folder.
     */
    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Stops and drops the player, releases the video view, then stops listening, which removes the
     * listener from both the telephony service and the App's lifecycle callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
        if (pusher_tx_cloud_view != null) {
            pusher_tx_cloud_view.onDestroy();
            pusher_tx_cloud_view = null;
        }
        mPlayConfig = null;

        Log.d(TAG, "vrender onDestroy");

        mPhoneListener.stopListen();
    }

    /**
     * Clearing the call flag here keeps a call that ends while the activity is paused from
     * resuming playback.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        if (mVodPlayer != null) {
            mVodPlayer.pause();
            mPhoneListener.mPausedByCall = false;
        }
    }

    @Override
    public void onStop() {
        // Pauses again in case playback was resumed between onPause and onStop.
        super.onStop();
        Log.d(TAG, "onStop()");
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Resumes only when a playback was started and the user had not paused it.
        if (mVideoPlay && !mVideoPause) {
            if (mVodPlayer != null) {
                mVodPlayer.resume();
            }
        }
    }
    /**
     * Created in doBusiness and read by widgetClick, onPlayEvent, onPause and onDestroy.
     */
    private TXPhoneStateListener mPhoneListener = null;
    /**
     * Pauses the player while the phone rings or a call is active, and resumes it when the line is
     * idle if the call paused it. It is static, holds the player weakly and keeps only the application context, so the
     * system and App registrations do not keep the activity alive.
     */
    static class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Held weakly so this listener, which the system and App keep registered, does not keep
         * the player alive.
         */
        WeakReference<TXVodPlayer> mPlayer;
        Context mContext;
        /**
         * Set when a ringing or answered call finds the video playing; the idle state reads it to
         * decide whether to resume.
         */
        boolean mPausedByCall;
        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            mPlayer = new WeakReference<TXVodPlayer>(player);
            mContext = context.getApplicationContext();
        }
        /**
         * Registers for call state changes and for lifecycle callbacks of every activity in the
         * app; stopListen must undo both.
         */
        public void startListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            App.getApp().registerActivityLifecycleCallbacks(this);
        }
        public void stopListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_NONE);
            App.getApp().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:  //空闲
                    Log.d("tag", "CALL_STATE_IDLE");
                    // An idle line resumes playback only while the app is not counted as in
                    // background, and only when the call paused a playing video.
                    if (player != null && activityCount >= 0 && mPausedByCall) {
                        player.resume();
                    }
                    mPausedByCall = false;
                    break;
                // After ringing, the player is already paused, so isPlaying is false and the flag
                // keeps the true value set while ringing; hanging up then resumes the video.
                case TelephonyManager.CALL_STATE_OFFHOOK: //接听来电或电话呼出并正在通话
                    Log.d("tag", "CALL_STATE_OFFHOOK");
                    if (player != null) {
                        if (player.isPlaying()) mPausedByCall = true;
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //来电等待
                    Log.d("tag", "CALL_STATE_RINGING");
                    if (player != null) {
                        // The flag is set only when playback was running, so a video the user had
                        // paused stays paused after the call.
                        if (player.isPlaying()) mPausedByCall = true;
                        player.pause();
                    }
                    break;
            }
        }

        /**
         * Rises by one on each activity resume and falls by one on each activity stop, counted
         * from zero at registration.
         */
        int activityCount;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityCount++;

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
        /**
         * Reports background only when stops have outnumbered resumes since registration; for
         * example resume, pause, stop gives 0, which counts as foreground, and a further stop
         * gives -1.
         */
        boolean isInBackground() {
            return activityCount < 0;
        }

    }
}
