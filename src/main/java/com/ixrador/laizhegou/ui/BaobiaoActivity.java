/*
 * Shows an earnings report: estimated and settled amounts for this and last month, a
 * today/yesterday breakdown by own purchases, fans and shares, and cumulative totals. onCreate
 * looks up the views. init then sets the header, selects today, wires the day tabs and requests a
 * BaobiaoResponse with the stored uid and token. The response is kept in a field so checkDay can
 * redraw the day breakdown whenever a tab is tapped; the selected day is tracked only by the red
 * text colour of its tab. Amounts go through setMoney, which shrinks the currency sign and the
 * decimals.
 */
package com.ixrador.laizhegou.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.request.BaobiaoRequest;
import com.ixrador.laizhegou.ui.response.BaobiaoResponse;
import com.ixrador.laizhegou.utils.SpUtils;

import java.text.DecimalFormat;

public class BaobiaoActivity extends AppCompatActivity {

    View left_img;
    TextView center_text;

    private TextView mBen_yue_jieyugu;
    private TextView mShang_yue_yugu;
    private TextView mBen_yue_jiesuan;
    private TextView mShang_yue_jiesuan;
    private TextView mTxt_today;
    private TextView mTxt_yesterday;
    private TextView mTxt_yugu;
    private TextView mZigou_fanli;
    private TextView mFans_fanli;
    private TextView mShare_fanli;
    private TextView mLiji_zigou_fanli;
    private TextView mLiji_fans_fanli;
    private TextView mLiji_share_fanli;
    /**
     * Tab font sizes in sp; sp2px converts them to pixels before setTextSize is called with
     * COMPLEX_UNIT_PX.
     */
    int selectedFontSize = 14;
    int unselectedFontSize = 12;
    /**
     * Null until the report request succeeds; checkDay skips the amount fields while it is null.
     */
    BaobiaoResponse baobiaoResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baobiao);

        bindViews();
        init();
    }

    private void bindViews() {
        left_img = findViewById(R.id.left_img);
        center_text = (TextView) findViewById(R.id.center_text);

        mBen_yue_jieyugu = (TextView) findViewById(R.id.ben_yue_jieyugu);
        mShang_yue_yugu = (TextView) findViewById(R.id.shang_yue_yugu);
        mBen_yue_jiesuan = (TextView) findViewById(R.id.ben_yue_jiesuan);
        mShang_yue_jiesuan = (TextView) findViewById(R.id.shang_yue_jiesuan);
        mTxt_today = (TextView) findViewById(R.id.txt_today);
        mTxt_yesterday = (TextView) findViewById(R.id.txt_yesterday);
        mTxt_yugu = (TextView) findViewById(R.id.txt_yugu);
        mZigou_fanli = (TextView) findViewById(R.id.zigou_fanli);
        mFans_fanli = (TextView) findViewById(R.id.fans_fanli);
        mShare_fanli = (TextView) findViewById(R.id.share_fanli);
        mLiji_zigou_fanli = (TextView) findViewById(R.id.liji_zigou_fanli);
        mLiji_fans_fanli = (TextView) findViewById(R.id.liji_fans_fanli);
        mLiji_share_fanli = (TextView) findViewById(R.id.liji_share_fanli);
    }

    private void init() {

        left_img.setVisibility(View.VISIBLE);
        left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        center_text.setText("收益报表");

        // Runs before any data arrives, so the breakdown total starts at ¥0.00 and the today tab
        // is styled as selected.
        checkDay(true);

        mTxt_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDay(true);
            }
        });

        mTxt_yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDay(false);
            }
        });

        String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");
        // Failures are only logged, and the screen keeps its zero values.
        HttpUtil.call(new BaobiaoRequest(uid, token), new CirclesHttpCallBack<BaobiaoResponse>() {
            @Override
            public void onFail(String code, String msg) {
                Log.d("AAA",msg);
            }

            @Override
            public void onSuccess(BaobiaoResponse baobiaoResponse, String msg) {
                BaobiaoActivity.this.baobiaoResponse = baobiaoResponse;

                setMoney(baobiaoResponse.getPresent_month_yamout(),mBen_yue_jieyugu);
                setMoney(baobiaoResponse.getLast_month_yamout(),mShang_yue_yugu);
                setMoney(baobiaoResponse.getPresent_month_amout(),mBen_yue_jiesuan);
                setMoney(baobiaoResponse.getLast_month_amout(),mShang_yue_jiesuan);
                // Reapplies whichever day is currently selected, judged by whether the today tab
                // is red, so a tab tapped before the reply keeps its selection.
                checkDay(mTxt_today.getCurrentTextColor() == Color.RED);

                // Cumulative totals are shown as plain text with a 元 suffix rather than through
                // setMoney.
                mLiji_zigou_fanli.setText(baobiaoResponse.getSelfamount()+"元");
                mLiji_fans_fanli.setText(baobiaoResponse.getFansamout()+"元");
                mLiji_share_fanli.setText(baobiaoResponse.getShareamount()+"元");
            }
        });
    }


    /**
     * Fills the three breakdown fields and the estimated total for the chosen day, then restyles
     * both tabs. The total is the sum of the three amounts parsed as floats, so a null or
     * non-numeric amount throws here.
     */
    private void checkDay(boolean today) {
        double estimatedTotal = 0;

        TextView select = null;
        TextView unSelect = null;

        if (today) {
            select = mTxt_today;
            unSelect = mTxt_yesterday;

            if (baobiaoResponse != null) {

                setMoney(baobiaoResponse.getToday_selfamount(), mZigou_fanli);
                setMoney(baobiaoResponse.getToday_fansamount(), mFans_fanli);
                setMoney(baobiaoResponse.getToday_shareamount(), mShare_fanli);
                // Example: amounts 1.20, 0.35 and 0 sum to about 1.55, which DecimalFormat("0.00")
                // formats as "1.55" and setMoney shows as ¥1.55.
                estimatedTotal = Float.parseFloat(baobiaoResponse.getToday_selfamount())
                        +Float.parseFloat(baobiaoResponse.getToday_fansamount())
                        +Float.parseFloat(baobiaoResponse.getToday_shareamount());
            }
        } else {
            select = mTxt_yesterday;
            unSelect = mTxt_today;

            if (baobiaoResponse != null) {
                setMoney(baobiaoResponse.getYesterday_selfamount(), mZigou_fanli);
                setMoney(baobiaoResponse.getYesterday_fansamount(), mFans_fanli);
                setMoney(baobiaoResponse.getYesterday_shareamount(), mShare_fanli);

                estimatedTotal = Float.parseFloat(baobiaoResponse.getYesterday_selfamount())
                        +Float.parseFloat(baobiaoResponse.getYesterday_fansamount())
                        +Float.parseFloat(baobiaoResponse.getYesterday_shareamount());
            }
        }
        // With no response yet, the total stays 0 and shows as 0.00.
        setMoney(new DecimalFormat("0.00").format(estimatedTotal), mTxt_yugu);

        select.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(selectedFontSize));
        select.setTextColor(Color.RED);

        unSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(unselectedFontSize));
        unSelect.setTextColor(Color.BLACK);
    }

    /**
     * Prefixes ¥, shrinks it to 90% and shrinks the last three characters to 80%, which assumes
     * the value ends with a point and two decimals; "12.50" becomes "¥12.50" with ".50" reduced.
     * The value needs at least two characters, or the span start is negative and setSpan throws.
     */
    private void setMoney(String money, TextView target) {
        SpannableString spannableString = new SpannableString("¥" + money);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - 3, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.9f), 0,
                1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        target.setText(spannableString);
    }

    /**
     * Converts sp to pixels using the font-scaled density, adding 0.5 before truncating to round;
     * at scaledDensity 3.0, 14 sp gives 42.5, which truncates to 42.
     */
    public int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
