/*
 * Shows a paged list of stores near the user, with an ad banner and a menu grid above it, and
 * keeps the query coordinates in the longitude and latitude fields. onCreateView starts the Baidu
 * location client and then initView, which sends a first request with empty coordinates. Later
 * requests come from pull-to-refresh, load-more, the first location fix that has a city, and a
 * city picked in the picker, whose name is geocoded into coordinates. Each store-list response
 * reaches the UI through the handler built in initView, keyed by msg.what: -1 for the first load,
 * 0 to replace the list, 1 to append a page. All these paths share the page field.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ali.auth.third.core.context.KernelContext;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.torbeza.model.widgets.androidkun.adapter.MultiTypeAdapter;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.LabelAdapter;
import com.ixrador.laizhegou.ui.adapter.anew.StoreListAdapter;
import com.ixrador.laizhegou.ui.bean.CityLLBean;
import com.ixrador.laizhegou.ui.bean.StoreListBean;
import com.ixrador.laizhegou.ui.listener.StoreItemListener;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.citypicker.CityPicker;
import com.ixrador.laizhegou.utils.citypicker.adapter.OnPickListener;
import com.ixrador.laizhegou.utils.citypicker.model.City;
import com.ixrador.laizhegou.utils.citypicker.model.LocatedCity;
import com.ixrador.laizhegou.utils.widgets.ChildListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商家列表页，使用百度定位获取当前城市与经纬度
 */
public class StoreFragment extends Fragment {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_index_search)
    TextView tvIndexSearch;
    @BindView(R.id.tv_scan_code)
    TextView tvScanCode;
    @BindView(R.id.xb_user_center_ad)
    XBanner xbUserCenterAd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.auth_list_view)
    ChildListView authListView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;

    private Unbinder bind;
    /**
     * 1-based page number sent with each list request. It is reset to 1 before every replace load
     * and raised before a load-more, then lowered again in onFail when what is 1. So if a
     * load-more from page 2 to 3 fails, the next scroll asks for page 3 again.
     */
    private int page;
    private StoreListAdapter adapter;
    private Handler handler;
    private LocationClient locationClient;//定位服务的客户端
    private List<StoreListBean.ListBean> storeList;//商家列表集
    /**
     * Both coordinates stay empty until a location fix or a geocode fills them, so the first
     * request from initView carries empty strings. MyLocationListener and getCityLL both write
     * them, and whichever writes last decides what refresh and load-more send.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Shown to the city picker as its located city. It is set to 未知 in onCreateView and replaced
     * by each location fix, falling back to 未知 when the fix has a null or empty city.
     */
    private String city;
    private LabelAdapter<StoreListBean.MenuBean> mAdapter;
    /**
     * Passed to the city picker as its animation style; it keeps the int default of 0 unless
     * assigned.
     */
    private int anim;//动画
    private MyLocationListener myLocationListener = new MyLocationListener();
    /**
     * Set once the first fix with a city has triggered a reload. The client reports every 1000 ms,
     * and without this flag each fix would reset the list to page 1.
     */
    private boolean firstLocationHandled = false;//是否已按定位结果加载过列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_store, null);
        // Binding must come before initLocationOption and initView, because initView attaches
        // listeners to smartRefreshLayout and location callbacks write to tvCity.
        bind = ButterKnife.bind(this, inflate);
        city = "未知";
        initLocationOption();
        initView();
        return inflate;
    }

    /**
     * 定位处理
     */
    private void initLocationOption() {
        //定位服务的客户端
        locationClient = new LocationClient(KernelContext.getApplicationContext());
        //声明LocationClientOption对象
        LocationClientOption locationOption = new LocationClientOption();
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener);
        //设置定位模式：高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
        locationOption.setCoorType("bd09ll");
        //设置发起定位请求的间隔，单位ms
        locationOption.setScanSpan(1000);
        //需要当前点的地址信息
        locationOption.setIsNeedAddress(true);
        //设置是否需要地址描述
        locationOption.setIsNeedLocationDescribe(true);
        //设置是否需要设备方向结果
        locationOption.setNeedDeviceDirect(false);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        locationOption.setLocationNotify(true);
        //设置是否在stop的时候杀死定位进程，true为不杀死
        locationOption.setIgnoreKillProcess(true);
        //设置是否需要位置语义化结果
        locationOption.setIsNeedLocationDescribe(true);
        //是否需要周边POI信息
        locationOption.setIsNeedLocationPoiList(true);
        //设置是否收集Crash信息，false为收集
        locationOption.SetIgnoreCacheException(false);
        //设置是否使用gps
        locationOption.setOpenGps(true);
        //设置是否需要海拔高度信息
        locationOption.setIsNeedAltitude(false);
        //开启位置变化时自动回调
        locationOption.setOpenAutoNotifyMode();
        // Overrides the no-argument auto-notify call just above with explicit arguments. Together
        // with the 1000 ms scan span, the listener may run many times, which is why
        // firstLocationHandled gates the reload.
        locationOption.setOpenAutoNotifyMode(3000, 1, 1);
        //设置locationClientOption
        locationClient.setLocOption(locationOption);
        //开始定位
        locationClient.start();
    }

    /**
     * Creates the list adapter over storeList with itemListener, sends the first page request,
     * attaches the refresh and load-more listeners, and builds the handler that applies results.
     * handler must be assigned before any onSuccess in loadData runs, since onSuccess calls
     * handler.obtainMessage().
     */
    private void initView() {
        storeList = new ArrayList<>();
        adapter = new StoreListAdapter(App.getApp(), storeList, itemListener);
        // 刷新列表
        page = 1;//当前页
        // Page 1 of 10 items with no keyword. what = -1 makes the handler also build the banner
        // and menu and scroll to the top.
        loadData(-1, longitude, latitude, "", page + "", "10");//-1为首次加载，0为下拉刷新，1为加载更多
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;//当前页
                loadData(0, longitude, latitude, "", page + "", "10");//0为下拉刷新，1为加载更多
                // The spinner is closed right after the request is sent, not when the response
                // arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {//加载更多
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request; a failed load-more rolls it back in onFail, for
                // example from 3 back to 2.
                page++;//当前页
                loadData(1, longitude, latitude, "", page + "", "10");//0为下拉刷新，1为加载更多
                smartRefreshLayout.finishLoadmore();
            }
        });
        // Created during onCreateView on the main thread, so handleMessage touches views there. A
        // null body, or a fragment whose view is gone after onDestroyView, makes the message a
        // no-op.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                StoreListBean storePage = (StoreListBean) msg.obj;
                if (storePage == null || getView() == null) {
                    return;
                }
                switch (msg.what) {
                    case -1:
                        if (storePage.getAd() != null) {
                            initAdView(storePage);//初始化顶部广告与轮播图菜单
                        }
                        // The old list is emptied and then storeList is replaced by the response
                        // list, or by a new empty list when that is null. With a null list the
                        // empty-state view shows instead of an exception being thrown.
                        storeList.clear();
                        storeList = storePage.getList() != null ? storePage.getList() : new ArrayList<StoreListBean.ListBean>();
                        if (storeList.size() > 0) {
                            linNoData.setVisibility(View.INVISIBLE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        adapter.setStoreList(storeList);
                        authListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Returns to the top after the first load so the banner and menu are in
                        // view.
                        scrollView.smoothScrollTo(0, 0);//滚动指定坐标
                        break;

                    // Replace load used by pull-to-refresh, the first location fix and a picked
                    // city. Unlike -1 it leaves the banner and menu as they are and does not
                    // scroll.
                    case 0:
                        storeList.clear();
                        storeList = storePage.getList() != null ? storePage.getList() : new ArrayList<StoreListBean.ListBean>();
                        adapter.setStoreList(storeList);
                        authListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        if (storeList.size() > 0) {
                            linNoData.setVisibility(View.INVISIBLE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Appends a page to the current list. A null or empty page changes nothing,
                    // and the no-data view keeps its earlier state.
                    case 1:
                        if (storePage.getList() != null && storePage.getList().size() > 0) {
                            storeList.addAll(storePage.getList());
                            adapter.setStoreList(storeList);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        };
    }

    /**
     * 初始化顶部广告与轮播图菜单
     *
     * @param storePage
     */
    private void initAdView(StoreListBean storePage) {
        // The caller has already checked that getAd() is non-null. An empty ad list hides the
        // banner, but the menu grid below is still built and reads storePage.getMenu().size(), so
        // getMenu() must be non-null whenever getAd() is.
        if (storePage.getAd().size() > 0) {
            xbUserCenterAd.setData(storePage.getAd(), null);
            xbUserCenterAd.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // The image is taken by position from storePage.getAd(), the same list given
                    // to setData, so banner positions match list entries.
                    Glide.with(App.getApp())
                            .load(storePage.getAd().get(position).getImg_url())
                            .priority(Priority.HIGH)
                            .transform(new GlideRoundTransform(KernelContext.context, 5))
                            .into((ImageView) view);
                }
            });
            xbUserCenterAd.startAutoPlay();
            xbUserCenterAd.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // The ad target opens only when checkLogin returns true.
                    if (ActivityGoto.getInstance().checkLogin(getActivity(), false)) {
                        ActivityGoto.getInstance().openMenu(getActivity(), storePage.getAd().get(position));
                    }
                }
            });
        } else {
            xbUserCenterAd.setVisibility(View.GONE);
        }

        /**
         * 初始化菜单栏
         */
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, storePage.getMenu().size() > 8 ? 5 : storePage.getMenu().size() < 6 ? storePage.getMenu().size() : storePage.getMenu().size() == 6 ? 3 : 4)));
        // The column count chosen just above depends on the menu size n: n > 8 gives 5, n < 6
        // gives n, n == 6 gives 3, and 7 or 8 gives 4. Math.max keeps it at least 1, so an empty
        // menu still gets a valid span. For example, 7 items give 4 columns in two rows, and 6
        // items give 3 columns in two rows.
        mAdapter = new LabelAdapter<StoreListBean.MenuBean>(getActivity(), R.layout.item_index_label, storePage.getMenu()) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final StoreListBean.MenuBean data, final int position) {
                holder.setText(R.id.tv_item_label, data.getName());
                Glide.with(getActivity()).load(data.getImg_url()).into((ImageView) holder.getView(R.id.iv_item_label));
            }
        };
        mAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityGoto.getInstance().openMenu(getActivity(), storePage.getMenu().get(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Nested scrolling is turned off so the grid moves with the outer ScrollView instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * 获取商家列表
     *
     * @param keyword  关键字
     * @param pageNum  页数
     * @param pageSize 每次加载多少数据
     */
    public void loadData(int what, String longitude, String latitude, String keyword, String pageNum, String pageSize) {
        // what picks how the handler applies the result: -1, 0 or 1; any other value is ignored
        // there. Only successful responses reach the handler. A failure shows nothing and only
        // undoes the page increment of a load-more. The longitude and latitude parameters shadow
        // the fields, and callers pass the current field values.
        ShareManager.getManager().queryStoreList(longitude, latitude, keyword, pageNum, pageSize, new CirclesHttpCallBack<StoreListBean>() {
            @Override
            public void onSuccess(StoreListBean res, String results) {
                // Posting to handler instead of touching views here means views always change on
                // the handler's thread, whatever thread runs this callback.
                android.os.Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = res;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(String code, String message) {
                if (what == 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 商家列表事件监听
     */
    private StoreItemListener itemListener = new StoreItemListener() {

        @Override
        public void toStoreDetail(String merchant_id) {//跳转到商家详情
            // Both list actions send the merchant id under the extra key id.
            Intent intent = new Intent(getActivity(), StoreDetailsActivity.class);
            intent.putExtra("id", merchant_id);
            startActivity(intent);
        }

        @Override
        public void toPay(String merchant_id) {//商家列表跳转到付款
            Intent intent = new Intent(getActivity(), StorePayActivity.class);
            intent.putExtra("id", merchant_id);
            startActivity(intent);
        }
    };

    /** 切换城市、搜索、扫码点击事件 */
    @OnClick({R.id.tv_city, R.id.tv_index_search, R.id.tv_scan_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                showCityPicker();
                break;
            case R.id.tv_index_search://跳转到搜索
                startActivity(new Intent(getActivity(), StoreSearchActivity.class));
                break;
            case R.id.tv_scan_code://跳转到扫码界面
                startActivity(new Intent(getActivity(), ScanCodeActivity.class));
                break;
        }
    }

    /**
     * 显示城市选择菜单
     */
    private void showCityPicker() {
        // The picker's located entry uses the city field, so it shows 未知 until a fix with a city
        // arrives.
        CityPicker cityPicker = CityPicker.from(getActivity())
                .enableAnimation(true)//启用动画效果
                .setAnimationStyle(anim)  //自定义动画
                .setLocatedCity(new LocatedCity(city, "", "101210101"))  //APP自身已定位的城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Stopping the location client keeps later fixes from overwriting the
                        // picked city's label and coordinates. Nothing here starts it again.
                        locationClient.stop();
                        tvCity.setText(data.getName());
                        getCityLL(data.getName());
                    }

                    @Override
                    public void onLocate() {//开始定位，这里模拟一下定位
                        // Answers a locate request after 3000 ms with the city already held in the
                        // field, not with a new fix.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CityPicker.from(getActivity()).locateComplete(new LocatedCity(city, "", "101280601"), 132);
                            }
                        }, 3000);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        cityPicker.show();
    }

    /**
     * 根据城市名称获取城市经纬度
     */
    private void getCityLL(String cityName) {
        // The base address comes from the app.geocoder.url system property when set, otherwise the
        // Baidu map API host. The city name is appended as given, and the JSON reply is read as
        // CityLLBean.
        String url = System.getProperty("app.geocoder.url", "http://api.map.baidu.com/") + "geocoder?address=" + cityName + "&output=json&key=YOUR_BAIDU_MAP_KEY&city=%E5%8C%97%E4%BA%AC%E5%B8%82";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // tvCity is null once onDestroyView has unbound the views, hence the check.
                if (tvCity != null) {
                    tvCity.setText("未知");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson mGson = new Gson();
                    CityLLBean searchAddressBean = mGson.fromJson(response, CityLLBean.class);
                    // A status other than OK only resets the label and keeps the old coordinates.
                    // A null status or missing result throws, and the catch shows a toast instead.
                    if (searchAddressBean.getStatus().equals("OK")) {
                        /**
                         * 成功获取到了城市坐标
                         */
                        latitude = String.valueOf(searchAddressBean.getResult().getLocation().getLat());
                        longitude = String.valueOf(searchAddressBean.getResult().getLocation().getLng());
                        Log.d("经度", searchAddressBean.getResult().getLocation().getLat() + "");
                        Log.d("纬度", searchAddressBean.getResult().getLocation().getLng() + "");
                        page = 1;//当前页
                        loadData(0, longitude, latitude, "", page + "", "10");//0为下拉刷新，1为加载更多
                    } else {
                        tvCity.setText("未知");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(getActivity(), "该城市获取不到位置信息");
                }
            }
        });
    }

    /**
     * 继承BDAbstractLocationListener，接收定位结果
     */

    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Runs for each fix while the client is started. Every call overwrites the coordinates and
         * the city label, but only the first call with a non-empty city triggers a reload.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的结果
            if (location != null) {
                //获取定位误差，单位是米
                float radius = location.getRadius();
                //获取坐标类型，"gcj02"：国测局经纬度坐标系；"bd09"：百度墨卡托坐标系；"bd09ll"：百度经纬度坐标系
                String coorType = location.getCoorType();
                //获取定位类型、定位错误返回码
                int errorCode = location.getLocType();
                String addr = location.getAddrStr();//获取详细地址信息
                //获取国家
                String country = location.getCountry();
                //获取省份
                String province = location.getProvince();
                //获取区县
                String district = location.getDistrict();
                //获取街道
                String street = location.getStreet();
                //获取城市
                String city = location.getCity();


                // A coordinate equal to Double.MIN_VALUE is stored as an empty string rather than
                // as a number.
                if (Double.MIN_VALUE == location.getLatitude()) {
                    latitude = "";
                } else {
                    latitude = String.valueOf(location.getLatitude());
                }

                if (Double.MIN_VALUE == location.getLongitude()) {
                    longitude = "";
                } else {
                    longitude = String.valueOf(location.getLongitude());
                }
                // The local city shadows the field, hence the StoreFragment.this qualifier. The
                // field falls back to 未知, while the raw local value drives the first-load check
                // below, so a fix without a city never triggers the reload.
                StoreFragment.this.city = city;
                if (StoreFragment.this.city == null || "".equals(StoreFragment.this.city)) {
                    StoreFragment.this.city = "未知";
                }
                tvCity.setText(StoreFragment.this.city);
                if (!firstLocationHandled && city != null && !"".equals(city)) {  //只取第一次定位得到的结果加载列表
                    firstLocationHandled = true;
                    page = 1;//当前页
                    loadData(0, longitude, latitude, "", page + "", "10");
                }
                Log.e("baiduMap", "latitude = " + latitude);
                Log.e("baiduMap", "longitude = " + longitude);
                Log.e("baiduMap", "city = " + StoreFragment.this.city);
                Log.e("baiduMap", "errorCode = " + errorCode);
            }
        }
    }

    /**
     * Location updates are stopped before unbinding so the listener stops writing to tvCity.
     * bind.unbind() throws IllegalStateException if it runs a second time for the same binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationClient != null) {
            locationClient.stop();
        }
        bind.unbind();
    }
}
