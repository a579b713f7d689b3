/*
 * A recycler view holder for a video row with a public TXVodPlayer slot that starts null, plus a
 * helper that sets text with a strike-through.
 */
package com.ixrador.laizhegou.ui.live.utils;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.rtmp.TXVodPlayer;

public class VideoHolder extends BaseViewHolder {
    public VideoHolder(View view) {
        super(view);
    }

    public TXVodPlayer mVodPlayer = null;

    public BaseViewHolder setFlags(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        // setFlags replaces all paint flags with strike-through alone rather than adding it to the
        // existing ones.
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        view.setText(value);
        return this;
    }
}
