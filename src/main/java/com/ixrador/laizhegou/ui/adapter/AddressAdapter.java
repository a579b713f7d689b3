/*
 * Shows a list of addresses in a RecyclerView and lets the user edit one or make it the default.
 * Each bound row is tagged with its position, and the one shared row click listener reads that tag
 * back to report taps to an OnItemClickListener. Subclasses get a hook at the start of each bind.
 * Checking a row's box sends a request, and only on success is the ison flag of every entry
 * rewritten and every row redrawn. The list is the caller's own object, and addAll and clearAll
 * change it in place.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.ScoreNewAddrActivity;
import com.ixrador.laizhegou.ui.bean.AddressListBean;
import com.ixrador.laizhegou.ui.request.UidIdRequest;
import com.ixrador.laizhegou.utils.SpUtils;

import java.io.Serializable;
import java.util.List;

public abstract class AddressAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<AddressListBean> mDatas;
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnItemClickListener mItemClickListener;

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null){
            // The tag is the Integer position set in onBindViewHolder, so the reported index is
            // the row's position at its last bind.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    public AddressAdapter(Context context, List<AddressListBean> list) {
        mContext = context;
        // The list reference is kept, not copied, so changes the caller makes show up after the
        // next notify.
        mDatas = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View m = LayoutInflater.from(mContext).inflate(R.layout.item_addr_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(m);
        // The adapter itself is the one listener for every row; rows are told apart only by their
        // tag.
        m.setOnClickListener(this);
        return viewHolder;
    }




    @Override
    public void onBindViewHolder(ViewHolder h, final int position) {
        // Must be set on every bind, because a recycled row still carries the tag of the position
        // it showed before.
        h.itemView.setTag(position);
        // 回调出基础类型的viewHolder
        onCreateBaseViewHolder(h, position);


        h.setText(R.id.tv_item_address_address, mDatas.get(position).getAddress());
        h.setText(R.id.tv_item_address_phone, mDatas.get(position).getPhone());
        h.setText(R.id.tv_item_address_username,mDatas.get(position).getUsername());
        // 如果选中的话
        // The recycled row's old listener goes first, so setChecked sends no request for its old
        // position.
        h.setOnCheckedChangeListener(R.id.cb_item_address_ison, null);
        // An ison of "0" means not default; any other value, such as "1", checks the box.
        h.setChecked(R.id.cb_item_address_ison, !mDatas.get(position).getIson().equals("0"));
        // 默认地址的设置
        if(mDatas.get(position).getIson().equals("0")){
            h.setText(R.id.cb_item_address_ison,"  设为默认");
            // Only non-default rows can be tapped, so the user can check a box but never uncheck
            // it.
            h.setEnabled(R.id.cb_item_address_ison,true);
            h.setTextColor(R.id.cb_item_address_ison, Color.parseColor("#999999"));
        }else {
            h.setText(R.id.cb_item_address_ison,"  默认地址");
            // The current default is disabled, which keeps its box from being unchecked.
            h.setEnabled(R.id.cb_item_address_ison,false);
            h.setTextColor(R.id.cb_item_address_ison,Color.parseColor("#FE3F00"));
        }

        // 修改地址的监听
        h.setOnClickListener(R.id.tv_item_address_modify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean goes in as a Serializable extra under "address", so the cast
                // needs AddressListBean to be Serializable.
                mContext.startActivity(new Intent().setClass(mContext, ScoreNewAddrActivity.class)
                        .putExtra("address", (Serializable) mDatas.get(position)));
            }
        });

        // 设置默认地址的点击事件
        h.setOnCheckedChangeListener(R.id.cb_item_address_ison, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check acts; an uncheck sends nothing.
                if (isChecked) {
                    // 网络请求在这里进行网络请求
                    HttpUtil.call(new UidIdRequest(SpUtils.getString(mContext, "uid"),
                            mDatas.get(position).getId(),
                            SpUtils.getString(mContext, "token"),
                            BaseRequest.DEFAULT_ADDRESS), new CirclesHttpCallBack() {
                        @Override
                        public void onSuccess(Object response, String desc) {
                            // Every flag is cleared before the chosen one is set, so at most one
                            // default remains; for example, ison values 1,0,0 become 0,0,1 when
                            // the third row is picked.
                            for(int i =0;i<mDatas.size();i++){
                                mDatas.get(i).setIson("0");
                            }
                            mDatas.get(position).setIson("1");
                            // A full refresh is needed because the old default row changes too,
                            // not only this one.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(String error, String badMsg) {

                        }
                    });
                }
            }
        });

    }

    /**
     * Called first in each bind, so anything it sets on the address, phone, name or checkbox views
     * is replaced by the lines that follow it.
     */
    public abstract void onCreateBaseViewHolder(ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public void addAll(List<AddressListBean> list) {
        // 添加数据
        mDatas.addAll(list);
        // Refreshes every row after appending.
        notifyDataSetChanged();
    }

    public void clearAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
