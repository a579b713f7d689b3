/*
 * Loads the signed-in user's receiving addresses and shows them in a list, or an empty panel when
 * there are none, and lets the user set a default, delete, edit or pick an address. The three
 * network helpers hand their results to one Handler, keyed by a message code; handleMessage then
 * redraws the list, or reloads it after a set-default or delete succeeds. uid and token come from
 * shared preferences. The intent's "type" extra decides whether tapping an address returns it to
 * the caller. onResume reloads the list, so changes made on the add/edit screen appear on return.
 */
package com.ixrador.laizhegou.ui.anew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.AddrListAdapter;
import com.ixrador.laizhegou.ui.bean.AddrListBean;
import com.ixrador.laizhegou.ui.bean.AddressIsNull;
import com.ixrador.laizhegou.ui.listener.AddrItemListener;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectReceivingAddressActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.auth_list_view)
    AutoListView authListView;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.tv_add_new_address)
    TextView tvAddNewAddress;
    @BindView(R.id.lin_add_new_address)
    LinearLayout linAddNewAddress;

    // Handler message codes
    private static final int ADDR_LIST = 0;
    /**
     * Message codes for the Handler: set-default and delete replies carry only a Boolean, which
     * handleMessage ignores; it then triggers a list reload.
     */
    private static final int DEFAULT_ADDR = 1;
    private static final int DELETE_ADDR = 2;

    private String uid;
    private String token;
    private Handler handler;
    /**
     * Last list received; the item listener indexes into it by row position, so it must stay the
     * same list the adapter was built with.
     */
    private List<AddrListBean> addrList;
    private AddrListAdapter addrListAdapter;
    /**
     * Value of the "type" extra, null when absent; "myFragment" turns off returning a selection.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_receiving_address);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
        }

        // onResume also runs after onCreate, so the first display issues this request and then
        // another one.
        loadData(ADDR_LIST, uid, token);
        authListView.hideHeader();
        // A no-argument Handler binds to the creating thread's looper, here the main thread, so
        // handleMessage may touch views whatever thread the HTTP callbacks use.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case ADDR_LIST:
                        // Only ADDR_LIST messages carry a List; the cast relies on loadData being
                        // the only sender of this code.
                        addrList = (List<AddrListBean>) msg.obj;
                        if(addrList!=null && addrList.size()>0){
                            // A new adapter is built for every reply, sharing addrItemListener, so
                            // row positions always match the current addrList.
                            addrListAdapter = new AddrListAdapter(SelectReceivingAddressActivity.this,addrList,addrItemListener);
                            authListView.setAdapter(addrListAdapter);
                            addrListAdapter.notifyDataSetChanged();
                            authListView.hideLoadMore();
                            authListView.onRefreshComplete();
                            linNoData.setVisibility(View.INVISIBLE);
                            authListView.setVisibility(View.VISIBLE);
                            linAddNewAddress.setVisibility(View.VISIBLE);
                        }else {
                            //没有地址数据
                            // 将地址是否为空的消息传递过去，初始化线性布局
                            EventBus.getDefault().post(new AddressIsNull(true));

                            // Empty or null list: the no-data panel replaces both the list and the
                            // add-new bar. INVISIBLE keeps their layout space.
                            linNoData.setVisibility(View.VISIBLE);
                            linAddNewAddress.setVisibility(View.INVISIBLE);
                            authListView.setVisibility(View.INVISIBLE);
                        }
                        //设置ResultSize
                        authListView.setResultSize(addrList == null ? 0 : addrList.size()) ;
                        break;
                    case DEFAULT_ADDR:
                        ToastUtils.showShort(SelectReceivingAddressActivity.this,"设置成功！");
                        // Reload after success so the new default flag or the removed row shows.
                        loadData(ADDR_LIST,uid,token);
                        break;
                    case DELETE_ADDR:
                        ToastUtils.showShort(SelectReceivingAddressActivity.this,"删除成功！");
                        loadData(ADDR_LIST,uid,token);
                        break;


                    default:
                        break;
                }
            }
        };

    }

    private AddrItemListener addrItemListener = new AddrItemListener() {
        @Override
        public void defaultAddress(int position,int other) {
            // position is a row index into addrList, so the row's id is read from the list the
            // adapter shows.
            defaultAddr(DEFAULT_ADDR, uid, token, addrList.get(position).getId());
        }

        @Override
        public void deleteAddress(int position) {
            deleteAddr(DELETE_ADDR, uid, token, addrList.get(position).getId());
        }

        // The bundle keys here are what AddNewAddrActivity is given for an edit; the list
        // refreshes through onResume when the user comes back.
        @Override
        public void editAddress(String id,String username,String phone,String receivingArea,String detailAddress,String ison) {
            //页面跳转传递数据 修改地址
            Intent intent = new Intent(SelectReceivingAddressActivity.this,AddNewAddrActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id",id);
            bundle.putString("username",username);
            bundle.putString("phone",phone);
            bundle.putString("receivingArea",receivingArea);
            bundle.putString("detailAddress",detailAddress);
            bundle.putString("ison",ison);
            intent.putExtra("bundle",bundle);
            startActivity(intent);

        }

        @Override
        public void selectAddress(String id,String username,String phone,String receivingArea,String detailAddress) {
            // A null type (the checkout screen starts this page without extras) counts as not
            // "myFragment", so the address is returned. From "myFragment" a tap does nothing here.
            if(type == null || !"myFragment".equals(type)){
                Intent intent = new Intent() ;
                //向上一个页面传递地址
                Bundle bundle = new Bundle();
                bundle.putString("id",id);
                bundle.putString("username",username);
                bundle.putString("phone",phone);
                bundle.putString("receivingArea",receivingArea);
                bundle.putString("detailAddress",detailAddress);
                intent.putExtra("bundle",bundle);
                // The keys match those ShopCarPaymentActivity.onActivityResult reads; "ison" is
                // not sent back.
                setResult(Activity.RESULT_OK,intent) ;
                finish();
            }
        }
    };



    /**
     * 收货地址删除功能
     */
    public void deleteAddr(final int what, String uid, String token, String addrId) {
        // Each helper posts its result as msg.obj under the caller's code `what`, so handleMessage
        // decides what follows.
        ShareManager.getManager().deleteAddr(uid, token, addrId, new CirclesHttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result, String msg) {
                Message message = handler.obtainMessage();
                message.obj = result;
                message.what = what;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }


    /**
     * Same pattern as deleteAddr: success posts a DEFAULT_ADDR message, which shows a toast and
     * reloads.
     */
    public void defaultAddr(final int what, String uid, String token, String addrId) {
        ShareManager.getManager().defaultAddr(uid, token, addrId, new CirclesHttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result, String msg) {
                Message message = handler.obtainMessage();
                message.obj = result;
                message.what = what;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }


    /**
     * Fetches the full list; the reply is posted as a List under code `what`, always ADDR_LIST at
     * the call sites.
     */
    public void loadData(final int what, String uid, String token) {
        ShareManager.getManager().getAddressList(uid, token, new CirclesHttpCallBack<List<AddrListBean>>() {
            @Override
            public void onSuccess(List<AddrListBean> result, String msg) {
                Message message = handler.obtainMessage();
                message.obj = result;
                message.what = what;
                handler.sendMessage(message);

            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads uid and token fresh from preferences instead of the cached fields.
        loadData(ADDR_LIST, SpUtils.getString(App.getApp(), "uid"), SpUtils.getString(App.getApp(), "token"));
    }


    /**
     * 控件点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_add_address, R.id.tv_add_new_address,R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // iv_refresh has no field; only its click is bound. Both add buttons open
            // AddNewAddrActivity with no bundle, unlike the edit path.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_address:
                startActivity(new Intent(SelectReceivingAddressActivity.this,AddNewAddrActivity.class));
                break;
            case R.id.tv_add_new_address:
                startActivity(new Intent(SelectReceivingAddressActivity.this,AddNewAddrActivity.class));
                break;
            case R.id.iv_refresh:
                loadData(ADDR_LIST,uid,token);
                break;

        }
    }
}
