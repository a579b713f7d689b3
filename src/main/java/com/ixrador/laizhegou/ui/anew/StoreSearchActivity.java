/*
 * Runs a store search screen. Each text change sends a keyword search and fills a suggestion list
 * with store names; an empty box shows the label and history area instead. Picking a suggestion, a
 * label or a history entry, or pressing the keyboard's search key, goes through onSearch, which
 * stores the keyword in the SearchItem table once and opens StoreSearchListActivity with it.
 * onResume rebuilds the history labels from that table, highest id first, capped at ten, and the
 * Handler posts the adapter refresh after mDatas is refilled.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.db.DBManager;
import com.ixrador.laizhegou.db.bean.SearchItem;
import com.ixrador.laizhegou.gen.SearchItemDao;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.SearchStoreBean;
import com.ixrador.laizhegou.updatedialog.CommomDialog;
import com.ixrador.laizhegou.updatedialog.utils.DialogSearch;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.widget.LabelsView;
import com.torbeza.model.widgets.androidkun.adapter.MultiTypeAdapter;
import com.torbeza.model.widgets.androidkun.adapter.SimpleAdapter;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreSearchActivity extends AppCompatActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.list_search)
    RecyclerView listSearch;
    @BindView(R.id.layout_search_tag)
    LinearLayout layoutSearchTag;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.bt_clear)
    ImageView btClear;
    @BindView(R.id.list_search_history)
    LabelsView listSearchHistory;
    @BindView(R.id.layout_search_history)
    LinearLayout layoutSearchHistory;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;

    /**
     * Texts shown as history labels, rebuilt in onResume; searchHistoryList holds the same items
     * in maps under the key "item".
     */
    List<String> listlabel = new ArrayList<>();
    List<String> listlabelHot = new ArrayList<>();
    List<Integer> listlabelSelect = new ArrayList<>();

    private Handler handler = null;
    /**
     * Backing list of suggestionAdapter, cleared and refilled in place so the adapter keeps the
     * same list object.
     */
    private ArrayList<String> mDatas = new ArrayList<String>();
    private DialogSearch dialogSearch = null;
    private CommomDialog commomDialog = null;
    List<Map<String, String>> searchHistoryList = new ArrayList<>();
    /**
     * Loaded when the object is built, before onCreate, then replaced on each onResume.
     */
    List<SearchItem> list = DBManager.getManager().getSearchItemDao().queryBuilder().orderDesc(SearchItemDao.Properties.Id).list();
    SimpleAdapter suggestionAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        handler = new Handler();
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A selected label only shows a fixed toast; an unselected one searches its text,
                // read from labels.getLabels() by position rather than from data.
                if (label.isSelected()) {
                    ToastUtils.showShort(StoreSearchActivity.this, "111");
                } else {
                    onSearch(labels.getLabels().get(position).toString());
                }
            }
        });
        suggestionAdapter = new SimpleAdapter(this, mDatas, R.layout.item_search_goods) {
            @Override
            protected void onBindViewHolder(final ViewHolder holder, final Object o, int position) {
                holder.setText(R.id.txt_item, o.toString());
            }
        };
        suggestionAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes mDatas directly, the list the adapter displays.
                onSearch(mDatas.get(position));
            }
        });
        listSearch.setLayoutManager(new LinearLayoutManager(this));
        listSearch.setAdapter(suggestionAdapter);
        //清楚搜索历史记录
        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();

            }
        });

        // Start-up text from the "search" extra is put in the box with the cursor at its end, the
        // keyboard is opened and a search sent; any exception here is caught so the screen still
        // opens.
        try {

            if (!TextUtils.isEmpty(getIntent().getStringExtra("search"))) {
                editSearch.setCursorVisible(true);
                // The TextWatcher is added later, so this setText triggers no watcher and the
                // visibility switch and searchShop below are done by hand.
                editSearch.setText(getIntent().getStringExtra("search"));
                editSearch.setSelection(getIntent().getStringExtra("search").length());
                openKeybord(editSearch, this);
                if (!TextUtils.isEmpty(editSearch.getText())) {
                    listSearch.setVisibility(View.VISIBLE);
                    layoutSearchTag.setVisibility(View.GONE);
                } else {
                    listSearch.setVisibility(View.GONE);
                    layoutSearchTag.setVisibility(View.VISIBLE);
                    mDatas.clear();
                    suggestionAdapter.notifyDataSetChanged();
                }
                searchShop(editSearch.getText().toString());
            }
        } catch (Exception e) {
            e.getMessage();
        }
        //搜索事件
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or a hardware Enter key starts a search; returning
                // true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onSearch(editSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change sends a search, even for empty text, whose reply may still fill
                // mDatas while the box is empty.
                if (!TextUtils.isEmpty(editSearch.getText())) {
                    listSearch.setVisibility(View.VISIBLE);
                    layoutSearchTag.setVisibility(View.GONE);
                } else {
                    listSearch.setVisibility(View.GONE);
                    layoutSearchTag.setVisibility(View.VISIBLE);
                    mDatas.clear();
                    suggestionAdapter.notifyDataSetChanged();

                }
                searchShop(editSearch.getText().toString());
            }
        });
        listSearchHistory.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // History labels search the label's data, the stored keyword.
                onSearch(data.toString());
            }
        });
    }


    /**
     * 按关键字搜索店铺
     *
     * @param keyword 搜索关键字
     */
    public void searchShop(final String keyword) {
        // The remaining literal arguments are fixed values sent with every search.
        ShareManager.getManager().searchStoreList(keyword,
                "118.795215","32.026565", "1", "10",
                new CirclesHttpCallBack<List<SearchStoreBean>>() {
                    @Override
                    public void onSuccess(List<SearchStoreBean> result, String msg) {
                        // Replies can return out of order while the user types, so a reply whose
                        // keyword no longer matches the box is dropped; a late reply for "ca"
                        // cannot overwrite the suggestions for "cafe".
                        if (!keyword.equals(editSearch.getText().toString())) {
                            return;
                        }
                        mDatas.clear();
                        // The no-data view follows only the size of the latest matching reply.
                        if (result.size() == 0){
                            linNoData.setVisibility(View.VISIBLE);
                        }else {
                            linNoData.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < result.size(); i++){
                            mDatas.add(result.get(i).getStorename());
                        }
                        // mDatas is already refilled; the posted runnable only tells the adapter
                        // to redraw.
                        handler.post(runnableUi);
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * 打开键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        // Shows the keyboard for the field, then also calls toggleSoftInput with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        // 这个方法好像是切换键盘事件
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 搜索事件
     */
    private void onSearch(String keyword) {

        // Empty keywords are rejected with a toast and neither saved nor searched.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(StoreSearchActivity.this, "请输入搜索内容");
            return;
        }

        // The row is inserted only if no row has this item, so repeats keep one entry; the null id
        // lets the DAO assign one, and an existing keyword keeps its old id and its place in the
        // history order.
        if (DBManager.getManager().getSearchItemDao().queryRaw("where item=?", keyword).isEmpty()) {
            DBManager.getManager().getSearchItemDao().insert(new SearchItem(null, keyword));
        }
        Intent intent = new Intent(StoreSearchActivity.this, StoreSearchListActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);

    }


    /**
     * 清除全部搜索历史
     */
    private void clearSearchHistory() {
        //清楚数据库记录
        DBManager.getManager().getSearchItemDao().deleteAll();
        // Only the container is hidden; the labels are rebuilt from the now empty table on the
        // next onResume.
        layoutSearchHistory.setVisibility(View.GONE);

    }

    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            suggestionAdapter.notifyDataSetChanged();
        }
    };


    @OnClick({R.id.iv_close, R.id.iv_delete, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing the box fires the TextWatcher, which hides suggestions, shows the label
                // area, empties mDatas and sends a search for the empty text.
                editSearch.setText("");
                break;
            case R.id.iv_refresh:
                // Re-sends the search for the current text, for example after an empty result.
                searchShop(editSearch.getText().toString());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return from StoreSearchListActivity, so a keyword just saved by onSearch
        // shows up in the history at once.
        searchHistoryList.clear();
        listlabel.clear();
        list.clear();
        list = DBManager.getManager().getSearchItemDao().queryBuilder().orderDesc(SearchItemDao.Properties.Id).list();
        // At most the first ten rows are used; with 14 stored rows the ten with the highest ids
        // become labels.
        for (int i = 0; i < (list.size() > 10 ? 10 : list.size()); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("item", list.get(i).getItem());
            searchHistoryList.add(map);
            listlabel.add(list.get(i).getItem());
        }
        listSearchHistory.setLabels(listlabel);

        // Visibility depends on the full row count, so any stored row shows the area again.
        if (list.size() == 0) {
            layoutSearchHistory.setVisibility(View.GONE);
        } else {
            layoutSearchHistory.setVisibility(View.VISIBLE);
        }
    }
}
