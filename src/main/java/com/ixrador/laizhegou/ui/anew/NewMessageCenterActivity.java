package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.MsgInitBean;
import com.ixrador.laizhegou.utils.SpUtils;

public class NewMessageCenterActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all_read)
    TextView tvAllRead;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.iv_system_notice)
    ImageView ivSystemNotice;
    @BindView(R.id.rel_notice_icon)
    RelativeLayout relNoticeIcon;
    @BindView(R.id.tv_sys_msg_title)
    TextView tvSysMsgTitle;
    @BindView(R.id.rel_system_notice)
    RelativeLayout relSystemNotice;
    @BindView(R.id.iv_othernotice)
    ImageView ivOthernotice;
    @BindView(R.id.iv_othernotice_notice)
    ImageView ivOthernoticeNotice;
    @BindView(R.id.rel_othernotice_icon)
    RelativeLayout relOthernoticeIcon;
    @BindView(R.id.tv_other_msg_title)
    TextView tvOtherMsgTitle;
    @BindView(R.id.rel_othernotice)
    RelativeLayout relOthernotice;
    private Handler handler;
    private String uid;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_center);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        loadData(uid, token);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                MsgInitBean bean = (MsgInitBean) msg.obj;
                if (bean != null) {
                    tvSysMsgTitle.setText(bean.getSys_msg_title());
                    ivSystemNotice.setVisibility(bean.getSys_msg() == 1 ? View.VISIBLE : View.INVISIBLE);
                    tvOtherMsgTitle.setText(bean.getOther_msg_title());
                    ivOthernoticeNotice.setVisibility(bean.getOther_msg() == 1 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        };
    }

    public void loadData(String uid, String token) {
        ShareManager.getManager().getMsgInit(uid, token, new CirclesHttpCallBack<MsgInitBean>() {
            @Override
            public void onSuccess(MsgInitBean msgInitBean, String message) {
                Message msg = handler.obtainMessage();
                msg.setData(new Bundle());
                msg.obj = msgInitBean;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    public void readMsg(String uid, String token, String type) {
        ShareManager.getManager().readMsg(uid, token, type, new CirclesHttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, String message) {
                loadData(uid, token);
            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_all_read, R.id.rel_system_notice, R.id.rel_othernotice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_read:
                readMsg(uid, token, "");
                break;
            case R.id.rel_system_notice:
                Intent intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.rel_othernotice:
                Intent intent0 = new Intent(this, MessageListActivity.class);
                intent0.putExtra("type", "99");
                startActivity(intent0);
                break;
        }
    }
}
