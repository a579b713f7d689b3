/*
 * Stand-in for PhotoPicker 0.9 (not served here): opens PhotoPagerActivity on a list of photos
 * (URLs or file paths) at a given one.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreview {

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {

        private final Intent mIntent = new Intent();

        public PhotoPreviewBuilder setPhotos(List<String> photoPaths) {
            mIntent.putStringArrayListExtra(PhotoPagerActivity.EXTRA_PHOTOS, new ArrayList<>(photoPaths));
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            mIntent.putExtra(PhotoPagerActivity.EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        /** Kept in the Intent; the pager here offers no delete button. */
        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            mIntent.putExtra(PhotoPagerActivity.EXTRA_SHOW_DELETE, showDeleteButton);
            return this;
        }

        public void start(Activity activity) {
            mIntent.setClass(activity, PhotoPagerActivity.class);
            activity.startActivity(mIntent);
        }
    }
}
