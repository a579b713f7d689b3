/*
 * Shows a splash ad from the cached LaunchResponse with a per-second countdown, then opens
 * MainActivity. When ad_open is not "1", or there is no ad picture url, it goes straight to
 * MainActivity. One runnable reposts itself through the Handler each second and updates the skip
 * button. Skip, an ad tap, the countdown end and onDestroy each stop it.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;

/**
 * 广告页
 */
public class AdLaunchActivity extends Activity {

    TextView bt_jump;
    ImageView iv_splash;
    Handler mHander;
    Runnable runnable;
    /**
     * Seconds left in the countdown, decremented after every tick.
     */
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_launch);
        bt_jump = (TextView) findViewById(R.id.bt_jump);

        iv_splash = (ImageView) findViewById(R.id.iv_splash);

        LaunchResponse response = UserManager.getManager().getLaunchResponse();
        if (response == null || !"1".equals(response.getAd_open())) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        LaunchResponse.App_ad ad = response.getApp_ad();
        if (ad == null || TextUtils.isEmpty(ad.getPic_url())) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        // Loads through the application context, showing the start-page image until the ad picture
        // arrives.
        Glide.with(App.getApp()).load(ad.getPic_url()).placeholder(R.mipmap.pic_startpage).into(iv_splash);

        final String adClickUrl = ad.getClick_url();
        if (!TextUtils.isEmpty(adClickUrl)) {
            iv_splash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mHander is assigned later in onCreate, but clicks only arrive after onCreate
                    // returns, so it is set by then.
                    mHander.removeCallbacks(runnable);
                    // MainActivity is started before HttpActivity, so leaving the ad page lands on
                    // the home screen.
                    startActivity(new Intent(AdLaunchActivity.this, MainActivity.class));
                    Intent intent = new Intent(AdLaunchActivity.this, HttpActivity.class);
                    intent.putExtra("url", adClickUrl);
                    startActivity(intent);
                    AdLaunchActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            });
        }

        bt_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHander.removeCallbacks(runnable);
                startActivity(new Intent(AdLaunchActivity.this, MainActivity.class));
                finish();
            }
        });
        bt_jump.setVisibility(View.VISIBLE);
        mHander = new Handler();
        try {
            // A missing or non-numeric ad_time falls back to 0, so the first tick goes straight to
            // MainActivity.
            index = Integer.parseInt(ad.getAd_time());
        } catch (Exception e) {
            index = 0;
            e.printStackTrace();
        }

        // 每秒倒计时一次，到 0 时进入首页
        runnable = new Runnable() {
            @Override
            public void run() {
                // With ad_time "3", the first three runs show "3 跳过", "2 跳过" and "1 跳过" one second
                // apart, and the fourth run, at about three seconds, finds 0 and leaves.
                if (index == 0) {
                    startActivity(new Intent(AdLaunchActivity.this, MainActivity.class));
                    finish();
                } else {
                    bt_jump.setText(index + " 跳过");
                    mHander.postDelayed(this, 1000);
                }
                // Decrements on both branches; after leaving, index is -1, but nothing is
                // reposted.
                index--;
            }
        };
        mHander.post(runnable);
    }

    @Override
    protected void onDestroy() {
        // mHander is null when onCreate returned early; otherwise a pending tick is removed so it
        // cannot start MainActivity after destruction.
        if (mHander != null) {
            mHander.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

}
