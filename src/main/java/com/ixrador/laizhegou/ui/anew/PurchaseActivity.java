/*
 * Shows purchase time slots as tabs. It requests the slot list through ShareManager.getTime, and
 * the success callback hands the list to a Handler that stores it in timeBeans and builds the UI.
 * The MagicIndicator tab strip and the ViewPager both size themselves from timeBeans, with one
 * title view and one PurchaseFragment page per slot. ViewPagerHelper keeps the strip's selection
 * in step with the pager. Nothing is built until a response arrives, and a failed request leaves
 * the screen without tabs or pages.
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
import com.ixrador.laizhegou.ui.bean.GetTimeBean;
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

public class PurchaseActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private Handler handler;
    /**
     * Null until the handler receives the response; every method below that reads it runs only
     * after that point.
     */
    private List<GetTimeBean> timeBeans;
    private ArrayList<Fragment> fragmentList;
    private BaseFragmentOrderAdapter fragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ButterKnife.bind(this);
        loadData();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj carries the list posted by loadData's success callback.
                List<GetTimeBean> timeBeans = (List<GetTimeBean>) msg.obj;
                PurchaseActivity.this.timeBeans = timeBeans;
                initView();
            }
        };
    }

    /**
     * Both parts read timeBeans, which the handler has just set.
     */
    private void initView() {
        initMagicIndicator();
        initViewPager();
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        // Example: three slots from the server give three fragments, each created with that slot's
        // time value, and the pages keep the server's order.
        for (int i = 0; i < timeBeans.size(); i++) {
            PurchaseFragment instance = PurchaseFragment.newInstance(timeBeans.get(i).getTime());
            fragmentList.add(instance);
        }
        fragmentAdapter = new BaseFragmentOrderAdapter(getSupportFragmentManager(), fragmentList);
        // The offscreen limit equals the page count, so every slot's fragment stays alive and is
        // not recreated when the user swipes between tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(fragmentAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        final CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return timeBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.purchase_time, null);
                final LinearLayout lin_item = inflate.findViewById(R.id.lin_item);
                final LinearLayout lin_inner = inflate.findViewById(R.id.lin_inner);
                final TextView tv_time = inflate.findViewById(R.id.tv_time);
                final TextView tv_status = inflate.findViewById(R.id.tv_status);

                tv_status.setText(timeBeans.get(index).getStatus_str());
                tv_time.setText(timeBeans.get(index).getTime_hi());
                // The first tab starts with the larger 23/13 text sizes. Once onSelected or
                // onDeselected fires for it, both callbacks reset it to 17/10 like every other
                // tab.
                if (index == 0) {
                    tv_time.setTextSize(23);
                    tv_status.setTextSize(13);
                }
                titleView.setContentView(inflate);

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    // A selected tab gets black text, the img_click_on background on the outer
                    // layout and a transparent inner layout. onDeselected restores white text, no
                    // outer background and a black inner layout.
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
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the page change then drives
                        // onSelected and onDeselected through ViewPagerHelper.
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator drawable is used; only the title view styling above marks the
                // selected tab.
                return null;
            }

        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void loadData() {
        ShareManager.getManager().getTime(new CirclesHttpCallBack<List<GetTimeBean>>() {
            @Override
            public void onSuccess(List<GetTimeBean> pickupTimeBeans, String toastMsg) {
                // Sends the list through the handler, so the tabs and pages are built from
                // handleMessage.
                Message message = handler.obtainMessage();
                message.obj = pickupTimeBeans;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String errCode, String errMsg) {

            }
        });
    }

    /**
     * The back arrow closes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
