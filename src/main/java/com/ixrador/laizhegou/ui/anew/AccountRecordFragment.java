/*
 * Lists account records for an integer type taken from the fragment arguments, using the
 * account-details layout and the same header rules per type. initView reads the saved uid and
 * token, asks ShareManager for page 1 and builds a handler. A success is posted to that handler as
 * a plain list of records, and a failure only stops the list's indicators. tvBalance is never
 * filled in here, so the header shows only its label. The handler and onFail both check for views
 * cleared by onDestroyView.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixrador.laizhegou.ui.adapter.anew.AccountRecordAdapter;
import com.ixrador.laizhegou.ui.bean.AccountRecordBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益记录页面
 *
 * @ClassName AccountRecordFragment
 */

public class AccountRecordFragment extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
    @BindView(R.id.tv_balance_reminder)
    TextView tvBalanceReminder;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdraw_cash)
    TextView tvWithdrawCash;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.lv_detail)
    AutoListView lvDetail;
    @BindView(R.id.rel_head)
    RelativeLayout relHead;
    private AccountRecordAdapter adapter;
    /**
     * Holds the rows on screen; after a successful refresh this is the response's list object
     * itself.
     */
    private List<AccountRecordBean> detailList;
    private Handler handler;
    /**
     * Reset to 1 on every refresh and never advanced, so only the first page is ever requested.
     */
    private int page;
    private String uid, token, level;
    //收益页面
    private int type;
    private Unbinder bind;

    /**
     * The type is saved under the "type" key; without arguments type stays 0 and no case of the
     * header switch applies.
     */
    public static AccountRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        //收益类型 1分销记录(有余额) 2橱窗记录(无余额) 3提现记录(有余额) 4分销提现
        args.putInt("type", type);
        AccountRecordFragment fragment = new AccountRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as the details screen, so every id bound by the generated
        // binding exists here too.
        View view = inflater.inflate(R.layout.fragment_account_details, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        // Types 1, 3 and 4 show the header with their own label and type 2 hides it; the withdraw
        // button is visible only for type 4.
        switch (type) {
            case 1:
                relHead.setVisibility(View.VISIBLE);
                tvBalanceReminder.setText("累计分销收益(元）");
                tvWithdrawCash.setVisibility(View.INVISIBLE);
                break;
            case 2:
                relHead.setVisibility(View.GONE);
                break;
            case 3:
                relHead.setVisibility(View.VISIBLE);
                tvBalanceReminder.setText("累计提现成功(元）");
                tvWithdrawCash.setVisibility(View.INVISIBLE);
                break;
            case 4:
                relHead.setVisibility(View.VISIBLE);
                tvBalanceReminder.setText("可用余额(元）");
                tvWithdrawCash.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        initView();
    }

    private void initView() {
        adapter = new AccountRecordAdapter(App.getApp(), detailList, type);
        page = 1;
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        level = "0";
        loadData(0, uid, token, page, type);
        lvDetail.hideHeader();
        // Resets page to 1 before reloading with what 0, so a pull always rebuilds the list from
        // the first page.
        lvDetail.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(0, uid, token, page, type);
            }
        });
        detailList = new ArrayList<>();
        // Built on the main thread with the default Looper, so handleMessage runs there and may
        // update views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // onSuccess posts the callback's List unchanged, so this cast matches what is
                // sent; a null list is handled below.
                List<AccountRecordBean> obj = (List<AccountRecordBean>) msg.obj;
                // The view may already be destroyed and its bound fields cleared.
                if (lvDetail == null || linNoData == null) {
                    return;
                }
                // Only a refresh (what 0) replaces the rows; the result size and the adapter are
                // updated in either case.
                if (msg.what == 0) {
                    detailList.clear();
                    if (obj != null) {
                        // A null response leaves the list that was just cleared, which turns on
                        // the empty-state layout below.
                        detailList = obj;
                    }

                    adapter.setRecordList(detailList);
                    lvDetail.setAdapter(adapter);
                    lvDetail.onRefreshComplete();
                    // For example, 3 records hide the empty view and the load-more footer; 0
                    // records show the empty view.
                    if (detailList.size() > 0) {
                        lvDetail.hideLoadMore();
                        linNoData.setVisibility(View.INVISIBLE);
                    } else {
                        linNoData.setVisibility(View.VISIBLE);
                    }
                }
                lvDetail.setResultSize(detailList.size());
                adapter.notifyDataSetChanged();
            }
        };

    }

    /**
     * what is 0 for a refresh and anything else for loading more; onFail uses it to choose which
     * indicator to stop.
     */
    public void loadData(final int what, String uid, String token, int page, int type) {
        ShareManager.getManager().getAccountRecord(uid, token, page, type, new CirclesHttpCallBack<List<AccountRecordBean>>() {

            @Override
            public void onFail(String code, String msg) {
                if (lvDetail == null) {
                    return;
                }
                if (what == 0) {
                    lvDetail.onRefreshComplete();
                } else {
                    lvDetail.onLoadComplete();
                }
            }

            @Override
            public void onSuccess(List<AccountRecordBean> obj, String msg) {
                // The result goes through the handler so the list is changed on the main thread,
                // with what kept so the handler can choose its branch.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = obj;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which makes the checks in handleMessage and onFail drop
        // late responses.
        bind.unbind();
    }

    @OnClick(R.id.tv_withdraw_cash)
    public void onViewClicked() {
    }
}
