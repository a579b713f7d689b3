/*
 * Collects a stream title and a cover image, uploads the cropped cover, and then starts a
 * broadcast. The img field is the state shared across these steps. It stays empty until an upload
 * response supplies a picture URL, and check() enables the next button only when both img and the
 * title are non-empty. goNext() sends the uid, token, title and img in a GoLiveRequest. On success
 * it creates an AVChatRoom group keyed by the returned id, then opens LivingPushActivity with the
 * push URL and that id and finishes this screen.
 */
package com.ixrador.laizhegou.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixrador.laizhegou.ui.live.Bean.GoliveBean;
import com.ixrador.laizhegou.ui.live.Bean.UploadBean;
import com.ixrador.laizhegou.ui.live.request.GoLiveRequest;
import com.ixrador.laizhegou.ui.live.request.UploadRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.ui.live.utils.LiveUtils;
import com.ixrador.laizhegou.utils.Bean2MapUtil;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;
import com.ixrador.laizhegou.utils.ImageDialog;
import com.ixrador.laizhegou.utils.ImagePicker;
import com.ixrador.laizhegou.utils.SpUtils;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;

public class GoLiveActivity extends BaseActivity {

    RelativeLayout rl_one;
    TextView tv_one;
    EditText ed_title;
    Button btn_go_next;
    ImageView img_back;
    TextView tv_title;
    private ImagePicker imagePicker = new ImagePicker();
    /**
     * Server URL of the uploaded cover. An empty string means there is no usable cover, and a
     * failed upload resets it to empty.
     */
    private String img = "";
    private ImageView img_one;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_go_next:
                goNext();
                break;
            case R.id.rl_one:
                // Bottom sheet for choosing the cover source: fromAlbum true opens the gallery
                // chooser and false opens the camera. Both report back through callback, and the
                // dialog is dismissed after either choice.
                new ImageDialog(this).config(R.layout.dialog_photo, Gravity.BOTTOM, ImageDialog.AnimInType.BOTTOM, true, new ImageDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean fromAlbum) {
                        if (fromAlbum) {
                            imagePicker.startChooser(GoLiveActivity.this, callback);
                        } else {
                            imagePicker.startCamera(GoLiveActivity.this, callback);
                        }
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        img_back = $(R.id.img_back);
        tv_title = $(R.id.tv_title);
        rl_one = $(R.id.rl_one);
        tv_one = $(R.id.tv_one);
        ed_title = $(R.id.ed_title);
        img_one = $(R.id.img_one);
        btn_go_next = $(R.id.btn_go_next);
        // This only dims the button and does not disable it, so taps made before check() first
        // runs still reach goNext(), which repeats both checks itself.
        btn_go_next.setAlpha(0.3f);
        LiveUtils.initLive(getUid());
    }

    @Override
    public void setListener() {
        img_back.setOnClickListener(this);
        btn_go_next.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        //运用TextWatcher接口实现文本变化监听类
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Re-evaluated on every keystroke, so clearing the whole title greys the button
                // out again even after a cover has been uploaded.
                check();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        //为编辑框添加文本变化监听器
        ed_title.addTextChangedListener(tw);

    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("开启直播");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_golive;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    private void goNext() {
        // Title and cover are both required. A missing one stops here with a toast, and no request
        // is sent.
        if (TextUtils.isEmpty(ed_title.getText().toString())) {
            showToast("请输入开播标题");
            return;
        }
        if (img.equals("")) {
            showToast("封面尚未上传");
            return;
        }
        // Credentials are read from shared preferences under "uid" and "token". The title is read
        // again at send time, so edits made after the upload are included.
        HttpUtil.call(new GoLiveRequest(SpUtils.getString(GoLiveActivity.this, "uid"), SpUtils.getString(GoLiveActivity.this, "token"), ed_title.getText().toString(), img), new CirclesHttpCallBack<GoliveBean>() {
            @Override
            public void onSuccess(GoliveBean entity, String msg) {
                Log.i(TAG, "onSuccess: " + msg);
                // The intent is built before the group call so that both group callbacks can
                // launch the same push screen.
                Intent intent = new Intent(GoLiveActivity.this, LivingPushActivity.class);
                intent.putExtra("pushurl", entity.getLiveUrl());
                intent.putExtra("id", entity.getId());

                // The second constructor argument, "live_group_" plus the id, is the group name.
                // The group id itself is set explicitly to the server's live id, and
                // TIM_GROUP_ADD_ANY lets anyone join without approval.
                TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", "live_group_" + entity.getId());
                param.setIntroduction("直播群组");
                param.setNotification("有惠");
                param.setAddOption(TIMGroupAddOpt.TIM_GROUP_ADD_ANY);
                param.setGroupId(entity.getId());

                // Navigation happens only inside these callbacks, so the push page opens only
                // after the group is created or already exists. Any other error code leaves the
                // user here with a toast.
                TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.d("tag", "create group failed. code: " + code + " errmsg: " + desc);
                        // 10025: the group already exists, go on to the push page anyway
                        if (code == 10025) {
                            startActivity(intent);
                            finish();
                        } else {
                            showToast("创建直播群组失败");
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.d("tag", "create group succ, groupId:" + s);
                        startActivity(intent);
                        finish();
                    }
                });


            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    /**
     * Receives picker results. Only onCropImage acts, so the cover that is shown and uploaded is
     * always the cropped image.
     */
    ImagePicker.Callback callback = new ImagePicker.Callback() {
        @Override
        public void onPickImage(Uri imageUri) {
        }

        @Override
        public void onCropImage(Uri imageUri) {
            tv_one.setVisibility(View.GONE);
            img_one.setVisibility(View.VISIBLE);
            // Shows the local crop at once, before the upload finishes, with a center crop and
            // corner radius 10. skipMemoryCache(true) makes Glide load the Uri afresh instead of
            // reusing an in-memory copy.
            Glide.with(GoLiveActivity.this).load(imageUri).skipMemoryCache(true).transform(new CenterCrop(GoLiveActivity.this), new GlideRoundTransform(GoLiveActivity.this, 10)).into(img_one);
            upload(imageUri);
        }

        @Override
        public void cropConfig(CropImage.ActivityBuilder builder) {
            // Free-form rectangular crop with no guideline overlay. No aspect ratio is fixed here.
            builder
                    .setMultiTouchEnabled(true)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setCropShape(CropImageView.CropShape.RECTANGLE);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the picker, together with this activity.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200: picked image, 203: cropped image
        if (requestCode == 200) {
            imagePicker.onActivityResult(this, requestCode, resultCode, data, callback);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Crop results are read only when data is present, so a result without data does
            // nothing.
            if (data != null) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                imagePicker.handleCropResult(GoLiveActivity.this, result);
            }
        }
        // super runs after the picker handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void upload(Uri imageUri) {
        File file = null;
        try {
            // new File(URI) accepts an absolute file: URI. A syntax error is only logged and
            // leaves file null, and then no upload is made.
            file = new File(new URI(imageUri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (file != null && file.exists()) {
            UploadRequest request = new UploadRequest();
            // UploadRequest's fields become the form parameters. The picture goes in the part
            // pic_url, with a file name made of the current epoch milliseconds plus ".jpg".
            Map<String, String> params = Bean2MapUtil.convert2Map(request, true);
            OkHttpUtils.post()//
                    .url(request.getURL())
                    .addFile("pic_url", new Date().getTime() + ".jpg", file)
                    .params(params)
                    .build()//
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failure clears the cover URL so that an earlier successful upload no
                            // longer counts, then greys the button and shows a toast.
                            img = "";
                            check();
                            showToast("封面上传失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            UploadBean uploadBean = new Gson().fromJson(response, UploadBean.class);
                            // A missing body or data object is treated like a network error by
                            // reusing onError with a null call and exception.
                            if (uploadBean == null || uploadBean.getData() == null) {
                                onError(null, null, id);
                                return;
                            }
                            img = uploadBean.getData().getPic_url();
                            check();
                        }
                    });
        }

    }

    /**
     * Enables next only when img is non-empty and the title has text. Every other combination sets
     * alpha 0.3 and disables the button. It is called from the text watcher and from both upload
     * callbacks.
     */
    private void check() {
        if (!img.equals("")) {
            if (!TextUtils.isEmpty(ed_title.getText())) {
                btn_go_next.setAlpha(1f);
                btn_go_next.setEnabled(true);
            } else {
                //设置不透明度
                btn_go_next.setAlpha(0.3f);
                btn_go_next.setEnabled(false);
            }
        } else {
            //设置不透明度
            btn_go_next.setAlpha(0.3f);
            btn_go_next.setEnabled(false);
        }

    }

}
