/*
 * Downloads an APK through the system DownloadManager from a URL kept in shared preferences, then
 * opens the package installer. onCreate cancels any download whose id was saved by an earlier
 * start, enqueues a new one in initData and saves its id, then registers a completion receiver.
 * The receiver matches the finished id, checks the status with a query and calls install, which
 * starts the installer and stops the service so that onDestroy unregisters the receiver.
 */
package com.ixrador.laizhegou.utils;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;

import java.io.File;

/**
 * @desc DownloadService
 */
public class DownloadService extends Service {
    // A standard public directory: the download manager refuses any other directory type.
    public static final String DOWNLOAD_FOLDER_NAME = Environment.DIRECTORY_DOWNLOADS;
    /**
     * Both values are read from preferences once, when the class is first loaded, so a version or
     * URL stored later in the same process is not seen; e.g. a stored version "12" gives
     * com.ixrador.laizhegou12.apk.
     */
    public static final String DOWNLOAD_FILE_NAME = "com.ixrador.laizhegou" + SpUtils.getString(App.getApp(), "android_version") + ".apk";
    private static final String DOWN_APK_URL = SpUtils.getString(App.getApp(), "az_url");

    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; completion broadcasts also arrive for other downloads, so onReceive
     * acts only when the broadcast id equals this one.
     */
    private long downloadId;
    private DownloadFinish downloadFinish;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "onCreate() 启动服务");
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // A local that shadows the field: it is the id saved by a previous start (0 when none),
        // not the one enqueued below.
        long downloadId = (Long) SpUtils.get(this, "download_ID", 0L);
        if (downloadId != 0) {
            // Removing it cancels that earlier download and deletes its file, so a restart does
            // not leave two copies downloading.
            downloadManager.remove(downloadId);
        }
        initData();
        downloadFinish = new DownloadFinish();
        registerReceiver(downloadFinish, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    private void initData() {
        Log.e("TAG", "initData() 执行了~");
        File downFolder = Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME);
        if (!downFolder.exists() || !downFolder.isDirectory()) {
            downFolder.mkdirs();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(DOWN_APK_URL));
        request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, DOWNLOAD_FILE_NAME);
        request.setTitle(getString(R.string.app_name));
        request.setDescription("应用描述：" + getString(R.string.app_name));
        Log.e("TAG", "正在下载时显示");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//下载中和下载完成时都显示
        request.setVisibleInDownloadsUi(false);
        request.setMimeType("application/vnd.android.package-archive");
        // The id is stored as well as kept in the field so the next onCreate, even in a new
        // process, can find and remove this download.
        downloadId = downloadManager.enqueue(request);
        SpUtils.put(this, "download_ID", downloadId);
    }

    private void install(Context context, String path) {
        Log.e("TAG", "install() 安装");
        File file = new File(path);
        // From Android 7.0 (API 24) a file URI handed to another app throws, so the APK is shared
        // through a FileProvider content URI with a read grant; older versions take the plain file
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this, "com.torbeza.laizhegou.fileProvider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(install);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Stopping the service triggers onDestroy, which unregisters the receiver.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        Log.e("TAG", "onDestroy()");
        super.onDestroy();
        if (downloadFinish != null)
            unregisterReceiver(downloadFinish);
    }

    class DownloadFinish extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("TAG", "DownloadFinish 广播接受完毕");
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == completeDownloadId) {
                Log.e("TAG", "DownloadFinish downloadId == completeDownloadId");
                // Rebuilds the destination set in initData: external storage root, then the
                // Download folder, then the file name, e.g.
                // <root>/Download/com.ixrador.laizhegou12.apk.
                String filePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator)
                        .append(DOWNLOAD_FOLDER_NAME)
                        .append(File.separator)
                        .append(DOWNLOAD_FILE_NAME).toString();
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                // The broadcast also fires for failed downloads, so the installer starts only when
                // the query returns a row whose status is STATUS_SUCCESSFUL; a null or empty
                // cursor counts as not successful.
                boolean successful = cursor != null && cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                if (cursor != null) cursor.close();
                if (successful) install(context, filePath);

            }

        }
    }
}
