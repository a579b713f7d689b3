/*
 * Shows a purchase schedule as a row of time tabs above a ViewPager with one GuidePurchaseFragment
 * per time slot. onCreate binds the views and requests the slot list from
 * ShareManager.getGuideTime. The response reaches a main-thread Handler, which stores it in
 * timeBeans and only then builds the tab strip and the pager, since both read timeBeans. Tabs and
 * pager are linked both ways: ViewPagerHelper moves the selection as pages change, and a tapped
 * tab sets the pager's current item. The back icon closes the activity.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.GuideTimeBean;
import com.ixrador.laizhegou.ui.fragment.BaseFragmentOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class GuidePurchaseActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragmentList;
    private BaseFragmentOrderAdapter fragmentAdapter;
    /**
     * Null until the first response arrives; every method that builds the tabs or pages reads it.
     */
    private List<GuideTimeBean> timeBeans;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_purchase);
        ButterKnife.bind(this);
        loadData();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Stored before initView, because both initMagicIndicator and initViewPager take
                // their size from timeBeans.
                timeBeans = (List<GuideTimeBean>) msg.obj;
                initView();
            }
        };
    }

    private void initView() {
        initMagicIndicator();
        initViewPager();
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        // One fragment per slot, in response order, so tab index i and page i come from the same
        // GuideTimeBean.
        for (int i = 0; i < timeBeans.size(); i++) {
            GuidePurchaseFragment purchaseFragment = GuidePurchaseFragment.newInstance(timeBeans.get(i).getTime(), timeBeans.get(i).getIs_on(), timeBeans.get(i).getRemind_time());
            fragmentList.add(purchaseFragment);
        }
        fragmentAdapter = new BaseFragmentOrderAdapter(getSupportFragmentManager(), fragmentList);
        // The offscreen limit equals the fragment count, so with 4 slots all 4 pages stay created
        // once built instead of being destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(fragmentAdapter);
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the slot count, matching the pages built in initViewPager.
                return timeBeans.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                // Each tab inflates its own purchase_time layout; the final locals are captured by
                // the change listener below, so each tab restyles only its own views.
                View inflate = LayoutInflater.from(context).inflate(R.layout.purchase_time, null);
                final LinearLayout lin_item = inflate.findViewById(R.id.lin_item);
                final LinearLayout lin_inner = inflate.findViewById(R.id.lin_inner);
                final TextView tv_time = inflate.findViewById(R.id.tv_time);
                final TextView tv_status = inflate.findViewById(R.id.tv_status);
                // is_on "0" maps to the first label, "1" to the second, and any other value, null
                // included, to the third.
                tv_status.setText("0".equals(timeBeans.get(index).getIs_on()) ? "已开抢" : "1".equals(timeBeans.get(index).getIs_on()) ? "疯抢中" : "未开始");
                tv_time.setText(timeBeans.get(index).getTime());

                // The first tab starts with larger text, 23 and 13; once a selection callback
                // runs, the sizes become 17 and 10.
                if (index == 0) {
                    tv_time.setTextSize(23);
                    tv_status.setTextSize(13);
                }

                titleView.setContentView(inflate);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_time.setTextColor(Color.parseColor("#ff000000"));
                        tv_status.setTextColor(Color.parseColor("#ff000000"));
                        tv_time.setTextSize(17);
                        tv_status.setTextSize(10);
                        lin_item.setBackground(getResources().getDrawable(R.drawable.img_click_on));
                        lin_inner.setBackgroundColor(getResources().getColor(R.color.transparent));

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_time.setTextColor(Color.parseColor("#ffffffff"));
                        tv_status.setTextColor(Color.parseColor("#ffffffff"));
                        lin_item.setBackground(null);
                        lin_inner.setBackgroundColor(getResources().getColor(R.color.black));
                        tv_time.setTextSize(17);
                        tv_status.setTextSize(10);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured tab position, so a tap opens the page built from
                        // the same GuideTimeBean.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so selection shows only through the title views' own
                // styling.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Passes the pager's scroll and selection events to the indicator, which in turn calls
        // onSelected and onDeselected on the title views.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    public void loadData() {
        ShareManager.getManager().getGuideTime(new CirclesHttpCallBack<List<GuideTimeBean>>() {
            @Override
            public void onSuccess(List<GuideTimeBean> object, String msg) {
                // The list rides in msg.obj with what left at 0, and handleMessage reads it on the
                // main thread.
                Message message = handler.obtainMessage();
                message.obj = object;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
