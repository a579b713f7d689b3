/*
 * Shows a list of goods in a ListView, one row per LikeBean with picture, title, points discount,
 * original price, monthly sales, price and share amount. A tap anywhere on a row's main layout
 * passes the goods id to an ItemListener. Rows are recycled through a ViewHolder stored in the
 * view tag. Each bind resets every view's text and visibility, so nothing carries over from the
 * goods the row showed before.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.ShopHomeBean;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;

import java.util.List;

public class GuessListAdapter extends BaseAdapter {
    private List<ShopHomeBean.GoodsBean.LikeBean> list;
    private ItemListener listener;
    private LayoutInflater inflater;
    private Context context;

    public List<ShopHomeBean.GoodsBean.LikeBean> getList() {
        return list;
    }

    public void setList(List<ShopHomeBean.GoodsBean.LikeBean> list) {
        this.list = list;
    }

    public GuessListAdapter(Context context, List<ShopHomeBean.GoodsBean.LikeBean> list, ItemListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list means zero rows, so getItem is not called on it.
        return list == null ? 0 : list.size();
    }

    @Override
    public ShopHomeBean.GoodsBean.LikeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final ShopHomeBean.GoodsBean.LikeBean listBean = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_guess, null);
            holder.relItemGoodsDetails = (RelativeLayout) convertView.findViewById(R.id.rel_item_goods_details);
            holder.ivOrderPicture = (ImageView) convertView.findViewById(R.id.iv_order_picture);
            holder.tvOrderName = (TextView) convertView.findViewById(R.id.tv_order_name);
            holder.tvIntegration = (TextView) convertView.findViewById(R.id.tv_integration);
            holder.tvOriginalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.tvSales = (TextView) convertView.findViewById(R.id.tv_sales);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvPredictiveIntegral = (TextView) convertView.findViewById(R.id.tv_predictive_integral);
            holder.linPredictiveIntegral = (LinearLayout) convertView.findViewById(R.id.lin_prediction_integral);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder shows until the picture arrives. A new request into the same ImageView
        // replaces any request left from the row's previous goods.
        Glide.with(App.getApp())
                .load(listBean.getPic_url())
                .centerCrop()
                .placeholder(R.drawable.img_place_def)
                .transform(new GlideRoundTransform(context, 5))
                .into(holder.ivOrderPicture);
        holder.tvOrderName.setText(listBean.getTitle());
        // Only an is_integral of "1" shows the points line; for example, integral "200" and
        // integral_money "2" give "200积分可抵扣2元". Any other value, null included, hides the line.
        if("1".equals(listBean.getIs_integral())){
            holder.tvIntegration.setVisibility(View.VISIBLE);
            holder.tvIntegration.setText(listBean.getIntegral()+"积分可抵扣"+listBean.getIntegral_money()+"元");
        }else {
            // INVISIBLE rather than GONE keeps the space the line takes in the layout while hiding
            // its stale text.
            holder.tvIntegration.setVisibility(View.INVISIBLE);
        }
        // Prices and sales are joined as plain strings with fixed prefixes, so a market_price of
        // "99" shows as "原价 ¥ 99".
        holder.tvOriginalPrice.setText("原价 ¥ "+listBean.getMarket_price());
        holder.tvSales.setText("月销"+listBean.getSales_volume());
        holder.tvPrice.setText("¥ "+listBean.getPrice());

        // The share block is made visible on every bind whatever the bean holds, so share_money is
        // shown for every row.
        holder.linPredictiveIntegral.setVisibility(View.VISIBLE);
        holder.tvPredictiveIntegral.setText(listBean.getShare_money());
        // listBean is final and captured here, so the click reports the id of the goods this row
        // showed at its last bind.
        holder.relItemGoodsDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toGoodsDetails(listBean.getId());
                }
            }
        });
        return convertView;
    }

    /**
     * Receives only the goods id of the tapped row. The adapter skips the call when no listener
     * was given.
     */
    public interface ItemListener {
        void toGoodsDetails(String goodsId);
    }

    public static class ViewHolder {
        private RelativeLayout relItemGoodsDetails;
        private ImageView ivOrderPicture;
        private TextView tvOrderName;
        private TextView tvIntegration;
        private TextView tvOriginalPrice;
        private TextView tvSales;
        private TextView tvPrice;
        private TextView tvPredictiveIntegral;
        private LinearLayout linPredictiveIntegral;
    }
}
