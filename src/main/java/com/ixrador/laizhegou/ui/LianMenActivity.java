/*
 * Shows the franchisee dashboard: the stored avatar and nickname, counts of fans and orders, the
 * agent group, and entries that open report, order, fan, promotion, ranking, help and payment
 * screens. onCreate reads uid and token from SpUtils and takes launch settings from UserManager.
 * It then finds views by hand before init attaches the click handlers that use them, and initView
 * wires the one view bound by ButterKnife. onResume asks ShareManager for the agent index on each
 * return to the screen and fills the counters from the reply.
 */
package com.ixrador.laizhegou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.response.AgenIndexResponse;
import com.ixrador.laizhegou.user.PaymentActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

/**
 * 加盟商
 */

public class LianMenActivity extends AppCompatActivity {
    /**
     * Bound by ButterKnife rather than in bindViews, so ButterKnife.bind must run before initView.
     */
    @BindView(R.id.layout_tg_spread)
    LinearLayout layout_tg_spread;

    private ImageView mImg_user_icon, img_back;
    private TextView mTxt_user_name;
    private ImageView mImg_pai;
    private TextView mTxt_pai;
    private TextView txt_one_key_up;
    private LinearLayout mLayout_shouyibb;
    private TextView mTxt_fans;
    private LinearLayout mLayout_myfans;
    private LinearLayout mLayout_promote;
    private LinearLayout mLayout_myorders;
    private TextView mTxt_myorders;
    private LinearLayout mLayout_fansorders;
    private TextView mTxt_fansorders;
    private TextView mTxt_tg_orders;
    private LinearLayout mLayout_member_sign1_r;
    private LinearLayout mLayout_help;
    /**
     * Read once in onCreate. The upgrade button checks its payment flags when it is clicked.
     */
    private LaunchResponse launchResponse;
    private AgenIndexResponse agenIndexResponse = new AgenIndexResponse();
    /**
     * Session values read in onCreate and sent with the agent index request.
     */
    private String uid, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lian_men);
        ButterKnife.bind(this);
        uid = SpUtils.getString(this, "uid");
        token = SpUtils.getString(this, "token");
        launchResponse = new UserManager().getLaunchResponse();
        // Order matters here: init and initView use the views found by bindViews and by
        // ButterKnife.bind.
        bindViews();
        init();
        initView();
    }

    private void bindViews() {
        txt_one_key_up = (TextView) findViewById(R.id.txt_one_key_up);
        img_back = (ImageView) findViewById(R.id.left_img);
        mImg_user_icon = (ImageView) findViewById(R.id.img_user_icon);
        mTxt_user_name = (TextView) findViewById(R.id.txt_user_name);
        mImg_pai = (ImageView) findViewById(R.id.img_pai);
        mTxt_pai = (TextView) findViewById(R.id.txt_pai);
        mLayout_shouyibb = (LinearLayout) findViewById(R.id.layout_shouyibb);
        mLayout_myfans = (LinearLayout) findViewById(R.id.layout_myfans);
        mTxt_fans = (TextView) findViewById(R.id.txt_fans);
        mLayout_promote = (LinearLayout) findViewById(R.id.layout_promote);
        mLayout_myorders = (LinearLayout) findViewById(R.id.layout_myorders);
        mTxt_myorders = (TextView) findViewById(R.id.txt_myorders);
        mLayout_fansorders = (LinearLayout) findViewById(R.id.layout_fansorders);
        mTxt_fansorders = (TextView) findViewById(R.id.txt_fansorders);
        mTxt_tg_orders = (TextView) findViewById(R.id.txt_tg_orders);
        mLayout_member_sign1_r = (LinearLayout) findViewById(R.id.layout_member_sign1_r);
        mLayout_help = (LinearLayout) findViewById(R.id.layout_help);
    }

    private void init() {
        // Avatar and nickname come from SpUtils through the application context, not from the
        // server reply.
        String avatar = SpUtils.getString(App.getApp(),"avatar");
        TextView textView = (TextView) findViewById(R.id.center_text);
        textView.setText("创咖");
        String nickname = SpUtils.getString(App.getApp(),"nickname");
        Glide.with(App.getApp()).load(avatar).placeholder(R.drawable.head_icon).into(mImg_user_icon);
        mTxt_user_name.setText(nickname);

        txt_one_key_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When both the wxpay and alipay flags are "0" there is no payment route, so a
                // toast sends the user to the help center. If either flag holds any other value,
                // PaymentActivity opens.
                if (launchResponse.getWxpay_open().equals("0") && launchResponse.getAlipay_open().equals("0")) {
                    ToastUtils.showLong(LianMenActivity.this, "请点击帮助中心,联系客服进行升级");
                } else {
                    startActivity(new Intent(LianMenActivity.this, PaymentActivity.class));
                }
            }
        });
        // 收益报表
        mLayout_shouyibb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LianMenActivity.this, BaobiaoActivity.class);
                startActivity(i);
            }
        });
        // 帮助中心
        mLayout_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LianMenActivity.this, HttpActivity.class);
                // The help URL is read from UserManager.getManager() at click time, not from the
                // launchResponse field.
                intent.putExtra("url", UserManager.getManager().getLaunchResponse().getHelp_url());
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
            }
        });

        // 我的订单
        mLayout_myorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LianMenActivity.this, MyOrderActivity.class);
                i.putExtra("num", 0);
                startActivity(i);
            }
        });
        // 粉丝订单
        mLayout_fansorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same order screen as 我的订单 with num 0, plus isFans set to true to mark
                // the fans' orders view.
                Intent i = new Intent(LianMenActivity.this, MyOrderActivity.class);
                i.putExtra("num", 0);
                i.putExtra("isFans",true);
                startActivity(i);
            }
        });
        // 我的粉丝
        mLayout_myfans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LianMenActivity.this, FansListActivity.class);
                startActivity(i);
            }
        });
        //创咖推广
        mLayout_promote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LianMenActivity.this, PosterActivity.class);
                startActivity(i);
            }
        });
        mLayout_member_sign1_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LianMenActivity.this, AgenTrankActivity.class);
                startActivity(i);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume so counts update after returning from the screens opened here. A
        // failed request leaves the previous values on screen.
        ShareManager.getManager().agentIndex(uid, token, new CirclesHttpCallBack<AgenIndexResponse>() {
            @Override
            public void onSuccess(AgenIndexResponse response, String msg) {
                if (response != null) {
                    // An exception while filling the views is caught and printed, which stops the
                    // remaining updates at that point.
                    try {
                        // Counts are shown with unit suffixes, 人 for people and 个 for orders. For
                        // example, a fan count of 12 shows as 12人.
                        mTxt_fans.setText(response.getFensi_count() + "人");
                        mTxt_myorders.setText(response.getSelf_order() + "个");
                        mTxt_fansorders.setText(response.getFans_order() + "个");
                        mTxt_pai.setText(response.getAgent_group());
                        // Level "3" hides the upgrade button. Any other level, including null,
                        // shows it.
                        if ("3".equals(response.getLevel())) {
                            txt_one_key_up.setVisibility(View.GONE);
                        } else {
                            txt_one_key_up.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFail(String code, String msg) {
            }
        });
    }
    public void initView(){
        layout_tg_spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent().setClass(LianMenActivity.this,GoodsShareActivity.class));
            }
        });
    }
}
