/*
 * Shows the courier name, the tracking number and the tracking events for one order, and lets the
 * user copy the number. The order id comes from the starting Intent and goes, with uid and token
 * from SpUtils, into one ShareManager request. Its result is posted to a Handler, which fills the
 * two text views and either shows a list adapter or hides the list. Clicks on the back and copy
 * icons reach one method that switches on the view id.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.LogisticsAdapter;
import com.ixrador.laizhegou.ui.bean.LogisticsBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

public class QueryLogisticsActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.express_img)
    ImageView expressImg;
    @BindView(R.id.courier_services_company)
    TextView courierServicesCompany;
    @BindView(R.id.tv_courier_services_company)
    TextView tvCourierServicesCompany;
    @BindView(R.id.express_number)
    TextView expressNumber;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.auth_list_view)
    AutoListView authListView;

    private String id;
    private String express_name;
    private Handler handler;

    private String uid;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_logistics);
        // Binding must come before initView, which uses the bound list view and text views.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");

        Intent intent = getIntent();
        if (intent != null) {
            // With no Intent or no "id" extra, id stays null and is sent as is.
            id = intent.getStringExtra("id");
        }

        loadData(uid, token, id);

        // The list view's header and load-more row are hidden because the whole list arrives in
        // one response.
        authListView.hideHeader();
        authListView.hideLoadMore();

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LogisticsBean bean = (LogisticsBean) msg.obj;
                if (bean != null) {
                    // express_name stays null until the first response.
                    express_name = bean.getExpress_name();
                    tvCourierServicesCompany.setText(bean.getExpress_name());
                    tvExpressNumber.setText(bean.getExpress_num());

                    // A null or empty event list hides the list but keeps its layout space, and
                    // resets its result size to 0.
                    if (bean.getList() != null && bean.getList().size() > 0) {
                        LogisticsAdapter adapter = new LogisticsAdapter(QueryLogisticsActivity.this, bean.getList());
                        authListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        authListView.setVisibility(View.VISIBLE);
                        authListView.setResultSize(bean.getList().size());
                    } else {
                        authListView.setVisibility(View.INVISIBLE);
                        authListView.setResultSize(0);
                    }
                }
            }
        };
    }

    public void loadData(String uid, String token, String id) {
        ShareManager.getManager().queryLogistics(uid, token, id, new CirclesHttpCallBack<LogisticsBean>() {
            @Override
            public void onSuccess(LogisticsBean obj, String msg) {
                Message message = handler.obtainMessage();
                message.obj = obj;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy:
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the number as shown on screen, so before a response arrives it copies the
                // layout's initial text.
                myClipboard.setText(tvExpressNumber.getText());
                ToastUtils.show("复制成功");
                break;
        }
    }
}
