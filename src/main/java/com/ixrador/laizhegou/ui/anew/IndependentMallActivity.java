/*
 * Runs a mall screen whose bottom bar switches one container among three fragments and closes the
 * screen from a fourth tab. initView first reuses fragments that the FragmentManager already holds
 * under fixed tags. Any fragment still missing is created and added the first time its tab is
 * chosen. Each tab selection opens one transaction, and showFragment hides the fragment shown so
 * far, shows the chosen one and commits. After the listener is registered, the tab items are
 * loaded from XML and each of the four tabs gets a resized icon, centred content, a pair of
 * drawables and a title.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.SelectorUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

public class IndependentMallActivity extends AppCompatActivity {

    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(R.id.dl_activity_main)
    DrawerLayout dlActivityMain;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.framelayout_network)
    FrameLayout framelayoutNetwork;
    /**
     * Holds whichever fragment is currently visible, so that showFragment knows what to hide; it
     * stays null until the first tab selection.
     */
    private Fragment currentFragment;
    private FragmentManager manager;
    private IndependentMallFragment independentMallFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private AssortFragment assortFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_independent_mall);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        manager = getSupportFragmentManager();
        // These tags must match the ones passed to transaction.add below, or existing fragments
        // would not be found and duplicates would be added.
        independentMallFragment = (IndependentMallFragment) manager.findFragmentByTag("independentMallFragment");
        shoppingCartFragment = (ShoppingCartFragment) manager.findFragmentByTag("shoppingCartFragment");
        assortFragment = (AssortFragment) manager.findFragmentByTag("assortFragment");
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // Each case except tab_my passes this transaction to showFragment, which commits
                // it; the tab_my case finishes the activity and leaves it uncommitted.
                FragmentTransaction transaction = manager.beginTransaction();
                switch (tabId) {
                    case R.id.tab_first_page:
                        // The fragment is created and added only once, and later selections just
                        // show it again.
                        if (independentMallFragment == null) {
                            independentMallFragment = new IndependentMallFragment();
                            transaction.add(R.id.frame_container, independentMallFragment, "independentMallFragment");
                        }
                        showFragment(independentMallFragment, transaction);
                        break;
                    case R.id.tab_select:
                        if (assortFragment == null) {
                            assortFragment = new AssortFragment();
                            transaction.add(R.id.frame_container, assortFragment, "assortFragment");
                        }
                        showFragment(assortFragment, transaction);
                        break;
                    case R.id.tab_rebate:
                        // 如果未登录就显示登录界面
                        boolean loggedIn = SpUtils.getBoolean(App.getApp(), "flag_1");
                        if (!loggedIn) {
                            Intent intent = new Intent(IndependentMallActivity.this, NewLoginActivity.class);
                            startActivity(intent);
                        }
                        if (shoppingCartFragment == null) {
                            shoppingCartFragment = new ShoppingCartFragment();
                            transaction.add(R.id.frame_container, shoppingCartFragment, "shoppingCartFragment");
                        }
                        showFragment(shoppingCartFragment, transaction);
                        break;
                    case R.id.tab_my:
                        finish();
                        break;
                }
            }
        });
        // The loop further down reads positions 0 to 3, so this XML has to define at least four
        // tabs in the order the switch expects.
        bottomBar.setItems(R.xml.tab_independence);
        bottomBar.setActiveTabColor(getResources().getColor(R.color.black));
        float density = getResources().getDisplayMetrics().density;
        Thread mThread = new Thread();
        mThread.start();
        for (int i = 0; i < 4; i++) {
            // Converts 25 dp to pixels, so a density of 3.0 gives 75 px for both the width and the
            // height of the icon.
            int iconSize = (int) (25 * density);
            // Each tab is wrapped in its own try, so a missing tab or icon view skips the
            // remaining steps for that tab only and the loop moves on.
            try {
                AppCompatImageView icon = (AppCompatImageView) bottomBar.getTabAtPosition(i).findViewById(R.id.bb_bottom_bar_icon);
                ViewGroup.LayoutParams lp = icon.getLayoutParams();
                lp.height = iconSize;
                lp.width = iconSize;
                // The tab's content is centred after its icon is resized.
                bottomBar.getTabAtPosition(i).setGravity(Gravity.CENTER);
                icon.setLayoutParams(lp);

                // Positions map to the mall home page, categories, shopping cart and
                // shopping-guide home page; the first three match the fragment cases in the
                // listener and the last matches tab_my.
                switch (i) {
                    case 0:
                        // SelectorUtil combines the two drawables for this icon, and the same
                        // pattern is repeated with different drawables for each tab.
                        SelectorUtil.addSeletorFromNetDrawable(IndependentMallActivity.class, getResources().getDrawable(R.drawable.ic_index), getResources().getDrawable(R.drawable.ic_index_def), icon);
                        bottomBar.getTabAtPosition(i).setTitle("商城首页");
                        break;
                    case 1:
                        SelectorUtil.addSeletorFromNetDrawable(IndependentMallActivity.class, getResources().getDrawable(R.drawable.ic_class), getResources().getDrawable(R.drawable.ic_class_def), icon);
                        bottomBar.getTabAtPosition(i).setTitle("分类");
                        break;
                    case 2:
                        SelectorUtil.addSeletorFromNetDrawable(IndependentMallActivity.class, getResources().getDrawable(R.drawable.ic_gouwu), getResources().getDrawable(R.drawable.ic_gouwu_def), icon);
                        bottomBar.getTabAtPosition(i).setTitle("购物车");
                        break;
                    case 3:
                        SelectorUtil.addSeletorFromNetDrawable(IndependentMallActivity.class, getResources().getDrawable(R.drawable.ic_dsindex), getResources().getDrawable(R.drawable.ic_dsindex_def), icon);
                        bottomBar.getTabAtPosition(i).setTitle("导购首页");
                        break;
                }

            } catch (Exception e) {
                e.getMessage();
            }

        }

    }

    /**
     * Switching from the mall page to the cart hides the mall fragment and shows the cart.
     * Choosing the tab already shown changes nothing but still commits the transaction.
     */
    private void showFragment(Fragment fragment, FragmentTransaction transaction) {
        if (currentFragment != fragment) {
            if (currentFragment != null)
                transaction.hide(currentFragment);
            transaction.show(fragment);
            currentFragment = fragment;
        }
        // The commit runs whether or not the fragment changed, so that an add queued by the
        // listener is applied every time.
        transaction.commit();
    }
}
