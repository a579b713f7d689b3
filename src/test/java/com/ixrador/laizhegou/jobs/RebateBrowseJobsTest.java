/*
 * Robolectric tests of the browsing path: the home page's JavaScript bridge "phone", the platform
 * channels, search, the category list, goods detail and buying, the ranking, the circle and the
 * coupons screen. setUp resets AppHost and puts five bottom icons into the launch config, so each
 * test sees the same tabs. js() calls bridge methods by reflection and then idles. startMain()
 * launches, builds MainActivity, waits for its tabs and clears the starts made during startup.
 * assertOpened() pops the next started Intent and checks its screen. find() and parentWithId()
 * walk the view tree to reach rows by their text. Most tests end by building the next screen from
 * that Intent with Robolectric and checking what it loads or starts.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.db.DBManager;
import com.ixrador.laizhegou.ui.AliShopH5Activity;
import com.ixrador.laizhegou.ui.CircleActivity;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.GoodsRankActivity;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.PddActivity;
import com.ixrador.laizhegou.ui.RebateActivity;
import com.ixrador.laizhegou.ui.ShareMoneyActivity;
import com.ixrador.laizhegou.ui.SearchActvity;
import com.ixrador.laizhegou.ui.StoreListActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Home feed bridge, channels, search, category list, goods detail, ranking, circle, coupons. */
@RunWith(RobolectricTestRunner.class)
public class RebateBrowseJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // The icons go into the launch state after the reset; putting them in before the reset
        // would lose them.
        homeTabs();
    }

    /** Launch config tabs: H5 home, Pinduoduo channel, coupons, ranking, my page. */
    static void homeTabs() {
        // List order is the bottom bar order. Tab position 2 is type 11 (coupons), 3 is type 22
        // (ranking) and 4 is type 17 (my page), as the tab-selecting tests rely on.
        List<Map<String, Object>> icons = new ArrayList<>();
        icons.add(icon("首页", "16"));
        icons.add(icon("拼多多", "23"));
        icons.add(icon("领券", "11"));
        icons.add(icon("榜单", "22"));
        icons.add(icon("我的", "17"));
        AppHost.SERVER.state().launch.put("bottom_icon", icons);
    }

    // ---- home H5 feed and its bridge ----

    @Test
    public void homeFeedBridgeOpensTheAppScreens() throws Exception {
        MainActivity main = startMain();
        // The home tab is the fragment tagged "firstPage"; its WebView is found by walking the
        // fragment's view.
        WebView web = webView(main.getSupportFragmentManager().findFragmentByTag("firstPage").getView());
        // The feed is a bundled asset page. assertPageServed then checks the data it asked the
        // test server for.
        assertEquals("file:///android_asset/html/frame0.html", shadowOf(web).getLastLoadedUrl());
        AppHost.assertPageServed(web);
        Object phone = shadowOf(web).getJavascriptInterface("phone");

        js(phone, "onSearch");
        assertOpened(main, SearchActvity.class);
        // onDetail passes the page URL and the goods row as JSON; the URL reaches DetailActivity
        // unchanged.
        js(phone, "onDetail", "detailPage.html?numiid=6003", goodsJson("6003"));
        Intent detail = assertOpened(main, DetailActivity.class);
        assertEquals("detailPage.html?numiid=6003", detail.getStringExtra("url"));
        // Menu type "0" with catid "2" opens the category list with Catid "2".
        js(phone, "openMenu", "{\"type\":\"0\",\"catid\":\"2\",\"name\":\"美食\",\"url_type\":\"1\"}");
        assertEquals("2", assertOpened(main, StoreListActivity.class).getStringExtra("Catid"));
        js(phone, "openAd", "{\"app_adtype\":\"22\",\"catid\":\"\",\"name\":\"榜单\"}");
        assertOpened(main, GoodsRankActivity.class);
        // Activity type "21" is the circle screen.
        js(phone, "gotoActivity", "21");
        assertOpened(main, CircleActivity.class);
        js(phone, "onHtml", "inviteFriends.html", "邀请好友");
        assertEquals("inviteFriends.html", assertOpened(main, HttpActivity.class).getStringExtra("url"));
        // a menu type without a screen of its own opens the goods list page
        js(phone, "openMenu", "{\"type\":\"30\",\"name\":\"美食\"}");
        // The goods-list HttpActivity is built to check that its page also gets served.
        HttpActivity list = Robolectric.buildActivity(HttpActivity.class, assertOpened(main, HttpActivity.class)).setup().get();
        AppHost.assertPageServed((WebView) list.findViewById(R.id.web_view));
        // signing in needs a member: a logged-out user is sent to log in
        js(phone, "onSign");
        assertOpened(main, NewLoginActivity.class);
        // type 17 is the "my" page, a tab of the main screen
        js(phone, "gotoActivity", "17");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // setTabs selects after 10 + 100 ms
        AppHost.idleUntil("my tab shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment my = main.getSupportFragmentManager().findFragmentByTag("myPage");
                return my != null && my.isVisible();
            }
        });
        // Switching to the my tab stays inside MainActivity and starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- platform channels ----

    @Test
    public void channelListsGoodsOfTheFirstCategoryAndOpensDetail() throws Exception {
        MainActivity main = startMain();
        // Menu type "26" opens PddActivity with the type extra "tmall".
        js(bridge(main), "openMenu", "{\"type\":\"26\",\"name\":\"天猫\"}");
        Intent intent = assertOpened(main, PddActivity.class);
        assertEquals("tmall", intent.getStringExtra("type"));
        final PddActivity channel = Robolectric.buildActivity(PddActivity.class, intent).setup().get();
        AppHost.idleUntil("Tmall goods of 女装", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The channel is only ready once both expected titles are laid out.
                return find(root(channel), "纯棉宽松短袖T恤") != null && find(root(channel), "高腰阔腿牛仔裤") != null;
            }
        });
        assertNull("Taobao goods stay out of the Tmall channel", find(root(channel), "法式碎花连衣裙"));
        // The click goes to the row container found by its id above the title text, not to the
        // text itself.
        click(parentWithId(find(root(channel), "高腰阔腿牛仔裤"), R.id.ll_item_goods_details));
        Intent detail = nextStarted(channel);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail URL carries the tapped goods' id, 6008.
        assertTrue(detail.getStringExtra("url").contains("6008"));
        click(channel.findViewById(R.id.tv_index_search));
        assertOpened(channel, SearchActvity.class);
    }

    @Test
    public void channelLoadsTheNextPageAfterAFailedTry() throws Exception {
        List<Map<String, Object>> goods = AppHost.SERVER.state().table("goods");
        // Each copy starts from goods 6002's row, so it lands in the same channel and category.
        Map<String, Object> tee = AppHost.SERVER.state().byId("goods", "6002");
        for (int i = 0; i < 10; i++) { // 12 Tmall goods of 女装: a full first page of 10 and two more
            Map<String, Object> copy = new LinkedHashMap<>(tee);
            // The copies take ids 6100 to 6109 and numbered titles, so the twelve rows stay
            // distinct.
            copy.put("num_iid", String.valueOf(6100 + i));
            copy.put("title", "短袖T恤" + i);
            goods.add(copy);
        }
        MainActivity main = startMain();
        js(bridge(main), "openMenu", "{\"type\":\"26\",\"name\":\"天猫\"}");
        final PddActivity channel = Robolectric.buildActivity(PddActivity.class, assertOpened(main, PddActivity.class)).setup().get();
        AppHost.idleUntil("first page listed", () -> find(root(channel), "纯棉宽松短袖T恤") != null);
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) parentWithId(find(root(channel), "纯棉宽松短袖T恤"), R.id.recyclerView);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) parentWithId(list, R.id.smartRefreshLayout);
        // The first page holds exactly 10 of the 12 goods.
        assertEquals(10, list.getAdapter().getItemCount());

        // a load-more that fails asks for the same page on the next try
        AppHost.SERVER.state().failing.add("ixrador.app.tmall.get");
        // True means a load-more has begun.
        assertTrue(refresh.autoLoadmore());
        // This waits until the server has answered the failing request.
        AppHost.idleUntilAnswered();
        AppHost.SERVER.state().failing.remove("ixrador.app.tmall.get");
        // A second load-more can begin, so the failed one has ended and has not moved the page
        // forward.
        assertTrue("the failed load-more has ended", refresh.autoLoadmore());
        // 10 from the first page plus the 2 left over make 12.
        AppHost.idleUntil("second page listed", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void pinduoduoTabLeftBeforeItsGoodsFail() throws Exception {
        AppHost.launch();
        // The controller is kept so the test can destroy the screen while the request is still
        // pending.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = home.get();
        AppHost.idleUntil("categories", () -> main.getTabs().size() == 3);
        // The unavailable set makes the server fail this method.
        AppHost.SERVER.state().unavailable.add("ixrador.app.pdd.get");
        // the server answers under its lock, so holding it keeps the failure back until the screen is gone
        synchronized (AppHost.SERVER) {
            ((BottomBar) main.findViewById(R.id.bottomBar)).getTabAtPosition(1).performClick();
            // Pending transactions run now, so the tab's fragment sends its request inside the
            // lock.
            main.getSupportFragmentManager().executePendingTransactions();
            // The screen is gone before the lock is released and the failure can be delivered.
            home.pause().stop().destroy();
        }
        AppHost.idleUntilAnswered(); // the failure finds the tab gone: no goods pager is built, nothing throws
        // This confirms that the request was really sent, so the test did not pass because nothing
        // was asked.
        assertTrue("the goods asked", MallOrderJobsTest.asked("ixrador.app.pdd.get"));
    }

    // ---- search ----

    @Test
    public void searchByHotTagKeepsHistorySuggestsAndClears() throws Exception {
        MainActivity main = startMain();
        js(bridge(main), "onSearch");
        final SearchActvity search = Robolectric.buildActivity(SearchActvity.class, nextStarted(main)).setup().get();
        // Searching with an empty box only shows a toast and starts nothing.
        click(search.findViewById(R.id.bt_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        AppHost.idleUntil("hot tags", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(search.findViewById(R.id.layout_taglist), "零食") != null
                        && find(search.findViewById(R.id.layout_taglist), "蓝牙耳机") != null;
            }
        });
        click(find(search.findViewById(R.id.layout_taglist), "零食"));
        Intent results = nextStarted(search);
        assertEquals(HttpActivity.class.getName(), results.getComponent().getClassName());
        // The tag is percent-encoded as UTF-8 into the search page URL.
        assertEquals("search.html?search=%E9%9B%B6%E9%A3%9F", results.getStringExtra("url"));
        // Searching finishes the search screen.
        assertTrue(search.isFinishing());
        HttpActivity page = Robolectric.buildActivity(HttpActivity.class, results).setup().get();
        assertEquals("file:///android_asset/html/search.html?search=%E9%9B%B6%E9%A3%9F",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The served page asked the server with q set to the tag.
        AppHost.assertPageServed((WebView) page.findViewById(R.id.web_view), "q", "零食");

        // A fresh search screen without extras shows history read back from the database.
        final SearchActvity again = Robolectric.buildActivity(SearchActvity.class).setup().get();
        assertNotNull("history kept", find(again.findViewById(R.id.list_search_history), "零食"));
        ((EditText) again.findViewById(R.id.edit_search)).setText("耳机");
        AppHost.idleUntil("live suggestion", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = again.findViewById(R.id.list_search);
                return list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0).toString().contains("耳机");
            }
        });
        click(again.findViewById(R.id.bt_clear));
        assertEquals(View.GONE, again.findViewById(R.id.layout_search_history).getVisibility());
        // Clearing hides the history block and empties the stored search items.
        assertEquals(0, DBManager.getManager().getSearchItemDao().count());
    }

    // ---- category list ----

    @Test
    public void categoryListShowsItsGoodsAndOpensDetail() throws Exception {
        MainActivity main = startMain();
        // openAd with app_adtype 0, catid 2 and url_type 1 also leads to the category list.
        js(bridge(main), "openAd", "{\"app_adtype\":\"0\",\"catid\":\"2\",\"name\":\"美食\",\"url_type\":\"1\"}");
        final StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class, nextStarted(main)).setup().get();
        AppHost.idleUntil("goods of category 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(list), "每日坚果混合装") != null && find(root(list), "香辣牛肉干") != null;
            }
        });
        // Goods from other categories stay out of the list.
        assertNull(find(root(list), "法式碎花连衣裙"));
        assertEquals("美食", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        click(parentWithId(find(root(list), "香辣牛肉干"), R.id.ll_item_goods_details));
        Intent detail = nextStarted(list);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").contains("6004"));
    }

    // ---- goods detail and buying ----

    @Test
    public void goodsDetailBuysThroughTheTaobaoStandInWhichDeclines() throws Exception {
        // This test logs in before launching, so buying goes ahead without the login screen.
        login();
        MainActivity main = startMain();
        js(bridge(main), "onDetail", "detailPage.html?numiid=6003", goodsJson("6003"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, nextStarted(main)).setup().get();
        WebView web = detail.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/html/detailPage.html?numiid=6003", shadowOf(web).getLastLoadedUrl());
        // The detail page asked the server for goods 6003.
        AppHost.assertPageServed(web, "num_iid", "6003");
        js(shadowOf(web).getJavascriptInterface("phone"), "onShop", goodsJson("6003"));
        Intent shop = assertOpened(detail, AliShopH5Activity.class);
        AliShopH5Activity ali = Robolectric.buildActivity(AliShopH5Activity.class, shop).setup().get();
        // Prices shown for goods 6003: the source price and the rebate amount.
        assertEquals("59.00", ((TextView) ali.findViewById(R.id.txt_src_money)).getText().toString());
        assertEquals("2.95", ((TextView) ali.findViewById(R.id.txt_fanli_money)).getText().toString());
        // The toast only comes after the converted link comes back, so the test waits for it.
        AppHost.idleUntil("the Taobao stand-in declines the converted link", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "打开淘宝失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // the agent's title button leads on to the share-money poster
        click(ali.findViewById(R.id.center_text));
        assertOpened(ali, ShareMoneyActivity.class);
    }

    @Test
    public void buyingAskForLogInWhenConfiguredAndOpensConvertedPinduoduoLink() throws Exception {
        // buy_login "1" makes buying ask for a log-in first, and buy_way "1" sends the purchase
        // through the item's own page.
        AppHost.SERVER.state().launch.put("buy_login", "1");
        AppHost.SERVER.state().launch.put("buy_way", "1");
        MainActivity main = startMain();
        js(bridge(main), "onDetail", "detailPage.html?numiid=6004", goodsJson("6004"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, nextStarted(main)).setup().get();
        Object phone = shadowOf((WebView) detail.findViewById(R.id.web_view)).getJavascriptInterface("phone");
        js(phone, "onShop", goodsJson("6004"));
        // While logged out, onShop opens only the login screen.
        assertOpened(detail, NewLoginActivity.class);
        login();
        js(phone, "onShop", goodsJson("6004"));
        Intent page = assertOpened(detail, HttpActivity.class);
        assertEquals("拼多多", page.getStringExtra("title"));
        String url = page.getStringExtra("url");
        // startsWith allows any further query parameters after the goods id, pid and the logged-in
        // user's uid.
        assertTrue(url, url.startsWith(AppHost.SERVER.url() + "page/item.html?id=6004&pid=mm_0000_0000_0000&uid=1"));
    }

    @Test
    public void buyingWithoutAUserAsksForLogInWhereTheConfigNeedsNone() throws Exception {
        MainActivity main = startMain(); // buy_login "0" and buy_way "0": through Taobao
        js(bridge(main), "onDetail", "detailPage.html?numiid=6003", goodsJson("6003"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, nextStarted(main)).setup().get();
        Object phone = shadowOf((WebView) detail.findViewById(R.id.web_view)).getJavascriptInterface("phone");
        js(phone, "onShop", goodsJson("6003"));
        Intent shop = assertOpened(detail, AliShopH5Activity.class);
        // The shop screen itself sends a logged-out user to log in once it is built.
        assertOpened(Robolectric.buildActivity(AliShopH5Activity.class, shop).setup().get(), NewLoginActivity.class);
        // This changes the launch response already loaded, without another launch request.
        UserManager.getManager().getLaunchResponse().setBuy_way("1"); // through the item's own shop
        js(phone, "onShop", goodsJson("6004"));
        assertOpened(detail, NewLoginActivity.class);
    }

    @Test
    public void homeDetailGoesStraightToTaobaoWhenTheConfigSaysSo() throws Exception {
        // coupon_showType "0" makes onDetail skip the detail screen; with buy_login "1" it asks
        // for a log-in first.
        AppHost.SERVER.state().launch.put("coupon_showType", "0");
        AppHost.SERVER.state().launch.put("buy_way", "1");
        AppHost.SERVER.state().launch.put("buy_login", "1");
        MainActivity main = startMain();
        js(bridge(main), "onDetail", "detailPage.html?numiid=6001", goodsJson("6001"));
        assertOpened(main, NewLoginActivity.class);
        login();
        js(bridge(main), "onDetail", "detailPage.html?numiid=6001", goodsJson("6001"));
        AppHost.idleUntil("the Taobao stand-in declines", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "打开淘宝失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The logged-in onDetail went straight to buying and left no started Intent behind.
        assertNull("no detail screen in between", shadowOf(main).getNextStartedActivity());
    }

    // ---- goods ranking ----

    @Test
    public void rankingTabListsGoodsByVolumePerCategoryAndOpensDetail() throws Exception {
        final MainActivity main = startMain();
        ((com.roughike.bottombar.BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(3);
        // Idling lets the tab switch and the fragment's creation finish before its tag is looked
        // up.
        AppHost.idle();
        final Fragment rank = main.getSupportFragmentManager().findFragmentByTag("goodsRankFragment");
        assertNotNull("tab 22 shows the ranking", rank);
        // Both pages must be built and filled past their first rows before the test reads them.
        AppHost.idleUntil("overall and per-category pages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rankList(rank, 0) != null && rankList(rank, 0).getCount() > 2
                        && rankList(rank, 1) != null && rankList(rank, 1).getCount() > 2;
            }
        });
        // rows as the list builds them (position 0 is the pull-to-refresh header)
        ListView overall = rankList(rank, 0);
        // Position 0 is the header, so position 1 is the top-ranked goods, numbered "1".
        View top = overall.getAdapter().getView(1, null, overall);
        assertEquals("1", ((TextView) top.findViewById(R.id.tv_item_ranking)).getText().toString());
        assertEquals("每日坚果混合装", ((TextView) top.findViewById(R.id.tv_item_rank_title)).getText().toString());
        // getCount also counts the header row, so it is larger than the number of goods shown.
        assertEquals("all 8 goods on the overall page", 10, overall.getCount());
        ListView women = rankList(rank, 1);
        // The per-category page likewise holds more rows than its goods.
        assertEquals("3 goods of 女装", 5, women.getCount());
        assertEquals("纯棉宽松短袖T恤", ((TextView) women.getAdapter().getView(1, null, women)
                .findViewById(R.id.tv_item_rank_title)).getText().toString());
        // Clicking position 1 opens the detail page of the top goods, 6003.
        overall.performItemClick(top, 1, 0);
        Intent detail = assertOpened(main, DetailActivity.class);
        assertEquals("detailPage.html?numiid=6003", detail.getStringExtra("url"));
    }

    // ---- community circle ----

    @Test
    public void circleShowsDailyHotAndMaterialsAndSharingNeedsLogIn() throws Exception {
        MainActivity main = startMain();
        js(bridge(main), "gotoActivity", "21");
        // gotoActivity "21" starts CircleActivity, which is built from that Intent.
        final CircleActivity circle = Robolectric.buildActivity(CircleActivity.class, nextStarted(main)).setup().get();
        AppHost.idleUntil("daily hot post and material post", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(circle), "今日爆款") != null && find(root(circle), "朋友圈素材") != null;
            }
        });
        assertNotNull(find(root(circle), "连衣裙和坚果今天券后价最低"));
        // The post's title view's parent is taken as the post, so that its share button and goods
        // list are reached from the same row.
        View hot = (View) find(root(circle), "今日爆款").getParent();
        // Sharing while logged out opens the login screen.
        click(hot.findViewById(R.id.tv_item_circle_shares));
        assertOpened(circle, NewLoginActivity.class);
        View goods = ((ViewGroup) hot.findViewById(R.id.recyclerView)).getChildAt(0);
        // Tapping the first goods picture in the post opens the detail page of goods 6001.
        click(goods.findViewById(R.id.iv_item_circle_img));
        assertEquals("detailPage.html?numiid=6001", assertOpened(circle, DetailActivity.class).getStringExtra("url"));
    }

    // ---- coupons page ----

    @Test
    public void couponsTabAndScreenOfferSearch() throws Exception {
        MainActivity main = startMain();
        ((com.roughike.bottombar.BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(2);
        // This idles so the fragment tagged "rebatePage" is in place before the lookup.
        AppHost.idle();
        Fragment coupons = main.getSupportFragmentManager().findFragmentByTag("rebatePage");
        assertEquals("领券", ((TextView) coupons.getView().findViewById(R.id.center_text)).getText().toString());
        // As a tab, the coupons page hides its back arrow.
        assertEquals("no back arrow on the tab", View.GONE, coupons.getView().findViewById(R.id.left_img).getVisibility());
        click(coupons.getView().findViewById(R.id.iv_search_btn));
        assertOpened(main, SearchActvity.class);

        // onCheckQuan opens the same page as a screen of its own, and there the back arrow
        // finishes it.
        js(bridge(main), "onCheckQuan");
        RebateActivity screen = Robolectric.buildActivity(RebateActivity.class, assertOpened(main, RebateActivity.class)).setup().get();
        click(screen.findViewById(R.id.left_img));
        assertTrue("the screen's back arrow leaves it", screen.isFinishing());
    }

    @Test
    public void couponsScreenKeepsItsBackArrowWhenRecreated() throws Exception {
        MainActivity main = startMain();
        js(bridge(main), "onCheckQuan");
        org.robolectric.android.controller.ActivityController<RebateActivity> controller =
                Robolectric.buildActivity(RebateActivity.class, assertOpened(main, RebateActivity.class)).setup();
        controller.recreate(); // as on a rotation: the page comes back through its no-argument constructor
        RebateActivity screen = controller.get();
        // After recreation, exactly one fragment exists, and the back arrow is still visible and
        // still works.
        assertEquals("the page only once", 1, screen.getSupportFragmentManager().getFragments().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.left_img).getVisibility());
        click(screen.findViewById(R.id.left_img));
        assertTrue("the back arrow still leaves the screen", screen.isFinishing());
    }

    // ---- helpers ----

    private static Map<String, Object> icon(String name, String type) {
        // LinkedHashMap keeps the keys in insertion order when the map is serialised. url and
        // catid are empty, so each tab is chosen by its type alone.
        Map<String, Object> icon = new LinkedHashMap<>();
        icon.put("name", name);
        icon.put("type", type);
        icon.put("url", "");
        icon.put("catid", "");
        // Icon URLs are built from the type, for example img/tab_16.png and img/tab_16_s.png for
        // type "16".
        icon.put("icon_url", AppHost.SERVER.url() + "img/tab_" + type + ".png");
        icon.put("icon_surl", AppHost.SERVER.url() + "img/tab_" + type + "_s.png");
        return icon;
    }

    /** The JavaScript bridge of the home tab's page. */
    static Object bridge(MainActivity main) {
        return shadowOf(webView(main.getSupportFragmentManager().findFragmentByTag("firstPage").getView()))
                .getJavascriptInterface("phone");
    }

    static String goodsJson(String id) {
        // The goods row is turned to JSON as the page would pass it to the bridge.
        return new Gson().toJson(AppHost.SERVER.state().byId("goods", id));
    }

    /** Calls a method of the page's JavaScript bridge as the page would. */
    static void js(Object bridge, String name, String... args) throws Exception {
        // Every argument is a String, so the method is looked up with that many String parameters.
        // A bridge method with other parameter types is not found and throws
        // NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = bridge.getClass().getMethod(name, types);
        method.setAccessible(true);
        // The cast spreads the array as separate arguments instead of passing it as one.
        method.invoke(bridge, (Object[]) args);
        // Idling runs the work the bridge method posted, so the caller can assert on the starts
        // right away.
        AppHost.idle();
    }

    /** Like AppHost.idleUntil, letting the clock run a frame each round so changed lists lay out their rows. */
    static void waitFor(String what, final Callable<Boolean> condition) throws Exception {
        AppHost.idleUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each check first lets 20 ms of main-looper time pass.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return condition.call();
            }
        });
    }

    static Intent assertOpened(Activity from, Class<?> screen) throws Exception {
        // nextStarted comes from AppHost; the class check is what makes this an assertion.
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static WebView webView(View root) {
        // Depth-first search; it returns the first WebView found, or null when the tree holds
        // none.
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void login() throws Exception {
        AppHost.logIn("13800000001", "123456");
    }

    /** The splash screen's launch request, then the main screen. */
    static MainActivity startMain() throws Exception {
        // The launch request runs first, so MainActivity finds the launch response when it is
        // created.
        AppHost.launch();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three tabs show that the launch categories have arrived.
        AppHost.idleUntil("categories", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getTabs().size() == 3;
            }
        });
        // the permission request CheckPermissionsActivity makes on start
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Each pass of the condition pops one startup Intent, so the caller's next pop sees
            // only Intents started by the test.
            AppHost.idle();
        }
        return main;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The ranking list of the pager's page at the index, once it is built. */
    static ListView rankList(Fragment rank, int index) {
        // The pager's pages are fragments from a FragmentPagerAdapter; the ranking list in each
        // has the id lv_my_order.
        android.support.v4.view.ViewPager pager = rank.getView().findViewById(R.id.viewpage);
        // Null until the adapter exists and has a page at the index, so waits can poll this
        // safely.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() <= index) {
            return null;
        }
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // Also null while the page fragment has no view yet.
        return page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.lv_my_order);
    }

    /** A finger drawn down the list from its top, as a user pulls it to refresh. */
    static void pull(View list) {
        // Every event shares one timestamp. The finger goes down at y 10, moves through 40, 70,
        // 400 and 800, and lifts at 800.
        long now = android.os.SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y : new int[]{40, 70, 400, 800}) {
            list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 800, 0));
        // Idling lets the refresh that the pull starts run.
        AppHost.idle();
    }

    static void click(View view) {
        assertNotNull("view to click", view);
        // performClick returns true only when a click listener ran, so a row with no listener
        // fails here.
        assertTrue("clickable " + view, view.performClick());
        // Idling runs the work the click posted before the caller checks what started.
        AppHost.idle();
    }

    /** The first shown TextView whose trimmed text is the given text. */
    static TextView find(View root, String text) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden rows
        // never match.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text is compared after trimming, so padding spaces in row layouts do not stop a match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View parentWithId(View view, int id) {
        assertNotNull(view);
        // Walks up the parents until the id matches. It gives null on reaching a parent that is
        // not a View, such as the top of the window.
        while (view != null && view.getId() != id) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
