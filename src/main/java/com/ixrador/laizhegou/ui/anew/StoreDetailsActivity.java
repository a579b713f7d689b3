/*
 * Asks for one store's details by id and fills the page from the raw JSON of the answer, not from
 * the typed result. The call button opens the dialer. The pay button opens StorePayActivity with
 * the same id. store stays null until the answer is parsed, and both show and the call button
 * check for that.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.StoreDetailsBean;

/**
 * An offline store ("id" extra): picture, name, category, popularity, address, phone and
 * introduction as the store detail answer gives them, with buttons to call the store and to pay
 * it in store.
 */
public class StoreDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * From the "id" extra. It goes to the detail query and on to StorePayActivity.
     */
    private String id;
    private Store store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_title)).setText("商家详情");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_store_pay).setOnClickListener(this);
        findViewById(R.id.tv_store_call).setOnClickListener(this);
        ShareManager.getManager().queryStoreDetail(id, new CirclesHttpCallBack<StoreDetailsBean>() {
            @Override
            public void onSuccess(StoreDetailsBean result, String json) {
                try {
                    // Gson fills Store from the top-level JSON keys that match its field names and
                    // ignores all other keys. A parse failure leaves store null, so show does
                    // nothing.
                    store = new Gson().fromJson(json, Store.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                show();
            }

            @Override
            public void onFail(String status, String msg) {
            }
        });
    }

    private void show() {
        if (store == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_store_name)).setText(store.storename);
        ((TextView) findViewById(R.id.tv_store_category)).setText(store.category);
        ((TextView) findViewById(R.id.tv_store_popularity)).setText(TextUtils.isEmpty(store.popularity) ? "" : "人气 " + store.popularity);
        ((TextView) findViewById(R.id.tv_store_address)).setText(store.address);
        ((TextView) findViewById(R.id.tv_store_tel)).setText(store.tel);
        ((TextView) findViewById(R.id.tv_store_desc)).setText(store.description);
        // The call button is hidden when there is no phone number.
        findViewById(R.id.tv_store_call).setVisibility(TextUtils.isEmpty(store.tel) ? View.GONE : View.VISIBLE);
        // Without a picture, the view keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(store.storepic)) {
            Glide.with(this).load(store.storepic).placeholder(R.drawable.img_place_def)
                    .into((ImageView) findViewById(R.id.iv_store_pic));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_store_pay:
                // Pay works even before the details load, since it needs only the id.
                startActivity(new Intent(this, StorePayActivity.class).putExtra("id", id));
                break;
            case R.id.tv_store_call:
                // ACTION_DIAL opens the dialer with the number filled in. It does not place the
                // call and needs no call permission.
                if (store != null && !TextUtils.isEmpty(store.tel)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + store.tel)));
                }
                break;
        }
    }

    /**
     * The fields of the store detail answer shown here; names as in the store list.
     */
    private static class Store {
        /**
         * Any key missing from the answer leaves its field null, and setText(null) shows empty
         * text.
         */
        String storename;
        String storepic;
        String category;
        String popularity;
        String address;
        String tel;
        String description;
    }
}
