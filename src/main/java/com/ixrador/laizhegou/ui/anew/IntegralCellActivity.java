/*
 * Shows the user's credit and dividend totals and an income record list. On creation it reads the
 * stored uid, requests the IntegralCellBean for that uid, and hands the result to a main-thread
 * handler. The handler fills each text section whose part of the bean is non-null, then either
 * lists the records or shows the no-data panel. Missing, empty or exactly "0" values are shown as
 * "0.00", and the back arrow closes the screen.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.ixrador.laizhegou.ui.adapter.anew.IntegralRecordAdapter;
import com.ixrador.laizhegou.ui.bean.IntegralCellBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.ChildListView;

import java.util.List;

public class IntegralCellActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_total_guide_credit)
    TextView tvTotalGuideCredit;
    @BindView(R.id.tv_total_red_commission)
    TextView tvTotalRedCommission;
    @BindView(R.id.lin_total_guide_credit)
    LinearLayout linTotalGuideCredit;
    @BindView(R.id.tv_total_employed_integral)
    TextView tvTotalEmployedIntegral;
    @BindView(R.id.tv_total_dividend_today)
    TextView tvTotalDividendToday;
    @BindView(R.id.lin_total_employed_integral)
    LinearLayout linTotalEmployedIntegral;
    @BindView(R.id.lin_total_credit)
    LinearLayout linTotalCredit;
    @BindView(R.id.tv_my_guide_credit)
    TextView tvMyGuideCredit;
    @BindView(R.id.tv_my_employed_integral)
    TextView tvMyEmployedIntegral;
    @BindView(R.id.lin_my_guide_credit)
    LinearLayout linMyGuideCredit;
    @BindView(R.id.tv_yesterday_dividend)
    TextView tvYesterdayDividend;
    @BindView(R.id.tv_today_forecast)
    TextView tvTodayForecast;
    @BindView(R.id.lin_yesterday_dividend)
    LinearLayout linYesterdayDividend;
    @BindView(R.id.tv_income_record)
    TextView tvIncomeRecord;
    @BindView(R.id.line_income_record)
    View lineIncomeRecord;
    @BindView(R.id.auth_list_view)
    ChildListView authListView;

    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    /**
     * Created in initView on the main thread, so the request's result is applied on the UI thread.
     */
    private Handler handler;
    /**
     * Read from SpUtils once, when the activity is created.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_cell);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {

        uid = SpUtils.getString(App.getApp(), "uid");
        loadData(uid);

        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                IntegralCellBean bean = (IntegralCellBean) msg.obj;
                // A null bean changes nothing, so every view keeps what the layout showed.
                if(bean != null){
                    // Each section is filled on its own, so a response missing one part still
                    // fills the others.
                    if(bean.getScore() != null){
                        tvTotalGuideCredit.setText(emptyToZero(bean.getScore().getTotal()));
                        tvTotalEmployedIntegral.setText(emptyToZero(bean.getScore().getUsescore()));

                    }
                    if(bean.getCountscore() != null){
                        tvTotalRedCommission.setText(emptyToDecimal(bean.getCountscore().getScore_yl()));
                        tvTotalDividendToday.setText(emptyToDecimal(bean.getCountscore().getScore()));
                    }
                    if(bean.getUserscore() != null){
                        tvMyGuideCredit.setText(emptyToZero(bean.getUserscore().getScore_yl()));
                        tvMyEmployedIntegral.setText(emptyToZero(bean.getUserscore().getScore()));
                    }
                    if(bean.getBonus() != null){
                        tvYesterdayDividend.setText(emptyToDecimal(bean.getBonus().getYesterday()));
                        tvTodayForecast.setText(emptyToDecimal(bean.getBonus().getToday()));
                    }
                    // A null or empty record list shows the no-data panel; one or more records
                    // builds a new adapter.
                    if(bean.getRecord() != null && bean.getRecord().size()>0){
                        List<IntegralCellBean.RecordBean> recordBeans = bean.getRecord();

                        IntegralRecordAdapter integralRecordAdapter = new IntegralRecordAdapter(IntegralCellActivity.this,recordBeans);
                        // A fresh adapter replaces any earlier one, so records are never appended
                        // across responses.
                        authListView.setAdapter(integralRecordAdapter);
                        integralRecordAdapter.notifyDataSetChanged();

                        // INVISIBLE hides the panel but keeps its layout space, unlike GONE.
                        linNoData.setVisibility(View.INVISIBLE);

                    }else{//没有数据的时候
                        linNoData.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    public void loadData(String uid){
        ShareManager.getManager().getIntegralCell(uid, new CirclesHttpCallBack<IntegralCellBean>() {
            @Override
            public void onSuccess(IntegralCellBean data, String message) {
                // onFail is empty, so after a failed request the screen keeps its layout defaults
                // and this code does not show the no-data panel.
                Message msg = handler.obtainMessage();
                msg.obj = data;
                handler.sendMessage(msg);
            }
            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    /**
     * Returns "0.00" for null, "" or exactly "0", and the value unchanged otherwise: "15" stays
     * "15", and "0.0" stays "0.0" because only the exact string "0" is replaced. TextUtils.isEmpty
     * treats null as empty.
     */
    private static String emptyToZero(String value){

        String mValue = "0.00";
        if(!TextUtils.isEmpty(value)){
            if(!"0".equals(value)){
                mValue = value;
            }
        }
        return mValue;
    }

    /**
     * Follows the same rules as emptyToZero; for example, null gives "0.00" and "3.20" stays
     * "3.20".
     */
    private static String emptyToDecimal(String value){

        String mValue = "0.00";
        if(!TextUtils.isEmpty(value)){
            if(!"0".equals(value)){
                mValue = value;
            }
        }
        return mValue;
    }

    /**
     * Bound to the back arrow; finish closes this activity and returns to the previous screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
