/*
 * Shows one text view that carries a title passed in through the fragment arguments, on a
 * background taken at random from a fixed palette. newInstance stores the title in a Bundle under
 * TITLE_TAG, and onCreateView reads it back after inflating the layout.
 */
package com.ixrador.laizhegou.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrador.laizhegou.R;

import java.util.Random;

public class TabFragment extends Fragment {

    public static final String TITLE_TAG = "tabTitle";
    /**
     * Fully opaque ARGB colors; a new one is drawn each time the view is created, so a recreated
     * tab may change color.
     */
    private int[] colors = new int[]{0xFF009999,0xFFC6E2FF,0xFF668B8B,0xFF7A67EE,0xFFCD853F,0xFFEECFA1};

    public static TabFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        TabFragment tabFragment = new TabFragment();
        bundle.putString(TITLE_TAG,title);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab,container,false);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        // nextInt(6) returns 0 to 5, which is always a valid index into the six colors.
        tv.setBackgroundColor(colors[new Random().nextInt(colors.length)]);
        // 获取外部传入的标题
        if(getArguments()!=null) {
            tv.setText(getArguments().getString(TITLE_TAG));
        }
        return view;
    }


}
