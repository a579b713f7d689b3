/*
 * Fills the refund form from the server's init answer for the order, then submits a reason and a
 * way. loadData runs once from onCreate and only writes into the views. submit reads the reason
 * box and the radio group and sends them with the same orderId. The two requests do not wait on
 * each other, so a submit can go out before the init answer has arrived.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.InitRefundBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

/**
 * Refund request for a mall order ("id" extra), also used to change a pending one. The order's
 * refundable amount and any earlier reason come from the refund init answer; the way is "1"
 * (refund only) or "2" (return the goods and refund).
 */
public class RefundActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * From the "id" extra and used in both the init and the apply requests. It is null when the
     * extra is missing.
     */
    private String orderId;
    private TextView tvAmount;
    private TextView tvGoods;
    private EditText etReason;
    private RadioGroup rgWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        orderId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_title)).setText("申请退款");
        tvAmount = (TextView) findViewById(R.id.tv_refund_amount);
        tvGoods = (TextView) findViewById(R.id.tv_refund_goods);
        etReason = (EditText) findViewById(R.id.et_refund_reason);
        rgWay = (RadioGroup) findViewById(R.id.rg_refund_way);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_refund_submit).setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        ShareManager.getManager().initRefund(SpUtils.getString(App.getApp(), "uid"), SpUtils.getString(App.getApp(), "token"),
                orderId, new CirclesHttpCallBack<InitRefundBean>() {
                    @Override
                    public void onSuccess(InitRefundBean bean, String json) {
                        if (bean == null) {
                            return;
                        }
                        // A null amount shows the label with nothing after the currency sign,
                        // instead of the text "null".
                        tvAmount.setText("退款金额：¥ " + (bean.getAmount_fee() == null ? "" : bean.getAmount_fee()));
                        // Builds one line per sub-order in the form "title  xnum". For example,
                        // two items give "A  x1\nB  x2", with a newline only between lines.
                        StringBuilder goods = new StringBuilder();
                        if (bean.getSuborder() != null) {
                            for (InitRefundBean.SuborderBean item : bean.getSuborder()) {
                                if (goods.length() > 0) {
                                    goods.append('\n');
                                }
                                goods.append(item.getTitle()).append("  x").append(item.getNum());
                            }
                        }
                        // An answer without sub-orders sets the goods text to empty.
                        tvGoods.setText(goods);
                        // An earlier reason fills the box only while it is empty, so text the user
                        // typed before the answer arrived is kept.
                        if (TextUtils.isEmpty(etReason.getText()) && !TextUtils.isEmpty(bean.getRefund_reason())) {
                            etReason.setText(bean.getRefund_reason());
                        }
                    }

                    // A failure leaves the form as laid out, and the user can still submit it.
                    @Override
                    public void onFail(String status, String msg) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refund_submit:
                submit();
                break;
        }
    }

    /**
     * Requires a reason that is not blank. The reason is trimmed, so a box of only spaces counts
     * as empty.
     */
    private void submit() {
        String reason = etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShort(this, "请填写退款原因");
            return;
        }
        // Any selection other than the return button sends way "1", including the case where
        // nothing is checked (-1).
        String way = rgWay.getCheckedRadioButtonId() == R.id.rb_refund_return ? "2" : "1";
        ShareManager.getManager().applyRefund(SpUtils.getString(App.getApp(), "uid"), SpUtils.getString(App.getApp(), "token"),
                orderId, reason, way, new CirclesHttpCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, String json) {
                        // Uses the application context for the toast, since the activity finishes
                        // right after.
                        ToastUtils.showShort(App.getApp(), "提交成功");
                        finish();
                    }

                    @Override
                    public void onFail(String status, String msg) {
                        // A failure without a message gives no feedback, and the form stays open
                        // for another try.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showShort(App.getApp(), msg);
                        }
                    }
                });
    }
}
