/*
 * Binds LiveListBean streams into cards with a status label and live icon, a watch count, a
 * center-cropped cover, a circular avatar, the nickname and the title. Three constructors mirror
 * the base adapter's, and none of them sets the context. setContext must therefore run before
 * binding, because drawables and Glide need it.
 */
package com.ixrador.laizhegou.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.Bean.LiveListBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;

import java.util.List;

/**
 * 直播的适配器
 */
public class LiveAdapter extends BaseQuickAdapter<LiveListBean,MyBaseHolder> {
    /**
     * Assigned only through setContext.
     */
    private Context context;
    public LiveAdapter(int layoutResId, @Nullable List<LiveListBean> data) {
        super(layoutResId, data);
    }

    public LiveAdapter(@Nullable List<LiveListBean> data) {
        super(data);
    }

    public LiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(@NonNull MyBaseHolder holder, LiveListBean item) {
        //判断状态
        TextView left = (TextView) holder.getView(R.id.tv_left);
        // Starts as the raw code, so an unrecognised value such as "5" is shown unchanged.
        String status = item.getStatus();
        // Codes "0" to "3" map to the upcoming, live, ended and banned labels.
        switch (item.getStatus()){
            case "0":
                status = "即将开始";
                break;

            case "1":
                status = "直播中";
                break;

            case "2":
                status = "已下播";
                break;

            case "3":
                status = "已禁播";
                break;

            default:
                break;
        }
        left.setText(status);
        //判断浏览人数
        holder.setText(R.id.tv_right,item.getWatch_num() + " 观看");
        Drawable drawable = context.getResources().getDrawable( R.drawable.ic_living );
        // setCompoundDrawables requires bounds already set on the drawable. Here they come from
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The same live icon is placed left of the label whatever the status is.
        left.setCompoundDrawables(drawable,null,null,null);
        // setCompoundDrawablePadding takes pixels, so this is 4px, not 4dp.
        left.setCompoundDrawablePadding(4);

        //显示背景图片
        Glide.with(context).load(item.getPic_url()).centerCrop().into((ImageView) holder.getView(R.id.img_bg));
        //显示头像
        Glide.with(context).load(item.getAvatar()).transform(new CenterCrop(context),new GlideCircleTransform(context)).into((ImageView) holder.getView(R.id.img_user));
        //名字
        holder.setText(R.id.tv_name,item.getNickname());
        //直播标题
        holder.setText(R.id.tv_title,item.getTitle());
    }
}
