/*
 * Shows the spokesperson application screen: a header image and a web page taken from the cached
 * launch response, plus a button that submits an application for the stored user. onCreate reads
 * uid and token from SpUtils once, and every tap reuses them. The reply from
 * UserManager.agent_apply decides the feedback: allow_status "0" opens a dialog with allow_msg,
 * and any other status shows a long toast with apply_msg.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.response.AgentApplyResponse;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.WebViewUtil;

public class AgentApplyActivity extends Activity {


    @BindView(R.id.left_img)
    ImageView left_img;

    @BindView(R.id.center_text)
    TextView center_text;

    @BindView(R.id.tv_agent_apply)
    TextView tv_agent_apply;

    @BindView(R.id.web_view)
    WebView web_view;

    @BindView(R.id.iv_agent_top)
    ImageView iv_agent_top;



    private String uid;
    private String token;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_apply);
        ButterKnife.bind(this);
        // Read only here, so a login or logout after the screen opens is not seen until the
        // activity is created again.
        uid = SpUtils.getString(App.getApp(), "uid");
        token =SpUtils.getString(App.getApp(), "token");
        left_img.setImageResource(R.drawable.icon_left_black);
        center_text.setVisibility(View.VISIBLE);
        center_text.setText("申请代言人");
        tv_agent_apply.setText("申请成为"+getString(R.string.app_name)+"代言人");

        left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AgentApplyActivity.this.finish();

            }
        });


        // Without a cached launch response the header image and web view stay unloaded; Glide
        // shows R.drawable.apply when the image fails to load.
        LaunchResponse launchResponse =  UserManager.getManager().getLaunchResponse();
        if (null!=launchResponse){
            Glide.with(App.getApp()).load(launchResponse.getAgent_applypic()).error(R.drawable.apply).into(iv_agent_top);
            WebViewUtil.initWebView(web_view,this,launchResponse.getAgent_applyurl());
            // Overview mode zooms the page out so its content width fits the view.
            web_view.getSettings().setLoadWithOverviewMode(true);
        }
        tv_agent_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserManager.getManager().agent_apply(uid, token, new CirclesHttpCallBack<AgentApplyResponse>() {
                    // Failures are ignored, so a failed request gives the user no feedback.
                    @Override
                    public void onFail(String errorCode, String message) {

                    }

                    @Override
                    public void onSuccess(AgentApplyResponse response, String s) {

                        // allow_status must be non-null because equals is called on it; "0" shows
                        // allow_msg in a dialog.
                        if (response.getAllow_status().equals("0")){
                            AlertDialog.Builder builder = new AlertDialog.Builder(AgentApplyActivity.this,(R.style.Theme_AppCompat_Light_Dialog_Alert));

                            builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // The positive button leaves the screen with RESULT_CANCELED, while
                            // the negative one only closes the dialog.
                            builder.setPositiveButton("去逛逛",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    setResult(RESULT_CANCELED);
                                    AgentApplyActivity.this.finish();

                                }
                            });
                            builder.setMessage(response.getAllow_msg());
                            builder.create().show();

                        }else if (response.getAllow_status().equals("1")){
                            // Every apply_status branch shows the same apply_msg toast, as the
                            // final branch does for any other allow_status.
                            if (response.getApply_status().equals("0")){
                                ToastUtils.showLong(App.getApp(),response.getApply_msg());
                            }else if (response.getApply_status().equals("1")){
                                ToastUtils.showLong(App.getApp(),response.getApply_msg());
                            }else {
                                ToastUtils.showLong(App.getApp(),response.getApply_msg());

                            }

                        }else {
                            ToastUtils.showLong(App.getApp(),response.getApply_msg());

                        }

                    }
                });

            }
        });

    }
}
