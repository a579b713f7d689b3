/*
 * Shows the signed-in user's fan list with level "2", with pull-to-refresh, load-more paging and
 * keyword search. Each request passes uid, keyword, level and page to ShareManager.getFans through
 * loadData. A successful result is posted to a Handler whose message what value picks the mode: 0
 * replaces the list and 1 appends a page. The page, keyword and fansList fields are shared by the
 * refresh and load-more listeners, the search event handler and the callbacks. onDestroyView
 * releases EventBus and the view bindings.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.FansAdapter;
import com.ixrador.laizhegou.ui.bean.FansBean;
import com.ixrador.laizhegou.ui.bean.SearchKeyword;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 推荐粉丝
 */
public class FansRecommendFragment extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.lv_fans)
    AutoListView lvFans;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.rel_invite_user)
    RelativeLayout relInviteUser;
    /**
     * Clearing it sets the bound views to null, which the lvFans checks rely on.
     */
    private Unbinder bind;
    private FansAdapter adapter;
    /**
     * The adapter's rows: swapped out on a full load, extended on load more.
     */
    private List<FansBean.ListBean> fansList;
    private String uid;
    /**
     * Null until the first SearchKeyword event, and passed as it is.
     */
    private String keyword;
    /**
     * Constant "2" for this fragment and part of every request.
     */
    private String level;
    /**
     * The 1-based page last requested.
     */
    private int page;
    /**
     * Tied to the Looper of the thread running onCreateView, where handleMessage then runs.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout shared with the other fans fragments.
        View v = inflater.inflate(R.layout.fragment_my_team, null);
        bind = ButterKnife.bind(this, v);
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        uid = SpUtils.getString(App.getApp(), "uid");
        level = "2";
        page = 1;
        // Requests page 1 as a full load before the list, adapter and handler are set up below.
        loadData(0, uid, keyword, level, page);
        lvFans.hideHeader();
        fansList = new ArrayList<>();
        adapter = new FansAdapter(App.getApp(), fansList);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData(0, uid, keyword, level, page);
                // Stops the spinner at once; the list's refresh completion is reported later in
                // the handler.
                smartRefreshLayout.finishRefresh();
            }
        });

        //加载更多
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request, so the first load more asks for page 2. It is
                // lowered again if the request fails.
                page++;
                loadData(1, uid, keyword, level, page);
                smartRefreshLayout.finishLoadmore();
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Skips results that arrive after the view bindings were cleared.
                if (lvFans == null) {
                    return;
                }
                FansBean fansBean = (FansBean) msg.obj;
                switch (msg.what) {
                    // A full load shows the invite user, replaces the rows and shows the no-data
                    // view only for an empty result.
                    case 0:
                        tvPhoneNumber.setText(fansBean.getInviteUser());
                        relInviteUser.setVisibility(View.VISIBLE);
                        fansList.clear();
                        // An empty list stands in for null so that size() and a later addAll work.
                        fansList = fansBean.getList() != null ? fansBean.getList() : new ArrayList<FansBean.ListBean>();
                        adapter.setFansList(fansList);
                        // Sets the adapter again on every full load.
                        lvFans.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lvFans.onRefreshComplete();
                        if (fansList.size() > 0) {
                            lvFans.hideLoadMore();
                            linNoData.setVisibility(View.INVISIBLE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Appends only when the page has rows; page keeps its raised value because
                    // only a failure lowers it.
                    case 1:
                        if (fansBean.getList() != null && fansBean.getList().size() > 0) {
                            fansList.addAll(fansBean.getList());
                            adapter.setFansList(fansList);
                            adapter.notifyDataSetChanged();
                        }
                        lvFans.onLoadComplete();
                        break;
                }
                // Updates the list's row count for either mode.
                lvFans.setResultSize(fansList.size());
            }
        };
        return v;
    }

    /**
     * The what value is 0 to replace and 1 to append; page goes out as a string, for example 2
     * becomes "2".
     */
    public void loadData(final int what, String uid, String keyword, String level, int page) {
        ShareManager.getManager().getFans(uid, keyword, level, page + "", new CirclesHttpCallBack<FansBean>() {
            @Override
            public void onFail(String error, String msg) {
                // Lowered before the null check, so the next load more asks for the same page
                // again, even after the view is gone.
                if (what == 1) {
                    FansRecommendFragment.this.page--;
                }
                if (lvFans == null) {
                    return;
                }
                if (what == 0) {
                    lvFans.onRefreshComplete();
                } else {
                    lvFans.onLoadComplete();
                }
            }

            @Override
            public void onSuccess(FansBean fansBean, String msg) {
                // Passes the result to handleMessage rather than changing views here.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = fansBean;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * A new keyword resets page to 1 and reloads the whole list.
     */
    @Subscribe
    public void Event(SearchKeyword event) {
        keyword = event.getKeyword();
        page = 1;
        loadData(0, uid, keyword, level, page);
    }

    /**
     * After this, lvFans is null and any pending response is ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        bind.unbind();
    }


    /**
     * Left empty; paging and refresh come from the SmartRefreshLayout listeners instead.
     */
    @Override
    public void onLoad() {
    }

    @Override
    public void onRefresh() {
    }
}
