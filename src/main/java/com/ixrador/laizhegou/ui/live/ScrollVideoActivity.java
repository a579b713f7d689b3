/*
 * Binds the activity_live_scrollvideo layout and leaves every other BaseActivity hook empty, so it
 * reads no parameters, finds no views, registers no listeners and loads no data.
 */
package com.ixrador.laizhegou.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;

public class ScrollVideoActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_live_scrollvideo;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
