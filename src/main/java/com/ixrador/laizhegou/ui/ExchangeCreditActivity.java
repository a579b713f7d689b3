/*
 * Shows the user's score on a points-exchange screen. onCreate binds the layout views, sets the
 * title and puts the "score" string read from SpUtils into the credit text view. The back image
 * closes the screen, and the exchange button only shows a long toast saying the feature is coming
 * soon.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

public class ExchangeCreditActivity extends Activity {

    @BindView(R.id.tv_credit)
    TextView              mTv_credit;
    @BindView(R.id.tv_exchange)
    TextView              tv_exchange;
    @BindView(R.id.tv_credit_rule)
    TextView              tv_credit_rule;
    @BindView(R.id.tv_got_credit)
    TextView              tv_got_credit;

    @BindView(R.id.left_img)
    ImageView             mIv_set_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_credit);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // inflated just above.
        ButterKnife.bind(this);

        TextView center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText("积分兑换");
        // Read once per creation, so a score changed elsewhere appears only after the activity is
        // created again.
        final String score = SpUtils.getString(App.getApp(), "score");
        mIv_set_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTv_credit.setText(score);

        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLong(App.getApp(),"敬请期待！");

            }
        });
    }

}
