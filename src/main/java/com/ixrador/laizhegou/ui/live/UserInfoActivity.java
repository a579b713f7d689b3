/*
 * Lets the user edit a profile intro and avatar. doBusiness fills the screen from values kept by
 * SpUtils. Tapping the avatar opens a dialog that starts ImagePicker's album or camera flow, and
 * the results come back through onActivityResult and onRequestPermissionsResult, which pass them
 * to the same picker. A cropped image reaches callback.onCropImage, which shows it and uploads it;
 * the returned URL is stored in the shared img field. Save sends the intro and img to the server
 * and, on success, writes both back to SpUtils.
 */
package com.ixrador.laizhegou.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.torbeza.model.cropper.CropImage;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.live.Bean.UploadBean;
import com.ixrador.laizhegou.ui.live.request.UploadRequest;
import com.ixrador.laizhegou.ui.live.request.UserInfoRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.utils.Bean2MapUtil;
import com.ixrador.laizhegou.utils.ImageDialog;
import com.ixrador.laizhegou.utils.ImagePicker;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;

public class UserInfoActivity extends BaseActivity {
    ImageView img_back;
    ImageView img_user;
    TextView tv_title;
    TextInputEditText ed_intro;
    TextView tv_save;
    /**
     * One picker instance is shared by the click handler, the permission forwarding and the
     * activity-result forwarding, so state it keeps carries across those separate calls.
     */
    private ImagePicker imagePicker = new ImagePicker();
    /**
     * Holds the uploaded avatar URL; it stays empty until an upload response sets it, and save
     * reads it.
     */
    private String img = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_live_userinfo;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_user:
                // The dialog reports whether the album was chosen, and both the chooser and camera
                // branches hand the picker the same callback, so either source ends in
                // onCropImage.
                new ImageDialog(this).config(R.layout.dialog_photo, Gravity.BOTTOM, ImageDialog.AnimInType.BOTTOM, true, new ImageDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean fromAlbum) {
                        if (fromAlbum) {
                            imagePicker.startChooser(UserInfoActivity.this, callback);
                        } else {
                            imagePicker.startCamera(UserInfoActivity.this, callback);
                        }
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_save:
                String intro = ed_intro.getText().toString().trim();
                // If no upload response has set img yet, save falls back to getAvatar(), so the
                // server gets an existing avatar value rather than an empty one.
                if (img.equals("")) {
                    img = getAvatar();
                }
                update(intro, img);
                break;

        }
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        img_back=$(R.id.img_back);
        tv_title=$(R.id.tv_title);
        img_user=$(R.id.img_user);
        tv_save=$(R.id.tv_save);
        ed_intro=$(R.id.ed_intro);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void setListener() {
        // The activity itself is the click listener, so widgetClick dispatches all three views by
        // id.
        img_back.setOnClickListener(this);
        img_user.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("设置");

        // Shows the values that update's success branch last wrote under "intro" and "avatar".
        ed_intro.setText(SpUtils.getString(App.getApp(), "intro"));
        Glide.with(this).load(SpUtils.getString(App.getApp(), "avatar")).transform(new CenterCrop(this), new GlideCircleTransform(this)).into(img_user);

    }


    ImagePicker.Callback callback = new ImagePicker.Callback() {
        // Left empty, so picking alone changes nothing; only a cropped result is shown and
        // uploaded.
        @Override
        public void onPickImage(Uri imageUri) {

        }

        @Override
        public void onCropImage(Uri imageUri) {
            // Skipping the memory cache makes Glide decode the image again instead of reusing an
            // earlier load of the same URI.
            Glide.with(UserInfoActivity.this).load(imageUri).skipMemoryCache(true).transform(new CenterCrop(UserInfoActivity.this), new GlideCircleTransform(UserInfoActivity.this)).into(img_user);
            upload(imageUri);
        }
    };

    private void upload(Uri imageUri) {

        File f = null;
        try {
            // The Android Uri is turned into a java.net.URI to build a File, which expects a file:
            // URI; a syntax error leaves f null and nothing is uploaded.
            f = new File(new URI(imageUri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (f != null && f.exists()) {
            UploadRequest request = new UploadRequest();
            // The request bean's fields become the form parameters sent with the file.
            Map<String, String> parms = Bean2MapUtil.convert2Map(request, true);
            // The part is named "pic_url" and the file name is the current time in milliseconds,
            // e.g. 1700000000000.jpg.
            OkHttpUtils.post().url(request.getURL()).addFile("pic_url", new Date().getTime() + ".jpg", f).params(parms).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("头像上传失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    UploadBean bean = new Gson().fromJson(response, UploadBean.class);
                    // A null bean or missing data counts as failure and leaves img unchanged, so a
                    // later save falls back to getAvatar().
                    if (bean == null || bean.getData() == null) {
                        showToast("头像上传失败");
                        return;
                    }
                    img = bean.getData().getPic_url();
                }
            });
        }
    }

    private void update(final String intro, final String headpic) {
        // The user id is read from the same preferences that hold intro and avatar.
        UserInfoRequest request = new UserInfoRequest(SpUtils.getString(this, "uid"), intro, headpic);
        HttpUtil.call(request, new CirclesHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object entity, String retcode) {
                // Preferences are written only after the server accepts the change, so the next
                // doBusiness shows what was saved.
                SpUtils.putString(UserInfoActivity.this, "intro", intro);
                SpUtils.putString(UserInfoActivity.this, "avatar", headpic);
                showToast("信息更新成功");
            }

            @Override
            public void onFail(String retcode, String msg) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results also go to the picker, so its album or camera flow can continue once
        // the user answers.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200: image picked or taken, 203: crop finished
        if (requestCode == 200) {
            imagePicker.onActivityResult(this, requestCode, resultCode, data, callback);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && data != null) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            imagePicker.handleCropResult(this, result);
        }
        // The superclass sees every result after the picker branches have run.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
