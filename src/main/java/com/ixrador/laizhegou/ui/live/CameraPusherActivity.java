/*
 * Camera live-push screen built on the Tencent TXLivePusher SDK. initView requests any missing
 * camera, microphone, storage and phone-state permissions, creates the pusher with its config, and
 * registers a call-state listener that pauses the push during calls and resumes it when the line
 * goes idle. startRTMPPush validates the stream address, writes beauty, resolution and pause-image
 * settings into the shared config, starts the camera preview and then the push, and sets
 * mIsPushing; stopRTMPPush tears this down and clears the flag. The activity is also the push
 * listener: it stops on fatal events and falls back to software encoding on a hardware-encoder
 * warning, and onDestroy stops the push and unregisters the phone listener.
 */
package com.ixrador.laizhegou.ui.live;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 功能：摄像页面
 */
public class CameraPusherActivity extends BaseActivity implements ITXLivePushListener {
    private static final String TAG = CameraPusherActivity.class.getSimpleName();
    private TXCloudVideoView mPusherView;
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;

    /**
     * Beauty style and the smoothing, whitening and ruddiness levels are passed together to
     * setBeautyFilter each time a push starts.
     */
    private int mBeautyLevel = 5;           //默认美颜等级
    private int mBeautyStyle   = TXLiveConstants.BEAUTY_STYLE_SMOOTH;
    private int mWhiteningLevel   = 3;      //默认美白等级
    private int mRuddyLevel = 2;            //默认红润等级
    /**
     * Passed to setVideoResolution each time startRTMPPush runs.
     */
    private int mCurrentVideoResolution = 1;
    /**
     * Push address read by startRTMPPush; only the part before the first ### is used.
     */
    private String mEtRTMPURL;                  //RTMP地址

    private boolean mBGMIsOnline;
    /**
     * Set only after startPusher returns success and cleared by stopRTMPPush; onResume and onStop
     * use it to decide whether to resume or pause background music.
     */
    private boolean mIsPushing;             //是否采集推流
    private String mBGMURL;
    private int mBGMLoopTimes;

    private OkHttpClient mOkHttpClient = null;
    private ProgressDialog mFetchProgressDialog;
    private boolean mIsGettingRTMPURL = false;

    /**
     * Registered with the TelephonyManager in initListener and unregistered in onDestroy.
     */
    private PhoneStateListener mPhoneListener = null;   //电话监听器

    @Override
    public int bindLayout() {
        return R.layout.activity_living_push;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Order matters: initPusher must run before initListener, because the phone listener wraps
     * mLivePusher and would otherwise hold a null reference. The permission request is
     * asynchronous, so the setup after it runs without waiting for the user's answer.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        checkPublishPermission();
        initPusher();
        initTitleBar();
        initListener();
        initToolBottom();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private void initPusher() {
        //初始化并设置录播参数
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        // The config is applied once here; startRTMPPush writes more settings into the same object
        // and calls setConfig again, which is why the config is kept in a field.
        mLivePushConfig.setVideoEncodeGop(5);
        mLivePusher.setConfig(mLivePushConfig);

    }

    /**
     * 网络忙时Toast提示
     */
    private void showNetBusyTips() {
        showToast("网络繁忙");
    }

    /**
     * The video view is resumed on every resume, but background music only while a push is active.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPusherView != null) {
            mPusherView.onResume();
        }
        if (mIsPushing && mLivePusher != null) {
            mLivePusher.resumeBGM();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPusherView != null) {
            mPusherView.onPause();
        }
        if (mIsPushing && mLivePusher != null) {
            mLivePusher.pauseBGM();
        }
    }

    /**
     * stopRTMPPush runs before the view is destroyed, and the phone listener is unregistered so
     * call-state changes stop reaching the stopped pusher.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRTMPPush();
        if (mPusherView != null) {
            mPusherView.onDestroy();
        }
        unInitPhoneListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Toasts the result extra only when the returned intent, its extras and that string are
        // all present and non-empty.
        if (null == data || null == data.getExtras() || TextUtils.isEmpty(data.getExtras().getString("result"))) {
                return;
        } else {
            showToast(data.getExtras().getString("result"));
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request made in checkPublishPermission; the loop stops at the first
        // denied permission.
        if (requestCode == 100) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) return;
            }
        }
    }

    // 权限申请
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    /**
     * 开始RTMP推流
     * @return 是否成功开始推流
     */
    private boolean startRTMPPush() {
        // Takes the text before the first ###, so a###b gives a; an address without ### is used
        // whole, and an empty or null field leaves rtmpUrl empty.
        String rtmpUrl = "";
        final String rtmpURL = mEtRTMPURL;
        if (!TextUtils.isEmpty(rtmpURL)) {
            final String[] temp = rtmpURL.split("###");
            if (temp.length > 0) {
                rtmpUrl = temp[0];
            }
        }
        //判断合法性
        if (TextUtils.isEmpty(rtmpUrl) || !rtmpUrl.trim().toLowerCase().startsWith("rtmp://")) {
            ToastUtils.show("推流地址不合法，目前支持rtmp推流!");
            Bundle bundle = new Bundle();
            bundle.putString(TXLiveConstants.EVT_MSG, "检查地址合法性");
            return false;
        }

        mPusherView.setVisibility(View.VISIBLE);

        Bundle bundle = new Bundle();
        bundle.putString(TXLiveConstants.EVT_MSG, "检查地址合法性");
        // The activity becomes the push listener before the push starts, so onPushEvent and
        // onNetStatus receive the start-up events.
        mLivePusher.setPushListener(CameraPusherActivity.this);

        // All settings are written into the shared config and applied with setConfig before the
        // preview and the push start.
        mLivePushConfig.setPauseImg(300, 5);
        mLivePushConfig.setPauseFlag(1);
        mLivePushConfig.setVideoResolution(mCurrentVideoResolution);
        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
        mLivePusher.setMute(true);
        mLivePusher.setMirror(true);
        mPusherView.showLog(true);
        mLivePushConfig.setWatermark(null, 0, 0, 0);
        mLivePushConfig.setTouchFocus(false);
        mLivePushConfig.setEnableZoom(false);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(mPusherView);
        // A return of -5 reports failure without setting mIsPushing; every other return value is
        // treated as a started push.
        int ret = mLivePusher.startPusher(rtmpUrl.trim());
        if (ret == -5) {
            return false;
        }
        mIsPushing = true;
        return true;
    }

    /**
     * 结束推流
     */
    private void stopRTMPPush() {
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        if (mPusherView != null) {
            mPusherView.setVisibility(View.GONE);
        }
        mLivePushConfig.setPauseImg(null);
        mIsPushing = false;
    }

    @Override
    public void onPushEvent(int i, Bundle bundle) {

        // Every event is logged; negative codes are also shown as a toast with the SDK's message.
        String msg = "receive event: " + i + ", " + bundle.getString(TXLiveConstants.EVT_MSG);
        Log.d(TAG, msg);
        if (i < 0) {
            ToastUtils.show(bundle.getString(TXLiveConstants.EVT_MSG));
        }
        // A network disconnect, an invalid address, or a camera or microphone failure ends the
        // push; if such an event has a negative code, it has already been toasted above.
        if (i == TXLiveConstants.PUSH_ERR_NET_DISCONNECT || i == TXLiveConstants.PUSH_ERR_INVALID_ADDRESS || i == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL || i == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL) {
            stopRTMPPush();
        } else if (i == TXLiveConstants.PUSH_WARNING_HW_ACCELERATION_FAIL) {
            ToastUtils.show(bundle.getString(TXLiveConstants.EVT_MSG));
            // 硬件编码失败，切换为软件编码
            mLivePushConfig.setHardwareAcceleration(0);
            mLivePusher.setConfig(mLivePushConfig);
        } else if (i == TXLiveConstants.PUSH_EVT_CHANGE_RESOLUTION) {
            Log.d(TAG, "change resolution to " + bundle.getInt(TXLiveConstants.EVT_PARAM2) + ", bitrate to" + bundle.getInt(TXLiveConstants.EVT_PARAM1));
        } else if (i == TXLiveConstants.PUSH_EVT_CHANGE_BITRATE) {
            Log.d(TAG, "change bitrate to" + bundle.getInt(TXLiveConstants.EVT_PARAM1));
        } else if (i == TXLiveConstants.PUSH_WARNING_NET_BUSY) {
            showNetBusyTips();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        // Builds the multi-line status text, while the log line below is a separate one-line
        // summary of CPU, resolution, speed, frame rate and audio and video bitrates.
        String str = getStatus(bundle);

        Log.d(TAG, "Current status, CPU:" + bundle.getString(TXLiveConstants.NET_STATUS_CPU_USAGE) +
                ", RES:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) + "*" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT) +
                ", SPD:" + bundle.getInt(TXLiveConstants.NET_STATUS_NET_SPEED) + "Kbps" +
                ", FPS:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS) +
                ", ARA:" + bundle.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE) + "Kbps" +
                ", VRA:" + bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE) + "Kbps");
    }

    /**
     * Formats four lines of left-aligned, padded columns; for example %-14s pads CPU:12 with
     * trailing spaces to 14 characters, so values line up across lines unless one is longer than
     * its column width.
     */
    private String getStatus(Bundle status) {
        String result;
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%-14s %-14s %-12s\n", "CPU:"+status.getString(TXLiveConstants.NET_STATUS_CPU_USAGE),
                "RES:"+status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH)+"*"+status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT),
                "SPD:"+status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)+"Kbps"));
        sb.append(String.format("%-8s %-8s %-8s %-8s\n", "JIT:"+status.getInt(TXLiveConstants.NET_STATUS_NET_JITTER),
                "FPS:"+status.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS),
                "GOP:"+status.getInt(TXLiveConstants.NET_STATUS_VIDEO_GOP)+"s",
                "ARA:" + status.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE)+"Kbps"));
        sb.append(String.format("%-14s %-14s %-12s\n","QUE:"+status.getInt(TXLiveConstants.NET_STATUS_AUDIO_CACHE)+"|"+status.getInt(TXLiveConstants.NET_STATUS_VIDEO_CACHE),
                "DRP:"+status.getInt(TXLiveConstants.NET_STATUS_AUDIO_DROP)+"|"+status.getInt(TXLiveConstants.NET_STATUS_VIDEO_DROP),
                "VRA:"+status.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE)+"Kbps"));
        // The last line has two columns and no trailing newline.
        sb.append(String.format("%-14s %-14s","SVR:" + status.getString(TXLiveConstants.NET_STATUS_SERVER_IP),
                "AUDIO:" + status.getString(TXLiveConstants.NET_STATUS_AUDIO_PLAY_INFO)));
        result = sb.toString();
        return result;
    }
    private void initListener() {
        mPhoneListener = new TXPhoneStateListener(mLivePusher);
        // The TelephonyManager is looked up through the application context, and the listener asks
        // only for call-state changes.
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unInitPhoneListener() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        // LISTEN_NONE removes every subscription for this listener object.
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Static nested class holding only a weak reference to the pusher, so the telephony service
     * that holds this listener keeps neither the activity nor the pusher alive.
     */
    private static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePusher> mPusher;
        public TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // The reference may have been cleared, hence the null check in each case.
            TXLivePusher pusher = mPusher.get();
            switch (state){
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null) pusher.pausePusher();
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null) pusher.pausePusher();
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pusher != null) pusher.resumePusher();
                    break;
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {

    }

    /**
     * 初始化底部工具栏
     */
    private void initToolBottom() {

    }
}
