/*
 * Shows one after-sales refund request. The id and status come from the launching Intent, the
 * status decides which panels are visible, and a ShareManager request loads the details. The reply
 * is passed through a Handler so the views are filled on the main thread, which created it, with
 * the amount, reason, order number, times, up to three proof images and the sub-order list. The
 * back, cancel and amend buttons share one click method: cancel sends a cancel request and closes
 * the screen on success, while amend opens RefundActivity for the same id. ButterKnife binds the
 * views in onCreate and unbinds them in onDestroy.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.anew.RefundActivity;
import com.ixrador.laizhegou.ui.bean.InitRefundBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.ChildListView;

public class RefundDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.lin_amount)
    LinearLayout linAmount;
    @BindView(R.id.tv_refund_cancel)
    TextView tvRefundCancel;
    @BindView(R.id.tv_amend_application)
    TextView tvAmendApplication;
    @BindView(R.id.lin_operation)
    LinearLayout linOperation;
    @BindView(R.id.rel_status)
    RelativeLayout relStatus;
    @BindView(R.id.auth_list_view)
    ChildListView authListView;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_first_delete)
    ImageView ivFirstDelete;
    @BindView(R.id.rel_first)
    RelativeLayout relFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_second_delete)
    ImageView ivSecondDelete;
    @BindView(R.id.rel_second)
    RelativeLayout relSecond;
    @BindView(R.id.iv_third)
    ImageView ivThird;
    @BindView(R.id.iv_third_delete)
    ImageView ivThirdDelete;
    @BindView(R.id.rel_third)
    RelativeLayout relThird;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R.id.tv_application_time)
    TextView tvApplicationTime;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.lin_refund_time)
    LinearLayout linRefundTime;
    /**
     * Carries the loaded refund from the network callback to handleMessage; it is assigned in
     * initView.
     */
    private Handler handler;
    /**
     * Refund id from the Intent extra "id"; it is sent with both the load request and the cancel
     * request and passed on to RefundActivity.
     */
    private String id;
    private String status;
    private String uid;
    private String token;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        // Binding must come before initView, which uses the bound views right away; the Unbinder
        // is kept so onDestroy can release them.
        bind = ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // Puts the amend button in its selected state from the start, so any state-dependent
        // styling shows at once.
        tvAmendApplication.setSelected(true);
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        Intent intent = getIntent();
        if(intent!=null){
            id = intent.getStringExtra("id");
            status = intent.getStringExtra("status");
        }
        // Only status "4" and "5" change the layout; any other value, or a missing extra, leaves
        // the panels as the layout file defines them.
        if(status!=null){
            if ("4".equals(status)){
                linAmount.setVisibility(View.GONE);
                linOperation.setVisibility(View.VISIBLE);
                // INVISIBLE hides the refund-time row but keeps its space in the layout.
                linRefundTime.setVisibility(View.INVISIBLE);
                tvStatus.setText("退款处理中");
            }else if ("5".equals(status)){
                linAmount.setVisibility(View.VISIBLE);
                linOperation.setVisibility(View.GONE);
                linRefundTime.setVisibility(View.VISIBLE);
                tvStatus.setText("退款成功");
            }
        }
        loadData(uid, token,id);
        // The no-argument Handler binds to the Looper of the current thread; initView runs from
        // onCreate on the main thread, so handleMessage may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                InitRefundBean o = (InitRefundBean) msg.obj;
                // A reply after onDestroy finds the views unbound, so it is dropped.
                if(o!=null && !isDestroyed()){
                    // The amount is prefixed with the yuan sign and a space; for example, an
                    // amount_fee of "12.50" shows as "¥ 12.50".
                    tvRefundAmount.setText("¥ "+o.getAmount_fee());
                    tvReason.setText(o.getRefund_reason());
                    tvRefundNum.setText(o.getOrderid());
                    tvApplicationTime.setText(o.getCreate_time());
                    tvRefundTime.setText(o.getRefund_time());
                    if (o.getRefund_pic()!=null&&o.getRefund_pic().size()>0){
                        // Only the first three picture URLs are loaded, into the first, second and
                        // third image slots; further entries are ignored, and with fewer URLs the
                        // remaining slots stay as they were.
                        for (int i = 0; i < o.getRefund_pic().size(); i++) {
                            if(i==0){
                                Glide.with(RefundDetailActivity.this).load(o.getRefund_pic().get(i)).into(ivFirst);
                            }
                            if(i==1){
                                Glide.with(RefundDetailActivity.this).load(o.getRefund_pic().get(i)).into(ivSecond);
                            }
                            if(i==2){
                                Glide.with(RefundDetailActivity.this).load(o.getRefund_pic().get(i)).into(ivThird);
                            }
                        }
                    }
                    if(o.getSuborder()!=null &&o.getSuborder().size()>0){
                        // A new adapter is built for each reply, but only when the sub-order list
                        // is non-empty; an empty list leaves any earlier adapter in place.
                        MallRefundListAdapter mallRefundListAdapter = new MallRefundListAdapter(RefundDetailActivity.this, o.getSuborder());
                        authListView.setAdapter(mallRefundListAdapter);
                        mallRefundListAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    public void loadData(String uid, String token,String id) {
        ShareManager.getManager().initRefund(uid, token,id,
                new CirclesHttpCallBack<InitRefundBean>() {
                    @Override
                    public void onSuccess(InitRefundBean o, String msg) {
                        // obtainMessage takes a pooled Message already aimed at this handler, and
                        // the bean travels in obj.
                        Message msg_ = handler.obtainMessage();
                        msg_.obj = o;
                        handler.sendMessage(msg_);
                    }

                    // Failures are ignored, so the screen keeps its initial panels and shows no
                    // details.
                    @Override
                    public void onFail(String e, String msg) {
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.tv_refund_cancel, R.id.tv_amend_application})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refund_cancel:
                // uid and token are read again from SpUtils here rather than taken from the fields
                // set in initView; "101" is sent as r_type.
                queryCancelOrder(SpUtils.getString(App.getApp(), "uid"),
                        SpUtils.getString(App.getApp(), "token"),"101",id);
                break;
            case R.id.tv_amend_application:
                // The amend screen opens on top and this one stays on the back stack; on return it
                // does not reload, because loading happens only from onCreate.
                Intent intent = new Intent(this, RefundActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }
    }
    //取消售后
    public void queryCancelOrder(String uid, String token, String r_type, String id) {
        ShareManager.getManager().cancelOrder(uid, token, r_type, id,
                new CirclesHttpCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean o, String msg) {
                        // The screen closes only on success; a failed cancel leaves it open with
                        // no message.
                        RefundDetailActivity.this.finish();
                    }

                    @Override
                    public void onFail(String e, String msg) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call every bound view field is null.
        bind.unbind();
    }
}
