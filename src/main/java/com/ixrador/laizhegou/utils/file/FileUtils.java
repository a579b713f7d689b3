/*
 * Works out the size of a folder by walking its tree and formats it, empties a folder, and writes
 * pictures into a pictures folder. The pictures come either from an in-memory bitmap or from a
 * download over HTTP. getDirSize uses the private sizeOf and formatSize. Both save methods get
 * their folder from getPictureDir and name files after the current time in milliseconds. The close
 * helper is used on every path, so streams are released whether the write succeeds or throws.
 */
package com.ixrador.laizhegou.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * Cache size and clearing, and saving of share pictures to the pictures folder.
 */
public class FileUtils {

    /**
     * Total size of the files under dir, e.g. "1.234MB".
     */
    public static String getDirSize(File dir) {
        // sizeOf adds up only regular files, so a folder of empty subfolders reports "0.000B".
        return formatSize(sizeOf(dir));
    }

    /**
     * Deletes everything under dir; dir itself is kept.
     */
    public static boolean deleteDir(File dir) {
        // A plain file or a missing path returns false and deletes nothing.
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A folder's children are emptied first because File.delete fails on a folder
                    // that still has entries.
                    ok &= deleteDir(child);
                }
                // Any failure turns the result false, but the loop keeps going so as much as
                // possible is removed.
                ok &= child.delete();
            }
        }
        return ok;
    }

    /**
     * Saves the bitmap as a JPEG in the pictures folder; its file Uri, or null when it could not
     * be written.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Two calls in the same millisecond would get the same name and the second would overwrite
        // the first.
        File file = new File(getPictureDir(context), System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // compress returning false means the bitmap could not be encoded, so no Uri is
            // returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                return null;
            }
            os.flush();
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(os);
        }
    }

    /**
     * Downloads the picture at url into the pictures folder (call off the main thread); the file,
     * or null when the download failed.
     */
    public static File saveImageToSdCard(Context context, String url) {
        // String.valueOf turns a null url into "null" so the name can still be built, and the hash
        // tells apart downloads started in the same millisecond.
        File file = new File(getPictureDir(context), System.currentTimeMillis() + "_"
                + Math.abs(String.valueOf(url).hashCode()) + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read give up after 15 seconds, and the exception ends in the
            // catch below.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            in = conn.getInputStream();
            os = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            os.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // A half-written file is removed so a failed download leaves nothing behind.
            file.delete();
            return null;
        } finally {
            close(in);
            close(os);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Tries the shared pictures folder first, then the app's own external pictures folder, then
     * internal storage, creating whichever is picked.
     */
    private static File getPictureDir(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Works recursively: a file counts its length, a folder the sum of its children. A missing
     * path, or a folder whose listing fails, counts 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Picks the largest unit the size reaches, always with three decimals. For example, 500 gives
     * "500.000B" and 1536 gives 1536 / 1024.0, which is "1.500KB".
     */
    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.000");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Errors while closing are dropped, because the result of the read or write has already been
     * decided.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
