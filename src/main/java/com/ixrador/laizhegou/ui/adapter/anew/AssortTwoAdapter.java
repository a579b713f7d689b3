/*
 * Shows the sub-categories of a category as centred single-line text cells, three per row when the
 * host RecyclerView has no layout manager of its own. The list passed in is kept as given and
 * returned by getData, so a caller changes the items by editing that list and then notifying the
 * adapter. Taps are reported to the listener set with setClickListener, as the adapter position at
 * the moment of the tap.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrador.laizhegou.ui.bean.ClassificationBean;

import java.util.List;

/**
 * Second-level categories of the selected first-level one, as a grid of names. The fragment
 * refills getData() and notifies; a tap reports the row position.
 */
public class AssortTwoAdapter extends RecyclerView.Adapter<AssortTwoAdapter.ViewHolder> {
    private static final int SPAN_COUNT = 3;

    private final Context context;
    private final List<ClassificationBean.SubBean> data;
    private OnSecondCateClickListener clickListener;

    public AssortTwoAdapter(Context context, List<ClassificationBean.SubBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<ClassificationBean.SubBean> getData() {
        return data;
    }

    public void setClickListener(OnSecondCateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Lays the list out as a grid when its layout gives it no layout manager.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        // Converts 12dp to pixels. On a density-3 screen pad is 36 px, giving 18 px left and right
        // and 36 px top and bottom.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad / 2, pad, pad / 2, pad);
        tv.setGravity(Gravity.CENTER);
        // Keeps a long name on one line, so it cannot make its cell taller than the others in its
        // row.
        tv.setSingleLine();
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The cell is built in code and has no XML layout params; MATCH_PARENT stretches it across
        // its grid column.
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv.setText(data.get(position).getName());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so it stays
                // right after items move. NO_POSITION, which is returned for example after
                // notifyDataSetChanged until the next layout, is ignored.
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    clickListener.onClicked(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data gives an empty grid, so onBindViewHolder never reads the null list.
        return data == null ? 0 : data.size();
    }

    public interface OnSecondCateClickListener {
        void onClicked(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            tv = itemView;
        }
    }
}
