/*
 * Drives a poster carousel in a ViewPager that seems endless: getCount reports Integer.MAX_VALUE,
 * and each page position is wrapped onto the poster list by modulo. instantiateItem inflates a
 * page, loads its poster by Glide and adds it to the container. A tap on a page opens a
 * full-screen PhotoPreview of all posters, starting at the tapped one. destroyItem removes the
 * same view.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.PosterBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class PosterViewPageAdapter extends PagerAdapter {

    private Context context;
    private List<PosterBean.ListBean> mDatas;

    public PosterViewPageAdapter(List<PosterBean.ListBean> mDatas, Context context) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a page matches its key only
        // by identity.
        return view == object;
    }

    /**
     * 增加新页面到适配器
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpage_img, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_viewpage_img);
        // position % size maps the huge position range onto the posters: with three posters,
        // position 7 shows poster 1. mDatas must not be empty, since a size of zero makes the
        // modulo throw.
        Glide.with(context).load(mDatas.get(position % mDatas.size()).getUrl()).into(imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL list is rebuilt from mDatas on each tap, so the preview shows the
                // posters as they are at that moment. The start call casts context to Activity, so
                // the adapter needs an Activity context.
                ArrayList<String> photos = new ArrayList<String>();
                for (int i = 0;i < mDatas.size();i++){
                    photos.add(mDatas.get(i).getUrl());
                }
                PhotoPreview.builder()
                        .setPhotos(photos)
                        .setCurrentItem(position % mDatas.size())
                        .setShowDeleteButton(false)
                        .start((Activity) context);
            }
        });
        // The page must be added to the container here; destroyItem later removes it as the same
        // object.
        container.addView(view);

        return view;
    }

    /**
     * 移除一个给定位置的页面(在给定的位置创建)
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The near-endless count lets the user keep swiping either way; the real poster index
        // always comes from position modulo the list size.
        return Integer.MAX_VALUE;
    }

    /**
     * 表示内容占view的大小,在设置前一页与后一页时，可以露出一点
     */
    @Override
    public float getPageWidth(int position) {
        // 1f makes every page fill the whole pager width.
        return 1f;
    }


}
