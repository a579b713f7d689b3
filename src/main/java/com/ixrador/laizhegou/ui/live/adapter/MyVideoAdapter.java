/*
 * Binds VideoListBean items as cells holding a center-cropped cover and a volume figure. The
 * constructor takes the context used by Glide.
 */
package com.ixrador.laizhegou.ui.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.Bean.VideoListBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;

import java.util.List;

public class MyVideoAdapter extends BaseQuickAdapter<VideoListBean, MyBaseHolder> {

    private Context context;

    public MyVideoAdapter(int layoutResId, @Nullable List<VideoListBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull MyBaseHolder holder, VideoListBean item) {

        // If the cover fails to load, Glide shows bg_live_item instead.
        Glide.with(context).load(item.getPic_url()).centerCrop().error(R.drawable.bg_live_item).into((ImageView) holder.getView(R.id.img_cover));
        // getVolume goes straight to setText, with no prefix or suffix.
        holder.setText(R.id.tv_num,item.getVolume());
    }
}
