/*
 * Shows the partner centre: the user's avatar and nickname from stored preferences, counts of fans
 * and orders, and entries to the report, fans, order, promotion, member-level and help screens.
 * onActivityCreated reads uid and token from preferences, looks up each view through the host
 * activity, then wires each entry to start its activity. Each onStart requests the counts again
 * with the stored uid and token and writes them into the text views. A failed request leaves the
 * previous text in place.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.AgenTrankActivity;
import com.ixrador.laizhegou.ui.BaobiaoActivity;
import com.ixrador.laizhegou.ui.FansListActivity;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.MyOrderActivity;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.SpreadActivity;
import com.ixrador.laizhegou.ui.response.AgenIndexResponse;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

@SuppressLint("ValidFragment")
public class LianMenFragment extends Fragment{

    /**
     * All these views are looked up in bindViews from the host activity's hierarchy, which
     * contains this fragment's inflated view once it is attached.
     */
    private TextView txt_one_key_up;
    private LinearLayout mLayout_member_sign1_r,mLayout_help;
    private ImageView img_back;
    private ImageView mImg_user_icon,mImg_pai;//头像
    private TextView mTxt_user_name,mTxt_pai;

    private TextView mTxt_fans,mTxt_myorders,mTxt_fansorders,mTxt_tg_orders;
    private LinearLayout mLayout_shouyibb,mLayout_myfans,mLayout_promote,mLayout_fansorders,mLayout_myorders;
    /**
     * uid and token are read once in onActivityCreated and reused for each onStart request.
     */
    private String uid;
    private String token;
    /**
     * Holds the binder returned by the second bind; onDestroyView releases it.
     */
    private Unbinder unbinder;
    private LaunchResponse launchResponse;

    private  AgenIndexResponse agenIndexResponse=new AgenIndexResponse();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the layout params on the root of activity_lian_men are not
        // resolved against container.
        View view = inflater.inflate(R.layout.activity_lian_men, null);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException if called twice, so it must run only once per
        // created view.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before bindViews and before onStart, which always follows onActivityCreated, so the
        // first request has both values.
        uid = SpUtils.getString(getActivity(), "uid");
        token = SpUtils.getString(getActivity(), "token");
        launchResponse = new UserManager().getLaunchResponse();
        bindViews();
        init();
    }

    /**
     * Every lookup goes through getActivity(). An id missing from the hierarchy yields null, and
     * the matching call in init then throws NullPointerException.
     */
    private void bindViews() {
        txt_one_key_up = (TextView) getActivity().findViewById(R.id.txt_one_key_up);
        img_back = (ImageView) getActivity().findViewById(R.id.left_img);

        mImg_user_icon = (ImageView) getActivity().findViewById(R.id.img_user_icon);
        mTxt_user_name = (TextView) getActivity().findViewById(R.id.txt_user_name);
        mImg_pai = (ImageView) getActivity().findViewById(R.id.img_pai);
        mTxt_pai = (TextView) getActivity().findViewById(R.id.txt_pai);

        mLayout_shouyibb = (LinearLayout) getActivity().findViewById(R.id.layout_shouyibb);
        mLayout_myfans = (LinearLayout) getActivity().findViewById(R.id.layout_myfans);
        mTxt_fans = (TextView) getActivity().findViewById(R.id.txt_fans);
        mLayout_promote = (LinearLayout) getActivity().findViewById(R.id.layout_promote);
        mLayout_myorders = (LinearLayout) getActivity().findViewById(R.id.layout_myorders);
        mTxt_myorders = (TextView) getActivity().findViewById(R.id.txt_myorders);
        mLayout_fansorders = (LinearLayout) getActivity().findViewById(R.id.layout_fansorders);
        mTxt_fansorders = (TextView) getActivity().findViewById(R.id.txt_fansorders);
        mTxt_tg_orders = (TextView) getActivity().findViewById(R.id.txt_tg_orders);

        mLayout_member_sign1_r = (LinearLayout) getActivity().findViewById(R.id.layout_member_sign1_r);
        mLayout_help = (LinearLayout) getActivity().findViewById(R.id.layout_help);
    }


    /**
     * 初始化数据
     */
    private void init() {
        // The avatar and nickname come only from preferences, not from the request made in
        // onStart.
        String avatar = SpUtils.getString(App.getApp(), "avatar");//头像
        // The title text belongs to the host activity, and this fragment relabels it.
        TextView view_center = (TextView) getActivity().findViewById(R.id.center_text);
        view_center.setText("合伙人中心");
        String nickname = SpUtils.getString(App.getApp(), "nickname");
        // Glide shows head_icon until the avatar loads, and Glide.with(this) ties the load to this
        // fragment's lifecycle.
        Glide.with(this).load(avatar).placeholder(R.drawable.head_icon).into(mImg_user_icon);//用户头像
        mTxt_user_name.setText(nickname);//用户昵称
        txt_one_key_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The one-key upgrade entry only shows a toast that tells the user to ask their
                // referrer or official customer service.
                ToastUtils.showLong(getActivity(), "请咨询您的推荐好友，或咨询官方客服！");
            }
        });

        //收益报表
        mLayout_shouyibb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BaobiaoActivity.class);
                startActivity(intent);
            }
        });

        //帮助中心
        mLayout_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HttpActivity.class);
                // The help URL is read at tap time from the shared UserManager, not from the
                // launchResponse field set at startup.
                intent.putExtra("url", UserManager.getManager().getLaunchResponse().getHelp_url());
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
            }
        });

        //自购订单
        mLayout_myorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("num", 2);
                startActivity(intent);
            }
        });

        //粉丝订单
        mLayout_fansorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both order entries pass the same num value; only the isFans extra marks the fan
                // orders.
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("num", 2);
                intent.putExtra("isFans", true);
                startActivity(intent);
            }
        });
        //我的粉丝
        mLayout_myfans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FansListActivity.class);
                startActivity(intent);
            }
        });

        mLayout_promote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SpreadActivity.class);
                startActivity(intent);
            }
        });


        //会员等级

        mLayout_member_sign1_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AgenTrankActivity.class);
                startActivity(intent);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity instead of removing only this fragment.
                getActivity().finish();
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from any screen opened here refreshes the counts.
        ShareManager.getManager().agentIndex(uid, token, new CirclesHttpCallBack<AgenIndexResponse>() {

            @Override
            public void onSuccess(AgenIndexResponse response, String json) {

                // A null response leaves the counts as they were.
                if (response != null) {
                    // Any exception while filling the texts is printed, and the later fields of
                    // that reply stay unset. For example, a failure on the fans count also skips
                    // the two order counts and the group.
                    try {
                        // Counts get the suffix 人 for people and 个 for items.
                        mTxt_fans.setText(response.getFensi_count() + "人");
                        mTxt_myorders.setText(response.getSelf_order() + "个");
                        mTxt_fansorders.setText(response.getFans_order() + "个");
                        mTxt_pai.setText(response.getAgent_group());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // Failures are ignored, so the views keep whatever text they already show.
            @Override
            public void onFail(String errorCode, String errorMessage) {

            }
        });
    }


}
