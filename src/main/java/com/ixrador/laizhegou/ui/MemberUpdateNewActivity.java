/*
 * Shows the member-upgrade screen: the user's name, rank badge, avatar and expiry, the two upgrade
 * conditions with progress per level, and a product list, with the key numbers coloured red.
 * initView looks up views inside a separately inflated header and footer, setListener wires five
 * clickable views, and doBusiness builds the RecyclerView and then calls getData. getData sends
 * one request; its success callback fills every header text and replaces the contents of
 * listBeans, the list shared with the adapter and with the item-click handler. initView must run
 * before setListener and doBusiness, because both use the views it stores.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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

public class MemberUpdateNewActivity extends BaseActivity {
    /**
     * Read from the "type" extra in initParms; only the value 0 changes what the buy and more
     * buttons do before the screen closes.
     */
    private int gotype;
    private TextView tv_agent_tips;
    private TextView tv_money_tips;
    private TextView tv_more;
    ImageView img_back;
    TextView tv_back;
    ImageView img_user;
    TextView tv_user_name;
    TextView tv_user_time;
    RecyclerView recyclerView;
    /**
     * Header and footer are inflated by hand rather than found in the activity layout, so every
     * text view they hold has to be looked up on them and not on the activity.
     */
    View recyclerHead;
    View recyclerBottom;
    MemberUpdateNewAdapter memberUpdateAdapter;
    /**
     * Backing list for the product rows; getData refills this same instance, and the item-click
     * handler indexes into it.
     */
    ArrayList<MemberUpdateBean.ItemListBean> listBeans = new ArrayList<>();
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    TextView tv_4;
    TextView tv_5;
    TextView tv_6;
    TextView tv_7;
    TextView tv_8;
    TextView tv_9;
    TextView tv_10;
    TextView tv_13;
    TextView tv_14;
    TextView tv_buy;
    TextView tv_share;

    @Override
    public void widgetClick(View v) {
        // The five ids handled here are exactly the views that setListener registers.
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_buy:
            case R.id.tv_more:
                //购买
                if (gotype == 0) {
                    // With type 0 the main screen is switched to tab "101" before this screen
                    // closes; for any other type the screen just closes.
                    MainActivity.context.setTabs("101");
                } else if (gotype == 1) {
                } else {
                }
                finish();
                finish();
                break;
            case R.id.tv_share:
                //分享
                startActivity(new Intent().setClass(this, PosterActivity.class));
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getInt returns 0 when the key is missing, so a caller that passes no "type" gets
        // the same behaviour as type 0.
        gotype = parms.getInt("type");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_member_update;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        img_back = (ImageView) $(R.id.img_back);
        tv_back = (TextView) $(R.id.tv_back);
        img_user = (ImageView) $(R.id.img_user);
        tv_user_name = (TextView) $(R.id.tv_user_name);
        tv_user_time = (TextView) $(R.id.tv_user_time);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        // Passing the RecyclerView's parent lets the inflater build layout params for the header,
        // while attachToRoot false keeps it detached until doBusiness adds it as an adapter
        // header.
        recyclerHead = getLayoutInflater().inflate(R.layout.include_member_new, (ViewGroup) recyclerView.getParent(), false);
        recyclerBottom = getLayoutInflater().inflate(R.layout.include_member_bottom, (ViewGroup) recyclerView.getParent(), false);
        // tv_more is the only view taken from the footer; all the lookups after it read from the
        // header.
        tv_more = (TextView) recyclerBottom.findViewById(R.id.tv_more);
        tv_money_tips = (TextView) recyclerHead.findViewById(R.id.tv_money_tips);
        tv_agent_tips = (TextView) recyclerHead.findViewById(R.id.tv_agent_tips);
        tv_1 = (TextView) recyclerHead.findViewById(R.id.tv_1);
        tv_2 = (TextView) recyclerHead.findViewById(R.id.tv_2);
        tv_3 = (TextView) recyclerHead.findViewById(R.id.tv_3);
        tv_4 = (TextView) recyclerHead.findViewById(R.id.tv_4);
        tv_5 = (TextView) recyclerHead.findViewById(R.id.tv_5);
        tv_6 = (TextView) recyclerHead.findViewById(R.id.tv_6);
        tv_7 = (TextView) recyclerHead.findViewById(R.id.tv_7);
        tv_8 = (TextView) recyclerHead.findViewById(R.id.tv_8);
        tv_9 = (TextView) recyclerHead.findViewById(R.id.tv_9);
        tv_10 = (TextView) recyclerHead.findViewById(R.id.tv_10);
        tv_13 = (TextView) recyclerHead.findViewById(R.id.tv_13);
        tv_14 = (TextView) recyclerHead.findViewById(R.id.tv_14);
        tv_buy = (TextView) recyclerHead.findViewById(R.id.tv_buy);
        tv_share = (TextView) recyclerHead.findViewById(R.id.tv_share);
    }

    @Override
    public void setListener() {
        // Every listener is the activity itself, so a click on any of these views ends up in the
        // switch in widgetClick; the views must already exist, which means initView has to run
        // first.
        tv_back.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The adapter receives listBeans, and the same list is later refilled in place by getData.
        memberUpdateAdapter = new MemberUpdateNewAdapter
                (R.layout.item_guess, listBeans, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Vertical, with a 10dp light-grey gap between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL,
                PxConvertUtil.dip2px(this, 10), Color.parseColor("#F5F5F5")));
        // The header and footer are added after the adapter is set, which places them above and
        // below the product rows.
        recyclerView.setAdapter(memberUpdateAdapter);
        memberUpdateAdapter.addHeaderView(recyclerHead);
        memberUpdateAdapter.addFooterView(recyclerBottom);
        memberUpdateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //跳到商品详情
                Intent intent = new Intent(MemberUpdateNewActivity
                        .this, GoodsDetailsActivity.class);
                // The position is used directly as an index into listBeans to pick the product id
                // passed to the details screen.
                intent.putExtra("goods_id",listBeans.get(position).getId());
                startActivity(intent);
            }
        });
        // Called last so that the adapter and the header views are ready when the success callback
        // writes into them.
        getData();
    }

    /**
     * Sends the stored uid and token to fetch member data; on success it fills the header and
     * product list, and on failure nothing changes, so the views keep their layout defaults.
     */
    private void getData() {
        //获取会员信息
        HttpUtil.call(new MemberUpdateRequest(SpUtils.getString(this, "uid"), SpUtils.getString(App.getApp(), "token")), new CirclesHttpCallBack<MemberUpdateBean>() {
            @Override
            public void onSuccess(MemberUpdateBean bean, String message) {
                MemberUpdateBean.UserInfoBean userInfo = bean.getUserInfo();
                bean.getNedd_money();
                bean.getNeed_agent();
                MemberUpdateBean.Conditions condition_one = bean.getConditions_one();
                MemberUpdateBean.Conditions condition_two = bean.getConditions_two();
                // Both condition blocks are logged as JSON, which shows exactly what the server
                // returned for each level.
                Log.i(TAG, "onSuccess: " + JSON.toJSONString(condition_one));
                Log.i(TAG, "onSuccess: " + JSON.toJSONString(condition_two));
                tv_user_name.setText(userInfo.getWxnickname());
                // Starts from the ordinary-member badge; the level is compared as a string, so any
                // value other than "1", "2" or "3" keeps this default.
                int rank = R.drawable.ic_rank_pthy;
                // 普通会员 0，超级会员 1，合伙人 2，联创始人 3
                if (userInfo.getAgentLevel().equals("1")) {
                    rank = R.drawable.ic_rank_cjhy;
                }
                if (userInfo.getAgentLevel().equals("2")) {
                    rank = R.drawable.ic_rank_hhr;
                }

                if (userInfo.getAgentLevel().equals("3")) {
                    rank = R.drawable.ic_rank_lhcsr;
                }
                Drawable drawable = getResources().getDrawable(rank);
                // setCompoundDrawables draws using the bounds as they are, so without explicit
                // bounds the badge would have zero size and would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_user_name.setCompoundDrawables(null, null, drawable, null);
                tv_user_name.setCompoundDrawablePadding(PxConvertUtil.dip2px(MemberUpdateNewActivity.this, 5));
                // Glide applies the transforms in order: first a centre crop, then the circular
                // transform, so the avatar fills the circle.
                BitmapTransformation centerCrop = new CenterCrop(MemberUpdateNewActivity.this);
                GlideCircleTransform transformation = new GlideCircleTransform(MemberUpdateNewActivity.this);
                Glide.with(MemberUpdateNewActivity.this)
                        .load(userInfo.getAvatar())
                        .transform(centerCrop, transformation)
                        .into(img_user);
                tv_user_time.setText(userInfo.getExpireTime());

                // The fixed prefix is 20 characters long, so "¥" sits at index 20; with
                // already_money 88 the second span is 20 to 23 and covers "¥88".
                SpannableString ss1 = new SpannableString("条件一(2选1):近365天购买优享商品¥" + bean.getAlready_money());
                // The first span colours only the three-character label at the start of the line.
                ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定的起始位置，和终点位置，后面的参数是标记。
                ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 20, 20 + String.valueOf(bean.getAlready_money()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_money_tips.setText(ss1);

                // The prefix here is also 20 characters, but the number follows it directly with
                // no "¥", so the second span has no extra +1.
                SpannableString ss2 = new SpannableString("条件二(2选1):近365天邀请会员人数" + bean.getAlready_agent());
                ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定的起始位置，和终点位置，后面的参数是标记。
                ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 20, 20 + String.valueOf(bean.getAlready_agent()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_agent_tips.setText(ss2);

                // Each start index is the length of the fixed text before "¥", and the end adds 1
                // for "¥". For tv_1, "¥" is at 14, so a money value of 500 gives the range 14 to
                // 18. The lengths match because String.valueOf gives the same text that string
                // concatenation inserts.
                spanColor(tv_1, 14, 15 + String.valueOf(condition_one.getVip().getMoney()).length(), "升级超级会员：需购买优享商品¥" + condition_one.getVip().getMoney());
                spanColor(tv_3, 13, 14 + String.valueOf(condition_one.getHh().getMoney()).length(), "升级合伙人：需购买优享商品¥" + condition_one.getHh().getMoney());
                spanColor(tv_13, 15, 16 + String.valueOf(condition_one.getLc().getMoney()).length(), "升级联合创始人：需购买优享商品¥" + condition_one.getLc().getMoney());

                // These invite-count lines have no currency sign, so each range starts exactly at
                // the number and is as long as its digits.
                spanColor(tv_5, 16, 16 + String.valueOf(condition_two.getVip().getNum()).length(), "升级超级会员：需邀请超级会员人数" + condition_two.getVip().getNum());
                spanColor(tv_7, 12, 12 + String.valueOf(condition_two.getHh().getNum()).length(), "升级合伙人：需邀请合伙人" + condition_two.getHh().getNum());
                spanColor(tv_9, 16, 16 + String.valueOf(condition_two.getLc().getNum()).length(), "升级联合创始人：需邀请联合创始人" + condition_two.getLc().getNum());


                // The fixed prefix is 7 characters, so "¥" is at index 7. " 还需购买¥" is 6
                // characters, so the second "¥" is at 13 + the length of A. Example: A=120 and
                // L=380 give "已购买优享商品¥120 还需购买¥380" with spans 7 to 11 and 16 to 20.
                SpannableString ss3 = new SpannableString("已购买优享商品¥" + condition_one.getVip().getAlready_money() + " 还需购买¥" + condition_one.getVip().getLeft_money());
                ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 7, 8 + String.valueOf(condition_one.getVip().getAlready_money()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定的起始位置，和终点位置，后面的参数是标记。
                ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 13 + String.valueOf(condition_one.getVip().getAlready_money()).length(), 14 + String.valueOf(condition_one.getVip().getAlready_money()).length() + String.valueOf(condition_one.getVip().getLeft_money()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_2.setText(ss3);

                // Same layout and offsets as the line before, using the partner-level amounts.
                SpannableString ss4 = new SpannableString("已购买优享商品¥" + condition_one.getHh().getAlready_money() + " 还需购买¥" + condition_one.getHh().getLeft_money());
                ss4.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 7, 8 + String.valueOf(condition_one.getHh().getAlready_money()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定的起始位置，和终点位置，后面的参数是标记。
                ss4.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 13 + String.valueOf(condition_one.getHh().getAlready_money()).length(), 14 + String.valueOf(condition_one.getHh().getAlready_money()).length() + String.valueOf(condition_one.getHh().getLeft_money()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_4.setText(ss4);

                // Same layout and offsets again, using the co-founder-level amounts.
                SpannableString ss5 = new SpannableString("已购买优享商品¥" + condition_one.getLc().getAlready_money() + " 还需购买¥" + condition_one.getLc().getLeft_money());
                ss5.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 7, 8 + String.valueOf(condition_one.getLc().getAlready_money()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定的起始位置，和终点位置，后面的参数是标记。
                ss5.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 13 + String.valueOf(condition_one.getLc().getAlready_money()).length(), 14 + String.valueOf(condition_one.getLc().getAlready_money()).length() + String.valueOf(condition_one.getLc().getLeft_money()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_14.setText(ss5);


                // The prefix is 9 characters and " 还需邀请" adds 5 more, so the left count starts at
                // 14 + the length of the already count. With 3 and 7 the spans are 9 to 10 and 15
                // to 16.
                SpannableString ss6 = new SpannableString("已邀请超级会员人数" + condition_two.getVip().getAlready_num() + " 还需邀请" + condition_two.getVip().getLeft_num());
                ss6.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 9, 9 + String.valueOf(condition_two.getVip().getAlready_num()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定的起始位置，和终点位置，后面的参数是标记。
                ss6.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 14 + String.valueOf(condition_two.getVip().getAlready_num()).length(), 14 + String.valueOf(condition_two.getVip().getAlready_num()).length() + String.valueOf(condition_two.getVip().getLeft_num()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_6.setText(ss6);

                // The prefix is 6 characters, so the second number starts at 11 + the length of
                // the first one.
                SpannableString ss7 = new SpannableString("已邀请合伙人" + condition_two.getHh().getAlready_num() + " 还需邀请" + condition_two.getHh().getLeft_num());
                ss7.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 6, 6 + String.valueOf(condition_two.getHh().getAlready_num()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定的起始位置，和终点位置，后面的参数是标记。
                ss7.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 11 + String.valueOf(condition_two.getHh().getAlready_num()).length(), 11 + String.valueOf(condition_two.getHh().getAlready_num()).length() + String.valueOf(condition_two.getHh().getLeft_num()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_8.setText(ss7);


                // The prefix is 8 characters, so the second number starts at 13 + the length of
                // the first one.
                SpannableString ss8 = new SpannableString("已邀请联合创始人" + condition_two.getLc().getAlready_num() + " 还需邀请" + condition_two.getLc().getLeft_num());
                ss8.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 8, 8 + String.valueOf(condition_two.getLc().getAlready_num()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定的起始位置，和终点位置，后面的参数是标记。
                ss8.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), 13 + String.valueOf(condition_two.getLc().getAlready_num()).length(), 13 + String.valueOf(condition_two.getLc().getAlready_num()).length() + String.valueOf(condition_two.getLc().getLeft_num()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_10.setText(ss8);

                // Clearing before adding makes each successful response replace the rows instead
                // of appending to them, and the notify call redraws the shared list.
                listBeans.clear();
                listBeans.addAll(bean.getItem_list());
                memberUpdateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    /**
     * 红色字体
     */
    private void spanColor(TextView view, int start, int end, String value) {
        // The end index is exclusive, so a caller must pass the index just past the last character
        // to colour; the value must be at least end characters long, or setSpan throws.
        SpannableString ss1 = new SpannableString(value);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#E81D28")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定的起始位置，和终点位置，后面的参数是标记。
        view.setText(ss1);
    }

    /**
     * 设置宽度
     */
    private void setWidth(View view, int width) {
        // This edits the view's existing layout params in place, so the view must already have
        // params, which a view gets once it is inflated with a parent or added to one.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }
}
