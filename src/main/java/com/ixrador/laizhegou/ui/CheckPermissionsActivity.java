/*
 * On each resume, while isNeedCheck is set and the device runs API 23 or later, collects the
 * listed permissions not yet granted and requests them together in one system dialog. The answer
 * comes back through onRequestPermissionsResult under request code 0. If any permission was
 * refused, a dialog points the user to the app's settings page, and the flag is cleared either
 * way, so later resumes skip the check.
 */
package com.ixrador.laizhegou.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the app needs (location for nearby stores, storage for
 * downloads and shared pictures, phone state) each time the screen resumes, until the user has
 * answered once.
 */
public class CheckPermissionsActivity extends AppCompatActivity {

    /**
     * Ties the result callback to the request made here; results carrying any other code are
     * passed to the superclass only.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Checked in onResume. It is cleared after the user answers the request, so returning from
     * the system dialog does not ask again.
     */
    protected boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions exist only from API 23; on older devices they are granted at
        // install, so there is nothing to ask.
        if (isNeedCheck && Build.VERSION.SDK_INT >= 23) {
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> denied = findDeniedPermissions(permissions);
        // Only the missing permissions are requested. When none are missing, no request is made
        // and isNeedCheck stays true, so the same cheap check runs again on the next resume.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        return denied;
    }

    /**
     * Returns true only when every entry is granted. An empty array, which a cancelled request
     * delivers, counts as granted, so no dialog follows it.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
            }
            // Cleared whether or not the user granted, so within this activity instance a refusal
            // leads to the dialog once rather than on every resume.
            isNeedCheck = false;
        }
    }

    /**
     * Explains the refusal and offers the app's system settings page.
     */
    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，部分功能将无法使用。请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI selects this app's own details page, where the user
                        // can switch the permissions on.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
