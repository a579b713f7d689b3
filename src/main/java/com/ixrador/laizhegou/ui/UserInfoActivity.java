/*
 * Shows and edits the signed-in user's profile: onCreate fills the views from SpUtils preferences
 * (avatar, nickname, alipay_account, tao_account, uid, token) and wires each row's click handler.
 * Nickname changes go through UserManager.editUserInfo. When the result is "1", the new name
 * reaches the UI through handler as a message with what 1, and it is also stored under "nickname".
 * Avatar changes start in showChoosePicDialog and pass through ImagePicker, which gets its results
 * from onActivityResult and onRequestPermissionsResult. They end in callback, which shows the
 * image and uploads the cropped file with upAvatar. AlibcLogin login and logout keep tao_account,
 * its preference and the two tao views in step.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.torbeza.model.cropper.CropImage;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.AlipayAccountActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.UpFileResponse;
import com.ixrador.laizhegou.utils.ImagePicker;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;
import com.ixrador.laizhegou.utils.widgets.RoundImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

public class UserInfoActivity extends Activity {
    /* 请求识别码 */
    private static final int CROP_SMALL_PICTURE = 2;
    //裁剪后保存到文件中的图片
    private static String path;
    /**
     * 使用照相机拍照获取图片
     */
    protected static final int TAKE_PICTURE = 1;
    /**
     * 使用相册中的图片
     */
    protected static final int CHOOSE_PICTURE = 0;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;//支付宝
    @BindView(R.id.left_img)
    ImageView iv_back;//返回
    @BindView(R.id.title_top)
    RelativeLayout title_top;//标题布局
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;//昵称
    @BindView(R.id.layout_nick_name)
    LinearLayout layout_nick_name;
    @BindView(R.id.riv_head)
    RoundImageView riv_head;//头像
    @BindView(R.id.tv_tao_auth)
    TextView tv_tao_auth;//淘宝授权
    @BindView(R.id.tv_tao_account)
    TextView tv_tao_account;//淘宝账号
    @BindView(R.id.layout_alipay)
    LinearLayout layout_alipay;//支付宝的布局
    @BindView(R.id.tv_ali_account)
    TextView tv_ali_account;//支付宝账号
    @BindView(R.id.tv_account_sec)
    TextView tv_account_sec;//账号安全
    /**
     * Cached copies of the stored account names. tao_account is rewritten by the login and logout
     * callbacks and read by the auth click to decide whether a login is needed.
     */
    String alipay_account;
    String tao_account;
    /**
     * Created in onCreate on the main thread, so the message sent from the worker thread in the
     * nickname flow is handled on the UI thread.
     */
    private Handler handler;
    /**
     * One picker serves both the album and camera paths; it depends on this activity forwarding
     * its activity and permission results to it.
     */
    private ImagePicker imagePicker = new ImagePicker();
    /**
     * Read from preferences in onCreate and passed to both editUserInfo and upAvatar.
     */
    String uid;
    String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must run after setContentView so the generated binding can find the views; every
        // @BindView field is null until this call.
        ButterKnife.bind(this);
        TextView center_text = (TextView) this.findViewById(R.id.center_text);
        center_text.setText("个人信息");
        alipay_account = SpUtils.getString(App.getApp(), "alipay_account");
        tao_account = SpUtils.getString(App.getApp(), "tao_account");
        tv_ali_account.setText(alipay_account);//支付宝账户显示
        tv_tao_account.setText(tao_account);//淘宝账号显示

        // The same rule is repeated in the logout and login callbacks: an empty name hides the
        // account view and turns the auth text into a prompt; otherwise the name is shown.
        if (TextUtils.isEmpty(tao_account)) {//空的时候，不显示淘宝账号
            tv_tao_account.setVisibility(View.GONE);
            tv_tao_auth.setText("点击获取淘宝授权");
        } else {//不空的时候
            tv_tao_account.setVisibility(View.VISIBLE);
            tv_tao_auth.setText("淘宝账号");
        }
        tv_tao_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(UserInfoActivity.this).setTitle("你要取消授权？").setNegativeButton("暂不取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("取消授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On success the stored name is cleared so the next auth click opens a new
                        // login; on failure only a toast is shown and tao_account keeps its value.
                        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int i, String s, String s1) {
                                ToastUtils.showLong(App.getApp(), "您已取消授权");
                            /*
                            退出成功 把数据展示成本地的
                             */
                                tao_account = "";
                                SpUtils.putString(App.getApp(), "tao_account", tao_account);
                                tv_tao_account.setText(tao_account);//淘宝账号显示

                                // tao_account was just set to "", so this check takes the
                                // hidden-view branch here.
                                if (TextUtils.isEmpty(tao_account)) {//空的时候，不显示淘宝账号
                                    tv_tao_account.setVisibility(View.GONE);
                                    tv_tao_auth.setText("点击获取淘宝授权");
                                } else {
                                    tv_tao_account.setVisibility(View.VISIBLE);
                                    tv_tao_auth.setText("淘宝账号");
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                ToastUtils.showLong(App.getApp(), "您已取消授权！");
                            }
                        });
                    }
                }).show();
            }
        });
        String avatar = SpUtils.getString(App.getApp(), "avatar");
        String nickname = SpUtils.getString(App.getApp(), "nickname");
        uid =SpUtils.getString(this,"uid");
        token =SpUtils.getString(this,"token");
        // A what 1 message carries the new nickname under the "nickName" key; if the key is
        // absent, the nickname read at creation is shown instead. Other what values are ignored.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1){
                    Bundle data = msg.getData();
                    tv_nick_name.setText(data.getString("nickName",nickname));
                    ToastUtils.showLong(App.getApp(),"昵称修改成功！");
                }
            }
        };

        tv_nick_name.setText(nickname);
        // Shows img_head_default if the stored avatar cannot be loaded.
        Glide.with(App.getApp())
                .load(avatar)
                .fitCenter()
                .error(R.drawable.img_head_default)
                .into(riv_head);


        layout_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, AlipayAccountActivity.class);
                startActivity(intent);
            }
        });

        title_top.setBackgroundColor(getResources().getColor(R.color.white)); //title背景色
        // 返回点击监听
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //上传头像
        riv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePicDialog();
            }
        });
        //淘宝授权
        tv_tao_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty tao_account means a login already stored a name, so the click only
                // toasts instead of opening the login again.
                if (!tao_account.isEmpty()){
                    ToastUtils.showLong(App.getApp(),"已经授权过了！");
                    return;
                }
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        /**
                         * 登陆成功
                         */
                        tao_account = AlibcLogin.getInstance().getSession().nick;
                        // The session nick is saved before the views change, so a later onCreate
                        // shows the same name.
                        SpUtils.putString(App.getApp(), "tao_account", tao_account);
                        tv_tao_account.setText(tao_account);//淘宝账号显示
                        if (TextUtils.isEmpty(tao_account)) {//空的时候，不显示淘宝账号
                            tv_tao_account.setVisibility(View.GONE);
                            tv_tao_auth.setText("点击获取淘宝授权");
                        } else {
                            tv_tao_account.setVisibility(View.VISIBLE);
                            tv_tao_auth.setText("淘宝账号");
                        }
                        ToastUtils.showLong(App.getApp(),"登录成功");
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        //登陆失败
                        ToastUtils.showLong(App.getApp(),"登录失败");
                    }
                });
            }
        });
        //账号安全
        tv_account_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
                startActivity(intent);
            }
        });
        //修改昵称
        layout_nick_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new EditText is built on each click and captured by the positive-button
                // listener, which reads its text only when the button is pressed.
                final EditText et = new EditText(UserInfoActivity.this);
                AlertDialog.Builder inputDialog =
                        new AlertDialog.Builder(UserInfoActivity.this);
                inputDialog.setTitle("修改昵称").setView(et);
                inputDialog.setMessage("请输入16个字符以内的昵称");
                inputDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final String input = et.getText().toString();
                                // Input that fails RegexUtils.isNickname only gets a toast listing
                                // the allowed characters; nothing is sent.
                                if (!RegexUtils.isNickname(input)) {
                                    ToastUtils.showLong(App.getApp(), "昵称可输入 a-z,A-Z,0-9,\"_\",汉字，不能以\"_\"结尾,昵称长度为1-16。");
                                }else{
                                    // Only the nickname argument carries data; the other arguments
                                    // are empty strings except for "0" in the eighth position.
                                    UserManager.getManager().editUserInfo(uid, token, input, "", "", "", "", "0", "", new CirclesHttpCallBack() {
                                        @Override
                                        public void onFail(String code, String message) {
                                            ToastUtils.showLong(App.getApp(),message);
                                        }

                                        @Override
                                        public void onSuccess(Object response, String result) {
                                            // A result of "1" counts as success; any other result
                                            // string is shown to the user as the toast text.
                                            if (result.equals("1")) {
                                         /*
                                         开线程 修改昵称
                                          */
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Builds the what 1 message whose "nickName" value
                                                        // handleMessage reads back to set tv_nick_name.
                                                        Message message = new Message();
                                                        Bundle data = new Bundle();
                                                        data.putString("nickName", input);
                                                        message.what = 1;//表示刷新UI指令
                                                        message.setData(data);
                                                        handler.sendMessage(message);
                                                    }
                                                }).start();
                                                // The preference is written at once, while the
                                                // visible text changes only when handler processes
                                                // the message.
                                                SpUtils.putString(App.getApp(), "nickname", input);
                                            } else {
                                                ToastUtils.showLong(App.getApp(), result);
                                            }
                                        }
                                    });
                                }
                            }
                        }).setNegativeButton("取消", null);
                inputDialog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //选择原图或是拍照上传图片
    protected void showChoosePicDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("设置头像");

        // Positions 0 and 1 here are CHOOSE_PICTURE and TAKE_PICTURE, which the switch below
        // relies on.
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Intent intent = new Intent(UserInfoActivity.this, PhotoPickerActivity.class);
                        // Limits the picker to one photo in a four-column grid; request code 200
                        // brings its result back through onActivityResult to imagePicker.
                        PhotoPickerIntent.setPhotoCount(intent, 1);
                        PhotoPickerIntent.setColumn(intent, 4);
                        startActivityForResult(intent, 200);
                        break;
                    case TAKE_PICTURE:
                        // ImagePicker handles the camera path itself and reports through callback.
                        imagePicker.startCamera(UserInfoActivity.this, callback);
                        break;
                    default:

                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 200 is the picker result. The crop result is used only with non-null data,
        // because CropImage.getActivityResult reads it. Every other code goes only to super.
        if (requestCode == 200) {
            // callback is passed so album picks report through the same callback object as the
            // camera path.
            imagePicker.onActivityResult(this, requestCode, resultCode, data, callback);
        }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && data != null) {
            imagePicker.handleCropResult(this, CropImage.getActivityResult(data));
        }
        // super runs for every request code, after any picker handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so ImagePicker can act on permission requests it makes.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Receives the picked and the cropped image from ImagePicker. Both load with skipMemoryCache,
     * so a new image at a reused URI is not served from Glide's memory cache, and both are drawn
     * through GlideCircleTransform.
     */
    ImagePicker.Callback callback = new ImagePicker.Callback() {
        @Override
        public void onPickImage(Uri imageUri) {
            Glide.with(App.getApp())
                    .load(imageUri)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.img_head_default)
                    .error(R.drawable.img_head_default)
                    .transform(new GlideCircleTransform(UserInfoActivity.this))
                    .into(riv_head);
        }

        @Override
        public void onCropImage(Uri croppedImageUri) {
            Glide.with(App.getApp())
                    .load(croppedImageUri)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.img_head_default)
                    .error(R.drawable.img_head_default)
                    .transform(new GlideCircleTransform(UserInfoActivity.this))
                    .into(riv_head);
            // The cropped URI is turned into a File via java.net.URI, which needs a file: URI; a
            // syntax error is only printed.
            File file = null;
            try {
                file = new File(new URI(croppedImageUri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            //上传头像
            if (file.exists()){
                // Upload failures are only logged; on success the returned avatar_url replaces the
                // stored avatar, which onCreate loads next time.
                UserManager.getManager().upAvatar(uid, token, file, new CirclesHttpCallBack<UpFileResponse>() {
                    @Override
                    public void onFail(String code, String message) {
                        Log.e("TAG","ERROR!!!!!!!!!!");
                    }

                    @Override
                    public void onSuccess(UpFileResponse response, String message) {
                        SpUtils.putString(App.getApp(),"avatar",response.getAvatar_url());
                        Log.e("TAG",response.getAvatar_url());
                    }
                });
            }
        }
    };


    /**
     * 裁剪图片方法实现
     *
     * @param uri （原图）图片的uri地址
     */
    public void cropPhoto(Uri uri) {

        // Asks a system crop activity for a 1:1 crop scaled to 150 by 150, with the bitmap
        // returned in the result, under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }


    private String setPicToView(Bitmap mBitmap) {
        // Returns null when external storage is not mounted, "" when the file cannot be opened,
        // and the full path otherwise.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        FileOutputStream out = null;
        // The file name never changes, so each save overwrites the previous avatar.jpg.
        path = getExternalCacheDir() + "/avatar.jpg";// 存放裁剪后图片的全路径

        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            out = new FileOutputStream(path);
            // Quality 100 is the highest JPEG quality; the finally block closes the stream whether
            // or not the write succeeded.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                // 关闭流
                if (out != null) {
                    out.close();
                }

            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        return path;

    }


}
