/*
 * Shows the signed-in user's settings page. It reads cached profile details, account bindings and
 * preferences from SpUtils into the bound views, and sends each row tap to another screen, a
 * dialog or an SDK call. initView runs in onCreate and again in every onResume, so values saved by
 * the screens started here appear when the user comes back. Taobao authorization is toggled
 * through the Alibc login SDK, and logout clears the stored session keys. An avatar change goes
 * from ImageDialog to the photo picker or the camera, then to cropping, then to an upload through
 * UserManager; the uid and token it needs are read in initView.
 */
package com.ixrador.laizhegou.ui.anew;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.torbeza.model.cropper.CropImage;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.user.response.UpFileResponse;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.ImageDialog;
import com.ixrador.laizhegou.utils.ImagePicker;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.file.FileUtils;
import com.ixrador.laizhegou.ui.ChangePhoneActivity;
import com.ixrador.laizhegou.user.AlipayAccountActivity;
import com.ixrador.laizhegou.user.FindPasswordActivity;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

public class NewUserInfoActivity extends AppCompatActivity {


    /**
     * ButterKnife fills these fields in onCreate, so they are null until ButterKnife.bind runs;
     * initView and every click handler depend on that having happened.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_user_name)
    RelativeLayout relUserName;
    @BindView(R.id.rel_amend_password)
    RelativeLayout relAmendPassword;
    @BindView(R.id.rel_check_code)
    RelativeLayout relCheckCode;
    @BindView(R.id.rel_head_portrait)
    RelativeLayout relHeadPortrait;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.rel_amend_phone)
    RelativeLayout relAmendPhone;
    @BindView(R.id.rel_amend_gotolive)
    RelativeLayout rel_amend_gotolive;
    @BindView(R.id.tb_push_set)
    ToggleButton tbPushSet;
    @BindView(R.id.lin_help_center)
    LinearLayout linHelpCenter;
    @BindView(R.id.lin_trach)
    LinearLayout linTrach;
    @BindView(R.id.ll_xieyi)
    LinearLayout ll_xieyi;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_taobao)
    TextView tvTaobao;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rel_taobao)
    RelativeLayout relTaobao;
    @BindView(R.id.tv_trach)
    TextView tvTrach;
    @BindView(R.id.iv_helpcenter)
    ImageView ivHelpcenter;
    @BindView(R.id.rel_zhifubao)
    RelativeLayout relZhifubao;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;

    /**
     * token and uid are reloaded from SpUtils on each initView and sent with the avatar upload, so
     * they hold whatever was stored at the last onResume.
     */
    private String token;
    private String uid;
    /**
     * An empty taoAccount means Taobao is not authorized; alibcAuth uses this to choose between
     * logging in and offering to cancel authorization.
     */
    private String taoAccount;
    private String alipayAccount;
    /**
     * Mirrors the "isOpen" preference, which counts as true when nothing has been stored yet.
     */
    private Boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must happen before initView, because
        // initView writes straight into the bound views.
        setContentView(R.layout.activity_new_user_info);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Copies the stored state into the views, and also refreshes the token, uid and taoAccount
     * fields used later by the handlers.
     */
    private void initView() {
        uid = SpUtils.getString(this, "uid");
        token = SpUtils.getString(this, "token");
        String heads = SpUtils.getString(App.getApp(), "avatar");
        String nickname = SpUtils.getString(App.getApp(), "nickname");

        //淘宝
        taoAccount = SpUtils.getString(App.getApp(), "taoAccount");
        //支付宝
        alipayAccount = SpUtils.getString(App.getApp(), "alipay_account");
        // A null or empty account shows "未授权" (not authorized); any other value shows "已授权"
        // (authorized).
        tvTaobao.setText(TextUtils.isEmpty(taoAccount) ? "未授权" : "已授权");
        tvZhifubao.setText(TextUtils.isEmpty(alipayAccount) ? "未授权" : "已授权");
        tvUserName.setText(nickname);
        SpUtils.getString(App.getApp(), "is_show_qrcode");
        // The memory cache is skipped for this request, so each reload from onResume fetches the
        // avatar again instead of reusing an in-memory bitmap.
        Glide.with(App.getApp())
                .load(heads)
                .placeholder(R.drawable.img_head_default)
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(this))
                .into(ivHeadPortrait);

        // "flag_1" acts as the logged-in marker, and logout sets it to false. When true the button
        // reads "退出登录" (log out) and is unselected; when false it reads "快速登录" (quick login) and
        // is selected, so its selector can style the two states differently.
        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
            tvLogout.setText("退出登录");
            tvLogout.setSelected(false);
        } else {
            tvLogout.setText("快速登录");
            tvLogout.setSelected(true);
        }

        //判断是否开启了推送
        isOpen = SpUtils.getBoolean(App.getApp(), "isOpen", true);
        tbPushSet.setChecked(isOpen);
        //获取缓存大小
        String dirSize = FileUtils.getDirSize(getCacheDir());
        tvTrach.setText(dirSize);

        // If the package lookup fails, versionName stays "" and the version label is left blank.
        String versionName = "";
        try {
            versionName = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvAppVersion.setText(versionName);
    }

    /**
     * A single handler serves every bound clickable view and dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.rel_user_name, R.id.rel_amend_password, R.id.rel_check_code, R.id.rel_head_portrait, R.id.rel_amend_phone, R.id.rel_amend_gotolive,
            R.id.tb_push_set, R.id.lin_help_center, R.id.lin_trach, R.id.tv_logout, R.id.ll_xieyi, R.id.rel_taobao, R.id.rel_zhifubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_user_name:
                startActivity(new Intent(this, AmendUserNameActivity.class));
                break;
            case R.id.rel_amend_password:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.rel_check_code:
                // Opens the QR code page ("我的二维码") in HttpActivity, using the URL stored under
                // "qrcode_show_url".
                Intent intent = new Intent(this, HttpActivity.class);
                intent.putExtra("title", "我的二维码");
                intent.putExtra("showTitle", true);
                intent.putExtra("url", SpUtils.getString(App.getApp(), "qrcode_show_url"));
                startActivity(intent);
                break;
            case R.id.rel_head_portrait:
                // Opens a bottom dialog. When from is true, the gallery picker opens for one photo
                // in four columns with request code 200; when false, imagePicker starts the
                // camera. Both paths report back through onActivityResult and callback.
                new ImageDialog(this).config(R.layout.dialog_photo, Gravity.BOTTOM, ImageDialog.AnimInType.BOTTOM,
                        true, new ImageDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean from) {
                                if (from) {
                                    Intent intent = new Intent(NewUserInfoActivity.this, PhotoPickerActivity.class);
                                    PhotoPickerIntent.setPhotoCount(intent, 1);
                                    PhotoPickerIntent.setColumn(intent, 4);
                                    startActivityForResult(intent, 200);
                                } else {
                                    imagePicker.startCamera(NewUserInfoActivity.this, callback);
                                }
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.rel_amend_phone:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.rel_amend_gotolive:
                ActivityGoto.getInstance().gotoMyLive(this);
                break;
            // Flips the stored value instead of reading tbPushSet.isChecked(), and the toast
            // states the new setting. For example, a stored true becomes false with "推送关闭" (push
            // off). initView sets the toggle from the same key, so the toggle and the preference
            // stay in step.
            case R.id.tb_push_set:
                isOpen = SpUtils.getBoolean(App.getApp(), "isOpen", true);
                if (isOpen) {
                    SpUtils.putBoolean(App.getApp(), "isOpen", false);
                    ToastUtils.showLong(App.getApp(), "推送关闭");
                } else {
                    SpUtils.putBoolean(App.getApp(), "isOpen", true);
                    ToastUtils.showLong(App.getApp(), "推送打开");
                }
                break;
            case R.id.lin_help_center:
                //帮助中心
                gotoActivity(HelpCenterActivity.class);
                break;
            case R.id.lin_trach:
                // Deletes the cache directory contents and sets the label to "0M" directly rather
                // than measuring the size again.
                FileUtils.deleteDir(getCacheDir());
                tvTrach.setText("0M");
                ToastUtils.showShort(App.getApp(), "清理成功");
                break;
            case R.id.ll_xieyi:
                // The user agreement URL comes from the LaunchResponse held by UserManager.
                LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                Intent intent1 = new Intent()
                        .putExtra("title", "用户协议")
                        .putExtra("url", launchResponse.getUser_protocol())
                        .setClass(this, HttpActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_logout:
                //注销登录
                if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
                    logout();
                } else {
                    startActivity(new Intent(NewUserInfoActivity.this, NewLoginActivity.class));
                }
                break;
            case R.id.rel_taobao:
                alibcAuth();
                break;
            case R.id.rel_zhifubao:
                if (TextUtils.isEmpty(SpUtils.getString(App.getApp(), "alipay_account"))) {
                    startActivity(new Intent(NewUserInfoActivity.this, AlipayAccountActivity.class));
                } else {
                    startActivity(new Intent(NewUserInfoActivity.this, AlipayAccountActivity.class));
                }
                break;
        }
    }

    /**
     * 取消授权
     **/
    private void cancleAuthorization() {
        // Builds a modal dialog that the back key cannot dismiss, on a transparent background,
        // centred, and 80% of the screen width. For example, a 1080-pixel-wide screen gives a
        // width of (int)(1080 * 0.8) = 864.
        final Dialog dialog = new Dialog(NewUserInfoActivity.this, R.style.dialog_custom);
        View view = LayoutInflater.from(NewUserInfoActivity.this).inflate(R.layout.dialog_cancle_authorization, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        WindowManager wm = NewUserInfoActivity.this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(params);
        dialog.show();

        // The listeners are found after show(), but they are still in place before the user can
        // tap anything.
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs out of the Alibc session. On success, taoAccount is cleared in the field
                // and in storage, "authorization" is set to false, the label is reset and the
                // dialog closes. On failure only a toast appears and the dialog stays open.
                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        ToastUtils.showLong(App.getApp(), "您已取消授权");
                        taoAccount = "";
                        SpUtils.putString(App.getApp(), "taoAccount", taoAccount);
                        SpUtils.putBoolean(App.getApp(), "authorization", false);
                        tvTaobao.setText("未授权");
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showLong(App.getApp(), "您已取消授权！");
                    }
                });
            }
        });
    }


    /**
     * 淘宝授权
     **/
    private void alibcAuth() {
        // An account that is already stored means this tap offers to cancel authorization instead
        // of starting a login.
        if (!taoAccount.isEmpty()) {
            cancleAuthorization();
            return;
        }
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // Stores the nick from the SDK session rather than the callback's userNick
                // argument; the label then follows whether that nick is empty.
                taoAccount = AlibcLogin.getInstance().getSession().nick;
                SpUtils.putString(App.getApp(), "taoAccount", taoAccount);
                SpUtils.putBoolean(App.getApp(), "authorization", true);
                tvTaobao.setText(TextUtils.isEmpty(taoAccount) ? "未授权" : "已授权");
                ToastUtils.showLong(App.getApp(), "授权成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showLong(App.getApp(), "授权失败");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs initView again so changes made on screens started from here, such as nickname,
        // Alipay account or login state, show when the user returns.
        initView();
    }

    /**
     * Opens cls only when "flag_1" says the user is logged in; otherwise it opens the login
     * screen.
     */
    public void gotoActivity(Class<?> cls) {
        boolean isLogin = SpUtils.getBoolean(App.getApp(), "flag_1");
        if (isLogin) {
            Intent intent = new Intent(this, cls);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, NewLoginActivity.class);
            startActivity(intent);
        }
    }

    //退出登录
    private void logout() {
        // Uses the same modal, centred, 80%-width dialog setup as cancleAuthorization.
        final Dialog dialog = new Dialog(this, R.style.dialog_custom);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(params);

        dialog.show();
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming clears "flag_1", "token" and "uid" only. Avatar, nickname and account
                // bindings stay in storage. The screen then finishes.
                SpUtils.putBoolean(App.getApp(), "flag_1", false);
                SpUtils.putString(App.getApp(), "token", "");
                SpUtils.putString(App.getApp(), "uid", "");
                tvLogout.setText("快速登录");
                tvLogout.setSelected(true);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * One ImagePicker instance handles the camera start, the permission results and the activity
     * results, so every stage of a pick uses the same picker and the same callback.
     */
    private ImagePicker imagePicker = new ImagePicker();
    ImagePicker.Callback callback = new ImagePicker.Callback() {
        // 拍照或者图库图片选择回调
        @Override
        public void onPickImage(Uri imageUri) {
            // Shows the chosen image as a circular preview straight away, before any cropping or
            // upload.
            Glide.with(App.getApp())
                    .load(imageUri)
                    .placeholder(R.drawable.img_head_default)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransform(NewUserInfoActivity.this))
                    .into(ivHeadPortrait);
        }

        // 裁剪图片回调
        @Override
        public void onCropImage(Uri imageUri) {
            // Shows the cropped image, then turns its Uri string into a java.net.URI to build a
            // File. A syntax error leaves file null, and the upload is skipped.
            Glide.with(App.getApp())
                    .load(imageUri)
                    .placeholder(R.drawable.img_head_default)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransform(NewUserInfoActivity.this))
                    .into(ivHeadPortrait);
            File file = null;
            try {
                file = new File(new URI(imageUri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            if (file != null && file.exists()) {
                // Uploads with the uid and token read in initView. On failure the view goes back
                // to the stored avatar URL. On success the new URL is stored, so the next initView
                // loads it.
                UserManager.getManager().upAvatar(uid, token, file, new CirclesHttpCallBack<UpFileResponse>() {
                    @Override
                    public void onFail(String code, String msg) {
                        Log.e("TAG", "ERROR!!!!!!!!!!");
                        Glide.with(App.getApp())
                                .load(SpUtils.getString(App.getApp(), "avatar"))
                                .placeholder(R.drawable.img_head_default)
                                .skipMemoryCache(true)
                                .transform(new GlideCircleTransform(NewUserInfoActivity.this))
                                .into(ivHeadPortrait);
                    }

                    @Override
                    public void onSuccess(UpFileResponse data, String flag) {
                        SpUtils.putString(App.getApp(), "avatar", data.getAvatar_url());
                        Log.e("TAG", data.getAvatar_url());
                    }
                });
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to imagePicker so it can carry on with a pick that was
        // waiting for a permission.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 matches the gallery request started from the photo dialog. The crop
        // request code comes from CropImage, and a crop result with null data is ignored.
        if (requestCode == 200) {
            imagePicker.onActivityResult(this, requestCode, resultCode, data, callback);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // result of the crop screen
            if (data != null) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                imagePicker.handleCropResult(this, result);
            }
        }
        // super runs after the picker has handled the result, so any fragments or other handlers
        // still receive it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
