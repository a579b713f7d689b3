/*
 * Shows account details as two swipeable tabs, points detail and withdrawal records. Their
 * fragments and titles go to a TabPagerAdapter on the bound ViewPager, and a PagerSlidingTabStrip
 * is linked to that pager. onCreate must bind views and build both fragments before initFragment,
 * because that method reads viewPager and both fragment fields. The back image finishes the
 * activity.
 */
package com.ixrador.laizhegou.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.adapter.TabPagerAdapter;
import com.ixrador.laizhegou.ui.tab.PagerSlidingTabStrip;
import com.ixrador.laizhegou.ui.tab.acountdetail.Fragment_credit_detail;
import com.ixrador.laizhegou.ui.tab.acountdetail.Fragment_tixian_detail;

public class AccountDetailActivity extends FragmentActivity {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.left_img)
    ImageView iv_left_back;
    private Fragment fragment0;
    private Fragment fragment1;
    private Fragment fragmentCreditDetail;
    private Fragment fragmentTixianDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_account_detail);
        // Binding must follow setContentView so viewPager and iv_left_back resolve against the
        // inflated layout.
        ButterKnife.bind(this);
        TextView textView = (TextView) findViewById(R.id.center_text);
        textView.setText("账户明细");
        // 2 个Fragment
        fragmentCreditDetail = new Fragment_credit_detail();
        fragmentTixianDetail = new Fragment_tixian_detail();

        initFragment();
        initTitle();
    }

    public void initFragment() {

        String[] mTitles = {"积分明细", "提现记录"};
        // Order must match mTitles: index 0 pairs the points fragment with the first title, and
        // index 1 pairs withdrawals with the second.
        Fragment[] mFragments = {fragmentCreditDetail, fragmentTixianDetail};

        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);

        PagerSlidingTabStrip mTabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager.setAdapter(mAdapter);

        // Page 0, the points tab, is selected before the strip is linked to the pager.
        viewPager.setCurrentItem(0);
        mTabs.setViewPager(viewPager);

        // The listener is registered on the strip rather than on the pager, and all three
        // callbacks are empty, so tab changes trigger nothing extra.
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
    }

    private void initTitle() {
        iv_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
