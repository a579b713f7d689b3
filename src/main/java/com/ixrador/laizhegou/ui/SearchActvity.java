/*
 * Runs a search screen with three panels: a grid of tag keywords loaded over the network, the
 * stored search history read from the local database, and live suggestions fetched each time the
 * search text changes. Every route to a search (tag tap, suggestion tap, history tap, search
 * button, or a "search" intent extra) ends in onSearch. onSearch records a new keyword in the
 * history table and opens HttpActivity on the URL-encoded search page, then finishes this screen.
 * The history list is read once per activity instance, and onResume turns it into rows for the
 * history list view.
 */
package com.ixrador.laizhegou.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.db.DBManager;
import com.ixrador.laizhegou.db.bean.SearchItem;
import com.ixrador.laizhegou.gen.SearchItemDao;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.SearchTagAdapter;
import com.ixrador.laizhegou.ui.request.SearchTagRequest;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SearchActvity extends AppCompatActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * SearchActvity_ViewBinding and are set back to null by its unbind, so they are usable only
     * between those two calls.
     */
    @BindView(R.id.bt_back)
    View bt_back;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.bt_search)
    View bt_search;
    @BindView(R.id.bt_clear)
    View bt_clear;
    @BindView(R.id.list_search_history)
    ListView list_search_history;
    @BindView(R.id.layout_taglist)
    RecyclerView layout_taglist;
    @BindView(R.id.layout_search_history)
    View layout_search_history;
    @BindView(R.id.layout_search_tag)
    View layout_search_tag;
    @BindView(R.id.list_search)
    ListView list_search;

    /**
     * Rows for the history SimpleAdapter, each a one-entry map under key "item", which matches the
     * from-key given to the adapter in onResume.
     */
    List<Map<String, String>> searchHistoryList = new ArrayList<>();
    SimpleAdapter mHistoryAdapter;
    SearchTagAdapter mTagAdapter;
    /**
     * Suggestion strings shown in list_search; refilled from each suggestion response and emptied
     * when the search field becomes empty.
     */
    ArrayAdapter<String> arrayAdapter;
    /**
     * History rows read once, when the activity instance is constructed, with the highest Id
     * first; its index order is the row order of the history list, which the history click handler
     * depends on.
     */
    List<SearchItem> list = DBManager.getManager().getSearchItemDao().queryBuilder().orderDesc(SearchItemDao.Properties.Id).list();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_actvity);
        // Binding must run before any of the view fields below are touched.
        ButterKnife.bind(this);
        mTagAdapter = new SearchTagAdapter(this);
        layout_taglist.setAdapter(mTagAdapter);
        // The tag grid uses three columns.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        layout_taglist.setLayoutManager(manager);
        mTagAdapter.setOnItemClickLintener(new SearchTagAdapter.OnItemClickLintener() {
            @Override
            public void onClick(String keyWord) {
                onSearch(keyWord);
            }
        });
        arrayAdapter = new ArrayAdapter<>(this, R.layout.adpter_search_history);
        list_search.setAdapter(arrayAdapter);
        list_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSearch(arrayAdapter.getItem(position));
            }
        });
        list_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list directly, which works only because onResume builds
                // searchHistoryList from list in the same order.
                onSearch(list.get(position).getItem());
            }
        });
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();
            }
        });
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch(edit_search.getText().toString());
            }
        });
        // The listeners and the text watcher are in place before a "search" extra is handled; a
        // non-empty extra starts a search at once, and that search finishes the activity.
        init();
        try {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("search"))){
                onSearch(getIntent().getStringExtra("search"));
        }
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps repeated resumes from stacking rows: with 3 stored items, resuming
        // twice still yields 3 rows.
        searchHistoryList.clear();
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("item", list.get(i).getItem());
            searchHistoryList.add(map);
        }
        // The whole history section is hidden when there is nothing stored.
        if (list.size() == 0){
            layout_search_history.setVisibility(View.GONE);
        }else {
            layout_search_history.setVisibility(View.VISIBLE);
        }

        // A fresh adapter is created on each resume, mapping the "item" value of each row to the
        // R.id.txt_item text view.
        mHistoryAdapter = new SimpleAdapter(this, searchHistoryList, R.layout.adpter_search_history,
                new String[]{"item"}, new int[]{R.id.txt_item});
        list_search_history.setAdapter(mHistoryAdapter);
    }

    /**
     * Requests the tag keywords for the grid and attaches the watcher that drives the suggestion
     * list; it is called once from onCreate.
     */
    private void init() {
        HttpUtil.call(new SearchTagRequest(), new CirclesHttpCallBack<ArrayList<String>>() {

            @Override
            public void onFail(String errorCode, String message) {
                Log.d("AAA", "message : " + message);
            }

            @Override
            public void onSuccess(ArrayList<String> data, String message) {
                Log.d("AAA", "SEARCH_TAG : " + message);
                // A successful reply replaces the tag adapter's contents; a failure is only logged
                // and leaves the grid as it was.
                mTagAdapter.setList(data);
            }
        }, false);

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the suggestion list and hides the tag panel; empty text
                // does the reverse and drops the old suggestions. The request below is sent in
                // both cases.
                if (!TextUtils.isEmpty(edit_search.getText())){
                    list_search.setVisibility(View.VISIBLE);
                    layout_search_tag.setVisibility(View.GONE);
                }else {
                    list_search.setVisibility(View.GONE);
                    layout_search_tag.setVisibility(View.VISIBLE);
                    arrayAdapter.clear();
                    arrayAdapter.notifyDataSetChanged();
                }

                StringBuffer stringBuffer = new StringBuffer();
                // The base address comes from the system property "app.suggest.url", or the
                // built-in default when the property is unset, followed by the sug path with a
                // UTF-8 code parameter.
                stringBuffer.append(System.getProperty("app.suggest.url", "https://suggest.taobao.com/") + "sug?code=utf-8");
                // The pid parameter is added only when the user manager returns a non-empty value.
                if (!TextUtils.isEmpty(UserManager.getPid())) {
                    stringBuffer.append("&pid=");
                    stringBuffer.append(UserManager.getPid());
                }
                stringBuffer.append("&q=");
                try {
                    // The query is URL-encoded as UTF-8, so "red shoes" becomes "red+shoes"; the
                    // raw text is used only if encoding throws.
                    stringBuffer.append(URLEncoder.encode(edit_search.getText().toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    stringBuffer.append(edit_search.getText());
                }
                // An asynchronous GET is sent on every text change, so each keystroke causes its
                // own request.
                OkHttpUtils
                        .get()
                        .url(stringBuffer.toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                ToastUtils.makeShortText("错误:" + e.getMessage(), App.getApp());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // The expected reply is an object whose "result" array holds
                                    // arrays with the suggestion text first, e.g.
                                    // {"result":[["shoes","12"]]} adds "shoes". If "result" is
                                    // absent, the exception is thrown before clear(), so the
                                    // previous suggestions stay on screen.
                                    JSONObject object = new JSONObject(response);
                                    JSONArray jsonArray = object.getJSONArray("result");
                                    arrayAdapter.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayAdapter.add(jsonArray.getJSONArray(i).getString(0));
                                    }
                                    arrayAdapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }
                        });
            }
        });
    }

    /**
     * Validates the keyword, stores it once in the history table, and hands off to HttpActivity.
     * It is the single exit point for every search route on this screen.
     */
    private void onSearch(String keyWord) {
        // A null or empty keyword only shows a prompt toast; no history row is written and no
        // navigation happens.
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showShort(this,"请输入搜索内容");
        } else {
            // A raw where clause checks for an existing row with the same text, so a repeated
            // keyword is not inserted twice. The null id lets the DAO assign the key.
            List<SearchItem> list = DBManager.getManager().getSearchItemDao().queryRaw("where item=?", keyWord);
            if (list.isEmpty())
                DBManager.getManager().getSearchItemDao().insert(new SearchItem(null, keyWord));
            Intent intent = new Intent(SearchActvity.this,HttpActivity.class);
            try {
                // The search page path carries the keyword URL-encoded. Java always supports
                // UTF-8, so the catch branch is not reached in practice.
                intent.putExtra("url","search.html?search="+ URLEncoder.encode(keyWord,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // HttpActivity is asked to hide its title bar.
            intent.putExtra("showTitle",false);
            startActivity(intent);
            // Finishing here means going back from the results page skips this screen.
            finish();
        }

    }

    private void clearSearchHistory() {
        // Deletes every stored row, then empties list so later history clicks cannot index removed
        // entries.
        DBManager.getManager().getSearchItemDao().deleteAll();
        list.clear();
        // An empty adapter is swapped in instead of clearing searchHistoryList; the next onResume
        // rebuilds that list from the now-empty list anyway.
        mHistoryAdapter = new SimpleAdapter(this, new ArrayList<Map<String,String>>(), R.layout.adpter_search_history,
                new String[]{"item"}, new int[]{R.id.txt_item});
        list_search_history.setAdapter(mHistoryAdapter);
        layout_search_history.setVisibility(View.GONE);
    }
}
