/*
 * Registers a single notification channel, with lights, green light color, vibration and private
 * lock-screen visibility, as soon as the wrapper is built around a Context. The
 * NotificationManager is fetched lazily and cached. Builders returned later are bound to that
 * channel's ID, so posting them relies on the constructor having run first. NotificationChannel
 * exists only from API 26, so construction needs API 26 or higher.
 */
package com.ixrador.laizhegou.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

public class NotificationUtils extends ContextWrapper {
    private NotificationManager mManager;
    public static final String ANDROID_CHANNEL_ID = "LaiZheGou";
    public static final String ANDROID_CHANNEL_NAME = "来这购";

    /**
     * 8.0 以上版本Android
     */
    public NotificationUtils(Context base) {

        super(base);
        // Creating the channel here guarantees that any builder handed out later refers to a
        // channel that is already registered.
        createChannels();

    }

    /**
     * 创建渠道
     *
     */
    public void createChannels() {
        NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        // 闪光灯
        androidChannel.enableLights(true);
        // 锁屏显示通知
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // 闪关灯的灯光颜色
        androidChannel.setLightColor(Color.GREEN);
        // 是否允许震动
        androidChannel.enableVibration(true);
        // Registering an ID that already exists does not add a second channel, so building this
        // wrapper several times is harmless.
        getManager().createNotificationChannel(androidChannel);
    }


    /**
     * The first call happens during construction, through createChannels, and that call fills the
     * cache for later use.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 获取渠道
     *
     * @param title
     * @param content
     */

    public Notification.Builder getAndroidChannelNotification(String title, String content) {
        // The caller still has to build the notification and post it. setAutoCancel(true) makes a
        // tap on the notification remove it.
        return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true);
    }

}
