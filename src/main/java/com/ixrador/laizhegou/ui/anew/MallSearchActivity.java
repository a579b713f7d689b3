/*
 * Search screen in which each edit of the search box sends a product search, and the first 10
 * returned titles are listed as suggestions. With an empty box, the tag and history area is shown
 * instead of the suggestions. Submitting from the keyboard, or tapping a suggestion, a tag or a
 * history label, goes through onSearch, which stores a keyword not seen before and opens the
 * result list. onResume reloads the history from the local table, newest id first, and shows at
 * most 10 labels. A "search" extra prefills the box and starts a search right away.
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
import com.ixrador.laizhegou.ui.bean.SearchGoodsBean;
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

public class MallSearchActivity extends AppCompatActivity {

    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.bt_clear)
    ImageView btClear;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.list_search_history)
    LabelsView listSearchHistory;
    @BindView(R.id.layout_search_history)
    LinearLayout layoutSearchHistory;
    @BindView(R.id.list_search)
    RecyclerView listSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.layout_search_tag)
    LinearLayout layoutSearchTag;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    /**
     * History label texts, rebuilt from the database on each onResume.
     */
    List<String> listlabel = new ArrayList<>();
    List<String> listlabelHot = new ArrayList<>();
    List<Integer> listlabelSelect = new ArrayList<>();
    SimpleAdapter suggestionAdapter;
    private Handler handler = null;
    /**
     * Suggestion titles shared with suggestionAdapter; changing this list and notifying the
     * adapter updates what is shown.
     */
    private ArrayList<String> mDatas = new ArrayList<>();
    private DialogSearch dialogSearch = null;
    private CommomDialog commomDialog = null;
    List<Map<String, String>> searchHistoryList = new ArrayList<>();
    /**
     * Loaded when the activity is constructed and queried again in onResume.
     */
    List<SearchItem> list = DBManager.getManager().getSearchItemDao().queryBuilder().orderDesc(SearchItemDao.Properties.Id).list();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        handler = new Handler();
        //热搜标签点击事件
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object labelText, int position) {
                // A label that is already selected shows a short toast in place of a search.
                if (label.isSelected()) {
                    ToastUtils.showShort(MallSearchActivity.this, "111");
                } else {
                    onSearch(labels.getLabels().get(position).toString());
                }
            }
        });
        // Each suggestion title is bound into txt_item of item_search_goods.
        suggestionAdapter = new SimpleAdapter(this, mDatas, R.layout.item_search_goods) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, Object item, int position) {
                holder.setText(R.id.txt_item, item.toString());
            }
        };
        suggestionAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                onSearch(mDatas.get(position));
            }
        });
        listSearch.setLayoutManager(new LinearLayoutManager(this));
        listSearch.setAdapter(suggestionAdapter);
        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空历史界面
                clearSearchHistory();
            }
        });
        try {
            // getStringExtra gives null when the extra is absent, which TextUtils.isEmpty treats
            // as empty.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("search"))) {
                editSearch.setCursorVisible(true);
                editSearch.setText(getIntent().getStringExtra("search"));
                editSearch.setSelection(getIntent().getStringExtra("search").length());
                openKeybord(editSearch, MallSearchActivity.this);
                if (!TextUtils.isEmpty(editSearch.getText())) {
                    listSearch.setVisibility(View.VISIBLE);
                    layoutSearchTag.setVisibility(View.GONE);
                } else {
                    listSearch.setVisibility(View.GONE);
                    layoutSearchTag.setVisibility(View.VISIBLE);
                    mDatas.clear();
                    suggestionAdapter.notifyDataSetChanged();
                }
                // The TextWatcher is only added further down, so the setText above does not start
                // a search and one is sent here.
                searchShop(editSearch.getText().toString());
            }
        } catch (Exception e) {
            e.getMessage();
        }
        //搜索键盘事件
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A key event fires for both press and release; only ACTION_DOWN (or an IME action
                // with no event) searches, and returning true consumes both.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //调用搜索方法
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        onSearch(editSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        //搜索框编辑改变监听
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Every change sends a search, including clearing the box, which searches for an
                // empty keyword.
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

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        //搜索历史点击事件
        listSearchHistory.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object labelText, int position) {
                onSearch(labelText.toString());
            }
        });
    }

    /*********************************获取商品*****************************************/
    public void searchShop(final String keyword) {
        // Asks for page "1" with a page size of "10".
        ShareManager.getManager().searchShopGoods(keyword, "10", "1", "", new CirclesHttpCallBack<SearchGoodsBean>() {
            @Override
            public void onFail(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(SearchGoodsBean searchGoodsBean, String message) {
                // A reply is ignored if the box has changed since: typing "ab" sends "a" then
                // "ab", and a late reply for "a" is dropped.
                if (!keyword.equals(editSearch.getText().toString())) {
                    return;
                }
                mDatas.clear();
                if (searchGoodsBean.getGoods().size() == 0) {
                    linNoData.setVisibility(View.VISIBLE);
                } else {
                    linNoData.setVisibility(View.GONE);
                }
                // Copies only the title of each returned item into the suggestion list.
                for (int i = 0; i < searchGoodsBean.getGoods().size(); i++) {
                    mDatas.add(searchGoodsBean.getGoods().get(i).getS_title());
                }
                // Posted through the handler created on the main thread, so the adapter is
                // notified there.
                handler.post(runnableUi);
            }
        });
    }

    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            suggestionAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Shows the soft keyboard for mEditText and then toggles it with SHOW_FORCED.
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void onSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(MallSearchActivity.this, "请输入搜索内容");
            return;
        }
        // Checks whether the keyword is already stored, so searching "shoes" twice keeps only one
        // history row.
        List<SearchItem> items = DBManager.getManager().getSearchItemDao().queryRaw("where item=?", keyword);
        if (items.isEmpty()) {
            DBManager.getManager().getSearchItemDao().insert(new SearchItem(null, keyword));
        }
        Intent intent = new Intent(MallSearchActivity.this, MallSearchListActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    //清空搜索历史
    private void clearSearchHistory() {
        // Deletes every stored keyword; the shown labels are only rebuilt on the next onResume.
        DBManager.getManager().getSearchItemDao().deleteAll();
        layoutSearchHistory.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_delete, R.id.iv_refresh, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text runs the TextWatcher, which brings back the tag area and
                // empties the suggestions.
                editSearch.setText("");
                break;
            case R.id.iv_refresh:
                // Runs the suggestion search again for the current text.
                searchShop(editSearch.getText().toString());
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchHistoryList.clear();
        listlabel.clear();
        list.clear();
        list = DBManager.getManager().getSearchItemDao().queryBuilder().orderDesc(SearchItemDao.Properties.Id).list();
        // Caps the labels at 10: 14 stored keywords give the 10 with the highest ids.
        int count = list.size() <= 10 ? list.size() : 10;
        for (int i = 0; i < count; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("item", list.get(i).getItem());
            searchHistoryList.add(map);
            listlabel.add(list.get(i).getItem());
        }
        listSearchHistory.setLabels(listlabel);
        //无搜索历史时隐藏历史布局
        if (list.size() == 0) {
            layoutSearchHistory.setVisibility(View.GONE);
        } else {
            layoutSearchHistory.setVisibility(View.VISIBLE);
        }
    }

}
