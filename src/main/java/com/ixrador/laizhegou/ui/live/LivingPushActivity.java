/*
 * Runs a host's live broadcast screen. It pushes the camera over RTMP with the pusher SDK and
 * joins an IM group to exchange chat, like, gift and payment notices as JSON custom messages. It
 * also shows joins and gift combos and opens bottom-sheet dialogs for adding goods, sending and
 * paying for red packets, and listing received gifts. The base class calls initParms for the push
 * URL and room id, then initView to bind views, setListener to register click, IM and pay-result
 * listeners, and doBusiness to start the push and join the group. Incoming and outgoing messages
 * both pass through updateRecycleView into the shared sendBeans list. The dialogs share the
 * redtype, time and paytype fields, which their dismiss listeners reset, and onDestroy undoes the
 * IM, telephony and pusher setup.
 */
package com.ixrador.laizhegou.ui.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.toast.ToastUtils;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.EditTextChangeListener;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.pay.PayPresenter;
import com.ixrador.laizhegou.pay.PayResultEvent;
import com.ixrador.laizhegou.pay.RxBus;
import com.ixrador.commonlibrary.rxbus.RxBusResult;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.UserInfoBean;
import com.ixrador.laizhegou.ui.live.Bean.AddGoodsBean;
import com.ixrador.laizhegou.ui.live.Bean.GiftListBean;
import com.ixrador.laizhegou.ui.live.Bean.GoliveBean;
import com.ixrador.laizhegou.ui.live.Bean.IMBean;
import com.ixrador.laizhegou.ui.live.Bean.LiverBean;
import com.ixrador.laizhegou.ui.live.Bean.LiverGiftBean;
import com.ixrador.laizhegou.ui.live.Bean.SendBean;
import com.ixrador.laizhegou.ui.live.Bean.SendGiftBean;
import com.ixrador.laizhegou.ui.live.Bean.SendRedBean;
import com.ixrador.laizhegou.ui.live.Bean.WatchNumBean;
import com.ixrador.laizhegou.ui.live.adapter.LiverGiftAdapter;
import com.ixrador.laizhegou.ui.live.adapter.LivingSendAdapter;
import com.ixrador.laizhegou.ui.live.request.GoodsAddRequest;
import com.ixrador.laizhegou.ui.live.request.GoodsTAddRequest;
import com.ixrador.laizhegou.ui.live.request.LiverRequest;
import com.ixrador.laizhegou.ui.live.request.MyLiveGiftRequest;
import com.ixrador.laizhegou.ui.live.request.PayRedRequest;
import com.ixrador.laizhegou.ui.live.request.RedSendRequest;
import com.ixrador.laizhegou.ui.live.request.StopLiveRequest;
import com.ixrador.laizhegou.ui.live.request.WatchNumRequest;
import com.ixrador.laizhegou.ui.live.utils.AnimUtils;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.ui.live.utils.NumAnim;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.ui.live.utils.TextMsgInputDialog;
import com.ixrador.laizhegou.utils.CheckEditForButton;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;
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
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhangyf.gift.RewardLayout;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own push listener, so onPushEvent receives pusher events once startRTMPPush
 * registers it. The click handler is wired to the base class's widgetClick.
 */
public class LivingPushActivity extends BaseActivity implements ITXLivePushListener {
    ImageView img_play_state;
    ImageView img_close;
    ImageView img_goods;
    ImageView img_gift;
    ImageView img_red;
    TXCloudVideoView mPusherView;
    private TextMsgInputDialog mTextMsgInputDialog;
    TextView tv_send;
    ImageView img_user;
    ImageView img_bg;
    TextView tv_num;
    TextView tv_name;
    EditText ed_send;
    /**
     * Adapter over sendBeans; every add to that list is followed by notifyDataSetChanged and a
     * scroll to the newest row.
     */
    LivingSendAdapter livingSendAdapter;
    RecyclerView recyclerView;
    ConstraintLayout constraintLayout2;
    TextView tv_persion;
    /**
     * Group conversation for the room id, assigned at the end of doBusiness; sendMessage needs it
     * to be set.
     */
    TIMConversation conversation;
    /**
     * Red packet split mode shared with redDialog: "0" shows the total amount and random split
     * labels, "1" shows the per-packet amount and even split labels. The dialog's dismiss listener
     * puts it back to "0".
     */
    String redtype = "0";
    LinearLayout ll1;
    private RewardLayout rewardLayout;
    /**
     * Delay picked for a timed red packet as "HH:MM"; "00:00" means send now, and redDialog then
     * passes null as the time to sendRed.
     */
    String time = "00:00";
    /**
     * Hands payment data from RedPay to the "ALI" or "WX" payment flow; created in setListener.
     */
    PayPresenter payPresenter;
    /**
     * Payment method chosen in payDialog: "0" takes the "ALI" path, "1" the "WX" path, "2" is the
     * balance option and the default that the dialog's dismiss listener restores.
     */
    String paytype = "2";

    /**
     * Dispatches clicks for the views registered in setListener; any other id falls through to the
     * default case and does nothing.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                showInputMsgDialog();
                break;
            case R.id.img_play_state:
                mLivePusher.switchCamera();
                break;
            case R.id.img_close:
                // The push is stopped locally first, and only when it is running, because
                // stopRTMPPush tears down the pusher. stopLive then reports the end to the server,
                // and the screen closes only when that request succeeds.
                if (mIsPushing) {
                    stopRTMPPush();
                }
                stopLive();
                break;
            case R.id.img_goods:
                addGoodsDialog();
                break;
            case R.id.img_red:
                redDialog();
                break;
            case R.id.img_gift:
                // Loads the gifts received in this room (the id extra) and opens GiftDialog with
                // them.
                myGift(id);
                break;
            case R.id.img_user:
                Intent intent = new Intent(this, MineActivity.class);
                intent.putExtra("uid", SpUtils.getString(this, "uid"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * RTMP address from the "pushurl" extra, handed to startPusher on every start or restart.
     */
    private String mRTMPURL;

    /**
     * True while the join banner is sliding or fading. persionJoin uses it to choose between a
     * fade only and a full slide-in then fade, and each animation's end resets it to false.
     */
    private boolean leftAnimState;
    /**
     * Room id from the "id" extra. It is the IM group id, the peer that incoming custom messages
     * must match, and the room key in the watch-count, stop, gift, red packet and goods requests.
     */
    private String id;

    TXLivePushConfig mLivePushConfig;
    TXLivePusher mLivePusher;

    /**
     * Chat rows shown in the list, filled by updateRecycleView and persionJoin.
     */
    ArrayList<SendBean> sendBeans = new ArrayList<>();
    private PhoneStateListener mPhoneListener = null;

    /**
     * Beauty style and levels, passed unchanged to setBeautyFilter in each startRTMPPush.
     */
    private int mBeautyLevel       = 5;
    private int mBeautyStyle       = TXLiveConstants.BEAUTY_STYLE_SMOOTH;
    private int mWhiteningLevel    = 3;
    private int mRuddyLevel        = 2;
    /**
     * Resolution index written into the push config at the start of each push.
     */
    private int mCurrentVideoResolution = 1;
    /**
     * Set only after startPusher returns something other than -5, and cleared by stopRTMPPush. The
     * close button, the permission callback and the background-music pause and resume check it.
     */
    private boolean mIsPushing = false;

    @Override
    public void initParms(Bundle parms) {
        // Both extras must be present: the message listener calls id.equals, and startPusher
        // receives mRTMPURL.
        mRTMPURL = parms.getString("pushurl");
        id = parms.getString("id");
    }

    @Override
    public int bindLayout() {
        setSetPaddingStatusBar(false);
        return R.layout.activity_living_push;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // XOR flips the light-status-bar flag rather than clearing it, so a flag that was set
            // becomes clear and a clear one becomes set.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tv_persion = $(R.id.tv_persion);
        img_bg = $(R.id.img_bg);
        img_user = $(R.id.img_user);
        tv_name = $(R.id.tv_name);
        tv_num = $(R.id.tv_num);
        img_close = $(R.id.img_close);
        img_goods = $(R.id.img_goods);
        img_red = $(R.id.img_red);
        img_gift = $(R.id.img_gift);
        rewardLayout = (RewardLayout) findViewById(R.id.llgiftcontent);
        tv_send = $(R.id.tv_send);
        constraintLayout2 = $(R.id.constraintLayout2);
        // The top bar gets padding equal to the status bar height so its contents sit below the
        // status bar.
        constraintLayout2.setPadding(0,getStatusBarHeight(),0,0);
        ed_send = $(R.id.ed_send);
        recyclerView = $(R.id.recyclerView);
        mPusherView = $(R.id.pusher_tx_cloud_view);
        img_play_state = $(R.id.img_play_state);
        // The adapter holds the same sendBeans list this activity appends to, so there is no
        // separate copy to sync.
        livingSendAdapter =
                new LivingSendAdapter(R.layout.item_living_send, sendBeans,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(livingSendAdapter);
        mTextMsgInputDialog = new TextMsgInputDialog(this, R.style.InputDialog);
        // Typed text is sent as a type "0" chat message; the boolean flag from the dialog is not
        // used.
        mTextMsgInputDialog.setmOnTextSendListener(new TextMsgInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean flag) {
                sendMessage(msg, null, "0");
            }
        });
    }

    /**
     * Builds an IMBean carrying the sender's avatar, nickname and uid, serializes it with fastjson
     * into a custom element, and sends it to the room's group conversation. After the SDK reports
     * success, the same bean goes through updateRecycleView so the host sees the message too. Type
     * "1" and "2" replace msg with fixed texts, type "3" (sent from RedPay with "") produces no
     * chat row, and type "4" reads the gift, so gift must be non-null for that type.
     */
    private void sendMessage(String msg, GiftListBean.Gift gift, String type) {
        TIMMessage timMessage = new TIMMessage();
        IMBean imBean = new IMBean();
        imBean.setType(type);
        // Data is an inner class, so a throwaway IMBean is needed as its outer instance before it
        // can be created.
        IMBean.Data data = new IMBean().new Data();
        data.setHeadPic(getAvatar());
        data.setNickName(getNackName());
        data.setUid(getUid());
        switch (type) {
            case "1":
                msg = "给主播点了赞";
                break;
            case "2":
                msg = "正在购买商品";
                break;
            case "4":
                // Only type "4" carries the gift picture and id, which updateRecycleView parses
                // back into the gift banner.
                data.setImgUrl(gift.getGift_pic());
                data.setGifid(gift.getId());
                break;
        }
        imBean.setCmd(msg);
        imBean.setData(data);

        TIMCustomElem custom = new TIMCustomElem();
        // getBytes without a charset uses the platform default, which on Android is UTF-8; the
        // receiving side decodes with new String(bytes) in the same way.
        custom.setData(JSON.toJSONString(imBean).getBytes());
        custom.setDesc("android");

        // A non-zero result means the element was not attached, so nothing is sent and nothing is
        // echoed locally.
        if (timMessage.addElement(custom) != 0) {
            Log.d("tag", "addElement failed");
            return;
        }
        // Asynchronous: the local echo happens only in onSuccess, and a failed send is only
        // logged.
        conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>(){
            @Override
            public void onError(int code, String desc) {
                Log.d("tag", "send message failed. code: " + code + " errmsg: " + desc);
            }
            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log.e("tag", "SendMsg ok");
                updateRecycleView(imBean);
            }
        });
    }

    @Override
    public void setListener() {
        img_close.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        img_play_state.setOnClickListener(this);
        img_goods.setOnClickListener(this);
        img_red.setOnClickListener(this);
        img_gift.setOnClickListener(this);
        img_user.setOnClickListener(this);
        // Kept in a field so onDestroy can remove exactly this listener from the global
        // TIMManager.
        msgListener = new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {//收到新消息
                Log.d("tag", "elem size: "+ msgs.size() );
                for (int i = 0; i < msgs.size(); i++) {
                    TIMMessage msg = msgs.get(i);
                    // Only the first element of each message is read; messages with no element are
                    // skipped.
                    TIMElem elem = msg.getElement(0);
                    if (elem == null) {
                        continue;
                    }
                    Log.i("tag", "onNewMessages: "+elem.getType());
                    TIMElemType elemType = elem.getType();
                    Gson gson = new Gson();
                    // Group system elements are only logged as JSON and do not change the screen.
                    if (elemType == TIMElemType.GroupSystem) {
                        TIMGroupSystemElem timGroupSystemElem = (TIMGroupSystemElem) elem;
                        Log.i(TAG, "onNewMessages: "+ gson.toJson(timGroupSystemElem));
                    }else if (elemType == TIMElemType.Custom) {
                        TIMConversation msgConversation = msg.getConversation();
                        // Custom messages are ignored unless they come from a group conversation
                        // whose peer is this room's id, so traffic from other groups or one-to-one
                        // chats never reaches the chat list.
                        if (msgConversation == null || msgConversation.getType() != TIMConversationType.Group
                                || !id.equals(msgConversation.getPeer())) {
                            continue;
                        }
                        TIMCustomElem timCustomElem = (TIMCustomElem) elem;
                        // Decoded with the default charset to match the bytes written in
                        // sendMessage.
                        String data = new String(timCustomElem.getData());
                        Log.i("tag", "onNewMessages: "+data);
                        IMBean imBean;
                        // A malformed payload skips just that message instead of ending the loop,
                        // so later messages in the same batch are still shown.
                        try {
                            imBean = gson.fromJson(data, IMBean.class);
                        } catch (JsonParseException e) {
                            Log.i("tag", "onNewMessages: unreadable custom message");
                            continue;
                        }
                        updateRecycleView(imBean);
                    }
                }
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(msgListener);

        // Group tips keep the viewer count in step with joins and quits in this room only.
        TIMUserConfig userConfig = new TIMUserConfig().setGroupEventListener(
                new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        switch (elem.getTipsType()) {
                            case Join:
                                if (elem.getGroupId().equals(id)) {
                                    // When the joining user is the host itself, the count is
                                    // fetched from the server with type "1" instead of
                                    // incremented. Any other joiner is announced and adds one; for
                                    // example, 10 becomes 11 and the label reads "11 观看".
                                    if (elem.getOpUserInfo().getIdentifier().equals(getUid())) {
                                        loadWatchNum(id,"1");
                                    } else {
                                        persionJoin(elem.getOpUserInfo().getNickName());
                                        watch_num++;
                                        tv_num.setText(watch_num + " 观看");
                                    }
                                }
                                break;
                            case Quit:
                                if (elem.getGroupId().equals(id)) {
                                    // Another user's quit subtracts one from the local count; the
                                    // host's own quit is ignored.
                                    if (!elem.getOpUserInfo().getIdentifier().equals(getUid())) {
                                        watch_num--;
                                        tv_num.setText(watch_num + " 观看");
                                    }
                                }
                                break;
                        }
                    }
                }
        );
        // setUserConfig installs this config globally, which is why onDestroy installs a fresh one
        // without the group listener.
        userConfig.disableStorage();
        userConfig.enableReadReceipt(true);
        TIMManager.getInstance().setUserConfig(userConfig);
       payPresenter = new PayPresenter(this);
        // Shows the message of each "PayResult" event on the main thread; the payload is cast to
        // PayResultEvent without a type check.
        RxBus.getInstance().toObserverableOnMainThread("PayResult", new RxBusResult() {
            @Override
            public void onRxBusResult(Object result) {
                PayResultEvent event = (PayResultEvent) result;
                showToast(event.msg);
            }
        });
    }

    /**
     * Trims and parses, returning null instead of throwing. For example, " 42 " gives 42 and "abc"
     * gives null. A missing id reaches here through String.valueOf as the text "null", which also
     * gives null.
     */
    private static Integer parseInteger(String value) {
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Handles one message in up to two steps: type "4" also queues a gift banner, and any message
     * with a non-empty cmd adds a chat row under the sender's nickname. A null bean, type or data
     * drops the message entirely.
     */
    private void updateRecycleView(IMBean imBean) {
        if (imBean == null || imBean.getType() == null || imBean.getData() == null) {
            return;
        }
        switch (imBean.getType()) {
            case "4":
                // Gift and user ids are parsed to integers for the banner bean; if either fails,
                // only the banner is dropped and the chat row below is still added.
                Integer giftId = parseInteger(String.valueOf(imBean.getData().getGifid()));
                Integer giftUserId = parseInteger(String.valueOf(imBean.getData().getUid()));
                if (giftId == null || giftUserId == null) {
                    break;
                }
                SendGiftBean sendGiftBean = new SendGiftBean();
                sendGiftBean.setGiftImg(imBean.getData().getImgUrl());
                sendGiftBean.setTheGiftId(giftId);
                sendGiftBean.setTheUserId(giftUserId);
                sendGiftBean.setGiftName(imBean.getData().getGifName());
                sendGiftBean.setUserName(imBean.getData().getNickName());
                sendGiftBean.setTheGiftStay(2500);
                // The adapter's checkUnique decides whether this gift joins an existing banner as
                // a combo or opens a new one.
                rewardLayout.put(sendGiftBean);
                break;
        }
        // Null or empty cmd adds no row, which is how the type "3" payment notice stays out of the
        // host's list.
        if (imBean.getCmd() != null && !imBean.getCmd().equals("")) {
            SendBean sendBean = new SendBean();
            sendBean.setNackName(imBean.getData().getNickName());
            sendBean.setText(imBean.getCmd());
            sendBeans.add(sendBean);
            livingSendAdapter.notifyDataSetChanged();
            // Scrolls to the row just appended, index size minus one.
            recyclerView.smoothScrollToPosition(sendBeans.size() - 1);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // The join banner stays hidden until persionJoin shows it.
        tv_persion.setVisibility(View.GONE);
        loadUserInfo();
        // The boolean result is not used: the pusher is created and started either way, and if
        // permissions had to be requested, onRequestPermissionsResult restarts the push once all
        // are granted.
        checkPublishPermission();
        // initPusher must run before initListener and startRTMPPush, which both use mLivePusher
        // and mLivePushConfig.
        initPusher();
        initListener();
        startRTMPPush();
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter<SendGiftBean>() {
            @Override
            public View onInit(View rootView, final SendGiftBean gift) {
                ImageView giftImageView = (ImageView) rootView.findViewById(R.id.iv_gift_img);
                TextView tv_gift_amount = (TextView) rootView.findViewById(R.id.tv_gift_amount);
                TextView tv_user_name = (TextView) rootView.findViewById(R.id.tv_user_name);
                TextView tv_gift_name = (TextView) rootView.findViewById(R.id.tv_gift_name);
                // A new banner shows the size of the send that created it and seeds the running
                // count with that size.
                tv_gift_amount.setText("x"+gift.getTheSendGiftSize());//礼物数量
                gift.setTheGiftCount(gift.getTheSendGiftSize());
                Glide.with(LivingPushActivity.this).load(gift.getGiftImg()).centerCrop().into(giftImageView);
                tv_user_name.setText(gift.getUserName());
                tv_gift_name.setText("送出 "+gift.getGiftName());
                return rootView;
            }

            @Override
            public View onUpdate(View rootView, final SendGiftBean currentGift, final SendGiftBean newGift) {
                ImageView giftImageView = (ImageView) rootView.findViewById(R.id.iv_gift_img);
                TextView textView = (TextView) rootView.findViewById(R.id.tv_gift_amount);
                int count = Integer.valueOf(currentGift.getTheGiftCount());
                count += currentGift.getTheSendGiftSize();
                textView.setText("x" + count);//礼物数量

                Glide.with(LivingPushActivity.this)
                        .load(currentGift.getGiftImg())
                        .centerCrop()
                        .into(giftImageView);

                // Animates the amount text on each combo step.
                NumAnim animator = new NumAnim();
                animator.start(textView);

                currentGift.setTheGiftCount(count);
                return rootView;
            }

            @Override
            public void onKickEnd(SendGiftBean gift) {
                Log.e("zyfff", "onKickEnd:" + gift.getTheGiftId() +"," + gift.getGiftName() +"," + gift.getUserName() +","+gift.getTheGiftCount());
            }

            // Slides the banner in and runs a second entry animation on the gift image. The amount
            // text stays hidden while that second animation runs, then appears with the number
            // animation.
            @Override
            public void addAnim(View view) {
                final TextView textView = view.findViewById(R.id.tv_gift_amount);
                final ImageView circleAvatar = view.findViewById(R.id.iv_gift_img);
                final Animation anim = AnimUtils.getInAnimation(LivingPushActivity.this);
                final Animation anim2 = AnimUtils.getInAnimation(LivingPushActivity.this);
                final NumAnim comboAnim = new NumAnim();
                anim2.setStartTime(500);
                anim2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        textView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        textView.setVisibility(View.VISIBLE);
                        comboAnim.start(textView);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(anim);
                circleAvatar.startAnimation(anim2);
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(LivingPushActivity.this);
            }


            @Override
            public void onComboEnd(SendGiftBean currentGift) {

            }

            @Override
            public boolean checkUnique(SendGiftBean currentGift, SendGiftBean newGift) {
                // A new gift merges into an existing banner only when both the gift id and the
                // sender's user id match.
                return currentGift.getTheGiftId() == newGift.getTheGiftId() &&
                        currentGift.getTheUserId() == newGift.getTheUserId();
            }

            @Override
            public SendGiftBean generateBean(SendGiftBean newGift) {
                // The layout gets its own copy of the incoming bean; if cloning fails the error is
                // printed and null is returned.
                try {
                    return (SendGiftBean) newGift.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        // Joins the room's IM group, then fetches its conversation so sendMessage has a target.
        applyJoinGroup();
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, id);
    }

    /**
     * Viewer count shown as "N 观看". It is replaced by server responses, moved by join and quit
     * tips, and passed to CloseActivity as "num".
     */
    private int watch_num;

    /**
     * Sends the room id and a type string to the server ("1" when the host's own join tip arrives,
     * "0" from onDestroy) and replaces the local count with the watch_num in the response.
     * Failures are only logged.
     */
    private void loadWatchNum(String groupId, String type) {
        HttpUtil.call(new WatchNumRequest(groupId, type), new CirclesHttpCallBack<WatchNumBean>() {
            @Override
            public void onFail(String code, String tip) {
                Log.i(TAG, "onFail: "+code+tip);
            }

            @Override
            public void onSuccess(WatchNumBean response, String tip) {
                watch_num = Integer.valueOf(response.getWatch_num());
                tv_num.setText(watch_num + " 观看");
            }
        });
    }

    /**
     * Fills the host name and avatar from the server; the avatar is center-cropped and then cut to
     * a circle. Failures leave the views as they were.
     */
    private void loadUserInfo() {
        HttpUtil.call(new LiverRequest(SpUtils.getString(this, "uid")), new CirclesHttpCallBack<LiverBean>() {
            @Override
            public void onSuccess(LiverBean response, String tip) {
                tv_name.setText(response.getUser().getNickname());
                Glide.with(LivingPushActivity.this).load(response.getUser().getAvatar()).transform(new BitmapTransformation[]{new CenterCrop(LivingPushActivity.this), new GlideCircleTransform(LivingPushActivity.this)}).into(img_user);
            }

            @Override
            public void onFail(String code, String tip) {

            }
        });
    }

    /**
     * Stretches the input dialog to the display width and asks for the soft keyboard to be shown
     * with it.
     */
    private void showInputMsgDialog() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mTextMsgInputDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        mTextMsgInputDialog.getWindow().setAttributes(lp);
        mTextMsgInputDialog.setCancelable(true);
        mTextMsgInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mTextMsgInputDialog.show();
    }

    /**
     * One pusher and one config object are created for the screen's lifetime; later starts and
     * error handling reuse them.
     */
    private void initPusher() {
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setVideoEncodeGop(5);
        mLivePusher.setConfig(mLivePushConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // A value of 0 is PERMISSION_GRANTED. Any denied permission ends handling here,
                // and a full grant restarts the preview and push.
                for (int ret : grantResults) {
                    // A single denied entry is enough to leave the push as it is.
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        // 有权限没有通过
                        return;
                    }
                }
                // Any running push is stopped before restarting, so the camera preview and pusher
                // are started fresh now that permissions are granted.
                if (mIsPushing) {
                    stopRTMPPush();
                }
                startRTMPPush();
                break;
            default:
                break;
        }
    }

    /**
     * Below Android 6.0 the permissions count as granted and the method returns true. From 6.0 on,
     * it collects whichever of storage, camera, microphone and phone state are missing and
     * requests them in one batch with code 100, returning false. For example, with only the camera
     * missing, the request holds one entry.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.CAMERA);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.RECORD_AUDIO);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.READ_PHONE_STATE);

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    /**
     * Resumes the video view and gift layout, and background music only while a push is running;
     * onStop is the matching pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPusherView != null)
            mPusherView.onResume();
        if (mIsPushing) {
            if (mLivePusher != null)
                mLivePusher.resumeBGM();
        }
        if (rewardLayout!=null)
        rewardLayout.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPusherView != null)
            mPusherView.onPause();
        if (mIsPushing) {
            if (mLivePusher != null)
                mLivePusher.pauseBGM();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Teardown order: report the watch count with type "0", stop the push, release the video view,
     * stop listening for call state, remove the message listener, and replace the global IM
     * config.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (id != null)
            loadWatchNum(id,"0");
        stopRTMPPush();
        if (mPusherView != null)
            mPusherView.onDestroy();
        // Uses the same mPhoneListener instance that initListener registered.
        unInitPhoneListener();
        TIMManager.getInstance().removeMessageListener(msgListener);
        // The group event listener is dropped from the global config for the same reason.
        TIMUserConfig emptyConfig = new TIMUserConfig();
        emptyConfig.disableStorage();
        emptyConfig.enableReadReceipt(true);
        TIMManager.getInstance().setUserConfig(emptyConfig);
        if (rewardLayout!=null)
        rewardLayout.onDestroy();
    }

    /**
     * Registers for call-state changes so the pusher pauses while the phone rings or a call is
     * active, and resumes when the line goes idle.
     */
    private void initListener() {
        mPhoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unInitPhoneListener() {
        TelephonyManager tm = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Negative event codes are errors and their message is shown as a toast. Network loss, an
     * invalid address, or a camera or microphone failure also stops the push. A busy network only
     * warns, and resolution or bitrate changes are only logged.
     */
    @Override
    public void onPushEvent(int event, Bundle param) {
        String msg = "receive event: " + event + ", " + param.getString("EVT_MSG");
        Log.d(TAG,msg);
        if (event < 0) {
            ToastUtils.show(param.getString("EVT_MSG"));
        }

        // 推流错误事件，停止推流
        if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT ||
                event == TXLiveConstants.PUSH_ERR_INVALID_ADDRESS ||
                event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL ||
                event == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL) {
            stopRTMPPush();
        } else if (event == TXLiveConstants.PUSH_WARNING_HW_ACCELERATION_FAIL) {
            // 硬件编码失败，改用软件编码
            ToastUtils.show(param.getString("EVT_MSG"));
            mLivePushConfig.setHardwareAcceleration(0);
            // The changed config has to be applied with setConfig for the pusher to use it.
            mLivePusher.setConfig(mLivePushConfig);
        } else if (event == TXLiveConstants.PUSH_EVT_CHANGE_RESOLUTION) {
            Log.d(TAG, "change resolution to " + param.getInt("EVT_PARAM2") + ", bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == TXLiveConstants.PUSH_EVT_CHANGE_BITRATE) {
            Log.d(TAG, "change bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == TXLiveConstants.PUSH_WARNING_NET_BUSY) {
            showNetBusyTips();
        }
    }

    private void showNetBusyTips() {
        showToast("网络环境不佳，请尽快更换网络保证正常直播");
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Static, so it holds no reference to the activity. The pusher is reached through a weak
     * reference, so the telephony registration does not keep it alive, and each call checks that
     * it still exists.
     */
    private static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;

        public TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pusher != null)
                        pusher.resumePusher();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null)
                        pusher.pausePusher();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null)
                        pusher.pausePusher();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Order matters: the listener and the beauty, rotation and mirror settings are applied, then
     * the camera preview starts in the view, and only then does the RTMP push begin. A result of
     * -5 is logged as a license check failure and returns false with mIsPushing still false; any
     * other result marks the push as running.
     */
    private boolean startRTMPPush() {
        mPusherView.setVisibility(View.VISIBLE);
        mLivePusher.setPushListener(this);
        //设置直播分辨率
        mLivePushConfig.setVideoResolution(mCurrentVideoResolution);
        //设置美颜
        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
        mLivePusher.setRenderRotation(0);
        //设置镜像
        mLivePusher.setMirror(true);

        mPusherView.showLog(false);
        mLivePusher.startCameraPreview(mPusherView);

        int ret = mLivePusher.startPusher(mRTMPURL);

        if (ret == -5) {
            Log.i(TAG, "startRTMPPush: License 校验失败");
            return false;
        }

        mIsPushing = true;//设置标记位
        return true;
    }

    /**
     * Stops background music, the camera preview and the pusher, and detaches this activity as the
     * push listener. It then hides the view, clears the pause image and clears mIsPushing. It is
     * called from the close button, from fatal push errors, before a permission restart and from
     * onDestroy.
     */
    private void stopRTMPPush() {
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        mPusherView.setVisibility(View.GONE);
        mLivePushConfig.setPauseImg(null);
        mIsPushing = false;
    }

    private void setRotationForActivity() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // Home 键方向：0 右，1 下，2 左，3 上
        int orientation = 1;
        switch (rotation) {
            case Surface.ROTATION_0:
                orientation = 1;
                break;
            case Surface.ROTATION_90:
                orientation = 0;
                break;
            case Surface.ROTATION_180:
                orientation = 3;
                break;
            case Surface.ROTATION_270:
                orientation = 2;
                break;
        }
        mLivePusher.setRenderRotation(0);
        mLivePushConfig.setHomeOrientation(orientation);
        if (mLivePusher.isPushing()) {
            mLivePusher.setConfig(mLivePushConfig);
        }
    }

    /**
     * Tells the server the live show has ended. On success it opens CloseActivity with the viewer
     * count, the host's name and the host's avatar, then finishes. A failure does nothing, so the
     * screen stays open.
     */
    private void stopLive() {
        HttpUtil.call(new StopLiveRequest(SpUtils.getString(this, "uid"), id), new CirclesHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                Bundle bundle=new Bundle();
                bundle.putString("num",watch_num+"");
                bundle.putString("name",getNackName());
                bundle.putString("img",getAvatar());
                startActivity(CloseActivity.class,bundle);
                finish();
            }

            @Override
            public void onFail(String code, String tip) {

            }
        });
    }

    /**
     * 我的礼物
     * @param id
     */
    private void myGift(String id) {
        // On success the gift list and total count go straight to GiftDialog; a failure shows
        // nothing.
        HttpUtil.call(new MyLiveGiftRequest(id), new CirclesHttpCallBack<LiverGiftBean>() {
            @Override
            public void onSuccess(LiverGiftBean response, String tip) {
                GiftDialog(response.getGift(), response.getCount());
            }

            @Override
            public void onFail(String code, String tip) {

            }
        });
    }

    /**
     * 添加商品
     * @param goods
     */
    private void addGoods(String goods) {
        HttpUtil.call(new GoodsAddRequest(SpUtils.getString(this, "uid"), goods), new CirclesHttpCallBack<GoliveBean>() {
            @Override
            public void onSuccess(GoliveBean response, String tip) {
            }

            @Override
            public void onFail(String code, String tip) {

            }
        });
    }

    /**
     * 添加商品标题
     * @param item
     * @param title
     */
    private void addGoodsTitle(String item,String title,String groupId,BottomSheetDialog bottomSheetDialog) {
        // On success it shows a toast and closes the add-goods sheet that was passed in; on
        // failure the sheet stays open.
        HttpUtil.call(new GoodsTAddRequest(item,title,groupId), new CirclesHttpCallBack<GoliveBean>() {
            @Override
            public void onSuccess(GoliveBean response, String tip) {
                showToast("添加成功");
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onFail(String code, String tip) {
            }
        });
    }

    /**
     * 发红包
     * @param type
     * @param money
     * @param redtype
     * @param msg
     */
    private void sendRed(String type, String money, String redtype,String msg,String redSize,String time){
        // Creates the red packet order with the uid, the stored token and the dialog's values. The
        // first argument receives the room id from redDialog, and time is null for an immediate
        // packet. On success payDialog opens with the amount to pay, the new red packet id and the
        // user's balance.
        HttpUtil.call(new RedSendRequest(SpUtils.getString(this, "uid"), type, money,
                        redtype, msg, SpUtils.getString(App.getApp(), "token"), redSize, time),
                new CirclesHttpCallBack<SendRedBean>() {
                    @Override
                    public void onSuccess(SendRedBean response, String tip) {
                        payDialog(response.getTrue_money(),response.getRedId(),response.getUser_money());
                    }

                    @Override
                    public void onFail(String code, String tip) {

                    }
                });

    }


    /**
     * 发送红包
     * @param id
     * @param paytype
     */
    private void RedPay(String paytype, String id) {
        // Submits payment for the red packet with the chosen method. The paytype parameter hides
        // the field of the same name, so the value chosen before the dialog closed is the one
        // used.
        HttpUtil.call(new PayRedRequest(SpUtils.getString(this, "uid"),paytype,id), new CirclesHttpCallBack<Object>() {
            @Override
            public void onFail(String code, String tip) {
                if ((code.equals("1234"))) {
                }
            }

            @Override
            public void onSuccess(Object o, String response) {
                try {
                    // The tip string is parsed as the JSON result. payStatus 1 means already paid:
                    // a type "3" notice is broadcast to the group and success is shown. Otherwise
                    // pay_data is handed to the "ALI" flow when method "0" reports status "1", or
                    // to the "WX" flow for method "1".
                    JSONObject json = new JSONObject(response);
                    int payStatus = json.getInt("payStatus");
                    if (payStatus == 1) {
                        sendMessage("", null, "3");
                        showToast("支付成功");
                    } else {
                        String pay_data = json.getString("pay_data");
                        if (paytype.equals("0")) {
                            String status = json.getString("status");
                            Log.i(TAG, "onSuccess: "+status);
                            if ("1".equals(status)) {
                                payPresenter.payCallback(pay_data, "ALI");
                            }else{
                                String msg1 = json.getString("msg");
                                showToast(msg1);
                            }
                        } else if (paytype.equals("1")){
                            payPresenter.payCallback(pay_data, "WX");
                        }else if(paytype.equals("2")){
                        }
                    }
                } catch (Exception e) {
                    // Any parse or field error in the response ends up here and is shown as a
                    // payment failure.
                    Log.i(TAG, "onSuccess: unreadable pay response");
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * 给用户发送消息
     */
    private void sendRedMsg(Type red) {
        byte[] s = null;
        try {
            switch (red) {
                case RED:
                    s = "RED".getBytes("UTF-8");
                    mLivePusher.sendMessageEx(s);
                    break;
                default:
                    s = "OTHER".getBytes("UTF-8");
                    mLivePusher.sendMessageEx(s);
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    enum Type {
        RED
    }

    /**
     * Both wheels hold "00" to "59" from addtime(0, 60), labelled hours and minutes. A selection
     * is written to the time field; for example, wheel positions 1 and 30 give "01:30" and the
     * button reads "01:30 后发送红包". Choosing "00:00" switches both texts back to immediate sending.
     */
    private void initCustomOptionPicker(Button button,TextView textView) {
        List<String> hours = addtime(0, 60);
        List<String> minutes = addtime(0, 60);
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                time=hours.get(options1)+":"+minutes.get(option2);
                if (time.equals("00:00")) {
                    textView.setText("定时发送红包");
                    button.setText("立即发送红包");
                }else{
                    button.setText(time+" 后发送红包");
                }
            }
        })
                .setLayoutRes(R.layout.dialog_addtime, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setTextColorCenter(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.black))
                .setLabels("小时", "分钟", null)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.black))
                .isDialog(true)
                .setOutSideCancelable(true)
                .build();
        pvCustomOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                pvCustomOptions.returnData();
            }
        });
        Dialog mDialog = pvCustomOptions.getDialog();
        if (mDialog != null) {
            // The picker container spans the width at the bottom with 8dp side margins, and its
            // dialog window slides in from the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = PxConvertUtil.dip2px(this, 8);
            params.rightMargin = PxConvertUtil.dip2px(this, 8);
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvCustomOptions.setNPicker(hours, minutes, null);
        pvCustomOptions.show();
    }

    /**
     * Returns zero-padded strings from i up to l minus one. For example, addtime(0, 60) gives 60
     * entries "00", "01" … "09", "10" … "59"; when l is not above i the list is empty.
     */
    private List<String> addtime(int i, int l) {
        List<String> list=new ArrayList<>();
        while(i<l) {
            if (i<10) {
                list.add("0" + (i++));
            }else{
                list.add((i++)+"");
            }
        }
        return list;
    }

    /**
     * 有用户加入直播间
     * @param nickName
     */
    private void persionJoin(String nickName) {
        SendBean sendBean = new SendBean();
        sendBean.setNackName(nickName);
        sendBean.setText("加入了直播间");
        sendBeans.add(sendBean);
        livingSendAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(sendBeans.size() - 1);
        tv_persion.setText(nickName+" 加入了直播间");
        tv_persion.setVisibility(View.VISIBLE);
        tv_persion.setAlpha(1);
        // The banner is already animating, so the current animation is cleared and only the fade
        // runs: it starts after 2000 ms and lasts 1000 ms. The banner is then hidden and the flag
        // reset.
        if (leftAnimState) {
            tv_persion.clearAnimation();
            AlphaAnimation animation1 = new AlphaAnimation(1, 0);
            animation1.setDuration(1000);
            animation1.setStartOffset(2000);
            animation1.setFillAfter(true);
            animation1.setAnimationListener(new Animation.AnimationListener() {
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
            tv_persion.setAnimation(animation1);
        } else {
            AlphaAnimation animation2 = new AlphaAnimation(1, 0);
            animation2.setDuration(1000);
            animation2.setStartOffset(2000);
            animation2.setFillAfter(true);
            animation2.setAnimationListener(new Animation.AnimationListener() {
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
            // Slides the banner in from one parent width to the left over 400 ms after a 100 ms
            // offset. Its end starts the same 2000 ms delayed, 1000 ms fade, so an uninterrupted
            // banner is gone about 3.5 seconds after the join.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
            animation.setDuration(400);
            animation.setStartOffset(100);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_persion.setAnimation(animation2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            leftAnimState = true;
            tv_persion.setAnimation(animation);
        }
    }

    /**
     * 红包
     */
    private void redDialog() {
        // Red packet sheet. The next button stays disabled at 30% opacity until all three fields
        // have content. The split-mode and timed-send toggles write the shared redtype and time
        // fields, and the next button checks the fields again and calls sendRed.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransBottomSheetDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.live_bottom_sendred, null);
        EditText et_money = view.findViewById(R.id.et_money);
        EditText et_num = view.findViewById(R.id.et_num);
        EditText ed_title = view.findViewById(R.id.ed_title);
        Button btn_go_next = view.findViewById(R.id.btn_go_next);
        TextView tv_type = view.findViewById(R.id.tv_type);
        TextView tv_l1 = view.findViewById(R.id.tv_l1);
        TextView tv_l2 = view.findViewById(R.id.tv_l2);
        TextView tv_l3 = view.findViewById(R.id.tv_l3);
        btn_go_next.setAlpha(0.3f);
        btn_go_next.setEnabled(false);
        CheckEditForButton checkEdit =
                new CheckEditForButton(btn_go_next);
        checkEdit.addEditText(et_money, et_num, ed_title);
        // Called with whether every watched field has content, so the button's enabled state and
        // opacity follow the input.
        checkEdit.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean hasContent) {
                if (hasContent) {
                    btn_go_next.setEnabled(true);
                    btn_go_next.setAlpha(1f);
                } else {
                    btn_go_next.setEnabled(false);
                    btn_go_next.setAlpha(0.3f);
                }
            }
        });
        tv_l3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two split modes and relabels the amount field to match: "0"
                // means total amount, "1" means amount per packet.
                if (redtype.equals("1")) {
                    tv_l1.setText("总金额");
                    tv_l2.setText("当前为随机红包，");
                    tv_l3.setText("改为均分红包");
                    redtype = "0";
                }else{
                    tv_l1.setText("单个金额");
                    tv_l2.setText("当前为均分红包，");
                    tv_l3.setText("改为随机红包");
                    redtype = "1";
                }
            }
        });
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no delay set, this opens the time picker; with a delay set, it goes back to
                // immediate sending and resets time to "00:00".
                if (time.equals("00:00")) {
                    initCustomOptionPicker(btn_go_next,tv_type);
                    tv_type.setText("立即发送红包");
                }else{
                    btn_go_next.setText("立即发送红包");
                    tv_type.setText("定时发送红包");
                    time = "00:00";
                }
            }
        });
        btn_go_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = ed_title.getText().toString().trim();
                String money = et_money.getText().toString().trim();
                String num = et_num.getText().toString().trim();
                // The checks repeat the enabled-state rule and give a specific toast for each
                // empty field; the amount prompt follows redtype.
                if (title.isEmpty()) {
                    showToast("请输入红包标题");
                    return;
                }
                if (money.isEmpty()) {
                    if (redtype.equals("0")) {
                        showToast("请输入总金额");
                    }else{
                        showToast("请输入单个金额");
                    }
                    return;
                }
                if (num.isEmpty()) {
                    showToast("请输入红包个数");
                    return;
                }
                // "00:00" becomes a null time, so only a real delay is sent to the server.
                if(time.equals("00:00")){
                    sendRed(id,money,redtype,title,num,null);
                }else{
                    sendRed(id,money,redtype,title,num,time);
                }
                bottomSheetDialog.dismiss();
            }
        });
        // The sheet's parent container is made transparent and given 8dp side padding, so the
        // layout's own background shows with side gaps.
        bottomSheetDialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((View) view.getParent()).setPadding(PxConvertUtil.dip2px(this, 8), 0, PxConvertUtil.dip2px(this, 8), 0);
        bottomSheetDialog.show();
        // Set after show; it still runs on the later dismiss and resets redtype and time so the
        // next sheet starts in random split and immediate mode.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                redtype = "0";
                time = "00:00";
            }
        });
    }

    /**
     * 礼物
     */
    private void GiftDialog(List<LiverGiftBean.Gift> gift, int count) {
        // Read-only sheet titled "全部礼物" that shows the total gift count and lists each gift, with
        // 1dp grey dividers.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransBottomSheetDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.live_bottom_goods, null);
        TextView tv_num = view.findViewById(R.id.tv_num);
        TextView tv = view.findViewById(R.id.tv);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        tv_num.setText(""+count);
        tv.setText("全部礼物");
        LiverGiftAdapter liverGiftAdapter = new LiverGiftAdapter(R.layout.item_liver_gift, gift, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(this, 1), Color.parseColor("#E7E7E7")));
        recyclerView.setAdapter(liverGiftAdapter);
        bottomSheetDialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((View) view.getParent()).setPadding(PxConvertUtil.dip2px(this, 8), 0, PxConvertUtil.dip2px(this, 8), 0);
        bottomSheetDialog.show();
    }

    private void addGoodsDialog() {
        // Two-step goods sheet. The first click looks up the entered text with the server and, on
        // success, clears the field, shows the product preview and turns the button into "确认添加".
        // The second click adds the item to the room under the newly typed short title, or under
        // the product title if the field is left empty.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransBottomSheetDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.live_bottom_addgoods, null);
        EditText ed_goods = view.findViewById(R.id.ed_goods);
        Button btn_go_next = view.findViewById(R.id.btn_go_next);
        TextView tv_price = view.findViewById(R.id.tv_price);
        ImageView img_goods = view.findViewById(R.id.img_goods);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_price_before = view.findViewById(R.id.tv_price_before);
        ConstraintLayout item = view.findViewById(R.id.item);
        btn_go_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goods = ed_goods.getText().toString().trim();
                // Empty input in the first step is ignored without a message.
                if (goods.isEmpty()) {
                    return;
                }
                HttpUtil.call(new GoodsAddRequest(SpUtils.getString(LivingPushActivity.this, "uid"), goods), new CirclesHttpCallBack<AddGoodsBean>() {
                    @Override
                    public void onSuccess(AddGoodsBean response, String tip) {
                        ed_goods.setText("");
                        ed_goods.setHint("请输入商品短标题");
                        item.setVisibility(View.VISIBLE);
                        tv_name.setText(response.getTitle());
                        tv_price_before.setText("¥" + response.getPrice());
                        // Strikes through the original price so it reads as the price before the
                        // discount.
                        tv_price_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_price.setText(response.getAfter_price());
                        Glide.with(LivingPushActivity.this).load(response.getPic_url()).transform(new BitmapTransformation[]{new CenterCrop(LivingPushActivity.this), new GlideRoundTransform(LivingPushActivity.this, 10)}).into(img_goods);
                        btn_go_next.setText("确认添加");
                        btn_go_next.setOnClickListener(null);
                        // The new listener captures this response, so the confirmation always adds
                        // the product from the most recent lookup.
                        btn_go_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String title = ed_goods.getText().toString().trim();
                                if (title.isEmpty()) {
                                    addGoodsTitle(response.getItem_id(), response.getTitle(), id,bottomSheetDialog);
                                }else{
                                    addGoodsTitle(response.getItem_id(), title, id,bottomSheetDialog);
                                }

                            }
                        });
                    }

                    @Override
                    public void onFail(String code, String tip) {

                    }
                });
            }
        });
        bottomSheetDialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((View) view.getParent()).setPadding(PxConvertUtil.dip2px(this, 8), 0, PxConvertUtil.dip2px(this, 8), 0);
        bottomSheetDialog.show();
    }

    private void payDialog(String money, String id, String balance) {
        // Payment sheet for a red packet. Here id is the red packet id from sendRed, not the room
        // id. The three radio buttons exclude each other by hand: checking one unchecks the other
        // two and sets paytype.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransBottomSheetDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.live_bottom_pay, null);
        bottomSheetDialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((View) view.getParent()).setPadding(PxConvertUtil.dip2px(this, 8), 0, PxConvertUtil.dip2px(this, 8), 0);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView tv_yue = view.findViewById(R.id.tv_yue);
        RadioButton rb_ye = view.findViewById(R.id.rb_ye);
        RadioButton rb_wx = view.findViewById(R.id.rb_wx);
        RadioButton rb_al = view.findViewById(R.id.rb_al);
        tv_money.setText(money);
        tv_yue.setText("（剩余¥ " + balance + "）");
        rb_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_ye.setChecked(false);
                    rb_al.setChecked(false);
                    paytype="1";
                }
            }
        });
        rb_al.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_ye.setChecked(false);
                    rb_wx.setChecked(false);
                    paytype="0";
                }
            }
        });
        rb_ye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_al.setChecked(false);
                    rb_wx.setChecked(false);
                    paytype="2";
                }
            }
        });
        TextView tv_pay = view.findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RedPay receives paytype before dismiss runs the listener that resets the field
                // to "2".
                RedPay(paytype,id);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                paytype="2";
            }
        });
        bottomSheetDialog.show();
    }
    public void loadMoney(String uid, String token) {
        ShareManager.getManager().getUserInfo(uid, token, new CirclesHttpCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean response, String tip) {
                SpUtils.putString(LivingPushActivity.this, "money", response.getUser().getMoney());
            }

            @Override
            public void onFail(String code, String tip) {

            }
        });
    }

    TIMMessageListener msgListener;

    /**
     * Joins the room's IM group so its custom messages and join and quit tips reach the listeners
     * from setListener. The result is only logged.
     */
    private void applyJoinGroup() {
        Log.i(TAG, "applyJoinGroup: "+id);
        TIMGroupManager.getInstance().applyJoinGroup(id, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("tag", "applyJoinGroup err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("tag", "applyJoinGroup success");
            }
        });
    }

    private void quitGroup() {
        TIMGroupManager.getInstance().quitGroup(id, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i("tag", "onError: "+code+desc);
            }

            @Override
            public void onSuccess() {
                Log.e("tag", "quit group succ");
            }
        });
    }
}
