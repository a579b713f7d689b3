package com.ixrador.laizhegou.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.torbeza.model.cropper.CropImage;

import java.io.File;

/**
 * Takes a photo or picks one from the gallery, then opens the crop screen. The host activity
 * forwards onActivityResult for request code PICK_REQUEST_CODE (200) and hands the crop result
 * (request code 203) to handleCropResult; the callback of the last start... call hears of both
 * steps.
 */
public class ImagePicker {
    private static final String TAG = "ImagePicker";
    private static final int PICK_REQUEST_CODE = 200;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 2001;

    private Callback callback;
    private Uri cameraUri;

    public void startChooser(Activity activity, Callback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), PICK_REQUEST_CODE);
    }

    /**
     * Asks for the camera permission first when it is missing; the photo is taken once
     * onRequestPermissionsResult reports it granted.
     */
    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE);
            return;
        }
        openCamera(activity);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CAMERA_PERMISSION_REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera(activity);
        } else {
            ToastUtils.showShort(activity, "需要相机权限才能拍照");
        }
    }

    /**
     * The picked or taken picture goes to callback.onPickImage, then to the crop screen set up
     * by callback.cropConfig.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Callback callback) {
        if (requestCode != PICK_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }
        this.callback = callback;
        Uri uri = data != null && data.getData() != null ? data.getData() : cameraUri;
        if (uri == null) {
            return;
        }
        callback.onPickImage(uri);
        CropImage.ActivityBuilder builder = CropImage.activity(uri);
        callback.cropConfig(builder);
        builder.start(activity);
    }

    public void handleCropResult(Activity activity, CropImage.ActivityResult result) {
        if (result == null || callback == null) {
            return;
        }
        if (result.isSuccessful()) {
            callback.onCropImage(result.getUri());
        } else {
            Log.e(TAG, "crop failed", result.getError());
            ToastUtils.showShort(activity, "图片裁剪失败");
        }
    }

    private void openCamera(Activity activity) {
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        // A file:// Uri: BaseApplication relaxes the VM policy that would refuse it from Android 7.
        cameraUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtils.showShort(activity, "没有可用的相机");
            return;
        }
        activity.startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    public abstract static class Callback {
        public abstract void onPickImage(Uri imageUri);

        public abstract void onCropImage(Uri imageUri);

        /**
         * Sets up the crop screen; by default a square window, as for avatars.
         */
        public void cropConfig(CropImage.ActivityBuilder builder) {
            builder.setAspectRatio(1, 1);
        }
    }
}
