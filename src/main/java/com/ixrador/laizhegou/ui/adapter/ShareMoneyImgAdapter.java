/*
 * Shows image URLs from which at most one image can be selected for sharing. selectIndex holds the
 * chosen position, or -1 when nothing is chosen. Tapping a row toggles it, redraws every row so
 * only that row shows the chosen icon, and tells OnSelectLininter how many images are selected.
 * getSelectUrl turns the index back into a list of zero or one URL.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;

import java.util.ArrayList;
import java.util.List;

public class ShareMoneyImgAdapter extends BaseAdapter {

    List<String> urlList;
    Context context;
    int selectIndex = -1;

    /**
     * Keeps the current selectIndex when the list is replaced, unless it lies past the end of
     * the new list.
     */
    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
        if (urlList == null || selectIndex >= urlList.size()) selectIndex = -1;
        notifyDataSetChanged();
    }

    public ShareMoneyImgAdapter(Context context, List<String> urlList) {
        this.urlList = urlList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setLininter(OnSelectLininter lininter) {
        this.lininter = lininter;
    }

    OnSelectLininter lininter;

    public interface OnSelectLininter {
        /**
         * selectCount is always 0 or 1 because only one index is tracked.
         */
        void onSelect(int selectCount);
    }

    public List<String> getSelectUrl() {
        List<String> list = new ArrayList<>();
        if (selectIndex < 0) return list;
        // Expects selectIndex to lie within urlList; setUrlList resets it when a new list is too
        // short to contain it.
        list.add(urlList.get(selectIndex));
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_share_money_img, null);
        }

        ImageView imageView = ((ImageView) convertView.findViewById(R.id.img));
        // Each row's image is loaded into the recycled ImageView, with a placeholder shown until
        // it arrives.
        Glide.with(App.getApp()).load(urlList.get(position)).placeholder(R.mipmap.pic_startpage).into(imageView);
        if (selectIndex == position) {
            ((ImageView) convertView.findViewById(R.id.img_selected)).setImageResource(R.drawable.choosed_like_icon);
        } else {
            ((ImageView) convertView.findViewById(R.id.img_selected)).setImageResource(R.drawable.unchoose_like_icon);
        }

        // A new listener bound to this position is set on every call, replacing the one left from
        // the view's previous position when it is recycled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // For example, with image 2 selected, tapping 2 clears the choice and reports 0,
                // while tapping 4 moves the choice to 4 and reports 1.
                if (position == selectIndex) {
                    selectIndex = -1;
                } else {
                    selectIndex = position;
                }
                notifyDataSetChanged();
                if (lininter != null) {
                    lininter.onSelect(selectIndex >= 0 ? 1 : 0);
                }
            }
        });

        return convertView;

    }
}
