/*
 * Pages through share images held in a map from page index to bean. Each page inflates one image
 * view and loads its image with Glide.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.ShareMoneyPicBean;

import java.util.Map;

public class BigPicPageAdapter extends PagerAdapter {
    private Context context;
    /**
     * Keys are looked up by page position, so they must run from 0 to size minus 1; a missing key
     * gives a null bean, and instantiateItem then crashes.
     */
    private Map<Integer, ShareMoneyPicBean> mDatas;

    public BigPicPageAdapter(Map<Integer, ShareMoneyPicBean> map, Context context) {
        this.context = context;
        mDatas = map;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpage_img_share, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_viewpage_img);
        // Strings that start with "http" load as URLs; any other string is passed through
        // Uri.parse and loaded as a Uri.
        if (mDatas.get(position).getImg().startsWith("http",0)){
            Glide.with(context).load(mDatas.get(position).getImg()).into(imageView);
        }else {
            Glide.with(context).load(Uri.parse(mDatas.get(position).getImg())).into(imageView);
        }
        // The view is added to the container and also returned as the key that destroyItem later
        // removes.
        container.addView(view);
        return view;
    }
}
