/*
 * Shows the user's red packets in three swipeable tabs, one fragment per tab, under a fixed title
 * and a back button that closes the screen. onCreate inflates the layout, binds the views, creates
 * the three fragments and only then calls initFragment. initFragment reads those fields to build
 * the pager adapter and hooks the tab strip to the pager.
 */
package com.ixrador.laizhegou.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.adapter.TabPagerAdapter;
import com.ixrador.laizhegou.ui.tab.PagerSlidingTabStrip;
import com.ixrador.laizhegou.ui.tab.redpacket.Fragment_red_packet;
import com.ixrador.laizhegou.ui.tab.redpacket.Fragment_red_packet_expire;
import com.ixrador.laizhegou.ui.tab.redpacket.Fragment_red_packet_used;

/**
 * 红包页面
 */

public class RedPacketActivity extends FragmentActivity {

    @BindView(R.id.tabs_red_packet)
    PagerSlidingTabStrip tabs_red_packet;
    @BindView(R.id.red_packet_pager)
    ViewPager red_packet_pager;
    /**
     * Pages for the first, second and third tabs; they must be assigned before initFragment runs,
     * since it copies them into the adapter's array.
     */
    private Fragment fragment1;
    private Fragment fragment2;
    private Fragment fragment3;

    @BindView(R.id.left_img)//返回按钮
    ImageView iv_set_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        // Binding must follow setContentView, because the view fields are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);

        //中间标题
        TextView title = (TextView) this.findViewById(R.id.center_text);
        title.setText("我的红包");


        fragment1 = new Fragment_red_packet();
        fragment2 = new Fragment_red_packet_used();
        fragment3 = new Fragment_red_packet_expire();
        initFragment();

        iv_set_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initFragment() {
        // Titles and fragments are paired by index, so the first title labels fragment1 and so on;
        // both arrays must keep the same length and order.
        String[] tabTxt = {"未使用", "已使用", "已过期"};
        Fragment[] fragments = {fragment1, fragment2, fragment3};
        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTxt);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs_red_packet);

        red_packet_pager.setAdapter(mAdapter);
        // Opens on the first tab, the one paired with fragment1.
        red_packet_pager.setCurrentItem(0);

        tabs.setViewPager(red_packet_pager);

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
}
