/*
 * Lets the user publish a shared order: choose an ordered item, write a comment and attach
 * pictures, then send. Picking an item starts OrderItemSelectActivity with request code 1 and
 * stores the returned orderid and title. Publishing checks item, comment and pictures in that
 * order, then commit uploads the pictures and posts the comment with the returned image URL.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.response.UpPicsResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.widgets.AddMultiImageView;

import java.io.File;
import java.util.List;

/**
 * 发布晒单界面
 */
public class PublishShareActivity extends Activity {
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.left_img)
    ImageView iv_back;
    @BindView(R.id.tv_publish_share)
    TextView tv_publish_share;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.add_multi_iv)
    AddMultiImageView add_multi_iv;
    @BindView(R.id.layout_select_goods)
    LinearLayout layout_select_goods;
    /**
     * uid and token come from shared preferences in onCreate and are sent with both server calls.
     */
    private String uid;
    private String token;
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_share);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.center_text)).setText("发布晒单");
        uid = SpUtils.getString(this, "uid");
        token = SpUtils.getString(this, "token");
        // Starting from "" lets the isEmpty check below tell that no item has been picked yet.
        orderid="";
        initView();

        layout_select_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishShareActivity.this, OrderItemSelectActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        tv_publish_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a comment of only spaces counts as empty.
                String comment = et_comment.getText().toString().trim();
                List<File> fileList = add_multi_iv.getFileList();
                // Only the first failing check shows its message; commit runs only when all three
                // pass.
                if (orderid.isEmpty()) {
                    ToastUtils.showLong(App.getApp(), "请先选择一个商品，然后进行晒单！");
                } else if (comment.isEmpty()) {
                    ToastUtils.showLong(App.getApp(), "评论内容不能为空，请填写！");
                } else if (fileList.size() == 0) {
                    ToastUtils.showLong(App.getApp(), "请至少添加一张图片！");
                } else {
                    commit(fileList);
                }
            }
        });
    }

    /**
     * 提交数据
     */
    public void commit(List<File> fileList) {
        // Two calls in sequence: the upload returns rel_img_url, and only then is the post sent
        // with it. The comment is read again at that point, so text edited during the upload is
        // what gets posted.
        ShareManager.getManager().upPic(uid, token, fileList, new CirclesHttpCallBack<UpPicsResponse>() {
            @Override
            public void onSuccess(UpPicsResponse upPicsResponse, String msg) {
                String rel_img_url = upPicsResponse.getRel_img_url();
                String comment = et_comment.getText().toString().trim();
                ShareManager.getManager().publish(uid, token, comment, orderid, rel_img_url, new CirclesHttpCallBack() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        ToastUtils.showLong(App.getApp(), "发布成功！");
                        finish();
                    }

                    // A failed post shows nothing and leaves the screen open for another try.
                    @Override
                    public void onFail(String errorCode, String msg) {

                    }
                });
            }

            @Override
            public void onFail(String errorCode, String msg) {
                // The upload does not hide the dialog that zipPhotoUpFile showed.
                HttpUtil.hideProgressDialg();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        // Every result goes to the picture widget first, so its own picker results arrive through
        // here.
        add_multi_iv.onActivityResult(requestCode, resultCode, data);
        // The selection screen must answer with result code 1; RESULT_OK is -1 and would be
        // ignored.
        if (requestCode == 1 && resultCode == 1) {
            orderid = data.getStringExtra("orderid");
            String title = data.getStringExtra("title");
            tv_goods.setText(title);
        }
    }

    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back reports RESULT_CANCELED to the caller.
                setResult(RESULT_CANCELED);
                finish();
            }

        });
    }
}
