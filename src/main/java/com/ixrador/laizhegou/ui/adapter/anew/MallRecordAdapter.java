/*
 * Shows a list of mall orders, one row per order, with a nested list of the order's sub-items and
 * up to three action buttons picked by the order's status code. getView builds a row or reuses one
 * through a ViewHolder kept in the view's tag, gives the nested ChildListView a fresh
 * MallRecordListAdapter over the order's suborder list, then fills in the item count and price.
 * The status string, "0" through "6", picks the state label and, for each of the three buttons,
 * its visibility, text and click handler; most handlers pass the order id to the MallItemListener
 * given to the constructor. A tap on the whole row opens refund detail for statuses "4" and "5"
 * and order detail for any other status.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.MallRecordBean;
import com.ixrador.laizhegou.ui.listener.MallItemListener;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.widgets.ChildListView;

import java.util.List;

public class MallRecordAdapter extends BaseAdapter {
    /**
     * Backing list, which may be null; getCount then reports 0. setMallRecords swaps the list
     * without calling notifyDataSetChanged, so the list only redraws once that is called.
     */
    private List<MallRecordBean> mallRecords;
    private Context context;
    /**
     * Receives every row action; each handler checks it for null first, so with no listener the
     * taps do nothing, apart from the toast shown for status "1".
     */
    private MallItemListener itemListener;
    private LayoutInflater inflater;

    public List<MallRecordBean> getMallRecords() {
        return mallRecords;
    }

    public void setMallRecords(List<MallRecordBean> mallRecords) {
        this.mallRecords = mallRecords;
    }

    public MallRecordAdapter(Context context, List<MallRecordBean> mallRecords, MallItemListener itemListener) {
        this.mallRecords = mallRecords;
        this.context = context;
        this.itemListener = itemListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mallRecords == null ? 0 : mallRecords.size();
    }

    @Override
    public MallRecordBean getItem(int position) {
        // Throws if the list is null or the position is out of range; a ListView only asks for
        // positions below getCount.
        return mallRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final because the anonymous click listeners below capture it and read its id and status
        // when tapped.
        final MallRecordBean mallRecord = getItem(position);
        ViewHolder mViewHolder = null;
        // A null convertView means a new row: inflate it and look up its views once. Otherwise the
        // row is recycled and its holder comes back from the tag.
        if (convertView == null) {
            // With a null root, the layout_ attributes on the row layout's root element are not
            // applied.
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_mall_record, null);
            mViewHolder = new ViewHolder();
            mViewHolder.autoListView = (ChildListView) convertView.findViewById(R.id.auth_list_view);
            mViewHolder.tvOrderCount = (TextView) convertView.findViewById(R.id.tv_order_count);
            mViewHolder.tvOrderPrice = (TextView) convertView.findViewById(R.id.tv_order_price);
            mViewHolder.tvOrderState = (TextView) convertView.findViewById(R.id.tv_order_state);
            mViewHolder.tvOperationFirst = (TextView) convertView.findViewById(R.id.tv_operation_first);
            mViewHolder.tvOperationSecond = (TextView) convertView.findViewById(R.id.tv_operation_second);
            mViewHolder.tvOperationThird = (TextView) convertView.findViewById(R.id.tv_operation_third);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // A new nested adapter is made on every bind, so a recycled row always shows this order's
        // suborders and never those of the order it showed before.
        MallRecordListAdapter mallRecordListAdapter = new MallRecordListAdapter(context, mallRecord.getSuborder());
        mViewHolder.autoListView.setAdapter(mallRecordListAdapter);
        mallRecordListAdapter.notifyDataSetChanged();
        // For example, a total_num of 3 gives "共 3 件商品", and an amount_fee of 59.00 gives "¥
        // 59.00".
        mViewHolder.tvOrderCount.setText("共 " + mallRecord.getTotal_num() + " 件商品");
        mViewHolder.tvOrderPrice.setText("¥ " + mallRecord.getAmount_fee());
        // Each status branch sets the visibility of all three buttons. This matters because a
        // recycled row still carries the buttons, texts and handlers of the order it showed last.
        if ("0".equals(mallRecord.getStatus())) {
            mViewHolder.tvOrderState.setText("待付款");
            mViewHolder.tvOperationFirst.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationFirst.setText("付款");
            // Marks this button as selected; statuses "4" and "5" clear the flag, since there the
            // button only shows a plain label.
            mViewHolder.tvOperationFirst.setSelected(true);
            mViewHolder.tvOperationFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.toPayment(mallRecord.getId(), mallRecord.getStatus());
                    }
                }
            });
            // INVISIBLE rather than GONE keeps the second button's space, so the first and third
            // buttons stay in place.
            mViewHolder.tvOperationSecond.setVisibility(View.INVISIBLE);
            mViewHolder.tvOperationThird.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationThird.setText("取消订单");
            mViewHolder.tvOperationThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // Passes "6", the same code that the status "6" branch shows as a closed
                        // trade.
                        itemListener.cancelOrder(mallRecord.getId(), "6");
                    }
                }
            });
        } else if ("1".equals(mallRecord.getStatus())) {
            mViewHolder.tvOrderState.setText("待发货");
            // In status "1" the first button is GONE, but it still gets its text and handler. That
            // handler only shows a toast and makes no listener call.
            mViewHolder.tvOperationFirst.setVisibility(View.GONE);
            mViewHolder.tvOperationFirst.setText("提醒发货");
            mViewHolder.tvOperationFirst.setSelected(true);
            mViewHolder.tvOperationFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort(context, "已提示商家发货");
                }
            });
            mViewHolder.tvOperationSecond.setVisibility(View.INVISIBLE);
            mViewHolder.tvOperationThird.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationThird.setText("申请退款");
            mViewHolder.tvOperationThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.applicationRefund(mallRecord.getId());
                    }
                }
            });
        } else if ("2".equals(mallRecord.getStatus())) {
            mViewHolder.tvOrderState.setText("待收货");
            mViewHolder.tvOperationFirst.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationFirst.setText("确认收货");
            mViewHolder.tvOperationFirst.setSelected(true);
            mViewHolder.tvOperationFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.confirmationReceipt(mallRecord.getId());
                    }
                }
            });
            mViewHolder.tvOperationSecond.setVisibility(View.INVISIBLE);
            mViewHolder.tvOperationThird.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationThird.setText("查看物流");
            mViewHolder.tvOperationThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.viewLogistics(mallRecord.getId());
                    }
                }
            });
        } else if ("3".equals(mallRecord.getStatus())) {
            // Status "3" moves the logistics action to the second button and uses the third for
            // deleting the order.
            mViewHolder.tvOrderState.setText("已收货");
            mViewHolder.tvOperationFirst.setVisibility(View.GONE);
            mViewHolder.tvOperationSecond.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationSecond.setText("查看物流");
            mViewHolder.tvOperationSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.viewLogistics(mallRecord.getId());
                    }
                }
            });
            mViewHolder.tvOperationThird.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationThird.setText("删除订单");
            mViewHolder.tvOperationThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // Passes "100" as the second argument; the delete actions in statuses "5"
                        // and "6" send the same code.
                        itemListener.deleteOrder(mallRecord.getId(), "100");
                    }
                }
            });
        } else if ("4".equals(mallRecord.getStatus())) {
            // Status "4" leaves the state label empty and shows "退款中" on the first button as plain
            // text, with its handler removed and clicks turned off.
            mViewHolder.tvOrderState.setText("");
            mViewHolder.tvOperationFirst.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationFirst.setText("退款中");
            mViewHolder.tvOperationFirst.setSelected(false);
            mViewHolder.tvOperationFirst.setOnClickListener(null);
            mViewHolder.tvOperationFirst.setClickable(false);
            mViewHolder.tvOperationSecond.setVisibility(View.INVISIBLE);
            mViewHolder.tvOperationThird.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationThird.setText("取消退款");
            mViewHolder.tvOperationThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // Passes "101" as the second argument when a refund is cancelled.
                        itemListener.cancelRefund(mallRecord.getId(), "101");
                    }
                }
            });
        } else if ("5".equals(mallRecord.getStatus())) {
            mViewHolder.tvOrderState.setText("交易关闭");
            mViewHolder.tvOperationFirst.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationFirst.setText("退款成功");
            mViewHolder.tvOperationFirst.setSelected(false);
            mViewHolder.tvOperationFirst.setOnClickListener(null);
            mViewHolder.tvOperationFirst.setClickable(false);
            mViewHolder.tvOperationSecond.setVisibility(View.INVISIBLE);
            mViewHolder.tvOperationThird.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationThird.setText("删除订单");
            mViewHolder.tvOperationThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.deleteOrder(mallRecord.getId(), "100");
                    }
                }
            });
        } else if ("6".equals(mallRecord.getStatus())) {
            // Status "6" shows only the second button, used for delete, and sets the third to
            // GONE.
            mViewHolder.tvOrderState.setText("交易关闭");
            mViewHolder.tvOperationFirst.setVisibility(View.GONE);
            mViewHolder.tvOperationSecond.setVisibility(View.VISIBLE);
            mViewHolder.tvOperationSecond.setText("删除订单");
            mViewHolder.tvOperationSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.deleteOrder(mallRecord.getId(), "100");
                    }
                }
            });
            mViewHolder.tvOperationThird.setVisibility(View.GONE);
        }
        // Set again on every bind and replacing the old listener, so a recycled row always acts on
        // its current order.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // For example, a status of "4" calls refundDetail(id, "4"), while a status of
                    // "2" calls toMallDetail(id, "2").
                    if ("4".equals(mallRecord.getStatus()) || "5".equals(mallRecord.getStatus())) {
                        itemListener.refundDetail(mallRecord.getId(), mallRecord.getStatus());
                    } else {
                        itemListener.toMallDetail(mallRecord.getId(), mallRecord.getStatus());
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row, so rebinding skips findViewById.
     */
    public static class ViewHolder {
        private ChildListView autoListView;
        private TextView tvOrderCount;
        private TextView tvOrderPrice;
        private TextView tvOrderState;
        private TextView tvOperationFirst;
        private TextView tvOperationSecond;
        private TextView tvOperationThird;
    }
}
