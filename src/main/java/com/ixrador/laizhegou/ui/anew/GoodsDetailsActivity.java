/*
 * Shows one product's details. onCreate reads uid and token from SpUtils and goods_id from the
 * launching Intent, then asks ShareManager for the details. The success callback posts the
 * GoodsDetailsBean to a Handler, which fills the banner, prices, share amounts, store name and
 * description list on the main thread. The goods bean and isStart flag saved there are later read
 * by onViewClicked, which handles the back, cart, upgrade, share and payment taps. A payment
 * screen started with request code 200 that returns RESULT_OK closes this screen through
 * onActivityResult.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.GoodsDetailsInfo;
import com.ixrador.laizhegou.ui.bean.AddShopCarBean;
import com.ixrador.laizhegou.ui.bean.GoodsDetailsBean;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.stx.xhb.xbanner.XBanner;

import java.util.Date;
import java.util.List;

public class GoodsDetailsActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.xb_picture)
    XBanner xbPicture;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_integration_reminder)
    TextView tvIntegrationReminder;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_sales_volume)
    TextView tvSalesVolume;
    @BindView(R.id.tv_predictive_integral)
    TextView tvPredictiveIntegral;
    @BindView(R.id.lin_predictive_integral)
    LinearLayout linPredictiveIntegral;
    @BindView(R.id.lin_up_money)
    LinearLayout lin_up_money;
    @BindView(R.id.tv_up_money)
    TextView tv_up_money;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.iv_order_picture)
    ImageView ivOrderPicture;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_add_shopping)
    ImageView ivAddShopping;
    @BindView(R.id.tv_total_buy)
    TextView tv_total_buy;
    @BindView(R.id.tv_up_money_min)
    TextView tv_up_money_min;
    @BindView(R.id.tv_up_money_max)
    TextView tv_up_money_max;
    @BindView(R.id.ll_up)
    LinearLayout ll_up;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.lin_share_commission)
    LinearLayout linShareCommission;
    @BindView(R.id.rel_payment)
    RelativeLayout relPayment;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_empty)
    LinearLayout linEmpty;
    @BindView(R.id.tv_ems)
    TextView tvEms;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_robbery_time)
    TextView tvRobberyTime;
    @BindView(R.id.lin_robbery)
    LinearLayout linRobbery;
    /**
     * Read once in onCreate, and loadData sends this uid with every details request, while
     * addShopCar reads uid again from SpUtils.
     */
    private String uid;
    private String token;
    private String goods_id;
    /**
     * Stays null until the first successful details response is handled; the share tap passes it
     * as an extra even if still null, while the payment tap checks it before reading its id.
     */
    private GoodsDetailsBean.GoodsBean goods;
    private Handler handler;
    /**
     * Starts true in onCreate and is set false when the loaded goods report is_start "1"; while it
     * is false the payment tap only shows a toast.
     */
    private boolean isStart;
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);
        // Set before loading so that goods not flagged is_start "1" allow payment right away.
        isStart = true;
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        Intent intent = getIntent();
        if (intent != null) {
            goods_id = intent.getStringExtra("goods_id");
        }

        // The request is sent before handler is assigned below; onSuccess dereferences handler, so
        // this relies on the callback not arriving before onCreate finishes.
        loadData(token, goods_id);

        // Created on the main thread without an explicit Looper, so handleMessage runs on the main
        // thread and may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only loadData's onSuccess posts here, so msg.obj is the response bean; a null
                // bean, or one without goods, leaves the screen untouched.
                GoodsDetailsBean bean = (GoodsDetailsBean) msg.obj;
                if (bean != null && bean.getGoods() != null) {
                    goods = bean.getGoods();
                    if ("1".equals(goods.getIs_start())) {
                        //显示为距离开抢时间
                        tvPayment.setVisibility(View.INVISIBLE);
                        linRobbery.setVisibility(View.VISIBLE);
                        Date date = new Date();

                        // Current time in whole seconds, so rush_time must also be in seconds:
                        // rush_time 1000 with now 400 gives 600 seconds, shown as "0:10:0". A
                        // non-numeric rush_time makes parseLong throw, and the text is set once
                        // here with nothing in this class refreshing it.
                        long second_show = (date.getTime() / 1000);
                        Long rush_time = Long.parseLong(goods.getRush_time());
                        long secondsLeft = rush_time - second_show;
                        tvRobberyTime.setText(stampToDate(secondsLeft));
                        isStart = false;
                    }

                    goodsId = goods.getId();

                    // An ems value of exactly "0" shows tvEms; any other value, including null,
                    // hides it.
                    if ("0".equals(goods.getEms())) {
                        tvEms.setVisibility(View.VISIBLE);
                    } else {
                        tvEms.setVisibility(View.GONE);
                    }

                    if (goods.getPic_urls() != null) {
                        final List<String> pic_urls = goods.getPic_urls();
                        if (pic_urls.size() > 0) {
                            // The banner is sized to a square as wide as the screen, e.g. 1080
                            // pixels wide and 1080 tall.
                            int windowWidth = getWindowWidth(GoodsDetailsActivity.this);
                            ViewGroup.LayoutParams layoutParams = xbPicture.getLayoutParams();
                            layoutParams.width = windowWidth;
                            layoutParams.height = windowWidth;
                            xbPicture.setLayoutParams(layoutParams);

                            xbPicture.setData(pic_urls, null);
                            // Each page loads the URL at its position from pic_urls, the same list
                            // handed to setData, so banner positions and URLs line up.
                            xbPicture.setmAdapter(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {

                                    Glide.with(App.getApp())
                                            .load(pic_urls.get(position))
                                            .centerCrop()
                                            .priority(Priority.HIGH)
                                            .into((ImageView) view);
                                }
                            });
                            xbPicture.startAutoPlay();
                            xbPicture.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                @Override
                                public void onItemClick(XBanner banner, Object model, View view, int position) {
                                }
                            });

                        } else {
                            // An empty picture list hides the banner, while a null list skips this
                            // block and leaves the banner visible but unfilled.
                            xbPicture.setVisibility(View.GONE);
                        }
                    }

                    if (goods.getShare_money() != null
                            && !"".equals(goods.getShare_money())
                            && !"0".equals(goods.getShare_money())) {
                        if ("0.00".equals(goods.getShare_money())){
                        }

                    }

                    // Both branches hide lin_up_money; only a share_smoney that is non-null and
                    // not "", "0" or "0.00" keeps ll_up as laid out and fills the maximum-earnings
                    // texts.
                    if (goods.getShare_smoney() != null
                            && !"".equals(goods.getShare_smoney())
                            && !"0".equals(goods.getShare_smoney())
                            && !"0.00".equals(goods.getShare_smoney())) {
                        lin_up_money.setVisibility(View.GONE);
                        tv_up_money.setText(goods.getShare_smoney());
                        tv_up_money_max.setText("最高可赚 ¥ " + goods.getShare_smoney());
                    } else {
                        lin_up_money.setVisibility(View.GONE);
                        ll_up.setVisibility(View.GONE);
                    }
                    // These texts are written whatever the values are; a null getter result
                    // concatenated into a label shows as "null", e.g. "原价 ¥ null".
                    tvOrderName.setText(goods.getTitle());
                    tvStoreName.setText(goods.getNick());
                    tvOriginalPrice.setText("原价 ¥ " + goods.getMarket_price());
                    tvSalesVolume.setText("月销" + goods.getSales_volume());
                    tvActualPrice.setText("¥ " + goods.getPrice());
                    tv_total_buy.setText(goods.getPrice());
                    tv_up_money_min.setText("赚 ¥ " + goods.getShare_money());
                    tvAmount.setText(goods.getShare_money());

                    // Glide is given the application context, so this image request follows the
                    // application's lifecycle rather than this Activity's.
                    Glide.with(App.getApp())
                            .load(goods.getPic_url())
                            .priority(Priority.HIGH)
                            .into(ivOrderPicture);

                    // A null or empty info list shows linEmpty; otherwise each entry is rendered
                    // by GoodsDetailsInfo with the item_goods_image layout in a vertical list.
                    if (goods.getInfo() != null && goods.getInfo().size() > 0) {
                        GoodsDetailsInfo goodsDetailsInfo = new GoodsDetailsInfo(R.layout
                                .item_goods_image, goods.getInfo(), GoodsDetailsActivity.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                                (GoodsDetailsActivity.this);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(goodsDetailsInfo);
                    } else {
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    /**
     * Returns the display width in pixels from the context's resources; onCreate's handler uses it
     * to size the square banner.
     */
    public int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    //把秒数转换为倒计时文字
    public static String stampToDate(long second) {
        // 需要时间转换的long second
        long s = second;
        // Splits seconds into days, hours, minutes and seconds without zero padding: 3725 gives
        // minute 62 and s 5, then hour 1 and minute 2, so "1:2:5".
        long day = 0, hour = 0, minute = 0;
        // 把秒转换为时分秒
        if (s > 0) {
            if (s >= 60) {
                minute = s / 60;
                s = s % 60;
                if (minute >= 60) {
                    hour = minute / 60;
                    minute = minute % 60;
                    // Days split off only when hours exceed 24: 90061 seconds gives hour 25, then
                    // day 1 and hour 1, so "1天 1:1:1", while exactly 86400 seconds stays "24:0:0".
                    if (hour > 24) {
                        day = hour / 24;
                        hour = hour % 24;
                    }
                }
            }
        } else {
            // Zero or negative counts, such as a rush time already passed, show as "0:0:0".
            s = 0;
        }
        // The day prefix is added only when at least one full day was split off.
        if (day==0){
            return hour + ":" + minute + ":" + s;
        }
        {
            return day + "天 " + hour + ":" + minute + ":" + s;
        }
    }

    //获取详情
    public void loadData(String token, String goods_id) {
        // Sends the token argument together with the uid field. onFail does nothing, so a failed
        // request leaves the layout unfilled and goods stays null.
        ShareManager.getManager().queryGoodsDetails(token, uid, goods_id, new CirclesHttpCallBack<GoodsDetailsBean>() {
            @Override
            public void onFail(String code, String msg) {

            }

            @Override
            public void onSuccess(GoodsDetailsBean bean, String msg) {
                // Passes the bean through the Handler so the view updates in handleMessage run on
                // the main thread, whichever thread calls onSuccess.
                Message h_msg = handler.obtainMessage();
                h_msg.obj = bean;
                handler.sendMessage(h_msg);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_add_shopping, R.id.rel_payment, R.id.ll_up, R.id.lin_up_money, R.id.lin_share_commission})
    public void onViewClicked(View view) {
        Intent intent;
        // Only the six ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_add_shopping:
                addShopCar();
                break;
            case R.id.lin_up_money:
            case R.id.ll_up:
                // Both upgrade areas open the same member-update target with argument 1.
                ActivityGoto.getInstance().gotoMemberUpdate(this,1);
                break;
            case R.id.lin_share_commission:

                // The stored flag_1 boolean chooses between the share screen, which receives the
                // goods bean, and NewLoginActivity.
                if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
                    intent = new Intent(this, MallShareMoneyActivity.class);
                    intent.putExtra("goods", goods);
                } else {
                    intent = new Intent(this, NewLoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rel_payment:
                // Checked before flag_1, so a product still counting down shows this toast even
                // when flag_1 is false.
                if (!isStart) {
                    ToastUtils.showShort(this, "稍后即将开抢");
                    return;
                }

                if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
                    intent = new Intent(this, OrderPaymentActivity.class);
                    if (goods != null) {
                        if (goods.getId() != null) {
                            intent.putExtra("id", goods.getId());
                        }
                    }
                    // Request code 200 matches the check in onActivityResult; the id extra is left
                    // out when goods or its id is still null.
                    startActivityForResult(intent, 200);
                } else {
                    // The login screen is started without a result, so returning from it never
                    // closes this screen.
                    startActivity(new Intent(this, NewLoginActivity.class));
                }
                break;
        }
    }

    //添加购物车
    private void addShopCar() {
        // Always adds a single unit of the goods_id from the launching Intent; onFail is empty, so
        // only a success shows a toast with the server message.
        String num = "1";
        ShareManager.getManager().addShopCar(SpUtils.getString(App.getApp(), "uid"), num, goods_id, new CirclesHttpCallBack<AddShopCarBean>() {
            @Override
            public void onFail(String code, String msg) {

            }

            @Override
            public void onSuccess(AddShopCarBean bean, String msg) {
                ToastUtils.showShort(GoodsDetailsActivity.this, bean.getMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the payment request closes this screen; a cancel or any other
        // request code leaves it open.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                this.finish();
            }
        }
    }
}
