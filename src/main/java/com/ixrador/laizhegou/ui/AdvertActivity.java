/*
 * Shows a layer ad image from the cached LaunchResponse. Tapping the image opens its click url in
 * HttpActivity, while close or back finishes with a fade. The static showAdvert decides whether to
 * launch this screen, allowing it at most once per configured number of days, tracked under
 * "advertPreTime" in SpUtils.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.SpUtils;

/**
 * 广告页
 */
public class AdvertActivity extends Activity {

    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);

        // This listener is replaced by the one set on the same view further down, so only the
        // fading close runs.
        findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        imageView = (ImageView) findViewById(R.id.img);
        // getLayerAd is used without a null check; showAdvert starts this screen only after
        // confirming the layer ad and its picture url exist.
        final LaunchResponse.LayerAd bean = UserManager.getManager().getLaunchResponse().getLayerAd();
        Glide.with(this).load(bean.getPic_url()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdvertActivity.this, HttpActivity.class);
                intent.putExtra("url", bean.getClick_url());
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


        findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void showAdvert(Context context) {
        LaunchResponse response = UserManager.getManager().getLaunchResponse();
        // Only layer_open "0" disables the ad; any other value, including null, passes on to the
        // next checks.
        if ("0".equals(response.getLayer_open()) || response.getLayerAd() == null) {
            return;
        }
        if (TextUtils.isEmpty(response.getLayerAd().getPic_url())) {
            return;
        }
        // A negative stored time counts as never shown, so the ad opens.
        long lastTime = SpUtils.getLong(context, "advertPreTime");
        try {
            // For example, day "2" gives 2 × 24 × 3600 × 1000 = 172,800,000 ms, and the ad
            // reappears only once lastTime plus that is in the past. A non-numeric day throws, is
            // caught, and shows nothing.
            long dur = Long.parseLong(response.getLayerAd().getDay()) * 24 * 3600 * 1000; //间隔时间
            if (lastTime < 0 || (lastTime + dur) < System.currentTimeMillis()) {
                context.startActivity(new Intent(context, AdvertActivity.class));
                // The timestamp is stored only after the screen is launched, which restarts the
                // interval.
                SpUtils.putLong(context, "advertPreTime", System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
