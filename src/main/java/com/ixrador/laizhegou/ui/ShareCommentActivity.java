/*
 * Screen for writing a comment on a shared item. It takes the share id, user id and token from the
 * launching intent, and when publish is tapped it sends the trimmed text through ShareManager. A
 * successful send returns result code 1 and closes the screen, while the back arrow returns
 * RESULT_CANCELED.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.utils.ToastUtils;

public class ShareCommentActivity extends Activity {


    @BindView(R.id.left_img)
    ImageView iv_back;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    private String share_id;
    private String token;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_comment);
        ((TextView) findViewById(R.id.center_text)).setText("发表评价");
        // Binding comes after setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        share_id = getIntent().getStringExtra("share_id");
        uid = getIntent().getStringExtra("uid");
        token = getIntent().getStringExtra("token");
        initView();
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = et_comment.getText().toString().trim();
                // Trimming first means text made only of spaces counts as empty. It is rejected
                // with a toast and no request is sent.
                if (comment.isEmpty()) {
                    ToastUtils.showLong(App.getApp(), "评论内容不能为空");
                } else {
                    commit(comment);
                }
            }
        });
    }

    /**
     * 提交评论
     */
    public void commit(String comment) {

        ShareManager.getManager().comment(uid, token, share_id, comment, new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object object, String msg) {
                // Result code 1 differs from RESULT_CANCELED (0) and RESULT_OK (-1), so the caller
                // can tell that a comment was posted.
                setResult(1);
                finish();
            }

            @Override
            public void onFail(String errcode, String msg) {

            }
        });
    }

    public void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }


}
