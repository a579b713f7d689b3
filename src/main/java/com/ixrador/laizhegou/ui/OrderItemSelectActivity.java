/*
 * Shows the signed-in user's selectable order items in a list and hands the tapped one back to the
 * caller as an activity result. onCreate reads the stored uid and token, asks ShareManager for the
 * items and, when the reply is not empty, fills the list through OrderItemAdapter. A tap packs the
 * item's order id and title into result code 1 and finishes. The back image and any onStop end the
 * screen with RESULT_CANCELED instead.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.adapter.OrderItemAdapter;
import com.ixrador.laizhegou.ui.response.OrderItemSelectResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

import java.util.List;

public class OrderItemSelectActivity extends Activity {

    @BindView(R.id.order_item_list)
    ListView order_item_list;

    @BindView(R.id.left_img)
    ImageView iv_set_back;

    private OrderItemAdapter orderItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_item_select);
        ((TextView)findViewById(R.id.center_text)).setText("选择商品");
        // Binding has to happen before the listeners below use order_item_list and iv_set_back,
        // because both fields stay null until this call.
        ButterKnife.bind(this);
        String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");

        ShareManager.getManager().itemSelect(uid, token, new CirclesHttpCallBack<List<OrderItemSelectResponse>>() {
            @Override
            public void onSuccess(List<OrderItemSelectResponse> response, String json) {
                // An empty reply leaves the list without an adapter and only shows a toast, so
                // there is nothing to tap.
                if (response.size() < 1) {
                    ToastUtils.showLong(App.getApp(), "暂无可选商品！");
                } else {
                    orderItemAdapter = new OrderItemAdapter(OrderItemSelectActivity.this, response);
                    order_item_list.setAdapter(orderItemAdapter);
                }
            }
            // Failures are ignored: the list stays empty and no message is shown.
            @Override
            public void onFail(String code, String msg) {

            }
        });

        order_item_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds only if OrderItemAdapter returns OrderItemSelectResponse entries
                // from getItem.
                OrderItemSelectResponse selectedItem = (OrderItemSelectResponse) parent.getItemAtPosition(position);
                // The intent names PublishShareActivity but is never started; it only carries the
                // extras back through setResult.
                Intent intent = new Intent(getApplicationContext(), PublishShareActivity.class);
                intent.putExtra("orderid", selectedItem.getOrderid());
                intent.putExtra("title", selectedItem.getTitle());
                // Result code 1 carries the "orderid" and "title" extras; the back button returns
                // RESULT_CANCELED with no data, so callers should read the extras only when the code
                // is 1.
                setResult(1, intent);
                finish();
            }
        });

        iv_set_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Any stop, such as the user leaving the app or another screen covering this one, finishes the
     * picker so it does not stay on the back stack.
     */
    @Override
    protected void onStop() {
        super.onStop();
        setResult(RESULT_CANCELED);
        finish();
    }
}
