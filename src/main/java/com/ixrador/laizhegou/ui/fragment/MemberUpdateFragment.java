/*
 * Shows a member's upgrade progress. On each resume while the fragment is visible, getData sends a
 * MemberUpdateRequest built from the stored uid and token, and onSuccess fills the profile row,
 * the header texts and the goods list from the reply. The header holds two progress bars, one for
 * purchase amount and one for invited members. setMoney and setAgent draw them by sizing four
 * segment views each through setWidth, using the per-segment width that initView computes once.
 * initView must run first: it finds every view and adds the header and footer to the adapter, and
 * setListener then wires clicks on views that initView found.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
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
import com.ixrador.laizhegou.ui.PosterActivity;
import com.ixrador.laizhegou.ui.adapter.MemberUpdateNewAdapter;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.bean.MemberUpdateBean;
import com.ixrador.laizhegou.ui.live.utils.BaseFragment;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.ui.request.MemberUpdateRequest;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;
import com.ixrador.laizhegou.utils.widgets.RoundImageView1;

import java.util.ArrayList;

public class MemberUpdateFragment extends BaseFragment {

    RecyclerView recyclerView;
    RoundImageView1 img_user;
    TextView tv_user_name;
    TextView tv_user_time;
    TextView tv_money;
    TextView tv_agent;
    TextView tv_buy;
    TextView tv_share;
    ImageView img_back;
    TextView tv_back;

    MemberUpdateNewAdapter memberUpdateAdapter;

    /**
     * Given to memberUpdateAdapter in initView. getData refills it in place rather than replacing
     * it, and the child-click handler reads items from it by position.
     */
    ArrayList<MemberUpdateBean.ItemListBean> listBeans = new ArrayList<>();
    private TextView tv_money_tips;
    private TextView tv_agent_tips;
    /**
     * Four segments of the purchase-amount bar, sized by setMoney and filled in order from v_1 to
     * v_4.
     */
    View v_1;
    View v_2;
    View v_3;
    View v_4;
    /**
     * The matching four segments of the invited-members bar, sized by setAgent.
     */
    View v_1_agent;
    View v_2_agent;
    View v_3_agent;
    View v_4_agent;
    private TextView tv_mvip;
    private TextView tv_moper;
    private TextView tv_mcompany;
    private TextView tv_avip;
    private TextView tv_aoper;
    private TextView tv_acompany;
    /**
     * Base width in pixels of one bar segment. initView sets it to (screen width - 66dp) / 4, and
     * setMoney and setAgent read it.
     */
    int width;
    /**
     * The header and footer are inflated in initView and added to the adapter, so most widgets are
     * looked up inside recyclerHead or recyclerBottom rather than through $.
     */
    View recyclerHead;
    View recyclerBottom;
    private TextView tv_more;
    View v_3_agent_bg;

    @Override
    protected int getLayout() {
        return R.layout.activity_member_update;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

        img_back = (ImageView) $(R.id.img_back);
        tv_back = (TextView) $(R.id.tv_back);

        img_user = (RoundImageView1) $(R.id.img_user);
        tv_user_name = (TextView) $(R.id.tv_user_name);
        tv_user_time = (TextView) $(R.id.tv_user_time);

        recyclerView = (RecyclerView) $(R.id.recyclerView);

        // Inflated against the RecyclerView's parent with attachToRoot false, so the root's layout
        // params are resolved but the view is attached later as the adapter's header or footer.
        recyclerHead = getLayoutInflater().inflate(R.layout.include_member, (ViewGroup) recyclerView.getParent(), false);
        recyclerBottom = getLayoutInflater().inflate(R.layout.include_member_bottom, (ViewGroup) recyclerView.getParent(), false);

        tv_more= recyclerBottom.findViewById(R.id.tv_more);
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

        img_back.setVisibility(View.GONE);
        tv_back.setVisibility(View.GONE);

        // Display.getWidth gives the screen width in pixels. With 66dp removed and the rest split
        // four ways, a 1080px screen where dip2px turns 66dp into 198px gives (1080 - 198) / 4 =
        // 220, because integer division drops the .5.
        WindowManager w = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        width = d.getWidth();
        width = (width - PxConvertUtil.dip2px(getActivity(), 16 + 25 + 25)) / 4;

        memberUpdateAdapter = new MemberUpdateNewAdapter(R.layout.item_guess, listBeans, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(getActivity(), 10), Color.parseColor("#F5F5F5")));
        recyclerView.setAdapter(memberUpdateAdapter);

        // The header holds the tips, thresholds and both progress bars, and the footer holds the
        // tv_more link.
        memberUpdateAdapter.addHeaderView(recyclerHead);
        memberUpdateAdapter.addFooterView(recyclerBottom);

        // A click on any child view in a row opens GoodsDetailsActivity with that row's id under
        // the "goods_id" extra, using position directly as an index into listBeans.
        memberUpdateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("goods_id", listBeans.get(position).getId());
                startActivity(intent);

            }
        });

    }

    @Override
    public void setListener() {
        tv_buy.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

        // tv_buy and tv_more share one case and switch MainActivity to tab "101" through its
        // static context. tv_share opens PosterActivity.
        switch (v.getId()) {
            case R.id.tv_buy:
            case R.id.tv_more:
                MainActivity.context.setTabs("101");
                break;

            case R.id.tv_share:
                startActivity(new Intent().setClass(getActivity(),PosterActivity.class));
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // The data loads only when the user-visible hint is set, and each such resume refetches
        // the data and redraws the whole screen. loadData does nothing.
        if (getUserVisibleHint()) {
            getData();
        }

    }

    private void getData() {
        // onSuccess rebuilds every text, icon, bar and list row from pBean. onFail leaves the
        // current views as they were.
        HttpUtil.call(new MemberUpdateRequest(SpUtils.getString(getActivity(), "uid"),SpUtils.getString(App.getApp(),"token")), new CirclesHttpCallBack<MemberUpdateBean>() {
            @Override
            public void onSuccess(MemberUpdateBean pBean,String desc) {
                MemberUpdateBean.UserInfoBean userInfoBean = pBean.getUserInfo();
                MemberUpdateBean.NeddMoneyBean neddMoneyBean = pBean.getNedd_money();
                MemberUpdateBean.NeedAgentBean needAgentBean = pBean.getNeed_agent();

                tv_user_name.setText(userInfoBean.getWxnickname());

                // The prefix is 11 characters, so index 11 is the ¥ sign, and ending at length +
                // 12 covers the ¥ and the amount. For an amount of 88 the span is 11..14, "¥88",
                // drawn at double size in red.
                SpannableString moneyText = new SpannableString("当前购买优享商品金额：¥" + pBean.getAlready_money());
                moneyText.setSpan(new RelativeSizeSpan(2f), 11, String.valueOf(pBean.getAlready_money()).length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                moneyText.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 11, String.valueOf(pBean.getAlready_money()).length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_money.setText(moneyText);

                // The prefix is again 11 characters, but here index 11 is the first digit, so
                // length + 12 covers the count plus the trailing 人. A count of "5" spans 11..13,
                // "5人".
                SpannableString agent = new SpannableString("当前邀请超级会员人数：" + pBean.getAlready_agent() + "人");
                agent.setSpan(new RelativeSizeSpan(2f), 11, pBean.getAlready_agent().length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                agent.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 11, pBean.getAlready_agent().length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_agent.setText(agent);


                // Agent level "1", "2" or "3" each picks its own rank icon, and any other value
                // keeps the default icon.
                int rankIconRes = R.drawable.ic_rank_pthy;
                if (userInfoBean.getAgentLevel().equals("1")){
                    rankIconRes= R.drawable.ic_rank_cjhy;
                }
                if (userInfoBean.getAgentLevel().equals("2")){
                    rankIconRes =R.drawable.ic_rank_hhr;
                }
                if (userInfoBean.getAgentLevel().equals("3")){
                    rankIconRes =R.drawable.ic_rank_lhcsr;
                }
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first. Otherwise the bounds stay empty and the icon does not
                // show.
                Drawable drawable = getResources().getDrawable(rankIconRes);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_user_name.setCompoundDrawables(null, null, drawable, null);
                tv_user_name.setCompoundDrawablePadding(PxConvertUtil.dip2px(getActivity(),5));


                // The avatar is center-cropped first and then cut to a circle.
                Glide.with(getActivity()).load(userInfoBean.getAvatar()).transform(new CenterCrop(getActivity()), new GlideCircleTransform(getActivity())).into(img_user);
                tv_user_time.setText(userInfoBean.getExpireTime());

                // Only the first three characters, the condition label, are shown in red.
                spanColor(tv_money_tips, 0, 3, "条件一（2选1):近365天购物优享商品");
                spanColor(tv_agent_tips, 0, 3, "条件二（2选1):近365天邀请超级会员");

                tv_mvip.setText("¥" + neddMoneyBean.getVip());
                tv_moper.setText("¥" + neddMoneyBean.getOper());
                tv_mcompany.setText("¥" + neddMoneyBean.getCompany());

                // The invite thresholds are shown as plain strings, without the ¥ prefix the money
                // thresholds get.
                tv_avip.setText(needAgentBean.getVip());
                tv_aoper.setText(needAgentBean.getOper());
                tv_acompany.setText(needAgentBean.getCompany());

                setAgent(pBean);
                setMoney(pBean);

                // The list is cleared and refilled in place, and notifyDataSetChanged then asks
                // the adapter to redraw the rows below the header.
                listBeans.clear();
                listBeans.addAll(pBean.getItem_list());
                memberUpdateAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFail(String errorNo, String strMsg) {

            }
        });
    }

    /**
     * Colors the characters from start to end - 1. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
     * either edge outside the span.
     */
    private void spanColor(TextView textView, int start, int end, String txt) {
        SpannableString spannableString = new SpannableString(txt);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Picks a band by testing already_agent against the company, oper and vip thresholds from
     * highest to lowest, so the first match wins. Segments below that band are full, the band's
     * own segment is proportional to progress within it, and segments above it get zero. Every
     * threshold is a string parsed with Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    private void setAgent(MemberUpdateBean pBean) {
        MemberUpdateBean.NeedAgentBean needAgentBean = pBean.getNeed_agent();
        int size = Integer.parseInt(pBean.getAlready_agent());

        if (size >= Integer.parseInt(needAgentBean.getCompany())) {
            //进度达到企业 总长度
            setWidth(v_1_agent, width - PxConvertUtil.dip2px(getActivity(), 8));
            setWidth(v_2_agent, width);
            // The third segment takes the remaining space.
            setWidth(v_3_agent, ViewGroup.LayoutParams.MATCH_PARENT);
            // A fixed 8dp end piece, the same 8dp that is taken off the first segment.
            setWidth(v_4_agent, PxConvertUtil.dip2px(getActivity(), 8));

        } else if (size >= Integer.parseInt(needAgentBean.getOper())) {
            //进度达到运营商

            setWidth(v_1_agent, width - PxConvertUtil.dip2px(getActivity(), 8));
            setWidth(v_2_agent, width);
            // Progress inside the oper-to-company band. With oper 50, company 100, 75 invites and
            // width 220, v_3 = 220 * 25 / 50 = 110.
            int total = Integer.parseInt(needAgentBean.getCompany()) - Integer.parseInt(needAgentBean.getOper());

            size -= Integer.parseInt(needAgentBean.getOper());
            setWidth(v_3_agent, (width * size) / total);
            setWidth(v_4_agent, 0);


        } else if (size >= Integer.parseInt(needAgentBean.getVip())) {
            //进度达到vip

            setWidth(v_1_agent, width - PxConvertUtil.dip2px(getActivity(), 8));

            // Progress inside the vip-to-oper band. With vip 10, oper 50, 30 invites and width
            // 220, v_2 = 220 * 20 / 40 = 110. Multiplying before dividing keeps the integer result
            // from rounding to zero.
            int total = Integer.parseInt(needAgentBean.getOper()) - Integer.parseInt(needAgentBean.getVip());
            size -= Integer.parseInt(needAgentBean.getVip());
            setWidth(v_2_agent, (width * size) / total);
            setWidth(v_3_agent, 0);
            setWidth(v_4_agent, 0);

        } else {
            // Below vip, only the first segment grows from zero. With a 196px first segment, vip
            // 10 and 4 invites, it is 196 * 4 / 10 = 78.
            int total = Integer.parseInt(needAgentBean.getVip());
            setWidth(v_1_agent, ((width - PxConvertUtil.dip2px(getActivity(), 8)) * size) / total);
            setWidth(v_2_agent, 0);
            setWidth(v_3_agent, 0);
            setWidth(v_4_agent, 0);

        }

    }


    /**
     * Same banding as setAgent, applied to the purchase-amount bar (v_1 to v_4); needMoneyBean
     * here holds the money thresholds.
     */
    private void setMoney(MemberUpdateBean pBean) {
        MemberUpdateBean.NeddMoneyBean needMoneyBean = pBean.getNedd_money();
        // already_money is already an int, unlike already_agent, which is parsed from a string,
        // but the money thresholds are still parsed strings.
        int size = pBean.getAlready_money();

        if (size >= Integer.parseInt(needMoneyBean.getCompany())) {
            //进度达到企业 总长度
            setWidth(v_1, width - PxConvertUtil.dip2px(getActivity(), 8));
            setWidth(v_2, width);
            setWidth(v_3, ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(v_4, PxConvertUtil.dip2px(getActivity(), 8));

        } else if (size >= Integer.parseInt(needMoneyBean.getOper())) {
            //进度达到运营商

            setWidth(v_1, width - PxConvertUtil.dip2px(getActivity(), 8));
            setWidth(v_2, width);
            int total = Integer.parseInt(needMoneyBean.getCompany()) - Integer.parseInt(needMoneyBean.getOper());

            size -= Integer.parseInt(needMoneyBean.getOper());
            setWidth(v_3, (width * size) / total);
            setWidth(v_4, 0);


        } else if (size >= Integer.parseInt(needMoneyBean.getVip())) {
            //进度达到vip

            setWidth(v_1, width - PxConvertUtil.dip2px(getActivity(), 8));

            int total = Integer.parseInt(needMoneyBean.getOper()) - Integer.parseInt(needMoneyBean.getVip());
            size -= Integer.parseInt(needMoneyBean.getVip());
            setWidth(v_2, (width * size) / total);
            setWidth(v_3, 0);
            setWidth(v_4, 0);

        } else {
            int total = Integer.parseInt(needMoneyBean.getVip());
            setWidth(v_1, ((width - PxConvertUtil.dip2px(getActivity(), 8)) * size) / total);
            setWidth(v_2, 0);
            setWidth(v_3, 0);
            setWidth(v_4, 0);

        }

    }

    /**
     * Writes the width into the view's existing LayoutParams and sets them back, which requests a
     * new layout. It relies on the view already having params, as every view inflated within the
     * header layout does.
     */
    private void setWidth(View view, int size) {
        ViewGroup.LayoutParams relParams = view.getLayoutParams();
        relParams.width = size;
        view.setLayoutParams(relParams);

    }

}
