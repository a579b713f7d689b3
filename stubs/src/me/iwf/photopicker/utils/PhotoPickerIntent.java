/*
 * Stand-in for PhotoPicker 0.9 (not served here): the settings put into the Intent that starts
 * PhotoPickerActivity.
 */
package me.iwf.photopicker.utils;

import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent {

    public static void setPhotoCount(Intent intent, int photoCount) {
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /** Columns of the photo grid; the system picker used here lays out its own grid. */
    public static void setColumn(Intent intent, int columnNumber) {
        intent.putExtra(PhotoPickerActivity.EXTRA_GRID_COLUMN, columnNumber);
    }
}
