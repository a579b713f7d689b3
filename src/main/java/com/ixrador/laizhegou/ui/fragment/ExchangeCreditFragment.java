/*
 * Shows the points exchange screen. onCreateView inflates and binds five views, and
 * onActivityCreated sets the host activity's title, shows the stored score and hides the back
 * image. The exchange button only shows a coming-soon toast. onDestroyView releases the bindings
 * through the kept Unbinder.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

/**
 * 类描述：积分兑换界面
 */

public class ExchangeCreditFragment extends Fragment {
    /**
     * Holds the binding from onCreateView; unbinding nulls all five bound fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.left_img)
    ImageView mIv_set_back;
    @BindView(R.id.tv_credit)
    TextView mTv_credit;
    @BindView(R.id.tv_credit_rule)
    TextView tv_credit_rule;
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;
    @BindView(R.id.tv_got_credit)
    TextView tv_got_credit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflating, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflating, container, savedInstanceState);

        View rootView = inflating.inflate(R.layout.activity_exchange_credit, null);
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
        // Unbind throws if run twice, so this depends on a single onDestroyView per created view.
        unbinder.unbind();
    }

    /**
     * 初始化数据
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title text is looked up in the host activity rather than bound, so the activity
        // layout must contain center_text.
        TextView center_text = (TextView) getActivity().findViewById(R.id.center_text);
        center_text.setText("积分兑换");
        // The score is read from shared preferences under "score" and shown exactly as stored,
        // without parsing or formatting.
        String score = SpUtils.getString(App.getApp(), "score");
        // GONE removes the back image from layout, unlike INVISIBLE, which keeps its space.
        mIv_set_back.setVisibility(View.GONE);
        mTv_credit.setText(score);
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong(App.getApp(), "敬请期待！");
            }
        });
    }

}
