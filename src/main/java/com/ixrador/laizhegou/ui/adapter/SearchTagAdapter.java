/*
 * Shows search keywords as tag buttons in a RecyclerView. The adapter handles clicks itself: each
 * holder registers it on its TextView, and onClick passes the clicked button's text to
 * OnItemClickLintener. The callback therefore receives the keyword rather than a position. setList
 * swaps the whole list and refreshes.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrador.laizhegou.R;

import java.util.ArrayList;
import java.util.List;

public class SearchTagAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    List<String> list = new ArrayList<>();
    Context context;

    public SearchTagAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickLintener(OnItemClickLintener onItemClickLintener) {
        this.onItemClickLintener = onItemClickLintener;
    }

    OnItemClickLintener onItemClickLintener;

    public interface OnItemClickLintener {
        void onClick(String key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the root layout params from
        // the XML.
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_tag_button, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public String getItemString(int position) {
        return list.get(position);
    }

    @Override
    public void onClick(View v) {
        // The cast holds because this listener is attached only to the bt_tag TextView in
        // TagViewHolder.
        TextView textView = (TextView) v;
        if (onItemClickLintener != null) {
            onItemClickLintener.onClick(textView.getText().toString());
        }

    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TagViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.bt_tag);
            textView.setOnClickListener(SearchTagAdapter.this);
        }

        public void setText(String text) {
            textView.setText(text);
        }
    }
}
