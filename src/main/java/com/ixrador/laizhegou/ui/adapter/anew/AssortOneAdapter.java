/*
 * Binds first-level categories into a RecyclerView and draws each item as selected or not from its
 * own isSelected flag. Taps are reported to an OnFirstCateClickListener. The adapter never changes
 * the flags itself: a click only passes the position out, so the visible selection moves only
 * after the data is updated and the items are rebound.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.ClassificationBean;

import java.util.List;

public class AssortOneAdapter extends RecyclerView.Adapter<AssortOneAdapter.ViewHolder> {
    Context context;
    List<ClassificationBean> data;
    OnFirstCateClickListener clickListener;


    public List<ClassificationBean> getData() {
        return data;
    }


    public AssortOneAdapter(Context context, List<ClassificationBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setClickListener(OnFirstCateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public AssortOneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the item layout params from the
        // parent without adding the view to it here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_first_cate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv.setText(data.get(position).getName());
        // Both branches set the marker's visibility and the background, so a recycled holder never
        // keeps the look of the item it showed before.
        if (data.get(position).isSelected()) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.ll.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.iv.setVisibility(View.GONE);
            holder.ll.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        }

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // This reports the position captured when the holder was last bound.
                    clickListener.onClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // data must be non-null, since size() is called on it directly.
        return data.size();
    }

    public interface OnFirstCateClickListener {
        void onClicked(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        /**
         * The view found by R.id.iv is only shown or hidden by onBindViewHolder, as the selection
         * marker.
         */
        TextView iv;
        LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            iv = (TextView) itemView.findViewById(R.id.iv);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }
}
