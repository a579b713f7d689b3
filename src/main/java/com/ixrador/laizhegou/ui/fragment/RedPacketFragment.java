/*
 * Shows the user's red packets in three tabs (not used, used, expired), each backed by its own
 * child fragment in a ViewPager under a PagerSlidingTabStrip. onCreateView inflates and binds the
 * layout. onActivityCreated sets the header text in the host activity, hides the back arrow and
 * creates the three fragments, and initFragment then connects adapter, pager and tab strip.
 * onDestroyView releases the bindings.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.adapter.TabPagerAdapter;
import com.ixrador.laizhegou.ui.tab.PagerSlidingTabStrip;
import com.ixrador.laizhegou.ui.tab.redpacket.Fragment_red_packet;
import com.ixrador.laizhegou.ui.tab.redpacket.Fragment_red_packet_expire;
import com.ixrador.laizhegou.ui.tab.redpacket.Fragment_red_packet_used;

public class RedPacketFragment extends Fragment {
    @BindView(R.id.left_img)
    ImageView iv_set_back;
    @BindView(R.id.red_packet_pager)
    ViewPager red_packet_pager;
    @BindView(R.id.tabs_red_packet)
    PagerSlidingTabStrip tabs_red_packet;
    private Fragment fragment1;
    private Fragment fragment2;
    private Fragment fragment3;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.activity_red_packet, null);
        // The Unbinder kept here is released in onDestroyView, which nulls the bound view fields.
        ButterKnife.bind(this, inflate);unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
       super.onActivityCreated(savedInstanceState);
       // center_text is looked up in the host activity's view tree, not the fragment's own, so the
       // host layout must contain it or setText throws NullPointerException.
       TextView textView = (TextView) getActivity().findViewById(R.id.center_text);
       textView.setText("我的红包");
       // left_img comes from the fragment's own layout; hiding it removes the back arrow on this
       // page.
       iv_set_back.setVisibility(View.GONE);
       // Created before initFragment, which reads these three fields into its array.
       fragment1 = new Fragment_red_packet();
       fragment2 = new Fragment_red_packet_used();
       fragment3 = new Fragment_red_packet_expire();
       initFragment();
   }

    public void initFragment() {
        // Titles and fragments are matched by index: tab 0 is the not-used list, 1 the used list,
        // 2 the expired list.
        String[] title = {"未使用", "已使用", "已过期"};
        Fragment[] mFragments = {fragment1, fragment2, fragment3};
        TabPagerAdapter fragmentAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, title);
        // Fetched from the activity by the same id as the bound tabs_red_packet field, not taken
        // from that field.
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) getActivity().findViewById(R.id.tabs_red_packet);
        red_packet_pager.setAdapter(fragmentAdapter);
        // Opens on the first tab, the not-used packets.
        red_packet_pager.setCurrentItem(0);
        tabStrip.setViewPager(red_packet_pager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
