/*
 * Shows the user's shopping cart in a swipe-menu list, keeps a running count and total of the
 * checked items, and switches between checkout mode and edit (bulk delete) mode. Server calls go
 * through ShareManager with the stored uid. Successful cart queries are posted to a Handler, which
 * replaces goodList and repaints, and quantity edits and deletions trigger a fresh query. The
 * adapter reports checkbox changes through itemListener.refresh, which rebuilds selectOrder, num
 * and totalMoney. The operation button then either opens the payment screen with selectOrder or
 * deletes each selected item.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.ixrador.laizhegou.ui.adapter.anew.ShopCarAdapter;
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
 * 购物车新
 */
public class ShopCartFragment extends Fragment implements SwipeMenuItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    Unbinder unbinder;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    /**
     * Set to true in initView and false on the first edit-button press. While it is true, refresh
     * labels the button as checkout even in edit mode.
     */
    private boolean initStatus;

    /**
     * Replaced by the list from each query response rather than copied into. Positions in
     * checkedByPosition and swipe-menu positions index into it.
     */
    private List<ShopCarBean.GoodsBean> goodList;

    private boolean isEditMode;

    /**
     * Maps row position to checked state. It comes from the adapter via refresh, is rebuilt
     * all-false after a bulk delete, and is handed back to the adapter on a flag-1 reload.
     */
    private HashMap<Integer, Boolean> checkedByPosition;
    /**
     * 选中了多少个商品
     */
    private int num;
    /**
     * 结算的总钱
     */
    private double totalMoney;

    /**
     * Holds id and quantity for each checked row. It is sent to the payment screen or used for
     * deletion, and is cleared after every operation-button click.
     */
    private List<ShopCarGoodsNumBean> selectOrder;

    private ShopCarAdapter adapter;
    /**
     * Created with the no-argument constructor in initView, so it runs messages on the main
     * thread's looper, where the views may be touched.
     */
    private Handler handler;

    private ShopCarItemListener itemListener = new ShopCarItemListener() {
        @Override
        public void refresh(HashMap<Integer, Boolean> checkedByPosition) {
            ShopCartFragment.this.checkedByPosition = checkedByPosition;
            selectOrder.clear();
            num = 0;
            totalMoney = 0;
            boolean isAllCheck = true;
            for (int i = 0; i < checkedByPosition.size(); i++) {
                // checkedByPosition is keyed by adapter position. Every index from 0 to size-1
                // must be present, because the Boolean is unboxed here. Index i also addresses
                // goodList, so both must describe the same rows.
                if (checkedByPosition.get(i)) {
                    num++;
                    ShopCarGoodsNumBean goodsNumBean = new ShopCarGoodsNumBean();
                    goodsNumBean.setId(goodList.get(i).getGoods_id());
                    goodsNumBean.setGoods_num(goodList.get(i).getGoods_num());
                    selectOrder.add(goodsNumBean);
                    // The price is parsed as a double and the quantity as an int, so a non-numeric
                    // string throws NumberFormatException.
                    totalMoney += Double.parseDouble(goodList.get(i).getGoods_price()) * Integer.parseInt(goodList.get(i).getGoods_num());
                } else {
                    isAllCheck = false;
                }
            }

            // The all-check box ends checked only when no entry is false. An empty map skips the
            // loop and also checks it.
            if (isAllCheck == false) {
                cbAll.setChecked(false);
            } else {
                cbAll.setChecked(true);
            }

            if (totalMoney != 0) {
                // The "0.00" pattern always shows two decimals, so 28.0 becomes "28.00".
                DecimalFormat fnum = new DecimalFormat("0.00");
                tvAmount.setText(fnum.format(totalMoney));
            } else {
                tvAmount.setText("0.00");
            }
            // Shows the delete label only in edit mode after the edit button has been pressed at
            // least once.
            if (isEditMode && initStatus == false) {
                tvOperation.setText("删除(" + num + ")");
            } else {
                tvOperation.setText("结算(" + num + ")");
            }
            // The button is enabled only while at least one row is checked.
            if (num > 0) {
                tvOperation.setSelected(true);
                tvOperation.setClickable(true);
            } else {
                tvOperation.setSelected(false);
                tvOperation.setClickable(false);
            }
        }

        @Override
        public void showShoppingCartData(double totalMoney, int carNum) {

        }

        @Override
        public void changeCheckStatus(boolean isCheckAll) {

        }

        @Override
        public void addGoods(String goods_id) {
            // Quantity changes go to the server with type "add" or "decrease". A successful change
            // reloads with flag 1, which keeps the current selection.
            editGoods(goods_id, "add");
        }

        @Override
        public void decreaseGoods(String goods_id) {
            editGoods(goods_id, "decrease");
        }


        @Override
        public void jumpToDetail(String goodsCode) {
            // The detail screen receives the value under the "goods_id" extra.
            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("goods_id", goodsCode);
            startActivity(intent);
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initView, since initView uses the bound views straight
        // away.
        View view = inflater.inflate(R.layout.fragment_shop_cart, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        // Fresh state for a new view: no selection, operation button disabled, empty lists.
        initStatus = true;
        tvOperation.setSelected(true);
        tvOperation.setSelected(false);
        tvOperation.setClickable(false);
        goodList = new ArrayList<>();
        selectOrder = new ArrayList<>();
        // The adapter starts with the empty list. The recycler view only receives it when the
        // first response is handled.
        adapter = new ShopCarAdapter(App.getApp(), goodList, itemListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        // onResume also issues a flag-0 query, so the first show sends two requests and each
        // repaints with no selection.
        loadData(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(0);
                // The pull-to-refresh indicator is closed as soon as the request starts, without
                // waiting for the response.
                ShopCartFragment.this.refreshLayout.finishRefresh();
            }
        });
        // msg.what carries the loadData flag: 0 repaints with no selection, and 1 keeps
        // checkedByPosition and recomputes the totals.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ShopCarBean data = (ShopCarBean) msg.obj;
                // A response without a goods list, or one arriving after the views were unbound,
                // leaves the screen untouched.
                if (recyclerView == null || data.getGoods() == null) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        // The old list is emptied before the field is pointed at the response's
                        // list.
                        goodList.clear();
                        goodList = data.getGoods();
                        // Passes false to the adapter, the same call used when the all-check box
                        // is cleared, and resets the footer to 0.00 and 结算(0).
                        adapter.setList(goodList, false);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        if (goodList.size() > 0) {
                            linNoData.setVisibility(View.INVISIBLE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                            tvOperation.setSelected(false);
                            tvOperation.setClickable(false);
                        }
                        tvAmount.setText("0.00");
                        tvOperation.setSelected(false);
                        tvOperation.setText("结算(0)");
                        break;
                    case 1:
                        goodList.clear();
                        goodList = data.getGoods();
                        // Hands the existing position map back to the adapter so the checked rows
                        // survive a quantity change.
                        adapter.setList(goodList, checkedByPosition);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        if (goodList.size() > 0) {
                            linNoData.setVisibility(View.INVISIBLE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                            tvOperation.setSelected(false);
                            tvOperation.setClickable(false);
                        }
                        // Recounts with the new quantities. Example: a checked row at price 5
                        // going from 2 to 3 raises its share from 10 to 15. cbAll and the button
                        // label are left as they were.
                        num = 0;
                        totalMoney = 0;
                        // An empty cart shows 0.00 and skips the recount.
                        if (goodList == null || goodList.size() == 0) {
                            tvAmount.setText("0.00");
                            return;
                        }
                        selectOrder.clear();
                        for (int i = 0; i < checkedByPosition.size(); i++) {
                            if (checkedByPosition.get(i)) {
                                num++;
                                ShopCarGoodsNumBean goodsNumBean = new ShopCarGoodsNumBean();
                                goodsNumBean.setId(goodList.get(i).getGoods_id());
                                goodsNumBean.setGoods_num(goodList.get(i).getGoods_num());
                                selectOrder.add(goodsNumBean);
                                totalMoney += Double.parseDouble(goodList.get(i).getGoods_price()) * Integer.parseInt(goodList.get(i).getGoods_num());
                            }
                        }
                        if (totalMoney != 0) {
                            DecimalFormat fnum = new DecimalFormat("0.00");
                            tvAmount.setText(fnum.format(totalMoney));
                        } else {
                            tvAmount.setText("0.00");
                        }
                        break;
                }

            }
        };
    }


    public void editGoods(String goods_id, String type) {
        // Sends the stored uid, an empty second argument, the goods id and the change type. onFail
        // does nothing, so the screen stays as it was.
        ShareManager.getManager().editShopCar(SpUtils.getString(App.getApp(), "uid"), "", goods_id, type, new CirclesHttpCallBack<EditShopCarBean>() {
            @Override
            public void onSuccess(EditShopCarBean data, String msg) {
                loadData(1);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {

            }
        });
    }

    public void loadData(final int flag) {
        // The flag travels unchanged into message.what, so the handler knows whether to keep the
        // selection.
        ShareManager.getManager().queryShopCarList(SpUtils.getString(App.getApp(), "uid"), new CirclesHttpCallBack<ShopCarBean>() {
            @Override
            public void onSuccess(ShopCarBean data, String msg) {
                // The response goes through the handler so that list and view updates run on the
                // main thread.
                Message message = handler.obtainMessage();
                message.obj = data;
                message.what = flag;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {

            }
        });
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // The dp101 dimension is used for both the width and the height of the delete item.
            int width = (int) getActivity().getResources().getDimension(R.dimen.dp101);

            SwipeMenuItem rightItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(getActivity().getResources()
                            .getColor(R.color.color_del_bg))
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.color_del_text))
                    .setTextSize(13)
                    .setWidth(width)
                    .setHeight(width);
            swipeRightMenu.addMenuItem(rightItem);
        }
    };

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The row's id is read from goodList at the menu's adapter position.
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        delGoods(goodList.get(adapterPosition).getGoods_id());
    }

    public void delGoods(String goods_id) {
        ShareManager.getManager().delShopCar(SpUtils.getString(App.getApp(), "uid"), goods_id, new CirclesHttpCallBack<DelShopCarBean>() {
            @Override
            public void onSuccess(DelShopCarBean data, String msg) {
                // Shows the server's message, then reloads with flag 0, which clears the
                // selection.
                ToastUtils.showShort(getActivity(), data.getMsg());
                loadData(0);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {

            }
        });
    }

    @OnClick({R.id.cb_all, R.id.tv_operation, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                // By the time the click arrives, the CheckBox has already toggled, so isChecked is
                // the new state.
                if (cbAll.isChecked()) {
                    adapter.setList(goodList, true);
                } else {
                    adapter.setList(goodList, false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_operation:
                if (isEditMode) {
                    // One delete request is sent per selected item, and each success triggers its
                    // own flag-0 reload.
                    for (ShopCarGoodsNumBean goodsNumBean : selectOrder) {
                        final String goodsId = goodsNumBean.getId();
                        delGoods(goodsId);
                    }
                    tvOperation.setSelected(false);
                    tvOperation.setText("结算(0)");
                    tvAmount.setText("0.00");
                    cbAll.setChecked(false);
                    tvEdit.setText("编辑");
                    tvReminder.setVisibility(View.VISIBLE);
                    tvTotal.setVisibility(View.VISIBLE);
                    tvAmount.setVisibility(View.VISIBLE);
                    // A completed bulk delete returns the screen to checkout mode.
                    isEditMode = !isEditMode;
                    /**
                     * 也需要将该map置为初始状态（所有item为false）
                     */
                    num = 0;
                    // One false entry per current row, so the loops over the map find every index
                    // up to size-1.
                    checkedByPosition = new HashMap<>();
                    for (int i = 0; i < goodList.size(); i++) {
                        checkedByPosition.put(i, false);
                    }
                } else {
                    cbAll.setChecked(false);
                    Intent intent;
                    // When the stored flag_1 boolean is true, the selection goes to the payment
                    // screen with its size. Otherwise NewLoginActivity opens instead.
                    if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
                        intent = new Intent(getActivity(), ShopCarPaymentActivity.class);
                        intent.putExtra("shopCarGoods", (Serializable) selectOrder);
                        intent.putExtra("size", selectOrder.size());
                    } else {
                        intent = new Intent(getActivity(), NewLoginActivity.class);
                    }
                    startActivity(intent);
                }
                // Cleared in both branches, after the deletions were issued or the intent was
                // started.
                selectOrder.clear();
                break;
            case R.id.tv_edit:
                // After the first press, refresh chooses its label from isEditMode alone.
                initStatus = false;
                // Entering edit mode relabels the button as delete with the current count and
                // hides the amount group. Leaving restores the checkout label and the amount
                // group.
                if (!isEditMode) {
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
                // Toggled only after the labels are set, so the branch above tests the mode being
                // left.
                isEditMode = !isEditMode;
                break;
        }
    }

    /**
     * 判断是否登录
     */
    public void gotoActivity(Class<?> clazz) {
        Intent intent;
        // Uses the same flag_1 check as checkout and falls back to NewLoginActivity.
        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
            intent = new Intent(getActivity(), clazz);
        } else {
            intent = new Intent(getActivity(), NewLoginActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads with flag 0, which repaints the cart with no selection.
        loadData(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the handler's recyclerView null check
        // relies on for late responses.
        unbinder.unbind();
    }
}
