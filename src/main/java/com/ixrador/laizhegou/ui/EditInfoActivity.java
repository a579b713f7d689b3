/*
 * Personal-info screen that shows the mobile stored in SpUtils. Its entries open
 * ChangePasswordActivity or ChangePhoneActivity and close this screen, and the back icon also just
 * finishes.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.user.ChangePasswordActivity;
import com.ixrador.laizhegou.utils.SpUtils;

public class EditInfoActivity extends Activity {
    /**
     * Bound to the left_img id, the title bar's left icon, which serves here as back.
     */
    @BindView(R.id.left_img)
    ImageView iv_back;
    @BindView(R.id.layout_change_phone)
    LinearLayout layout_change_phone;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.tv_change_password)
    TextView tv_change_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        ButterKnife.bind(this);
        // The title view is not among the bound fields, so it is looked up by id after binding.
        TextView center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText("个人信息");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once at creation; a number changed elsewhere shows only when the screen is created
        // again.
        tv_phone_num.setText(SpUtils.getString(App.getApp(), "mobile"));
        tv_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditInfoActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                // Finishing right after the start means that backing out of the next screen skips
                // this one.
                finish();
            }
        });
        layout_change_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditInfoActivity.this, ChangePhoneActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
