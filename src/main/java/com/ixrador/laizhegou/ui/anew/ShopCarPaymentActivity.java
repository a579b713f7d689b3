/*
 * Builds the checkout page for cart items passed in the intent. It sends one goodsPayInit request
 * per item. Each reply appends its product row, adds its total to totalMoney and may set the shown
 * address. Toggling a row's deduction records the flag and subtracts or adds back its amount. The
 * address comes from the server reply, from a pick returned by SelectReceivingAddressActivity, or
 * is cleared by an AddressIsNull event. Pay needs an address, then sends the address id and a JSON
 * array of id, is_dikou and num to the pay dialog.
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.ShopGoodsListAdapter;
import com.ixrador.laizhegou.ui.bean.AddressIsNull;
import com.ixrador.laizhegou.ui.bean.GoodsPayInitBean;
import com.ixrador.laizhegou.ui.bean.ShopCarGoodsNumBean;
import com.ixrador.laizhegou.ui.listener.ShopGoodsListener;
import com.ixrador.laizhegou.utils.ShopCarPayDialog;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.widgets.ChildListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopCarPaymentActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.rel_no_location)
    RelativeLayout relNoLocation;
    @BindView(R.id.rel_location)
    RelativeLayout relLocation;
    @BindView(R.id.child_list_view)
    ChildListView childListView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rel_payment)
    RelativeLayout relPayment;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;

    private ShopGoodsListAdapter shopGoodsListAdapter;
    private ShopCarPayDialog payDialog;
    private String uid;
    private String token;
    private Handler handler;
    /**
     * Length for deductions, taken from the "size" extra (0 if absent); setDeduction positions
     * must be below it.
     */
    private int size;
    private List<ShopCarGoodsNumBean> shopCarGoods;
    /**
     * Empty string means no address chosen, and Pay is refused while it stays empty.
     */
    private String addressId = "";
    private List<GoodsPayInitBean.ProBean> goodsDetailList = new ArrayList<>();
    //记录每一个商品对的折扣信息
    private boolean deductions[];
    //总的金额
    private double totalMoney = 0;


    /**
     * Request code for the address picker, checked in onActivityResult.
     */
    private static final int ADD_ADDRESS = 0x001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcar_payment);
        ButterKnife.bind(this);
        // Registered for the activity's lifetime and unregistered in onDestroy. The AddressIsNull
        // event is posted from the picker's main-thread handler, so the subscriber runs on the
        // main thread.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        Intent intent = getIntent();
        if (intent != null) {
            shopCarGoods = (List<ShopCarGoodsNumBean>) intent.getSerializableExtra("shopCarGoods");
            size = intent.getIntExtra("size", 0);
            deductions=new boolean[size];
            if (shopCarGoods != null) {
                // One request per cart item, each carrying a single-item array.
                for (ShopCarGoodsNumBean bean : shopCarGoods) {
                    loadData(uid, token, bean.getId(), bean.getGoods_num());
                }
            }
        }

        payDialog = new ShopCarPayDialog(ShopCarPaymentActivity.this);
        shopGoodsListAdapter = new ShopGoodsListAdapter(ShopCarPaymentActivity.this, goodsDetailList,shopGoodsListener);
        childListView.setAdapter(shopGoodsListAdapter);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each reply is handled on its own; rows are appended in reply order.
                GoodsPayInitBean payInitBean = (GoodsPayInitBean) msg.obj;
                if (payInitBean != null) {
                    //地址选择
                    if(payInitBean.getAddr() != null){
                        GoodsPayInitBean.AddrBean addrBean = payInitBean.getAddr();
                        // An empty id in the reply means the user has no address, so the
                        // add-address panel shows. A null addr leaves the panel as it was.
                        if(!"".equals(addrBean.getId())){
                            addressId = addrBean.getId();
                            relLocation.setVisibility(View.VISIBLE);
                            relNoLocation.setVisibility(View.INVISIBLE);
                            tvAddress.setText(addrBean.getAddress());
                            tvUserName.setText(addrBean.getUsername() + " " + addrBean.getPhone());
                        }else {
                            relLocation.setVisibility(View.INVISIBLE);
                            relNoLocation.setVisibility(View.VISIBLE);
                        }
                    }
                    //判断有无商品数据
                    if (payInitBean.getPro() != null && payInitBean.getPro().size()>0) {
                        // Only the first product is taken, since each request carried one item.
                        if (payInitBean.getPro().get(0) != null) {
                            GoodsPayInitBean.ProBean proBean = payInitBean.getPro().get(0);
                            goodsDetailList.add(proBean);
                        }
                    }
                    shopGoodsListAdapter.setList(goodsDetailList);
                    shopGoodsListAdapter.notifyDataSetChanged();
                    //累加价格
                    totalMoney += Double.parseDouble(payInitBean.getTotal_money());
                    // Two decimals in the default locale: 20.0 shows as "20.00".
                    tvPrice.setText(String.format("%.2f",totalMoney));
                }
            }
        };
    }


    /**
     * carData for id "12", num "2" is [{"id":"12","num":"2"}]. The message keeps the default what
     * of 0, because handleMessage does not check it.
     */
    public void loadData(String uid, String token, String id, String num) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("num", num);
        jsonArray.add(jsonObject);
        String carData = jsonArray.toString();
        ShareManager.getManager().goodsPayInit(uid, token, carData, new CirclesHttpCallBack<GoodsPayInitBean>() {
            @Override
            public void onSuccess(GoodsPayInitBean result, String msg) {
                Message message = handler.obtainMessage();
                message.obj = result;
                handler.sendMessage(message);

            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.rel_location, R.id.rel_no_location, R.id.rel_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_location:
                // Opened without a "type" extra, so tapping an address there returns it here.
                startActivityForResult(new Intent(ShopCarPaymentActivity.this,SelectReceivingAddressActivity.class),ADD_ADDRESS);
                break;
            case R.id.rel_no_location:
                startActivityForResult(new Intent(ShopCarPaymentActivity.this,SelectReceivingAddressActivity.class),ADD_ADDRESS);
                break;
            case R.id.rel_payment:
                if(addressId == null || "".equals(addressId)){
                    ToastUtils.showShort(ShopCarPaymentActivity.this,"请先选择收货地址！");
                    return;
                }
                //需要将将是否带了折扣一并返回，将组合数组传进去！
                JsonArray jsonArray = new JsonArray();
                // Entry i of goodsDetailList and deductions is the same item (rows in reply
                // order); id and count both come from it. One entry looks like
                // {"id":"12","is_dikou":"1","num":"2"}.
                for (int i=0; i<goodsDetailList.size();i++){
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("id",goodsDetailList.get(i).getId());
                    // Rows never toggled keep the array default false, sent as "0".
                    String is_dikou = deductions[i]? "1" : "0";
                    jsonObject.addProperty("is_dikou",is_dikou);

                    jsonObject.addProperty("num",goodsDetailList.get(i).getNum());

                    jsonArray.add(jsonObject);
                }
                //折扣、地址
                String dikous = jsonArray.toString();
                // The dialog gets the chosen address id and the combined JSON string.
                payDialog.showPayDialog(addressId,dikous);
                break;

        }
    }



    /***************地址列表为空时，重置收货地址界面*********************/
    @Subscribe
    public void Event(AddressIsNull isNull){
        // Clears the address so Pay is refused until a new one is chosen.
        if(isNull.isNull()){
            addressId = "";
            relLocation.setVisibility(View.INVISIBLE);
            relNoLocation.setVisibility(View.VISIBLE);
            tvAddress.setText("");
            tvUserName.setText("");
        }
    }

    /*********************地址设置 页面跳转返回********************/

    /**
     * 返回了地址 UI初始化
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the picker with back finishes it without setResult, so the result is
        // RESULT_CANCELED and the current address stays.
        if(requestCode == ADD_ADDRESS && resultCode == Activity.RESULT_OK){
            if(data != null){
                Bundle bundle = data.getBundleExtra("bundle");
                if(bundle != null){
                    addressId = bundle.getString("id");
                    String username = bundle.getString("username");
                    String phone = bundle.getString("phone");
                    String receivingArea = bundle.getString("receivingArea");
                    String detailAddress = bundle.getString("detailAddress");
                    relLocation.setVisibility(View.VISIBLE);
                    relNoLocation.setVisibility(View.INVISIBLE);
                    // Area and detail are joined with no separator.
                    tvAddress.setText(receivingArea+detailAddress);
                    tvUserName.setText(username + " " + phone);

                }else {
                    //跳转回来，收货地址为空，设置空的UI界面
                    addressId = "";
                    relLocation.setVisibility(View.INVISIBLE);
                    relNoLocation.setVisibility(View.VISIBLE);
                    tvAddress.setText("");
                    tvUserName.setText("");
                }
            }
        }

    }



    private ShopGoodsListener shopGoodsListener = new ShopGoodsListener() {
        @Override
        public void setDeduction(boolean deduction, int position,String money) {
            // position is the row index, matching goodsDetailList order and the is_dikou flags
            // sent at Pay.
            deductions[position] = deduction;

            // With totalMoney 20.00, checking a deduction of "3" gives 17.00, and unchecking adds
            // it back to 20.00.
            if(deduction){
                //减去折扣金额
                totalMoney -= Double.parseDouble(money);
                tvPrice.setText(String.format("%.2f",totalMoney));
            }else {
                //加上折扣金额
                totalMoney += Double.parseDouble(money);
                tvPrice.setText(String.format("%.2f",totalMoney));
            }
        }
    };

}
