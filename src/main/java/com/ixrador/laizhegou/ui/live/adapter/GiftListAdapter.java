/*
 * Binds GiftListBean.Gift items into grid cells showing the price in coins, the name and the
 * image. Each cell is sized to a third of the leftover screen width. The constructor takes the
 * context, which is used for display metrics, dp conversion and Glide. Taps on the cell's ll view
 * reach the adapter's child-click listener.
 */
package com.ixrador.laizhegou.ui.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.Bean.GiftListBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<GiftListBean.Gift, MyBaseHolder> {
private Context context;
    public GiftListAdapter(int layoutResId, @Nullable List<GiftListBean.Gift> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull MyBaseHolder holder, GiftListBean.Gift item) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Recomputed on every bind as the screen width minus 76dp in pixels, split three ways with
        // integer division. For example, 1080px at density 3 gives (1080 - 228) / 3 = 284px.
        holder.getConvertView().getLayoutParams().width = (screenWidth- PxConvertUtil.dip2px(context,76))/3;
        holder.setText(R.id.tv_money,item.getPrice() + " 金币");
        holder.setText(R.id.tv_name,item.getName());
        Glide.with(context).load(item.getGift_pic()).centerCrop().into((ImageView) holder.getView(R.id.img));
        holder.addOnClickListener(R.id.ll);
    }
}
