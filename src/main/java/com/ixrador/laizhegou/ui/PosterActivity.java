/*
 * Shows a swipeable row of share posters fetched for the stored uid and shares the one in view.
 * The request callback fills mDatas, sizes the pager and attaches the adapter; onPageSelected
 * records the pager index, and the share button turns that index into a list entry by modulo
 * before opening the share panel.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.GallyPageTransformer;
import com.ixrador.laizhegou.ui.adapter.PosterViewPageAdapter;
import com.ixrador.laizhegou.ui.bean.PosterBean;
import com.ixrador.laizhegou.ui.request.PosterListRequest;
import com.ixrador.laizhegou.utils.SpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享海报
 */
public class PosterActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_poster_rule)
    TextView tv_poster_rule;
    @BindView(R.id.tv_share_poster)
    TextView tv_share_poster;
    private ViewPager vp;

    /**
     * Empty until the poster request succeeds; the same list is handed to the pager adapter and
     * indexed by the share button.
     */
    private List<PosterBean.ListBean> mDatas = new ArrayList<>();
    /**
     * A raw pager index, not a list index; it starts at 1, so a share before any page change uses
     * entry 1 % size, which is 0 when there is only one poster.
     */
    private int position = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_poster);
        ButterKnife.bind(this);
        tv_title.setText("分享海报");

        vp = (ViewPager) findViewById(R.id.vp);
        HttpUtil.call(new PosterListRequest(SpUtils.getString(this, "uid")), new CirclesHttpCallBack<PosterBean>() {
            @Override
            public void onSuccess(PosterBean posterBean, String data) {
                tv_poster_rule.setText(posterBean.getDesc());
                mDatas.addAll(posterBean.getList());
                // Keeps up to three pages on each side of the current one attached.
                vp.setOffscreenPageLimit(3);
                // The pager is two thirds of the screen wide, since 3 / 4.5 is about 0.667: a
                // 1080-pixel screen gives 720.
                int dimension = (int) (getResources().getDisplayMetrics().widthPixels * 3.0f / 4.5f);
                ViewGroup.LayoutParams params = vp.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(dimension, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    params.width = dimension;
                }
                vp.setLayoutParams(params);
                vp.setPageTransformer(true, new GallyPageTransformer());
                vp.setAdapter(new PosterViewPageAdapter(mDatas, PosterActivity.this));
                // Item 2000 stands for entry 2000 % size, for example entry 2 with three posters.
                vp.setCurrentItem(2000);
            }

            // On failure the pager gets no adapter and mDatas stays empty, so the share button
            // does nothing.
            @Override
            public void onFail(String errorCode, String msg) {
            }
        });
        // Registered before the request returns, so selections are tracked as soon as the adapter
        // is set.
        vp.setOnPageChangeListener(this);
        iv_back.setOnClickListener(this);
        tv_share_poster.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share_poster:
                // Guards the modulo below, which would divide by zero with no posters.
                if (mDatas.isEmpty()) {
                    break;
                }
                // Maps the pager index to a poster: index 2001 with three posters gives entry 0.
                UMImage img = new UMImage(this, mDatas.get(position % mDatas.size()).getUrl());
                // Offers four platforms; the listener acts on no share outcome.
                new ShareAction(this).withMedia(img).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).open();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
