/*
 * Adapts a list of store search results to list rows, using the same holder-in-tag recycling as
 * the store list. getView looks up or creates the row views, then fills the picture, title,
 * category, popularity and distance from the entry at that position. A tap on the row's container
 * goes to StoreItemListener.toStoreDetail with the entry's id. Compared with the store list, the
 * picture is loaded without cropping or rounding, popularity is shown as given with no prefix, and
 * there is no pay action.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.SearchStoreBean;
import com.ixrador.laizhegou.ui.listener.StoreItemListener;

import java.util.List;

/**
 * 门店搜索结果
 */
public class StoreSearchAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports no rows, so getItem is not reached.
     */
    private List<SearchStoreBean> storeList;
    private Context context;
    private LayoutInflater inflater;
    private StoreItemListener itemListener;

    public List<SearchStoreBean> getSearchStoreBeanList() {
        return storeList;
    }

    /**
     * Swaps the list reference only; the owner calls notifyDataSetChanged to redraw.
     */
    public void setSearchStoreBeanList(List<SearchStoreBean> storeList) {
        this.storeList = storeList;
    }

    public StoreSearchAdapter(Context context, List<SearchStoreBean> storeList, StoreItemListener itemListener) {
        this.storeList = storeList;
        this.context = context;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public SearchStoreBean getItem(int position) {
        return storeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SearchStoreBean storeBean = getItem(position);
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse; the found views are stored in the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_store_search_list, null);
            holder = new ViewHolder();
            holder.relItem = convertView.findViewById(R.id.rel_item);
            holder.ivImg = convertView.findViewById(R.id.iv_img);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvCategory = convertView.findViewById(R.id.tv_category);
            holder.tvPopularity = convertView.findViewById(R.id.tv_popularity);
            holder.tvDistance = convertView.findViewById(R.id.tv_distance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(App.getApp()).load(storeBean.getStorepic())
                .placeholder(R.drawable.img_place_def)
                .into(holder.ivImg);

        holder.tvTitle.setText(storeBean.getStorename());
        holder.tvCategory.setText(storeBean.getCategory());
        holder.tvPopularity.setText(storeBean.getPopularity());
        holder.tvDistance.setText(storeBean.getDistance());
        // The click is attached to the relItem container, not to convertView. It is rebound on
        // each call so a recycled row passes the id of its current storeBean.
        holder.relItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.toStoreDetail(storeBean.getId());
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        private RelativeLayout relItem;
        private ImageView ivImg;
        private TextView tvTitle, tvCategory, tvPopularity, tvDistance;
    }
}
