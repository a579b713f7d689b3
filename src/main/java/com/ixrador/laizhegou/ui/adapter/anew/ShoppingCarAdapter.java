/*
 * Adapter for a RecyclerView of cart rows that also keeps a running total of the checked goods.
 * setList builds selectOrder, a parallel list with one entry per goods item holding its id,
 * quantity, price and an unchecked flag, and the row checkboxes display that flag. Changes to
 * selectOrder through setList, refresh, setAllCheck, a row checkbox or delSelectedGoods end in
 * calculate, which reports the checked sum and count through showShoppingCartData. All except
 * setAllCheck also tell changeCheckStatus whether every row is checked. Row taps and plus/minus
 * controls pass the goods id to the listener. setList has to run before refresh, setAllCheck or
 * delSelectedGoods, which all use selectOrder.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.ShopCarBean;
import com.ixrador.laizhegou.ui.bean.ShopCarGoodsNumBean;
import com.ixrador.laizhegou.ui.listener.ShopCarItemListener;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarAdapter.ViewHolder> {

    private Context mContext;
    private List<ShopCarBean.GoodsBean> mList;

    private ShopCarItemListener itemListener;
    /**
     * Parallel to mList by index: entry i holds the check state, quantity and price of row i.
     */
    private List<ShopCarGoodsNumBean> selectOrder;

    public ShoppingCarAdapter(Context mContext, List<ShopCarBean.GoodsBean> mList, ShopCarItemListener itemListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.itemListener = itemListener;
    }

    /**
     * Every row starts unchecked, so changeCheckStatus receives false and calculate reports a
     * total of 0 and a count of 0.
     */
    public void setList(List<ShopCarBean.GoodsBean> mList) {
        this.mList = mList;
        selectOrder = new ArrayList<>();
        for (ShopCarBean.GoodsBean bean : mList) {
            ShopCarGoodsNumBean goodsNumBean = new ShopCarGoodsNumBean();
            goodsNumBean.setId(bean.getGoods_id());
            goodsNumBean.setGoods_id(bean.getGoods_id());
            goodsNumBean.setGoods_num(bean.getGoods_num());
            goodsNumBean.setPrice(bean.getGoods_price());
            goodsNumBean.setCheck(false);
            selectOrder.add(goodsNumBean);
        }
        if (itemListener != null) {
            itemListener.changeCheckStatus(checkAllSelected());
        }
        calculate();
    }

    /**
     * Copies each new quantity into the entry with the same index and keeps the check states. It
     * relies on mList being no longer than selectOrder and in the same order.
     */
    public void refresh(List<ShopCarBean.GoodsBean> mList) {
        this.mList = mList;
        for (int i = 0; i < mList.size(); i++) {
            selectOrder.get(i).setGoods_num(mList.get(i).getGoods_num());
        }
        if (itemListener != null) {
            itemListener.changeCheckStatus(checkAllSelected());
        }
        calculate();
    }

    /**
     * notifyDataSetChanged redraws every checkbox from selectOrder. The all-checked status is not
     * sent to the listener here.
     */
    public void setAllCheck(boolean isCheck) {
        for (ShopCarGoodsNumBean bean: selectOrder){
            bean.setCheck(isCheck);
        }
        notifyDataSetChanged();
        calculate();
    }

    /**
     * Returns the adapter's own list, so changes made through it change the adapter's state.
     */
    public List<ShopCarGoodsNumBean> getSelectOrder() {
        return selectOrder;
    }

    /**
     * Removes only the selectOrder entry. mList and the shown rows are left to the caller.
     */
    public void delSelectedGoods(int position){
        selectOrder.remove(position);
        if (itemListener != null) {
            itemListener.changeCheckStatus(checkAllSelected());
        }
        calculate();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captured as final so the click listeners act on the item bound at this moment.
        final ShopCarBean.GoodsBean dataBean = mList.get(position);
        holder.relItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.jumpToDetail(dataBean.getGoods_id());
                }
            }
        });
        Glide.with(App.getApp())
                .load(dataBean.getGoods_pic())
                .placeholder(R.drawable.img_place_def)
                .fitCenter()
                .into(holder.ivGoods);
        holder.tvTitle.setText(dataBean.getGoods_title());
        holder.tvAmout.setText("¥ " + dataBean.getGoods_price());
        holder.tvRemoveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.decreaseGoods(dataBean.getGoods_id());
                }
            }
        });
        holder.tvOrderNum.setText(dataBean.getGoods_num());
        holder.tvAddOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.addGoods(dataBean.getGoods_id());
                }
            }
        });
        // Detach the previous listener before any early return, so a recycled holder never keeps a
        // listener for another position.
        holder.cbGood.setOnCheckedChangeListener(null);
        if (selectOrder == null) {
            return;
        }
        // When this row has no selectOrder entry, the checkbox keeps the state of the recycled
        // view and gets no listener.
        if (selectOrder.size() <= position) {
            return;
        }
        holder.cbGood.setChecked(selectOrder.get(position).isCheck());
        holder.cbGood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is fixed at bind time. The total is recomputed before the
                // all-checked state is sent.
                selectOrder.get(position).setCheck(isChecked);
                calculate();
                if (itemListener != null) {
                    itemListener.changeCheckStatus(checkAllSelected());
                }
            }
        });
    }

    /**
     * An absent or empty selection counts as not all selected, so select-all stays off for an
     * empty cart.
     */
    private boolean checkAllSelected() {
        if (selectOrder == null || selectOrder.size() == 0) {
            return false;
        }
        boolean flag = true;
        for (ShopCarGoodsNumBean bean : selectOrder) {
            if (!bean.isCheck()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Sums price times quantity over the checked entries, and nums counts checked lines, not
     * units. For example, checked entries with price "12.5" and quantity "2" and with price "3"
     * and quantity "1" give 28.0 and 2. A price or quantity that does not parse as a number throws
     * NumberFormatException.
     */
    private void calculate() {
        double allMoney = 0;
        int nums = 0;
        for (ShopCarGoodsNumBean bean : selectOrder) {
            if (bean.isCheck()) {
                double price = Double.parseDouble(bean.getPrice());
                int num = Integer.parseInt(bean.getGoods_num());
                allMoney += price * num;
                nums++;
            }
        }
        if (itemListener != null) {
            itemListener.showShoppingCartData(allMoney, nums);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.cb_good)
        CheckBox cbGood;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_reminder)
        TextView tvReminder;
        @BindView(R.id.tv_amout)
        TextView tvAmout;
        @BindView(R.id.tv_remove_order)
        TextView tvRemoveOrder;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_add_order)
        TextView tvAddOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding for the ids above.
            ButterKnife.bind(this, itemView);
        }
    }
}
