/*
 * Lists the user's saved delivery addresses and returns the tapped one to the caller. getData runs
 * in onResume, so the list loads on first show and again after the new-address screen closes. Each
 * row's delete control asks for confirmation, sends a DELETE_ADDRESS request and reloads the list.
 * mDatas is shared by the adapter, both request callbacks and the click handlers.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.DialogBase;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.AddressAdapter;
import com.ixrador.laizhegou.ui.adapter.ViewHolder;
import com.ixrador.laizhegou.ui.bean.AddressListBean;
import com.ixrador.laizhegou.ui.request.UidIdRequest;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址
 */
public class ActivityAddress extends Activity implements View.OnClickListener {
    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    private AddressAdapter mAdapter;
    /**
     * Backing list for the adapter: getData replaces its contents, and every click handler indexes
     * into it by adapter position.
     */
    private List<AddressListBean> mDatas = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_address);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("选择收货地址");
        tv_right_title.setText("新增地址");
        tv_right_title.setTextColor(Color.parseColor("#FE3F00"));

        // The anonymous subclass adds a delete click to each row holder. position is captured as
        // final here, and the callbacks read mDatas at that index only when they fire, so they act
        // on whichever row sits there by then.
        mAdapter = new AddressAdapter(ActivityAddress.this, mDatas) {
            @Override
            public void onCreateBaseViewHolder(ViewHolder holder, final int position) {
                holder.setOnClickListener(R.id.tv_item_address_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogBase dialog = new DialogBase(ActivityAddress.this, R.style.dialog_custom, "确认删除该地址吗？", new DialogBase.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm, EditText editText) {

                                if (confirm) {
                                    // uid and token are read from SpUtils at click time, and the
                                    // request names the address id at the captured position.
                                    HttpUtil.call(new UidIdRequest(SpUtils.getString(ActivityAddress.this, "uid"), mDatas.get(position).getId(), SpUtils.getString(ActivityAddress.this, "token"), BaseRequest.DELETE_ADDRESS), new CirclesHttpCallBack() {
                                        @Override
                                        public void onSuccess(Object o, String msg) {
                                            // Compares the deleted id with the "address" extra
                                            // this screen was opened with. For example, with extra
                                            // "12", deleting the row whose id is "12" clears the
                                            // static ScoreExchangeActivity.addressId.
                                            if (mDatas.get(position).getId().equals(getIntent().getStringExtra("address"))) {
                                                Log.e("-------------" + mDatas.get(position).getId() + "--", getIntent().getStringExtra("address"));
                                                ScoreExchangeActivity.addressId = "";
                                            }
                                            // The list is reloaded from the server rather than
                                            // edited locally, so rows and positions match the
                                            // server after a delete.
                                            getData();
                                        }

                                        // A failed delete leaves the list as it was.
                                        @Override
                                        public void onFail(String errorCode, String msg) {

                                        }
                                    });
                                }
                            }
                        });

                        dialog.show();
                        dialog.setSubmitTxt("删除");
                    }
                });
            }
        };

        tv_right_title.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rv_address.setLayoutManager(new LinearLayoutManager(this));
        rv_address.setItemAnimator(new DefaultItemAnimator());
        rv_address.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The result intent packs the tapped row's fields, and setResult with RESULT_OK
                // precedes finish so the caller receives them.
                Intent intent = new Intent();
                intent.putExtra("addrId", mDatas.get(position).getId());
                intent.putExtra("username", mDatas.get(position).getUsername());
                intent.putExtra("address", mDatas.get(position).getAddress());
                intent.putExtra("phone", mDatas.get(position).getPhone());
                intent.putExtra("ison", mDatas.get(position).getIson());
                // The caller reads the chosen address from the extras
                // addrId, username, address, phone and ison.
                setResult(RESULT_OK, intent);
                finish();
            }
        });


    }

    private void getData() {
        // Fetches the address list for the stored uid and token, building the ADDRESS request with
        // no address id.
        HttpUtil.call(new UidIdRequest(SpUtils.getString(this, "uid"), "", SpUtils.getString(this, "token"), BaseRequest.ADDRESS), new CirclesHttpCallBack<List<AddressListBean>>() {
            @Override
            public void onSuccess(List<AddressListBean> results, String msg) {
                // Clearing before addAll keeps repeated reloads (every onResume and every delete)
                // from duplicating rows; notifyDataSetChanged then redraws from the new contents.
                mDatas.clear();
                mDatas.addAll(results);
                mAdapter.notifyDataSetChanged();

            }

            // On failure mDatas keeps its previous contents.
            @Override
            public void onFail(String errorCode, String msg) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after a new address is added elsewhere.
        getData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_title:
                // The new-address screen is started without expecting a result, and the reload in
                // onResume picks up its changes.
                startActivity(new Intent().setClass(this, ScoreNewAddrActivity.class));
                break;
        }
    }
}
