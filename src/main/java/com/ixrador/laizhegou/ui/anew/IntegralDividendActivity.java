/*
 * Shows a user's integral dividend figures. initView reads the saved uid and token from SpUtils
 * and asks ShareManager.integralDividend for an IntegralDividendBean. The success callback passes
 * the bean through a Handler, and handleMessage writes each value into a TextView bound from
 * activity_integral_dividend. A failed request leaves the views as the layout sets them, and the
 * back icon closes the screen.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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
import com.ixrador.laizhegou.ui.bean.IntegralDividendBean;
import com.ixrador.laizhegou.utils.SpUtils;

public class IntegralDividendActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_estimate_guide_integral_dividend)
    TextView tvEstimateGuideIntegralDividend;
    @BindView(R.id.lin_estimate_guide_integral_dividend)
    LinearLayout linEstimateGuideIntegralDividend;
    @BindView(R.id.tv_estimate_mall_integral_dividend)
    TextView tvEstimateMallIntegralDividend;
    @BindView(R.id.lin_estimate_mall_integral_dividend)
    LinearLayout linEstimateMallIntegralDividend;
    @BindView(R.id.lin_total_credit)
    LinearLayout linTotalCredit;
    @BindView(R.id.tv_guide_this_month)
    TextView tvGuideThisMonth;
    @BindView(R.id.tv_mall_today)
    TextView tvMallToday;
    @BindView(R.id.lin_my_guide_credit)
    LinearLayout linMyGuideCredit;
    @BindView(R.id.tv_guide_last_month)
    TextView tvGuideLastMonth;
    @BindView(R.id.tv_mall_yesterday)
    TextView tvMallYesterday;
    @BindView(R.id.lin_yesterday_dividend)
    LinearLayout linYesterdayDividend;
    /**
     * Read from SpUtils in initView and passed straight to loadData; nothing else here reads these
     * fields again.
     */
    private String uid;
    private String token;
    /**
     * Created in initView. loadData's success callback posts to it, so this Handler carries each
     * result to the view-updating code.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_dividend);
        // Must follow setContentView, since binding looks the ids up in the layout that was just
        // inflated. initView then writes to those bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Starts the request and builds the Handler that will receive its result, so this is the only
     * place the screen gets its data.
     */
    private void initView() {
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        loadData(uid, token);
        // A Handler made with no Looper argument attaches to the current thread's looper. In
        // onCreate that is the main thread, so handleMessage may touch views.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // msg.obj holds whatever onSuccess stored. A null result skips every update and
                // leaves the layout text in place.
                IntegralDividendBean dividend = (IntegralDividendBean) msg.obj;
                if (dividend != null) {
                    //总预估股民积分分红
                    tvEstimateGuideIntegralDividend.setText(dividend.getScore_yl()!= null ? dividend.getScore_yl() : "0.00");
                    //总预估积分商城积分分红
                    tvEstimateMallIntegralDividend.setText(dividend.getScore() != null ? dividend.getScore() : "0.00");
                    //本月股民积分分红
                    tvGuideThisMonth.setText(dividend.getThis_month() != null ? dividend.getThis_month(): "0.00");
                    // Every getter that returns null gets a placeholder instead. For example, a
                    // bean whose today value is null shows 0.00 in tvMallToday.
                    tvMallToday.setText(dividend.getToday() != null ? dividend.getToday() : "0.00");
                    tvGuideLastMonth.setText(dividend.getLast_month() != null ? dividend.getLast_month() : "0.00");
                    tvMallYesterday.setText(dividend.getYesterday() != null ? dividend.getYesterday() : "0");
                }
            }
        };
    }

    /**
     * Takes the credentials as arguments. onSuccess only forwards the bean through handler, so all
     * view changes happen in handleMessage and none in the callback.
     */
    public void loadData(String uid, String token) {
        ShareManager.getManager().integralDividend(uid, token, new CirclesHttpCallBack<IntegralDividendBean>() {
            @Override
            public void onSuccess(IntegralDividendBean result, String message) {
                // obtainMessage takes a Message from the shared pool that is already targeted at
                // handler.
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
     * Bound to iv_back by the view binding class; closing the activity is the only action.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
