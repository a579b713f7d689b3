/*
 * Shows the current user's fans split into two levels. bindViews sets up a two-page pager with a
 * tab strip, then loadData requests the fan counts and setData writes the totals into the header
 * texts and both tab titles. The two FansListFragment pages are created with indexes 0 and 1, and
 * loadData maps an index to a level by adding one.
 */
package com.ixrador.laizhegou.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.FansListFragmentPagerAdapter;
import com.ixrador.laizhegou.ui.fragment.FansListFragment;
import com.ixrador.laizhegou.ui.request.AgenFansRequest;
import com.ixrador.laizhegou.ui.response.AgenFansResponse;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;

public class FansListActivity extends FragmentActivity {

    private FansListFragmentPagerAdapter mPagerAdapter;
    private ViewPager     mViewpager;
    private TabLayout     mSliding_tabs;
    private TextView      mTxt_fans_count;
    private TextView      mTxt_fans_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_list);
        bindViews();
    }

    private void bindViews() {
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.center_text)).setText("我的粉丝");

        mTxt_fans_count = (TextView) findViewById(R.id.txt_fans_count);
        mTxt_fans_money = (TextView) findViewById(R.id.txt_fans_money);

        mSliding_tabs = (TabLayout) findViewById(R.id.sliding_tabs);
        // The cast relies on the tab strip's first child being a LinearLayout that holds the tab
        // views, so the divider drawable is drawn between tabs rather than at the ends.
        LinearLayout linearLayout = (LinearLayout) mSliding_tabs.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));

        mViewpager = (ViewPager) findViewById(R.id.viewpager);

        Fragment[] fragments = new Fragment[]{
                FansListFragment.newInstance(0),
                FansListFragment.newInstance(1),
        };
        mPagerAdapter = new FansListFragmentPagerAdapter(getSupportFragmentManager(), fragments, this);
        mViewpager.setAdapter(mPagerAdapter);

        // Creates one tab per adapter page, which gives setData the two tabs at indexes 0 and 1
        // that it updates.
        mSliding_tabs.setupWithViewPager(mViewpager);

        // Only the level-one request is sent on startup, but its response also carries the
        // second-level count used for the other tab.
        loadData(0);
    }

    public void loadData(int type) {
        // Assumes UserManager has a current user; that user's uid and token are sent with the
        // request.
        UserInfoBean.userToken u = UserManager.getManager().getCurrentUser().getUser_token();
        // Worked example: type 0 gives level "1" and type 1 gives "2".
        final String level = String.valueOf(type + 1); //1:一级  2:二级

        CirclesHttpCallBack<AgenFansResponse> httpCallBack = new CirclesHttpCallBack<AgenFansResponse>() {
            @Override
            public void onSuccess(AgenFansResponse model, String json) {
                setData(model);
            }

            // Failures are ignored, so the header texts and tab titles stay as they were before
            // the call.
            @Override
            public void onFail(String errCode, String errMsg) {
            }
        };

        AgenFansRequest request = new AgenFansRequest(u.getUid(),
                u.getToken(), "1", level, "time_desc");

        HttpUtil.call(request, httpCallBack);
    }

    public void setData(AgenFansResponse response) {
        mTxt_fans_count.setText("累计粉丝 " + response.getTotal_fans() + " 人");
        mTxt_fans_money.setText(response.getInviteUser());

        // Both the adapter's titles and the visible tab texts are updated; for example, one_fans
        // 12 shows "12个" on the first tab.
        mPagerAdapter.setTabTitles(0, "" + response.getOne_fans() + "个");
        mPagerAdapter.setTabTitles(1, "" + response.getTwo_fans() + "个");

        mSliding_tabs.getTabAt(0).setText("" + response.getOne_fans() + "个");
        mSliding_tabs.getTabAt(1).setText("" + response.getTwo_fans() + "个");
    }
}
