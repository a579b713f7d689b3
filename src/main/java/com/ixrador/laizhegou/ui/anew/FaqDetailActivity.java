/*
 * Shows help-centre questions fetched by ShareManager.getHelpDetail, either for the one category
 * given by the "id" extra or for every category. The raw JSON of the reply is parsed again with
 * Gson into the private Category and Question classes, then flattened into the shared rows list,
 * where a String is a category header and a Question is a question. RowAdapter and the click
 * listener both read rows by position, so rows changes only in showCategories, which then calls
 * notifyDataSetChanged. A parse error or a failed request leaves the list empty and shows the
 * empty-state text.
 */
package com.ixrador.laizhegou.ui.anew;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.HelpDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions and answers of the help centre. The "id" extra picks one category; an empty id
 * ("all questions") lists every category under its name. A tap on a question shows its answer.
 */
public class FaqDetailActivity extends AppCompatActivity {

    /**
     * Mixed list read by position. Strings are header rows, Questions are tappable rows; any other
     * object would be drawn as a header through String.valueOf.
     */
    private final List<Object> rows = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView tvEmpty;
    private TextView tvTitle;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_detail);
        id = getIntent().getStringExtra("id");
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // This is only the title until the data arrives; for a single category showCategories
        // replaces it with that category's name when the name is not empty.
        tvTitle.setText(TextUtils.isEmpty(id) ? "全部问题" : "常见问题");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_faq_empty);
        ListView lvFaq = (ListView) findViewById(R.id.lv_faq);
        adapter = new RowAdapter();
        lvFaq.setAdapter(adapter);
        lvFaq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                // A tap on a header row does nothing; only a Question opens the answer dialog.
                Object row = rows.get(position);
                if (row instanceof Question) {
                    Question q = (Question) row;
                    // The answer is rendered as HTML, and a null content shows an empty message
                    // instead of passing null to Html.fromHtml.
                    new AlertDialog.Builder(FaqDetailActivity.this)
                            .setTitle(q.title)
                            .setMessage(q.content == null ? "" : Html.fromHtml(q.content))
                            .setPositiveButton("知道了", null)
                            .show();
                }
            }
        });
        loadData();
    }

    private void loadData() {
        ShareManager.getManager().getHelpDetail(new CirclesHttpCallBack<List<HelpDetailBean>>() {
            @Override
            public void onSuccess(List<HelpDetailBean> result, String json) {
                List<Category> categories = null;
                try {
                    // The typed result is ignored and the json string is parsed into the local
                    // classes, whose fields are matched by name: id, name and list for a category,
                    // id, title and content for a question.
                    categories = new Gson().fromJson(json, new TypeToken<List<Category>>() {
                    }.getType());
                } catch (Exception e) {
                    // On malformed JSON, categories stays null and the page shows as empty, the
                    // same as for a failed request.
                    e.printStackTrace();
                }
                showCategories(categories);
            }

            @Override
            public void onFail(String status, String msg) {
                showCategories(null);
            }
        });
    }

    private void showCategories(List<Category> categories) {
        rows.clear();
        if (categories != null) {
            for (Category category : categories) {
                // With an id, only the category whose id is equal is kept; with no id, every
                // category passes. For example, id "3" with categories "1" and "3" lists only the
                // questions of "3".
                if (!TextUtils.isEmpty(id) && !id.equals(category.id)) {
                    continue;
                }
                // Header rows are added only in the all-questions view; for a single category the
                // name goes to the title instead.
                if (TextUtils.isEmpty(id)) {
                    rows.add(category.name);
                } else if (!TextUtils.isEmpty(category.name)) {
                    tvTitle.setText(category.name);
                }
                // A category with a null list adds no rows; in the all-questions view its header
                // still appears.
                if (category.list != null) {
                    rows.addAll(category.list);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The empty text also shows when the id matches no category, or when the matching category
        // has no questions.
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * One category of the HELP_CATEPRO answer with its questions.
     */
    private static class Category {
        String id;
        String name;
        List<Question> list;
    }

    private static class Question {
        String id;
        String title;
        String content;
    }

    /**
     * Category names (all-questions view only) as grey headers, questions as plain rows.
     */
    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it is a TextView. Both branches set text, size,
            // colour, typeface and background, so a reused header never keeps question styling,
            // and the reverse.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(FaqDetailActivity.this);
            // 14 dp converted to pixels for the screen density; at a density of 3.0 this gives 42
            // px of padding on each side.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            Object row = rows.get(position);
            if (row instanceof Question) {
                tv.setText(((Question) row).title);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setTypeface(Typeface.DEFAULT);
                tv.setBackgroundColor(Color.WHITE);
            } else {
                tv.setText(String.valueOf(row));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTextColor(Color.parseColor("#999999"));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
            return tv;
        }
    }
}
