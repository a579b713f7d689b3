/*
 * Hosts three fans lists as tabs and passes the search keyword to them as a SearchKeyword event on
 * the default EventBus. The activity holds no list data itself. Any subscriber to that event
 * receives the keyword.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.SearchKeyword;
import com.ixrador.laizhegou.ui.fragment.BaseFragmentOrderAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的团队: the all / direct / recommended fans pages, and a search box whose keyword goes to the
 * pages as a {@link SearchKeyword} event.
 */
public class NewMyTeamActivity extends AppCompatActivity {

    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_team);
        ((TextView) findViewById(R.id.tv_title)).setText("我的团队");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed, and an empty box still posts an event with an empty
                // keyword.
                EventBus.getDefault().post(new SearchKeyword(etSearch.getText().toString().trim()));
            }
        });

        // The fragments are added in the same order as the tab titles passed to the adapter below,
        // and the two orders must stay matched.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FansAllFragment());
        fragments.add(new FansDirectlyFragment());
        fragments.add(new FansRecommendFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of size - 1, here 2, keeps the other two pages alive, so all three are created
        // at the start and stay attached while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new BaseFragmentOrderAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("全部", "直属粉丝", "推荐粉丝")));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
