/*
 * Binds score-shop products to a RecyclerView grid, showing price, picture, title and score for
 * each through the shared ViewHolder helper. The exchange button on each item branches on
 * isvirtual. A virtual item opens a confirm dialog with a text field and, on confirm, sends a
 * ScoreSaveOrderRequest through HttpUtil. Any other item opens ScoreDetailsActivity. addAll and
 * clearAll swap the whole list and refresh the view.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.DialogBase;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.ScoreDetailsActivity;
import com.ixrador.laizhegou.ui.bean.ScoreAllBean;
import com.ixrador.laizhegou.ui.request.ScoreSaveOrderRequest;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoreAllAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Replaced by the constructor and addAll and set to null by clearAll; getItemCount treats null
     * as empty.
     */
    private List<ScoreAllBean.ProBean> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    /**
     * Per-position checked flags; get returns false for any position never set.
     */
    SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    public ScoreAllAdapter(Context mContext, List<ScoreAllBean.ProBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    @Override
    public void onClick(View v) {
        // Reports the Integer position tag of the clicked view; the tag must be an Integer, as
        // onBindViewHolder sets on each itemView, or the cast fails.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.new_item_score_gird, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setTag(position);//将position保存在itemView的Tag中，以便点击时进行获取
        viewHolder.setText(R.id.tv_item_score_price, "￥" + mDatas.get(position).getPrice());
        Glide.with(mContext)
                .load(mDatas.get(position).getImg())
                .into((ImageView) viewHolder.getView(R.id.iv_item_score_pic));
        viewHolder.setText(R.id.tv_item_score_title, mDatas.get(position).getTitle());
        viewHolder.setText(R.id.tv_item_score_score, mDatas.get(position).getScore());
        viewHolder.setOnClickListener(R.id.tv_item_score_saveorder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an isvirtual value of exactly "1" takes the dialog path; getIsvirtual must
                // not be null.
                if (mDatas.get(position).getIsvirtual().equals("1")) {
                    // The message is built as HTML with the item's score inside a coloured font
                    // tag.
                    DialogBase dialogBase = new DialogBase(mContext, R.style.dialog,"亲，兑换将扣除 <font color='#FE3F00'>"+mDatas.get(position).getScore()+" 积分",new DialogBase.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm, EditText et) {
                            if (confirm) {
                                // Sends the product id, uid, the fixed values "1" and "", the
                                // token, and the text typed into the dialog's field.
                                HttpUtil.call(new ScoreSaveOrderRequest(mDatas.get(position).getId(), SpUtils.getString(mContext, "uid"), "1", "", SpUtils.getString(mContext, "token"),et.getText().toString()), new CirclesHttpCallBack() {
                                    @Override
                                    public void onFail(String code, String msg) {
                                        // Only code "1023" gives feedback: the server message in a
                                        // dialog with its cancel button hidden and a close
                                        // listener that does nothing. Other failure codes show
                                        // nothing.
                                        if ("1023".equals(code)) {
                                            DialogBase dialogBase = new DialogBase(mContext, R.style.dialog, msg, new DialogBase.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm, EditText et) {
                                                }
                                            });
                                            dialogBase.show();
                                            dialogBase.showCancel(false);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object data, String json) {
                                        // The success dialog can also be closed by touching
                                        // outside it.
                                        DialogBase dialogBase = new DialogBase(mContext, R.style.dialog, "恭喜您，兑换成功！");
                                        dialogBase.setCanceledOnTouchOutside(true);
                                        dialogBase.show();
                                        dialogBase.showSuccess(false);
                                    }
                                });
                            }
                        }
                    });
                    dialogBase.show();
                    // Shows the text field whose content becomes the last request argument.
                    dialogBase.showEditText(true);
                }
                else {
                    // Non-virtual items open the details screen with the product id under
                    // "scoreId" and the isvirtual value.
                    Intent intent = new Intent();
                    intent.putExtra("scoreId", mDatas.get(position).getId());
                    intent.putExtra("isvirtual", mDatas.get(position).getIsvirtual());
                    intent.setClass(mContext,ScoreDetailsActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.mDatas == null ? 0 : this.mDatas.size();
    }

    /**
     * Replaces the list with the caller's list instead of appending, so the adapter then holds
     * that same list object.
     */
    public void addAll(List<ScoreAllBean.ProBean> datas){
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void clearAll(){
        // Nulling the list makes getItemCount return 0, so the grid empties on the refresh.
        this.mDatas = null;
        notifyDataSetChanged();
    }
}
