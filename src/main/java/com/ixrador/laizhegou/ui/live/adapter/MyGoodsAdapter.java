/*
 * Binds GoodsInfo products into a numbered list showing the display title, a rounded image, a rank
 * from the row position, the current and original prices, and a buy button. The button always has
 * the same look. Both the whole row (id item) and the button register child clicks, so the
 * listener must tell them apart by view id.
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
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;

import java.util.List;

public class MyGoodsAdapter extends BaseQuickAdapter<GoodsInfo, MyBaseHolder> {
    private Context context;

    public MyGoodsAdapter(int layoutResId, @Nullable List<GoodsInfo> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull MyBaseHolder holder, GoodsInfo item) {
        // The short title wins when it is neither null nor empty. Otherwise the full title is
        // shown.
        if (item.getS_title() != null && !item.getS_title().equals("")){
            holder.setText(R.id.tv_name,item.getS_title());
        }else {
            holder.setText(R.id.tv_name,item.getTitle());
        }
        Glide.with(context).load(item.getPic_url()).transform(new CenterCrop(context),new GlideRoundTransform(context,10)).into((ImageView) holder.getView(R.id.img_goods));
        // The rank comes from the 1-based adapter position at bind time, so the first row shows
        // "1".
        holder.setText(R.id.tv_num,""+(holder.getAdapterPosition()+1));
        holder.setText(R.id.tv_price,item.getAfter_price());
        // The original price gets a ¥ prefix and goes through the holder's setFlags rather than
        // setText.
        holder.setFlags(R.id.tv_price_before,"¥" + item.getPrice());

        //状态
        holder.getView(R.id.tv_right).setBackground(context.getResources().getDrawable(R.drawable.ic_shortaction_btn));
        // The label and the active drawable are fixed, whatever the item's data.
        holder.setText(R.id.tv_right,"立即抢购");

        holder.addOnClickListener(R.id.item);
        holder.addOnClickListener(R.id.tv_right);
    }
}
