/*
 * Shows an earnings report for the user identified by the stored uid and token. onCreate binds the
 * layout's views. initView then starts the income-statement request and builds a Handler. The
 * request's success callback posts the returned IncomeStatementBean to that Handler, whose
 * handleMessage writes each value into its TextView on the main thread, showing null or empty
 * values as 0.00 through getAmount. A tap on the back arrow closes the screen, the withdrawal text
 * opens AvaiableRebateActivity, and each today or yesterday row opens an explanatory AnewDialog.
 */
package com.ixrador.laizhegou.ui.anew;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixrador.laizhegou.ui.bean.IncomeStatementBean;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.AnewDialog;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.ui.AvaiableRebateActivity;

import java.text.DecimalFormat;

/**
 * 收益报表
 */
public class IncomeStatementActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_last_month_estimate)
    TextView tvLastMonthEstimate;
    @BindView(R.id.tv_this_month_estimate)
    TextView tvThisMonthEstimate;
    @BindView(R.id.tv_today_new_fans)
    TextView tvTodayNewFans;
    @BindView(R.id.tv_today_predictive_integral)
    TextView tvTodayPredictiveIntegral;
    @BindView(R.id.tv_today_estimated_commission)
    TextView tvTodayEstimatedCommission;
    @BindView(R.id.tv_today_guides)
    TextView tvTodayGuides;
    @BindView(R.id.tv_today_mall)
    TextView tvTodayMall;
    @BindView(R.id.tv_today_offline)
    TextView tvTodayOffline;
    @BindView(R.id.tv_yesterday_new_fans)
    TextView tvYesterdayNewFans;
    @BindView(R.id.tv_yesterday_predictive_integral)
    TextView tvYesterdayPredictiveIntegral;
    @BindView(R.id.tv_yesterday_estimated_commission)
    TextView tvYesterdayEstimatedCommission;
    @BindView(R.id.tv_yesterday_guides)
    TextView tvYesterdayGuides;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_yesterday_mall)
    TextView tvYesterdayMall;
    @BindView(R.id.tv_yesterday_offline)
    TextView tvYesterdayOffline;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.cumulative_income)
    TextView cumulativeIncome;
    @BindView(R.id.tv_cumulative_income)
    TextView tvCumulativeIncome;
    @BindView(R.id.tv_guide_forecast)
    TextView tvGuideForecast;
    @BindView(R.id.tv_guide_forecast_last)
    TextView tvGuideForecastLast;
    @BindView(R.id.tv_mall_forecast)
    TextView tvMallForecast;
    @BindView(R.id.tv_mall_forecast_last)
    TextView tvMallForecastLast;
    @BindView(R.id.tv_integral_dividend)
    TextView tvIntegralDividend;
    @BindView(R.id.tv_integral_dividend_last)
    TextView tvIntegralDividendLast;
    @BindView(R.id.lin_estimate)
    LinearLayout linEstimate;
    @BindView(R.id.lin_today)
    LinearLayout linToday;
    @BindView(R.id.lin_yesterday)
    LinearLayout linYesterday;
    /**
     * Read from SpUtils under the keys "uid" and "token" in initView and passed to the request
     * unchanged. They are not read again while this screen is open.
     */
    private String uid, token;
    /**
     * Created in initView on the main thread, so its messages are handled on the main thread,
     * where setting view text is allowed. The network callback reaches the views only through this
     * handler.
     */
    private Handler handler;
    @BindView(R.id.rel_cumulative_income)
    RelativeLayout relCumulativeIncome;
    @BindView(R.id.lin_today_new_fans)
    LinearLayout linTodayNewFans;
    @BindView(R.id.lin_today_predictive_integral)
    LinearLayout linTodayPredictiveIntegral;
    @BindView(R.id.lin_today_estimated_commission)
    LinearLayout linTodayEstimatedCommission;
    @BindView(R.id.lin_today_guides)
    LinearLayout linTodayGuides;
    @BindView(R.id.lin_today_mall)
    LinearLayout linTodayMall;
    @BindView(R.id.lin_today_offline)
    LinearLayout linTodayOffline;
    @BindView(R.id.lin_yesterday_new_fans)
    LinearLayout linYesterdayNewFans;
    @BindView(R.id.lin_yesterday_predictive_integral)
    LinearLayout linYesterdayPredictiveIntegral;
    @BindView(R.id.lin_yesterday_estimated_commission)
    LinearLayout linYesterdayEstimatedCommission;
    @BindView(R.id.lin_yesterday_guides)
    LinearLayout linYesterdayGuides;
    @BindView(R.id.lin_yesterday_mall)
    LinearLayout linYesterdayMall;
    @BindView(R.id.lin_yesterday_offline)
    LinearLayout linYesterdayOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up the annotated ids in
        // the content view. initView depends on both, because its handler writes into the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_statement);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The request is started before the handler field is assigned. The success callback reads
     * handler when it runs, so the field has to be set by the time a response is delivered.
     */
    private void initView() {
        /**
         * 请求数据
         */
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        loadData(uid, token);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj holds whatever onSuccess received. A null bean is skipped, and the views
                // keep their previous text. Every field passes through getAmount: a missing value
                // shows as 0.00, while any other string, such as 12.5 or 3, appears exactly as
                // received, with no rounding or unit added.
                IncomeStatementBean incomeStatementBean = (IncomeStatementBean) msg.obj;
                if (incomeStatementBean != null) {
                    tvLastMonthEstimate.setText(getAmount(incomeStatementBean.getLast_month_yamout()));
                    tvThisMonthEstimate.setText(getAmount(incomeStatementBean.getPresent_month_yamout()));
                    tvTodayNewFans.setText(getAmount(incomeStatementBean.getToday_newfans()));
                    tvTodayPredictiveIntegral.setText(getAmount(incomeStatementBean.getToday_score()));
                    tvTodayEstimatedCommission.setText(getAmount(incomeStatementBean.getToday_amount()));
                    tvTodayGuides.setText(getAmount(incomeStatementBean.getToday_salesorder()));
                    tvTodayMall.setText(getAmount(incomeStatementBean.getToday_mallorder()));
                    tvTodayOffline.setText(getAmount(incomeStatementBean.getToday_o2oorder()));
                    tvYesterdayNewFans.setText(getAmount(incomeStatementBean.getYesterday_newfans()));
                    tvYesterdayPredictiveIntegral.setText(getAmount(incomeStatementBean.getYesterday_score()));
                    tvYesterdayEstimatedCommission.setText(getAmount(incomeStatementBean.getYesterday_amount()));
                    tvYesterdayGuides.setText(getAmount(incomeStatementBean.getYesterday_salesorder()));
                    tvYesterdayMall.setText(getAmount(incomeStatementBean.getYesterday_mallorder()));
                    tvYesterdayOffline.setText(getAmount(incomeStatementBean.getYesterday_o2oorder()));

                    // tvMyScore is written twice in this block. The final setText, with getScore,
                    // replaces this cumulative value, so the view ends up showing the score.
                    // tvCumulativeIncome receives the same cumulative value below.
                    tvMyScore.setText(getAmount(incomeStatementBean.getLeijimoney()));//累计收益
                    tvGuideForecast.setText(getAmount(incomeStatementBean.getPresent_month_yamout()));//导购奖预估
                    tvGuideForecastLast.setText(getAmount(incomeStatementBean.getLast_month_dg()));//导购奖上月
                    tvMallForecast.setText(getAmount(incomeStatementBean.getThis_month_zy()));//商城信弟奖预估
                    tvMallForecastLast.setText(getAmount(incomeStatementBean.getLast_month_zy()));//商城信弟奖上月
                    tvIntegralDividend.setText(getAmount(incomeStatementBean.getThis_month_jffh()));//积分分红预估
                    tvIntegralDividendLast.setText(getAmount(incomeStatementBean.getLast_month_jffh()));//积分分红上月
                    tvCumulativeIncome.setText(getAmount(incomeStatementBean.getLeijimoney()));//累计收益
                    // Only the balance gets a label prefix. The text is joined after getAmount, so
                    // an empty balance reads as the label followed by 0.00.
                    tvAccountBalance.setText("账户余额(元)： " + getAmount(incomeStatementBean.getMoney()));
                    tvMyScore.setText(getAmount(incomeStatementBean.getScore()));
                }
            }
        };
    }

    /**
     * 空值显示为 0.00
     */
    private String getAmount(String amount) {
        // Only null and the empty string are replaced. A whitespace-only value or text such as abc
        // is returned unchanged. For example, null gives 0.00, and 7.5 stays 7.5, not 7.50.
        if (amount == null || "".equals(amount)) {
            amount = "0.00";
        }
        return amount;
    }

    public void loadData(String uid, String token) {
        // ShareManager performs the request. This callback only hands the result to handler, so
        // whichever thread onSuccess runs on, the views are updated on the handler's thread.
        ShareManager.getManager().getIncomeStatement(uid, token, new CirclesHttpCallBack<IncomeStatementBean>() {
            @Override
            public void onSuccess(IncomeStatementBean incomeStatement, String json) {
                // obtainMessage takes a recycled Message from the global pool and targets it at
                // handler. sendMessage only queues it, so the views change on a later pass of the
                // main loop, not inside this call. A null incomeStatement is still sent, and
                // handleMessage then ignores it.
                Message message = handler.obtainMessage();
                message.obj = incomeStatement;
                handler.sendMessage(message);
            }

            // Failures are dropped. code and msg are neither shown nor logged, and no message
            // reaches the handler, so the screen keeps whatever text it had.
            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    /**
     * Turns an amount counted in hundredths into a string with two decimals: 12345 becomes 123.45,
     * 5 becomes 0.05 (the #0 pattern keeps the leading zero), and -250 becomes -2.50. Null or
     * empty input, and any text that Double.parseDouble rejects, such as abc, gives 0.00 instead
     * of an exception.
     */
    public String divideBy100(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        // DecimalFormat uses the default locale's symbols, so on some devices the decimal
        // separator may not be a dot. Values are rounded to two places with its default half-even
        // mode.
        DecimalFormat df = new DecimalFormat("#0.00");
        String u = "0.00";
        try {
            double parseDouble = Double.parseDouble(value);

            u = df.format(parseDouble / 100);
        } catch (Exception e) {
            u = "0.00";
        }
        return u;
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_withdrawal, R.id.lin_today_new_fans, R.id.lin_today_predictive_integral, R.id.lin_today_estimated_commission,
            R.id.lin_today_guides, R.id.lin_today_mall, R.id.lin_today_offline, R.id.lin_yesterday_new_fans, R.id.lin_yesterday_predictive_integral,
            R.id.lin_yesterday_estimated_commission, R.id.lin_yesterday_guides, R.id.lin_yesterday_mall, R.id.lin_yesterday_offline})
    public void onViewClicked(View view) {
        // Only ids listed in @OnClick reach this switch. A new row needs both its id in the
        // annotation and a matching case here; an id that is listed but has no case does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                // finish closes this screen without setting a result for the caller.
                finish();
                break;
            // Navigation is handed to ActivityGoto, with this activity as the context and
            // AvaiableRebateActivity as the destination. This call passes no report values along.
            case R.id.tv_withdrawal:
                //零钱
                ActivityGoto.getInstance().gotoActivity(IncomeStatementActivity.this, AvaiableRebateActivity.class);
                break;
            case R.id.lin_today_new_fans:
                // Each statistic row opens an explanation dialog with its own title and text.
                // Closing it only dismisses the dialog and changes no data.
                // All rows use the same dialog layout and the same config arguments, so a change
                // to the look has to be made in every case.
                new AnewDialog(IncomeStatementActivity.this, "今日新增粉丝", "今日内所有新增粉丝的个数！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            // The title and message are fixed strings. The dialog reads nothing from the loaded
            // report, so it can open even before the request has returned.
            case R.id.lin_today_predictive_integral:
                new AnewDialog(IncomeStatementActivity.this, "今日预估积分", "今日内创建的有效订单预估积分！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            case R.id.lin_today_estimated_commission:
                new AnewDialog(IncomeStatementActivity.this, "今日预估佣金", "今日内创建的有效订单预估佣金！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            case R.id.lin_today_guides:
                new AnewDialog(IncomeStatementActivity.this, "今日导购笔数", "今日内所有付款的导购订单数量！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            case R.id.lin_today_mall:
                new AnewDialog(IncomeStatementActivity.this, "今日商城笔数", "今日内所有付款的商城订单数量！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            case R.id.lin_today_offline:
                new AnewDialog(IncomeStatementActivity.this, "今日线下笔数", "今日内所有付款的线下订单数量！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            // The yesterday rows mirror the today rows and differ only in their text. The figures
            // they explain come from the yesterday_* fields that handleMessage fills in.
            case R.id.lin_yesterday_new_fans:
                new AnewDialog(IncomeStatementActivity.this, "昨日新增粉丝", "昨日内所有新增粉丝的个数！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            case R.id.lin_yesterday_predictive_integral:
                new AnewDialog(IncomeStatementActivity.this, "昨日预估积分", "昨日内创建的有效订单预估积分！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            case R.id.lin_yesterday_estimated_commission:
                new AnewDialog(IncomeStatementActivity.this, "昨日预估佣金", "昨日内创建的有效订单预估佣金！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            case R.id.lin_yesterday_guides:
                new AnewDialog(IncomeStatementActivity.this, "昨日导购笔数", "昨日内所有付款的导购订单数量！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            case R.id.lin_yesterday_mall:
                new AnewDialog(IncomeStatementActivity.this, "昨日商城笔数", "昨日内所有付款的商城订单数量！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
            case R.id.lin_yesterday_offline:
                new AnewDialog(IncomeStatementActivity.this, "昨日线下笔数", "昨日内所有付款的线下订单数量！", new AnewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm) {
                        dialog.dismiss();
                    }
                }).config(R.layout.dialog_partner, 0.2f, Gravity.CENTER, AnewDialog.AnimInType.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).show();
                break;
        }
    }
}
