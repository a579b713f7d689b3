/*
 * Plays one live stream full screen, joins the stream's chat group, and turns chat traffic into a
 * message list, join banners, gift combos and a watcher count. The base-class hooks do the setup
 * in stages: initParms reads the stream entry, initView binds views and creates the player and
 * input dialog, setListener wires clicks, player events, the IM message listener and group events,
 * and doBusiness loads like and red-package state, starts playback, joins the group and opens its
 * conversation. Typed chat, likes, gift notices and goods notices all leave through sendMessage as
 * JSON custom elements. Both local sends and incoming group messages end in updateRecycleView.
 * Bottom sheets handle top-up, payment, gifts and goods, a countdown decides when the red package
 * becomes clickable, and onDestroy leaves the group and detaches the player and IM listeners.
 */
package com.ixrador.laizhegou.ui.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.pay.PayPresenter;
import com.ixrador.laizhegou.pay.PayResultEvent;
import com.ixrador.laizhegou.pay.RxBus;
import com.ixrador.commonlibrary.rxbus.RxBusResult;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.AvaiableRebateActivity;
import com.ixrador.laizhegou.ui.bean.UserInfoBean;
import com.ixrador.laizhegou.ui.live.Bean.GetRedBean;
import com.ixrador.laizhegou.ui.live.Bean.GiftListBean;
import com.ixrador.laizhegou.ui.live.Bean.IMBean;
import com.ixrador.laizhegou.ui.live.Bean.LiveDetailBean;
import com.ixrador.laizhegou.ui.live.Bean.LiveGoodsBean;
import com.ixrador.laizhegou.ui.live.Bean.LiveListBean;
import com.ixrador.laizhegou.ui.live.Bean.RedDetailBean;
import com.ixrador.laizhegou.ui.live.Bean.SendBean;
import com.ixrador.laizhegou.ui.live.Bean.SendGiftBean;
import com.ixrador.laizhegou.ui.live.Bean.TopUPBean;
import com.ixrador.laizhegou.ui.live.Bean.WatchNumBean;
import com.ixrador.laizhegou.ui.live.adapter.GiftListAdapter;
import com.ixrador.laizhegou.ui.live.adapter.LivingSendAdapter;
import com.ixrador.laizhegou.ui.live.adapter.MyGoodsAdapter;
import com.ixrador.laizhegou.ui.live.adapter.TopUPAdapter;
import com.ixrador.laizhegou.ui.live.request.GiftListRequest;
import com.ixrador.laizhegou.ui.live.request.LiveDetailRequest;
import com.ixrador.laizhegou.ui.live.request.LiveGoodsRequest;
import com.ixrador.laizhegou.ui.live.request.PayRequest;
import com.ixrador.laizhegou.ui.live.request.RedDetailRequest;
import com.ixrador.laizhegou.ui.live.request.RedGetRequest;
import com.ixrador.laizhegou.ui.live.request.SendGiftRequest;
import com.ixrador.laizhegou.ui.live.request.TopUPRequest;
import com.ixrador.laizhegou.ui.live.request.WatchNumRequest;
import com.ixrador.laizhegou.ui.live.request.ZanRequest;
import com.ixrador.laizhegou.ui.live.utils.AnimUtils;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.ui.live.utils.BubbleView;
import com.ixrador.laizhegou.ui.live.utils.Indicator;
import com.ixrador.laizhegou.ui.live.utils.LiveUtils;
import com.ixrador.laizhegou.ui.live.utils.NumAnim;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.ui.live.utils.TextMsgInputDialog;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;
import com.ixrador.laizhegou.utils.SpUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhangyf.gift.RewardLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LivingActivity extends BaseActivity {
    /**
     * Stream entry passed in under the "live" key; initParms copies id, videourl, avatar, nackname
     * and uid out of it, and later code reads those copies.
     */
    LiveListBean liveListBean;
    TextView tv_persion;
    /**
     * Stream id. It serves as the IM group id, as the conversation peer compared in onNewMessages,
     * and as the live id in the like, gift, goods, red-package and watch-count requests.
     */
    private String id;
    private String videourl;
    ImageView img_bg, img_close;
    ImageView tv_share;
    LinearLayout ll1;
    EditText ed_send;
    RecyclerView recyclerView;
    LivingSendAdapter livingSendAdapter;
    ConstraintLayout constraintLayout2;
    ImageView img_user;
    TextView tv_name, tv_num,tv_ye;
    ImageView img_goods, img_gift, img_get;
    String avatar;
    String nackname;
    String uid;
    private BubbleView bubbleView;
    private RewardLayout rewardLayout;
    private TextMsgInputDialog mTextMsgInputDialog;
    /**
     * Backing list of the chat RecyclerView. updateRecycleView and persionJoin append to it, and
     * no code here removes entries, so the list grows for the whole session.
     */
    ArrayList<SendBean> sendBeans = new ArrayList<>();
    /**
     * Group conversation for id, assigned as the last step of doBusiness; every outgoing custom
     * message is sent through it.
     */
    TIMConversation conversation;
    PayPresenter payPresenter;
    /**
     * Top-up options shown by topUPDialog. It is cleared and refilled from each response, and its
     * positions are the ones the option click listener uses to pick the item for payDialog.
     */
    ArrayList<TopUPBean.Lists> lists = new ArrayList<>();
    /**
     * Payment channel code written by the radio buttons in payDialog: "0", "1" or "2". The
     * dialog's dismiss listener resets it to "2", so each new dialog starts with that code
     * selected in this field.
     */
    String paytype = "2";
    ImageView img_like;
    /**
     * Becomes true when loadZan reports has_zan 1 or when like() succeeds. Once it is true, taps
     * on the like button only play the bubble animation and send no request.
     */
    boolean zan = false;
    /**
     * Kept in a field so that onDestroy can remove this same listener instance from TIMManager.
     */
    TIMMessageListener timMessageListener;
    /**
     * Red-package countdown. showPackage cancels any previous timer before it creates a new one,
     * so only one timer writes tv_red_time, and onDestroy cancels the current one.
     */
    CountDownTimer countDownTimer;
    /**
     * Stream detail stored by loadZan's success callback. Its share URL, title, picture and
     * description feed the share action.
     */
    LiveDetailBean sharebean;
    RelativeLayout rl_red, rl_get_red, rl_get_red_true, rl_get_red_text;
    TextView tv_red_time, tv_get_red;
    ImageView img_get_red;
    /**
     * 视频播放
     */
    private TXLivePlayer mLivePlayer;
    private TXCloudVideoView video_view;
    /**
     * Watcher count. loadWatchNum sets it from the server after joining, group Join and Quit tips
     * from other users then move it by one, and it is passed to CloseActivity when the stream
     * disconnects.
     */
    int watch_num;


    @Override
    public void widgetClick(View v) {

        // Shared click dispatcher for every view registered in setListener. An id not listed here
        // falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll1:
                showInputMsgDialog();
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_share:
                // sharebean stays null until loadZan's response arrives, so share taps made before
                // then are ignored.
                if (sharebean == null) {
                    break;
                }
                UMWeb web = new UMWeb(sharebean.getShareUrl());
                web.setTitle(sharebean.getTitle());//标题
                // A thumbnail is attached only when the detail has a non-empty picture URL.
                // Otherwise the web link goes out with title and description only.
                if(sharebean.getPic_url() == null || sharebean.getPic_url().equals("")){
                }else{
                    web.setThumb(new UMImage(this, sharebean.getPic_url()));  //缩略图
                }
                web.setDescription(sharebean.getDesc());//描述
                // Opens the share board with four targets. All four callback methods are empty, so
                // the share outcome is never shown to the user.
                ShareAction shareAction = new ShareAction(this)
                        .withMedia(web)
                        .setDisplayList(
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE)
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
                        });

                shareAction.open();
                break;
            case R.id.img_user:
                Intent intent;
                // uid is the streamer's id from the stream entry. If it equals the signed-in
                // user's stored "uid", the own-profile screen opens, otherwise the other-user
                // screen opens; both get the uid extra.
                if (uid.equals(SpUtils.getString(this, "uid"))) {
                    intent = new Intent(this, MineActivity.class);
                } else {
                    intent = new Intent(this, UserActivity.class);
                }
                intent.putExtra("uid",uid);
                startActivity(intent);
                break;
            case R.id.img_gift:
                giftList();
                break;
            case R.id.img_like:
                // The bubble animation plays on every tap. The like request is skipped once zan is
                // true.
                bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight());
                if (!zan) {
                    like();
                }
                break;
            case R.id.img_goods:
                loadGoods();
                break;
            // rl_get_red is the opened-package overlay. reduction hides it and asks the server for
            // the package state again.
            case R.id.rl_get_red:
                reduction();
                break;
            case R.id.tv_ye:
                ActivityGoto.getInstance().gotoActivity(this, AvaiableRebateActivity.class);
                break;

        }
    }


    @Override
    public void initParms(Bundle parms) {
        // Requires a Serializable LiveListBean under "live". If the entry is absent, liveListBean
        // is null and the next line throws.
        liveListBean = (LiveListBean) parms.getSerializable("live");
        id = liveListBean.getId();
        videourl = liveListBean.getPlay_url();
        avatar = liveListBean.getAvatar();
        nackname = liveListBean.getNickname();
        uid = liveListBean.getUid();
    }

    @Override
    public int bindLayout() {
        // Status-bar padding from the base class is turned off here. initView then pads only
        // constraintLayout2 by the status-bar height.
        setSetPaddingStatusBar(false);
        return R.layout.activity_living;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // XOR flips the light-status-bar bit against the current flags: the bit is set if it
            // was clear and cleared if it was already set. The branch runs only on API 23 and
            // above.
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR ^ decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(option);
        }

        tv_persion = $(R.id.tv_persion);
        img_bg = $(R.id.img_bg);
        img_user = $(R.id.img_user);
        tv_name = $(R.id.tv_name);
        tv_num = $(R.id.tv_num);
        img_close = $(R.id.img_close);
        tv_share = $(R.id.tv_share);
        ll1 = $(R.id.ll1);
        constraintLayout2 = $(R.id.constraintLayout2);
        constraintLayout2.setPadding(0, getStatusBarHeight(), 0, 0);
        ed_send = $(R.id.ed_send);
        recyclerView = $(R.id.recyclerView);
        img_goods = $(R.id.img_goods);
        img_gift = $(R.id.img_gift);
        img_like = $(R.id.img_like);
        // These two custom views are fetched with a cast from findViewById. setDefaultDrawableList
        // gives the like bubbles their images before any tap can start them.
        bubbleView = (BubbleView) this.findViewById(R.id.praise_anim);
        bubbleView.setDefaultDrawableList();
        rewardLayout = (RewardLayout) this.findViewById(R.id.llgiftcontent);
        rl_red = $(R.id.rl_red);
        tv_red_time = $(R.id.tv_red_time);
        rl_get_red = $(R.id.rl_get_red);
        img_get_red = $(R.id.img_get_red);
        rl_get_red_true = $(R.id.rl_get_red_true);
        tv_get_red = $(R.id.tv_get_red);
        img_get = $(R.id.img_get);
        rl_get_red_text = $(R.id.rl_get_red_text);
        tv_ye=$(R.id.tv_ye);
        video_view = (TXCloudVideoView) $(R.id.video_view);
        // The adapter is built on sendBeans itself, so later code only appends to that list and
        // calls notifyDataSetChanged.
        livingSendAdapter = new LivingSendAdapter(R.layout.item_living_send, sendBeans, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(livingSendAdapter);
        // 输入页，输入完成后发送弹幕
        mTextMsgInputDialog = new TextMsgInputDialog(this, R.style.InputDialog);
        // Typed text is sent as a type "0" message, and the tanmuOpen flag is not used. The text
        // appears in the local list only after the IM send succeeds.
        mTextMsgInputDialog.setmOnTextSendListener(new TextMsgInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean tanmuOpen) {
                sendMessage(msg, null, "0");
            }
        });
        // The player is created here, gets its listener in setListener, and is bound to video_view
        // and started in doBusiness.
        mLivePlayer = new TXLivePlayer(this);
        // After pay() receives order data, payPresenter performs the client-side payment step.
        payPresenter = new PayPresenter(this);
    }

    /**
     * Fetches the signed-in user's top-up options and coin balance, then opens the sheet. A
     * failure is ignored and no sheet appears.
     */
    private void topUP() {
        HttpUtil.call(new TopUPRequest(SpUtils.getString(this, "uid")), new CirclesHttpCallBack<TopUPBean>() {
            @Override
            public void onSuccess(final TopUPBean t, String errorMsg) {
                topUPDialog(t);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Sizes the option grid by item count, at 85dp per row of three. Up to 3 items use one row, up
     * to 6 use two rows (170dp), up to 9 use three rows (255dp). More than 9 keep three rows and
     * page horizontally, with a snap helper and a visible page indicator. Tapping an option closes
     * this sheet and opens payDialog with that option and the response's money balance.
     */
    private void topUPDialog(final TopUPBean t) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LivingActivity.this, R.style.TransBottomSheetDialogStyle);
        View sheetView = getLayoutInflater().inflate(R.layout.live_bottom_sheet, null);
        TextView tv_agreement = sheetView.findViewById(R.id.tv_agreement);
        TextView tv_money = sheetView.findViewById(R.id.tv_money);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
        final Indicator indicator = sheetView.findViewById(R.id.indicator);
        tv_money.setText(t.getGold_coin());
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge protocol URL is read from the launch response when the link is
                // tapped, and opens in HttpActivity under a fixed title.
                LaunchResponse info = UserManager.getManager().getLaunchResponse();
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户充值协议");
                bundle.putString("url", info.getRecharge_protocol());
                startActivity(HttpActivity.class, bundle);
            }
        });
        // Clearing and refilling the shared list keeps the positions used by the click listener
        // aligned with this response's options.
        lists.clear();
        lists.addAll(t.getList());
        final TopUPAdapter topUPAdapter = new TopUPAdapter(R.layout.item_topup, lists, this);
        if (lists.size() <= 3) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = PxConvertUtil.dip2px(this, 85);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(new PagerGridLayoutManager(
                    1, 3, PagerGridLayoutManager.HORIZONTAL));
            indicator.setVisibility(View.INVISIBLE);
        } else if (lists.size() <= 6) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = PxConvertUtil.dip2px(this, 170);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(new PagerGridLayoutManager(
                    2, 3, PagerGridLayoutManager.HORIZONTAL));
            indicator.setVisibility(View.INVISIBLE);
        } else if (lists.size() <= 9) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = PxConvertUtil.dip2px(this, 255);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(new PagerGridLayoutManager(
                    3, 3, PagerGridLayoutManager.HORIZONTAL));
            indicator.setVisibility(View.INVISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = PxConvertUtil.dip2px(this, 255);
            recyclerView.setLayoutParams(layoutParams);
            PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(
                    3, 3, PagerGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(pagerGridLayoutManager);
            // Only the paged layout tracks page changes. The indicator follows the snapped page
            // index.
            pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                @Override
                public void onPageSizeChanged(int pageSize) {

                }

                @Override
                public void onPageSelect(int pageIndex) {
                    indicator.setCurrentIndex(pageIndex);
                }
            });
            PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
            pageSnapHelper.attachToRecyclerView(recyclerView);
            indicator.setVisibility(View.VISIBLE);
            // Page count is the item count divided by 9, rounded up, e.g. 10 items -> 10 / 9 + 1 =
            // 2.
            if (lists.size() % 9 > 0) {
                indicator.setTotalIndex(lists.size() / 9 + 1);
            } else {
                indicator.setTotalIndex(lists.size() / 9);
            }

        }
        recyclerView.setAdapter(topUPAdapter);
        // Child-click positions index into lists, the same list the adapter displays.
        topUPAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();
                payDialog(lists.get(position), t.getUser_money());
            }
        });

        bottomSheetDialog.setContentView(sheetView);
        //解决弹出框弹出后顶部透明，点击顶部会自动触发关闭事件的bug
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        //解决弹出框显示不全
        ((View) sheetView.getParent()).setPadding(PxConvertUtil.dip2px(this, 8), 0, PxConvertUtil.dip2px(this, 8), 0);
        bottomSheetDialog.show();
    }


    /**
     * Three radio buttons are kept exclusive by hand: checking one unchecks the other two and
     * writes its code to paytype. Tapping rb_wx sets "1", which pay() hands to payPresenter as
     * "WX". Tapping rb_al sets "0", which pay() hands on as "ALI" only when the reply's status is
     * "1". Tapping rb_ye sets "2". Pressing pay sends the current code and closes the sheet, and
     * the dismiss listener then resets paytype to "2".
     */
    private void payDialog(final TopUPBean.Lists item, String user_money) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransBottomSheetDialogStyle);
        View sheetView = getLayoutInflater().inflate(R.layout.live_bottom_pay, null);
        bottomSheetDialog.setContentView(sheetView);
        //解决弹出框弹出后顶部透明，点击顶部会自动触发关闭事件的bug
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        //解决弹出框显示不全
        ((View) sheetView.getParent()).setPadding(PxConvertUtil.dip2px(this, 8), 0, PxConvertUtil.dip2px(this, 8), 0);
        TextView tv_money = sheetView.findViewById(R.id.tv_money);
        TextView tv_yue = sheetView.findViewById(R.id.tv_yue);
        final RadioButton rb_ye = sheetView.findViewById(R.id.rb_ye);
        final RadioButton rb_wx = sheetView.findViewById(R.id.rb_wx);
        final RadioButton rb_al = sheetView.findViewById(R.id.rb_al);
        tv_money.setText(item.getMoney());
        // Shows the money balance passed in from the top-up response, inside full-width brackets.
        tv_yue.setText("（剩余¥ " + user_money + "）");
        rb_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_ye.setChecked(false);
                    rb_al.setChecked(false);
                    paytype = "1";
                }
            }
        });

        rb_al.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_ye.setChecked(false);
                    rb_wx.setChecked(false);
                    paytype = "0";
                }
            }
        });


        rb_ye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_al.setChecked(false);
                    rb_wx.setChecked(false);
                    paytype = "2";
                }
            }
        });

        TextView tv_pay = sheetView.findViewById(R.id.tv_pay);

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paytype is read as the argument before dismiss runs, so the reset in the dismiss
                // listener does not affect this order.
                pay(item, paytype);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                paytype = "2";
            }
        });
        bottomSheetDialog.show();

    }

    private void pay(final TopUPBean.Lists item, final String payType) {
        // The server's reply body arrives as the second callback argument and is parsed as JSON.
        // payStatus 1 shows the success toast and returns before anything else is read. Otherwise
        // pay_data is passed to payPresenter: channel "0" passes it only when status is "1" and
        // shows msg otherwise, channel "1" passes it directly, and channel "2" has no client step.
        // Any JSON exception on this path is caught and ignored.
        HttpUtil.call(new PayRequest(SpUtils.getString(this, "uid"), item.getId(), payType), new CirclesHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object t, String errorMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(errorMsg);
                    int s = jsonObject.getInt("payStatus");

                    if (s == 1) {
                        showToast("支付成功");
                        return;
                    }


                    // pay_data is read before the channel is checked, so a reply without it goes
                    // to the catch block on every channel.
                    String data = jsonObject.getString("pay_data");
                    Log.i(TAG, "onSuccess: " + payType);
                    if (payType.equals("0")) {
                        String ttt = jsonObject.getString("status");
                        Log.i(TAG, "onSuccess: " + ttt);
                        if ("1".equals(ttt)) {
                            payPresenter.payCallback(data, "ALI");
                        } else {
                            String string = jsonObject.getString("msg");
                            showToast(string);
                        }
                    } else if (payType.equals("1")) {
                        payPresenter.payCallback(data, "WX");
                    } else if (payType.equals("2")) {

                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Uses the same layout approach as topUPDialog, with rows of four. Up to 4 gifts use one 100dp
     * row, up to 8 use two rows (200dp), and more than 8 keep two rows and page horizontally with
     * the indicator. The top-up link closes this sheet and starts topUP. Picking a gift sends it
     * and closes the sheet. tv_forgift only shows a toast.
     */
    private void GiftDialog(final ArrayList<GiftListBean.Gift> gifts, String gold_coin) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LivingActivity.this, R.style.TransBottomSheetDialogStyle);
        View sheetView = getLayoutInflater().inflate(R.layout.live_bottom_gift, null);
        TextView tv_money = sheetView.findViewById(R.id.tv_money);
        TextView tv_forgift = sheetView.findViewById(R.id.tv_forgift);
        TextView tv_topup = sheetView.findViewById(R.id.tv_topup);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
        final Indicator indicator = sheetView.findViewById(R.id.indicator);
        // The coin balance is shown with a space on each side.
        tv_money.setText(" " + gold_coin + " ");
        tv_forgift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("选择送礼，特效");
            }
        });
        tv_topup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                topUP();
            }
        });
        final GiftListAdapter giftListAdapter = new GiftListAdapter(R.layout.item_gift_list, gifts, LivingActivity.this);
        if (gifts.size() <= 4) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = PxConvertUtil.dip2px(this, 100);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(new PagerGridLayoutManager(
                    1, 4, PagerGridLayoutManager.HORIZONTAL));
            indicator.setVisibility(View.INVISIBLE);
        } else if (gifts.size() <= 8) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = PxConvertUtil.dip2px(this, 200);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(new PagerGridLayoutManager(
                    2, 4, PagerGridLayoutManager.HORIZONTAL));
            indicator.setVisibility(View.INVISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = PxConvertUtil.dip2px(this, 200);
            recyclerView.setLayoutParams(layoutParams);
            PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(
                    2, 4, PagerGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(pagerGridLayoutManager);
            pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                @Override
                public void onPageSizeChanged(int pageSize) {

                }

                @Override
                public void onPageSelect(int pageIndex) {
                    indicator.setCurrentIndex(pageIndex);
                }
            });
            PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
            pageSnapHelper.attachToRecyclerView(recyclerView);
            indicator.setVisibility(View.VISIBLE);
            // Page count rounds up at eight gifts per page: 17 gifts give 17 / 8 + 1 = 3 pages,
            // while 16 give exactly 2.
            if (gifts.size() % 8 > 0) {
                indicator.setTotalIndex(gifts.size() / 8 + 1);
            } else {
                indicator.setTotalIndex(gifts.size() / 8);
            }

        }
        recyclerView.setAdapter(giftListAdapter);
        giftListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                sendGift(gifts.get(position));
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(sheetView);
        //解决弹出框弹出后顶部透明，点击顶部会自动触发关闭事件的bug
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((View) sheetView.getParent()).setPadding(PxConvertUtil.dip2px(this, 8), 0, PxConvertUtil.dip2px(this, 8), 0);
        bottomSheetDialog.show();
    }

    private void sendGiftShow(GiftListBean.Gift gift) {
        // The chat text is "送出" followed by the gift name. Type "4" also carries the gift's image,
        // id and name for the combo display.
        sendMessage("送出" + gift.getName(), gift, "4");
    }

    private void sendGift(final GiftListBean.Gift gift) {

        // The group is told about the gift only after the server accepts it, so a failed gift
        // shows nothing and raises no message.
        HttpUtil.call(new SendGiftRequest(SpUtils.getString(this, "uid"), gift.getId(), id), new CirclesHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object t, String errorMsg) {
                sendGiftShow(gift);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });
    }

    private void giftList() {
        // Loads the gift catalogue and the user's coin balance together, then hands both to
        // GiftDialog.
        HttpUtil.call(new GiftListRequest(SpUtils.getString(this, "uid")), new CirclesHttpCallBack<GiftListBean>() {
            @Override
            public void onSuccess(GiftListBean t, String errorMsg) {
                GiftDialog(t.getGift(), t.getGold_coin());
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });

    }

    private void like() {

        // On success a type "1" message is broadcast, whose text sendMessage replaces with the
        // fixed like phrase. Then zan is set and the icon changes to the liked image.
        HttpUtil.call(new ZanRequest(id, SpUtils.getString(this, "uid"), "1"), new CirclesHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object t, String errorMsg) {
                sendMessage("", null, "1");
                zan = true;
                img_like.setImageResource(R.drawable.ic_dianzan_btn);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });

    }

    /**
     * Builds a custom IM message whose JSON carries the type code, the text and this user's
     * avatar, nickname and uid. For "1" and "2" the text is replaced by a fixed phrase, so text is
     * ignored. "4" needs a non-null gift. Requires conversation, which doBusiness assigns. The
     * local chat list updates only in the send success callback.
     */
    private void sendMessage(String text, GiftListBean.Gift gift, String type) {
        TIMMessage msg = new TIMMessage();
        //添加消息内容
        final IMBean imBean = new IMBean();
        imBean.setType(type);
        // Data is an inner class of IMBean, so a separate IMBean instance is created only to build
        // it.
        IMBean.Data data = new IMBean().new Data();
        data.setHeadPic(getAvatar());
        data.setNickName(getNackName());
        data.setUid(getUid());
        // Only type "4" adds extra fields. Types "0", "3" and "5" keep the text unchanged.
        switch (type) {
            case "0":
                break;
            case "1":
                text = "给主播点了赞";
                break;
            case "2":
                text = "正在购买商品";
                break;
            case "3":
                break;
            case "4":
                data.setImgUrl(gift.getGift_pic());
                data.setGifid(gift.getId());
                data.setGifName(gift.getName());
                break;
            case "5":
                break;

        }
        imBean.setCmd(text);
        imBean.setData(data);
        // onNewMessages on receiving clients parses this JSON with Gson into IMBean, so IMBean's
        // field names form the shared message format on both sides.
        String stringjson = JSON.toJSONString(imBean);// json字符串

        TIMCustomElem m_custom_Elem = new TIMCustomElem();
        // Encoded with the platform default charset. onNewMessages decodes with new String, which
        // uses the same default.
        m_custom_Elem.setData(stringjson.getBytes());
        m_custom_Elem.setDesc("android");
        // A nonzero result from addElement means the element was not added. The message is then
        // dropped and never sent.
        if (msg.addElement(m_custom_Elem) != 0) {
            Log.d("tag", "addElement failed");
            return;
        }


        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int i, String s) {
                Log.d("tag", "send message failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log.e("tag", "SendMsg ok");
                // The sender's own chat line, gift combo or red-package refresh comes from this
                // success callback, using the bean built here.
                updateRecycleView(imBean);
            }
        });
    }

    private void reduction() {
        // Returns every red-package view to its hidden or default state: overlay gone, amount
        // "0.00", default package image. Then it asks the server again, and getRedDetail's success
        // path shows rl_red again through showPackage.
        rl_get_red.setVisibility(View.GONE);
        img_get.setVisibility(View.VISIBLE);
        rl_get_red_text.setVisibility(View.VISIBLE);
        rl_get_red_true.setVisibility(View.GONE);
        tv_get_red.setText("0.00");
        img_get.setImageResource(R.drawable.bg_redbag);
        rl_red.setVisibility(View.GONE);
        getRedDetail(id);
    }

    private void updateRecycleView(IMBean m) {
        // Handles messages this client sent and incoming group messages alike. Type "3" refetches
        // the red package, type "4" queues a gift combo, and every type then adds a chat line when
        // cmd is non-empty.
        switch (m.getType()) {
            case "0":
                break;
            case "1":
                break;
            case "2":
                break;
            case "3":
                getRedDetail(id);
                break;
            case "4":
                SendGiftBean giftBean = new SendGiftBean();
                giftBean.setGiftImg(m.getData().getImgUrl());
                try {
                    // The gift id and the sender uid must be integer strings, because checkUnique
                    // compares them as ints. If either fails to parse, the break only leaves the
                    // switch: the combo is skipped, but the chat line below is still added.
                    giftBean.setTheGiftId(Integer.valueOf(m.getData().getGifid()));
                    giftBean.setTheUserId(Integer.valueOf(m.getData().getUid()));
                } catch (NumberFormatException e) {
                    Log.w("tag", "updateRecycleView: " + e.getMessage());
                    break;
                }
                giftBean.setGiftName(m.getData().getGifName());
                giftBean.setUserName(m.getData().getNickName());
                giftBean.setTheGiftStay(2500);
                rewardLayout.put(giftBean);
                break;
            case "5":
                break;
        }


        // cmd must not be null here. Local sends always set it, and onNewMessages skips beans
        // without it. Types "1" and "2" always carry their fixed phrase, so they always produce a
        // line.
        if (!m.getCmd().equals("")) {
            SendBean sendBean = new SendBean();
            sendBean.setNackName(m.getData().getNickName());
            sendBean.setText(m.getCmd());
            sendBeans.add(sendBean);
            livingSendAdapter.notifyDataSetChanged();
            // Keeps the newest entry in view after each addition.
            recyclerView.smoothScrollToPosition(sendBeans.size() - 1);
        }
    }


    @Override
    public void setListener() {
        img_close.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        img_goods.setOnClickListener(this);
        img_like.setOnClickListener(this);
        img_gift.setOnClickListener(this);
        ll1.setOnClickListener(this);
        img_user.setOnClickListener(this);
        rl_get_red.setOnClickListener(this);
        tv_ye.setOnClickListener(this);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // When the stream's network connection is lost, the viewer goes to CloseActivity
                // with the watcher count, streamer name and avatar as strings, and this screen
                // finishes.
                if (i == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    Bundle params = new Bundle();
                    params.putString("num", watch_num + "");
                    params.putString("name", nackname);
                    params.putString("img", avatar);
                    startActivity(CloseActivity.class, params);
                    finish();
                    return;
                }

                if (i == TXLiveConstants.PLAY_EVT_GET_MESSAGE) {
                    try {
                        // Messages embedded in the stream reach this listener only because
                        // doBusiness enables them in the play config. They are decoded as UTF-8
                        // and logged.
                        String content = new String(bundle.getByteArray(TXLiveConstants.EVT_GET_MSG), "UTF-8");

                        Log.i(TAG, "onPlayEvent: " + content);
                        if (content.equals("RED")) {
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });

        timMessageListener = new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {//收到新消息

                Log.d("tag", "elem size: " + list.size());
                // Each new message is checked on its first element only. Messages without one are
                // skipped.
                for (int i = 0; i < list.size(); i++) {

                    TIMMessage message = list.get(i);
                    TIMElem elem = message.getElement(0);
                    if (elem == null) {
                        continue;
                    }
                    Log.i("tag", "onNewMessages: " + elem.getType());
                    TIMElemType type = elem.getType();
                    Gson gson = new Gson();

                    // Group system elements are only logged.
                    if (type == TIMElemType.GroupSystem) {
                        TIMGroupSystemElem element = (TIMGroupSystemElem) elem;
                        Log.i(TAG, "onNewMessages1S: " + gson.toJson(element));

                    } else if (type == TIMElemType.Custom) {
                        TIMConversation msgConversation = message.getConversation();
                        // A custom element counts only when its conversation is a group whose peer
                        // equals this stream's id. Chat from other groups and from one-to-one
                        // conversations is skipped.
                        if (msgConversation == null || msgConversation.getType() != TIMConversationType.Group
                                || !id.equals(msgConversation.getPeer())) {
                            continue;
                        }
                        TIMCustomElem customElem = (TIMCustomElem) elem;//获取自定义消息对象
                        String cumstomStr = new String(customElem.getData());//获取自定义消息内容
                        Log.i("tag", "onNewMessages: " + cumstomStr);
                        IMBean imBean;
                        // Malformed JSON, or a bean missing type, data or cmd, is skipped before
                        // reaching updateRecycleView, which reads all three.
                        try {
                            imBean = gson.fromJson(cumstomStr, IMBean.class);
                        } catch (JsonParseException e) {
                            Log.w("tag", "onNewMessages: " + e.getMessage());
                            continue;
                        }
                        if (imBean == null || imBean.getType() == null
                                || imBean.getData() == null || imBean.getCmd() == null) {
                            continue;
                        }
                        updateRecycleView(imBean);
                    }

                }
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(timMessageListener);
        // For this stream's group, a Join tip adds a chat line and banner for anyone, including
        // this user. Only other users' joins and quits move watch_num, so a count of 10 becomes
        // "11 观看" when someone else joins and "9 观看" when someone else leaves.
        TIMUserConfig config = new TIMUserConfig().setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem elem) {

                switch (elem.getTipsType()) {//获取事件类型
                    case Join:
                        if (elem.getGroupId().equals(id)) {
                            persionJoin(elem.getOpUserInfo().getNickName());
                            if (elem.getOpUserInfo().getIdentifier().equals(getUid())){

                            }else {
                                watch_num = watch_num + 1;
                                tv_num.setText(watch_num + " 观看");
                            }
                        }
                        break;
                    case Quit:
                        if (elem.getGroupId().equals(id)) {
                            if (elem.getOpUserInfo().getIdentifier().equals(getUid())){

                            }else {
                                watch_num = watch_num - 1;
                                tv_num.setText(watch_num + " 观看");
                            }
                        }
                        break;
                }
            }
        });

        // The config is applied through the global TIMManager. onDestroy replaces it with one that
        // has no group listener.
        config.disableStorage();
        config.enableReadReceipt(true);
        TIMManager.getInstance().setUserConfig(config);

        // Payment results posted on the "PayResult" channel are delivered on the main thread, and
        // their message is shown as a toast.
        RxBus.getInstance().toObserverableOnMainThread("PayResult", new RxBusResult() {
            @Override
            public void onRxBusResult(Object t) {
                PayResultEvent uploadEvent = (PayResultEvent) t;
                Log.i(TAG, "onRxBusResult: ");
                showToast(uploadEvent.msg);
            }
        });


    }

    @Override
    public void doBusiness(Context mContext) {
        // loadZan restores the like state and also stores the share details.
        loadZan();
        // Starts with every red-package view hidden and asks the server whether a package exists.
        reduction();
        // The join banner starts hidden. persionJoin shows and animates it.
        tv_persion.setVisibility(View.GONE);
        tv_name.setText(nackname);
        tv_num.setText(watch_num + " 观看");
        Glide.with(this).load(LiveUtils.Blur(this)).centerCrop().dontAnimate().into(img_bg);
        Glide.with(this).load(avatar).transform(new GlideCircleTransform(App.getApp())).into(img_user);
        // This adapter drives rewardLayout's combo slots. checkUnique treats two beans as one
        // combo when both gift id and user id match. onInit shows the first send size, onUpdate
        // adds each new send size to the running count, and generateBean gives the layout the
        // result of bean.clone().
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter<SendGiftBean>() {
            @Override
            public View onInit(View view, SendGiftBean bean) {
                ImageView iv_gift_img = view.findViewById(R.id.iv_gift_img);
                TextView tv_gift_amount = view.findViewById(R.id.tv_gift_amount);
                TextView tv_user_name = view.findViewById(R.id.tv_user_name);
                TextView tv_gift_name = view.findViewById(R.id.tv_gift_name);
                tv_gift_amount.setText("x" + bean.getTheSendGiftSize());
                bean.setTheGiftCount(bean.getTheSendGiftSize());
                Glide.with(LivingActivity.this).load(bean.getGiftImg()).centerCrop().into(iv_gift_img);
                tv_user_name.setText(bean.getUserName());
                tv_gift_name.setText("送出 " + bean.getGiftName());
                return view;
            }

            @Override
            public View onUpdate(View view, SendGiftBean bean, SendGiftBean newBean) {
                ImageView iv_gift_img = view.findViewById(R.id.iv_gift_img);
                TextView tv_gift_amount = view.findViewById(R.id.tv_gift_amount);
                // Example: a running count of 3 plus a new send size of 1 shows "x4", and 4 is
                // stored back for the next update.
                int giftCount = Integer.valueOf(bean.getTheGiftCount()) + bean.getTheSendGiftSize();
                tv_gift_amount.setText("x" + giftCount);
                Glide.with(LivingActivity.this).load(bean.getGiftImg()).centerCrop().into(iv_gift_img);
                NumAnim animator = new NumAnim();
                animator.start(tv_gift_amount);
                bean.setTheGiftCount(giftCount);
                return view;
            }

            @Override
            public void addAnim(View view) {
                final TextView tv_gift_amount = view.findViewById(R.id.tv_gift_amount);
                final ImageView iv_gift_img = view.findViewById(R.id.iv_gift_img);
                Animation animation1 = AnimUtils.getInAnimation(LivingActivity.this);
                Animation animation2 = AnimUtils.getInAnimation(LivingActivity.this);
                final NumAnim comboAnim = new NumAnim();
                // The gift image animation gets its own start time. The amount stays hidden while
                // it runs and reappears with the number animation when it ends.
                animation2.setStartTime(500);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tv_gift_amount.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tv_gift_amount.setVisibility(View.VISIBLE);
                        comboAnim.start(tv_gift_amount);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animation1);
                iv_gift_img.startAnimation(animation2);
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(LivingActivity.this);
            }

            @Override
            public boolean checkUnique(SendGiftBean bean1, SendGiftBean bean2) {

                if (bean1.getTheGiftId() == bean2.getTheGiftId() && bean1.getTheUserId() == bean2.getTheUserId()) {
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public SendGiftBean generateBean(SendGiftBean bean) {
                try {
                    // On CloneNotSupportedException the stack trace is printed and null is
                    // returned.
                    return (SendGiftBean) bean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onComboEnd(SendGiftBean bean) {

            }

            @Override
            public void onKickEnd(SendGiftBean bean) {

            }
        });


        mLivePlayer.setPlayerView(video_view);
        TXLivePlayConfig config = new TXLivePlayConfig();
        // Enabling messages lets PLAY_EVT_GET_MESSAGE events reach the play listener set in
        // setListener.
        config.setEnableMessage(true);
        mLivePlayer.setConfig(config);
        // Plays videourl as a live FLV stream.
        mLivePlayer.startPlay(videourl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        // Joining is asynchronous. The watcher count is fetched only in its success callback.
        applyJoinGroup();
        // The conversation is opened last. sendMessage uses it for likes, gifts, goods notices and
        // typed chat.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, id);
    }

    /**
     * True while a join-banner animation is running. It is set when an animation starts and
     * cleared when the fade ends.
     */
    private boolean leftAnimState;

    /**
     * Appends a join line to the chat list and shows a banner. If no banner is animating, the
     * banner slides in from one width to its left over 400ms after a 100ms delay, then fades out
     * over 1000ms after a 2000ms delay and is hidden. If a banner is already animating, its
     * animation is cleared and only the fade is applied to the new text, so quick successive joins
     * swap the text without sliding again.
     */
    private void persionJoin(String nackName) {
        SendBean sendBean = new SendBean();
        sendBean.setNackName(nackName);
        sendBean.setText("加入了直播间");
        sendBeans.add(sendBean);
        livingSendAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(sendBeans.size() - 1);

        tv_persion.setText(nackName + " 加入了直播间");
        tv_persion.setVisibility(View.VISIBLE);
        tv_persion.setAlpha(1);
        if (leftAnimState) {
            tv_persion.clearAnimation();
            final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setStartOffset(2000);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {


                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    leftAnimState = false;
                    tv_persion.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            leftAnimState = true;
            tv_persion.setAnimation(alphaAnimation);
        } else {
            final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setStartOffset(2000);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    leftAnimState = false;
                    tv_persion.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // 定义一个移动的动画，从左侧移动到自身位置
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setDuration(400);
            translateAnimation.setStartOffset(100);
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {


                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_persion.setAnimation(alphaAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            leftAnimState = true;
            tv_persion.setAnimation(translateAnimation);
        }


    }

    private void getRedDetail(final String liveId) {
        // On failure the views get the same hidden state that reduction sets, so no package
        // appears. On success showPackage takes over.
        HttpUtil.call(new RedDetailRequest(liveId, SpUtils.getString(this, "uid")), new CirclesHttpCallBack<RedDetailBean>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                Log.i(TAG, "onFail: " + errorCode + errorMsg);
                rl_get_red.setVisibility(View.GONE);
                img_get.setVisibility(View.VISIBLE);
                rl_get_red_text.setVisibility(View.VISIBLE);
                rl_get_red_true.setVisibility(View.GONE);
                tv_get_red.setText("0.00");
                img_get.setImageResource(R.drawable.bg_redbag);
                rl_red.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(RedDetailBean redDetailBean, String errorMsg) {

                showPackage(redDetailBean);
            }
        });
    }

    private void showPackage(final RedDetailBean redDetailBean) {
        // Cancels an earlier countdown so that a refetch does not leave two timers updating the
        // label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        rl_red.setVisibility(View.VISIBLE);
        // send_time is the number of seconds until the package can be opened. "0" makes rl_red
        // clickable at once. Any other value starts a one-second countdown whose text comes from
        // getHMS, and the click listener is installed only when it finishes. Example: "90" gives a
        // 90,000 ms timer, and at 90,000 ms left getHMS yields "00","01","30", shown as 00:01:30.
        if (redDetailBean.getSend_time().equals("0")) {
            tv_red_time.setVisibility(View.GONE);
            rl_red.setOnClickListener(null);
            rl_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRed(redDetailBean.getId());
                }
            });
        } else {
            tv_red_time.setVisibility(View.VISIBLE);
            // Long.parseLong throws if send_time is not numeric.
            long send_time = Long.parseLong(redDetailBean.getSend_time());
            countDownTimer = new CountDownTimer(send_time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Only hours, minutes and seconds are shown. The day part in element 0 is not
                    // displayed.
                    String[] hms = getHMS(millisUntilFinished);
                    tv_red_time.setText(hms[1] + ":" + hms[2] + ":" + hms[3]);
                }

                @Override
                public void onFinish() {
                    tv_red_time.setVisibility(View.GONE);
                    rl_red.setOnClickListener(null);
                    rl_red.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getRed(redDetailBean.getId());
                        }
                    });
                }
            }.start();


        }

    }


    private void getRed(final String id) {
        // Shows the opening overlay and makes its image tappable. The claim request is sent only
        // when img_get_red is tapped, and tapping the overlay background closes it through
        // reduction.
        img_get_red.setVisibility(View.VISIBLE);
        rl_get_red.setVisibility(View.VISIBLE);
        rl_get_red.setOnClickListener(null);
        rl_get_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduction();
            }
        });
        img_get_red.setOnClickListener(null);
        img_get_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUtil.call(new RedGetRequest(SpUtils.getString(LivingActivity.this, "uid"), id), new CirclesHttpCallBack<GetRedBean>() {

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        Log.i(TAG, "onFail: " + errorCode + errorMsg);
                        img_get_red.setVisibility(View.GONE);
                        rl_get_red_true.setVisibility(View.VISIBLE);
                        rl_get_red_text.setVisibility(View.GONE);
                        // Two error codes get specific handling. "8888" shows a toast and resets
                        // through reduction, and "1234" switches to the bg_noredbag image. Any
                        // other failure only switches the overlay to its result layout.
                        if (errorCode.equals("8888")) {
                            showToast("已领过该红包");
                            reduction();
                        } else if (errorCode.equals("1234")) {
                            img_get.setImageResource(R.drawable.bg_noredbag);
                        }
                    }

                    @Override
                    public void onSuccess(GetRedBean getRedBean, String errorMsg) {
                        img_get_red.setVisibility(View.GONE);
                        rl_get_red_true.setVisibility(View.VISIBLE);
                        img_get.setImageResource(R.drawable.bg_redbag);
                        rl_get_red_text.setVisibility(View.VISIBLE);
                        // The claimed amount replaces the "0.00" placeholder in the result layout.
                        tv_get_red.setText(getRedBean.getMoney());
                    }
                });
            }
        });
    }

    private void loadZan() {
        // Requests the stream detail for this user. Success stores it for sharing and shows the
        // liked icon when has_zan is 1. Failure is only logged.
        HttpUtil.call(new LiveDetailRequest(getUid(), id, "1"), new CirclesHttpCallBack<LiveDetailBean>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                Log.i(TAG, "onFail: " + errorCode + errorMsg);
            }

            @Override
            public void onSuccess(LiveDetailBean liveDetailBean, String errorMsg) {
                sharebean = liveDetailBean;
                Log.i(TAG, "onSuccess: " + errorMsg);
                if (liveDetailBean.getHas_zan() == 1) {
                    zan = true;
                    img_like.setImageResource(R.drawable.ic_dianzan_btn);
                }
            }
        });

    }

    private void loadWatchNum(String liveId, String type) {

        // Callers pass "1" after joining and "0" after quitting. The response replaces watch_num
        // outright, overriding any local one-step changes, and Integer.valueOf throws if the value
        // is not numeric.
        HttpUtil.call(new WatchNumRequest(liveId, type), new CirclesHttpCallBack<WatchNumBean>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                Log.i(TAG, "onFail: " + errorCode + errorMsg);
            }

            @Override
            public void onSuccess(WatchNumBean watchNumBean, String errorMsg) {
                watch_num = Integer.valueOf(watchNumBean.getWatch_num());
                tv_num.setText(watch_num + " 观看");

            }
        });

    }

    private void loadGoods() {
        HttpUtil.call(new LiveGoodsRequest(id, "0"), new CirclesHttpCallBack<LiveGoodsBean>() {
            @Override
            public void onSuccess(LiveGoodsBean t, String errorMsg) {
                // A type "2" notice is broadcast only when the stream has at least one goods item.
                // The sheet opens either way, with count as its header number.
                if (t.getGoods().size() > 0) {
                    sendMessage("", null, "2");
                }

                GoodsDialog(t.getGoods(), t.getCount());
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });

    }

    private void GoodsDialog(final ArrayList<GoodsInfo> goods, final int count) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LivingActivity.this, R.style.TransBottomSheetDialogStyle);
        View sheetView = getLayoutInflater().inflate(R.layout.live_bottom_goods, null);
        TextView tv_num = sheetView.findViewById(R.id.tv_num);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
        tv_num.setText("" + count);
        MyGoodsAdapter goodsAdapter = new MyGoodsAdapter(R.layout.item_mine_goods, goods, LivingActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1dp divider in a fixed light grey between goods rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(this, 1), Color.parseColor("#E7E7E7")));
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with shop_type "Z" open GoodsDetailsActivity with their id. All others go
                // to ActivityGoto.gotoGoodsDetail with the whole item, and the sheet closes after
                // either.
                if (goods.get(position).getShop_type().equals("Z")){
                    Intent intent = new Intent(LivingActivity.this, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", goods.get(position).getId());
                    startActivity(intent);
                }else {
                    ActivityGoto.getInstance().gotoGoodsDetail(LivingActivity.this,goods.get(position));
                }
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(sheetView);
        //解决弹出框弹出后顶部透明，点击顶部会自动触发关闭事件的bug
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((View) sheetView.getParent()).setPadding(PxConvertUtil.dip2px(this, 8), 0, PxConvertUtil.dip2px(this, 8), 0);
        bottomSheetDialog.show();
    }

    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mTextMsgInputDialog.getWindow().getAttributes();
        // Widens the dialog window to the full display width before it is shown.
        lp.width = display.getWidth();
        mTextMsgInputDialog.getWindow().setAttributes(lp);
        mTextMsgInputDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mTextMsgInputDialog.setCancelable(true);
        // 可以用下面这一行控制输入法显示和隐藏
        mTextMsgInputDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mTextMsgInputDialog.show();

    }

    @Override
    public View bindView() {
        return null;
    }

    /**
     * Splits a millisecond count into days, hours, minutes and seconds by removing each larger
     * unit in turn, and pads each value to at least two digits. Example: 90,061,000 ms is 1 day
     * (86,400,000), 1 hour (3,600,000), 1 minute (60,000) and 1 second, giving
     * "01","01","01","01". Values of 100 or more print with three or more digits.
     */
    public static String[] getHMS(long millisecond) {
        long day = millisecond / (24 * 60 * 60 * 1000);
        long hour = (millisecond - day * (24 * 60 * 60 * 1000))
                / (60 * 60 * 1000);
        long minute = (millisecond - day * (24 * 60 * 60 * 1000) - hour
                * (60 * 60 * 1000))
                / (60 * 1000);
        long second = (millisecond - day * (24 * 60 * 60 * 1000) - hour
                * (60 * 60 * 1000) - minute * (60 * 1000))
                / 1000;
        // 计算时分秒
        String[] HMS = new String[4];
        HMS[0] = day < 10 ? "0" + day : day + "";
        HMS[1] = hour < 10 ? "0" + hour : hour + "";
        HMS[2] = minute < 10 ? "0" + minute : minute + "";
        HMS[3] = second < 10 ? "0" + second : second + "";
        return HMS; // 返回固定4个长度时分秒的数组
    }

    public void loadMoney(String uid, String token) {
        // Fetches the user's profile and stores its money string in preferences under "money". On
        // failure the stored value is left unchanged.
        ShareManager.getManager().getUserInfo(uid, token, new CirclesHttpCallBack<UserInfoBean>() {


            @Override
            public void onSuccess(UserInfoBean t, String errorMsg) {
                SpUtils.putString(LivingActivity.this, "money", t.getUser().getMoney());
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Combo animations and playback pause together, and onResume resumes both. onStop pauses
        // the player again.
        if (rewardLayout != null) {
            rewardLayout.onPause();
        }
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop()");
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        if (rewardLayout != null) {
            rewardLayout.onResume();
        }

        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the group, cancels the countdown, detaches and stops the player, and releases the
        // video view. It then removes the IM message listener, replaces the global user config and
        // releases rewardLayout. The null checks cover fields that were never set.
        super.onDestroy();
        quitGroup();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (video_view != null) {
            video_view.onDestroy();
            video_view = null;
        }
        TIMManager.getInstance().removeMessageListener(timMessageListener);
        // The group event listener is dropped from the global config for the same reason.
        TIMManager.getInstance().setUserConfig(new TIMUserConfig().disableStorage().enableReadReceipt(true));
        if (rewardLayout != null) {
            rewardLayout.onDestroy();
        }

    }


    /**
     * 加入群聊
     */
    private void applyJoinGroup() {
        Log.i(TAG, "applyJoinGroup: " + id);
        // Sends a fixed reason string with the join request. On failure only a log line is
        // written, so watch_num is never loaded from the server.
        TIMGroupManager.getInstance().applyJoinGroup(id, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //接口返回了错误码 code 和错误描述 desc，可用于定位请求失败原因
                Log.e("tag", "applyJoinGroup err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("tag", "applyJoinGroup success");
                loadWatchNum(id, "1");
            }
        });
    }

    /**
     * 退出群聊
     */
    private void quitGroup() {
        // After the group is left, the success callback reports the departure with type "0"
        // through loadWatchNum.
        TIMGroupManager.getInstance().quitGroup(id, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //接口返回了错误码 code 和错误描述 desc，可用于定位请求失败原因
                Log.i("tag", "onError: " + code + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("tag", "quit group succ");
                loadWatchNum(id, "0");
            }
        });
    }
}
