/*
 * Lets the user redeem a physical item for points by choosing a delivery address and submitting an
 * order. initView reads the item id, wires the clicks and loads the item together with the user's
 * saved address. onResume repeats that load only while addressId is still empty. The address row
 * and the add-address row each open another screen for a result, and onActivityResult fills the
 * row and addressId from the returned extras. Submit refuses to send while addressId is empty; on
 * success it shows a dialog whose dismissal closes this screen.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.DialogBase;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.bean.ScoreExchangeBean;
import com.ixrador.laizhegou.ui.request.ScoreExchangeRequest;
import com.ixrador.laizhegou.ui.request.ScoreSaveOrderRequest;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

/**
 * 积分兑换页面
 */
public class ScoreExchangeActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.iv_score_exchange_pic)
    ImageView    iv_score_exchange_pic;
    @BindView(R.id.ll_score_exchange_add)
    LinearLayout ll_score_exchange_add;
    @BindView(R.id.ll_score_exchange_addr)
    LinearLayout ll_score_exchange_addr;
    @BindView(R.id.tv_score_exchange_address)
    TextView     tv_score_exchange_address;
    @BindView(R.id.tv_score_exchange_couponprice)
    TextView     tv_score_exchange_couponprice;
    @BindView(R.id.tv_score_exchange_phone)
    TextView     tv_score_exchange_phone;
    @BindView(R.id.tv_score_exchange_price)
    TextView     tv_score_exchange_price;
    @BindView(R.id.tv_score_exchange_score)
    TextView     tv_score_exchange_score;
    @BindView(R.id.tv_score_exchange_title)
    TextView     tv_score_exchange_title;
    @BindView(R.id.tv_score_save_order)
    TextView     tv_score_save_order;
    @BindView(R.id.tv_score_exchange_username)
    TextView     tv_score_exchange_username;
    @BindView(R.id.tv_title)
    TextView     tv_title;
    @BindView(R.id.iv_back)
    ImageView    iv_back;
    /**
     * Item id from the scoreId extra, used by both loads.
     */
    String       id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_exchange);
        ButterKnife.bind(this);
        initView();

    }

    void initView() {
        tv_title.setText("实物兑换");

        // Read before the first load below and before onResume, which reuses it.
        id = getIntent().getStringExtra("scoreId");

        iv_back.setOnClickListener(this);
        ll_score_exchange_add.setOnClickListener(this);
        tv_score_save_order.setOnClickListener(this);
        ll_score_exchange_addr.setOnClickListener(this);
        //加载本页面数据
        HttpUtil.call(new ScoreExchangeRequest(SpUtils.getString(this, "uid"), id, SpUtils.getString(this,
                "token")), new CirclesHttpCallBack<ScoreExchangeBean>() {
            @Override
            public void onFail(String code, String message) {
                ToastUtils.makeLongText(message, ScoreExchangeActivity.this);
            }

            @Override
            public void onSuccess(ScoreExchangeBean object, String message) {
                // The response must carry an addr object. An empty id means the user has no saved
                // address, so the row is hidden and addressId is cleared.
                if (!"".equals(object.getAddr().getId())) {
                    ll_score_exchange_addr.setVisibility(View.VISIBLE);

                    tv_score_exchange_username.setText(object.getAddr().getUsername());
                    tv_score_exchange_address.setText(object.getAddr().getAddress());
                    tv_score_exchange_phone.setText(object.getAddr().getPhone());
                    // Remembered so that the submit handler and the address picker use the same
                    // address.
                    addressId = object.getAddr().getId();
                } else {
                    //没有地址时隐藏地址栏
                    ll_score_exchange_addr.setVisibility(View.GONE);
                    // Cleared so that submit shows the add-address toast and onResume reloads.
                    addressId = "";
                }
                Score = object.getPro().getScore();
                Glide.with(ScoreExchangeActivity.this)
                        .load(object.getPro().getImg())
                        .into(iv_score_exchange_pic);
                tv_score_exchange_score.setText(object.getPro().getScore());
                tv_score_exchange_couponprice.setText(object.getPro().getStock());
                tv_score_exchange_title.setText(object.getPro().getTitle());
                tv_score_exchange_price.setText("￥" + object.getPro().getPrice());
            }
        });
    }

    String Score = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            // The current addressId goes along as the address extra; this and the add-address
            // screen both use request code 1001, and onActivityResult does not tell them apart.
            case R.id.ll_score_exchange_addr:
                //点击地址栏

                startActivityForResult(new Intent().putExtra("address",
                        addressId).setClass(this, ActivityAddress.class), 1001);

                break;
            case R.id.ll_score_exchange_add:
                // 添加新地址页面

                startActivityForResult(new Intent().setClass(this, ScoreNewAddrActivity.class), 1001);

                break;
            case R.id.tv_score_save_order:
                //保存订单,需要先获取地址的id,再进行提交
                if (!"".equals(addressId)) {
                    // Uses the scoreId extra directly, the same value held in id; the empty last
                    // argument is where the virtual path in ScoreDetailsActivity sends the
                    // dialog's text.
                    HttpUtil.call(new ScoreSaveOrderRequest(getIntent().getStringExtra("scoreId"),
                            SpUtils.getString(this, "uid"), "1", addressId, SpUtils.getString(this, "token")
                            , ""), new CirclesHttpCallBack() {
                        @Override
                        public void onFail(String code, String message) {

                            // Only code 1023 reaches the user here, in a DialogBase with
                            // showCancel(false); other codes show nothing.
                            if ("1023".equals(code)) {

                                DialogBase dialogBase = new DialogBase(ScoreExchangeActivity.this, R.style.dialog,
                                        message);
                                dialogBase.show();
                                dialogBase.showCancel(false);
                            }
                        }

                        @Override
                        public void onSuccess(Object object, String message) {

                            DialogBase dialogBase = new DialogBase(ScoreExchangeActivity.this, R.style.dialog, "恭喜您，兑换成功！");
                            // Any dismissal of the success dialog, including a cancel from a tap
                            // outside it, finishes this screen and returns to the screen below it.
                            dialogBase.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {

                                    finish();
                                }
                            });
                            // Applies to the activity window, not the dialog; the next line
                            // handles taps outside the dialog itself.
                            setFinishOnTouchOutside(true);
                            dialogBase.setCanceledOnTouchOutside(true);
                            dialogBase.show();
                            dialogBase.showSuccess(false);
                        }
                    });
                } else {
                    // Reached whenever addressId is empty, for instance when the load found no
                    // saved address and none has been picked since.
                    ToastUtils.makeLongText("请添加收货地址", this);

                }
                break;
        }
    }

    /**
     * Static, so one value is shared by every instance of this screen and outlives it while the
     * process runs. A later visit starts with whatever the last one left, and that value decides
     * whether onResume reloads.
     */
    public static String addressId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes any OK result that carries data, whichever request code it answers; the returning
        // screen supplies the username, address, phone and addrId extras, and addrId becomes the
        // address used by submit.
        if (resultCode == RESULT_OK && data != null) {
            ll_score_exchange_addr.setVisibility(View.VISIBLE);

            tv_score_exchange_username.setText(data.getStringExtra("username"));
            tv_score_exchange_address.setText(data.getStringExtra("address"));
            tv_score_exchange_phone.setText(data.getStringExtra("phone"));
            addressId = data.getStringExtra("addrId");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Guarded so that an address picked through onActivityResult, which runs before onResume,
        // is not overwritten by the saved address on return.
        if ("".equals(addressId)) {
            //加载本页面数据
            HttpUtil.call(new ScoreExchangeRequest(SpUtils.getString(this, "uid"), id, SpUtils.getString(this,
                    "token")), new CirclesHttpCallBack<ScoreExchangeBean>() {
                @Override
                public void onFail(String code, String message) {
                    ToastUtils.makeLongText(message, ScoreExchangeActivity.this);
                }

                @Override
                public void onSuccess(ScoreExchangeBean object, String message) {
                    // The else branch needs no reset, because this load only runs while addressId
                    // is already empty.
                    if (!"".equals(object.getAddr().getId())) {
                        ll_score_exchange_addr.setVisibility(View.VISIBLE);

                        tv_score_exchange_username.setText(object.getAddr().getUsername());
                        tv_score_exchange_address.setText(object.getAddr().getAddress());
                        tv_score_exchange_phone.setText(object.getAddr().getPhone());
                        addressId = object.getAddr().getId();
                    } else {
                        //没有地址时隐藏地址栏
                        ll_score_exchange_addr.setVisibility(View.GONE);
                    }
                    Score = object.getPro().getScore();
                    Glide.with(ScoreExchangeActivity.this)
                            .load(object.getPro().getImg())
                            .into(iv_score_exchange_pic);
                    tv_score_exchange_score.setText(object.getPro().getScore());
                    tv_score_exchange_couponprice.setText(object.getPro().getStock());
                    tv_score_exchange_title.setText(object.getPro().getTitle());
                    tv_score_exchange_price.setText("￥" + object.getPro().getPrice());
                }
            });
        }
    }
}
