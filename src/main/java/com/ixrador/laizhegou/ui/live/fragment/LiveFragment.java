/*
 * Hosts a two-page pager (a video page and a live-list page) under a 69dp toolbar that holds a tab
 * indicator. initView builds the pages, the adapter and the navigator, then binds the navigator to
 * the pager so swipes move the indicator and tab clicks move the pager. setListener attaches
 * listeners to views that initView looks up, so initView must run first. Page changes recolour the
 * toolbar. nowPosition, kept by the scroll callback, tells onHiddenChanged whether the video page
 * should be paused or resumed.
 */
package com.ixrador.laizhegou.ui.live.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.fragment.BaseFragmentOrderAdapter;
import com.ixrador.laizhegou.ui.live.SearchActivity;
import com.ixrador.laizhegou.ui.live.utils.BaseFragment;
import com.ixrador.laizhegou.ui.live.utils.LiveUtils;
import com.ixrador.laizhegou.utils.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LiveFragment extends BaseFragment {

    RelativeLayout ll_toolbar;
    MagicIndicator magic_indicator;
    ImageView img_search, img_close;

    /**
     * Titles are paired with fragmentList by index: the first labels the video page and the second
     * labels the live list. Reordering one list means reordering the other.
     */
    private List<String> mTitles = new ArrayList<String>() {
        {
            add("视频");
            add("直播");
        }
    };
    ViewPager viewpage_live;
    FragmentPagerAdapter fragmentAdapter;
    ArrayList<Fragment> fragmentList;
    CommonNavigator commonNavigator;
    /**
     * Index of the page most recently reported by the scroll callback, starting at 0 (the video
     * page); only onHiddenChanged reads it.
     */
    private int nowPosition = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_live;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                //搜索
                startActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        LiveUtils.initLive(getUid());
        ll_toolbar = $(R.id.ll_toolbar);
        magic_indicator = $(R.id.magic_indicator);
        img_search = $(R.id.img_search);
        img_close = $(R.id.img_close);
        viewpage_live = $(R.id.viewpage_live);

        // The toolbar is fixed at 69dp, the same amount LiveListIndexFragment pads its top by so
        // its rows start below the toolbar. Starting transparent matches what onPageSelected gives
        // page 0.
        ViewGroup.LayoutParams tcparams = ll_toolbar.getLayoutParams();
        tcparams.height = PxConvertUtil.dip2px(getActivity(), 69);
        ll_toolbar.setLayoutParams(tcparams);
        ll_toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));


        fragmentList = new ArrayList<>();
        LiveListIndexFragment liveListFragment = new LiveListIndexFragment();
        ScrollVideoFragment scrollVideoFragment = new ScrollVideoFragment();
        fragmentList.add(scrollVideoFragment);
        fragmentList.add(liveListFragment);
        fragmentAdapter = new BaseFragmentOrderAdapter(getChildFragmentManager(), fragmentList, mTitles);
        // The limit equals the page count, two here, so neither page is torn down while the other
        // is shown and both keep their state across tab switches.
        viewpage_live.setOffscreenPageLimit(fragmentList.size());
        viewpage_live.setAdapter(fragmentAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                final ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colours are both white, so colour gives no cue to which tab
                // is selected.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setTextSize(20);
                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // The width is set in a posted runnable because the view only gets layout params
                // once the navigator adds it to its container, which happens after getTitleView
                // returns. Each tab ends up 100dp wide.
                colorTransitionPagerTitleView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams tcparams = colorTransitionPagerTitleView.getLayoutParams();
                        tcparams.width = PxConvertUtil.dip2px(getActivity(), 100);
                        colorTransitionPagerTitleView.setLayoutParams(tcparams);
                    }
                });

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab click only changes the pager item; the indicator follows through
                        // the ViewPagerHelper binding below.
                        viewpage_live.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(PxConvertUtil.dip2px(getActivity(), 20));
                indicator.setLineHeight(PxConvertUtil.dip2px(getActivity(), 3));
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5);
                // MODE_EXACTLY draws the line at the fixed 20dp width set above rather than
                // matching the title width. The round radius of 5 is in raw pixels, not dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });

        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator; without this the
        // indicator stays put when the user swipes.
        ViewPagerHelper.bind(magic_indicator, viewpage_live);

        img_close.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        img_close.setOnClickListener(this);
        img_search.setOnClickListener(this);
        viewpage_live.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the index of the leftmost visible page during a scroll.
                // Swiping from page 0 to page 1 reports 0 mid-swipe and 1 once settled, so
                // nowPosition ends on the page at rest.
                nowPosition = i;
            }

            @Override
            public void onPageSelected(int i) {
                // Page 0, the video page, keeps the transparent toolbar set in initView; any other
                // index gets the index_live_topbg background.
                if (i == 0) {
                    ll_toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    ll_toolbar.setBackgroundResource(R.drawable.index_live_topbg);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // pause or resume the video page when this fragment is hidden or shown
        if(fragmentAdapter.getItem(nowPosition) instanceof ScrollVideoFragment){
            ScrollVideoFragment fragment = (ScrollVideoFragment) fragmentAdapter.getItem(nowPosition);
            if(nowPosition == 0 && hidden){
                fragment.onStop();
            }else if(nowPosition == 0){
                fragment.onPlay();
            }
        }
    }
}
