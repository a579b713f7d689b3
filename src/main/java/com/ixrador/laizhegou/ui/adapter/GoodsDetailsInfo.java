/*
 * Binds each goods info entry to an image loaded from the entry's URL. BaseQuickAdapter calls
 * convert once for each item.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.GoodsDetailsBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;

import java.util.List;

public class GoodsDetailsInfo extends BaseQuickAdapter<GoodsDetailsBean.GoodsBean.InfoBean, MyBaseHolder> {

    private Context context;

    public GoodsDetailsInfo(int layoutResId, @Nullable List<GoodsDetailsBean.GoodsBean.InfoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull MyBaseHolder viewHolder, GoodsDetailsBean.GoodsBean.InfoBean infoBean) {
        ImageView iv_goods = (ImageView) viewHolder.getView(R.id.iv_order_picture);
        // The view's bounds then follow the aspect ratio of the loaded image.
        iv_goods.setAdjustViewBounds(true);
        // dontAnimate turns off Glide's fade-in, so the image appears directly once it has loaded.
        Glide.with(context).load(infoBean.getUrl()).dontAnimate().into(iv_goods);
    }
}
