/*
 * Searches live rooms by keyword, lists the results and routes a tapped result to the matching
 * screen. Typing only toggles the clear button; a request is sent only when the keyboard's search
 * action fires with non-blank text. The reply replaces searchBeans, the list backing
 * SearchAdapter. layoutVisibility then swaps between the list and an empty-result placeholder. A
 * tap branches on the item's status and on whether its uid equals the current user's uid.
 */
package com.ixrador.laizhegou.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.live.Bean.LiveListBean;
import com.ixrador.laizhegou.ui.live.adapter.SearchAdapter;
import com.ixrador.laizhegou.ui.live.request.LiveSearchRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.ui.live.utils.SoftKeyboardUtil;
import com.ixrador.laizhegou.utils.ActivityGoto;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {

    EditText edit_search;
    ImageView img_back;
    ImageView iv_number_del;
    RecyclerView recyclerView;
    SearchAdapter searchAdapter;
    RelativeLayout rl_null;

    @Override
    public int bindLayout() {
        return R.layout.activity_live_search;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Backing list handed to searchAdapter in initView. search clears and refills this same object
     * rather than replacing it, then notifies the adapter.
     */
    ArrayList<LiveListBean> searchBeans = new ArrayList<>();

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        img_back = $(R.id.img_back);
        edit_search = $(R.id.edit_search);
        recyclerView = $(R.id.recyclerView);
        iv_number_del = $(R.id.iv_number_del);
        rl_null = $(R.id.rl_null);
        searchAdapter = new SearchAdapter(R.layout.item_live_search, searchBeans);
        searchAdapter.setContext(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Separates rows with a 3dp divider.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(this, 3), Color.parseColor("#F5F5F5")));
        recyclerView.setAdapter(searchAdapter);
    }

    @Override
    public void setListener() {
        img_back.setOnClickListener(this);
        iv_number_del.setOnClickListener(this);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the clear button's space in the layout while it
                // is hidden.
                if (editable.length() > 0) {
                    iv_number_del.setVisibility(View.VISIBLE);
                } else {
                    iv_number_del.setVisibility(View.INVISIBLE);
                }

            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled; returning false for other actions leaves
                // them to default handling. Blank or whitespace-only text is consumed with true,
                // so nothing is sent and the keyboard stays open.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = edit_search.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        return true;
                    }
                    search(content);
                    SoftKeyboardUtil.hideSoftKeyboard(SearchActivity.this);
                    return true;
                }
                return false;
            }
        });
        // A status of "1" opens a live room: the push screen when the room belongs to the current
        // user, the viewer screen otherwise. Any other status opens a profile: MineActivity for
        // the user's own entry and UserActivity for anyone else. Either way it passes the entry's
        // uid under the "uid" key that MineActivity.initParms reads.
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i(TAG, "onItemClick: " + searchBeans.get(position).getStatus());
                Log.i(TAG, "onItemClick: " + searchBeans.get(position).getUid());
                Log.i(TAG, "onItemClick: " + getUid());
                if (searchBeans.get(position).getStatus().equals("1")) {
                    if ((searchBeans.get(position).getUid().equals(getUid()))) {
                        ActivityGoto.getInstance().gotoPushLive(SearchActivity.this, searchBeans.get(position));
                    } else {
                        ActivityGoto.getInstance().gotoLiving(SearchActivity.this, searchBeans.get(position));
                    }
                } else {
                    Intent intent;
                    if ((searchBeans.get(position).getUid().equals(getUid()))) {
                        intent = new Intent(SearchActivity.this, MineActivity.class);
                    } else {
                        intent = new Intent(SearchActivity.this, UserActivity.class);
                    }
                    intent.putExtra("uid", searchBeans.get(position).getUid());
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_number_del:
                // Clearing the text fires afterTextChanged with an empty Editable, which hides
                // this button again.
                edit_search.setText("");
                break;
        }

    }

    @Override
    public void doBusiness(Context mContext) {

    }


    /**
     * Each successful call replaces the previous results entirely. On failure the error text is
     * toasted, and the old results and their visibility stay as they were.
     */
    private void search(String search) {
        HttpUtil.call(new LiveSearchRequest(search), new CirclesHttpCallBack<ArrayList<LiveListBean>>() {


            @Override
            public void onSuccess(ArrayList<LiveListBean> liveListBeans, String msg) {
                searchBeans.clear();
                searchBeans.addAll(liveListBeans);
                searchAdapter.notifyDataSetChanged();
                layoutVisibility();
            }

            @Override
            public void onFail(String code, String err) {
                showToast(err);
            }
        });
    }

    /**
     * With zero results, such as a keyword matching nothing, the rl_null placeholder is shown and
     * the list is hidden; one or more results reverses that.
     */
    private void layoutVisibility() {
        if (searchBeans.size() == 0) {
            rl_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {
            rl_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
