/*
 * Lets the user pick a price option and a payment channel, then sends a payment request and passes
 * the returned pay_data to PayPresenter. initView loads price options through
 * UserManager.PaymentInfo and builds one RadioButton per option; checking a button copies that
 * option's id and shows its price. The channel rows set type through setPayCheck, and each row's
 * visibility follows the matching open flag of the cached LaunchResponse. Pressing pay needs both
 * type and id. The activity closes when a PayResult event arrives on RxBus or when loading the
 * options fails.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.pay.PayPresenter;
import com.ixrador.laizhegou.pay.PayResultEvent;
import com.ixrador.laizhegou.pay.RxBus;
import com.ixrador.commonlibrary.rxbus.RxBusResult;
import com.ixrador.laizhegou.user.request.PayRequest;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.user.response.PaymentResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PaymentActivity extends Activity {
    @BindView(R.id.ll_payment_zfb)
    LinearLayout ll_payment_zfb;
    @BindView(R.id.ll_payment_wx)
    LinearLayout ll_payment_wx;
    @BindView(R.id.iv_payment_back)
    ImageView iv_payment_back;
    @BindView(R.id.rg_payment_group)
    RadioGroup rg_payment_group;
    @BindView(R.id.tv_payment_pay)
    TextView tv_payment_pay;
    @BindView(R.id.tv_payment_amount)
    TextView tv_payment_amount;
    /**
     * Created in initView with this activity; after a successful PayRequest it receives pay_data
     * and a channel tag.
     */
    PayPresenter payPresenter;
    /**
     * Holds the price options from the last PaymentInfo response. The checked-change listener
     * looks options up here by name, so this list must match the buttons built from it.
     */
    private List<PaymentResponse.ListBean> mdatas = new ArrayList<>();
    /**
     * Cached launch settings from UserManager. initView reads both channel flags from it, so it
     * must be set before this screen opens.
     */
    private LaunchResponse launchResponse;
    /**
     * Session value read from SpUtils in initView; it is sent with both the options request and
     * the PayRequest.
     */
    private String uid;
    private String token;
    //    选中价格项的ID
    private String id = "";
    //    支付类型1.支付宝 2 微信
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        launchResponse = UserManager.getManager().getLaunchResponse();
        payPresenter = new PayPresenter(this);
        uid = SpUtils.getString(this, "uid");
        token = SpUtils.getString(this, "token");
        // The callback fills the radio group asynchronously, so the options appear only after the
        // response arrives. On failure the server message is toasted and the screen closes.
        UserManager.getManager().PaymentInfo(uid, token, new CirclesHttpCallBack<PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse data, String code) {
                mdatas.clear();
                mdatas.addAll(data.getList());
                for (int i = 0; i < mdatas.size(); i++) {
                    // These buttons get no explicit id. RadioGroup assigns an id to any child
                    // button without one, and onCheckedChanged later resolves that id with
                    // findViewById.
                    RadioButton button = new RadioButton(PaymentActivity.this);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT, 100);
                    params.setMargins(10, 10, 10, 10);
                    button.setLayoutParams(params);
                    button.setTextSize(13);
                    button.setText(data.getList().get(i).getName());
                    // A transparent button drawable hides the radio circle. The selected state
                    // then shows only through the selector background and the text color.
                    button.setButtonDrawable(android.R.color.transparent);
                    button.setGravity(Gravity.CENTER);
                    button.setPadding(10, 0, 0, 10);
                    button.setTextColor(getResources()
                            .getColorStateList(R.drawable.radiobutton_textcolor));
                    button.setBackground(getResources()
                            .getDrawable(R.drawable.radiobutton_background));
                    rg_payment_group.addView(button);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtils.showLong(PaymentActivity.this, msg);
                finish();
            }
        });

        rg_payment_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                try {
                    // Maps the checked id back to its button, then finds the option whose name
                    // equals the button's label; if two names repeat, the last match wins. When i
                    // is -1 after a cleared check, findViewById returns null, and the try block
                    // catches the resulting exception.
                    RadioButton radioButton = (RadioButton) findViewById(i);
                    for (int j = 0; j < mdatas.size(); j++) {
                        if (radioButton.getText().toString().equals(mdatas.get(j).getName())) {

                            // Example: an option priced 30 shows "支付金额：30元" and stores its id for
                            // the pay request.
                            tv_payment_amount.setText("支付金额：" + mdatas.get(j).getPrice() + "元");
                            id = mdatas.get(j).getId();
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });

        // Only the exact string "1" shows a channel row; any other value, including null, hides
        // it.
        if ("1".equals(launchResponse.getAlipay_open())) {
            ll_payment_zfb.setVisibility(View.VISIBLE);
        } else {
            ll_payment_zfb.setVisibility(View.GONE);
        }

        if ("1".equals(launchResponse.getWxpay_open())) {
            ll_payment_wx.setVisibility(View.VISIBLE);
        } else {
            ll_payment_wx.setVisibility(View.GONE);
        }

        // Listens for the "PayResult" tag on the main thread. Any event posted there toasts its
        // msg and finishes the activity, so the data sent under that tag must be a PayResultEvent
        // for the cast to succeed.
        RxBus.getInstance().toObserverableOnMainThread("PayResult", new RxBusResult() {
            @Override
            public void onRxBusResult(Object data) {
                PayResultEvent payResultEvent = (PayResultEvent) data;
                ToastUtils.showLong(PaymentActivity.this, payResultEvent.msg);
                finish();
            }
        });
    }

    /**
     * One handler serves all four clickable views wired by PaymentActivity_ViewBinding. The
     * channel rows only record the choice, back closes the screen, and pay submits.
     */
    @OnClick({R.id.ll_payment_zfb, R.id.ll_payment_wx, R.id.iv_payment_back, R.id.tv_payment_pay})
    public void llClick(View view) {
        switch (view.getId()) {
            case R.id.ll_payment_zfb:
                setPayCheck(1);
                break;
            case R.id.ll_payment_wx:
                setPayCheck(2);
                break;
            case R.id.iv_payment_back:
                finish();
                break;
            case R.id.tv_payment_pay:
                // type stays 0 until a channel row is tapped, and id stays empty until an option
                // is checked. Both checks must pass before any request is sent.
                if (type == 0) {
                    ToastUtils.showLong(this, "请选择支付方式");
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showLong(this, "请选择类型");
                    return;
                }
                // The success data is parsed as JSON text. A status of "1" sends pay_data to
                // PayPresenter with "ALI" for type 1 and "WX" for any other type; any other status
                // toasts msg. getString throws when status or msg is absent, which leads to the
                // catch block and the "支付失败" toast.
                HttpUtil.call(new PayRequest(uid, token, type, id), new CirclesHttpCallBack() {
                    @Override
                    public void onSuccess(Object data, String code) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.getString("msg");
                            // optString gives an empty string instead of throwing when pay_data is
                            // missing.
                            String pay_data = jsonObject.optString("pay_data");
                            if ("1".equals(status)) {
                                if (type == 1) {
                                    payPresenter.payCallback(pay_data, "ALI");
                                } else if (type == 2) {
                                    payPresenter.payCallback(pay_data, "WX");
                                } else {
                                    payPresenter.payCallback(pay_data, "WX");
                                }

                            } else {
                                ToastUtils.showLong(PaymentActivity.this, msg);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            ToastUtils.showLong(PaymentActivity.this, "支付失败");
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }
                });
                break;
        }
    }

    /**
     * Stores the channel and swaps the check icons on the two rows. Values other than 1 or 2 still
     * set type but leave both icons unchanged.
     */
    private void setPayCheck(int type) {
        this.type = type;
        if (type == 2) {
            ((ImageView) findViewById(R.id.iv_payment_wx)).setImageResource(R.drawable.ic_payment_true);
            ((ImageView) findViewById(R.id.iv_payment_zfb)).setImageResource(R.drawable.ic_payment_false);
        } else if (type == 1) {
            ((ImageView) findViewById(R.id.iv_payment_wx)).setImageResource(R.drawable.ic_payment_false);
            ((ImageView) findViewById(R.id.iv_payment_zfb)).setImageResource(R.drawable.ic_payment_true);
        }

    }
}
