/*
 * Shows the share-order screen: a title bar plus a two-tab pager, where the second tab and the
 * share button require a login. onCreateView binds the views first, then initTitle wires the title
 * bar and initFragment builds the pager, so both depend on binding having already run. onResume
 * reloads uid and token from shared preferences. The click and page listeners read those fields,
 * so a login finished elsewhere is picked up when this fragment resumes. The selected tab is
 * written to the isMyShareOrder preference.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.PublishShareActivity;
import com.ixrador.laizhegou.ui.adapter.TabPagerAdapter;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.fragment.shareorder.Fragment_all_order;
import com.ixrador.laizhegou.ui.fragment.shareorder.Fragment_my_order;
import com.ixrador.laizhegou.ui.tab.PagerSlidingTabStrip;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

/**
 * The annotation silences lint's check on fragments with a non-default constructor. When the
 * system recreates this fragment it uses the no-argument constructor, so isOnlyActivity then comes
 * back false.
 */
@SuppressLint("ValidFragment")
public class ShowOrderFragment extends Fragment {

    @BindView(R.id.pager)ViewPager viewPager;
    @BindView(R.id.tabs)PagerSlidingTabStrip tabStrip;
    @BindView(R.id.center_text)TextView center_text;
    @BindView(R.id.right_img)ImageView right_img;
    @BindView(R.id.left_img)ImageView left_img;
    private Fragment fragment0;
    private Fragment fragment1;
    private String uid;
    private String token;
    /**
     * When true, the back arrow is visible and hands the tap to the activity's back handling. It
     * is set only through the constructor.
     */
    boolean isOnlyActivity;
    public ShowOrderFragment() {
        this(false);
    }

    public ShowOrderFragment(boolean isOnlyActivity) {
        this.isOnlyActivity = isOnlyActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_show_order, null);
        ButterKnife.bind(this, view);
        initTitle();
        initFragment();
        return view;
    }

    public void initTitle() {
        center_text.setText("晒单");
        right_img.setVisibility(View.VISIBLE);
        left_img.setVisibility(isOnlyActivity ?View.VISIBLE:View.INVISIBLE);
        right_img.setImageResource(R.drawable.icon_share_order);
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty uid or token means the user is not logged in. Both fields are filled in
                // onResume, which runs before the user can tap.
                if(uid.equals("")||token.equals("")){
                    ToastUtils.showLong(App.getApp(),"请先登录！");
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    startActivity(intent);

                }else{
                    Intent intent = new Intent(getActivity(), PublishShareActivity.class);
                    startActivity(intent);
                }
            }
        });
        left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
    }

    public void initFragment() {
        fragment0 = new Fragment_all_order();
        fragment1 = new Fragment_my_order();

        String[] mTitles = {"晒单广场", "我的晒单"};
        Fragment[] mFragments = new Fragment[]{fragment0, fragment1};

        // The child fragment manager makes the two tab fragments nested inside this fragment
        // rather than owned by the activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The pager starts on tab 0, so the flag is reset to match it.
        SpUtils.putBoolean(App.getApp(),"isMyShareOrder",false);

        tabStrip.setViewPager(viewPager);

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This blocks the personal tab for a logged-out user. It opens login, snaps the
                // pager back to tab 0 and returns before the flag below could be set to true.
                if(position==1){
                    if(uid.equals("")||token.equals("")){
                        ToastUtils.showLong(App.getApp(), "请先登录！");
                        Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                        startActivity(intent);
                        viewPager.setCurrentItem(0);
                        return;

                    }
                }

                // Tab 1 stores true and any other tab stores false. For example, selecting tab 0
                // after tab 1 flips the flag back to false.
                if(position==1){
                    SpUtils.putBoolean(App.getApp(), "isMyShareOrder", true);
                }else {
                    SpUtils.putBoolean(App.getApp(), "isMyShareOrder", false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }



}
