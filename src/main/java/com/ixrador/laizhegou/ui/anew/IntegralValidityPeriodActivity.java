/*
 * Shows a user's integral totals and when they expire. onCreate reads uid and token from SpUtils
 * and requests an IntegralValidityPeriodBean through ShareManager.integralValidity. The result
 * goes through a Handler, whose handleMessage fills the bound TextViews. The per-type scores and
 * expiry dates come from the bean's nested scorelist and are applied only when it is present. Two
 * text links open IntegrationMallActivity, the back icon closes the screen, and a failed request
 * leaves the layout's text in place.
 */
package com.ixrador.laizhegou.ui.anew;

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
import com.ixrador.laizhegou.ui.bean.IntegralValidityPeriodBean;
import com.ixrador.laizhegou.utils.SpUtils;

public class IntegralValidityPeriodActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_total_score_num)
    TextView tvTotalScoreNum;
    @BindView(R.id.tv_guide_this_month)
    TextView tvGuideThisMonth;
    @BindView(R.id.tv_mall_today)
    TextView tvMallToday;
    @BindView(R.id.lin_my_guide_credit)
    LinearLayout linMyGuideCredit;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.tv_ziying)
    TextView tvZiying;
    @BindView(R.id.tv_guide_time)
    TextView tvGuideTime;
    @BindView(R.id.tv_ziying_time)
    TextView tvZiyingTime;
    @BindView(R.id.tv_guide_use)
    TextView tvGuideUse;
    @BindView(R.id.tv_employed_user)
    TextView tvEmployedUser;
    /**
     * Assigned in onCreate. loadData's success callback posts the bean to it, so handleMessage
     * does all view updates.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_validity_period);
        // Must follow setContentView so the bound ids exist in the inflated layout before anything
        // writes to them.
        ButterKnife.bind(this);
        // The credentials are kept as locals here, used only for this one request.
        String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");
        loadData(uid, token);
        // Created without a Looper argument while on the main thread, so handleMessage runs there
        // and may update views.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // A null msg.obj skips every update, so the views keep their layout text.
                IntegralValidityPeriodBean integralValidityPeriodBean = (IntegralValidityPeriodBean) msg.obj;
                if (integralValidityPeriodBean != null) {
                    //总积分
                    tvTotalScoreNum.setText(integralValidityPeriodBean.getTotalscore()!= null ? integralValidityPeriodBean.getTotalscore() : "0.00");
                    //本月股民积分
                    tvGuideThisMonth.setText(integralValidityPeriodBean.getScore_yl() != null ? integralValidityPeriodBean.getScore_yl() : "0.00");
                    // Each null getter falls back to 0.00. For example, a bean with score null
                    // shows 0.00 in tvMallToday.
                    tvMallToday.setText(integralValidityPeriodBean.getScore() != null ? integralValidityPeriodBean.getScore(): "0.00");
                    IntegralValidityPeriodBean.ScorelistBean scorelist;
                    // Without a scorelist, the totals above still show, but the four scorelist
                    // views keep their layout text.
                    if (integralValidityPeriodBean.getScorelist() != null) {
                        scorelist = integralValidityPeriodBean.getScorelist();
                        //股民积分
                        tvGuide.setText(scorelist.getDg_sore()!= null ? scorelist.getDg_sore() : "0.00");
                        tvZiying.setText(scorelist.getZg_score() != null ? scorelist.getZg_score() : "0.00");
                        // Both expiry labels use the same getTime value after a fixed prefix, so a
                        // time string t appears as 有效期至t in both views.
                        tvGuideTime.setText("有效期至" + scorelist.getTime());
                        tvZiyingTime.setText("有效期至" + scorelist.getTime());
                    }
                }
            }
        };
    }

    /**
     * onSuccess only forwards the bean to handler, so no view is touched from within the network
     * callback.
     */
    public void loadData(String uid, String token) {
        ShareManager.getManager().integralValidity(uid, token, new CirclesHttpCallBack<IntegralValidityPeriodBean>() {
            @Override
            public void onSuccess(IntegralValidityPeriodBean result, String message) {
                Message msg = handler.obtainMessage();
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }


    /**
     * One method serves three ids, and the switch on getId picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_guide_use, R.id.tv_employed_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // These two cases fall through to a shared branch, so both links open
            // IntegrationMallActivity with a plain Intent carrying no extras.
            case R.id.tv_employed_user:
            case R.id.tv_guide_use:
                Intent intent = new Intent(this, IntegrationMallActivity.class);
                startActivity(intent);
                break;
        }
    }
}
