/*
 * Binds LiveListBean results into search rows with a status label and live icon, a circular
 * avatar, the nickname and a play count prefix. It maps status the same way LiveAdapter does but
 * shows no cover or title. None of the three constructors sets the context. setContext must run
 * before binding.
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
 * 搜索的适配器
 */
public class SearchAdapter extends BaseQuickAdapter<LiveListBean, MyBaseHolder> {

    /**
     * Assigned only through setContext; drawables and Glide read it in convert.
     */
    private Context context;

    public SearchAdapter(int layoutResId, @Nullable List<LiveListBean> data) {
        super(layoutResId, data);
    }

    public SearchAdapter(@Nullable List<LiveListBean> data) {
        super(data);
    }

    public SearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Must be called before rows bind.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(@NonNull MyBaseHolder holder, LiveListBean item) {
        //判断状态
        TextView left = (TextView) holder.getView(R.id.tv_left);
        // Keeps the raw code as the fallback label for values outside "0" to "3".
        String status = item.getStatus();
        // Codes "0", "1", "2" and "3" become the upcoming, live, ended and banned labels
        // respectively.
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
        Drawable drawable = context.getResources().getDrawable( R.drawable.ic_living );
        // The drawable needs bounds before setCompoundDrawables will draw it. Its minimum size is
        // used here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        left.setCompoundDrawables(drawable,null,null,null);
        // The value is in pixels.
        left.setCompoundDrawablePadding(4);


        //显示头像
        Glide.with(context).load(item.getAvatar()).transform(new CenterCrop(context),new GlideCircleTransform(context)).into((ImageView) holder.getView(R.id.img_user));
        //名字
        holder.setText(R.id.tv_name,item.getNickname());
        //播放量
        holder.setText(R.id.tv_num,"播放量 "+item.getWatch_num());
    }
}
