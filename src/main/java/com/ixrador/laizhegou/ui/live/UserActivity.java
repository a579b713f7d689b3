/*
 * Shows a user's profile page, choosing the user by the "uid" launch extra. A header shows the
 * avatar, nickname, intro, three counters and a live badge. Below it, two tabs (videos and goods)
 * are fragments in a ViewPager driven by a MagicIndicator tab bar. The header is fetched again
 * with LiverRequest on every onResume, while the fragments get the uid only once, in initView. Tab
 * titles in mTitles and pages in fragmentList match by index.
 */
package com.ixrador.laizhegou.ui.live;

import android.content.Context;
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
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.fragment.BaseFragmentOrderAdapter;
import com.ixrador.laizhegou.ui.live.Bean.LiverBean;
import com.ixrador.laizhegou.ui.live.fragment.MyGoodsFragment;
import com.ixrador.laizhegou.ui.live.fragment.MyVideoFragment;
import com.ixrador.laizhegou.ui.live.request.LiverRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.utils.ScaleTransitionPagerTitleView;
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

public class UserActivity extends BaseActivity {

    ImageView img_back;
    TextView tv_title;
    ConstraintLayout cl_user;
    ImageView img_user;
    TextView tv_name;
    TextView tv_sign;
    TextView tv_video;
    TextView tv_num;
    TextView tv_like;
    TextView tv_islive;
    MagicIndicator magic_indicator;
    ViewPager viewpage_live;

    FragmentPagerAdapter fragmentAdapter;
    ArrayList<Fragment> fragmentList;
    /**
     * Set in initParms before initView, so the fragments' arguments and every loadUser request see
     * it.
     */
    String uid;

    CommonNavigator commonNavigator;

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
    public void initView(final View view, Bundle savedInstanceState) {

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

        fragmentList=new ArrayList<>();
        // One Bundle is shared by both fragments, and each receives uid and type "1".
        Bundle bundle=new Bundle();
        bundle.putString("uid",uid);
        bundle.putString("type","1");
        MyVideoFragment videoFragment=new MyVideoFragment();
        videoFragment.setArguments(bundle);
         MyGoodsFragment goodsFragment=new MyGoodsFragment();
        goodsFragment.setArguments(bundle);
        fragmentList.add(videoFragment);
        fragmentList.add(goodsFragment);
        // mTitles is filled by its field initializer at construction, so it is ready here even
        // though it is declared further down.
        fragmentAdapter=new BaseFragmentOrderAdapter(getSupportFragmentManager(),fragmentList,mTitles);
        // With two pages, a limit equal to the page count keeps both fragments alive when
        // switching tabs.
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
                // Each title is bold, size 14, light grey when idle and dark when selected.
                final ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);

                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#CCCCCC"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#161823"));
                colorTransitionPagerTitleView.setTextSize(14);


                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Posted so the width is set after the navigator has attached the view and given
                // it layout params; each title becomes 100dp wide.
                colorTransitionPagerTitleView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = colorTransitionPagerTitleView.getLayoutParams();
                        layoutParams.width = PxConvertUtil.dip2px(UserActivity.this,100 );
                        colorTransitionPagerTitleView.setLayoutParams(layoutParams);
                    }
                });

                // Tapping a title moves the pager to that title's index.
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
                // MODE_EXACTLY makes the underline use the fixed 20dp width set here instead of
                // the title's width; it is 3dp high with corner radius 5.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(PxConvertUtil.dip2px(UserActivity.this, 20));
                indicator.setLineHeight(PxConvertUtil.dip2px(UserActivity.this, 3));
                indicator.setColors(Color.parseColor("#161823"));
                indicator.setRoundRadius(5);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                return indicator;
            }
        });

        magic_indicator.setNavigator(commonNavigator);

        // Keeps the tab bar's selection and scroll offset in step with the pager's swipes.
        ViewPagerHelper.bind(magic_indicator, viewpage_live);
    }

    @Override
    public void setListener() {
        img_back.setOnClickListener(this);
        viewpage_live.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void doBusiness(Context mContext) {
        // The header area shows the profile, so the bar title is left blank.
        tv_title.setText("");

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }

    }


    /**
     * Index 0 is videos and index 1 is goods, matching the order the fragments are added to
     * fragmentList.
     */
    private List<String> mTitles = new ArrayList<String>() {{
        add("视频");
        add("好物");
    }};

    /**
     * A failed request changes nothing, so the header keeps whatever was last loaded.
     */
    private void loadUser(){
        HttpUtil.call(new LiverRequest(uid), new CirclesHttpCallBack<LiverBean>() {
            @Override
            public void onSuccess(LiverBean object, String msg) {
                tv_name.setText(object.getUser().getNickname());
                tv_sign.setText(object.getUser().getIntro());
                Glide.with(UserActivity.this).load(object.getUser().getAvatar())
                        .transform(new CenterCrop(UserActivity.this), new GlideCircleTransform(UserActivity.this))
                        .into(img_user);

                // Empty counts show as "0", and each value gets a leading space; for example, a
                // num of "" becomes " 0" and a zan of "12" becomes " 12".
                tv_video.setText(" "+(object.getNumber().getNum().equals("")?"0":object.getNumber().getNum()));
                tv_num.setText(" "+(object.getNumber().getVolume().equals("")?"0":object.getNumber().getVolume()));
                tv_like.setText(" "+(object.getNumber().getZan().equals("")?"0":object.getNumber().getZan()));

                // An is_live value of "0" hides the badge, and any other value shows it.
                if (object.getUser().getIs_live().equals("0")){
                    tv_islive.setVisibility(View.GONE);
                }else{
                    tv_islive.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the header current after returning from other screens.
        loadUser();
    }
}
