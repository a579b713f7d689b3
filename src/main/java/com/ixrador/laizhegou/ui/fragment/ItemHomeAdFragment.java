package com.ixrador.laizhegou.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.user.bean.PddGoodsBean;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.widgets.RoundImageView1;

/**
 * One page of the banner on the Taobao, Tmall, JD and Pinduoduo channel pages. The banner item
 * comes in the arguments under "slideBean"; a tap opens its target like the other banners.
 */
public class ItemHomeAdFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_gallery_view, container, false);
        RoundImageView1 imageView = (RoundImageView1) view.findViewById(R.id.headRIV);
        Bundle args = getArguments();
        Object bean = args == null ? null : args.getSerializable("slideBean");
        if (bean instanceof PddGoodsBean.AdBean) {
            final PddGoodsBean.AdBean adBean = (PddGoodsBean.AdBean) bean;
            Glide.with(this).load(adBean.getImg_url()).centerCrop().into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityGoto.getInstance().openMenu(getActivity(), adBean);
                }
            });
        }
        return view;
    }
}
