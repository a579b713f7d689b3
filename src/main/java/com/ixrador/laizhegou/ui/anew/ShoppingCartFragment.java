/*
 * Shows the signed-in user's shopping cart and lets them change quantities, delete items and go to
 * checkout. Each cart request uses the stored "uid". A successful response is posted to a Handler,
 * and the Handler replaces the list and switches between the list and the empty view. The adapter
 * reports selection totals back through itemListener, which updates the amount, the shared count
 * and the bottom button. Quantity edits and deletions send a request and then reload the cart. The
 * tv_edit toggle switches the bottom button between checkout and batch delete. Views are bound in
 * onCreateView before initView runs and released in onDestroyView.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.ShoppingCarAdapter;
import com.ixrador.laizhegou.ui.bean.DelShopCarBean;
import com.ixrador.laizhegou.ui.bean.EditShopCarBean;
import com.ixrador.laizhegou.ui.bean.ShopCarBean;
import com.ixrador.laizhegou.ui.bean.ShopCarGoodsNumBean;
import com.ixrador.laizhegou.ui.listener.ShopCarItemListener;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 购物车fragment
 */
public class ShoppingCartFragment extends Fragment implements SwipeMenuItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    Unbinder unbinder;
    /**
     * Replaced by the list from each cart response rather than filled in place; onItemClick
     * indexes it with adapter positions, so it must match what the adapter shows.
     */
    private List<ShopCarBean.GoodsBean> goodList;   //购物车商品具体信息集合
    private ShoppingCarAdapter adapter;
    /**
     * True while the bottom button deletes instead of checking out; flipped by tv_edit and again
     * after a batch delete.
     */
    private boolean isEditMode;
    /**
     * Last selected count reported by the adapter and the gate for the bottom button; being
     * static, it is shared by every instance of this fragment.
     */
    private static int num; //商品数量
    private Handler handler;
    /**
     * Set by initView and cleared by the first tv_edit tap; while set, showShoppingCartData keeps
     * the checkout label even if isEditMode is still true from an earlier view.
     */
    private boolean initStatus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_shop_cart, null);
        //初始化butterKnife
        unbinder = ButterKnife.bind(this, view);
        //初始化控件和数据
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initView() {
        initStatus = true;
        tvOperation.setSelected(true);
        tvOperation.setSelected(false);
        //初始化控件和数据
        goodList = new ArrayList<>();
        //添加子项监听
        adapter = new ShoppingCarAdapter(App.getApp(), goodList, itemListener);
        //设置基本的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置列表的摆放方向为垂直
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置侧滑菜单
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        //菜单点击监听
        recyclerView.setSwipeMenuItemClickListener(this);
        //获取购物车列表数据
        loadData(0);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData(0);
                // Ends the spinner at once; the reloaded data arrives later through handler.
                refreshLayout.finishRefresh();
            }
        });
        //设置更新ui
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ShopCarBean shopCarBean = (ShopCarBean) msg.obj;
                // recyclerView is null after onDestroyView unbinds, so a response that lands after
                // the view is gone is dropped, as is one with no goods.
                if (shopCarBean.getGoods() != null && recyclerView != null) {
                    switch (msg.what) {
                        // what 0 reattaches the adapter with setList; what 1 uses adapter.refresh
                        // instead. Every call in this class passes 0.
                        case 0:
                            // Empties the previous list object before the field points at the
                            // response's list.
                            goodList.clear();
                            goodList = shopCarBean.getGoods();
                            adapter.setList(goodList);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // A non-empty cart hides the empty view and shows the bottom bar; an
                            // empty one does the reverse and deselects the bottom button.
                            if (goodList.size() > 0) {
                                linNoData.setVisibility(View.INVISIBLE);
                                relBottom.setVisibility(View.VISIBLE);
                            } else {
                                linNoData.setVisibility(View.VISIBLE);
                                relBottom.setVisibility(View.INVISIBLE);
                                tvOperation.setSelected(false);
                            }
                            break;
                        case 1:
                            goodList.clear();
                            goodList = shopCarBean.getGoods();
                            adapter.refresh(goodList);
                            adapter.notifyDataSetChanged();
                            if (goodList.size() > 0) {
                                linNoData.setVisibility(View.INVISIBLE);
                                relBottom.setVisibility(View.VISIBLE);
                            } else {
                                linNoData.setVisibility(View.VISIBLE);
                                relBottom.setVisibility(View.INVISIBLE);
                                tvOperation.setSelected(false);
                            }
                            break;
                    }
                }
            }
        };
        //点击结算、删除按钮
        tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // num comes from the last showShoppingCartData call; zero means nothing is
                // selected, so only a toast is shown.
                if (num > 0) {
                    if (isEditMode) {
                        List<ShopCarGoodsNumBean> selectOrder = adapter.getSelectOrder();
                        // Each checked entry sends its own delete request, and each success or
                        // failure reloads the cart, so N deletions trigger N reloads.
                        for (int i = selectOrder.size() - 1; i >= 0; i--) {
                            if (selectOrder.get(i).isCheck()) {
                                delGoods(selectOrder.get(i).getGoods_id());
                            }
                        }
                        // Resets the bar to checkout mode exactly as a second tv_edit tap does,
                        // before any delete response has arrived.
                        tvOperation.setSelected(false);
                        cbAll.setChecked(false);
                        tvEdit.setText("编辑");
                        tvReminder.setVisibility(View.VISIBLE);
                        tvTotal.setVisibility(View.VISIBLE);
                        tvAmount.setVisibility(View.VISIBLE);
                        isEditMode = !isEditMode;
                    } else {
                        List<ShopCarGoodsNumBean> shopCarGoodsNumBeanList = new ArrayList<>();
                        // Only checked entries go to the payment screen.
                        for (ShopCarGoodsNumBean shopCarGoodsNumBean : adapter.getSelectOrder()) {
                            if (shopCarGoodsNumBean.isCheck()) {
                                shopCarGoodsNumBeanList.add(shopCarGoodsNumBean);
                            }
                        }
                        cbAll.setChecked(false);
                        //判断是否登录
                        Intent intent;
                        // A true stored "flag_1" opens the payment screen, otherwise the login
                        // screen; the surrounding comments treat it as the login state.
                        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
                            //已登录：跳转到支付页面
                            intent = new Intent(getActivity(), ShopCarPaymentActivity.class);
                            intent.putExtra("shopCarGoods", (Serializable) shopCarGoodsNumBeanList);
                            // Counts every entry from getSelectOrder, checked or not: with 3
                            // entries and 1 checked, the list holds 1 and "size" is 3.
                            intent.putExtra("size", adapter.getSelectOrder().size());
                        } else {
                            //未登录：跳转到登录页
                            intent = new Intent(getActivity(), NewLoginActivity.class);
                        }
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.makeShortText("请先选择商品！", getActivity());
                }
            }
        });
    }


    //购物车条目点击监听
    private ShopCarItemListener itemListener = new ShopCarItemListener() {
        //刷新列表
        @Override
        public void refresh(HashMap<Integer, Boolean> integerBooleanHashMap) {

        }

        //添加商品数量监听
        @Override
        public void addGoods(String id) {
            // Sends an add request; a successful response reloads the whole cart.
            editGoods(id, "add");
        }

        //减少商品数量监听
        @Override
        public void decreaseGoods(String id) {
            editGoods(id, "decrease");
        }

        //前往详情页面
        @Override
        public void jumpToDetail(String id) {
            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("goods_id", id);
            startActivity(intent);
        }

        //显示金额和商品数量
        @Override
        public void showShoppingCartData(double priceSum, int sumNum) {
            // Stored for the bottom button's gate and for the labels tv_edit rebuilds.
            num = sumNum;
            //更新金额
            if (priceSum != 0) {
                // A priceSum of 12.5 shows as "¥ 12.50"; exactly zero takes the fixed text below.
                DecimalFormat df = new DecimalFormat("0.00");
                tvAmount.setText("¥ " + df.format(priceSum));
            } else {
                tvAmount.setText("¥ 0.00");
            }
            // The delete label appears only in edit mode after tv_edit has been tapped since
            // initView. Otherwise the checkout label is shown, selected only when sumNum > 0.
            if (isEditMode && !initStatus) {
                tvOperation.setText("删除(" + sumNum + ")");
            } else {
                if (sumNum > 0) {
                    tvOperation.setSelected(true);
                } else {
                    tvOperation.setSelected(false);
                }
                tvOperation.setText("结算(" + sumNum + ")");
            }
        }

        //改变全选监听
        @Override
        public void changeCheckStatus(boolean status) {
            // Lets the adapter keep the select-all box in step when single items change.
            cbAll.setChecked(status);
        }
    };


    //定义滑动菜单对象
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            //将创建的菜单添加到右侧
            rightMenu.addMenuItem(new SwipeMenuItem(getActivity())
                    .setBackgroundColor(getActivity().getResources().getColor(R.color.color_del_bg))
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.color_del_text))
                    .setTextSize(13)
                    .setWidth((int) getActivity().getResources().getDimension(R.dimen.dp101))
                    .setHeight((int) getActivity().getResources().getDimension(R.dimen.dp101)));
        }
    };

    /**
     * 更改商品请求
     *
     * @param goods_id 商品id
     * @param type     add 或 decrease
     */
    public void editGoods(String goods_id, String type) {
        // Sends the stored uid, an empty second argument, the id and the direction; success
        // reloads with what 0, and failure leaves the list unchanged.
        ShareManager.getManager().editShopCar(SpUtils.getString(App.getApp(), "uid"), "",
                goods_id, type, new CirclesHttpCallBack<EditShopCarBean>() {
                    @Override
                    public void onSuccess(EditShopCarBean obj, String msg) {
                        loadData(0);
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }


                });
    }

    /**
     * 侧滑删除
     */
    @Override
    public void onItemClick(SwipeMenuBridge bridge) {
        // The position comes from the bridge and indexes goodList. The delete request is sent and
        // the row is removed from the adapter at once, without waiting for the response.
        bridge.closeMenu();
        int position = bridge.getAdapterPosition();
        delGoods(goodList.get(position).getGoods_id());
        adapter.delSelectedGoods(position);
    }


    /**
     * 获取购物车数据
     */
    public void loadData(final int what) {
        // A failure does nothing, so the list keeps its last loaded content.
        ShareManager.getManager().queryShopCarList(SpUtils.getString(App.getApp(), "uid"), new CirclesHttpCallBack<ShopCarBean>() {
            @Override
            public void onSuccess(ShopCarBean obj, String msg) {
                Message message = handler.obtainMessage();
                message.obj = obj;
                message.what = what;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }


    /**
     * 删除商品
     *
     * @param goods_id 商品id
     */
    public void delGoods(String goods_id) {
        ShareManager.getManager().delShopCar(SpUtils.getString(App.getApp(), "uid"), goods_id, new CirclesHttpCallBack<DelShopCarBean>() {
            @Override
            public void onSuccess(DelShopCarBean obj, String msg) {
                // Shows the server's message and then reloads. Failure also reloads, so the list
                // follows the server either way.
                ToastUtils.showShort(getActivity(), obj.getMsg());
                loadData(0);
            }

            @Override
            public void onFail(String code, String msg) {
                loadData(0);
            }
        });
    }


    /**
     * 跳转方法
     * @param activityClass 目标class
     */
    public void gotoActivity(Class<?> activityClass){
        Intent intent = null;
        // Same stored check as the checkout branch: true opens activityClass, anything else opens
        // login.
        Boolean loggedIn = SpUtils.getBoolean(App.getApp(), "flag_1");
        if(loggedIn){
            intent = new Intent(getActivity(),activityClass);
        }else{
            //账号未登录
            intent = new Intent(getActivity(), NewLoginActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Reloads each time the fragment resumes, so changes made on other screens appear; on
        // first display this follows the load started in initView.
        super.onResume();
        //获取购物车列表数据
        loadData(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the handler's recyclerView check relies on for late
        // responses.
        unbinder.unbind();
    }

    /**
     * Called from the click listeners set up by the binding for tv_edit and cb_all.
     */
    @OnClick({R.id.tv_edit, R.id.cb_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // After the first tap, showShoppingCartData may show the delete label in edit
                // mode.
                initStatus = false;
                if (!isEditMode) {
                    // Entering edit mode deselects the button, shows the delete count and hides
                    // the price views. Leaving selects the button again whatever num is.
                    tvOperation.setSelected(false);
                    tvOperation.setText("删除(" + num + ")");
                    tvEdit.setText("完成");
                    tvReminder.setVisibility(View.INVISIBLE);
                    tvTotal.setVisibility(View.INVISIBLE);
                    tvAmount.setVisibility(View.INVISIBLE);
                } else {
                    tvOperation.setSelected(true);
                    tvOperation.setText("结算(" + num + ")");
                    tvEdit.setText("编辑");
                    tvReminder.setVisibility(View.VISIBLE);
                    tvTotal.setVisibility(View.VISIBLE);
                    tvAmount.setVisibility(View.VISIBLE);
                }
                isEditMode = !isEditMode;
                break;
            case R.id.cb_all:
                // The box has already toggled when the click arrives, so its new state is passed
                // to the adapter.
                adapter.setAllCheck(cbAll.isChecked());
                break;
        }
    }
}
