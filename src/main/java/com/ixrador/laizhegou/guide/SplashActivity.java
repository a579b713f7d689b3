/*
 * Shows the launch screen, requests launch data, gates first use behind an agreement dialog, then
 * moves on to the ad or main screen. onCreate shows any cached launch image and calls
 * UserManager.launch. Its success callback refreshes the image and either continues or shows the
 * dialog, while failure continues at once. enterHomeActivity waits two seconds, opens
 * AdLaunchActivity or MainActivity and finishes the splash.
 */
package com.ixrador.laizhegou.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.global.AppConstants;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.AdLaunchActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.AgreementDialog;
import com.ixrador.laizhegou.utils.SpUtils;

/**领航欢迎页
 *  */
public class SplashActivity extends Activity {

    @BindView(R.id.iv_splash)
    ImageView iv_splash;

    /**
     * Starts as an empty string, so when no cached picture exists the comparison in onSuccess
     * differs from a non-empty new URL and the fresh image is loaded.
     */
    String imgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(SplashActivity.this);

        LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
        if(launchResponse != null && !TextUtils.isEmpty(launchResponse.getPic_url())) {
            imgUrl = launchResponse.getPic_url();
            Glide.with(App.getApp()).load(launchResponse.getPic_url()).centerCrop().dontAnimate().into(iv_splash);
        }

        // Read once before the request; FIRST_OPEN is only set to true when the agreement is
        // confirmed, so true means it was accepted on an earlier run.
        final boolean agreementAccepted = SpUtils.getBoolean(SplashActivity.this, AppConstants.FIRST_OPEN);

        UserManager.getManager().launch(new CirclesHttpCallBack<LaunchResponse>() {

            @Override
            public void onSuccess(LaunchResponse response, String message) {

                // Reloads only when the new URL differs ignoring case; for example, a cached URL
                // equal to the response URL skips the second load.
                if(imgUrl != null && !imgUrl.equalsIgnoreCase(response.getPic_url())) {
                    Glide.with(App.getApp()).load(response.getPic_url()).placeholder(R.mipmap.pic_startpage)
                            .centerCrop().dontAnimate().into(iv_splash);
                }
                if(agreementAccepted){
                    enterHomeActivity();
                }else {
                    new AgreementDialog(SplashActivity.this, new AgreementDialog.AgreementDialogListener() {
                        @Override
                        public void confirm() {
                            SpUtils.putBoolean(SplashActivity.this, AppConstants.FIRST_OPEN, true);
                            enterHomeActivity();
                        }

                        @Override
                        public void cancel() {
                            App.getApp().finish();
                        }
                    }).showDialog();
                }
            }

            @Override
            public void onFail(String code, String message) {
                // On a failed request the flow goes to the next screen without showing the
                // agreement dialog.
                enterHomeActivity();
            }
        });

    }

    /**
     * 跳转到主页
     */
    private void enterHomeActivity() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) { // the user left with back while the splash was showing
                    return;
                }
                Intent intent = null;
                LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                // Reads the manager's launch response when the delay ends; the ad screen is chosen
                // only when ad_open is "1" and the ad has a non-empty picture URL, otherwise the
                // main screen.
                if(launchResponse != null && "1".equals(launchResponse.getAd_open()) && launchResponse.getApp_ad() != null && !TextUtils.isEmpty(launchResponse.getApp_ad().getPic_url())) {
                    intent = new Intent(SplashActivity.this, AdLaunchActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                // Finishing after starting the next activity keeps the splash out of the back
                // stack.
                finish();
            }
        }, 2000);
    }



}
