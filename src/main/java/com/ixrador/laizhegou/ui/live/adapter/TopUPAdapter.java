/*
 * Binds TopUPBean.Lists recharge options into grid cells showing the money price and num, with a
 * tappable ll area. Each cell is one third of the screen width minus 76dp. The constructor takes
 * the context used for metrics and dp conversion.
 */
package com.ixrador.laizhegou.ui.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.Bean.TopUPBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;

import java.util.List;

public class TopUPAdapter extends BaseQuickAdapter<TopUPBean.Lists, MyBaseHolder> {

    private Context context;

    public TopUPAdapter(int layoutResId, @Nullable List<TopUPBean.Lists> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull MyBaseHolder holder, TopUPBean.Lists item) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Set before the null check, so even a null item's cell gets the width. For example, 720px
        // at density 2 gives (720 - 152) / 3 = 189px.
        holder.getConvertView().getLayoutParams().width = (screenWidth- PxConvertUtil.dip2px(context,76))/3;

        // A null item leaves the texts as the reused view last held them, and registers no click.
        if (item == null){
            return;
        }

        // The money value gets a "¥ " prefix.
        holder.setText(R.id.tv_money,"¥ " + item.getMoney());
        holder.setText(R.id.tv_num,item.getNum());
        holder.addOnClickListener(R.id.ll);
    }
}
