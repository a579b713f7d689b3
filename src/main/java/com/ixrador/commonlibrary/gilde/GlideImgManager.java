/*
 * Loads an image from a URL into an ImageView with Glide, showing the default resource while
 * loading and the error resource if the load fails. One overload loads the image unchanged; the
 * other applies a circle or rounded transform.
 */
package com.ixrador.commonlibrary.gilde;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImgManager {
    /**
     * 显示非圆型图片
     *
     * @param context        上下文
     * @param url            图片的URl
     * @param errorImageId   错误图片ID
     * @param defaultImageId 默认图片ID
     * @param imageView      图片展示的控件
     */
    public static void glideLoader(Context context, String url, int errorImageId, int defaultImageId, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(defaultImageId)
                .error(errorImageId)
                .into(imageView);
    }

    /**
     * When circle is true, the image is cropped by GlideCircleTransform and skips Glide's memory
     * cache. Otherwise GlideRoundTransform is applied with argument 10 and caching stays at
     * Glide's defaults.
     */
    public static void glideLoader(Context context, String url, int errorImageId, int defaultImageId, ImageView imageView, boolean circle) {
        if (circle) {
            Glide.with(context)
                    .load(url)
                    .skipMemoryCache(true)//跳过内存缓存
                    .placeholder(defaultImageId)
                    .error(errorImageId)
                    .transform(new GlideCircleTransform(context))
                    .into(imageView);
        } else if (!circle) {
            Glide.with(context)
                    .load(url)
                    .placeholder(defaultImageId)
                    .error(errorImageId)
                    .transform(new GlideRoundTransform(context, 10))
                    .into(imageView);
        }
    }
}
