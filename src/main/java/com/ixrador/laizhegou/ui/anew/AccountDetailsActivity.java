/*
 * Shows four account record pages in a ViewPager, with a tab row above them that mirrors the
 * current page. Each tab is a RelativeLayout with a label and an indicator image. Selecting a page
 * makes its label bold and shows only its indicator, and tapping a tab moves the pager. An
 * optional "tag" string extra chooses which page opens first.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.fragment.BaseFragmentOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 账户明细
 */
public class AccountDetailsActivity extends AppCompatActivity {

    /**
     * Bound fields are package-visible, not private, because the generated
     * AccountDetailsActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.rel_balance)
    RelativeLayout relBalance;
    @BindView(R.id.tv_integration)
    TextView tvIntegration;
    @BindView(R.id.iv_integration)
    ImageView ivIntegration;
    @BindView(R.id.rel_integration)
    RelativeLayout relIntegration;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.iv_withdraw)
    ImageView ivWithdraw;
    @BindView(R.id.rel_withdraw)
    RelativeLayout relWithdraw;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.iv_distribution)
    ImageView ivDistribution;
    @BindView(R.id.rel_distribution)
    RelativeLayout relDistribution;
    private List<String> titles;

    /**
     * The fragment list inside this adapter fixes page order, and the page indices 0 to 3 used by
     * onPageSelected and the tab clicks depend on it.
     */
    private BaseFragmentOrderAdapter fragmentAdapter;
    private AccountDetailsFragment balanceFragment;//现金余额
    private AccountRecordFragment integrationFragment;//积分
    private AccountDetailsFragment withdrawFragment;//提现
    private AccountDetailsFragment distributionFragment;//分销
    private ArrayList<Fragment> fragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        // Must follow setContentView, because binding looks the views up in the content just set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The pager starts on page 0, and selecting the page it is already on does not fire
        // onPageSelected, so the first tab's style is applied by hand here.
        tvBalance.setTypeface(Typeface.DEFAULT_BOLD);
        ivBalance.setVisibility(View.VISIBLE);
        tvIntegration.setTypeface(Typeface.DEFAULT);
        ivIntegration.setVisibility(View.INVISIBLE);
        tvWithdraw.setTypeface(Typeface.DEFAULT);
        ivWithdraw.setVisibility(View.INVISIBLE);
        tvDistribution.setTypeface(Typeface.DEFAULT);
        ivDistribution.setVisibility(View.INVISIBLE);

        //fragment
        balanceFragment = AccountDetailsFragment.newInstance(4);
        integrationFragment = AccountRecordFragment.newInstance(2);
        withdrawFragment = AccountDetailsFragment.newInstance(3);
        distributionFragment = AccountDetailsFragment.newInstance(1);

        // Each fragment gets its own numeric argument. The page it appears on is decided only by
        // the add order below, not by that argument.
        fragmentAdapter = new BaseFragmentOrderAdapter(getSupportFragmentManager(), new ArrayList<Fragment>());

        // The add order sets the page indices: balance is 0, integration 1, withdraw 2,
        // distribution 3.
        fragmentAdapter.getFragmentList().add(balanceFragment);
        fragmentAdapter.getFragmentList().add(integrationFragment);
        fragmentAdapter.getFragmentList().add(withdrawFragment);
        fragmentAdapter.getFragmentList().add(distributionFragment);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);


        // Registered before the intent-based selection below, so that switching to page 2 also
        // restyles the tabs. If it were registered later, the first tab would stay highlighted.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case bolds exactly one label and shows only that tab's indicator, resetting
                // the other three. A position outside 0 to 3 matches no case and leaves the tabs
                // unchanged.
                switch (position){
                    case 0:
                        tvBalance.setTypeface(Typeface.DEFAULT_BOLD);
                        ivBalance.setVisibility(View.VISIBLE);
                        tvIntegration.setTypeface(Typeface.DEFAULT);
                        ivIntegration.setVisibility(View.INVISIBLE);
                        tvWithdraw.setTypeface(Typeface.DEFAULT);
                        ivWithdraw.setVisibility(View.INVISIBLE);
                        tvDistribution.setTypeface(Typeface.DEFAULT);
                        ivDistribution.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvBalance.setTypeface(Typeface.DEFAULT);
                        ivBalance.setVisibility(View.INVISIBLE);
                        tvIntegration.setTypeface(Typeface.DEFAULT_BOLD);
                        ivIntegration.setVisibility(View.VISIBLE);
                        tvWithdraw.setTypeface(Typeface.DEFAULT);
                        ivWithdraw.setVisibility(View.INVISIBLE);
                        tvDistribution.setTypeface(Typeface.DEFAULT);
                        ivDistribution.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvBalance.setTypeface(Typeface.DEFAULT);
                        ivBalance.setVisibility(View.INVISIBLE);
                        tvIntegration.setTypeface(Typeface.DEFAULT);
                        ivIntegration.setVisibility(View.INVISIBLE);
                        tvWithdraw.setTypeface(Typeface.DEFAULT_BOLD);
                        ivWithdraw.setVisibility(View.VISIBLE);
                        tvDistribution.setTypeface(Typeface.DEFAULT);
                        ivDistribution.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        tvBalance.setTypeface(Typeface.DEFAULT);
                        ivBalance.setVisibility(View.INVISIBLE);
                        tvIntegration.setTypeface(Typeface.DEFAULT);
                        ivIntegration.setVisibility(View.INVISIBLE);
                        tvWithdraw.setTypeface(Typeface.DEFAULT);
                        ivWithdraw.setVisibility(View.INVISIBLE);
                        tvDistribution.setTypeface(Typeface.DEFAULT_BOLD);
                        ivDistribution.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //根据传入的 tag 选择显示的页面
        Intent intent=getIntent();
        // A "withdraw" tag opens page 2; a missing or different tag opens page 0. For example, tag
        // "withdraw" leads to setCurrentItem(2), which fires onPageSelected(2) and bolds
        // tvWithdraw.
        if (intent!=null){
            String tag=intent.getStringExtra("tag");
            if ("withdraw".equals(tag)){
                viewPager.setCurrentItem(2);
            }else {
                viewPager.setCurrentItem(0);
            }
        }else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * The parameterless overload handles only the back icon and closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.rel_balance, R.id.rel_integration, R.id.rel_withdraw, R.id.rel_distribution})
    public void onViewClicked(View view) {
        // Tab taps only move the pager, and the listener then restyles the tabs. Tapping the tab
        // already shown changes nothing, since no page change is fired.
        switch (view.getId()) {
            case R.id.rel_balance:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rel_integration:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rel_withdraw:
                viewPager.setCurrentItem(2);
                break;
            case R.id.rel_distribution:
                viewPager.setCurrentItem(3);
                break;
        }
    }

}
