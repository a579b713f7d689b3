/*
 * Share-centre screen: it shows the logged-in user's avatar and nickname, closes on the back icon,
 * and opens PublishShareActivity when the share-order image is tapped. Glide loads the avatar into
 * the head view and falls back to the apply drawable if the load fails.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.PublishShareActivity;
import com.ixrador.laizhegou.user.bean.UserInfoBean;

public class ShareCenterActivity extends Activity {

    @BindView(R.id.iv_set_back)
    ImageView iv_back;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_share_order)
    ImageView iv_share_order;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_center);
        ButterKnife.bind(this);
        // The call chain is dereferenced with no null checks, so a current user with user data
        // must already exist when this screen opens.
        UserInfoBean.User user = UserManager.getManager().getCurrentUser().getUser();
        // Glide is given the application context, so the load is not tied to this activity's
        // lifecycle.
        Glide.with(App.getApp())
                .load(user.getAvatar())
                .error(R.drawable.apply)
                .into(iv_head);
        tv_nick_name.setText(user.getNickname());
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // PublishShareActivity is started with no extras, and this screen stays on the back stack
        // beneath it.
        iv_share_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareCenterActivity.this, PublishShareActivity.class);
                startActivity(intent);
            }
        });
    }
}
