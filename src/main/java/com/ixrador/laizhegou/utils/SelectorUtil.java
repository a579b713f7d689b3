/*
 * Makes state-list icons for tabs and sets them on an ImageView, either from two image URLs
 * fetched on a new background thread or from two drawables already at hand. Both paths end in
 * makeSelector, which maps the selected and pressed states to one image and every other state to
 * the other, leaving out any image that is null.
 */
package com.ixrador.laizhegou.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Builds selected/normal icon selectors for the bottom tabs. The class argument names the screen
 * asking, for the log.
 */
public class SelectorUtil {

    /**
     * Loads both images on a worker thread, then sets the selector on the view. An image that
     * fails to load leaves its state empty.
     */
    public static void addSeletorFromNet(final Class<?> clazz, final String normalUrl,
                                         final String selectedUrl, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Drawable normal = loadImageFromNet(clazz, normalUrl);
                final Drawable selected = loadImageFromNet(clazz, selectedUrl);
                // Views may only be changed on the UI thread, so the finished selector is posted
                // to it, while the network reads stay off that thread.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageDrawable(makeSelector(selected, normal));
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the caller's thread, so it must be called on the UI thread.
     */
    public static void addSeletorFromNetDrawable(Class<?> clazz, Drawable selected, Drawable normal,
                                                 ImageView imageView) {
        imageView.setImageDrawable(makeSelector(selected, normal));
    }

    private static StateListDrawable makeSelector(Drawable selected, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        if (selected != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, selected);
            drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        }
        if (normal != null) {
            // A StateListDrawable uses the first entry whose states match, so this catch-all empty
            // state set has to come last or it would hide the selected image.
            drawable.addState(new int[]{}, normal);
        }
        return drawable;
    }

    private static Drawable loadImageFromNet(Class<?> clazz, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            // createFromStream returns null for data it cannot decode, and makeSelector then skips
            // that state.
            return Drawable.createFromStream(in, url);
        } catch (Exception e) {
            Log.e(clazz.getSimpleName(), "icon not loaded: " + url, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
