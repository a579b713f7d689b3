/*
 * Shows a membership-upgrade screen: the user's profile, two four-segment progress bars toward
 * three tiers (one for purchase amount, one for invited members), and a product list under them.
 * initParms stores the launch type, and initView finds views both in the activity layout and in a
 * header and footer inflated for the list. setListener and doBusiness use the fields initView
 * fills, so they must run after it. doBusiness works out the segment width, mounts the list with
 * its header and footer, and calls getData. When the response arrives, it fills the header texts,
 * sizes the bars through setAgent and setMoney, and swaps in the new list items.
 */
package com.ixrador.laizhegou.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.MemberUpdateNewAdapter;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.bean.MemberUpdateBean;
import com.ixrador.laizhegou.ui.live.utils.BaseActivity;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.ui.request.MemberUpdateRequest;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;

import java.util.ArrayList;

/**
 * The header built in initView is the list's header view, so the bars, tier labels, buy and share
 * buttons scroll with the products.
 */
public class MemberUpdateActivity extends BaseActivity {

    ImageView img_back;
    TextView tv_back;

    ImageView img_user;
    TextView tv_user_name;
    TextView tv_user_time;

    RecyclerView recyclerView;

    View recyclerHead;
    View recyclerBottom;

    private TextView tv_more;

    private TextView tv_money_tips;
    private TextView tv_agent_tips;
    private TextView tv_mvip;
    private TextView tv_moper;
    private TextView tv_mcompany;
    private TextView tv_avip;
    private TextView tv_aoper;
    private TextView tv_acompany;

    TextView tv_money;
    TextView tv_agent;


    View v_1;
    View v_2;
    View v_3;
    View v_4;

    View v_1_agent;
    View v_2_agent;
    View v_3_agent;
    View v_4_agent;
    View v_3_agent_bg;

    TextView tv_buy;
    TextView tv_share;

    /**
     * Read from the "type" extra in initParms; it decides what tapping buy or more does before the
     * screen closes.
     */
    private int gotype;

    int width;//每段进度条的宽度

    MemberUpdateNewAdapter memberUpdateAdapter;
    /**
     * The adapter is built on this exact list object, so later updates must change its contents in
     * place rather than replace the reference.
     */
    ArrayList<MemberUpdateBean.ItemListBean> listBeans=new ArrayList<>();

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_buy:
            case R.id.tv_more:
                // For type 0 the main screen switches to tab "101" first. Any other type only
                // closes this activity.
                if (gotype == 0) {
                    MainActivity.context.setTabs("101");
                } else if (gotype == 1) {

                } else if (gotype == 2) {

                }
                finish();
                break;
            case R.id.tv_share:
                Intent intent = new Intent().setClass(MemberUpdateActivity.this, PosterActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Missing the "type" key yields 0 from Bundle.getInt, so a launch without it behaves like
        // type 0.
        gotype = parms.getInt("type");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_member_update;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        img_back = $(R.id.img_back);
        tv_back = $(R.id.tv_back);


        img_user = $(R.id.img_user);
        tv_user_name = $(R.id.tv_user_name);
        tv_user_time = $(R.id.tv_user_time);


        recyclerView = $(R.id.recyclerView);
        // Passing the list's parent with attachToRoot false gives the header matching layout
        // params without adding it to the tree; doBusiness later hands it to the adapter.
        recyclerHead = getLayoutInflater().inflate(R.layout.include_member, (ViewGroup) recyclerView.getParent(), false);

        recyclerBottom = getLayoutInflater().inflate(R.layout.include_member_bottom, (ViewGroup) recyclerView.getParent(), false);
        // tv_more lives in the footer and the rest below in the header, so they must be looked up
        // on those inflated views, not with $().
        tv_more = recyclerBottom.findViewById(R.id.tv_more);

        tv_money_tips = recyclerHead.findViewById(R.id.tv_money_tips);
        tv_agent_tips = recyclerHead.findViewById(R.id.tv_agent_tips);

        v_1 = recyclerHead.findViewById(R.id.v_1);
        v_2 = recyclerHead.findViewById(R.id.v_2);
        v_3 = recyclerHead.findViewById(R.id.v_3);
        v_4 = recyclerHead.findViewById(R.id.v_4);

        v_1_agent = recyclerHead.findViewById(R.id.v_1_agent);
        v_2_agent = recyclerHead.findViewById(R.id.v_2_agent);
        v_3_agent = recyclerHead.findViewById(R.id.v_3_agent);
        v_4_agent = recyclerHead.findViewById(R.id.v_4_agent);
        v_3_agent_bg = recyclerHead.findViewById(R.id.v_3_agent_bg);

        tv_mvip = recyclerHead.findViewById(R.id.tv_mvip);
        tv_moper = recyclerHead.findViewById(R.id.tv_moper);
        tv_mcompany = recyclerHead.findViewById(R.id.tv_mcompany);

        tv_avip = recyclerHead.findViewById(R.id.tv_avip);
        tv_aoper = recyclerHead.findViewById(R.id.tv_aoper);
        tv_acompany = recyclerHead.findViewById(R.id.tv_acompany);

        tv_money = recyclerHead.findViewById(R.id.tv_money);
        tv_buy = recyclerHead.findViewById(R.id.tv_buy);

        tv_agent = recyclerHead.findViewById(R.id.tv_agent);
        tv_share = recyclerHead.findViewById(R.id.tv_share);
    }

    @Override
    public void setListener() {
        tv_back.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();
        // Subtracts 66dp of fixed spacing and splits the rest into four segments, with integer
        // division. Example: a 1080px screen at density 3 gives 66dp = 198px, and (1080 - 198) / 4
        // = 220px.
        width = (width - PxConvertUtil.dip2px(MemberUpdateActivity.this, 66)) / 4;


        memberUpdateAdapter = new MemberUpdateNewAdapter(R.layout.item_guess, listBeans, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(this, 10), Color.parseColor("#F5F5F5")));
        recyclerView.setAdapter(memberUpdateAdapter);
        // Header and footer are added after setAdapter; header views come before the data items in
        // the adapter's rows.
        memberUpdateAdapter.addHeaderView(recyclerHead);
        memberUpdateAdapter.addFooterView(recyclerBottom);
        memberUpdateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent goodsDetailActivity = new Intent(MemberUpdateActivity.this, GoodsDetailsActivity.class);
                // Looks up the tapped product in the same listBeans that getData refills, so the
                // id always comes from the latest response.
                goodsDetailActivity.putExtra("goods_id", listBeans.get(position).getId());
                startActivity(goodsDetailActivity);
            }
        });


        // Runs last because onSuccess calls setAgent and setMoney, which need width already
        // computed and the header views in place.
        getData();
    }

    private void getData() {
        // uid is read with this activity as context, while token is read with the application
        // context.
        HttpUtil.call(new MemberUpdateRequest(SpUtils.getString(this, "uid"), SpUtils.getString(App.getApp(), "token")), new CirclesHttpCallBack<MemberUpdateBean>() {
            @Override
            public void onSuccess(MemberUpdateBean data, String msg) {

                MemberUpdateBean.UserInfoBean userInfo = data.getUserInfo();
                MemberUpdateBean.NeddMoneyBean neddMoneyBean = data.getNedd_money();
                MemberUpdateBean.NeedAgentBean needAgentBean = data.getNeed_agent();

                tv_user_name.setText(userInfo.getWxnickname());

                SpannableString ss = new SpannableString("当前购买优享商品金额：¥" + data.getAlready_money());
                // The label before the amount is 11 characters, so index 11 is the "¥". The end
                // length + 12 covers the ¥ and every digit. Example: amount 250 gives a span of 11
                // to 15 over "¥250", drawn at double size.
                ss.setSpan(new RelativeSizeSpan(2f), 11, String.valueOf(data.getAlready_money()).length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 11, String.valueOf(data.getAlready_money()).length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_money.setText(ss);

                SpannableString ss2 = new SpannableString("当前邀请超级会员人数：" + data.getAlready_agent() + "人");
                // Here index 11 is the first digit and the end includes the trailing "人". Example:
                // "5" gives a span of 11 to 13 over "5人".
                ss2.setSpan(new RelativeSizeSpan(2f), 11, data.getAlready_agent().length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 11, data.getAlready_agent().length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv_agent.setText(ss2);

                int rankIconRes = R.drawable.ic_rank_pthy;
                // Levels "1", "2" and "3" each pick their own badge. Any other value keeps the
                // default icon.
                if (userInfo.getAgentLevel().equals("1"))
                    rankIconRes = R.drawable.ic_rank_cjhy;
                if (userInfo.getAgentLevel().equals("2"))
                    rankIconRes = R.drawable.ic_rank_hhr;
                if (userInfo.getAgentLevel().equals("3"))
                    rankIconRes = R.drawable.ic_rank_lhcsr;

                Drawable rankIcon = getResources().getDrawable(rankIconRes);
                // setCompoundDrawables draws a drawable only within its bounds, so they are set to
                // the icon's intrinsic minimum size first.
                rankIcon.setBounds(0, 0, rankIcon.getMinimumWidth(), rankIcon.getMinimumHeight());
                tv_user_name.setCompoundDrawables(null, null, rankIcon, null);
                tv_user_name.setCompoundDrawablePadding(PxConvertUtil.dip2px(MemberUpdateActivity.this, 5));

                Glide.with(MemberUpdateActivity.this)
                        .load(userInfo.getAvatar())
                        .transform(new CenterCrop(MemberUpdateActivity.this), new GlideCircleTransform(MemberUpdateActivity.this))
                        .into(img_user);

                tv_user_time.setText(userInfo.getExpireTime());


                // Colors only the first three characters, the "条件一" / "条件二" prefix.
                spanColor(tv_money_tips, 0, 3, "条件一（2选1):近365天购物优享商品");
                spanColor(tv_agent_tips, 0, 3, "条件二（2选1):近365天邀请超级会员");

                tv_mvip.setText("¥" + neddMoneyBean.getVip());
                tv_moper.setText("¥" + neddMoneyBean.getOper());
                tv_mcompany.setText("¥" + neddMoneyBean.getCompany());


                tv_avip.setText(needAgentBean.getVip());
                tv_aoper.setText(needAgentBean.getOper());
                tv_acompany.setText(needAgentBean.getCompany());

                // Runs after the tier labels are set; both bar methods parse the same threshold
                // strings and reuse width from doBusiness.
                setAgent(data);
                setMoney(data);

                listBeans.clear();
                // Clear and addAll keep the adapter's list instance, so notifyDataSetChanged sees
                // the new items.
                listBeans.addAll(data.getItem_list());
                memberUpdateAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    /**
     * Builds a new SpannableString on each call and colors only the half-open range start to end.
     */
    private void spanColor(TextView view, int start, int end, String str) {
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(ss);
    }

    /**
     * The bar has four views, and each reached tier fills one segment. The first segment is 8dp
     * shorter, and v_4 is an 8dp cap drawn only when the top tier is reached. Thresholds are
     * strings parsed with Integer.parseInt, which throws NumberFormatException on non-numeric
     * text.
     */
    private void setAgent(MemberUpdateBean data) {
        MemberUpdateBean.NeedAgentBean needAgentBean = data.getNeed_agent();
        int agent = Integer.parseInt(data.getAlready_agent());

        // Tiers are tested from highest to lowest, so the first match is the highest tier the
        // count has reached.
        if (agent >= Integer.parseInt(needAgentBean.getCompany())) {
            setWidth(v_1_agent, width - PxConvertUtil.dip2px(this, 8));
            setWidth(v_2_agent, width);
            // At the top tier v_3 fills whatever width its parent leaves, instead of a computed
            // segment.
            setWidth(v_3_agent, ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(v_4_agent, PxConvertUtil.dip2px(this, 8));

        } else if (agent >= Integer.parseInt(needAgentBean.getOper())) {
            setWidth(v_1_agent, width - PxConvertUtil.dip2px(this, 8));
            setWidth(v_2_agent, width);

            int allS = Integer.parseInt(needAgentBean.getCompany()) - Integer.parseInt(needAgentBean.getOper());
            int tempS = agent - Integer.parseInt(needAgentBean.getOper());
            // Multiplies before dividing so integer division does not truncate the fraction to
            // zero. Example: oper 50, company 100, agent 75, width 220 gives 220 * 25 / 50 = 110.
            setWidth(v_3_agent, width * tempS / allS);

            setWidth(v_4_agent, 0);
        } else if (agent >= Integer.parseInt(needAgentBean.getVip())) {
            setWidth(v_1_agent, width - PxConvertUtil.dip2px(this, 8));

            int allS = Integer.parseInt(needAgentBean.getOper()) - Integer.parseInt(needAgentBean.getVip());
            int tempS = agent - Integer.parseInt(needAgentBean.getVip());
            // Example: vip 10, oper 50, agent 30 gives allS 40, tempS 20, and v_2 = 220 * 20 / 40
            // = 110, half a segment.
            setWidth(v_2_agent, width * tempS / allS);

            setWidth(v_3_agent, 0);
            setWidth(v_4_agent, 0);

        } else {

            int allS = Integer.parseInt(needAgentBean.getVip());
            // Below the first tier only the shortened first segment grows. Example: at density 3,
            // 8dp is 24px, so vip 10 and agent 5 give (220 - 24) * 5 / 10 = 98.
            setWidth(v_1_agent, (width - PxConvertUtil.dip2px(this, 8)) * agent / allS);

            setWidth(v_2_agent, 0);
            setWidth(v_3_agent, 0);
            setWidth(v_4_agent, 0);
        }
    }

    private void setMoney(MemberUpdateBean data) {

        MemberUpdateBean.NeddMoneyBean needMoneyBean = data.getNedd_money();
        // The amount is already an int here, while the invited count in setAgent arrives as a
        // string and is parsed.
        int money = data.getAlready_money();

        // Same four-segment rules as setAgent, applied to v_1 through v_4 with purchase amounts as
        // thresholds.
        if (money >= Integer.parseInt(needMoneyBean.getCompany())) {
            setWidth(v_1, width - PxConvertUtil.dip2px(this, 8));
            setWidth(v_2, width);
            setWidth(v_3, ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(v_4, PxConvertUtil.dip2px(this, 8));
        } else if (money >= Integer.parseInt(needMoneyBean.getOper())) {
            setWidth(v_1, width - PxConvertUtil.dip2px(this, 8));
            setWidth(v_2, width);

            int allS = Integer.parseInt(needMoneyBean.getCompany()) - Integer.parseInt(needMoneyBean.getOper());
            int tempS = money - Integer.parseInt(needMoneyBean.getOper());
            // Example: oper 500, company 1000, money 750, width 220 gives 220 * 250 / 500 = 110.
            setWidth(v_3, width * tempS / allS);

            setWidth(v_4, 0);
        } else if (money >= Integer.parseInt(needMoneyBean.getVip())) {
            setWidth(v_1, width - PxConvertUtil.dip2px(this, 8));

            int allS = Integer.parseInt(needMoneyBean.getOper()) - Integer.parseInt(needMoneyBean.getVip());
            int tempS = money - Integer.parseInt(needMoneyBean.getVip());
            setWidth(v_2, width * tempS / allS);

            setWidth(v_3, 0);
            setWidth(v_4, 0);

        } else {

            int allS = Integer.parseInt(needMoneyBean.getVip());
            // Example: vip 200, money 50, density 3 gives (220 - 24) * 50 / 200 = 49.
            setWidth(v_1, (width - PxConvertUtil.dip2px(this, 8)) * money / allS);

            setWidth(v_2, 0);
            setWidth(v_3, 0);
            setWidth(v_4, 0);
        }

    }

    private void setWidth(View view, int value) {
        // Changes the view's existing params and sets them back, so a new layout pass picks up the
        // width. The view needs params already, which these views get from their header layout.
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.width = value;
        view.setLayoutParams(linearParams);
    }
}
