/*
 * Builds a product ranking screen whose tabs come from the server. initView requests the goods
 * type list and, on success, puts an overall tab with id "0" in front of the returned types.
 * initTabLayout and initViewPager both then read the shared tabs list: they create one
 * GoodsRankDetailsFragment page per type, keyed by its id, and link the tab strip and the pager in
 * both directions. No tabs or pages are added until the request succeeds, and the back image
 * finishes the activity.
 */
package com.ixrador.laizhegou.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.bean.GoodsTypeBean;
import com.ixrador.laizhegou.ui.fragment.goodsrank.GoodsRankDetailsFragment;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品排行界面
 */
public class GoodsRankActivity extends FragmentActivity {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpage)
    ViewPager viewPager;
    private List<Fragment> fragments;//Fragment集合
    /**
     * Filled only in onSuccess, in display order: index 0 is always the overall tab and the rest
     * follow the server's order.
     */
    private List<GoodsTypeBean> tabs = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_rank);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The request's URL comes from CountSign for BaseRequest.GOODS_TYPE with an empty
        // parameter map.
        HttpUtil.call(new BaseRequest() {
                          @Override
                          public String getOther() {
                              HashMap map = new HashMap<>();
                              return CountSign.getTempUrl(BaseRequest.GOODS_TYPE, map, App.getApp());
                          }
                      },
                new CirclesHttpCallBack<ArrayList<GoodsTypeBean>>() {
                    @Override
                    public void onSuccess(ArrayList<GoodsTypeBean> goodsTypeBean, String message) {
                        // Clearing first means the list holds exactly one overall entry plus the
                        // returned types; for example, three returned types give four entries.
                        tabs.clear();
                        GoodsTypeBean bean = new GoodsTypeBean();
                        bean.setName("总榜");
                        bean.setId("0");
                        tabs.add(bean);
                        tabs.addAll(goodsTypeBean);
                        fragments = new ArrayList<>();//Fragment集合
                        for (int i = 0; i < tabs.size(); i++) {
                            Fragment tab_fragment = TabFragment.newInstance(tabs.get(i).getName());
                            fragments.add(tab_fragment);
                        }
                        // Both setup steps must run after tabs is filled, since each loops over
                        // it; the pager's adapter is set only in the second step.
                        initTabLayout();
                        initViewPager();
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                    }
                }, false);
    }

    /**
     * 初始化Tab标题
     */
    private void initTabLayout() {
        // Index 0 is labelled with the fixed overall title whatever the first entry's name is; the
        // other tabs use their type names.
        for (int i = 0; i < tabs.size(); i++) {
            if (i == 0) {
                tabLayout.addTab(tabLayout.newTab().setText("总榜"));
            } else
                tabLayout.addTab(tabLayout.newTab().setText(tabs.get(i).getName()));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab and pager listeners mirror each other. The pager ignores a move to the
                // page it already shows, and selecting an already selected tab only reports
                // reselection, so the two listeners do not bounce back and forth.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Each page is keyed by its type id, so the overall page receives "0".
            GoodsRankDetailsFragment sortFrgment = GoodsRankDetailsFragment.newInstance(tabs.get(i).getId());
            fragments.add(sortFrgment);
            tabTitles.add(tabs.get(i).getName());
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);//设置后效果是默认选择第一个Item，而且TabLayout标题都显示出来了
        // With four tabs the limit is 4, above the largest distance of 3 between any two pages, so
        // no page is destroyed while scrolling.
        viewPager.setOffscreenPageLimit(tabs.size());//ViewPager缓存所有页
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);//此方法就是让tablayout和ViewPager联动
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // Bound to the back image by the view binding, which debounces the clicks.
        finish();
    }
}
