/*
 * Binds LiverGiftBean.Gift entries to rows showing the total value, a count prefixed with x, the
 * name and a center-cropped image. The constructor takes the context that Glide uses. No click
 * listeners are registered here.
 */
package com.ixrador.laizhegou.ui.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.Bean.LiverGiftBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;

import java.util.List;

public class LiverGiftAdapter extends BaseQuickAdapter<LiverGiftBean.Gift, MyBaseHolder> {

    private Context context;
    public LiverGiftAdapter(int layoutResId, @Nullable List<LiverGiftBean.Gift> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull MyBaseHolder holder, LiverGiftBean.Gift item) {
        holder.setText(R.id.tv_price,"总价值 ¥ "+item.getAmount());
        // A snum of 3 shows "x3" with no space.
        holder.setText(R.id.tv_right,"x"+item.getSnum());
        holder.setText(R.id.tv_name,item.getGift_name());
        Glide.with(context).load(item.getGift_pic()).centerCrop().into((ImageView) holder.getView(R.id.img_gift));
    }
}
