/*
 * Lists saved delivery addresses and sends each row's actions to an AddrItemListener: toggling the
 * default checkbox, deleting, editing and picking an address. getView splits each stored address
 * into an area part and a detail part, shows them joined, and passes the two parts to the edit and
 * select callbacks. While binding, the adapter records in currentCheck the last position whose
 * ison flag is "1". It passes that position along with the tapped position when the default
 * checkbox changes. Every listener call is null-checked, so with a null AddrItemListener the rows
 * react to nothing.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.AddrListBean;
import com.ixrador.laizhegou.ui.listener.AddrItemListener;

import java.util.List;

/**
 * 类描述：收货地址适配器
 */
public class AddrListAdapter extends BaseAdapter {
    private List<AddrListBean> list;
    private LayoutInflater inflater;
    private Context context;
    private AddrItemListener addrItemListener;

    public List<AddrListBean> getList() {
        return list;
    }

    public void setList(List<AddrListBean> list) {
        this.list = list;
    }

    public AddrListAdapter(Context context, List<AddrListBean> list, AddrItemListener addrItemListener) {
        this.list = list;
        this.context = context;
        this.addrItemListener = addrItemListener;
        this.inflater = LayoutInflater.from(context);

    }



    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem is not reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public AddrListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final AddrListBean bean = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_addr_list, null);
            holder.linItem = (LinearLayout) convertView.findViewById(R.id.lin_item);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tvPhoneNum = (TextView) convertView.findViewById(R.id.tv_phone_num);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvAddressDefault = (TextView) convertView.findViewById(R.id.tv_address_default);
            holder.cbDefault = (CheckBox) convertView.findViewById(R.id.cb_default);
            holder.tvModify = (TextView) convertView.findViewById(R.id.tv_modify);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvUserName.setText(bean.getUsername());
        holder.tvPhoneNum.setText(bean.getPhone());
        // address is stored as "area π detail"
        String[] str = bean.getAddress().split("π");
        final String receivingArea = str[0];
        // Taking the last element rather than index 1 drops any middle pieces from extra
        // separators, so "AπMπD" gives area A and detail D.
        final String detailAddress = str[(str.length - 1)];
        holder.tvAddress.setText(receivingArea + detailAddress);
        // A recycled row still carries a listener bound to its previous position, so that listener
        // is removed before setChecked. Otherwise the programmatic check would fire defaultAddress
        // for the wrong row.
        holder.cbDefault.setOnCheckedChangeListener(null);
        holder.cbDefault.setChecked("1".equals(bean.getIson()));
        // The default label's selected state copies the checkbox, so the two agree after every
        // bind.
        holder.tvAddressDefault.setSelected(holder.cbDefault.isChecked());
        // currentCheck moves only to rows that are default as they are bound. Rows bound without
        // the flag never reset it, so it keeps the last default position the ListView drew.
        if ("1".equals(bean.getIson())) {
            currentCheck = position;
        }
        // position and holder are captured at bind time. A recycled row gets a new listener on its
        // next bind, so the callback reports the row it currently shows.
        holder.cbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                holder.tvAddressDefault.setSelected(isChecked);
                if (addrItemListener != null) {
                    addrItemListener.defaultAddress(position, currentCheck);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addrItemListener != null) {
                    addrItemListener.deleteAddress(position);
                }
            }
        });
        holder.tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addrItemListener != null) {
                    // The edit callback gets the split area and detail rather than the raw joined
                    // address.
                    addrItemListener.editAddress(bean.getId(),bean.getUsername(), bean.getPhone(), receivingArea, detailAddress, bean.getIson());
                }
            }
        });
        holder.linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addrItemListener != null) {
                    addrItemListener.selectAddress(bean.getId(),bean.getUsername(),bean.getPhone(),receivingArea,detailAddress);
                }
            }
        });
        return convertView;
    }
    /**
     * Starts at 0 and is written only from getView, so it stays 0 until a default row is bound.
     */
    private int currentCheck;
    public static class ViewHolder {
        private CheckBox cbDefault;
        private TextView tvAddressDefault;
        private TextView tvUserName;
        private TextView tvPhoneNum;
        private TextView tvAddress;
        private TextView tvModify;
        private TextView tvDelete;
        private LinearLayout linItem;
    }
}
