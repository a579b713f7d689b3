/*
 * Shows the agent application screen, which lets the signed-in user apply to become an agent.
 * onCreateView inflates the layout and binds three views. onActivityCreated then reads uid and
 * token from shared preferences, sets up the host activity's title bar, and loads the header image
 * and web page from the cached launch response. It also wires the apply button to an agent_apply
 * request, whose response chooses between a dialog and a toast. onDestroyView releases the
 * bindings through the Unbinder kept from onCreateView.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.AgentApplyResponse;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.WebViewUtil;

/**
 * 类描述：代言人申请界面
 */

public class AgentApplyFragment extends Fragment {


    /**
     * Holds the binding returned in onCreateView; unbinding it nulls tv_agent_apply, web_view and
     * iv_agent_top, so none of them may be touched after onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Not bound to this fragment's layout: left_img and center_text are looked up in the host
     * activity in onActivityCreated, so that activity's layout must contain both ids.
     */
    ImageView left_img;
    TextView center_text;
    @BindView(R.id.tv_agent_apply)
    TextView tv_agent_apply;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.iv_agent_top)
    ImageView iv_agent_top;
    /**
     * Read once in onActivityCreated and captured by the apply click listener, so a uid or token
     * saved later is not seen until the view is created again.
     */
    private String uid;
    private String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.activity_agent_apply, null);
        ButterKnife.bind(this, rootView);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 视图销毁，解绑ButterKnife,避免内存泄露
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's unbind throws IllegalStateException if called a second time, so this
        // relies on onDestroyView running once per bound view.
        unbinder.unbind();
    }

    @Override

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both values come from shared preferences under the keys "uid" and "token" and are passed
        // unchanged to agent_apply.
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        //从容器中找到相应的视图，并设置数据
        left_img = (ImageView) getActivity().findViewById(R.id.left_img);
        // The back image is made INVISIBLE rather than GONE, so it keeps its space in the title
        // bar.
        left_img.setVisibility(View.INVISIBLE);
        center_text = (TextView) getActivity().findViewById(R.id.center_text);
        center_text.setVisibility(View.VISIBLE);
        center_text.setText("申请代言人");
        tv_agent_apply = (TextView) getActivity().findViewById(R.id.tv_agent_apply);
        tv_agent_apply.setText("申请成为" + getString(R.string.app_name)+"代言人");
        web_view = (WebView) getActivity().findViewById(R.id.web_view);
        LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
        // With no cached launch response, the header keeps whatever the layout shows and the web
        // view is not initialised, but the apply button is still wired below.
        if (launchResponse != null) {
            // Glide shows head_icon until the agent_applypic image arrives, and loads with the
            // application context rather than the fragment.
            Glide.with(App.getApp()).load(launchResponse.getAgent_applypic()).placeholder(R.drawable.head_icon).into(iv_agent_top);
            WebViewUtil.initWebView(web_view, getActivity(), launchResponse.getAgent_applyurl());
            // Load-with-overview-mode makes the WebView start fully zoomed out, so the page fits
            // the view's width.
            web_view.getSettings().setLoadWithOverviewMode(true);
        }
        tv_agent_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends uid and token; the reply is decided first by allow_status and then, only
                // when that is "1", by apply_status.
                UserManager.getManager().agent_apply(uid, token, new CirclesHttpCallBack<AgentApplyResponse>() {
                    @Override
                    public void onSuccess(AgentApplyResponse response, String msg) {
                        // allow_status "0" shows a dialog with allow_msg, and "1" shows apply_msg
                        // as a toast. For example, allow_status "1" with apply_status "0" gives a
                        // long toast with the pending-approval message.
                        if (response.getAllow_status().equals("0")) {
                          //未通过
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                                    R.style.Theme_AppCompat_Light_Dialog_Alert);
                            // Both dialog buttons only dismiss the dialog and start no other
                            // action.
                            builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("去逛逛", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setMessage(response.getAllow_msg());
                            builder.create().show();
                        } else if (response.getAllow_status().equals("1")) {
                            // All three apply_status branches show the same long toast of
                            // apply_msg; the branches only mark which case the server reported.
                            if (response.getApply_status().equals("0")) {
                               //申请待审批
                                ToastUtils.showLong(App.getApp(), response.getApply_msg());

                            } else if (response.getApply_status().equals("1")) {
                                //申请已通过
                                ToastUtils.showLong(App.getApp(), response.getApply_msg());


                            } else {

                                ToastUtils.showLong(App.getApp(), response.getApply_msg());

                            }

                        } else {
                            // Any allow_status other than "0" or "1" also falls back to a toast of
                            // apply_msg.
                            ToastUtils.showLong(App.getApp(), response.getApply_msg());
                        }
                    }

                    // Failures are not handled here: no dialog or toast is shown and the screen
                    // stays as it was.
                    @Override
                    public void onFail(String errorCode, String errorMsg) {

                    }
                });
            }
        });

    }
}
