/*
 * Shows a goods browsing screen for one shopping platform picked by the "type" extra ("pdd", "jd",
 * "taobao" or "tmall"), with a themed header, an ad banner pager and a tab strip linked to a pager
 * of goods fragments. onCreate binds views, reads type, themes the header and wires the back and
 * search buttons, then afterInitView reads the "tabs" category list and requests goods for the
 * first category. On success the reply's ads fill the banner, and both success and failure build
 * the tabs and one fragment per category. The type and tabs fields come from the intent and steer
 * every later step.
 */
package com.ixrador.laizhegou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.bean.GoodsTypeBean;
import com.ixrador.laizhegou.ui.fragment.JdGoodsFragment;
import com.ixrador.laizhegou.ui.fragment.PddGoodsFragment;
import com.ixrador.laizhegou.ui.fragment.TBGoodsFragment;
import com.ixrador.laizhegou.ui.fragment.TMGoodsFragment;
import com.ixrador.laizhegou.ui.request.TMaoGetGoodsRequest;
import com.ixrador.laizhegou.ui.request.TaobaoGetGoodsRequest;
import com.ixrador.laizhegou.user.bean.PddGoodsBean;
import com.ixrador.laizhegou.user.request.JdGetGoodsRequest;
import com.ixrador.laizhegou.user.request.PddGetGoodsRequest;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.JsonUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;
import com.ixrador.laizhegou.utils.widgets.RoundImageView1;
import com.ixrador.laizhegou.utils.widgets.ViewPagerTransform;

import java.util.ArrayList;
import java.util.List;

public class PddActivity extends AppCompatActivity {

    @BindView(R.id.tl)
    TabLayout tabLayout;
    @BindView(R.id.vp_goods)
    ViewPager vp_goods;
    @BindView(R.id.vp_ad)
    ViewPagerTransform vp_ad;
    //上方搜索框
    @BindView(R.id.iv_search_list_back)
    ImageView iv_search_list_back;
    @BindView(R.id.tv_index_search)
    TextView tv_index_search;
    @BindView(R.id.ll_index_search)
    LinearLayout ll_index_search;
    //pdd 渐变布局
    @BindView(R.id.ll_ad)
    LinearLayout ll_ad;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Replaced in afterInitView by the list from the "tabs" extra and empty until then; each entry
     * becomes one tab and one goods fragment.
     */
    private List<GoodsTypeBean> tabs = new ArrayList<>();
    /**
     * Platform key from the "type" extra; every branch below calls equals on it, so the extra must
     * be present or those calls throw NullPointerException.
     */
    String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdd);
        ButterKnife.bind(this);
        // Order matters: type must be read before initView styles the header by it, and the views
        // must be bound before any of these methods touches them.
        beforeInitView();
        initView();
        bindListener();
        afterInitView();


    }

    public void beforeInitView(){
        type = this.getIntent().getStringExtra("type");
    }
    /**
     * "pdd" and "taobao" get the pdd backgrounds, while "jd" and "tmall" get the jd ones; any
     * other type keeps the layout's default backgrounds.
     */
    public void  initView(){
        // Leaves 20 pixels between neighbouring banner pages.
        vp_ad.setPageMargin(20);
        //根据类型选择对应的样式
        if(type.equals("pdd")){
            ll_index_search.setBackgroundResource(R.drawable.bg_topnav_pdd);
            ll_ad.setBackgroundResource(R.drawable.bg_banner_pdd);
        }else if(type.equals("jd")){
            ll_index_search.setBackgroundResource(R.drawable.bg_topnav_jd);
            ll_ad.setBackgroundResource(R.drawable.bg_banner_jd);
        }else if(type.equals("taobao")){
            ll_index_search.setBackgroundResource(R.drawable.bg_topnav_pdd);
            ll_ad.setBackgroundResource(R.drawable.bg_banner_pdd);
        }else if(type.equals("tmall")){
            ll_index_search.setBackgroundResource(R.drawable.bg_topnav_jd);
            ll_ad.setBackgroundResource(R.drawable.bg_banner_jd);
        }

    }
    private void initViewPagerAd(PddGoodsBean result) {
        // adBeanList is final because the adapter and click listeners below read it long after
        // this method returns.
        final List<PddGoodsBean.AdBean> adBeanList = result.getAd();
        // With no ads the whole banner area is hidden, so no empty pager is shown.
        if(adBeanList.size()<=0){
            ll_ad.setVisibility(View.GONE);
        }else {
            ll_ad.setVisibility(View.VISIBLE);
            vp_ad.setAdapter(new PagerAdapter() {
                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    // Each page inflates a new view and adds it to the container itself, then
                    // returns that view so isViewFromObject can compare by identity and
                    // destroyItem can remove it directly.
                    final View itemView = View.inflate(container.getContext(), R.layout.widget_gallery_view, null);
                    RoundImageView1 imageView = (RoundImageView1) itemView.findViewById(R.id.headRIV);
                    //设置图片
                    Glide.with(PddActivity.this)
                            .load(adBeanList.get(position).getImg_url())
                            .centerCrop()
                            .into(imageView);
                    //设置标记
                    imageView.setTag(Integer.valueOf(position));
                    // A tap opens the ad through ActivityGoto only when its url passes
                    // RegexUtils.isURL; position is the final parameter captured for this page.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击跳转
                            if (RegexUtils.isURL(adBeanList.get(position).getUrl())) {
                                ActivityGoto.getInstance().openMenu(PddActivity.this,adBeanList.get(position));
                            }
                        }
                    });
                    container.addView(itemView);
                    return itemView;
                }

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }

                @Override
                public int getCount() {
                    // One page per ad; the count cannot change later because adBeanList is not
                    // modified after the adapter is created.
                    return adBeanList.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

            });
        }

    }

    /**
     * Reopens a collapsed app bar so the header and banner show again; nothing in this class calls
     * it.
     */
    public void setAppBarExpand(){
        appbar.setExpanded(true);
    }

    /**
     * Adds one tab per category name, then links the tab strip and goods pager both ways: a page
     * change selects the matching tab, and a tab selection moves the pager. afterInitView calls it
     * once, and each request callback calls it again.
     */
    private void initTabLayout() {
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs.get(i).getName()));
        }

        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // setupWithViewPager rebuilds the tabs from the pager's adapter when one is set, so once
        // initViewPagerGoods has given the pager its adapter the names added above can be
        // replaced.
        tabLayout.setupWithViewPager(vp_goods);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_goods.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPagerGoods(){
        // Builds one fragment per category, in the same order as tabs, with the platform's own
        // fragment class. Pdd and jd pass their platform-specific category ids, taobao and tmall
        // pass the entry's general id, and an unknown type leaves the list empty.
        ArrayList<Fragment> fragments = new ArrayList<>();

        if(type.equals("pdd")){
            for (int i = 0; i <tabs.size(); i++) {
                fragments.add(PddGoodsFragment.newInstance(tabs.get(i).getPdd_catid()));
            }
        }else if(type.equals("jd")){
            for (int i = 0; i <tabs.size(); i++) {
                fragments.add(JdGoodsFragment.newInstance(tabs.get(i).getJd_catid()));
            }
        }else if(type.equals("taobao")){
            for (int i = 0; i <tabs.size(); i++) {
                fragments.add(TBGoodsFragment.newInstance(tabs.get(i).getId()));
            }
        }else if(type.equals("tmall")){
            for (int i = 0; i <tabs.size(); i++) {
                fragments.add(TMGoodsFragment.newInstance(tabs.get(i).getId()));
            }
        }



        vp_goods.setAdapter(new BaseFragmentGoodsAdapter(getSupportFragmentManager(), fragments, tabs));
        vp_goods.setCurrentItem(0);
        // With an off-screen limit equal to the number of categories, every goods fragment stays
        // alive once it is built, at the cost of holding all of them in memory.
        vp_goods.setOffscreenPageLimit(tabs.size());
        // The same two-way page and tab linking as in initTabLayout, registered again now that the
        // pager has its adapter.
        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        tabLayout.setupWithViewPager(vp_goods);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_goods.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }
    public void afterInitView(){
        // Unchecked cast: the caller must put a List of GoodsTypeBean under "tabs" with at least
        // one entry, because each branch below reads tabs.get(0).
        tabs = (List<GoodsTypeBean>) this.getIntent().getSerializableExtra("tabs");
        // Draws the tabs from the category names right away, before the goods request returns.
        initTabLayout();

        //根据类型加载对应的商品
        if(type.equals("pdd")){
            // Requests goods for the first category, passing pdd's category id and the uid stored
            // in SpUtils; the remaining arguments are the same literals in every branch.
            PddGetGoodsRequest pddGetGoodsRequest = new PddGetGoodsRequest("", "", "1", "", tabs.get(0).getPdd_catid(), SpUtils.getString(App.getApp(), "uid"));
            HttpUtil.call(pddGetGoodsRequest, new CirclesHttpCallBack() {
                @Override
                public void onSuccess(Object result, String json) {
                    // The raw JSON is parsed into PddGoodsBean for every platform, and only its ad
                    // list is used here.
                    PddGoodsBean pddGoodsBean = JsonUtil.json2Entity(json, PddGoodsBean.class);
                    // The ad pager is built only after this reply arrives; onFail builds the tab
                    // strip and goods pager without it.
                    initTabLayout();
                    initViewPagerAd(pddGoodsBean);
                    //界面加载切换fragment
                    initViewPagerGoods();
                }

                @Override
                public void onFail(String code, String msg) {
                    initTabLayout();
                    initViewPagerGoods();
                }
            }, true);
        }else if(type.equals("jd")){
            // Same flow as the pdd branch, but with the jd category id.
            JdGetGoodsRequest jdGetGoodsRequest = new JdGetGoodsRequest("", "","1","",tabs.get(0).getJd_catid(),SpUtils.getString(App.getApp(), "uid"));
            HttpUtil.call(jdGetGoodsRequest, new CirclesHttpCallBack() {
                @Override
                public void onSuccess(Object result, String json) {
                    PddGoodsBean pddGoodsBean = JsonUtil.json2Entity(json, PddGoodsBean.class);
                    initTabLayout();
                    initViewPagerAd(pddGoodsBean);
                    //界面加载切换fragment
                    initViewPagerGoods();
                }

                @Override
                public void onFail(String code, String msg) {
                    initTabLayout();
                    initViewPagerGoods();
                }
            }, true);
        }else if(type.equals("taobao")){
            // Taobao and tmall pass the category entry's general id instead of a platform-specific
            // one.
            TaobaoGetGoodsRequest taobaoGetGoodsRequest = new TaobaoGetGoodsRequest("", "", "1", "", tabs.get(0).getId(), SpUtils.getString(App.getApp(), "uid"));
            HttpUtil.call(taobaoGetGoodsRequest, new CirclesHttpCallBack() {
                @Override
                public void onSuccess(Object result, String json) {
                    PddGoodsBean pddGoodsBean = JsonUtil.json2Entity(json, PddGoodsBean.class);
                    initTabLayout();
                    initViewPagerAd(pddGoodsBean);
                    initViewPagerGoods();
                }

                @Override
                public void onFail(String code, String msg) {
                    initTabLayout();
                    initViewPagerGoods();
                }
            }, true);
        }else if(type.equals("tmall")){
            TMaoGetGoodsRequest tMaoGetGoodsRequest = new TMaoGetGoodsRequest("", "", "1", "", tabs.get(0).getId(), SpUtils.getString(App.getApp(), "uid"));
            HttpUtil.call(tMaoGetGoodsRequest, new CirclesHttpCallBack() {
                @Override
                public void onSuccess(Object result, String json) {
                    PddGoodsBean pddGoodsBean = JsonUtil.json2Entity(json, PddGoodsBean.class);
                    initTabLayout();
                    initViewPagerAd(pddGoodsBean);
                    initViewPagerGoods();
                }

                @Override
                public void onFail(String code, String msg) {
                    initTabLayout();
                    initViewPagerGoods();
                }
            }, true);
        }

    }

    public void bindListener(){
        // 返回按钮
        iv_search_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PddActivity.this.finish();
            }
        });

        //搜索框
        tv_index_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new SearchActvity on every tap and leaves this screen on the back stack
                // beneath it.
                PddActivity.this.startActivity(new Intent().setClass(PddActivity.this, SearchActvity.class));
            }
        });
    }
}
