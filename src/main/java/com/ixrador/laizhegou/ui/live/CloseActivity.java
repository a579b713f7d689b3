/*
 * Live-ended screen: initParms reads the streamer name, the viewer count and an image source from
 * the start parameters, initView and setListener wire the back button, and doBusiness fills in the
 * name, the count text and a circular image.
 */
package com.ixrador.laizhegou.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;

/**
 * 功能：直播结束页面
 */
public class CloseActivity extends BaseActivity {
    String name;
    String num;
    String img;
    private Button btn_go_back;
    private TextView tv_num;
    private TextView tv_name;
    private ImageView img_user;

    @Override
    public int bindLayout() {
        return R.layout.activity_live_close;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.btn_go_back:
                finish();
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getString returns null for a missing key; doBusiness turns a null count into
        // empty text.
        name = parms.getString("name");
        num = parms.getString("num");
        img = parms.getString("img");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        btn_go_back = (Button) $(R.id.btn_go_back);
        tv_num = (TextView) $(R.id.tv_num);
        tv_name = (TextView) $(R.id.tv_name);
        img_user = (ImageView) $(R.id.img_user);

    }

    @Override
    public void setListener() {
        btn_go_back.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_name.setText(name);
        // A count of 120 shows as 120 观看; a null count shows nothing rather than null 观看.
        tv_num.setText(num == null ? "" : num +" 观看" );

        // CenterCrop runs before GlideCircleTransform, so the image is first cropped to fill the
        // view and then cut to a circle.
        Glide.with(this).load(img).transform(new BitmapTransformation[]{new CenterCrop(this), new GlideCircleTransform(this)}).into(img_user);
    }
}
