/*
 * Displays the member center layout with its title bar set to 会员中心 and a back arrow that closes
 * the screen. The arrow is bound through ButterKnife, so bind must run before its listener is set.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.R;

/**
 * 会员中心
 */
public class MemberCenterActivity extends Activity {
    @BindView(R.id.left_img)
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        ButterKnife.bind(this);
        // The title view is looked up by hand because it is not an annotated field.
        TextView textView = (TextView) findViewById(R.id.center_text);
        textView.setText("会员中心");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
