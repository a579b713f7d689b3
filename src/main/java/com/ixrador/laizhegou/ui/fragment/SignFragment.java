/*
 * Shows the daily rewards screen: a fixed list of five point-earning tasks and a sign-in button
 * that calls the server and marks today as signed. onCreateView inflates and binds the layout.
 * onActivityCreated then looks up the views, fills the list and uses the stored last sign-in time
 * to decide whether to show the button or the signed-in panel. A successful sign-in request stores
 * the current time under last_sign_time, and the next visit compares that time with today.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.request.SignRequest;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

import java.util.Calendar;

/**
 * 类描述：签到
 */

public class SignFragment extends Fragment {
    ListView listView;
    View bt_sign;
    BaseAdapter mAdapter;
    View layout_signed;
    private Unbinder unbinder;
    /**
     * The four arrays are parallel and indexed by list position. getCount uses icons.length, so
     * each of the other arrays needs at least as many entries as icons.
     */
    int[] icons = new int[]{
            R.drawable.sign_icon1, R.drawable.sign_icon2, R.drawable.sign_icon3, R.drawable.sign_icon4, R.drawable.sign_icon5
    };
    String[] titles = new String[]{
            "每日签到", "每日APP分享", "每日晒单", "每日晒单分享", "每日首次评论"
    };

    String[] message = new String[]{
            "每日签到轻松获取5积分", "分享app，每日轻松赚5积分", "晒个单呗，每日轻松赚15积分", "晒单分享，每日轻松赚3积分", "每日评论奖励3积分",
    };
    /**
     * Points shown on each row as "+N积分". For example, index 2 renders "+15积分".
     */
    int[] score = new int[]{
            5, 5, 15, 3, 3
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_sign, null);
        ButterKnife.bind(this, view);
        // Kept so that onDestroyView can release the bindings when the view goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups search the activity's whole view hierarchy, which by this point contains
        // this fragment's inflated view.
        listView = (ListView) getActivity().findViewById(R.id.list);
        bt_sign = getActivity().findViewById(R.id.bt_sign);
        layout_signed = getActivity().findViewById(R.id.layout_signed);
        TextView center_text = (TextView) getActivity().findViewById(R.id.center_text);
        center_text.setText("签到有奖");
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return icons.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused as they are; every field is rewritten below, so no
                // stale content from another position remains.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adpter_sign_description, null);
                }

                ((ImageView) convertView.findViewById(R.id.img_icon)).setImageResource(icons[position]);
                ((TextView) convertView.findViewById(R.id.txt_title)).setText(titles[position]);
                ((TextView) convertView.findViewById(R.id.txt_message)).setText(message[position]);
                ((TextView) convertView.findViewById(R.id.txt_sign_score)).setText("+" + score[position] + "积分");
                return convertView;
            }
        };
        listView.setAdapter(mAdapter);


        long lastSignTime = SpUtils.getLong(getActivity(), "last_sign_time");
        Calendar oldDate = Calendar.getInstance();
        oldDate.setTimeInMillis(lastSignTime);
        Calendar nowDate = Calendar.getInstance();
        // Same year and same day of year counts as already signed. A stored time on day 45 checked
        // on day 45 hides the button, while day 45 checked on day 46 shows it again. Comparing the
        // year as well keeps the same day number in a different year from matching.
        if (oldDate.get(Calendar.YEAR) == nowDate.get(Calendar.YEAR) && oldDate.get(Calendar.DAY_OF_YEAR) == nowDate.get(Calendar.DAY_OF_YEAR)) {
            bt_sign.setVisibility(View.GONE);
            layout_signed.setVisibility(View.VISIBLE);
        } else {
            bt_sign.setVisibility(View.VISIBLE);
            layout_signed.setVisibility(View.GONE);
        }

        bt_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoBean user = UserManager.getManager().getCurrentUser();
                // With no current user, the login screen opens instead of sending the request.
                if (user == null) {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    startActivityForResult(intent, 20);
                } else {
                    SignRequest request = new SignRequest(user.getUser_token().getUid(),user.getUser_token().getToken());
                    final FragmentActivity activity = getActivity();
                    HttpUtil.call(request, new CirclesHttpCallBack() {
                        @Override
                        public void onSuccess(Object data, String s) {
                            // If the fragment was detached before the reply arrives, the views are
                            // left alone. The time is still saved through the activity captured at
                            // click time, so the next visit shows the signed state.
                            if (getActivity() == null) {
                                SpUtils.putLong(activity, "last_sign_time", System.currentTimeMillis());
                                return;
                            }
                            ToastUtils.showShort(getActivity(),"签到成功");
                            bt_sign.setVisibility(View.GONE);
                            layout_signed.setVisibility(View.VISIBLE);


                            SpUtils.putLong(getActivity(), "last_sign_time", System.currentTimeMillis());
                        }

                        @Override
                        public void onFail(String s, String s1) {
                            // The second argument is shown as the failure message. The stored time
                            // and the button stay unchanged, so the user can try again.
                            ToastUtils.showShort(getActivity(), s1);
                        }
                    });
                }
            }
        });


    }
}
