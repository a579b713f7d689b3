/*
 * Binds VideoListBean items into rows with a circular avatar, the nickname, and the desc field
 * shown as the title. Glide uses the context.
 */
package com.ixrador.laizhegou.ui.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.Bean.VideoListBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoListBean, MyBaseHolder> {
    private Context context;

    /**
     * Stores the context that convert uses.
     */
    public VideoAdapter(int layoutResId, @Nullable List<VideoListBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Sets no context.
     */
    public VideoAdapter(int layoutResId, @Nullable List<VideoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull MyBaseHolder holder, VideoListBean item) {
        // The avatar is center-cropped, then cut to a circle by GlideCircleTransform.
        Glide.with(context).load(item.getAvatar()).transform(new CenterCrop(context),new GlideCircleTransform(context)).into((ImageView) holder.getView(R.id.img_user));
        holder.setText(R.id.tv_name,item.getNickname());
        // The title view shows desc, not a separate title field.
        holder.setText(R.id.tv_title,item.getDesc());
    }
}
