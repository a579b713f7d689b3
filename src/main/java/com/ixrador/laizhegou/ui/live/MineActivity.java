/*
 * Shows a user's live-streaming profile. The top is a header with avatar, nickname, signature,
 * three counters and a live badge. Below it is a four-tab pager of video, goods, live and gift
 * fragments, driven by a MagicIndicator tab strip. The uid read in initParms is used both by the
 * fragment arguments built in initView and by the profile request in loadUser, so initParms has to
 * run before either. doBusiness fills the signature from the SpUtils cache and the avatar from
 * getAvatar. Then each onResume calls loadUser, whose reply overwrites the header and refreshes
 * the cached signature.
 */
package com.ixrador.laizhegou.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.fragment.BaseFragmentOrderAdapter;
import com.ixrador.laizhegou.ui.live.Bean.LiverBean;
import com.ixrador.laizhegou.ui.live.fragment.MyGiftFragment;
import com.ixrador.laizhegou.ui.live.fragment.MyGoodsFragment;
import com.ixrador.laizhegou.ui.live.fragment.MyLiveFragment;
import com.ixrador.laizhegou.ui.live.fragment.MyVideoFragment;
import com.ixrador.laizhegou.ui.live.request.LiverRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.utils.ScaleTransitionPagerTitleView;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MineActivity extends BaseActivity {


    ImageView img_back, img_user;
    TextView tv_title, tv_name, tv_sign, tv_video, tv_num, tv_like, tv_islive;
    ConstraintLayout cl_user;
    MagicIndicator magic_indicator;
    ViewPager viewpage_live;
    /**
     * Tab titles, matched by index to the fragments added in initView. getCount and getTitleView
     * read this list, so its order and size must stay in step with fragmentList.
     */
    private List<String> mTitles = new ArrayList<String>() {
        {
            add("我的视频");
            add("我的商品");
            add("我的直播");
            add("我的礼物");

        }
    };

    FragmentPagerAdapter fragmentAdapter;
    ArrayList<Fragment> fragmentList;
    CommonNavigator commonNavigator;
    /**
     * Id of the profile being shown, taken from the "uid" parameter and passed to both the
     * fragments and LiverRequest.
     */
    String uid;

    @Override
    public int bindLayout() {
        return R.layout.activity_live_mine;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
        uid = parms.getString("uid");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        img_back = $(R.id.img_back);
        tv_title = $(R.id.tv_title);
        cl_user = $(R.id.cl_user);
        img_user = $(R.id.img_user);
        tv_name = $(R.id.tv_name);
        tv_sign = $(R.id.tv_sign);
        tv_video = $(R.id.tv_video);
        tv_num = $(R.id.tv_num);
        tv_like = $(R.id.tv_like);
        tv_islive = $(R.id.tv_islive);
        magic_indicator = $(R.id.magic_indicator);
        viewpage_live = $(R.id.viewpage_live);

        // The same Bundle, carrying uid and type "0", is set as arguments on the video and goods
        // fragments only. The live and gift fragments get no arguments here.
        fragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("uid",uid);
        bundle.putString("type", "0");
        MyVideoFragment videoFragment = new MyVideoFragment();
        MyGoodsFragment goodsFragment = new MyGoodsFragment();
        MyLiveFragment liveFragment = new MyLiveFragment();
        MyGiftFragment giftFragment = new MyGiftFragment();
        videoFragment.setArguments(bundle);
        goodsFragment.setArguments(bundle);
        fragmentList.add(videoFragment);
        fragmentList.add(goodsFragment);
        fragmentList.add(liveFragment);
        fragmentList.add(giftFragment);

        fragmentAdapter = new BaseFragmentOrderAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        // A limit equal to the page count (4) keeps every page's fragment alive while swiping,
        // instead of destroying pages away from the current one.
        viewpage_live.setOffscreenPageLimit(fragmentList.size());
        viewpage_live.setAdapter(fragmentAdapter);

        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#CCCCCC"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#161823"));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Layout params exist only once the navigator has added the title view to its
                // parent, so the width change is posted to run after that. Each tab then ends up
                // fixed at 100dp wide.
                colorTransitionPagerTitleView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams params = colorTransitionPagerTitleView.getLayoutParams();
                        params.width = PxConvertUtil.dip2px(MineActivity.this, 100);
                        colorTransitionPagerTitleView.setLayoutParams(params);
                    }
                });


                // Tapping a tab moves the pager to that tab's index, and the indicator follows
                // through the binding made below.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        viewpage_live.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the underline at the fixed 20dp width set here, 3dp high,
                // rather than stretching it to the title width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(PxConvertUtil.dip2px(MineActivity.this, 20));
                indicator.setLineHeight(PxConvertUtil.dip2px(MineActivity.this, 3));
                indicator.setColors(Color.parseColor("#161823"));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title scaling track swipes.
        ViewPagerHelper.bind(magic_indicator, viewpage_live);
    }

    @Override
    public void setListener() {
        img_back.setOnClickListener(this);
        cl_user.setOnClickListener(this);
        $(R.id.img_search).setOnClickListener(this);
        viewpage_live.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Handles the three views that setListener gives this activity as click listener. Search
        // opens SearchActivity, back closes this screen, and the user header opens
        // UserInfoActivity.
        switch (v.getId()) {
            case R.id.img_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.cl_user:
                startActivity(UserInfoActivity.class);
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("");
        // Uses the "intro" value that loadUser cached on an earlier reply, so a signature can show
        // before the network reply arrives.
        tv_sign.setText(SpUtils.getString(App.getApp(), "intro"));
        Glide.with(this)
                .load(getAvatar())
                .transform(new CenterCrop(this), new GlideCircleTransform(this))
                .into(img_user);

    }


    /**
     * Requests the profile for uid and, on success, rewrites the header. Failures are ignored, and
     * the header keeps whatever doBusiness or an earlier reply set.
     */
    private void loadUser() {

        HttpUtil.call(new LiverRequest(uid), new CirclesHttpCallBack<LiverBean>() {
            @Override
            public void onSuccess(LiverBean userBean, String msg) {
                tv_name.setText(userBean.getUser().getNickname());
                tv_sign.setText(userBean.getUser().getIntro());
                Glide.with(MineActivity.this)
                        .load(userBean.getUser().getAvatar())
                        .transform(new CenterCrop(MineActivity.this), new GlideCircleTransform(MineActivity.this))
                        .into(img_user);
                // Blank counts display as zero and each value gets a leading space: a num of ""
                // shows " 0", and "12" shows " 12". The same rule applies to volume and zan below.
                tv_video.setText(" " + (userBean.getNumber().getNum().equals("") ? "0" : userBean.getNumber().getNum()));
                tv_num.setText(" " + (userBean.getNumber().getVolume().equals("") ? "0" : userBean.getNumber().getVolume()));
                tv_like.setText(" " + (userBean.getNumber().getZan().equals("") ? "0" : userBean.getNumber().getZan()));
                // Caches the signature under "intro" so the next doBusiness can show it at once.
                SpUtils.putString(MineActivity.this, "intro", userBean.getUser().getIntro());
                // The live badge is hidden only when is_live is exactly "0"; any other value, such
                // as "1", shows it.
                if (userBean.getUser().getIs_live().equals("0")) {
                    tv_islive.setVisibility(View.GONE);
                } else {
                    tv_islive.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String code, String err) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUser();
    }
}
