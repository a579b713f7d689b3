/*
 * Shows the shop home screen: a top banner and a small ad banner, a grid of menu entries, a
 * horizontal row of hot recommendations and a list of suggested goods inside a ScrollView.
 * onCreateView inflates and binds the views. onActivityCreated starts the request in loadData and
 * then creates the Handler. On success the two banners are filled at once, and the whole
 * ShopHomeBean is posted to the handler with a 500 ms delay; handleMessage then builds the menu,
 * recommendation and suggestion sections. Taps open other screens, with login checks along some
 * paths, and onDestroyView drops pending messages before the views are unbound.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.torbeza.model.widgets.androidkun.adapter.MultiTypeAdapter;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.GuessListAdapter;
import com.ixrador.laizhegou.ui.adapter.anew.HotTuiAdapter;
import com.ixrador.laizhegou.ui.adapter.anew.LabelAdapter;
import com.ixrador.laizhegou.ui.bean.ShopHomeBean;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.ChildListView;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

public class ShopHomeFragment extends Fragment {


    Unbinder unbinder;
    @BindView(R.id.xb_user_center_ad)
    XBanner xbUserCenterAd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xb_ad_mall_ad)
    XBanner xbAdMallAd;
    @BindView(R.id.rv_hot_recommend)
    RecyclerView rvHotRecommend;
    @BindView(R.id.auth_list_view)
    ChildListView authListView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Created in onActivityCreated; loadData's success callback posts the ShopHomeBean to it as a
     * delayed message.
     */
    private Handler handler;
    private LabelAdapter<ShopHomeBean.MenuBean> mAdapter;
    private GuessListAdapter guessListAdapter;

    public ShopHomeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop_home, null);
        // The @BindView fields stay usable from here until unbinder.unbind runs in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onSuccess posts to handler, so it relies on handler having been assigned by the time the
        // response arrives.
        loadData();
        // A Handler built without a Looper uses the current thread's looper, which is the main
        // thread here, so handleMessage may change views.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // obj is the bean set in onSuccess. Each section is built only when its list is
                // non-null, and the suggestion list also needs getGoods() to be non-null first.
                ShopHomeBean shopHomeBean = (ShopHomeBean) msg.obj;
                if (shopHomeBean != null) {
                    if (shopHomeBean.getMenu() != null)
                        initMenuView(shopHomeBean.getMenu());
                    if (shopHomeBean.getTui() != null)
                        initTuiView(shopHomeBean.getTui());
                    if (shopHomeBean.getGoods() != null) {
                        if (shopHomeBean.getGoods().getLike() != null)
                            initLikeView(shopHomeBean.getGoods().getLike());
                    }
                }
            }
        };
    }

    /**
     * 初始化猜你喜欢
     */
    private void initLikeView(List<ShopHomeBean.GoodsBean.LikeBean> like) {
        // Tapping a suggestion opens GoodsDetailsActivity with the tapped id under the "goods_id"
        // extra; initTuiView uses the same pattern.
        final GuessListAdapter.ItemListener itemListener = new GuessListAdapter.ItemListener() {
            @Override
            public void toGoodsDetails(String goods_id) {
                Intent mIntent = new Intent(getActivity(), GoodsDetailsActivity.class);
                mIntent.putExtra("goods_id", goods_id);
                startActivity(mIntent);
            }
        };
        guessListAdapter = new GuessListAdapter(App.getApp(), like, itemListener);
        guessListAdapter.setList(like);
        authListView.setAdapter(guessListAdapter);
        guessListAdapter.notifyDataSetChanged();
        // initLikeView is the last call in handleMessage, so the ScrollView goes back to its top
        // after all three handler-built sections are filled.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * 初始化热卖推荐
     */
    private void initTuiView(List<ShopHomeBean.TuiBean> tui) {
        HotTuiAdapter.ItemListener itemListener = new HotTuiAdapter.ItemListener() {
            @Override
            public void toGoodsDetails(String goods_id) {
                Intent mIntent = new Intent(getActivity(), GoodsDetailsActivity.class);
                mIntent.putExtra("goods_id", goods_id);
                startActivity(mIntent);
            }
        };
        HotTuiAdapter hotTuiAdapter = new HotTuiAdapter(getActivity(), tui, itemListener);
        // A horizontal LinearLayoutManager, so the recommendations scroll sideways inside the
        // vertical ScrollView.
        rvHotRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvHotRecommend.setAdapter(hotTuiAdapter);
    }

    /**
     * 初始化导航菜单
     */
    private void initMenuView(final List<ShopHomeBean.MenuBean> menu) {
        // An empty menu leaves recyclerView with no layout manager and no adapter.
        if (menu.size() != 0) {
            //九宫格布局
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), menu.size() > 8 ? 5 : menu.size() < 6 ? menu.size() : menu.size() == 6 ? 3 : 4));
            //标签适配器
            mAdapter = new LabelAdapter<ShopHomeBean.MenuBean>(getActivity(), R.layout.item_index_label, menu) {
                @Override
                protected void onBindViewHolder(ViewHolder holder, ShopHomeBean.MenuBean bean, int position) {
                    // Each cell shows the entry's name, and Glide, tied to the activity, loads the
                    // entry's img_url into the icon.
                    holder.setText(R.id.tv_item_label, bean.getName());
                    Glide.with(ShopHomeFragment.this.getActivity())
                            .load(bean.getImg_url())
                            .into((ImageView) holder.getView(R.id.iv_item_label));
                }
            };
            //适配器点击事件
            mAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    menu.get(position).getType();
                    // Types "201" to "204" go through gotoActivity, so they need the login flag.
                    // "16" asks MainActivity to switch tabs. Any other type hands the whole
                    // MenuBean to ActivityGoto.openMenu.
                    switch (menu.get(position).getType()) {
                        case "201":
                            gotoActivity(getActivity(), IntegrationMallActivity.class);
                            break;
                        case "202":
                            gotoActivity(getActivity(), PurchaseActivity.class);
                            break;
                        case "203":
                            gotoActivity(getActivity(), IntegralValidityPeriodActivity.class);
                            break;
                        case "204":
                            gotoActivity(getActivity(), GuidePurchaseActivity.class);
                            break;
                        case "16":
                            MainActivity.context.setTabs("16");
                            break;
                        default:
                            ActivityGoto.getInstance().openMenu(getActivity(), menu.get(position));
                            break;
                    }
                }
            });
            //recyclerView 嵌套在 scrollView 中
            recyclerView.setAdapter(mAdapter);
            // Turning off nested scrolling leaves scrolling to the enclosing ScrollView.
            recyclerView.setNestedScrollingEnabled(false);
            // Tells the RecyclerView that adapter changes do not change its own size, so it can
            // skip a full re-layout.
            recyclerView.setHasFixedSize(true);
        }
    }

    /**
     * 登录处理
     */
    public void gotoActivity(Context context, Class<?> clazz) {
        // When the stored boolean under "flag_1" is false, NewLoginActivity opens instead of
        // clazz.
        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
            Intent mIntent = new Intent(context, clazz);
            context.startActivity(mIntent);
        } else {
            Intent mIntent = new Intent(context, NewLoginActivity.class);
            context.startActivity(mIntent);
        }
    }

    /**
     * 初始化广告轮播
     */
    private void initAdSmallView(final List<ShopHomeBean.AdsmallBean> adsmall) {
        // An empty list hides the banner. A null list never gets here, because onSuccess checks
        // for null first.
        if (adsmall.size() > 0) {
            xbAdMallAd.setData(adsmall, null);
            xbAdMallAd.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // The image is read from adsmall by position, not from model. It is
                    // centre-cropped, loaded at high priority and rounded by GlideRoundTransform.
                    Glide.with(App.getApp())
                            .load(adsmall.get(position).getImg_url())
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .transform(new GlideRoundTransform(getActivity(), 10))
                            .into((ImageView) view);
                }
            });

            xbAdMallAd.startAutoPlay();
            xbAdMallAd.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // The ad's target opens only when checkLogin returns true.
                    if (ActivityGoto.getInstance().checkLogin(getActivity(), false)) {
                        ActivityGoto.getInstance().openMenu(getActivity(), adsmall.get(position));
                    }
                }
            });

        } else {
            xbAdMallAd.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化广告轮播
     */
    private void initAdView(final List<ShopHomeBean.AdBean> ad) {
        // As with the small banner, an empty list hides the top banner instead of leaving an empty
        // carousel.
        if (ad.size() > 0) {
            xbUserCenterAd.setData(ad, null);
            xbUserCenterAd.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    Glide.with(App.getApp())
                            .load(ad.get(position).getImg_url())
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .transform(new GlideRoundTransform(getActivity(), 5))
                            .into((ImageView) view);
                }
            });

            xbUserCenterAd.startAutoPlay();
            xbUserCenterAd.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    if (ActivityGoto.getInstance().checkLogin(getActivity(), false)) {
                        ActivityGoto.getInstance().openMenu(getActivity(), ad.get(position));
                    }
                }
            });

        } else {
            xbUserCenterAd.setVisibility(View.GONE);
        }
    }

    /**
     * 加载商城首页数据，广告立即显示，其余内容延迟交给 handler 处理
     **/
    public void loadData() {
        // onFail is empty, so a failed request leaves every section unfilled and does not retry.
        ShareManager.getManager().queryShopHome(new CirclesHttpCallBack<ShopHomeBean>() {
            @Override
            public void onSuccess(ShopHomeBean shopHomeBean, String msg) {
                // unbind sets xbUserCenterAd to null, so a response that arrives after the view is
                // destroyed is dropped here.
                if (xbUserCenterAd == null)
                    return;
                if (shopHomeBean.getAd() != null)
                    initAdView(shopHomeBean.getAd());
                if (shopHomeBean.getAdsmall() != null)
                    initAdSmallView(shopHomeBean.getAdsmall());
                // obtainMessage returns a pooled Message already aimed at handler. If the view is
                // destroyed within the 500 ms, onDestroyView removes the message before it runs.
                final Message message = handler.obtainMessage();
                message.obj = shopHomeBean;
                handler.sendMessageDelayed(message, 500);
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages are removed before unbinding, so a delayed bean cannot build sections
        // on nulled views. The null check covers the case where onActivityCreated never ran.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // This nulls all bound fields, which is what the xbUserCenterAd check in onSuccess
        // detects; a second call would throw.
        unbinder.unbind();
    }
}
