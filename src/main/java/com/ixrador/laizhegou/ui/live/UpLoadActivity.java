/*
 * Runs an identity-verification screen where the user supplies two ID photos and then submits them
 * with the name and ID number passed in at launch. Tapping either photo slot records that slot in
 * type and opens a gallery-or-camera dialog. Each cropped image is previewed and uploaded at once
 * as a multipart POST. The returned URLs are kept in imgz and imgf, and check() enables the submit
 * button only when both are non-empty. Submitting sends the stored uid, name, ID number and both
 * URLs, and either outcome opens CommitActivity and closes this screen.
 */
package com.ixrador.laizhegou.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.torbeza.model.cropper.CropImage;
import com.torbeza.model.cropper.CropImageView;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.live.Bean.UploadBean;
import com.ixrador.laizhegou.ui.live.request.IdentityRequest;
import com.ixrador.laizhegou.ui.live.request.UploadRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.utils.Bean2MapUtil;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;
import com.ixrador.laizhegou.utils.ImageDialog;
import com.ixrador.laizhegou.utils.ImagePicker;
import com.ixrador.laizhegou.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;

public class UpLoadActivity extends BaseActivity {

    ImageView img_back;
    TextView tv_title;
    private RelativeLayout rl_one, rl_two;
    TextView tv_one;
    TextView tv_two;
    private ImageView img_one, img_two;
    Button btn_go_next;

    private ImagePicker imagePicker = new ImagePicker();
    /**
     * Selects which photo slot the next crop result fills: 0 is the first slot, and any other
     * value goes to the second.
     */
    private int type = 0;
    private Uri firstImageUri = null;
    private Uri secondImageUri = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_upload;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_go_next:
                // Uses the name and idcard read in initParms plus the two uploaded URLs; the
                // button only accepts taps once check() has enabled it.
                goNext(name,idcard,imgz,imgf);
                break;
            case R.id.tv_one:
                // A confirm answer starts the chooser and any other answer starts the camera, and
                // the dialog is dismissed either way; the image comes back later through
                // onActivityResult and callback.
                new ImageDialog(this).config(R.layout.dialog_photo, Gravity.BOTTOM, ImageDialog.AnimInType.BOTTOM, true, new ImageDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            imagePicker.startChooser(UpLoadActivity.this, callback);
                        } else {
                            imagePicker.startCamera(UpLoadActivity.this, callback);
                        }
                        dialog.dismiss();
                    }
                }).show();
                // Set after show() returns but still before any crop result can arrive, because
                // picking and cropping finish later in onActivityResult.
                type = 0;
                break;
            case R.id.tv_two:
                new ImageDialog(this).config(R.layout.dialog_photo, Gravity.BOTTOM, ImageDialog.AnimInType.BOTTOM, true, new ImageDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            imagePicker.startChooser(UpLoadActivity.this, callback);
                        } else {
                            imagePicker.startCamera(UpLoadActivity.this, callback);
                        }
                        dialog.dismiss();
                    }
                }).show();
                type = 1;
                break;
        }

    }

    /**
     * Server URLs of the two uploaded photos; an empty string means that slot has not uploaded yet
     * or its last upload failed.
     */
    private String imgz = "";
    private String imgf = "";
    //证件信息提交
    private void goNext(String truename,String code,String img1,String img2) {
        // Both outcomes open CommitActivity with the same title and then finish this screen; type
        // is "1" with a fixed message on success, or "0" with the server's msg on failure.
        HttpUtil.call(new IdentityRequest(SpUtils.getString(this, "uid"), truename, code, img1, img2), new CirclesHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object object, String msg) {
                Intent intent=new Intent(UpLoadActivity.this,CommitActivity.class);
                intent.putExtra("title","实名认证");
                intent.putExtra("type" ,"1");
                intent.putExtra("msg" ,"提交成功，等待审核");
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String code, String msg) {
                Intent intent=new Intent(UpLoadActivity.this,CommitActivity.class);
                intent.putExtra("title","实名认证");
                intent.putExtra("type" ,"0");
                intent.putExtra("msg" ,msg);
                startActivity(intent);
                finish();
            }

        });
    }

    @Override
    public void initParms(Bundle parms) {
        // Read from the launching extras under "name" and "idcard"; they are passed unchanged to
        // goNext.
        name = parms.getString("name");
        idcard = parms.getString("idcard");

    }

    private String name, idcard;

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(final View view, Bundle savedInstanceState) {
        img_back = $(R.id.img_back);
        tv_title = $(R.id.tv_title);
        rl_one = $(R.id.rl_one);
        rl_two = $(R.id.rl_two);
        tv_one = $(R.id.tv_one);
        tv_two = $(R.id.tv_two);
        img_one = $(R.id.img_one);
        img_two = $(R.id.img_two);
        btn_go_next = $(R.id.btn_go_next);
        // Starts dimmed and disabled, matching what check() gives while either URL is still missing.
        btn_go_next.setAlpha(0.3f);
        btn_go_next.setEnabled(false);
    }

    @Override
    public void setListener() {
        img_back.setOnClickListener(this);
        btn_go_next.setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("实名认证");
    }

    // 权限检测
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the picker after the base handling so it can act on the grant results.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 200 goes to the picker for gallery or camera results; a crop result is parsed by
        // CropImage and handed to handleCropResult, and it is ignored when data is null.
        if (requestCode == 200) {
            imagePicker.onActivityResult(this, requestCode, resultCode, data, callback);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && data != null) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            imagePicker.handleCropResult(this, result);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    ImagePicker.Callback callback = new ImagePicker.Callback() {

        // Crop screen allows pinch zoom, hides guidelines and uses a rectangular crop area.
        @Override public void cropConfig(CropImage.ActivityBuilder builder) {
            // 图片裁剪参数设置
            builder.setMultiTouchEnabled(true)  // 放大缩小
                    .setGuidelines(CropImageView.Guidelines.OFF)  // 边框线
                    .setCropShape(CropImageView.CropShape.RECTANGLE);  // 裁剪区域形状
        }

        // Left empty; photos are shown and uploaded only after cropping, in onCropImage.
        @Override public void onPickImage(Uri imageUri) {
            // 选取图片回调

        }

        // Replaces the slot's prompt text with a preview, center-cropped and given corners of
        // radius 10; the memory cache is skipped so each new crop is decoded afresh.
        @Override public void onCropImage(Uri imageUri) {
            // 裁剪图片回调
            if (type==0){
                firstImageUri=imageUri;
                tv_one.setVisibility(View.GONE);
                img_one.setVisibility(View.VISIBLE);

                Glide.with(UpLoadActivity.this).load(imageUri)
                        .skipMemoryCache(true)
                        .transform(new CenterCrop(UpLoadActivity.this), new GlideRoundTransform(UpLoadActivity.this, 10))
                        .into(img_one);
            }else{
                secondImageUri=imageUri;
                tv_two.setVisibility(View.GONE);
                img_two.setVisibility(View.VISIBLE);

                Glide.with(UpLoadActivity.this).load(imageUri)
                        .skipMemoryCache(true)
                        .transform(new CenterCrop(UpLoadActivity.this), new GlideRoundTransform(UpLoadActivity.this, 10))
                        .into(img_two);
            }
            // The upload starts as soon as the crop arrives, so the submit button's state depends
            // on the network reply.
            upload(imageUri,type);


        }
    };

    /**
     * The final type parameter shadows the field, so the callbacks write to the slot chosen when
     * this upload started even if the user taps the other slot meanwhile; if the file does not
     * exist, nothing is sent and the slot keeps its old URL.
     */
    private void upload(Uri imageUri,final int type){
        //创建File
        File file = null;
        try {
            file = new File(new URI(imageUri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (file.exists()) {
            //装配表单参数
            UploadRequest loadRequest = new UploadRequest();
            // Form fields come from the UploadRequest bean; the file part "pic_url" is named with
            // the current epoch milliseconds plus ".jpg".
            Map<String, String> params = Bean2MapUtil.convert2Map(loadRequest, true);
            OkHttpUtils
                    .post()
                    .url(loadRequest.getURL())
                    .addFile("pic_url",  new Date().getTime() + ".jpg", file)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Clears only this upload's slot, so check() disables the button
                            // again.
                            if (type==0){
                                imgz="";
                            }else{
                                imgf="";
                            }
                            check();
                            showToast("图片上传失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A null bean or null data is treated as a failure by calling onError
                            // with no call or exception.
                            UploadBean bean=new Gson().fromJson(response,UploadBean.class);
                            if (bean==null||bean.getData()==null){
                                onError(null, null, id);
                                return;
                            }
                            // Stores the server URL in the slot this upload belongs to, then
                            // re-evaluates the button.
                            if (type==0){
                                imgz=bean.getData().getPic_url();
                            }else{
                                imgf=bean.getData().getPic_url();
                            }
                            check();
                        }
                    });
        }
    }

    /**
     * Example: imgz holds a URL and imgf is "" → alpha 0.3 and disabled; once both hold URLs →
     * alpha 1.0 and enabled.
     */
    private void check(){
        if (imgz.equals("")||imgf.equals("")){
            btn_go_next.setAlpha(0.3f);
            btn_go_next.setEnabled(false);
        }else{
            btn_go_next.setAlpha(1.0f);
            btn_go_next.setEnabled(true);
        }
    }

}
