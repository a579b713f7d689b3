/*
 * Order-retrieval screen with two tabs. showAutoFound and showHandFound swap the tab colours, the
 * underline views and the visible panel, and the auto tab is the default. On the manual tab, the
 * typed order number is sent as an AutoOrderRequest with the current user's uid and token. On the
 * auto tab, AutoOrderWebActivity is opened for a result, and its returned "list" string is sent
 * through the same request using the uid and token from shared preferences. Both paths show the
 * server's "msg" field on success and the error message on failure.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.AutoOrderWebActivity;
import com.ixrador.laizhegou.ui.request.AutoOrderRequest;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

public class TraceOrderActivity extends Activity {


    @BindView(R.id.tv_auto_found)
    TextView tv_auto_found;
    @BindView(R.id.tv_hand_found)
    TextView tv_hand_found;
    @BindView(R.id.layout_auto_found)
    LinearLayout layout_auto_found;
    @BindView(R.id.layout_find_yourself)
    LinearLayout layout_hand_found;
    @BindView(R.id.view_auto_found)
    View view_auto_found;
    @BindView(R.id.view_hand_found)
    View view_hand_found;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_click_info)
    TextView tv_click_info;
    @BindView(R.id.tv_order_record)
    TextView tv_order_record;
    @BindView(R.id.tv_btn_ok)
    TextView tv_btn_ok;
    @BindView(R.id.et_input_order)
    EditText et_input_order;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_order);
        ButterKnife.bind(this);
        // Called right after binding, so the auto tab and its panel are what appear first.
        showAutoFound();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //1.点击自动找回
        tv_auto_found.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAutoFound();
            }
        });
        //2.点击手动找回
        tv_hand_found.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHandFound();
            }
        });

        //以HTML格式显示说明文字
        // The string resource contains HTML markup, which is rendered as styled text.
        tv_click_info.setText(Html.fromHtml(getString(R.string.auto_found)));

        //打开订单记录
        tv_order_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TraceOrderActivity.this, AutoOrderWebActivity.class);
                // Request code 20 must match the check in onActivityResult; otherwise the returned
                // order list is ignored.
                startActivityForResult(intent, 20);
            }
        });
        tv_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so only a truly empty field is rejected; a string of
                // spaces is sent as typed.
                String order = et_input_order.getText().toString();
                if (TextUtils.isEmpty(order)) {
                    ToastUtils.showShort(TraceOrderActivity.this, "订单号不能为空");
                } else {
                    // Credentials come from UserManager's current user here, which must exist,
                    // while the result path reads them from shared preferences.
                    UserInfoBean.userToken userToken = UserManager.getManager().getCurrentUser().getUser_token();
                    HttpUtil.call(new AutoOrderRequest(userToken.getUid(), userToken.getToken(), order), new CirclesHttpCallBack() {
                        @Override
                        public void onSuccess(Object model, String json) {
                            // The typed model is ignored; the raw JSON is parsed and its "msg"
                            // value is shown.
                            JSONObject jsonObject = JSON.parseObject(json);
                            ToastUtils.showShort(TraceOrderActivity.this, jsonObject.getString("msg"));
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            // Shows the failure message passed to the callback; the code is not
                            // displayed.
                            ToastUtils.showShort(TraceOrderActivity.this, msg);
                        }
                    });
                }
            }
        });

    }


    /**
     * requestCode : 请求码
     * resultCode ：结果码 "-1"表示成功
     * 获取返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the order record screen started with code 20 are handled.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            // Order data returned by AutoOrderWebActivity under the "list" extra.
            String result = data.getStringExtra("list");
            // Rejects null and strings shorter than two characters; for example "" or "7" shows
            // the empty-order toast and sends nothing.
            if (result == null || result.length() < 2) {
                ToastUtils.showShort(this, "订单号为空");
                return;
            }
            // These are the keys RegisterFinalActivity writes after registration.
            String uid = SpUtils.getString(App.getApp(), "uid");
            String token = SpUtils.getString(App.getApp(), "token");
            HttpUtil.call(new AutoOrderRequest(uid, token, result), new CirclesHttpCallBack() {
                @Override
                public void onSuccess(Object model, String json) {
                    JSONObject jsonObject = JSON.parseObject(json);
                    ToastUtils.showShort(TraceOrderActivity.this, jsonObject.getString("msg"));
                }

                @Override
                public void onFail(String code, String msg) {
                    ToastUtils.showShort(TraceOrderActivity.this, msg);
                }
            });

        }


    }
    /**
     * Shows the auto tab: its title turns red and its underline appears. The other underline
     * becomes INVISIBLE, keeping its space so the tab row does not shift, and the manual panel
     * becomes GONE so it takes no room.
     */
    public void showAutoFound() {
        tv_auto_found.setTextColor(Color.RED);
        tv_hand_found.setTextColor(Color.BLACK);
        view_auto_found.setVisibility(View.VISIBLE);
        view_hand_found.setVisibility(View.INVISIBLE);
        layout_auto_found.setVisibility(View.VISIBLE);
        layout_hand_found.setVisibility(View.GONE);
    }

    /**
     * Mirror of showAutoFound for the manual tab. Each call sets every one of the six view states,
     * so the order of calls does not matter.
     */
    void showHandFound() {
        tv_hand_found.setTextColor(Color.RED);
        tv_auto_found.setTextColor(Color.BLACK);
        view_hand_found.setVisibility(View.VISIBLE);
        view_auto_found.setVisibility(View.INVISIBLE);
        layout_hand_found.setVisibility(View.VISIBLE);
        layout_auto_found.setVisibility(View.GONE);
    }
}
