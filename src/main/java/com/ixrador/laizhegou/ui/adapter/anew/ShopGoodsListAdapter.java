/*
 * Adapter for a ListView of the goods in an order being paid, showing each product's picture,
 * title, prices, quantity and delivery text. Rows whose is_integral is "1" also show a deduction
 * description and a deduction block. The adapter remembers each row's deduction checkbox by
 * position in deductionChecked and reports every change to the ShopGoodsListener, along with the
 * row's deduction amount. Rows reuse their views through a ViewHolder kept in the row view's tag.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.GoodsPayInitBean;
import com.ixrador.laizhegou.ui.listener.ShopGoodsListener;

import java.util.List;

public class ShopGoodsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<GoodsPayInitBean.ProBean> list;
    private Context context;
    private ShopGoodsListener goodsListener;
    /**
     * Checkbox state for each position. A position never touched reads as false. setList leaves
     * this array as it is, so the states stay tied to positions and not to items.
     */
    private SparseBooleanArray deductionChecked = new SparseBooleanArray();

    public List<GoodsPayInitBean.ProBean> getList() {
        return list;
    }

    /**
     * Replaces the list without notifying the ListView. The caller has to call
     * notifyDataSetChanged to redraw.
     */
    public void setList(List<GoodsPayInitBean.ProBean> list) {
        this.list = list;
    }

    /**
     * The inflater built here is not used by getView, which inflates from the application context.
     */
    public ShopGoodsListAdapter(Context context, List<GoodsPayInitBean.ProBean> list, ShopGoodsListener listener) {
        this.list = list;
        this.context = context;
        this.goodsListener = listener;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GoodsPayInitBean.ProBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches an item only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final GoodsPayInitBean.ProBean proBean = getItem(position);
        // First use of a row view: inflate once and keep the lookups in a holder stored in the
        // tag, so later binds of a recycled view skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_shop_goods, null);
            holder = new ViewHolder();
            holder.ivOrderPicture = (ImageView) convertView.findViewById(R.id.iv_order_picture);

            holder.tvOrderTitle = (TextView) convertView.findViewById(R.id.tv_order_title);

            holder.tvOrderDescription = (TextView) convertView.findViewById(R.id.tv_order_description);
            holder.tvOrderOriginalPrice = (TextView) convertView.findViewById(R.id.tv_order_original_price);
            holder.tvOrderAmount = (TextView) convertView.findViewById(R.id.tv_order_amount);
            holder.tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.tvPreferentialAmount = (TextView) convertView.findViewById(R.id.tv_preferential_amount);
            holder.tvDistribution = (TextView) convertView.findViewById(R.id.tv_distribution);
            holder.relIntegration = (RelativeLayout) convertView.findViewById(R.id.rel_integration);
            holder.tvIntegration = (TextView) convertView.findViewById(R.id.tv_integration);
            holder.cbDeduction = (CheckBox) convertView.findViewById(R.id.cb_deduction);
            holder.etRemark = (EditText) convertView.findViewById(R.id.et_remark);
            convertView.setTag(holder);

        } else {
            // Recycled row: everything below is set again for the new position, because the holder
            // still shows the last item bound into it.
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(proBean.getPic_url()).placeholder(R.drawable.img_place_def).into(holder.ivOrderPicture);
        holder.tvOrderTitle.setText(proBean.getTitle());
        // Compares from the literal, so a null flag falls into the else branch and does not throw.
        if ("1".equals(proBean.getIs_integral())) {
            holder.tvOrderDescription.setVisibility(View.VISIBLE);
            holder.relIntegration.setVisibility(View.VISIBLE);

            holder.tvIntegration.setText(proBean.getDedu_desc());
            holder.tvOrderDescription.setText(proBean.getDedu_desc());
        } else {
            // INVISIBLE keeps the description's space in the layout, while GONE removes the
            // deduction block completely.
            holder.tvOrderDescription.setVisibility(View.INVISIBLE);
            holder.relIntegration.setVisibility(View.GONE);
        }
        // For example, a num of 2 shows as "x2".
        holder.tvOrderNum.setText("x" + proBean.getNum());
        holder.tvOrderOriginalPrice.setText("原价 ¥ " + proBean.getMarket_price());
        holder.tvOrderAmount.setText("¥ " + proBean.getPrice());
        holder.tvDistribution.setText(proBean.getFee_str());
        // Clear the old listener first. Otherwise setChecked on a recycled row would fire the
        // previous row's listener and store the state under that row's position.
        holder.cbDeduction.setOnCheckedChangeListener(null);
        holder.cbDeduction.setChecked(deductionChecked.get(position));
        holder.cbDeduction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the state under the bind-time position, then passes the state, that
                // position and the item's deduction amount to the listener.
                deductionChecked.put(position, isChecked);
                if (goodsListener!=null){
                    goodsListener.setDeduction(isChecked,position,proBean.getDedu_money());
                }
            }
        });

        return convertView;
    }

    /**
     * Callback type that takes a goods id. This class neither holds nor calls one.
     */
    public interface ItemListener {
        void toGoodsDetails(String goodsId);
    }

    /**
     * Plain holder for the looked-up views of one row, kept in that row view's tag.
     */
    public static class ViewHolder {
        private ImageView ivOrderPicture;
        private TextView tvOrderTitle;
        private TextView tvOrderDescription;
        private RelativeLayout relIntegration;
        private TextView tvOrderOriginalPrice;
        private TextView tvOrderAmount;
        private TextView tvOrderNum;
        private TextView tvPreferentialAmount;
        private TextView tvDistribution;
        private TextView tvIntegration;
        private CheckBox cbDeduction;
        private EditText etRemark;
    }
}
