/*
 * Stand-in for PictureSelector 2.x (not served here): one picked media file with its cropped
 * and compressed copies.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String pictureType;
    private final int mimeType;
    private final long duration;
    private String cutPath;
    private String compressPath;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /**
     * Here isCut and isCompressed only test whether a cut or compressed path is set, unlike
     * PictureSelector, which keeps separate flags.
     */
    public boolean isCut() {
        return cutPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}
