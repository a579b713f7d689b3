/*
 * Shows a two-level category browser: first-level categories in rv_one_cate and the sub-entries of
 * the selected one in rv_two_cate. After the activity is created, getData fetches all categories,
 * marks the first as selected and fills both adapters. Tapping a first-level row moves the
 * selection and swaps the second list's contents; tapping a second-level row opens
 * GoodsClassificationActivity. Separately, each onResume asks ShareManager for message counts with
 * the stored uid and token, and the result goes through a Handler that shows or hides the message
 * dot.
 */
package com.ixrador.laizhegou.ui.anew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.AssortOneAdapter;
import com.ixrador.laizhegou.ui.adapter.anew.AssortTwoAdapter;
import com.ixrador.laizhegou.ui.bean.ClassificationBean;
import com.ixrador.laizhegou.ui.bean.MsgInitBean;
import com.ixrador.laizhegou.ui.request.GetAllCateRequest;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AssortFragment extends Fragment {


    @BindView(R.id.rv_one_cate)
    RecyclerView rv_one_cate;
    @BindView(R.id.rv_two_cate)
    RecyclerView rv_two_cate;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_message_dot)
    ImageView ivMessageDot;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.tv_index_search)
    TextView tvIndexSearch;
    @BindView(R.id.tv_scan_code)
    TextView tvScanCode;
    /**
     * Both adapters are created once in initView and keep their list objects; later updates edit
     * those lists in place through getData().
     */
    private AssortOneAdapter assortOneAdapter;
    private AssortTwoAdapter assortTwoAdapter;
    private Unbinder unbinder;
    /**
     * Assigned in onActivityCreated, which the fragment lifecycle runs before onResume, so
     * loadData's callback finds it set on the normal path.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_assort, null);
        ButterKnife.bind(this, view);
        // This Unbinder, from the second bind, is the one onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why handleMessage checks
        // ivMessageDot before touching it.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first: initEvent attaches listeners to the adapters it creates, and
        // getData's callback fills them.
        initView();
        initEvent();
        getData();

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // obj carries the MsgInitBean set in loadData; the attached Bundle is empty and
                // not read here.
                MsgInitBean msgInitBean = (MsgInitBean) msg.obj;
                if (msgInitBean != null && ivMessageDot != null) {
                    // The dot is hidden only when both counts are zero; for example sys_msg 0 and
                    // other_msg 2 shows it. INVISIBLE keeps the dot's space in the layout.
                    if (msgInitBean.getSys_msg() == 0 && msgInitBean.getOther_msg() == 0) {
                        ivMessageDot.setVisibility(View.INVISIBLE);
                    } else {
                        ivMessageDot.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    private void initEvent() {
        assortOneAdapter.setClickListener(new AssortOneAdapter.OnFirstCateClickListener() {
            @Override
            public void onClicked(int position) {
                // Clearing every flag first leaves exactly one selected first-level row, the
                // tapped one.
                for (int i = 0; i < assortOneAdapter.getData().size(); i++) {
                    assortOneAdapter.getData().get(i).setSelected(false);
                }
                assortOneAdapter.getData().get(position).setSelected(true);
                assortOneAdapter.notifyDataSetChanged();

                // The second list is emptied and refilled from the tapped category's sub list, so
                // it always mirrors the current selection.
                assortTwoAdapter.getData().clear();
                assortTwoAdapter.getData().addAll(assortOneAdapter.getData().get(position).getSub());
                assortTwoAdapter.notifyDataSetChanged();

            }
        });

        assortTwoAdapter.setClickListener(new AssortTwoAdapter.OnSecondCateClickListener() {
            @Override
            public void onClicked(int position) {
                Intent intent = new Intent(getActivity(), GoodsClassificationActivity.class);
                // The target screen receives the sub-entry's id under "cat_id" and its name under
                // "title".
                intent.putExtra("cat_id", assortTwoAdapter.getData().get(position).getId());
                intent.putExtra("title", assortTwoAdapter.getData().get(position).getName());
                startActivity(intent);
            }
        });
    }

    private void initView() {
        assortOneAdapter = new AssortOneAdapter(getActivity(), new ArrayList<ClassificationBean>());
        rv_one_cate.setAdapter(assortOneAdapter);

        assortTwoAdapter = new AssortTwoAdapter(getActivity(), new ArrayList<ClassificationBean.SubBean>());
        rv_two_cate.setAdapter(assortTwoAdapter);
    }

    private void getData() {
        HttpUtil.call(new GetAllCateRequest(), new CirclesHttpCallBack<List<ClassificationBean>>() {
            @Override
            public void onSuccess(List<ClassificationBean> categories, String desc) {
                // On an empty result both lists keep their previous contents and index 0 is never
                // read.
                if (categories.isEmpty()) {
                    return;
                }
                // Index 0 is selected and the rest cleared, matching the second list filled from
                // index 0 below; with three categories, indices 1 and 2 become false.
                categories.get(0).setSelected(true);
                for (int i = 1; i < categories.size(); i++) {
                    categories.get(i).setSelected(false);
                }
                assortOneAdapter.getData().clear();
                assortOneAdapter.getData().addAll(categories);
                assortOneAdapter.notifyDataSetChanged();

                assortTwoAdapter.getData().clear();
                assortTwoAdapter.getData().addAll(assortOneAdapter.getData().get(0).getSub());
                assortTwoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {

            }
        }, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The message dot is refreshed every time the fragment resumes, using the uid and token
        // saved in SpUtils.
        loadData(SpUtils.getString(App.getApp(), "uid"), SpUtils.getString(App.getApp(), "token"));
    }

    public void loadData(String uid, String token) {
        ShareManager.getManager().getMsgInit(uid, token, new CirclesHttpCallBack<MsgInitBean>() {
            @Override
            public void onSuccess(MsgInitBean msgInitBean, String desc) {
                // The result is posted to the Handler, created without a Looper argument on the
                // thread running onActivityCreated, so the dot update runs on that thread
                // whichever thread delivers the callback.
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                message.setData(bundle);
                message.obj = msgInitBean;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {

            }
        });
    }

    @OnClick({R.id.rel_message, R.id.tv_index_search, R.id.tv_scan_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_message: //消息
                // Only the message centre goes through gotoActivity's check; search and scan open
                // directly.
                gotoActivity(NewMessageCenterActivity.class);
                break;
            case R.id.tv_index_search: //首页搜索
                startActivity(new Intent(getActivity(), MallSearchActivity.class));
                break;
            case R.id.tv_scan_code: //二维码扫描
                startActivity(new Intent(getActivity(), ScanCodeActivity.class));
                break;
        }
    }

    /**
     * Opens clazz when the stored boolean "flag_1" is true; otherwise NewLoginActivity is started
     * in its place.
     */
    public void gotoActivity(Class<?> clazz) {
        Intent intent;
        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
            intent = new Intent(getActivity(), clazz);
        } else {
            intent = new Intent(getActivity(), NewLoginActivity.class);
        }
        startActivity(intent);
    }
}
