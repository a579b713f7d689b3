/*
 * Help center screen. It shows the support phone number from the stored launch response and loads
 * FAQ categories for a fixed pid through ShareManager. The network result is posted to a Handler,
 * which appends the items to mDatas. For what 0 the Handler also builds a two-column grid adapter
 * whose rows open FaqDetailActivity with the category id. The bound views go back, copy the
 * support phone to the clipboard, or open FaqDetailActivity with an empty id.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.HelpCenterBean;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.torbeza.model.widgets.androidkun.adapter.MultiTypeAdapter;
import com.torbeza.model.widgets.androidkun.adapter.SimpleAdapter;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;

import java.util.ArrayList;

public class HelpCenterActivity extends AppCompatActivity {

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_faq_back)
    ImageView ivFaqBack;
    @BindView(R.id.tv_faq_qu)
    TextView tvFaqQu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all_faq)
    TextView tvAllFaq;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_faq_guess)
    LinearLayout ll_faq_guess;

    /**
     * Shared by the Handler, which appends each non-empty result, and by the adapter and item
     * click listener, which read from it.
     */
    private ArrayList<HelpCenterBean.ListBean> mDatas;
    private SimpleAdapter<HelpCenterBean.ListBean> mAdapter;
    private Handler handler;
    private String pid;

    /**
     * Read once in initView and reused when copying, so the copied number matches the one shown on
     * screen.
     */
    LaunchResponse launchResponse;

    public HelpCenterActivity() {
        mDatas = new ArrayList<>();
        pid = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {

        pid = "53";
        // getKefu_tel is called on the result directly, so a launch response must already be
        // stored when this screen opens.
        launchResponse = UserManager.getManager().getLaunchResponse();
        tv_phone.setText(launchResponse.getKefu_tel());

        loadData(0, pid);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 这里是用来更新ui的
                HelpCenterBean mData = (HelpCenterBean) msg.obj;

                if (mData != null && mData.getList() != null) {

                    // An empty list leaves both the data and the grid unchanged, and no adapter is
                    // set.
                    if (mData.getList().size() != 0) {
                        // Items are appended before the switch, so the data grows for any what
                        // value. Only what 0 attaches an adapter.
                        mDatas.addAll(mData.getList());

                        switch (msg.what) {
                            case 0:  //刷新
                                // The adapter is created when the first result arrives, not in
                                // initView. Each row loads its icon with Glide and shows the
                                // category name.
                                mAdapter = new SimpleAdapter<HelpCenterBean.ListBean>(HelpCenterActivity.this, mDatas, R.layout.item_faq_question) {
                                    @Override
                                    protected void onBindViewHolder(ViewHolder holder, HelpCenterBean.ListBean data, int position) {
                                        Glide.with(HelpCenterActivity.this).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_faq_icons));
                                        holder.setText(R.id.tv_item_faq_title, data.getName());
                                    }
                                };

                                mAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                        // The tapped category's id is passed under the key "id"
                                        // for FaqDetailActivity to read.
                                        startActivity(new Intent().putExtra("id", mDatas.get(position).getId()).setClass(HelpCenterActivity.this, FaqDetailActivity.class));

                                    }
                                });

                                // Lays the categories out in a two-column grid.
                                recyclerView.setLayoutManager(new GridLayoutManager(HelpCenterActivity.this, 2));
                                recyclerView.setAdapter(mAdapter);

                                break;
                            case 1:   //加载
                                break;
                            default:
                                break;
                        }
                    }
                }

            }
        };
    }

    public void loadData(final int what, String pid) {
        ShareManager.getManager().getHelpCenter(pid, new CirclesHttpCallBack<HelpCenterBean>() {

            @Override
            public void onSuccess(HelpCenterBean mData, String message) {

                Message msg = handler.obtainMessage();
                // initView passes 0, so the Handler takes the branch that builds the grid.
                msg.what = what;  //刷新还是加载
                msg.obj = mData;
                handler.sendMessage(msg);

            }

            @Override
            public void onFail(String code, String message) {


            }
        });
    }

    @OnClick({R.id.iv_faq_back, R.id.ll_faq_guess, R.id.tv_all_faq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_faq_back:    //返回
                finish();
                break;
            case R.id.ll_faq_guess:    //复制客服电话
                // Copies the same phone number that initView displayed, then confirms with a short
                // toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                cmb.setText(launchResponse.getKefu_tel());
                ToastUtils.showShort(HelpCenterActivity.this,"\u590d\u5236\u6210\u529f");
                break;
            case R.id.tv_all_faq:    //全部提问
                // The all-questions entry opens FaqDetailActivity with an empty string under "id",
                // in place of a category id.
                startActivity(new Intent().putExtra("id", "").setClass(HelpCenterActivity.this, FaqDetailActivity.class));

                break;
        }
    }
}
