/*
 * Downloads an APK from a URL on a background thread into the directory from
 * FileUtil.getSdcardPath, then launches the system installer. The worker thread reports to
 * mHandler: it sends a progress message after each chunk and a finish message when the byte count
 * matches. The handler passes progress to the listener and calls installApk when it gets the
 * finish message. startUpdate begins a download, and cancelUpdate sets a flag that the read loop
 * checks.
 */
package com.ixrador.commonlibrary.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * description:    app下载更新
 */

public class AppDownloadUtil {

    private Context mContext;
    private String mSavePath; //Sd卡路径
    private String mApkUrl; //apk下载地址
    private String mFileName; // 文件名称
    /**
     * Volatile so that a cancel set on the UI thread is seen by the read loop; startUpdate resets
     * it, so a cancelled instance can start again on a new thread.
     */
    private volatile boolean mCancelUpdate;
    private onDownloadProgressChangedListener mListener;
    public static final int MSG_DOWNLOAD_START = 0x10002;
    public static final int MSG_DOWNLOAD_LOADDING = 0x10003;
    public static final int MSG_DOWNLOAD_FINISH = 0x10004;
    public static final int MSG_DOWNLOAD_ERROR = 0x10005;
    public static final int MSG_DOWNLOAD_CANCEL = 0x10006;
    private static final String INSTALL_TYPE = "application/vnd.android.package-archive";
    private DownloadThread mDownloadThread;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * construct it on the main thread for installApk and the listener calls to run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_START:
                    break;
                case MSG_DOWNLOAD_LOADDING:
                    // 通知下载进度
                    mListener.onDownloadProgressChanged(mDownloadThread.getDownloadProgress());
                    break;
                case MSG_DOWNLOAD_FINISH:
                    installApk();
                    break;
                case MSG_DOWNLOAD_CANCEL:
                    mCancelUpdate = true;
                    break;
            }
        }
    };

    public AppDownloadUtil(Context context, String apkUrl,
                           onDownloadProgressChangedListener listener) {
        mContext = context;
        mSavePath = FileUtil.getSdcardPath();
        mApkUrl = apkUrl;
        mListener = listener;
    }

    public void startUpdate() {
        mCancelUpdate = false;
        mDownloadThread = new DownloadThread();
        mDownloadThread.start();
    }

    public void cancelUpdate() {
        mCancelUpdate = true;
    }

    public interface onDownloadProgressChangedListener {
        void onDownloadProgressChanged(int progress);
    }

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because mContext may be a Service or the Application rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The save path and file name are joined with no separator added, so getSdcardPath's
        // result must end with one.
        intent.setDataAndType(Uri.fromFile(new File(mSavePath + mFileName)),
                INSTALL_TYPE);
        mContext.startActivity(intent);
        // 结束当前页面或服务
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        } else if (mContext instanceof Service) {
            ((Service) mContext).stopSelf();
        }
    }

    public class DownloadThread extends Thread {
        private int nFileSize; // 文件大小
        private int nDownloadFilesize; // 已下载文件大小
        private static final String ReadTimeout = "sun.net.client.defaultReadTimeout"; // 读取数据时超时
        private static final String ConnectTimeout = "sun.net.client.defaultConnectTimeout";// 建立连接时超时
        private static final String OUT_Time = "3000";

        /**
         * Exceptions from downloadFile, including the RuntimeExceptions for a bad size or stream,
         * are only printed; no message reaches the handler.
         */
        public void run() {
            if (!mCancelUpdate) {
                mHandler.sendEmptyMessage(MSG_DOWNLOAD_START);
                try {
                    sleep(10);
                    downloadFile();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public int getDownloadProgress() {
            // Widening to long before multiplying avoids int overflow: 30,000,000 of 40,000,000
            // bytes gives 3,000,000,000 as an intermediate, which would overflow int, and yields
            // 75. The first progress message is sent only after nFileSize was checked to be
            // positive, so there is no division by zero.
            int nProgress = (int) ((long) nDownloadFilesize * 100 / nFileSize);
            return nProgress;
        }

        public void downloadFile() throws IOException {
            InputStream is = null;
            FileOutputStream fos = null;
            // The name is everything after the last slash, for example "/files/app.apk" gives
            // "app.apk"; any query string would stay in the name.
            mFileName = mApkUrl.substring(mApkUrl.lastIndexOf("/") + 1);
            URL url = new URL(mApkUrl);
            URLConnection uc = url.openConnection();
            // The timeouts are set both as JVM-wide properties and on this connection, each at
            // 3000 ms.
            System.setProperty(ReadTimeout, OUT_Time);//设置值是毫秒
            System.setProperty(ConnectTimeout, OUT_Time);
            uc.setReadTimeout(Integer.parseInt(OUT_Time));
            uc.setConnectTimeout(Integer.parseInt(OUT_Time));
            try {
                uc.connect();
            } catch (Exception e) {
                // The handler has no case for MSG_DOWNLOAD_ERROR, so a failed connect ends the
                // thread with no listener call.
                mHandler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);// 网络连接错误
                return;
            }
            is = uc.getInputStream();
            nFileSize = uc.getContentLength();
            // getContentLength returns -1 when the server sends no length, for example with
            // chunked transfer, and that aborts the download here.
            if (nFileSize <= 0) {
                throw new RuntimeException("file size error");
            }
            if (is == null) {
                throw new RuntimeException("is is null");
            }

            try {
                fos = new FileOutputStream(mSavePath + mFileName);
                byte[] buf = new byte[1024];
                int nReadSize = 0;
                nDownloadFilesize = 0;
                // This first progress message reports 0% before any chunk is read.
                mHandler.sendEmptyMessage(MSG_DOWNLOAD_LOADDING);
                do {
                    nReadSize = is.read(buf);
                    if (nReadSize == -1) { // 到达文件结尾
                        break;
                    }
                    fos.write(buf, 0, nReadSize);

                    nDownloadFilesize += nReadSize;
                    mHandler.sendEmptyMessage(MSG_DOWNLOAD_LOADDING);
                } while (!mCancelUpdate);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 下载大小与文件大小一致时才视为下载完成
            if (nDownloadFilesize == nFileSize) {
                mHandler.sendEmptyMessage(MSG_DOWNLOAD_FINISH);
            }
        }
    }
}
