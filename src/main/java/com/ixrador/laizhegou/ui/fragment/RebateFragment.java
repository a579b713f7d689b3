/*
 * Inflates a rebate page whose header shows the title, a search button that opens SearchActvity,
 * and a back arrow. The arrow is shown only when isOnlyActivity is true, and a tap on it goes to
 * the host activity's back handling. onSaveInstanceState writes both settings to the bundle, and
 * onCreateView reads them back before it uses them.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.SearchActvity;

/**
 * Both constructors take arguments and keep the values only in fields, not in getArguments(). A
 * fragment the system recreates comes through the empty constructor and takes them back from its
 * saved state.
 */
@SuppressLint("ValidFragment")
public class RebateFragment extends Fragment {

    private String title;
    private ImageView iv_search_btn;
    boolean isOnlyActivity;

    public RebateFragment() {
    }

    /**
     * Title-only pages keep the back arrow hidden, because this chains to the boolean constructor
     * with false.
     */
    public RebateFragment(String title) {
        this(false);
        this.title = title;
    }

    /**
     * @param isOnlyActivity true 时左上角箭头显示并实现返回上一页点击事件
     */
    public RebateFragment(boolean isOnlyActivity) {
        this.isOnlyActivity=isOnlyActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Saved values replace whatever the constructor set; a first creation has no bundle and
        // keeps the fields as they are.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            isOnlyActivity = savedInstanceState.getBoolean("isOnlyActivity");
        }
        View inflate = inflater.inflate(R.layout.fragment_rebate, null);
        iv_search_btn = inflate.findViewById(R.id.iv_search_btn);
        iv_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActvity.class);
                startActivity(intent);
            }
        });
        TextView centerText = (TextView) inflate.findViewById(R.id.center_text);
        // A fragment built with the empty constructor has a null title, which shows as empty text.
        centerText.setText(title);
        View left_img= inflate.findViewById(R.id.left_img);
        left_img.setVisibility(isOnlyActivity?View.VISIBLE: View.GONE);
        left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });
        return inflate;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read in onCreateView.
        outState.putString("title", title);
        outState.putBoolean("isOnlyActivity", isOnlyActivity);
    }
}
