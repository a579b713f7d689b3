/*
 * Binds each GoodsBean gift record to one list row showing the name, a rounded image, the total
 * value, the quantity twice, and a right-hand button whose look and label depend on the record's
 * status. No constructor sets the context, so it must be supplied through setContext before any
 * row is bound. Glide and the drawable lookup both use it. Taps on the button go to the adapter's
 * child-click listener, not to code here.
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
import com.ixrador.laizhegou.ui.live.Bean.GoodsBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;

import java.util.List;

/**
 * 礼物列表的adapter
 */
public class GiftAdapter extends BaseQuickAdapter<GoodsBean,MyBaseHolder> {

    //上下文
    private Context context;

    /**
     * Must be called before the first convert, or the context is still null when rows bind.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public GiftAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NonNull MyBaseHolder holder, GoodsBean item) {
        holder.setText(R.id.tv_name,item.getGift_name());
        // Center-crops first, then rounds the corners with a radius of 10 passed to
        // GlideRoundTransform.
        Glide.with(context).load(item.getGift_pic()).transform(new CenterCrop(context),new GlideRoundTransform(context,10)).into((ImageView) holder.getView(R.id.img_gift));
        holder.setText(R.id.tv_price,"总价值 ¥ "+item.getAmount());
        holder.setText(R.id.tv_num,""+item.getNum());
        holder.setText(R.id.tv_total,"x "+item.getNum());
        // Only status "0" gets the active button with the exchange label. Any other value, for
        // example "1", gets the inactive drawable and the exchanged label.
        if (item.getStatus().equals("0")){
            holder.getView(R.id.tv_right).setBackground(context.getResources().getDrawable(R.drawable.ic_shortaction_btn));
            holder.setText(R.id.tv_right,"马上兑换");
        }else {
            holder.getView(R.id.tv_right).setBackground(context.getResources().getDrawable(R.drawable.ic_no_shortaction_btn));
            holder.setText(R.id.tv_right,"已兑换");
        }

        holder.addOnClickListener(R.id.tv_right);
    }
}
