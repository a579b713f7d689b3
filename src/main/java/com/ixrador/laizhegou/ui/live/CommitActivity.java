/*
 * Result page after a live-stream submission: initParms reads a title, a type and a message from
 * the start parameters, and doBusiness shows the title and message and picks one of two status
 * images by type. The back arrow closes the page.
 */
package com.ixrador.laizhegou.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;

/**
 * 功能：直播提交页面
 */
public class CommitActivity extends BaseActivity {
    ImageView img_back;
    TextView tv_title;
    ImageView img_null;
    TextView tv_msg;
    /**
     * These defaults are replaced in initParms, where a missing key yields null rather than the
     * empty string.
     */
    private String title = "";
    private String type = "";
    private String msg = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_commit;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        title = parms.getString("title");
        type = parms.getString("type");
        msg = parms.getString("msg");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        img_back = (ImageView) $(R.id.img_back);
        tv_title = (TextView) $(R.id.tv_title);
        img_null = (ImageView) $(R.id.img_null);
        tv_msg = (TextView) $(R.id.tv_msg);
    }

    @Override
    public void setListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText(title);
        tv_msg.setText(msg);
        // The constant-first equals is null-safe: a type of the string 0 shows the noaudit image,
        // and any other value, including null, shows the audit image.
        if ("0".equals(type)) {
            img_null.setImageResource(R.drawable.img_noaudit);
        } else {
            img_null.setImageResource(R.drawable.img_audit);
        }
    }
}
