package com.ixrador.laizhegou.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Row holder of the address and score lists: the androidkun holder (child views found once by
 * id) plus the check-box and colour setters those rows need.
 */
public class ViewHolder extends com.torbeza.model.widgets.androidkun.adapter.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        CompoundButton button = getView(viewId);
        button.setChecked(checked);
        return this;
    }

    public ViewHolder setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = getView(viewId);
        button.setOnCheckedChangeListener(listener);
        return this;
    }
}
