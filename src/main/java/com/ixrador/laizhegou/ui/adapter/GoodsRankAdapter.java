/*
 * Feeds a ListView with ranked goods rows from a GoodsInfo list, one row per entry in list order.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag. It fills the price,
 * sales, commission, coupon and title text, loads the picture with Glide, and numbers each row as
 * its position plus one. setGoodsList only stores the new reference, so the caller must refresh
 * the list view after replacing it.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;

import java.util.List;

/**
 * 描述：主页商品排行的时候
 */
public class GoodsRankAdapter extends BaseAdapter {

    /**
     * Row order and rank numbers follow this list's order, and the reference is held as given
     * rather than copied.
     */
    private List<GoodsInfo> goodsList;
    private LayoutInflater inflater;  //布局装载器对象
    private Context context;

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsInfo> goodsList) {
        this.goodsList = goodsList;
    }

    public GoodsRankAdapter(Context context, List<GoodsInfo> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows rather than throwing.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public GoodsInfo getItem(int position) {
        // Has no bounds or null check, so it must only be called with positions below getCount.
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsRankAdapter.ViewHolder holder;
        GoodsInfo goodsInfo = getItem(position);
        //优化ListView
        if (convertView == null) {
            // A fresh row is inflated only when no recycled view is passed in, using the
            // application-wide context from App and no parent. Its child views are looked up once
            // and stored in the tag, so later binds skip findViewById.
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_goods_rank, null);
            holder = new GoodsRankAdapter.ViewHolder();
            holder.iv_item_rank_pic = convertView.findViewById(R.id.iv_item_rank_pic);
            holder.ll_item_ranking = convertView.findViewById(R.id.ll_item_ranking);

            holder.tv_item_rank_after_price = convertView.findViewById(R.id.tv_item_rank_after_price);
            holder.tv_item_rank_price = convertView.findViewById(R.id.tv_item_rank_price);
            holder.tv_item_rank_volume = convertView.findViewById(R.id.tv_item_rank_volume);
            holder.tv_item_rank_share_money = convertView.findViewById(R.id.tv_item_rank_share_money);

            holder.tv_item_rank_quan_price = convertView.findViewById(R.id.tv_item_rank_quan_price);
            holder.tv_item_rank_title = convertView.findViewById(R.id.tv_item_rank_title);
            holder.tv_item_ranking = convertView.findViewById(R.id.tv_item_ranking);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder stored when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_item_rank_after_price.setText(goodsInfo.getAfter_price());
        // A shop_type of exactly "0" selects the first price label and any other value selects the
        // second; a null shop_type throws.
        holder.tv_item_rank_price.setText((goodsInfo.getShop_type().equals("0") ? "淘宝价：￥" : "天猫价：￥") + goodsInfo.getZk_final_price());

        holder.tv_item_rank_volume.setText("月销" + goodsInfo.getVolume());
        // The commission line is hidden only when share_money is exactly the string "0", so a
        // value such as "0.00" stays visible.
        if (goodsInfo.getShare_money().equals("0"))//无佣金
        {
            holder.tv_item_rank_share_money.setVisibility(View.GONE);
            holder.tv_item_rank_share_money.setText("佣金：￥" + goodsInfo.getShare_money());

        } else {
            holder.tv_item_rank_share_money.setVisibility(View.VISIBLE);
            holder.tv_item_rank_share_money.setText("佣金：￥" + goodsInfo.getShare_money());

        }
        holder.tv_item_rank_quan_price.setText(goodsInfo.getQuan_price() + "元券");
        // The rank is one-based, so position 0 shows "1".
        holder.tv_item_ranking.setText((position + 1) + "");//排名
        holder.tv_item_rank_title.setText(goodsInfo.getTitle());

        //加载网络图片

        Glide.with(context)
                .load(goodsInfo.getPic_url())
                .placeholder(R.drawable.img_error)
                .into(holder.iv_item_rank_pic);
        // Positions 0, 1 and 2 get the top-three badge background and every later row gets the
        // other one. Both branches set a background, so a recycled row never keeps a stale badge.
        if (position < 3)//前三名
        {
            holder.ll_item_ranking.setBackgroundResource(R.drawable.ic_rank_fis);
        } else {
            holder.ll_item_ranking.setBackgroundResource(R.drawable.ic_rank_fourth);
        }
        return convertView;
    }


    /**
     * 每个ListView item子条目
     * Holder用来存放convertView中的各个组件
     */
    public static class ViewHolder {
        /**
         * These views are found once per inflated row and reused on every later bind of that row.
         */
        private ImageView iv_item_rank_pic;
        private TextView tv_item_rank_after_price;
        private TextView tv_item_rank_price;
        /**
         * 销售的数量
         */
        private TextView tv_item_rank_volume;
        /**
         * 分享赚
         */
        private TextView tv_item_rank_share_money;
        private TextView tv_item_rank_quan_price;
        private TextView tv_item_rank_title;
        private LinearLayout ll_item_ranking;
        private TextView tv_item_ranking;
    }
}
