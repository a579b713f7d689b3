/*
 * Shows a message center screen with a back icon and two message rows. Tapping either row only
 * shows a long toast saying there are no messages, and the back icon closes the activity. The
 * layout must be set before ButterKnife.bind, so that the bound IDs exist in the inflated view
 * tree.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.ToastUtils;

/**
 * 消息中心
 */
public class MessageCenterActivity extends Activity {

    @BindView(R.id.iv_set_back)
    ImageView iv_back;
    @BindView(R.id.layout_my_message)
    LinearLayout layout_my_message;
    @BindView(R.id.layout_system_message)
    LinearLayout layout_system_message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_center);
        // Fills the three @BindView fields through MessageCenterActivity_ViewBinding. The
        // listeners set below need those fields, so binding must happen before them.
        ButterKnife.bind(this);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layout_my_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong(App.getApp(),"暂无消息！");
            }
        });

        layout_system_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong(App.getApp(),"暂无消息！");
            }
        });

    }
}
