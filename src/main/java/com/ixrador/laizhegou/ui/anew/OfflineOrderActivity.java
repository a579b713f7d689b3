/*
 * Loads the member's offline orders once, in onCreate, and lists them. An empty-state text shows
 * when there are none. Tapping an order opens OfflineDetailActivity with that order's order_sn.
 * The orders list is shared with the adapter by reference, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.OfflineOrderAdapter;
import com.ixrador.laizhegou.ui.bean.OfflineBean;
import com.ixrador.laizhegou.ui.bean.OfflineOrderBean;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's offline (in-store) payment orders as the server lists them; an order opens
 * OfflineDetailActivity by its order_sn.
 */
public class OfflineOrderActivity extends AppCompatActivity {

    /**
     * The same instance the adapter reads. It must be changed in place, never replaced.
     */
    private final List<OfflineOrderBean> orders = new ArrayList<>();
    private OfflineOrderAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_order);
        ((TextView) findViewById(R.id.tv_title)).setText("线下订单");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_offline_order_empty);
        adapter = new OfflineOrderAdapter(this, orders);
        ListView listView = (ListView) findViewById(R.id.lv_offline_order);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes orders directly, because the list has no header rows.
                startActivity(new Intent(OfflineOrderActivity.this, OfflineDetailActivity.class)
                        .putExtra("order_sn", orders.get(position).getOrder_sn()));
            }
        });
        // Only one request is made, for page "1" with "20" per page, and there is no paging. Only
        // what the server returns for that first page is listed.
        ShareManager.getManager().getOfflineOrders(SpUtils.getString(App.getApp(), "uid"), SpUtils.getString(App.getApp(), "token"),
                "", "1", "20", new CirclesHttpCallBack<OfflineBean>() {
                    @Override
                    public void onSuccess(OfflineBean result, String json) {
                        // Clearing first keeps the rows from doubling if this callback runs more
                        // than once.
                        orders.clear();
                        // A null answer or a null list leaves the list empty, so the empty text
                        // shows.
                        if (result != null && result.getList() != null) {
                            orders.addAll(result.getList());
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(String status, String msg) {
                        // A failure keeps whatever was shown. On the first load that is nothing,
                        // so the empty text appears.
                        tvEmpty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
