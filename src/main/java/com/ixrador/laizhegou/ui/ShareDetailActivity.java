/*
 * Shows one shared order. It reads the share id and an initial liked flag from the launching
 * Intent, fetches the detail through ShareManager, and fills a header view that sits above a
 * ListView of comments. init binds an OrderDetailBean to the views. It runs after the first fetch
 * and again after ShareCommentActivity returns for request code 1, each time installing a new list
 * adapter. The hasLive field is shared by init and the like button, so the icon, color and count
 * change together on each successful praise call. onStart and onStop pair the App Indexing start
 * and end calls with the client's connect and disconnect.
 */
package com.ixrador.laizhegou.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.adapter.ScrollListViewAdapter;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.bean.OrderDetailBean;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.utils.PhoneInfoUtils;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.TaobaoUtil;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.widgets.ExpandTextView;
import com.ixrador.laizhegou.utils.widgets.RoundImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class ShareDetailActivity extends Activity {

    /**
     * Header widgets live in vHead rather than in the content view, so they are found on vHead
     * instead of being bound by ButterKnife.
     */
    RoundImageView riv_head;
    TextView tv_nick_name;
    TextView tv_goods_des;
    TextView tv_price;
    TextView bt_shop;
    ExpandTextView etv_content;
    ImageView iv_goods;
    LinearLayout layout_buy;
    TextView tv_where_buy;
    /**
     * Whether the current user likes this share; seeded from the Intent extra and flipped after
     * each successful praise call.
     */
    boolean hasLive;
    private String share_id;
    private GoogleApiClient client;
    /**
     * Image URLs from splitting the bean's comma-separated img string; stays null until the first
     * successful fetch, and the share button checks this before using the first entry.
     */
    String[] goodsPic;

    /**
     * The nine picture slots; init shows slot i when a URL exists at index i and hides it
     * otherwise, so at most nine pictures appear.
     */
    int[] imagesResID = {R.id.image_1, R.id.image_2, R.id.image_3,
            R.id.image_4, R.id.image_5, R.id.image_6,
            R.id.image_7, R.id.image_8, R.id.image_9};
    @BindView(R.id.left_img)
    ImageView iv_back;
    @BindView(R.id.right_img)
    ImageView iv_share;
    @BindView(R.id.tv_write_comment)
    TextView tv_write_comment;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.lv_list)
    ListView lv_list;

    private ScrollListViewAdapter scrollListViewAdapter;
    private String uid;
    private View vHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detail);
        ButterKnife.bind(this);

        // The header is inflated without a parent and added as a ListView header so it scrolls
        // with the comments; it is added here, before setAdapter runs in the fetch callback.
        vHead = View.inflate(this, R.layout.item_share_detail_head, null);
        riv_head = (RoundImageView) vHead.findViewById(R.id.riv_head);
        tv_nick_name = (TextView) vHead.findViewById(R.id.tv_nick_name);
        tv_goods_des = (TextView) vHead.findViewById(R.id.tv_goods_des);
        tv_price = (TextView) vHead.findViewById(R.id.tv_price);
        etv_content = (ExpandTextView) vHead.findViewById(R.id.etv_content);
        iv_goods = (ImageView) vHead.findViewById(R.id.iv_goods);
        layout_buy = (LinearLayout) vHead.findViewById(R.id.layout_buy);
        tv_where_buy = (TextView) vHead.findViewById(R.id.tv_where_buy);
        bt_shop = (TextView) vHead.findViewById(R.id.bt_shop);
        lv_list.addHeaderView(vHead);

        iv_share.setVisibility(View.VISIBLE);
        iv_share.setImageResource(R.drawable.icon_share);
        TextView center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText("晒单详情");

        // Defaults to false when the extra is absent; init reads it to draw the first like state.
        hasLive = getIntent().getBooleanExtra("hasLive", false);
        share_id = getIntent().getStringExtra("share_id");

        // Read once here and later sent as the pid parameter of the share URL.
        uid = SpUtils.getString(this, "uid");

        // A failed load closes the screen; a successful one binds the header and installs a fresh
        // adapter over the comment list.
        ShareManager.getManager().shareDetail(share_id, new CirclesHttpCallBack<OrderDetailBean>() {
            @Override
            public void onFail(String code, String response) {
                finish();
            }

            @Override
            public void onSuccess(OrderDetailBean orderDetailBean, String response) {
                init(orderDetailBean, ShareDetailActivity.this);
                List<OrderDetailBean.Comment> comment = orderDetailBean.getComment();
                scrollListViewAdapter = new ScrollListViewAdapter(ShareDetailActivity.this, comment);
                lv_list.setAdapter(scrollListViewAdapter);
            }
        });
        // Wired immediately rather than after the fetch, so share works before data arrives, just
        // without a thumbnail.
        initView();
        tv_write_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String userId = SpUtils.getString(App.getApp(), "uid");
                String token = SpUtils.getString(App.getApp(), "token");
                // An empty uid or token sends the user to login instead; request code 1 ties the
                // comment screen's return to the reload in onActivityResult.
                if ((userId.isEmpty() || token.isEmpty())) {
                    Intent intent = new Intent(getApplicationContext(), NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), ShareCommentActivity.class);
                    intent.putExtra("share_id", share_id);
                    intent.putExtra("uid", userId);
                    intent.putExtra("token", token);
                    startActivityForResult(intent, 1);
                }
            }
        });

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers a reload, and the result code is not checked, so the detail
        // is fetched again even when the comment screen is left without posting. On failure the
        // current content stays as it is.
        switch (requestCode) {
            case 1:

                ShareManager.getManager().shareDetail(share_id, new CirclesHttpCallBack<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean, String response) {
                        init(orderDetailBean, ShareDetailActivity.this);
                        List<OrderDetailBean.Comment> comment = orderDetailBean.getComment();
                        scrollListViewAdapter = new ScrollListViewAdapter(ShareDetailActivity.this, comment);
                        lv_list.setAdapter(scrollListViewAdapter);
                    }

                    @Override
                    public void onFail(String code, String response) {


                    }
                });
                break;
        }
    }

    /**
     * Binds every header field from the bean and attaches the buy, comment and like handlers; a
     * null bean leaves all views as they were. On a reload, listeners and drawables are created
     * again.
     */
    public void init(final OrderDetailBean orderDetailBean, final Context context) {
        if (orderDetailBean != null) {
            Glide.with(App.getApp()).load(orderDetailBean.getAvatar()).placeholder(R.drawable.img_head_default).into(riv_head);
            tv_nick_name.setText(orderDetailBean.getNickname());
            etv_content.setText(orderDetailBean.getContent());
            // Example: "a.jpg,b.jpg" yields two URLs, so slots 0 and 1 show images and slots 2 to
            // 8 are hidden.
            goodsPic = orderDetailBean.getImg().split(",");

            for (int i = 0; i < imagesResID.length; i++) {
                ImageView view = (ImageView) findViewById(imagesResID[i]);
                if (i < goodsPic.length) {
                    showPic(view, goodsPic[i], context);
                } else {
                    hidePic(view);
                }
            }

            // Without an item, the purchase block and its label are hidden. With one, they are
            // made visible again, which matters when init reruns on a reloaded bean.
            if (orderDetailBean.getItem() == null) {
                layout_buy.setVisibility(View.GONE);
                tv_where_buy.setVisibility(View.GONE);
            } else {
                layout_buy.setVisibility(View.VISIBLE);
                tv_where_buy.setVisibility(View.VISIBLE);

                final OrderDetailBean.Item item = orderDetailBean.getItem();
                tv_goods_des.setText(item.getTitle());
                tv_price.setText(item.getPrice());
                Glide.with(App.getApp()).load(item.getPic_url()).error(R.drawable.img_error).into(iv_goods);

                // Any exception from opening the item's click URL is caught and turned into a
                // toast, so the screen stays open.
                bt_shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //淘宝接口
                        try {
                            TaobaoUtil.onAliShop(ShareDetailActivity.this, item.getClick_url(), OpenType.Native);

                        } catch (Exception e) {
                            ToastUtils.showLong(App.getApp(), "抱歉，此链接无法购买！");
                            e.printStackTrace();
                        }
                    }
                });
            }
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The comment count is the size of the comment list and the like count is the praise
            // string, each after a fixed label.
            tv_comment.setText("评论" + orderDetailBean.getComment().size());
            tv_like.setText("喜欢" + orderDetailBean.getPraise());

            final Drawable left_like_clike = context.getResources().getDrawable(R.drawable.icon_like_red);
            final Drawable left_like_unclike = context.getResources().getDrawable(R.drawable.icon_like);

            // Both drawables take the red icon's minimum size as bounds, since
            // setCompoundDrawables needs bounds set, and this keeps the two states the same size.
            left_like_clike.setBounds(0, 0, left_like_clike.getMinimumWidth(), left_like_clike.getMinimumHeight());
            left_like_unclike.setBounds(0, 0, left_like_clike.getMinimumWidth(), left_like_clike.getMinimumHeight());
            tv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Local state changes only in onSuccess; on failure the msg field of the JSON
                    // response is shown as a toast.
                    ShareManager.getManager().praise(SpUtils.getString(ShareDetailActivity.this, "uid"), SpUtils.getString(ShareDetailActivity.this, "token"), "share", orderDetailBean.getId(), "", new CirclesHttpCallBack() {

                        @Override
                        public void onFail(String code, String response) {
                            String message = JSON.parseObject(response).getString("msg");
                            ToastUtils.showLong(App.getApp(), message);
                        }

                        @Override
                        public void onSuccess(Object o, String response) {
                            // The count is parsed as an int and moved by one toward the new state:
                            // praise "5" with hasLive going from false to true becomes "6".
                            hasLive = !hasLive;
                            if (hasLive) {
                                orderDetailBean.setPraise(String.valueOf(Integer.parseInt(orderDetailBean.getPraise()) + 1));
                            } else {
                                orderDetailBean.setPraise(String.valueOf(Integer.parseInt(orderDetailBean.getPraise()) - 1));
                            }
                            // Liked shows the red icon with red text; unliked shows the plain icon
                            // in gainsboro, while the first draw in init uses gray.
                            if (hasLive) {
                                tv_like.setCompoundDrawables(left_like_clike, null, null, null);
                                tv_like.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                tv_like.setCompoundDrawables(left_like_unclike, null, null, null);
                                tv_like.setTextColor(getResources().getColor(R.color.gainsboro));
                            }
                            tv_like.setText("喜欢" + orderDetailBean.getPraise()+"");

                            String message = JSON.parseObject(response).getString("msg");
                            ToastUtils.showLong(App.getApp(), message);
                        }
                    });


                }
            });
            // First like appearance, taken from hasLive each time init runs.
            if (hasLive) {
                tv_like.setCompoundDrawables(left_like_clike, null, null, null);
                tv_like.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                tv_like.setCompoundDrawables(left_like_unclike, null, null, null);
                tv_like.setTextColor(context.getResources().getColor(R.color.gray));
            }
        }
    }

    /**
     * Loads through the application context, so the request is not tied to this activity; a failed
     * load shows the error drawable.
     */
    public void showPic(ImageView iv, String url, Context context) {
        iv.setVisibility(View.VISIBLE);
        Glide.with(App.getApp()).load(url).error(R.drawable.img_error).into(iv);
    }


    public void hidePic(ImageView iv) {
        iv.setVisibility(View.GONE);
    }

    /**
     * Title-bar buttons: back finishes the activity; share builds a web link to this share.
     */
    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //读取SDcard
                if (!PhoneInfoUtils.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, ShareDetailActivity.this)) {
                    // 1. 申请权限.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23 and later the storage permission is requested with code 20; on
                        // older versions a toast asks the user to enable it. In both cases the
                        // click returns here, so sharing proceeds only on a later tap once the
                        // permission is held.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
                    } else {
                        ToastUtils.showShort(ShareDetailActivity.this, "请打开应用存储SDcard权限！");
                    }
                    return;
                }
                // Title, description and base URL come from the launch response held by
                // UserManager.
                String title = UserManager.getManager().getLaunchResponse().getShare_my().getTitle();
                String desc = UserManager.getManager().getLaunchResponse().getShare_my().getDesc();
                String share_url = UserManager.getManager().getLaunchResponse().getShare_order_url();

                // Example: base "…?a=1", share id 7 and uid 42 give "…?a=1&shareId=7&pid=42";
                // parameters are joined with '&', so the base needs its own query string for this
                // to form a valid query.
                String url = share_url + "&shareId=" + share_id + "&pid=" + uid;
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                // Only the first picture becomes the thumbnail, and only once a successful load
                // has set goodsPic.
                if (goodsPic != null) {
                    web.setThumb(new UMImage(ShareDetailActivity.this, goodsPic[0]));
                }
                web.setDescription(desc);//描述

                // Opens the share panel with four targets; the outcome goes to umShareListener.
                new ShareAction(ShareDetailActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(web).open();
            }
        });

    }


    /**
     * Reports the share outcome with toasts; onResult picks the message by comparing the platform
     * enum's string form.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("plat", "platform" + platform);
            if (platform.toString().equals("QQ")) {
                ToastUtils.showLong(App.getApp(), "手机QQ分享成功");
            } else if (platform.toString().equals("WEIXIN")) {
                ToastUtils.showLong(App.getApp(), "微信好友分享成功");
            } else {
                ToastUtils.showLong(App.getApp(), "分享成功");
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showLong(App.getApp(), "分享失败");
            if (t != null) {
                Log.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showLong(App.getApp(), "分享取消");
        }
    };

    /**
     * Describes this screen as a completed view action; built fresh for both the start and the end
     * call.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("ShareDetail Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    /**
     * connect runs before start here, and onStop calls end before disconnect, so both indexing
     * calls happen while the client is connected.
     */
    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
