/*
 * Runs the order confirmation screen for one product, from loading its price through to payment.
 * onCreate binds the views and registers for EventBus, then initView reads uid and token from
 * SpUtils and the product id from the intent, and sends the first pricing request. Replies reach
 * the main thread through two Handlers. handler fills in the address, product and total, and
 * handler1 applies each repricing that the quantity buttons, refresh button or deduction checkbox
 * ask for. The payment row builds a one-item JSON array and sends a "0.00" total to the zero-pay
 * confirmation dialog, while any other total goes to PayDialog. The delivery address comes back
 * from SelectReceivingAddressActivity, and an AddressIsNull event clears it.
 */
package com.ixrador.laizhegou.ui.anew;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.AddressIsNull;
import com.ixrador.laizhegou.ui.bean.ChangeNumBean;
import com.ixrador.laizhegou.ui.bean.GoodsPayInitBean;
import com.ixrador.laizhegou.ui.bean.PayByZero;
import com.ixrador.laizhegou.utils.PayDialog;
import com.ixrador.laizhegou.utils.SoftKeyBoardListener;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单确认界面
 */

public class OrderPaymentActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills the bound views; they are null before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rel_location)
    RelativeLayout relLocation;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_description)
    TextView tvOrderDescription;
    @BindView(R.id.iv_order_picture)
    ImageView ivOrderPicture;
    @BindView(R.id.tv_integration)
    TextView tvIntegration;
    @BindView(R.id.tv_order_original_price)
    TextView tvOrderOriginalPrice;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.tv_preferential_amount)
    TextView tvPreferentialAmount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_remove_order)
    TextView tvRemoveOrder;
    /**
     * Shows the quantity; handler1 rewrites it after each repricing, and the TextWatcher and
     * keyboard-hide listener read it back into orderNum.
     */
    @BindView(R.id.et_order_num)
    TextView etOrderNum;
    @BindView(R.id.tv_add_order)
    TextView tvAddOrder;
    @BindView(R.id.rel_payment)
    RelativeLayout relPayment;
    @BindView(R.id.rel_integration)
    RelativeLayout relIntegration;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.cb_deduction)
    CheckBox cbDeduction;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.rel_no_location)
    RelativeLayout relNoLocation;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Created in initView; it handles every payment whose displayed total is not "0.00".
     */
    private PayDialog payDialog;
    /**
     * 用户选择的收获地址ID
     */
    private String addrId;
    /**
     * Created with no Looper argument inside onCreate, so it is tied to the main thread and can
     * touch views; it receives the GoodsPayInitBean from loadData.
     */
    private Handler handler;
    private GoodsPayInitBean payInitBean;
    /**
     * 添加地址逻辑
     */
    private static final int ADD_ADDRESS = 1;
    /**
     * Receives the ChangeNumBean from changeNum and applies it to the price views on the main
     * thread.
     */
    private Handler handler1;
    private ChangeNumBean changeNumBean;
    /**
     * The deduction text and money plus the total are kept as the server's strings; total_money is
     * what tvPrice displays.
     */
    private String dedu_desc;
    private String dedu_money;
    private String total_money;
    /**
     * True while the quantity field is empty. The keyboard-hide listener then resets it to 1, and
     * changeNum's failure path skips parsing it.
     */
    private boolean numIsEmpty;
    /**
     * Product id from the intent extra "id"; it goes into every request and doubles as order_id
     * for the zero-pay call.
     */
    private String id;
    /**
     * "1" when the deduction checkbox is checked, otherwise "0". It is null until a checkbox
     * change or a quantity or payment action sets it, and the refresh button passes it as it
     * stands.
     */
    private String is_dikou;
    /**
     * Quantity, which initView sets to 1. After the add button it can be one ahead of the field
     * until the server replies.
     */
    private int orderNum;
    /**
     * uid and token are read from SpUtils once in initView and reused for every request.
     */
    private String uid;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_payment);
        // Binding must come before initView, because initView uses the bound views at once.
        ButterKnife.bind(this);
        // Registering here lets Event receive AddressIsNull posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Set before loadData, so the first pricing request always asks for a quantity of 1.
        orderNum = 1;
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        Intent intent = this.getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        loadData(uid, token);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                payInitBean = (GoodsPayInitBean) msg.obj;
                // A reply after onDestroy is dropped, as Glide takes no load for a destroyed screen.
                if (payInitBean != null && !isDestroyed()) {
                    //显示地址或”添加地址"
                    if (payInitBean.getAddr() != null) {
                        GoodsPayInitBean.AddrBean addrBean = payInitBean.getAddr();
                        // An empty address string is handled like a missing addr object: addrId
                        // stays unset, so the payment row refuses to proceed.
                        if ("".equals(addrBean.getAddress())) {
                            relLocation.setVisibility(View.INVISIBLE);
                            relNoLocation.setVisibility(View.VISIBLE);
                        } else {
                            addrId = addrBean.getId();
                            relLocation.setVisibility(View.VISIBLE);
                            relNoLocation.setVisibility(View.INVISIBLE);
                            tvAddress.setText(addrBean.getAddress());
                            tvUserName.setText(addrBean.getUsername() + " " + addrBean.getPhone());
                        }
                    } else {
                        relLocation.setVisibility(View.INVISIBLE);
                        relNoLocation.setVisibility(View.VISIBLE);
                    }
                    //获取支付商品参数
                    if (payInitBean.getPro() != null) {
                        // Only the first entry of the product list is shown and priced on this
                        // screen.
                        if (payInitBean.getPro().size() > 0) {
                            if (payInitBean.getPro().get(0) != null) {
                                GoodsPayInitBean.ProBean proBean = payInitBean.getPro().get(0);
                                Glide.with(OrderPaymentActivity.this).load(proBean.getPic_url()).into(ivOrderPicture);
                                tvOrderTitle.setText(proBean.getTitle());
                                // Only an is_integral value of "1" shows the deduction row with
                                // its description.
                                if ("1".equals(proBean.getIs_integral())) {
                                    relIntegration.setVisibility(View.VISIBLE);
                                    //积分抵扣描述
                                    dedu_desc = proBean.getDedu_desc();
                                    tvIntegration.setText(dedu_desc);
                                } else {
                                    relIntegration.setVisibility(View.GONE);
                                }
                                tvOrderOriginalPrice.setText("原价 ¥ " + proBean.getMarket_price());
                                tvOrderAmount.setText("¥ " + proBean.getPrice());
                                tvDistribution.setText("¥ " + proBean.getFee());
                                dedu_money = proBean.getDedu_money();
                                // The total comes from the top-level bean, not from the product
                                // entry. It is shown verbatim, and the payment row compares that
                                // exact text with "0.00".
                                total_money = payInitBean.getTotal_money();
                                tvPrice.setText(total_money);
                            }
                        }
                    }
                }
            }
        };
        handler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                changeNumBean = (ChangeNumBean) msg.obj;
                if (changeNumBean != null) {
                    // Each repricing replaces the deduction text, fee and total together, so the
                    // three always come from one server reply.
                    dedu_desc = changeNumBean.getDedu_desc();
                    dedu_money = changeNumBean.getDedu_money();
                    total_money = changeNumBean.getTotal_money();
                    tvIntegration.setText(dedu_desc);
                    tvDistribution.setText("¥ " + changeNumBean.getFee());
                    tvPrice.setText(total_money);
                    // Setting the text fires afterTextChanged, which parses the same value back
                    // into orderNum and clears numIsEmpty.
                    etOrderNum.setText(orderNum + "");
                }
            }
        };
        payDialog = new PayDialog(this);
        etOrderNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field only sets the flag, because Integer.parseInt("") would throw
                // NumberFormatException.
                if (s.length() != 0) {
                    String orderNumStr = etOrderNum.getText().toString();
                    // This reads the field rather than s, which hold the same text. The layout
                    // takes digits only and at most nine, so any non-empty content fits an int.
                    orderNum = Integer.parseInt(orderNumStr);
                    numIsEmpty = false;
                } else {
                    numIsEmpty = true;
                }
            }

        });

        cbDeduction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every toggle reprices at once with the current orderNum; handler1 applies the
                // reply.
                is_dikou = b ? "1" : "0";
                changeNum(uid, token, id, is_dikou, "" + orderNum);
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

                    @Override
                    public void keyBoardShow(int height) {

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // Restores a quantity of 1 when the keyboard closes over an empty field.
                        // The setText call already updates orderNum and numIsEmpty through the
                        // watcher.
                        if (numIsEmpty) {
                            etOrderNum.setText("1");
                            orderNum = 1;
                        }

                    }
                }

        );
    }

    @Subscribe
    public void Event(AddressIsNull addressIsNull) {
        if (addressIsNull.isNull()) {
            addrId = "";
            relLocation.setVisibility(View.INVISIBLE);
            relNoLocation.setVisibility(View.VISIBLE);
            tvAddress.setText("");
            tvUserName.setText("");
        }
    }

    /**
     * Builds the same one-item array shape as payment, without is_dikou or remark. For example, id
     * "42" at the start gives [{"id":"42","num":"1"}], where num is sent as a string.
     */
    public void loadData(String uid, String token) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("num", "" + orderNum);
        jsonArray.add(jsonObject);
        String pro = jsonArray.toString();
        ShareManager.getManager().goodsPayInit(uid, token, pro, new CirclesHttpCallBack<GoodsPayInitBean>() {

            @Override
            public void onSuccess(GoodsPayInitBean payInitBean, String desc) {
                // Hands the bean to handler so the views update on the main thread. onFail does
                // nothing, so a failed load leaves the layout unfilled.
                Message message = handler.obtainMessage();
                message.obj = payInitBean;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String data, String desc) {

            }

        });
    }

    /**
     * Asks the server to reprice for the given quantity and deduction flag. All values, the
     * quantity included, are sent as strings.
     */
    public void changeNum(String uid, String token, String id, String is_dikou, String num) {
        ShareManager.getManager().changeNum(uid, token, id, is_dikou, num, new CirclesHttpCallBack<ChangeNumBean>() {

            @Override
            public void onSuccess(ChangeNumBean changeNumBean, String desc) {
                Message message = handler1.obtainMessage();
                message.obj = changeNumBean;
                handler1.sendMessage(message);
            }

            @Override
            public void onFail(String data, String desc) {
                // The add button raised orderNum before asking; the field still shows the count
                // last priced, so the count goes back to it.
                if (!numIsEmpty) {
                    orderNum = Integer.parseInt(etOrderNum.getText().toString());
                }
            }

        });
    }

    @OnClick({R.id.iv_back, R.id.tv_add_order, R.id.rel_payment, R.id.iv_refresh, R.id.rel_no_location, R.id.tv_remove_order, R.id.rel_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_remove_order:
                // The remove button never lowers the quantity below 1. It writes the field before
                // the server answers, while add leaves that to handler1.
                if (orderNum > 1) {
                    orderNum--;
                    etOrderNum.setText("" + orderNum);
                    is_dikou = cbDeduction.isChecked() ? "1" : "0";
                    changeNum(uid, token, id, is_dikou, "" + orderNum);
                }
                break;
            case R.id.tv_add_order:
                // Only orderNum rises here. If the reply succeeds, handler1 writes it to the
                // field; if it fails, onFail restores orderNum from the field.
                orderNum++;
                is_dikou = cbDeduction.isChecked() ? "1" : "0";
                changeNum(uid, token, id, is_dikou, "" + orderNum);
                break;
            case R.id.iv_refresh:
                // Reprices with the current quantity and the last is_dikou value, without reading
                // the checkbox.
                changeNum(uid, token, id, is_dikou, "" + orderNum);
                break;
            case R.id.rel_payment:
                // A null address (never chosen) and an empty one (cleared) both block payment.
                if (addrId == null || "".equals(addrId)) {
                    ToastUtils.showShort(this, "请先选择收货地址！");
                } else {
                    // With quantity 2, deduction on and no remark, this gives
                    // [{"id":"42","num":"2","is_dikou":"1","remark":""}] for an id of "42".
                    JsonArray jsonArray = new JsonArray();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("id", id);
                    jsonObject.addProperty("num", "" + orderNum);
                    is_dikou = cbDeduction.isChecked() ? "1" : "0";
                    jsonObject.addProperty("is_dikou", is_dikou);
                    jsonObject.addProperty("remark", etRemark.getText().toString());
                    jsonArray.add(jsonObject);
                    String pro = jsonArray.toString();
                    // An exact text match decides the branch, so only "0.00" goes to zero pay, and
                    // "0" or "0.0" would open PayDialog.
                    if (tvPrice.getText().toString().equals("0.00")) {
                        confirmZeroPay(pro);
                    } else {
                        payDialog.showPayDialog(token, uid, addrId, pro);
                    }
                }
                break;
            case R.id.rel_location:
            // Both address rows open the picker under ADD_ADDRESS; onActivityResult reads the
            // choice.
            case R.id.rel_no_location:
                Intent intent = new Intent(OrderPaymentActivity.this, SelectReceivingAddressActivity.class);
                startActivityForResult(intent, ADD_ADDRESS);
                break;
        }
    }

    /**
     * Asks for confirmation before a zero-total order is placed. On confirm it calls queryZeroPay,
     * and cancel just closes the dialog.
     */
    private void confirmZeroPay(String pro) {
        final Dialog dialog = new Dialog(this, R.style.dialog_custom);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
        dialog.setContentView(dialogView);
        // Not cancelable, so only the confirm or cancel button can close it.
        dialog.setCancelable(false);
        WindowManager wm = this.getWindowManager();
        // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = dialog.getWindow();
        // 设置透明背景
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置Dialog的显示位置
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen width; for example, 1080 px wide gives 864 px.
        lp.width = (int) (dm.widthPixels * 0.80); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvTitle.setText("确定使用积分进行抵扣兑换吗？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends payment method "1" and passes the product id as order_id, along with the
                // same pro array built for payment.
                String payMethod = "1";
                queryZeroPay(token, uid, pro, id, payMethod);
                dialog.dismiss();
            }
        });
    }

    public void queryZeroPay(String token, String uid, String pro, String order_id, String payment) {
        ShareManager.getManager().sorderPayZero(token, uid, pro, order_id, payment, new CirclesHttpCallBack<PayByZero>() {

            @Override
            public void onSuccess(PayByZero payByZero, String desc) {
                // Only status 2 counts as paid. Other statuses and onFail leave the screen open
                // with no message.
                if (2 == payByZero.getStatus()) {
                    ToastUtils.showShort(OrderPaymentActivity.this, "支付成功！");
                    startActivity(new Intent(OrderPaymentActivity.this, MallOrderActivity.class));
                    // RESULT_OK tells the screen that started this one that the order was paid,
                    // then this screen closes and the order list stays open.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFail(String data, String desc) {

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the address picker's result, and only when it returned OK with data.
        if (requestCode == ADD_ADDRESS && resultCode == RESULT_OK && data != null) {
            Bundle selectBundle = data.getBundleExtra("bundle");
            if (selectBundle != null) {
                addrId = selectBundle.getString("id");
                String userName = selectBundle.getString("username");
                String phoneNumber = selectBundle.getString("phone");
                String receivingAddress = selectBundle.getString("receivingArea");
                String detailAddress = selectBundle.getString("detailAddress");
                relLocation.setVisibility(View.VISIBLE);
                relNoLocation.setVisibility(View.INVISIBLE);
                // Area and detail are joined with no separator, and name and phone with a space.
                tvAddress.setText("" + receivingAddress + detailAddress);
                tvUserName.setText("" + userName + " " + phoneNumber);
            } else {
                // An OK result without a bundle clears the address the same way an AddressIsNull
                // event does.
                addrId = "";
                relLocation.setVisibility(View.INVISIBLE);
                relNoLocation.setVisibility(View.VISIBLE);
                tvAddress.setText("");
                tvUserName.setText("");
            }
        }
    }
}
