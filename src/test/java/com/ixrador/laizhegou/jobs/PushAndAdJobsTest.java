/*
 * Robolectric tests that check where push notifications, opened system notices, in-page links, the
 * layer ad and the My-tab banner lead, by reading the Intents each one starts or stores. The push
 * and popup handlers are not public, so push() and open() call onNotification and
 * onSysNoticeOpened by reflection, with the params JSON wrapped by extras(). taps() then reads
 * back every notification posted in the test, keyed by its title. Each test begins from a reset
 * AppHost with start permissions allowed, and it puts its own launch config or table rows into
 * AppHost.SERVER.state() before it starts the main screen.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.jobs.UpdateAndPasteJobsTest.allowStartPermissions;
import static com.ixrador.laizhegou.jobs.UpdateAndPasteJobsTest.startMain;
import static com.ixrador.laizhegou.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.alisdk.MyMessageIntentService;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.ui.AdvertActivity;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.GoodsRankActivity;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.PddActivity;
import com.ixrador.laizhegou.ui.PopupPushActivity;
import com.ixrador.laizhegou.ui.ShowOrderActivity;
import com.ixrador.laizhegou.ui.StoreListActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.utils.SpUtils;
import com.roughike.bottombar.BottomBar;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Push notifications open their target; popup / custom-link ads. */
@RunWith(RobolectricTestRunner.class)
public class PushAndAdJobsTest {

    /**
     * Category params: app_adtype 0 with catid 2 and no url. assertCategoryList expects these to
     * open StoreListActivity with Catid "2" and the name as its title.
     */
    private static final String CATEGORY = "{\"app_adtype\":\"0\",\"catid\":\"2\",\"name\":\"美食好货\"}";

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        allowStartPermissions();
    }

    @Test
    public void pushedNotificationsOpenTheScreenTheirAdTypeNames() throws Exception {
        MainActivity main = startMain(); // the platform pushes (23 to 26) take the running main screen's tabs
        // The service is only created, never started; the tests call its handlers directly, as the
        // push SDK would.
        MyMessageIntentService service = Robolectric.buildService(MyMessageIntentService.class).create().get();
        String page = AppHost.SERVER.url() + "page/act.html";
        // The push SDK hands each arriving notification with its extra map to onNotification.
        push(service, "晒单有奖", "{\"app_adtype\":\"12\"}");
        // url_type "1" link: it opens HttpActivity with the page url and the name as its title.
        push(service, "限时活动", link("1", "活动"));
        // A category, an in-app link and the Taobao channel open from their notification only, not on arrival.
        push(service, "美食好货", CATEGORY);
        push(service, "新人礼", link("0", "新人"));
        push(service, "淘宝特卖", "{\"app_adtype\":\"25\"}");
        // A link whose params leave out url_type opens its page from the notification too.
        push(service, "好物推荐", "{\"app_adtype\":\"0\",\"catid\":\"0\",\"url\":\"" + page + "\",\"name\":\"好物\"}");
        // Sign-in needs a member: without one the login screen opens and nothing is posted.
        push(service, "签到提醒", "{\"app_adtype\":\"14\"}");
        // An empty CPushMessage still posts a notification. It has no title, so taps() files it
        // under the null key checked at the end, and it opens MainActivity.
        Method onMessage = MyMessageIntentService.class.getDeclaredMethod("onMessage", Context.class, CPushMessage.class);
        onMessage.setAccessible(true);
        onMessage.invoke(service, service, new CPushMessage());

        Map<String, Intent> byTitle = taps();
        // Seven: the six titled pushes that post a notification plus the untitled message. The
        // sign-in push (adtype 14) posts nothing while logged out.
        assertEquals(7, byTitle.size());
        assertEquals(ShowOrderActivity.class.getName(), byTitle.get("晒单有奖").getComponent().getClassName());
        assertEquals(HttpActivity.class.getName(), byTitle.get("限时活动").getComponent().getClassName());
        assertEquals(page, byTitle.get("限时活动").getStringExtra("url"));
        assertEquals("活动", byTitle.get("限时活动").getStringExtra("title"));
        assertCategoryList(byTitle.get("美食好货"));
        assertEquals(page, byTitle.get("新人礼").getStringExtra("url"));
        assertEquals(page, byTitle.get("好物推荐").getStringExtra("url"));
        assertEquals("好物", byTitle.get("好物推荐").getStringExtra("title"));
        assertEquals("taobao", byTitle.get("淘宝特卖").getStringExtra("type"));
        // The taobao channel carries the running main screen's tab list as a serializable extra.
        assertEquals(main.getTabs(), byTitle.get("淘宝特卖").getSerializableExtra("tabs"));
        assertEquals(MainActivity.class.getName(), byTitle.get(null).getComponent().getClassName());
        // assertStarted also proves the login screen is the only Activity the app context started.
        assertStarted(shadowOf(App.getApp()), NewLoginActivity.class);
    }

    @Test
    public void openedSystemNoticeStartsItsTargetOrTheLoginOrHome() throws Exception {
        startMain();
        // setup() runs create, start and resume, so the popup screen is live before its handler is
        // called.
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class).setup().get();

        open(popup, extras("{\"app_adtype\":\"22\"}"));
        assertEquals(GoodsRankActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        // Adtype "200" while logged out leads to the login screen.
        open(popup, extras("{\"app_adtype\":\"200\"}"));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        // A null extras map falls back to the main screen.
        open(popup, null);
        assertEquals(MainActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        open(popup, extras(link("1", "活动")));
        assertEquals("活动", shadowOf(popup).getNextStartedActivity().getStringExtra("title"));
        open(popup, extras(CATEGORY));
        assertCategoryList(shadowOf(popup).getNextStartedActivity());
        // Each notice starts its screen once, the in-app link and the Taobao channel too.
        open(popup, extras(link("0", "新人")));
        open(popup, extras("{\"app_adtype\":\"25\"}"));
        // assertStarted pops the newest first, so this checks HttpActivity then PddActivity, in
        // the order they were opened, and then that nothing else was started.
        assertStarted(shadowOf(popup), HttpActivity.class, PddActivity.class);
        // A login-gated notice while logged out opens the log-in screen alone, and starts no empty screen.
        shadowOf(App.getApp()).checkActivities(true);
        // With activity checking on, starting an Intent that resolves to no declared Activity
        // would throw here instead of passing silently.
        open(popup, extras("{\"app_adtype\":\"13\"}"));
        assertStarted(shadowOf(popup), NewLoginActivity.class);
    }

    @Test
    public void platformPushBeforeTheMainScreenRanOpensTheMainScreen() throws Exception {
        MainActivity.context = null; // the push started the app, so the main screen has not run
        // MainActivity.context is null, so adtype 24 stores a tap that opens MainActivity rather
        // than its own screen.
        push(Robolectric.buildService(MyMessageIntentService.class).create().get(), "京东", "{\"app_adtype\":\"24\"}");
        assertEquals(MainActivity.class.getName(), taps().get("京东").getComponent().getClassName());
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class).setup().get();
        open(popup, extras("{\"app_adtype\":\"26\"}"));
        assertStarted(shadowOf(popup), MainActivity.class);
    }

    @Test
    public void openedNoticeWithoutAnAdTypeBeforeTheMainScreenRanOpensTheMainScreen() throws Exception {
        MainActivity.context = null; // the push started the app, so the main screen has not run
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class).setup().get();
        // These params have catid and name but no app_adtype, and they still fall back to the main
        // screen.
        open(popup, extras("{\"catid\":\"2\",\"name\":\"美食好货\"}"));
        assertStarted(shadowOf(popup), MainActivity.class);
    }

    @Test
    public void aPageLinkToAnotherSiteOpensInTheBrowserAndOneOfTheSameSiteInThePage() throws Exception {
        String page = AppHost.SERVER.url() + "page/act.html";
        // The page URL is on the test server's host; the two checks below depend on that host.
        HttpActivity screen = Robolectric.buildActivity(HttpActivity.class, new Intent(App.getApp(), HttpActivity.class)
                .putExtra("url", page).putExtra("title", "活动")).setup().get();
        WebView web = screen.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Returning true means the WebView does not load the URL itself. The last loaded URL stays
        // the first page, and an ACTION_VIEW Intent is started instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.org/page"));
        assertEquals("another site stays out of the page", page, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/page", browser.getDataString());

        String next = AppHost.SERVER.url() + "page/layer_ad.html";
        // A URL on the page's own host also returns true, but this time the client loads it into
        // the same WebView and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void layerAdOpensItsPageWhoseGoodsAdLooksUpTheGoods() throws Exception {
        // layer_open "1" in the launch config makes the main screen start AdvertActivity once it
        // has launched.
        AppHost.SERVER.state().launch.put("layer_open", "1");
        MainActivity main = startMain();
        Intent advert = nextStarted(main);
        assertEquals(AdvertActivity.class.getName(), advert.getComponent().getClassName());

        AdvertActivity ad = Robolectric.buildActivity(AdvertActivity.class, advert).setup().get();
        // Tapping the ad picture starts HttpActivity on the layer ad's click URL.
        ad.findViewById(R.id.img).performClick();
        Intent link = nextStarted(ad);
        assertEquals(HttpActivity.class.getName(), link.getComponent().getClassName());
        HttpActivity page = Robolectric.buildActivity(HttpActivity.class, link).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(AppHost.SERVER.url() + "page/layer_ad.html", shadowOf(web).getLastLoadedUrl());

        // The page's goods ad (app_adtype 27) names goods ids; AD_DEATIL looks them up.
        Object bridge = shadowOf(web).getJavascriptInterface("phone");
        // The bridge is the object registered under "phone". setAccessible lets the reflective
        // call through even when the bridge's class is not public.
        Method openAd = bridge.getClass().getMethod("openAd", String.class);
        openAd.setAccessible(true);
        // url_type "1" with url "6003,6005" names goods ids. The detail screen receives the first
        // one, 6003, as its GoodsInfo.
        openAd.invoke(bridge, "{\"app_adtype\":\"27\",\"catid\":\"\",\"url_type\":\"1\",\"url\":\"6003,6005\",\"name\":\"坚果\"}");
        Intent detail = nextStarted(page);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6003", ((GoodsInfo) detail.getSerializableExtra("shopItemInfo")).getNum_iid());
    }

    @Test
    public void layerAdIsShownAtMostOncePerItsDays() throws Exception {
        AppHost.SERVER.state().launch.put("layer_open", "1");
        assertEquals(AdvertActivity.class.getName(), nextStarted(startMain()).getComponent().getClassName());

        // A second start on the same day shows nothing, because the first showing recorded its
        // time under advertPreTime.
        MainActivity sameDay = startMain();
        AppHost.idle();
        assertNull(shadowOf(sameDay).getNextStartedActivity());

        // Moving that record 25 hours back (90,000,000 ms) is enough for the next start to show
        // the ad again.
        SpUtils.putLong(App.getApp(), "advertPreTime", System.currentTimeMillis() - 25 * 3600 * 1000L);
        assertEquals(AdvertActivity.class.getName(), nextStarted(startMain()).getComponent().getClassName());
    }

    @Test
    public void layerAdWithoutPictureIsNotShown() throws Exception {
        AppHost.SERVER.state().launch.put("layer_open", "1");
        Map<String, Object> layer = new LinkedHashMap<>();
        // An empty pic_url with a valid click_url and day "1": the ad must still not open.
        layer.put("pic_url", "");
        layer.put("click_url", AppHost.SERVER.url() + "page/layer_ad.html");
        layer.put("day", "1");
        AppHost.SERVER.state().launch.put("layerAd", layer);
        MainActivity main = startMain();
        // Idling lets the launch work run, so the null check below sees every start it could have
        // made.
        AppHost.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void myTabBannerOpensTheTappedAd() throws Exception {
        String link = AppHost.SERVER.url() + "page/ad_user2.html";
        Map<String, Object> second = new LinkedHashMap<>();
        second.put("id", "10");
        second.put("position", "user");
        second.put("app_adtype", "0");
        second.put("catid", "0");
        second.put("url_type", "0");
        second.put("url", link);
        second.put("name", "新人礼");
        second.put("img_url", AppHost.SERVER.url() + "img/ad_user2.png");
        // Adding a second "user" row to the ads table gives the banner two entries; the test taps
        // this one.
        AppHost.SERVER.state().table("ads").add(second);
        final MainActivity main = startMain();
        ((BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(4);

        // The My tab's view is inflated later, so the banner is only looked up once xb_user_ad
        // exists.
        AppHost.idleUntil("the My tab is shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.xb_user_ad) != null;
            }
        });
        XBanner banner = main.findViewById(R.id.xb_user_ad);
        // The banner's first child is taken as its ViewPager, whose pages are the ad images.
        final ViewPager pager = (ViewPager) banner.getChildAt(0);
        AppHost.idleUntil("both user ads are in the banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This waits for both the adapter count and the laid-out children, because a click
                // needs a real child view at index 1.
                return pager.getAdapter().getCount() == 2 && pager.getChildCount() == 2;
            }
        });
        // Child 1 is the added ad, and it opens its link with its name as the title.
        pager.getChildAt(1).performClick();
        Intent next = nextStarted(main);
        assertEquals(HttpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));
        assertEquals("新人礼", next.getStringExtra("title"));
    }

    private static void push(MyMessageIntentService service, String title, String params) throws Exception {
        // Each push arrives at a later moment: a notification takes its id from the clock.
        Thread.sleep(5);
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        Method onNotification = MyMessageIntentService.class.getDeclaredMethod("onNotification", Context.class, String.class, String.class, Map.class);
        onNotification.setAccessible(true);
        // Every push uses the same summary text; only the title tells the notifications apart in
        // taps().
        onNotification.invoke(service, service, title, "点击查看", extras(params));
    }

    private static void open(PopupPushActivity popup, Map<String, String> extMap) throws Exception {
        // The handler runs on the given popup instance, so the Intents it starts are read back
        // from shadowOf(popup).
        Method opened = PopupPushActivity.class.getDeclaredMethod("onSysNoticeOpened", String.class, String.class, Map.class);
        opened.setAccessible(true);
        opened.invoke(popup, "通知", "点击查看", extMap);
    }

    /** Each posted notification's tap, by its title. */
    private static Map<String, Intent> taps() {
        NotificationManager manager = (NotificationManager) App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, Intent> byTitle = new HashMap<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Each notification must name a channel that was registered with the manager, as
            // Android 8 and later require.
            assertNotNull("channel " + n.getChannelId(), manager.getNotificationChannel(n.getChannelId()));
            // getSavedIntent recovers the Intent inside the PendingIntent. A repeated title would
            // overwrite an earlier entry, and an untitled notification goes under the null key.
            byTitle.put(n.extras.getString(Notification.EXTRA_TITLE), shadowOf(n.contentIntent).getSavedIntent());
        }
        return byTitle;
    }

    private static void assertCategoryList(Intent list) {
        assertEquals(StoreListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("美食好货", list.getStringExtra("title"));
        assertEquals("2", list.getStringExtra("Catid"));
    }

    private static String link(String urlType, String name) {
        // Builds link params for app_adtype 0 pointing at page/act.html, with url_type and name
        // chosen by the caller.
        return "{\"app_adtype\":\"0\",\"catid\":\"0\",\"url_type\":\"" + urlType + "\",\"url\":\"" + AppHost.SERVER.url() + "page/act.html\",\"name\":\"" + name + "\"}";
    }

    /** The screens started, in the order they were started (Robolectric hands back the latest first). */
    private static void assertStarted(org.robolectric.shadows.ShadowContextWrapper from, Class<?>... screens) {
        // Robolectric pops the most recent start first, so the expected classes are walked
        // backwards. For (HttpActivity, PddActivity) the first pop must be PddActivity.
        for (int i = screens.length - 1; i >= 0; i--) {
            assertEquals(screens[i].getName(), from.getNextStartedActivity().getComponent().getClassName());
        }
        // After the expected screens, no other start may remain.
        assertNull(from.getNextStartedActivity());
    }

    private static Map<String, String> extras(String params) {
        Map<String, String> map = new HashMap<>();
        // Every notice uses the same fixed notification id, and its JSON goes under "params".
        map.put("_ALIYUN_NOTIFICATION_ID_", "1");
        map.put("params", params);
        return map;
    }
}
