/*
 * Shows one kind of message in a list that grows page by page from the server. onCreate picks the
 * kind from the "type" extra, wires up the list and asks for page 1. After that, the scroll
 * listener asks for page + 1 once the last row is on screen. The fields loading, noMore and page
 * are shared between the scroll listener and the load callback. loading blocks a second request
 * while one is running, noMore stops paging after a short page, and page moves forward only when a
 * page brings rows.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.MsgListAdapter;
import com.ixrador.laizhegou.ui.bean.MsgListBean;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of message: "type" "0" is the system notices, "99" the other notices. Pages of 10 are
 * loaded as the list is scrolled to its end; a tap shows the whole message.
 */
public class MessageListActivity extends AppCompatActivity {

    /**
     * Rows asked for per request. It is also the test for the last page: an answer with fewer rows
     * than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The same list instance the adapter reads, so it is changed in place, and changes appear only
     * after notifyDataSetChanged.
     */
    private final List<MsgListBean> msgList = new ArrayList<>();
    private MsgListAdapter adapter;
    private TextView tvEmpty;
    private String type;
    /**
     * Last page that returned rows. It starts at 1, so the first load from scrolling asks for page
     * 2.
     */
    private int page = 1;
    private boolean loading;
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        type = getIntent().getStringExtra("type");
        // Without the extra, the screen shows the system notices.
        if (type == null) {
            type = "0";
        }
        ((TextView) findViewById(R.id.tv_title)).setText("0".equals(type) ? "系统通知" : "其他通知");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_message_empty);
        ListView lvMessage = (ListView) findViewById(R.id.lv_message);
        adapter = new MsgListAdapter(this, msgList);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes msgList directly, since the list gets no header rows here.
                MsgListBean bean = msgList.get(position);
                new AlertDialog.Builder(MessageListActivity.this)
                        .setTitle(bean.getTitle())
                        .setMessage(bean.getInfo())
                        .setPositiveButton("知道了", null)
                        .show();
            }
        });
        lvMessage.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible. For example, with 10 rows, first visible 4
                // and 6 visible, 4 + 6 >= 10, so page 2 is asked for unless a load is running or
                // the end was reached. The totalItemCount > 0 check keeps an empty list from
                // triggering it.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loading && !noMore) {
                    loadData(page + 1);
                }
            }
        });
        loadData(1);
    }

    private void loadData(final int pageNo) {
        loading = true;
        ShareManager.getManager().getMsgList(SpUtils.getString(App.getApp(), "uid"), SpUtils.getString(App.getApp(), "token"),
                String.valueOf(pageNo), String.valueOf(PAGE_SIZE), type, new CirclesHttpCallBack<List<MsgListBean>>() {
                    @Override
                    public void onSuccess(List<MsgListBean> result, String json) {
                        loading = false;
                        // An answer for page 1 replaces the rows shown instead of adding to them.
                        if (pageNo == 1) {
                            msgList.clear();
                        }
                        // For example, 7 rows on page 3 means there is no page 4, so further
                        // scrolling asks for nothing. A null answer also ends paging.
                        if (result == null || result.size() < PAGE_SIZE) {
                            noMore = true;
                        }
                        if (result != null && !result.isEmpty()) {
                            msgList.addAll(result);
                            // page moves only when rows arrived, so an empty answer leaves it
                            // where it was.
                            page = pageNo;
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(String status, String msg) {
                        // A failure leaves noMore unchanged, so scrolling to the end again asks
                        // for the same next page.
                        loading = false;
                        tvEmpty.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
