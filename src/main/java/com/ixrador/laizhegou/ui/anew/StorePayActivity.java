/*
 * Runs a pay-to-store screen. On start it reads the saved uid and token and requests the name,
 * picture and open payment channels of the store whose id came in the launching intent. The user
 * picks a channel, which sets the shared type field and swaps the two check marks, then enters an
 * amount and taps pay; the matching request method posts its reply bean to the same Handler under
 * STORE_PAY. The Handler tells the two reply beans apart by class and passes the pay data to
 * PayPresenter tagged "ALI" or "WX". Every successful network reply goes through that Handler,
 * which ignores messages once destroyed is set, while failures are ignored.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.pay.PayPresenter;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.SorderPayBean;
import com.ixrador.laizhegou.ui.bean.SorderWXPayBean;
import com.ixrador.laizhegou.ui.bean.StorePayInitBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

public class StorePayActivity extends AppCompatActivity {

    /**
     * Message what codes: the request methods copy the code they are given into the Message, so
     * the Handler's switch only works when callers pass these values.
     */
    private static final int STORE_PAY_INIT = 1;
    private static final int STORE_PAY = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.iv_store_img)
    ImageView ivStoreImg;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.amount_unit)
    TextView amountUnit;
    @BindView(R.id.et_pay_amount)
    EditText etPayAmount;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.lin_weixin)
    LinearLayout linWeixin;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.lin_alipay)
    LinearLayout linAlipay;
    @BindView(R.id.tv_pay)
    TextView tvPay;


    /**
     * Selected channel: "1" sends the pay tap to queryAlipay and "2" to queryWX; it becomes "1"
     * when the Alipay row is tapped or the init reply reports WeChat closed.
     */
    private String type;
    /**
     * Store id taken from the init reply, and the one sent with pay requests; it stays null until
     * that reply has been handled.
     */
    private String id;
    private PayPresenter payPresenter;
    private String uid;
    private String token;
    private Handler handler;
    /**
     * Store id from the intent extra "id", used only for the init request.
     */
    private String storeId;
    /**
     * Set in onDestroy before super is called, so a reply arriving after the screen is gone does
     * not reach Glide or the views.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pay);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    private void initView() {
        // Channel starts as "2", WeChat, until the init reply or a tap changes it.
        type = "2";
        uid  = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        payPresenter = new PayPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            storeId = intent.getStringExtra("id");
        }
        // Asynchronous request whose reply returns through the Handler below under the
        // STORE_PAY_INIT code.
        loadData(STORE_PAY_INIT, uid, token, storeId);


        // The no-argument Handler uses the looper of the thread running onCreate, the main thread,
        // so handleMessage may touch views.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (destroyed) {
                    return;
                }
                switch (msg.what) {
                    case STORE_PAY_INIT:
                        StorePayInitBean bean = (StorePayInitBean) msg.obj;
                        if (bean != null) {
                            Glide.with(StorePayActivity.this).load(bean.getStorepic()).into(ivStoreImg);
                            tvStoreName.setText(bean.getStorename());
                            id = bean.getId();
                            // Only the value "0" hides a channel row; any other value, null
                            // included, leaves it shown.
                            if ("0".equals(bean.getAlipay_open())) {
                                linAlipay.setVisibility(View.GONE);
                            }
                            // When WeChat is closed the selection is forced to Alipay and the
                            // check marks swap, so the pay button cannot request a hidden channel;
                            // if both flags are "0" both rows hide and type still ends as "1".
                            if ("0".equals(bean.getWxpay_open())) {
                                linWeixin.setVisibility(View.GONE);
                                type = "1";
                                ivWeixin.setVisibility(View.INVISIBLE);
                                ivAlipay.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    case STORE_PAY:
                        // The bean class of the reply decides the channel, so a later change of
                        // type does not affect a reply already on its way. A WeChat reply is also a
                        // SorderPayBean.
                        if (msg.obj instanceof SorderPayBean && !(msg.obj instanceof SorderWXPayBean)) {
                            SorderPayBean aliPayBean = (SorderPayBean) msg.obj;
                            if (aliPayBean != null) {
                                // Status "0" means the server refused; its message is already
                                // toasted by the request method, so only a non-"0" status starts
                                // the payment.
                                if (!"0".equals(aliPayBean.getStatus())) {
                                    payPresenter.payCallback(aliPayBean.getPay_data(), "ALI");
                                }
                            }
                        } else if (msg.obj instanceof SorderWXPayBean) {

                            SorderWXPayBean wxPayBean = (SorderWXPayBean) msg.obj;
                            if (wxPayBean != null) {
                                if (!"0".equals(wxPayBean.getStatus())) {

                                    // WeChat pay data goes through toString so the presenter
                                    // receives text, as with the Alipay data.
                                    payPresenter.payCallback(wxPayBean.getPay_data().toString(), "WX");
                                }
                            }
                        }
                        break;

                }
            }
        };
    }

    /**
     * 获取商家名字店铺图片等
     * @param queryType
     * @param uid
     * @param token
     * @param storeId
     */
    public void loadData(final int queryType, String uid, String token, String storeId) {
        // queryType is echoed as the Message what; onFail is empty, so a failed init leaves the
        // header unfilled and id null.
        ShareManager.getManager().storePayInit(uid, token, storeId, new CirclesHttpCallBack<StorePayInitBean>() {
            @Override
            public void onSuccess(StorePayInitBean bean, String msg) {
                Message message = handler.obtainMessage();
                message.obj = bean;
                message.what = queryType;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }
    /**
     * 支付宝支付
     * @param queryType
     * @param token  登录令牌
     * @param uid    用户uid
     * @param tamount  付款金额
     * @param storeid     商家id
     * @param paytype     1支付宝,2微信
     */
    public void queryAlipay(final int queryType, String token, String uid, String tamount, String storeid, String paytype){
        // paytype is passed through unchanged; onViewClicked calls this only with "1".
        ShareManager.getManager().storePayAli(token, uid, tamount, storeid, paytype, new CirclesHttpCallBack<SorderPayBean>() {
            @Override
            public void onSuccess(SorderPayBean bean, String msg) {
                Message message = handler.obtainMessage();
                message.obj = bean;
                message.what = queryType;
                handler.sendMessage(message);
                // The bean is posted before this check, so a "0" reply both reaches the Handler,
                // which skips it, and shows the server message here.
                if ("0".equals(bean.getStatus())){
                    ToastUtils.showShort(StorePayActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    /**
     * 微信支付
     * @param queryType
     * @param token  登录令牌
     * @param uid    用户uid
     * @param tamount  付款金额
     * @param storeid     商家id
     * @param paytype     1支付宝,2微信
     */
    public void queryWX(final int queryType, String token, String uid, String tamount, String storeid, String paytype) {
        // Same flow as queryAlipay with the WeChat bean; onViewClicked calls this only with "2".
        ShareManager.getManager().storePayWX(token, uid, tamount, storeid, paytype, new CirclesHttpCallBack<SorderWXPayBean>() {
            @Override
            public void onSuccess(SorderWXPayBean bean, String msg) {
                Message message = handler.obtainMessage();
                message.obj = bean;
                message.what = queryType;
                handler.sendMessage(message);
                if ("0".equals(bean.getStatus())){
                    ToastUtils.showShort(StorePayActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.lin_weixin, R.id.lin_alipay, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_weixin:
                type = "2";
                ivWeixin.setVisibility(View.VISIBLE);
                ivAlipay.setVisibility(View.INVISIBLE);
                break;
            case R.id.lin_alipay:
                type = "1";
                ivWeixin.setVisibility(View.INVISIBLE);
                ivAlipay.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_pay:
                // Only an empty field is rejected here; any other text is sent as typed.
                if (etPayAmount.getText().length() == 0) {
                    ToastUtils.showShort(this, "请输入金额！");
                } else {
                    // If type held any other value nothing would be sent; the shown code only sets
                    // "1" or "2".
                    if ("1".equals(type)) {
                        queryAlipay(STORE_PAY, token, uid, etPayAmount.getText().toString(), id, "1");
                    } else if ("2".equals(type)) {
                        queryWX(STORE_PAY, token, uid, etPayAmount.getText().toString(), id, "2");
                    }
                }
                break;
        }
    }
}
