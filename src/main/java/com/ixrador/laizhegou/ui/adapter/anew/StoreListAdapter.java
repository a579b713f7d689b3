/*
 * Binds a list of store entries to list rows through BaseAdapter, with a ViewHolder kept in each
 * row's tag so recycled rows skip the view lookups. getView reads the entry at a position and
 * fills in the image, name, category, popularity and distance. It then wires two clicks that pass
 * the entry's id to the shared StoreItemListener: the whole row opens store detail, and the pay
 * view starts payment. The list reference is shared with the caller and replaced through
 * setStoreList.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.StoreListBean;
import com.ixrador.laizhegou.ui.listener.StoreItemListener;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;

import java.util.List;

/**
 * 门店列表
 */
public class StoreListAdapter extends BaseAdapter {
    /**
     * Backing data. It may be null, which getCount reports as zero rows, so getView is never asked
     * for a position.
     */
    private List<StoreListBean.ListBean> storeList;
    private Context context;
    private LayoutInflater inflater;
    private StoreItemListener itemListener;

    public List<StoreListBean.ListBean> getStoreList() {
        return storeList;
    }

    /**
     * Only replaces the reference; the adapter does not refresh itself, so the owner must call
     * notifyDataSetChanged for the rows to change.
     */
    public void setStoreList(List<StoreListBean.ListBean> storeList) {
        this.storeList = storeList;
    }

    public StoreListAdapter(Context context, List<StoreListBean.ListBean> storeList, StoreItemListener itemListener) {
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
    public StoreListBean.ListBean getItem(int position) {
        return storeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StoreListBean.ListBean listBean = getItem(position);
        ViewHolder holder;
        // A null convertView means no row is offered for reuse; the new row's views are found once
        // and kept in the tag for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_store, null);
            holder = new ViewHolder();
            holder.ivStoreImg = convertView.findViewById(R.id.iv_store_img);
            holder.tvStoreName = convertView.findViewById(R.id.tv_store_name);
            holder.tvStoreCategory = convertView.findViewById(R.id.tv_store_category);
            holder.tvStorePopularity = convertView.findViewById(R.id.tv_store_popularity);
            holder.tvDistance = convertView.findViewById(R.id.tv_distance);
            holder.tvPay = convertView.findViewById(R.id.tv_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide shows the placeholder until the picture loads, center-crops it and rounds it with
        // GlideRoundTransform. Loading into the holder's ImageView replaces any request left over
        // from the row's previous entry.
        Glide.with(App.getApp()).load(listBean.getStorepic()).centerCrop().placeholder(R.drawable.img_place_def).transform(new GlideRoundTransform(context, 5)).into(holder.ivStoreImg);
        //门店名称
        holder.tvStoreName.setText(listBean.getStorename());
        //行业分类
        holder.tvStoreCategory.setText(listBean.getCategory());
        //人气
        holder.tvStorePopularity.setText("人气" + listBean.getPopularity());
        //距离
        holder.tvDistance.setText(listBean.getDistance());

        // Listeners are set again on every bind and capture this call's listBean, so a recycled
        // row reports the id of the entry it shows now; with a null listener the click does
        // nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.toStoreDetail(listBean.getId());
                }
            }
        });

        // The pay view has its own listener, so tapping it calls toPay instead of the row's
        // toStoreDetail.
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.toPay(listBean.getId());
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        private ImageView ivStoreImg;
        private TextView tvStoreName, tvStoreCategory, tvStorePopularity, tvDistance, tvPay;
    }
}
