package com.ixrador.laizhegou.ui.live.utils;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of the live and member lists, adding a struck-through text setter for the old
 * price.
 */
public class MyBaseHolder extends BaseViewHolder {

    public MyBaseHolder(View view) {
        super(view);
    }

    /**
     * Shows text struck through (an original price next to the current one).
     */
    public MyBaseHolder setFlags(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        return this;
    }
}
