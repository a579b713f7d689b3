/*
 * Shows one mall order's details and the actions allowed in its current state. initView reads uid
 * and token from SpUtils and the order id and state from the launching Intent. The state picks the
 * status label and sets up the three operation buttons. loadData then requests the order from
 * ShareManager, and its success callback passes the bean through a main-thread Handler that fills
 * the address, totals, times and sub-order list. The cancel, delete and confirm-receipt requests
 * all close the screen on success and do nothing on failure.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.MallDetailAdapter;
import com.ixrador.laizhegou.ui.bean.MallDetailBean;
import com.ixrador.laizhegou.ui.bean.MallRecordBean;
import com.ixrador.laizhegou.utils.MallPayDialog;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.widgets.ChildListView;

import java.util.List;

/**
 * 商城订单详情
 */
public class MallDetailActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before it, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_alipay_number)
    TextView tvAlipayNumber;
    @BindView(R.id.tv_creation_time)
    TextView tvCreationTime;
    @BindView(R.id.tv_payment_time)
    TextView tvPaymentTime;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.auth_list_view)
    ChildListView authListView;
    @BindView(R.id.lin_operation)
    LinearLayout linOperation;
    @BindView(R.id.tv_operation_first)
    TextView tvOperationFirst;
    @BindView(R.id.tv_operation_second)
    TextView tvOperationSecond;
    @BindView(R.id.tv_operation_third)
    TextView tvOperationThird;
    /**
     * Set from the Intent's state in initView, not from the server response.
     */
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.rel_location)
    RelativeLayout relLocation;

    /**
     * Loaded once in initView and passed to every request this screen makes.
     */
    private String uid, token;
    /**
     * Starts as an empty string, but getStringExtra returns null when the Intent has no "id"
     * extra, and that null is then sent on.
     */
    private String id = "";

    /**
     * Built in initView with this activity; the pay button opens it with the current order id.
     */
    private MallPayDialog payDialog;
    private static final int ADD_ADDRESS = 1;
    /**
     * Created with the no-argument Handler constructor in initView on the main thread, so
     * handleMessage runs there and can update views safely.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bind needs the inflated layout, and initView needs the bound views.
        setContentView(R.layout.activity_mall_detail);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Only back and copy do anything here. initView later calls setOnClickListener on the
     * operation views, and that replaces this bound listener for each view it touches.
     */
    @OnClick({R.id.iv_back, R.id.tv_operation_first, R.id.tv_operation_second,
            R.id.tv_operation_third, R.id.rel_location, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_operation_first:
                break;
            case R.id.tv_operation_second:
                break;
            case R.id.tv_operation_third:
                break;
            case R.id.rel_location:
                break;
            // Copies the order number as currently shown, which handleMessage sets from the
            // server's orderid.
            case R.id.tv_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tvOrderNumber.getText().toString());
                // Named in full because the simple name ToastUtils is already imported from the
                // app's utils package.
                com.hjq.toast.ToastUtils.show("复制成功");
                break;
        }
    }


    /**
     * Must run after binding. The request starts before handler is assigned; the success callback
     * then reads handler to deliver the result.
     */
    private void initView() {
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        payDialog = new MallPayDialog(this);
        final Intent intent = getIntent();
        // With a null Intent all state setup is skipped, id stays empty, and loadData still runs.
        if (null != intent) {
            id = intent.getStringExtra("id");
            // Matching with "x".equals(state) keeps a missing state from throwing; then no branch
            // runs and the buttons keep their layout defaults.
            String state = intent.getStringExtra("state");// 0 待付款  1 待发货  2 待收货  3 已收货  4-6 交易关闭
            // Pending payment: the second button cancels with request type "6", the third opens
            // the pay dialog.
            if ("0".equals(state)) {
                tvOrderState.setText("待付款");
                tvOperationFirst.setText("");
                tvOperationFirst.setVisibility(View.INVISIBLE);
                tvOperationSecond.setText("取消订单");
                tvOperationSecond.setVisibility(View.VISIBLE);
                tvOperationSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取消订单
                        queryCancelOrder(uid, token, "6", id);
                    }
                });
                tvOperationThird.setText("付款");
                tvOperationThird.setSelected(true);
                tvOperationThird.setVisibility(View.VISIBLE);
                tvOperationThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payDialog.showMallPayDialog(id);
                    }
                });
            } else if ("1".equals(state)) {
                // Awaiting shipment: refund opens RefundActivity with the order id. The third
                // button gets a reminder listener but ends GONE, so only refund shows.
                tvOrderState.setText("待发货");
                tvOperationFirst.setVisibility(View.INVISIBLE);
                tvOperationSecond.setText("申请退款");
                tvOperationSecond.setVisibility(View.VISIBLE);
                tvOperationSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(MallDetailActivity.this, RefundActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                    }
                });
                tvOperationThird.setText("提醒发货");
                tvOperationThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showShort(MallDetailActivity.this,"已提示商家发货");
                    }
                });
                tvOperationThird.setSelected(true);
                tvOperationThird.setVisibility(View.GONE);
            } else if ("2".equals(state)) {
                // Awaiting receipt: all three buttons are shown, for logistics, refund, and
                // confirm receipt via queryReceiptOrder.
                tvOrderState.setText("待收货");
                tvOperationFirst.setText("查看物流");
                tvOperationFirst.setVisibility(View.VISIBLE);
                tvOperationFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(MallDetailActivity.this, QueryLogisticsActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                    }
                });
                tvOperationSecond.setText("申请退款");
                tvOperationSecond.setVisibility(View.VISIBLE);
                tvOperationSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(MallDetailActivity.this, RefundActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                    }
                });
                tvOperationThird.setText("确认收货");
                tvOperationThird.setSelected(true);
                tvOperationThird.setVisibility(View.VISIBLE);
                tvOperationThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryReceiptOrder(uid, token, id);
                    }
                });
            } else if ("3".equals(state)) {
                // Received: the second button deletes with request type "100", the third opens
                // logistics.
                tvOrderState.setText("已收货");
                tvOperationFirst.setText("");
                tvOperationFirst.setVisibility(View.INVISIBLE);
                tvOperationSecond.setText("删除订单");
                tvOperationSecond.setVisibility(View.VISIBLE);
                tvOperationSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryCancelOrder(uid, token, "100", id);
                    }
                });
                tvOperationThird.setText("查看物流");
                tvOperationThird.setSelected(true);
                tvOperationThird.setVisibility(View.VISIBLE);
                tvOperationThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(MallDetailActivity.this, QueryLogisticsActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                    }
                });
            } else if ("4".equals(state)) {
                // States 4, 5 and 6 are set up identically: a single unselected delete button
                // using the same type "100".
                tvOrderState.setText("交易关闭");
                tvOperationFirst.setText("");
                tvOperationFirst.setVisibility(View.INVISIBLE);
                tvOperationSecond.setText("");
                tvOperationSecond.setVisibility(View.INVISIBLE);
                tvOperationThird.setText("删除订单");
                tvOperationThird.setSelected(false);
                tvOperationThird.setVisibility(View.VISIBLE);
                tvOperationThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryCancelOrder(uid, token, "100", id);
                    }
                });
            } else if ("5".equals(state)) {
                tvOrderState.setText("交易关闭");
                tvOperationFirst.setText("");
                tvOperationFirst.setVisibility(View.INVISIBLE);
                tvOperationSecond.setText("");
                tvOperationSecond.setVisibility(View.INVISIBLE);
                tvOperationThird.setText("删除订单");
                tvOperationThird.setSelected(false);
                tvOperationThird.setVisibility(View.VISIBLE);
                tvOperationThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryCancelOrder(uid, token, "100", id);
                    }
                });

            } else if ("6".equals(state)) {
                tvOrderState.setText("交易关闭");
                tvOperationFirst.setText("");
                tvOperationFirst.setVisibility(View.INVISIBLE);
                tvOperationSecond.setText("");
                tvOperationSecond.setVisibility(View.INVISIBLE);
                tvOperationThird.setText("删除订单");
                tvOperationThird.setSelected(false);
                tvOperationThird.setVisibility(View.VISIBLE);
                tvOperationThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryCancelOrder(uid, token, "100", id);
                    }
                });
            }
        }

        // Only starts the request; the result reaches the views through handler, assigned below.
        loadData(uid, token, id);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A message without a bean changes nothing, so the address row and texts keep
                // their layout state.
                MallDetailBean dataBean = (MallDetailBean) msg.obj;
                if (null != dataBean) {
                    relLocation.setVisibility(View.VISIBLE);
                    tvAddress.setText(dataBean.getAddress());
                    tvUserName.setText(dataBean.getName() + " " + dataBean.getTel());

                    // With total_num 3 and amount_fee 12.50 this shows "共 3 件商品" and "¥ 12.50".
                    tvOrderCount.setText("共 " + dataBean.getTotal_num() + " 件商品");
                    tvOrderPrice.setText("¥ " + dataBean.getAmount_fee());
                    tvOrderNumber.setText(dataBean.getOrderid());
                    tvCreationTime.setText(dataBean.getCreate_time());

                    // An adapter is only set when there are sub-orders; with none, authListView is
                    // left as it was.
                    if (null != dataBean.getSuborder() && dataBean.getSuborder().size() > 0) {
                        MallDetailAdapter authListAdapter = new MallDetailAdapter(MallDetailActivity.this, dataBean.getSuborder());
                        authListView.setAdapter(authListAdapter);
                        authListAdapter.notifyDataSetChanged();
                    }
                }

            }
        };
    }


    /**
     * Success wraps the bean in a Message so the views are filled on the handler's thread. Failure
     * is ignored and the screen keeps its initial texts.
     */
    public void loadData(String uid, String token, String id) {
        ShareManager.getManager().mallDetail(uid, token, id, new CirclesHttpCallBack<MallDetailBean>() {
            @Override
            public void onSuccess(MallDetailBean s, String message) {
                Message message1 = handler.obtainMessage();
                message1.obj = s;
                handler.sendMessage(message1);
            }

            @Override
            public void onFail(String s, String s1) {
            }
        });
    }

    /**
     * The type string chooses the server action; this screen passes "6" to cancel an unpaid order
     * and "100" to delete a closed or received one. Success closes the screen.
     */
    public void queryCancelOrder(String uid, String token, String type, String order_id) {
        ShareManager.getManager().cancelOrder(uid, token, type, order_id, new CirclesHttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean s, String message) {
                finish();
            }

            @Override
            public void onFail(String s, String s1) {
            }
        });
    }

    /**
     * The returned list is not used; success only closes the screen.
     */
    public void queryReceiptOrder(String uid, String token, String order_id) {
        ShareManager.getManager().confirmReceipt(uid, token, order_id, new CirclesHttpCallBack<List<MallRecordBean>>() {
            @Override
            public void onSuccess(List<MallRecordBean> s, String message) {
                finish();
            }

            @Override
            public void onFail(String s, String s1) {
            }
        });
    }

}
