/*
 * Shows a vertical feed of short videos, one page per item, loaded page by page from a list
 * request and played by the TXVodPlayer that each VideoHolder carries. The pager layout manager's
 * callbacks drive playback: a released page is stopped, and a selected page is started, has its
 * detail requested, and may trigger the next list page once the user nears the end of what is
 * loaded. The field selectPosition records the page on screen, and every lifecycle and visibility
 * callback uses it to find the holder to pause or resume, while isPlay records whether playback
 * should be picked up again. Pull-to-refresh resets to page 1 and replaces the list, and load-more
 * appends to it. Buttons on each item handle play and pause, likes, a goods bottom sheet, sharing
 * and opening the author's page.
 */
package com.ixrador.laizhegou.ui.live.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.ScrollVideoAdapter;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.live.Bean.LiveGoodsBean;
import com.ixrador.laizhegou.ui.live.Bean.VideoListBean;
import com.ixrador.laizhegou.ui.live.GoLiveActivity;
import com.ixrador.laizhegou.ui.live.MineActivity;
import com.ixrador.laizhegou.ui.live.UserActivity;
import com.ixrador.laizhegou.ui.live.adapter.MyGoodsAdapter;
import com.ixrador.laizhegou.ui.live.request.LiveGoodsRequest;
import com.ixrador.laizhegou.ui.live.request.VideoDetailRequest;
import com.ixrador.laizhegou.ui.live.request.VideoListRequest;
import com.ixrador.laizhegou.ui.live.request.ZanRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseFragment;
import com.ixrador.laizhegou.ui.live.utils.BubbleView;
import com.ixrador.laizhegou.ui.live.utils.LiveUtils;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.ui.live.utils.VideoHolder;
import com.ixrador.laizhegou.ui.live.utils.recyclepage.OnPagerListener;
import com.ixrador.laizhegou.ui.live.utils.recyclepage.PagerLayoutManager;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

/**
 * BaseFragment supplies the $ view lookup, TAG and the hooks overridden below; setListener
 * registers the fragment itself as the click listener for the go-live button and the guide
 * overlay.
 */
public class ScrollVideoFragment extends BaseFragment {

    RecyclerView recyclerView;
    RelativeLayout rl_null;
    Button btn_go_live;
    SmartRefreshLayout smartRefreshLayout;
    ImageView img_null, img_bg;
    ConstraintLayout constraintLayout;
    ImageView live_go;
    /**
     * Current list page, starting at 1; it is raised before a load-more request, lowered again if
     * that request fails, and reset to 1 on refresh.
     */
    private int p = 1;
    /**
     * Expected items per page; a shorter page marks the end of the feed, and the prefetch
     * threshold in onPageSelected is derived from it.
     */
    private int page_size = 10;
    /**
     * Adapter position of the page on screen; onPageSelected updates it only at its end, so the
     * prefetch test there still sees the previous page.
     */
    private int selectPosition = 0;
    ScrollVideoAdapter scrollVideoAdapter;
    ArrayList<VideoListBean> videoListBeans = new ArrayList<>();
    /**
     * True while a list request is in flight; only the prefetch in onPageSelected checks it, not
     * the refresh or load-more callbacks.
     */
    private boolean load = false;
    /**
     * Whether playback was left running; onPause and onStop clear it, while onPlay and
     * setUserVisibleHint(true) set it, and onResume resumes only while it is true.
     */
    private boolean isPlay = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_scrollvideo;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_live:
                startActivity(new Intent(getActivity(), GoLiveActivity.class));
                break;
            case R.id.constraintLayout:
            case R.id.live_go:
                constraintLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initView() {
        recyclerView = $(R.id.recyclerView);
        rl_null = $(R.id.rl_null);
        btn_go_live = $(R.id.btn_go_live);
        smartRefreshLayout = $(R.id.smartRefreshLayout);
        img_null = $(R.id.img_null);
        img_bg = $(R.id.img_bg);
        constraintLayout = $(R.id.constraintLayout);
        live_go = $(R.id.live_go);
        // 首次进入时显示引导层
        if (SpUtils.getBoolean(getActivity(), "live", true)) {
            constraintLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.live_go_new).into(live_go);
            // The flag is cleared as soon as the overlay is shown, so it will not appear on a
            // later visit even if the user never taps it.
            SpUtils.putBoolean(getActivity(), "live", false);
        } else {
            constraintLayout.setVisibility(View.GONE);
        }
        // Whatever LiveUtils.Blur returns becomes the backdrop behind the feed, cropped to fill
        // the view and shown without Glide's fade-in.
        Glide.with(getActivity())
                .load(LiveUtils.Blur(getActivity()))
                .centerCrop()
                .dontAnimate()
                .into(img_bg);

        // The adapter is given videoListBeans itself, so the clear and addAll calls in load()
        // change what it shows once it is notified.
        scrollVideoAdapter = new ScrollVideoAdapter(R.layout.item_scrollvideo, videoListBeans, getActivity());
        //关联RecyclerView
        scrollVideoAdapter.bindToRecyclerView(recyclerView);
        // The custom pager manager reports page changes through OnPagerListener, and all automatic
        // starting and stopping of players happens in those callbacks.
        PagerLayoutManager pagerLayoutManager = new PagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(pagerLayoutManager);


        pagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onInitComplete() {
                System.out.println("OnPagerListener---onInitComplete--初始化完成");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                System.out.println("OnPagerListener---onPageRelease--" + position + "-----" + isNext);
                ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null && viewHolder instanceof VideoHolder) {
                    stopPlayVod(((VideoHolder) viewHolder).getView(R.id.img_play), ((VideoHolder) viewHolder).mVodPlayer);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                System.out.println("OnPagerListener---onPageSelected--" + position + "-----" + isBottom);
                // 接近当前已加载数据的末尾时加载下一页
                if (selectPosition == p * page_size - 3) {
                    // Skips the prefetch while another list request is still running, so the same
                    // page is not requested twice.
                    if (!load) {
                        p++;
                        load();
                    }
                }
                // The holder can be null when the item is not laid out yet, and then no player is
                // started for this selection.
                ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);

                if (viewHolder != null && viewHolder instanceof VideoHolder) {
                    // Binds this holder's player to its cloud view and starts the stream; the true
                    // or false result of startPlayVod is not checked here.
                    startPlayVod(videoListBeans.get(position), (ImageView) ((VideoHolder) viewHolder).getView(R.id.img_play), ((VideoHolder) viewHolder).mVodPlayer, (TXCloudVideoView) ((VideoHolder) viewHolder).getView(R.id.pusher_tx_cloud_view));
                    loadDetail(videoListBeans.get(position).getId());
                }
                // Set last so that the prefetch test above compares against the position before
                // this selection.
                selectPosition = position;

            }
        });

        // The unchecked cast relies on every holder in this list being a VideoHolder; stopping the
        // player and destroying its view keeps a reused holder from playing on off-screen.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull ViewHolder holder) {
                VideoHolder videoHolder = (VideoHolder) holder;
                TXVodPlayer mVodPlayer = videoHolder.mVodPlayer;
                TXCloudVideoView mPlayerView = videoHolder.getView(R.id.pusher_tx_cloud_view);
                if (mVodPlayer != null) {
                    mVodPlayer.stopPlay(true);
                }
                if (mPlayerView != null) {
                    mPlayerView.onDestroy();
                }
            }
        });
        recyclerView.setAdapter(scrollVideoAdapter);
    }

    @Override
    public void setListener() {
        btn_go_live.setOnClickListener(this);
        constraintLayout.setOnClickListener(this);
        live_go.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it; load() lowers p again if the
                // request fails, so the next pull asks for the same page.
                p++;
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With p at 1, load() takes the branch that replaces the list instead of appending
                // to it.
                p = 1;
                load();
            }
        });
        scrollVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Toggles on the player's own isPlaying state; the same icons hold everywhere
                    // in this class, ic_replay_btn while playing and ic_suspend_btn while paused.
                    case R.id.img_play:
                        ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null && viewHolder instanceof VideoHolder) {
                            if (!((VideoHolder) viewHolder).mVodPlayer.isPlaying()) {
                                ((VideoHolder) viewHolder).mVodPlayer.resume();
                                ((ImageView) ((VideoHolder) viewHolder).getView(R.id.img_play)).setImageResource(R.drawable.ic_replay_btn);
                            } else {
                                ((VideoHolder) viewHolder).mVodPlayer.pause();
                                ((ImageView) ((VideoHolder) viewHolder).getView(R.id.img_play)).setImageResource(R.drawable.ic_suspend_btn);
                            }
                        }
                        break;
                    case R.id.img_like:
                        // The bubble animation runs on every tap, but the count and the request
                        // happen only while the bean is not yet marked as liked.
                        BubbleView praiseView = (BubbleView) adapter.getViewByPosition(position, R.id.praise_anim);
                        praiseView.setDefaultDrawableList();
                        praiseView.startAnimation(praiseView.getWidth(), praiseView.getHeight());
                        if (!videoListBeans.get(position).isHaszan()) {
                            ViewHolder holder1 = recyclerView.findViewHolderForAdapterPosition(position);
                            if (holder1 != null && holder1 instanceof VideoHolder) {
                                ((TextView) ((VideoHolder) holder1).getView(R.id.tv_like)).setText((Integer.valueOf(videoListBeans.get(position).getZan()) + 1) + "");
                            }
                            like(position);
                        }

                        break;
                    case R.id.img_goods:
                        loadGoods(position);
                        break;
                    case R.id.img_share:
                        //创建分享对象
                        UMWeb web = new UMWeb(videoListBeans.get(position).getShareUrl()); //url为要分享的网址
                        web.setTitle(videoListBeans.get(position).getTitle());//标题
                        // The thumbnail is added only when pic_url is neither null nor empty; the
                        // link, title and description are always set.
                        if (videoListBeans.get(position).getPic_url() != null && !videoListBeans.get(position).getPic_url().equals(""))
                            web.setThumb(new UMImage(getActivity(), videoListBeans.get(position).getPic_url()));  //缩略图
                        web.setDescription(videoListBeans.get(position).getDesc());//描述
                        new ShareAction(getActivity()).withMedia(web)//传入分享对象
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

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
                                })//分享回调，
                                .open();   //打开面板
                        break;
                    case R.id.img_user:
                        Intent intent;
                        String uid = videoListBeans.get(position).getUid();
                        // Compares the author's uid with the uid stored in preferences: your own
                        // videos open MineActivity and anyone else's open UserActivity, and both
                        // receive the uid.
                        if (!uid.equals(SpUtils.getString(getActivity(), "uid"))) {
                            intent = new Intent(getActivity(), UserActivity.class);
                        } else {
                            intent = new Intent(getActivity(), MineActivity.class);
                        }
                        intent.putExtra("uid", uid);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        load();
    }

    private void load() {
        // Marked before the request so the prefetch in onPageSelected cannot start a second one;
        // both callbacks of both branches clear it.
        load = true;
        if (p == 1) {
            // Page 1 replaces the whole list, and resetNoMoreData re-enables load-more after the
            // feed had earlier reached its end.
            HttpUtil.call(new VideoListRequest(p + ""), new CirclesHttpCallBack<ArrayList<VideoListBean>>() {
                @Override
                public void onSuccess(ArrayList<VideoListBean> res, String msg) {
                    load = false;
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.resetNoMoreData();
                    videoListBeans.clear();
                    videoListBeans.addAll(res);
                    // The adapter receives the current page index before it rebinds.
                    scrollVideoAdapter.setPlayPosition(selectPosition);
                    scrollVideoAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String code, String msg) {
                    load = false;
                    smartRefreshLayout.finishRefresh();
                }
            });
        } else {
            HttpUtil.call(new VideoListRequest(p + ""), new CirclesHttpCallBack<ArrayList<VideoListBean>>() {
                @Override
                public void onSuccess(ArrayList<VideoListBean> res, String msg) {
                    load = false;
                    // A page shorter than page_size is the last one; with 4 items returned the
                    // footer switches to no-more-data.
                    if (res.size() < page_size) {
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    smartRefreshLayout.finishLoadmore();
                    videoListBeans.addAll(res);
                    scrollVideoAdapter.setPlayPosition(selectPosition);
                    // New rows start after the old ones plus any header rows: with 10 old items,
                    // 10 new ones and no header, size is 20 and the insert covers positions 10 to
                    // 19.
                    scrollVideoAdapter.notifyItemRangeInserted(videoListBeans.size() - res.size() + scrollVideoAdapter.getHeaderLayoutCount(), res.size());

                }

                @Override
                public void onFail(String code, String msg) {
                    load = false;
                    smartRefreshLayout.finishLoadmore();
                    // Undoes the p++ made before the request, so a retry asks for the same page.
                    p--;
                }
            });
        }
    }

    /**
     * An empty list shows the empty-state layout and hides the feed, backdrop and go-live button;
     * the non-empty branch shows the feed and backdrop and leaves the button's visibility as it
     * was.
     */
    private void layoutVisibility() {
        if (videoListBeans.size() == 0) {
            rl_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            btn_go_live.setVisibility(View.GONE);
            img_bg.setVisibility(View.GONE);
        } else {
            rl_null.setVisibility(View.GONE);
            img_bg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void loadGoods(int position) {
        // Requests the goods linked to this video; on success the count is stored on the bean as a
        // string and the sheet opens, while a failure does nothing.
        HttpUtil.call(new LiveGoodsRequest(videoListBeans.get(position).getId(), "1"), new CirclesHttpCallBack<LiveGoodsBean>() {
            @Override
            public void onSuccess(LiveGoodsBean res, String msg) {
                videoListBeans.get(position).setItem_count(res.getCount() + "");
                GoodsDialog(res.getGoods(), res.getCount());
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    private void GoodsDialog(ArrayList<GoodsInfo> goodsInfos, int count) {
        // A bottom sheet that lists the video's goods under a count header, with 1dp #E7E7E7
        // dividers between rows.
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.TransBottomSheetDialogStyle);
        View sheetView = getLayoutInflater().inflate(R.layout.live_bottom_goods, null);
        TextView tv_num = sheetView.findViewById(R.id.tv_num);
        // This local list shadows the feed's recyclerView field and belongs only to the sheet.
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);

        tv_num.setText(count + "");
        MyGoodsAdapter goodsAdapter = new MyGoodsAdapter(R.layout.item_mine_goods, goodsInfos, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(getActivity(), 1), Color.parseColor("#E7E7E7")));
        recyclerView.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Goods with shop_type "Z" open the in-app detail screen by id, and all others go
                // through ActivityGoto; the sheet is dismissed in both cases. A null shop_type
                // would throw here.
                if (goodsInfos.get(position).getShop_type().equals("Z")) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", goodsInfos.get(position).getId());
                    startActivity(intent);
                } else {
                    ActivityGoto.getInstance().gotoGoodsDetail(getActivity(), goodsInfos.get(position));
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(sheetView);
        // The sheet view gets its parent only after setContentView, so this order is required; the
        // parent is made transparent and padded 8dp on each side so the sheet sits inside side
        // margins.
        View parent = (View) sheetView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        parent.setPadding(PxConvertUtil.dip2px(getActivity(), 8), 0, PxConvertUtil.dip2px(getActivity(), 8), 0);
        dialog.show();
    }

    private void like(int position) {
        // Sends the like with the video id, the stored uid and a fixed "0"; on success the bean is
        // marked as liked and its count is raised, so later taps skip the request.
        HttpUtil.call(new ZanRequest(videoListBeans.get(position).getId(), SpUtils.getString(getActivity(), "uid"), "0"), new CirclesHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object re, String msg) {
                videoListBeans.get(position).setHaszan(true);
                videoListBeans.get(position).setZan((Integer.valueOf(videoListBeans.get(position).getZan()) + 1) + "");
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }


    private void loadDetail(String id) {
        HttpUtil.call(new VideoDetailRequest(id), new CirclesHttpCallBack<VideoListBean>() {
            @Override
            public void onSuccess(VideoListBean res, String msg) {
            }

            @Override
            public void onFail(String code, String msg) {
                // Failures of the detail request are only logged.
                Log.i(TAG, "onFail: " + code + msg);
            }
        });
    }

    private boolean startPlayVod(VideoListBean videosBean, ImageView img_play, TXVodPlayer mVodPlayer, TXCloudVideoView mPlayerView) { //开始播放视频
        // An empty or null URL shows a toast and returns false before the player is touched.
        if (TextUtils.isEmpty(videosBean.getVideo_url())) {
            ToastUtils.show("无播放地址");
            return false;
        }
        // The playing icon is set before the player starts and is switched back to paused if
        // startPlay fails.
        img_play.setImageResource(R.drawable.ic_replay_btn);

        mVodPlayer.setPlayerView(mPlayerView);        //绑定界面
        mVodPlayer.setRate(1.0f);                     //默认速率执行播放
        mVodPlayer.enableHardwareDecode(true);        //开启硬解码
        mVodPlayer.setAutoPlay(true);                //自动播放
        int result = mVodPlayer.startPlay(videosBean.getVideo_url()); //开始播放，返回值非0表示失败
        if (result != 0) {
            img_play.setImageResource(R.drawable.ic_suspend_btn);
            return false;
        }
        return true;

    }

    private void stopPlayVod(ImageView img_play, TXVodPlayer mVodPlayer) {              //停止播放视频
        // The icon switches to paused even when there is no player to stop.
        img_play.setImageResource(R.drawable.ic_suspend_btn);
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        // Only the holder at selectPosition is torn down here; other holders are released through
        // the RecyclerListener when they are recycled.
        ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectPosition);
        if (viewHolder != null && viewHolder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) viewHolder;
            TXVodPlayer mVodPlayer = videoHolder.mVodPlayer;
            TXCloudVideoView mPlayerView = videoHolder.getView(R.id.pusher_tx_cloud_view);
            if (mVodPlayer != null) {
                mVodPlayer.stopPlay(true);
            }
            if (mPlayerView != null) {
                mPlayerView.onDestroy();
            }
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        // Pauses the current page and clears isPlay, so a later onResume does not restart it on
        // its own.
        ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectPosition);
        if (viewHolder != null && viewHolder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) viewHolder;
            TXVodPlayer mVodPlayer = videoHolder.mVodPlayer;

            if (mVodPlayer != null) {
                mVodPlayer.pause();// 暂停
                isPlay = false;
                ((ImageView) videoHolder.getView(R.id.img_play)).setImageResource(R.drawable.ic_suspend_btn);
            }
        }
    }

    @Override

    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop()");
        // Does the same as onPause, so the state is the same whichever of the two ran last.
        ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectPosition);
        if (viewHolder != null && viewHolder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) viewHolder;
            TXVodPlayer mVodPlayer = videoHolder.mVodPlayer;
            if (mVodPlayer != null) {
                mVodPlayer.pause();// 暂停
                isPlay = false;
                ((ImageView) videoHolder.getView(R.id.img_play)).setImageResource(R.drawable.ic_suspend_btn);
            }
        }
    }

    /**
     * Resumes the current page and sets isPlay; unlike onResume it checks neither isPlay nor the
     * visibility hint.
     */
    public void onPlay() {
        ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectPosition);
        if (viewHolder != null && viewHolder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) viewHolder;
            TXVodPlayer mVodPlayer = videoHolder.mVodPlayer;
            if (mVodPlayer != null) {
                mVodPlayer.resume();// 继续
                isPlay = true;
                ((ImageView) videoHolder.getView(R.id.img_play)).setImageResource(R.drawable.ic_replay_btn);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume" + getUserVisibleHint());
        // Because onPause clears isPlay whenever it finds a player, this resumes only if onPlay or
        // setUserVisibleHint(true) has set isPlay again since then.
        if (getUserVisibleHint()) {
            ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectPosition);
            if (viewHolder != null && viewHolder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) viewHolder;
                TXVodPlayer mVodPlayer = videoHolder.mVodPlayer;
                if (mVodPlayer != null && isPlay) {
                    mVodPlayer.resume();// 继续
                    isPlay = true;
                    ((ImageView) videoHolder.getView(R.id.img_play)).setImageResource(R.drawable.ic_replay_btn);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.i(TAG, "onHiddenChanged1: " + isVisibleToUser);
        // Returns early while the list is empty, which is the case until a load() callback has
        // filled it.
        if (videoListBeans.size() == 0) {
            return;
        }
        ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectPosition);
        if (viewHolder != null && viewHolder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) viewHolder;
            // Becoming visible resumes the current page and sets isPlay, and becoming hidden
            // pauses it and clears isPlay; in both cases the icon follows the state.
            if (isVisibleToUser) {
                TXVodPlayer mVodPlayer = videoHolder.mVodPlayer;
                if (mVodPlayer != null) {
                    mVodPlayer.resume();// 继续
                    isPlay = true;
                    ((ImageView) videoHolder.getView(R.id.img_play)).setImageResource(R.drawable.ic_replay_btn);
                }
            } else {
                TXVodPlayer mVodPlayer = videoHolder.mVodPlayer;
                if (mVodPlayer != null) {
                    mVodPlayer.pause();// 暂停
                    isPlay = false;
                    ((ImageView) videoHolder.getView(R.id.img_play)).setImageResource(R.drawable.ic_suspend_btn);
                }
            }
        }
    }
}
