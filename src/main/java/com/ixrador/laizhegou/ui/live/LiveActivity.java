/*
 * Hosts two swipeable tabs, video first and live second, under a MagicIndicator title bar bound to
 * the ViewPager. mTitles supplies both the tab labels and the adapter's titles, so its order must
 * match fragmentList. The toolbar is transparent on the video tab and uses a background drawable
 * on the live tab. The search icon opens SearchActivity, and the close icon finishes the screen.
 */
package com.ixrador.laizhegou.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.ixrador.laizhegou.ui.live.fragment.LiveListFragment;
import com.ixrador.laizhegou.ui.live.fragment.ScrollVideoFragment;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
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

public class LiveActivity extends BaseActivity {

    CommonNavigator commonNavigator;
    RelativeLayout ll_toolbar;
    MagicIndicator magic_indicator;
    ImageView img_search, img_close;
    ViewPager viewpage_live;
    ArrayList<Fragment> fragmentList;
    FragmentPagerAdapter fragmentAdapter;
    /**
     * Index 0 labels ScrollVideoFragment and index 1 labels LiveListFragment. getCount() and the
     * adapter both read this list.
     */
    private List<String> mTitles = new ArrayList<String>() {
        {
            add("视频");
            add("直播");
        }
    };

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                startActivity(new Intent(LiveActivity.this, SearchActivity.class));
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }

    @Override
    public int bindLayout() {
        // Turns off status-bar padding for this screen. To compensate, initView makes the toolbar
        // taller by the status bar height.
        setSetPaddingStatusBar(false);
        return R.layout.activity_live;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        LiveUtils.initLive(getUid());
        ll_toolbar = $(R.id.ll_toolbar);
        magic_indicator = $(R.id.magic_indicator);
        img_search = $(R.id.img_search);
        img_close = $(R.id.img_close);
        viewpage_live = $(R.id.viewpage_live);
        ViewGroup.LayoutParams layoutParams = ll_toolbar.getLayoutParams();
        // Toolbar height is 69dp plus the status bar. For example, if dip2px gives 207px for 69dp
        // and the bar is 72px, the height becomes 279px, so 69dp of toolbar remains below the
        // status bar.
        layoutParams.height = PxConvertUtil.dip2px(LiveActivity.this, 69) + getStatusBarHeight();
        ll_toolbar.setLayoutParams(layoutParams);
        // Starts transparent to match page 0. onPageSelected switches it afterwards.
        ll_toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));

        fragmentList = new ArrayList<>();
        //直播列表
        LiveListFragment liveFragment = new LiveListFragment();
        //视频列表
        ScrollVideoFragment videoFragment = new ScrollVideoFragment();
        // The add order fixes the page indices: video is page 0 and live is page 1, matching
        // mTitles.
        fragmentList.add(videoFragment);
        fragmentList.add(liveFragment);
        fragmentAdapter = new BaseFragmentOrderAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        //设置viewpage的缓存界面数
        viewpage_live.setOffscreenPageLimit(fragmentList.size());
        //添加数据
        viewpage_live.setAdapter(fragmentAdapter);

        // Titles come from mTitles, and tapping one calls setCurrentItem. ViewPagerHelper.bind
        // further down feeds page scrolls back into the indicator.
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colours are both white, so colour does not mark the
                // selection. The line indicator does.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setTextSize(20);
                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The width is set in a posted Runnable because a view's layout params are null
                // until its parent has added it. Posting runs the change after the navigator has
                // attached the title.
                colorTransitionPagerTitleView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = colorTransitionPagerTitleView.getLayoutParams();

                        layoutParams.width = PxConvertUtil.dip2px(LiveActivity.this, 100);
                        colorTransitionPagerTitleView.setLayoutParams(layoutParams);
                    }
                });
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpage_live.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With MODE_EXACTLY the line is exactly 20dp wide and 3dp high, whatever the title
                // width.
                indicator.setLineWidth(PxConvertUtil.dip2px(LiveActivity.this, 20));
                indicator.setLineHeight(PxConvertUtil.dip2px(LiveActivity.this, 3));
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        //将magic_indicator与Navigator绑定
        magic_indicator.setNavigator(commonNavigator);
        //将magic_indicator与ViewPager绑定
        ViewPagerHelper.bind(magic_indicator, viewpage_live);
    }

    @Override
    public void setListener() {
        img_close.setOnClickListener(this);
        img_search.setOnClickListener(this);
        viewpage_live.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 (video) keeps the toolbar transparent, and every other page uses
                // index_live_topbg.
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
    public void doBusiness(Context mContext) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }

}
