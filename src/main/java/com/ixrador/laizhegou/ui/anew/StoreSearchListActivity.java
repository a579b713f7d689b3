/*
 * Shows the stores found for a keyword taken from the launching Intent. onCreate sets the title
 * and the back button, builds the adapter over the shared storeList, then starts one search. The
 * network callback refills that list, tells the adapter to redraw and toggles the empty view. The
 * adapter's listener turns a tapped store id into a launch of the pay screen or the detail screen.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.StoreSearchAdapter;
import com.ixrador.laizhegou.ui.bean.SearchStoreBean;
import com.ixrador.laizhegou.ui.listener.StoreItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline stores matching the "keyword" extra. The search is sent with the same position as the
 * live suggestions of StoreSearchActivity; a store opens its detail page.
 */
public class StoreSearchListActivity extends AppCompatActivity {

    /**
     * Fixed coordinates that are sent with every search instead of a device location.
     */
    private static final String LONGITUDE = "118.795215";
    private static final String LATITUDE = "32.026565";

    /**
     * The adapter is given this same list instance, so search results must be written into it in
     * place rather than replacing it.
     */
    private final List<SearchStoreBean> storeList = new ArrayList<>();
    private StoreSearchAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search_list);
        // A missing extra becomes an empty string for both the title and the search, so the
        // request never gets a null keyword.
        String keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.tv_title)).setText(keyword == null ? "" : keyword);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_store_search_empty);
        adapter = new StoreSearchAdapter(this, storeList, new StoreItemListener() {
            @Override
            public void toPay(String id) {
                startActivity(new Intent(StoreSearchListActivity.this, StorePayActivity.class).putExtra("id", id));
            }

            @Override
            public void toStoreDetail(String id) {
                startActivity(new Intent(StoreSearchListActivity.this, StoreDetailsActivity.class).putExtra("id", id));
            }
        });
        ((ListView) findViewById(R.id.lv_store_search)).setAdapter(adapter);
        // Started last, so adapter and tvEmpty are already assigned when the callback uses them.
        search(keyword == null ? "" : keyword);
    }

    private void search(String keyword) {
        ShareManager.getManager().searchStoreList(keyword, LONGITUDE, LATITUDE, "1", "20",
                new CirclesHttpCallBack<List<SearchStoreBean>>() {
                    @Override
                    public void onSuccess(List<SearchStoreBean> result, String json) {
                        // Clearing first means a null or empty result leaves an empty list and
                        // shows the empty view.
                        storeList.clear();
                        if (result != null) {
                            storeList.addAll(result);
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(storeList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(String status, String msg) {
                        // The list is left unchanged; with no earlier success it is empty, so the
                        // empty view appears.
                        tvEmpty.setVisibility(storeList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
