/*
 * Shows a vertical list of score-mall sections, each row holding a section name, a nested
 * two-column grid of that section's products and a "more" link. onBindViewHolder builds a fresh
 * IntegralGirdAdapter on every bind and sets up two ways to leave the screen. Tapping a product
 * opens ScoreDetailsActivity with the product id and the section's isvirtual value. Tapping the
 * more link opens AllScoreActivity with that same isvirtual value as cate_id. All section data is
 * one ScoreBean that addAll swaps in and clearAll sets to null, each followed by a full refresh.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.AllScoreActivity;
import com.ixrador.laizhegou.ui.ScoreDetailsActivity;
import com.ixrador.laizhegou.ui.bean.ScoreBean;

public class ScoreMallAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Replaced by the constructor argument; getItemCount copes with it becoming null after
     * clearAll.
     */
    private ScoreBean mDatas = new ScoreBean();
    /**
     * Per-position checked flags used by the private helpers; SparseBooleanArray.get returns false
     * for positions never set.
     */
    SparseBooleanArray  mSelectedPositions=new  SparseBooleanArray();
    /**
     * One decoration instance is shared by every nested grid, which is why each bind removes it
     * before adding it back.
     */
    private final GridSpacingItemDecoration mSpacingDecoration = new GridSpacingItemDecoration(5);

    public ScoreMallAdapter (Context context, ScoreBean scoreBean) {
        mContext = context;
        mDatas = scoreBean;
    }
    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }
    /**
     * Position-based click callback; onClick reads the position from the clicked view's Integer
     * tag.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener mItemClickListener;
    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            switch (v.getId()) {
                default:
                    mItemClickListener.onItemClick((int) v.getTag());
                    break;
            }
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_integral_mall, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        holder.setText(R.id.tv_item_score_typename,mDatas.getList().get(position).getName());
        // A new product adapter is built on every bind from the section's product list and
        // isvirtual flag, so a recycled row never keeps another section's products.
        IntegralGirdAdapter productGridAdapter=new IntegralGirdAdapter(mContext,mDatas.getList().get(position).getPro(),mDatas.getList().get(position).getIsvirtual());

        RecyclerView  mRvIntegralList= (RecyclerView) holder.getView(R.id.item_rv_score_list);

        mRvIntegralList.removeItemDecoration(mSpacingDecoration);
        // Two product columns per grid row.
        mRvIntegralList.setLayoutManager(new GridLayoutManager(mContext,2));
        // The shared spacing decoration is removed above before being added here, so each grid
        // holds exactly one instance across rebinds; the divider flag on the data item is still set.
        mRvIntegralList.addItemDecoration(mSpacingDecoration);
        if (mDatas.getList().get(position).getDivider()==0)
        {
            mDatas.getList().get(position).setDivider(1);
        }
        mRvIntegralList.setAdapter(productGridAdapter);
        holder.itemView.setTag(mRvIntegralList);
        productGridAdapter.setItemClickListener(new IntegralGirdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position1) {
                Intent intent = new Intent();
                // position picks the section and position1 the product inside it; for example,
                // section 1 and product 3 send the id of getList().get(1).getPro().get(3).
                intent.putExtra("scoreId",mDatas.getList().get(position).getPro().get(position1).getId());
                intent.putExtra("isvirtual",mDatas.getList().get(position).getIsvirtual());
                intent.setClass(mContext, ScoreDetailsActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.tv_item_score_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is named cate_id but carries the section's isvirtual value, the same
                // value the detail screen receives.
                mContext.startActivity(new Intent().setClass(mContext, AllScoreActivity.class).putExtra("cate_id",mDatas.getList().get(position).getIsvirtual()));
            }
        });
    }
    private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public GridSpacingItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // With space 5, each grid cell gets 5 px at the top and left and 5/2 = 2 px at the
            // bottom and right, by integer division.
            outRect.top = space;
            outRect.bottom=space/2;
                outRect.left = space;
            outRect.right = space/2;

        }
    }
    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        // Zero rows when clearAll has nulled the data or the bean has no list.
        if (mDatas != null && mDatas.getList() != null) return mDatas.getList().size();
        return 0;
    }
    public void addAll(ScoreBean scoreBean) {
        mDatas = scoreBean;
        notifyDataSetChanged();
    }
    public void clearAll() {
        mDatas = null;
        notifyDataSetChanged();
    }

}
