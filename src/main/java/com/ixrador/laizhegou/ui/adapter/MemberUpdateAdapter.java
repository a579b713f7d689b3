/*
 * A BaseQuickAdapter that binds MemberUpdateBean items to coupon cards. Each card shows a title, a
 * cover image, a subtitle, the share earnings, an optional upgrade earnings line, the market price
 * and a styled member price. The buy button is registered as a child click, so purchases reach the
 * host through the base adapter's child-click callback.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.MemberUpdateBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;

import java.util.List;

/**
 * 优惠券
 */
public class MemberUpdateAdapter extends BaseQuickAdapter<MemberUpdateBean.ItemListBean, MyBaseHolder> {
    private Context context;

    public MemberUpdateAdapter(int layoutResId, @Nullable List<MemberUpdateBean.ItemListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull MyBaseHolder helper, MemberUpdateBean.ItemListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // centerCrop fills the image view and trims whatever does not fit its shape.
        Glide.with(context).load(item.getSpic_url()).centerCrop().into((ImageView) helper.getView(R.id.img_top));
        helper.setText(R.id.tv_tips, item.getS_title());
        helper.setText(R.id.tv_share_money, "分享赚:¥" + item.getShare_money());
        // The upgrade line shows an amount only when share_smoney is neither "0" nor "0.00", and is
        // cleared otherwise. A null value throws here.
        if (!item.getShare_smoney().equals("0") && !item.getShare_smoney().equals("0.00")) {
            helper.setText(R.id.tv_lv_up, "升级赚:¥" + item.getShare_smoney());
        } else {
            helper.setText(R.id.tv_lv_up, "");
        }
        helper.setText(R.id.tv_s_money, "市场价:¥" + item.getMarket_price());
        SpannableString string = new SpannableString("优享价:¥" + item.getCost_price());
        // The span starts at index 4, the currency sign after the four-character label, and ends
        // at length plus 5, which is the end of the text. For a cost price of "12.5" the text has
        // 9 characters, and the range from 4 to 9 covers "¥12.5", which is drawn 1.5 times larger.
        string.setSpan(new RelativeSizeSpan(1.5f), 4, item.getCost_price().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same range is also drawn in red, so the label before it keeps its normal size and
        // color.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 4, item.getCost_price().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_y_money, string);
        helper.addOnClickListener(R.id.tv_buy);
    }
}
