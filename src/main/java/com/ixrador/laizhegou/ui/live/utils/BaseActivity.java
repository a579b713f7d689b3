package com.ixrador.laizhegou.ui.live.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.utils.SpUtils;

/**
 * Base of the live and member screens. onCreate runs, in order: initParms (the launching
 * extras, never null), bindView or else bindLayout, initView, setListener and doBusiness. Views
 * registered with setOnClickListener(this) are routed to widgetClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();

    private View mContextView;
    /**
     * The status bar is made translucent on every screen; with this flag left on, the content is
     * pushed down by the status bar height. Screens that draw under the status bar turn it off
     * in bindLayout.
     */
    private boolean isSetPaddingStatusBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        initParms(bundle == null ? new Bundle() : bundle);
        View view = bindView();
        if (view == null) {
            mContextView = LayoutInflater.from(this).inflate(bindLayout(), null);
        } else {
            mContextView = view;
        }
        steepStatusBar();
        setContentView(mContextView);
        initView(mContextView, savedInstanceState);
        setListener();
        doBusiness(this);
    }

    private void steepStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isSetPaddingStatusBar) {
                mContextView.setPadding(mContextView.getPaddingLeft(), mContextView.getPaddingTop() + getStatusBarHeight(),
                        mContextView.getPaddingRight(), mContextView.getPaddingBottom());
            }
        }
    }

    public abstract void initParms(Bundle parms);

    /**
     * A ready-made content view, or null to inflate bindLayout().
     */
    public abstract View bindView();

    public abstract int bindLayout();

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void widgetClick(View v);

    public abstract void doBusiness(Context mContext);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int resId) {
        return (T) findViewById(resId);
    }

    public void setSetPaddingStatusBar(boolean setPaddingStatusBar) {
        isSetPaddingStatusBar = setPaddingStatusBar;
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The logged-in user's id, avatar and nickname as saved at login.
     */
    public String getUid() {
        return SpUtils.getString(App.getApp(), "uid");
    }

    public String getAvatar() {
        return SpUtils.getString(App.getApp(), "avatar");
    }

    public String getNackName() {
        return SpUtils.getString(App.getApp(), "nickname");
    }
}
