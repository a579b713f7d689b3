/*
 * Shows one points-redemption item and lets the user redeem it. initView reads the item id and the
 * isvirtual flag from the launching intent. onResume then fetches the item's details on every
 * resume and stores its score, which the redeem button later quotes. When isvirtual is "1", redeem
 * opens a confirm dialog with a text field and sends the order directly with no address; otherwise
 * it opens ScoreExchangeActivity with the same id so an address can be chosen there.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.DialogBase;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.bean.ScoreDetailsBean;
import com.ixrador.laizhegou.ui.request.ScoreDetailsRequest;
import com.ixrador.laizhegou.ui.request.ScoreSaveOrderRequest;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

/**
 * 积分兑换详情页面
 */
public class ScoreDetailsActivity extends Activity implements View.OnClickListener {

    /**
     * Item id from the scoreId extra; used both for the details request and for the order.
     */
    String       id;
    @BindView(R.id.iv_score_details_pic)
    ImageView    iv_score_details_pic;
    @BindView(R.id.tv_score_details_jifen)
    TextView     tv_score_details_jifen;
    @BindView(R.id.tv_score_details_kucun)
    TextView     tv_score_details_kucun;
    @BindView(R.id.tv_score_details_price)
    TextView     tv_score_details_price;
    @BindView(R.id.tv_score_details_time)
    TextView     tv_score_details_time;
    @BindView(R.id.tv_score_details_title)
    TextView     tv_score_details_title;
    @BindView(R.id.tv_score_details_sub)
    TextView     tv_score_details_sub;
    @BindView(R.id.tv_title)
    TextView     tv_title;
    @BindView(R.id.iv_back)
    ImageView    iv_back;
    /**
     * Compared with "1" in onClick; a missing extra sets it to null, which takes the non-virtual
     * branch.
     */
    String       isvirtual="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_score_details);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {

        tv_title.setText("兑换详情");
        iv_back.setOnClickListener(this);

        // Read here in onCreate, before onResume runs, so the first details request already has
        // the id.
        id = getIntent().getStringExtra("scoreId");
        isvirtual = getIntent().getStringExtra("isvirtual");

        tv_score_details_sub.setOnClickListener(this);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so returning from
        // ScoreExchangeActivity shows the current stock and score again.
        HttpUtil.call(new ScoreDetailsRequest(id), new CirclesHttpCallBack<ScoreDetailsBean>() {
            @Override
            public void onFail(String code, String message) {
                ToastUtils.makeLongText(message, ScoreDetailsActivity.this);
            }

            @Override
            public void onSuccess(ScoreDetailsBean object, String message) {
                tv_score_details_title.setText(object.getTitle());
                tv_score_details_jifen.setText(object.getScore());
                tv_score_details_kucun.setText(object.getStock());
                // Kept for the confirm dialog; until this first success it is still empty, so a
                // tap before the load finishes quotes an empty score.
                score=object.getScore();
                tv_score_details_price.setText("￥"+object.getPrice());

                tv_score_details_time.setText("活动时间："+object.getStart_time() + "-" + object.getEnd_time());

                Glide.with(ScoreDetailsActivity.this)
                        .load(object.getImg())
                        .into(iv_score_details_pic);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_score_details_sub:

                // Putting the literal first means a null isvirtual needs no separate check.
                if ("1".equals(isvirtual)){

                    DialogBase dialogBase = new DialogBase(ScoreDetailsActivity.this, R.style.dialog, "亲，兑换将扣除 <font color='#FE3F00'>"+score+" 积分", new DialogBase.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm, EditText editText) {
                            if (confirm) {
                                // Virtual orders pass an empty string where the exchange screen
                                // passes the address id, and send the dialog's typed text as the
                                // last argument; uid and token are read from SpUtils at the moment
                                // of confirming.
                                HttpUtil.call(new ScoreSaveOrderRequest(id,SpUtils.getString(ScoreDetailsActivity.this,"uid"),"1","", SpUtils.getString(ScoreDetailsActivity.this,"token"),editText.getText().toString()), new CirclesHttpCallBack() {
                                    @Override
                                    public void onFail(String code, String message) {
                                     // Only failure code 1023 is shown, in a dialog whose close
                                     // listener does nothing; other failure codes produce no
                                     // message here.
                                     if ("1023".equals(code)){

                                         DialogBase dialog1 = new DialogBase(ScoreDetailsActivity.this, R.style.dialog, message, new DialogBase.OnCloseListener() {
                                             @Override
                                             public void onClick(Dialog dialog, boolean confirm, EditText editText) {

                                             }
                                         });
                                         dialog1.show();
                                         dialog1.showCancel(false);
                                     }
                                    }

                                    @Override
                                    public void onSuccess(Object object, String message) {
                                        // Success leaves this activity open, unlike the exchange
                                        // screen; a tap outside cancels the dialog.
                                        DialogBase dialog1 = new DialogBase(ScoreDetailsActivity.this, R.style.dialog, "恭喜您，兑换成功！");
                                        dialog1.setCanceledOnTouchOutside(true);
                                        dialog1.show();
                                        dialog1.showSuccess(false);
                                    }
                                });
                            }
                        }
                    });
                    dialogBase.show();
                    // Called after show(), the same order used for showCancel and showSuccess in
                    // the callbacks.
                    dialogBase.showEditText(true);
                }else {
                    // The id is forwarded as scoreId, the key ScoreExchangeActivity reads.
                    startActivity(new Intent().setClass(this, ScoreExchangeActivity.class).putExtra("scoreId", id));
                }

                break;
        }
    }

    /**
     * Declared last but initialised with the instance, so it is empty rather than null before the
     * first load.
     */
    private String score = "";
}
