/*
 * Supplies a ViewPager with pages from one of two prebuilt lists, generic views or image views,
 * chosen by the constructor used. instantiateItem adds the page to the container and returns that
 * same view as its key, which is why isViewFromObject compares by identity.
 */
package com.ixrador.laizhegou.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页  适配器
 */
public class GuideViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context context;
    private List<ImageView> imageViewList;

    public GuideViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    public GuideViewPagerAdapter(Context context, List<ImageView> imageViewList) {
        this.imageViewList = imageViewList;
        this.context = context;
    }

    /**
     * Checks views before imageViewList while the add and remove methods check imageViewList
     * first; each constructor fills only one list, so both orders pick the same list.
     */
    @Override
    public int getCount() {
        if (views != null) {
            return views.size();
        } else if(imageViewList != null){
            return imageViewList.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(imageViewList != null){
            container.removeView(imageViewList.get(position));
        } else {
            container.removeView(views.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(imageViewList != null){
            container.addView(imageViewList.get(position), 0);
            return imageViewList.get(position);
        } else {
            container.addView(views.get(position), 0);
            return views.get(position);
        }
    }
}
