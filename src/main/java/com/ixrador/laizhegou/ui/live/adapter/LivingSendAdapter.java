/*
 * Renders each chat message as one line: the sender's name, a space, then the text, with only the
 * name coloured red by a foreground span. The constructor takes the context.
 */
package com.ixrador.laizhegou.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.Bean.SendBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;

import java.util.List;

/**
 * 发送消息的适配器
 */
public class LivingSendAdapter extends BaseQuickAdapter<SendBean,MyBaseHolder> {
    private Context context;

    public LivingSendAdapter(int layoutResId, @Nullable List<SendBean> data,Context context) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull MyBaseHolder holder, SendBean item) {
        // "unknown" is used when the item is null or the nickname is empty. A null item yields
        // just "unknown", fully coloured.
        String user = "unknown";
        String value = user;

        if (item != null){
            if (!item.getNackName().equals("")) {
                user = item.getNackName();
            }
            // For the name "Ann" and the text "hi", this gives "Ann hi". The span then covers
            // indices 0 to 3.
            value = user+" "+item.getText();
        }

        // The span end is the name's length, so only the name is coloured.
        SpannableString string = new SpannableString(value);
        //设置人名的颜色
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FC1401")),0,user.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.tv_content,string);
    }
}
