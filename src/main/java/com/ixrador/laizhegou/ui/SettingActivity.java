/*
 * Runs the settings screen. It shows and clears the cache size, shares an invite link tagged with
 * the current user's uid through the share board, shows the app version, and opens the help page
 * in HttpActivity. It also logs out and toggles a push preference. Its persistent state lives in
 * SpUtils preferences ("isOpen", "flag_1", "token", "uid"), and the share and help URLs come from
 * the launch response held by UserManager. All wiring happens in onCreate after ButterKnife binds
 * the views.
 */
package com.ixrador.laizhegou.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.file.FileUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class SettingActivity extends Activity {
    @BindView(R.id.left_img)
    ImageView iv_set_back;   //左边返回按钮
    @BindView(R.id.iv_open_close)
    ImageView iv_open_close;
    @BindView(R.id.tv_quit_login)
    TextView tv_quit_login;   //退出登入
    @BindView(R.id.tv_app_version)
    TextView tv_app_version;   //app的版本号
    @BindView(R.id.tv_clean_flush)
    TextView tv_clean_flush;
    @BindView(R.id.tv_share_app)
    TextView tv_share_app;
    @BindView(R.id.tv_help_center)
    TextView tv_help_center;
    @BindView(R.id.tv_pull_set)
    TextView tv_pull_set;      //推送设置
    @BindView(R.id.layout_clean_flush)
    LinearLayout layout_clean_flush;


    /**
     * Mirrors the "isOpen" preference; the toggle handler re-reads the preference rather than
     * trusting this field.
     */
    private boolean isOpen;
    private String one_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText("设置");

        // The push setting counts as on when it has never been stored.
        isOpen = SpUtils.getBoolean(App.getApp(), "isOpen", true);
        iv_open_close.setImageResource(isOpen ? R.drawable.icon_set_open : R.drawable.icon_set_close);
        //清理缓存
        final String dirSize = FileUtils.getDirSize(getCacheDir());

        tv_clean_flush.setText(dirSize);

        /**
         * 友盟分享
         */
        UMImage image = new UMImage(this, R.drawable.app_icon);
        UserInfoBean rsp = UserManager.getManager().getCurrentUser();
        String pidParam = "";
        // The uid is appended only when both the user and the user's token exist. With uid 42, for
        // example, pidParam becomes "&pid=42" and is added to the end of one_url.
        if(rsp!=null&&rsp.getUser_token()!=null) {
            pidParam = "&pid=" + rsp.getUser_token().getUid();
        }
        String shareUrl = UserManager.getManager().getLaunchResponse().getOne_url()+pidParam;
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(image);  //标题的图标

        LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
        // The description and title of the shared page come from the launch response's
        // invite_share data.
        web.setDescription(launchResponse.getInvite_share().getDesc());//描述
        web.setTitle(launchResponse.getInvite_share().getTitle());//设置标题

        //友盟分享方式
        ShareBoardConfig config = new ShareBoardConfig();
        // The share board opens at the bottom with round item backgrounds, a custom cancel label,
        // and no title.
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonText("取消");
        config.setTitleVisibility(false);
        tv_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage write permission, API 23 and later asks for it with request code
                // 1 and does not share on this tap, so sharing happens on a later tap once it is
                // granted. Older versions only show a toast.
                if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }else{
                        ToastUtils.showShort(SettingActivity.this,"请开启应用读写SDCard文件权限");
                    }
                } else
                    new ShareAction(SettingActivity.this).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener).
                            open();
            }
        });
        layout_clean_flush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new android.support.v7.app.AlertDialog.Builder(SettingActivity.this).setTitle("确定要清理缓存")
                        .setMessage("缓存大小：" + dirSize)//设置显示的内容
                        .setPositiveButton("清理", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming deletes the cache directory and sets the label to a
                                // fixed zero text instead of measuring the directory again.
                                FileUtils.deleteDir(getCacheDir());
                                tv_clean_flush.setText("0.000B");
                                ToastUtils.showShort(App.getApp(), "清理成功");
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });

        tv_quit_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout clears the stored flag, token and uid in preferences before
                // UserManager.logout, then closes the screen.
                SpUtils.putBoolean(App.getApp(), "flag_1", false);
                SpUtils.putString(App.getApp(), "token", "");
                SpUtils.putString(App.getApp(), "uid", "");
                UserManager.getManager().logout(false);
                finish();
            }
        });
        iv_set_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The version label shows versionName from the package info, or stays empty if the package
        // lookup fails.
        String version = "";
        try {
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv_app_version.setText(version);

        //帮助中心
        tv_help_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HttpActivity.class);
                // The help page URL is read from the launch response at click time rather than at
                // creation.
                intent.putExtra("url", UserManager.getManager().getLaunchResponse().getHelp_url());
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
            }
        });

        iv_open_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored value, writes its opposite, and updates the icon and toast to
                // match. After the click, isOpen still holds the value from before the flip.
                isOpen = SpUtils.getBoolean(App.getApp(), "isOpen", true);
                if (isOpen) {
                    SpUtils.putBoolean(App.getApp(), "isOpen", false);
                    iv_open_close.setImageResource(R.drawable.icon_set_close);
                    ToastUtils.showLong(App.getApp(), "推送关闭");
                } else {
                    SpUtils.putBoolean(App.getApp(), "isOpen", true);
                    iv_open_close.setImageResource(R.drawable.icon_set_open);
                    ToastUtils.showLong(App.getApp(), "推送打开");
                }
            }
        });
    }

    /**
     * Reports share outcomes with toasts. A success is matched by the platform's toString against
     * "QQ" and "WEIXIN" to pick a specific message; any other platform gets the generic success
     * text.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("plat", "platform" + platform);
            if (platform.toString().equals("QQ")) {
                ToastUtils.showLong(App.getApp(), "手机QQ分享成功");
            } else if (platform.toString().equals("WEIXIN")) {
                ToastUtils.showLong(App.getApp(), "微信好友分享成功");
            } else {
                ToastUtils.showLong(App.getApp(), "分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showLong(App.getApp(), "分享失败");

            // The throwable is logged only when one is passed.
            if (t != null) {
                Log.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showLong(App.getApp(), "分享取消");
        }
    };
}
