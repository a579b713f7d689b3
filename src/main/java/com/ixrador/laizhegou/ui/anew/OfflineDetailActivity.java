/*
 * Shows the details of one offline payment order, fetched by the order number that the starting
 * intent carries under "order_sn". onCreate sets the layout, fills the @BindView fields and then
 * starts the request. On success the callback wraps the result in a Message for a Handler created
 * on the main thread, whose handleMessage writes the bean's fields into the text views and loads
 * the store picture. The back button closes the screen.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.OffineDetailBean;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;

public class OfflineDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_payment_status)
    TextView tvPaymentStatus;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_payment_time)
    TextView tvPaymentTime;
    @BindView(R.id.tv_payment_mode)
    TextView tvPaymentMode;
    @BindView(R.id.tv_transaction_number)
    TextView tvTransactionNumber;
    @BindView(R.id.tv_store_img)
    ImageView tvStoreImg;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the annotated ids up in
        // the content view.
        setContentView(R.layout.activity_offline_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing extra gives null here, and that null is passed on to the request unchanged.
        String orderSn = getIntent().getStringExtra("order_sn");
        loadData(0,orderSn);
        // The no-argument Handler uses the looper of the thread that creates it, here the main
        // thread, so handleMessage can update the views even when onSuccess runs on another
        // thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                OffineDetailBean bean = (OffineDetailBean) msg.obj;
                // A null detail leaves every view as the layout set it.
                if(bean!=null){
                    Glide.with(App.getApp()).load(bean.getStorepic()).transform(new GlideCircleTransform(OfflineDetailActivity.this)).into(tvStoreImg);
                    tvDetailTitle.setText("扫二维码付款-"+bean.getShopname());
                    // The amount is shown as a debit: money "25.00" is displayed as "-25.00".
                    tvAmount.setText("-"+bean.getMoney());
                    tvPaymentStatus.setText(bean.getStatus());
                    tvProductName.setText(bean.getRemark());
                    tvShopName.setText(bean.getShopname());
                    tvPaymentTime.setText(bean.getOrdertime());
                    tvPaymentMode.setText(bean.getPay());
                    tvTransactionNumber.setText(bean.getOrder_sn());

                }
            }
        };
    }
    /**
     * what is copied into the message's what field; the handler reads only msg.obj.
     */
    public void loadData(final int what, String orderSn){
        ShareManager.getManager().getOfflineDetail(orderSn, new CirclesHttpCallBack<OffineDetailBean>(){

            @Override
            public void onSuccess(final OffineDetailBean detail, String msg) {
                Message message = handler.obtainMessage();
                Bundle bundle= new Bundle();
                message.setData(bundle);
                message.what = what;
                message.obj =  detail;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
