/*
 * Shows the user's withdrawable balance in one of two modes, cash (yuan) or credit (jifenbao),
 * switched by the tv_money and tv_credit tabs. onCreate binds views with ButterKnife, starts in
 * cash mode and requests the balance from UserManager with the uid and token saved in SpUtils. The
 * response replaces drawInfo and is rendered for whichever mode is active. Mode is held in
 * isCredit: showMoney and showCredit swap labels and styling, showMoneyNum and showCreditNum fill
 * in the figures, and the withdraw button passes the active mode and amount to UserDrawActivity.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.UserDrawActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.DrawInfoResponse;
import com.ixrador.laizhegou.utils.SpUtils;

public class AvaiableRebateActivity extends Activity {


    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_credit_des)
    TextView tv_credit_des;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_credit_draw)
    TextView tv_credit_draw;
    @BindView(R.id.tv_credit_draw_num)
    TextView tv_credit_draw_num;
    @BindView(R.id.tv_credit_can_draw)
    TextView tv_credit_can_draw;
    @BindView(R.id.tv_credit_can_draw_num)
    TextView tv_credit_can_draw_num;
    @BindView(R.id.tv_credit_wait)
    TextView tv_credit_wait;
    @BindView(R.id.tv_credit_wait_num)
    TextView tv_credit_wait_num;
    @BindView(R.id.tv_draw)
    TextView tv_draw;
    @BindView(R.id.tv_account_detail)
    TextView tv_account_detail;
    @BindView(R.id.tv_notes)
    TextView tv_notes;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.layout_time)
    LinearLayout layout_time;
    /**
     * True while the credit tab is shown; read by the withdraw button and by the balance callback
     * to pick which figures to draw.
     */
    private boolean isCredit;
    /**
     * Starts as an empty response, so tab and withdraw clicks made before the network reply never
     * see null; replaced in onSuccess.
     */
    private DrawInfoResponse drawInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avaiable_rebate);
        ButterKnife.bind(this);
        // Cash mode is the starting mode; showMoney, called from initView, sets the matching
        // labels.
        isCredit = false;
        drawInfo = new DrawInfoResponse();
        initView();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCredit = false;
                showMoney();
                showMoneyNum(drawInfo);
            }
        });
        tv_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCredit();
                showCreditNum(drawInfo);
            }
        });
        //提现
        tv_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AvaiableRebateActivity.this, UserDrawActivity.class);
                // Type "0" marks a cash withdrawal and "1" a credit one; the hint ends with the
                // amount, so a money value of 12.5 gives "12.5元。".
                if (!isCredit) {
                    intent.putExtra("type", "0");
                    intent.putExtra("hint", drawInfo.getMoney() + "元。");
                } else {
                    intent.putExtra("type", "1");
                    intent.putExtra("hint", drawInfo.getJifenbao() + "集分宝。");
                }
                startActivity(intent);
            }
        });
        tv_account_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AvaiableRebateActivity.this, AccountDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Labels are set before the request starts, so the screen is in cash mode however long the
     * reply takes.
     */
    public void initView() {
        showMoney();
        initData();
    }

    /**
     * Changes only labels and colours; the figures are refreshed by the showCreditNum call that
     * both the tab click and onSuccess make right after.
     */
    public void showCredit() {
        isCredit = true;
        tv_money.setTextColor(Color.RED);
        tv_money.setBackgroundColor(Color.TRANSPARENT);
        tv_credit_des.setText(R.string.credit);
        tv_credit_draw.setText(R.string.credit_draw);
        tv_credit_can_draw.setText(R.string.credit_can_draw);
        tv_credit_wait.setText(R.string.credit_wait);
    }

    /**
     * Also stores the given response as drawInfo; a null argument leaves every view unchanged.
     */
    public void showCreditNum(DrawInfoResponse drawInfo) {
        if (drawInfo != null) {
            this.drawInfo = drawInfo;
            //可提金额（集分宝）
            tv_num.setText(drawInfo.getJifenbao());
            //提款中
            tv_credit_draw_num.setText(drawInfo.getIng_jifenbao());
            //可提取（集分宝）
            tv_credit_can_draw_num.setText(drawInfo.getJifenbao());
            //待结算
            tv_credit_wait_num.setText(drawInfo.getDai_jifenbao());
            // The credit note is built at run time from the exchange proportion in the response
            // followed by the credit_notes string, while cash mode uses the fixed string set in
            // showMoney.
            String notes = "注意：" + drawInfo.getJifenbao_duiproportion() + getResources().getString(R.string.credit_notes);
            tv_notes.setText(notes);
        }
    }

    /**
     * Refills the same four figure views that credit mode uses, this time with the yuan values; a
     * null argument changes nothing.
     */
    public void showMoneyNum(DrawInfoResponse drawInfo) {
        if (drawInfo != null) {
            //可提金额（人民币）
            tv_num.setText(drawInfo.getMoney());
            //提款中
            tv_credit_draw_num.setText(drawInfo.getIng_rmb());
            //可提取（人民币）
            tv_credit_can_draw_num.setText(drawInfo.getMoney());
            //待结算
            tv_credit_wait_num.setText(drawInfo.getDai_rmb());
        }
    }

    /**
     * Highlights tv_money with white text on the red background; showCredit turns it back to red
     * text on a transparent background.
     */
    public void showMoney() {
        isCredit = false;
        tv_money.setTextColor(Color.WHITE);
        tv_money.setBackgroundResource(R.drawable.bg_button_red_right);
        tv_credit_des.setText(R.string.money);
        tv_credit_draw.setText(R.string.money_draw);
        tv_credit_can_draw.setText(R.string.money_can_draw);
        tv_credit_wait.setText(R.string.money_wait);
        tv_notes.setText(R.string.money_notes);
    }


    /**
     * Reads the saved uid and token and fetches the balance asynchronously; the result arrives in
     * the callback below on success.
     */
    public void initData() {
        String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");
        UserManager.getManager().drawInfo(uid, token, new CirclesHttpCallBack<DrawInfoResponse>() {
            @Override
            public void onSuccess(DrawInfoResponse o, String msg) {
                drawInfo = o;
                // The time row stays hidden unless the response carries a non-empty time string.
                if (!"".equals(o.getTime())){
                    tv_time.setText(o.getTime());
                    layout_time.setVisibility(View.VISIBLE);
                }
                // The screen opens in money mode, so the money figures are shown unless the credit
                // mode is on.
                if (isCredit) {
                    showCreditNum(drawInfo);
                } else {
                    showMoneyNum(drawInfo);
                }
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

}
