/*
 * Robolectric tests that drive the app's points screens end to end against the in-process server
 * held by AppHost. Each test logs in through the real log-in screen or opens a screen from a
 * bridge call or a menu. It then builds every further screen from the intent the app queued, waits
 * for views showing given text, taps them, and checks both the screens and the server's stored
 * state (user score, scoreOrders, addresses, scoreGoods, the asked forms). Waiting always goes
 * through AppHost.idleUntil with a condition. Each nextStarted call takes one intent off the
 * application's started-activity queue, so calls must follow the order in which the app starts
 * screens.
 */
package com.ixrador.laizhegou.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.DialogBase;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.global.AppConstants;
import com.ixrador.laizhegou.guide.SplashActivity;
import com.ixrador.laizhegou.ui.ActivityAddress;
import com.ixrador.laizhegou.ui.AllScoreActivity;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.IntegralMallActivity;
import com.ixrador.laizhegou.ui.ScoreDetailsActivity;
import com.ixrador.laizhegou.ui.ScoreExchangeActivity;
import com.ixrador.laizhegou.ui.ScoreNewAddrActivity;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.anew.IntegralCellActivity;
import com.ixrador.laizhegou.ui.anew.IntegralDividendActivity;
import com.ixrador.laizhegou.ui.anew.IntegralValidityPeriodActivity;
import com.ixrador.laizhegou.ui.anew.IntegrationMallActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.utils.SpUtils;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The points mall, the new points mall, and points balance, validity and dividend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall phone: every list row is laid out
public class PointsJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each starts from AppHost's reset state rather than what an
        // earlier test left. Tests that expect a balance of 2000 without setting one depend on
        // this.
        AppHost.reset();
        // Without this, the address picked in one test would still be selected when
        // ScoreExchangeActivity opens in the next.
        ScoreExchangeActivity.addressId = ""; // static: the address chosen in an earlier visit
    }

    // ---- shared steps (SignRedPacketJobsTest too): the app's start, its log-in screen, the H5 bridge, the screens ----

    /** Splash → launch config → MainActivity, whose first tab is of the given type. */
    @SuppressWarnings("unchecked")
    static MainActivity startAppWithFirstTab(String type) throws Exception {
        ((List<Map<String, Object>>) AppHost.SERVER.state().launch.get("bottom_icon")).get(0).put("type", type);
        // Stored before SplashActivity is built, so the flag is already in place when the splash
        // starts.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), AppConstants.FIRST_OPEN, true);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each poll moves the main looper 200 ms of virtual time, so the splash's delay passes
        // over several polls. Polling ends once the splash has queued the intent for its next
        // screen.
        AppHost.idleUntil("the splash moves on", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the splash's 2 s pause
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        // Takes the splash's intent, so MainActivity is built with whatever extras the splash put
        // on it rather than a bare intent.
        Intent next = nextStarted(MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets MainActivity's startup work and first requests finish before callers look at its
        // tabs.
        AppHost.idle();
        return main;
    }

    /** Fills in and sends the log-in screen the app opened; waits until it closes. */
    static void logInOn(Intent loginIntent, String account, String password) throws Exception {
        // Checked before building, so a wrong target fails on the class name instead of later on a
        // missing view.
        assertEquals(NewLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        final NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_number)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        // The screen finishing itself is the only signal the wait uses, so a log-in that never
        // closes the screen makes idleUntil's wait end without success.
        login.findViewById(R.id.tv_login).performClick();
        AppHost.idleUntil("log-in finishes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** Logs user 1 in through the log-in screen, as the app's "please log in" path does. */
    static void logIn() throws Exception {
        // An intent built here, not one the app started, so callers that let the app queue a
        // log-in intent must take it off the queue themselves.
        logInOn(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class), "13800000001", "123456");
    }

    /** An H5 page calls a method of the app's JavaScript bridge ("phone"). */
    static void callBridge(String method) throws Exception {
        // The page is the server's frame0.html; only the interface HttpActivity registers during
        // setup is needed, not anything the page runs.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), HttpActivity.class)
                .putExtra("url", AppHost.SERVER.url() + "frame0.html").putExtra("title", "");
        HttpActivity activity = Robolectric.buildActivity(HttpActivity.class, page).setup().get();
        // The interface is fetched from the shadow WebView, so the bridge method is called
        // directly rather than through JavaScript.
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.web_view)).getJavascriptInterface("phone");
        // getMethod finds only public methods with no parameters. setAccessible is still needed
        // because invoking through a non-public declaring class would otherwise be refused.
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        // Drops anything HttpActivity queued while opening, so the caller's next nextStarted sees
        // only the screen the bridge method starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        m.invoke(bridge);
    }

    /** Waits for the next started screen, checks its class and takes it from the queue. */
    static Intent nextStarted(Class<?> expected) throws Exception {
        // Polls the application's queue until some intent is there. Only then does the next line
        // remove it, so a following call waits for a new one.
        AppHost.idleUntil("a screen is started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the intent names, as the system would. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so its onCreate/onResume
        // requests are already sent when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view showing exactly this text under root, or null. */
    private static View findText(View root, String text) {
        // Both INVISIBLE and GONE views end the search of that subtree, so text under a hidden
        // parent is never found even if the child itself is visible.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Match is on the whole text only. Depth-first in child order, so the first matching view
        // in layout order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        // The decor view also holds the toolbar and title, not just the content view, so titles
        // can be found too.
        return activity.getWindow().getDecorView();
    }

    private static void waitForText(final View root, final String text) throws Exception {
        AppHost.idleUntil("\"" + text + "\" is shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances 50 ms so RecyclerViews get frames in which to bind and lay
                // out their rows.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // frames: lists lay out their rows
                return findText(root, text) != null;
            }
        });
    }

    /** Waits until no request is under way and its answer is handled. */
    private static void settle() throws Exception {
        AppHost.idleUntil("the requests are answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts the calls on OkHttpUtils' shared client only. Running plus queued being
                // zero means no request from that client is in flight.
                okhttp3.Dispatcher d = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
                return d.runningCallsCount() + d.queuedCallsCount() == 0;
            }
        });
        // The last answer's callback may still be posted to the main thread, so the looper is
        // drained after the network is quiet.
        AppHost.idle();
    }

    /** Taps the row (the nearest clickable view around the text), as a finger on it would. */
    private static void tapRow(View root, String text) {
        // The text must be on screen: findText returning null makes the loop below throw
        // NullPointerException.
        View view = findText(root, text);
        // Walks up from the label to the first ancestor with a click listener, which is usually
        // the row's item view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a DialogBase with this message and returns it. */
    private static Dialog waitForDialog(final String message) throws Exception {
        AppHost.idleUntil("the dialog says " + message, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the most recently shown dialog is checked, so an older dialog with the same
                // message does not count.
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof DialogBase && dialog.isShowing()
                        && message.equals(((TextView) dialog.findViewById(R.id.tv_dialog_base_content)).getText().toString());
            }
        });
        // Returns the same latest dialog the condition matched, since nothing runs between the
        // wait and this line.
        return ShadowDialog.getLatestDialog();
    }

    private static long score() {
        // The stored score may be a string or a number. String.valueOf and parseDouble take both,
        // and the cast drops any fraction: "1500" gives 1500.0, then 1500.
        return (long) Double.parseDouble(String.valueOf(AppHost.SERVER.state().user("1").get("score")));
    }

    private static Map<String, Object> row(Object... pairs) {
        // Pairs alternate key, value: row("id", "7", "uid", "1") gives {id=7, uid=1}. An odd count
        // throws ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    // ---- the points mall ----

    @Test
    public void pointsMallFromTheMallMenuExchangesAPhysicalItemAndSpendsThePoints() throws Exception {
        // Logged in first, so the menu opens the mall directly instead of the log-in screen.
        logIn();
        IntegralMallActivity mall = (IntegralMallActivity) MallJobsTest.openFromHomeMenu("积分兑换", IntegralMallActivity.class);
        waitForText(root(mall), "视频会员月卡");
        assertNotNull(findText(root(mall), "实物兑换"));
        assertEquals("2000", text(mall, R.id.tv_item_score_avd_score));

        tapRow(mall.findViewById(R.id.rv_integral_mall), "不锈钢保温杯");
        Intent detailsIntent = nextStarted(ScoreDetailsActivity.class);
        // The physical item is sent as isvirtual "0", which the details screen receives.
        assertEquals("0", detailsIntent.getStringExtra("isvirtual"));
        ScoreDetailsActivity details = open(ScoreDetailsActivity.class, detailsIntent);
        waitForText(root(details), "不锈钢保温杯");
        assertEquals("500", text(details, R.id.tv_score_details_jifen));

        details.findViewById(R.id.tv_score_details_sub).performClick();
        ScoreExchangeActivity exchange = open(ScoreExchangeActivity.class, nextStarted(ScoreExchangeActivity.class));
        waitForText(root(exchange), "王小明"); // the default address
        exchange.findViewById(R.id.tv_score_save_order).performClick();
        waitForDialog("恭喜您，兑换成功！");

        // One item at 500 points: 2000 − 500 = 1500.
        assertEquals(1500, score());
        // Index 0 is the newest order, so this is the one just placed.
        Map<String, Object> order = AppHost.SERVER.state().table("scoreOrders").get(0); // newest first
        assertEquals("不锈钢保温杯", order.get("title"));
        assertEquals("北京市朝阳区建国路1号", order.get("addr"));
        // The item with id 1 is left with stock "9" once exchanged.
        assertEquals("9", AppHost.SERVER.state().byId("scoreGoods", "1").get("stock"));
    }

    @Test
    public void allVirtualItemsRefuseTheExchangeWhenPointsAreTooFewAndTakeTheRemark() throws Exception {
        // 1500 is below the 3000-point item but above the 1000-point one, so one exchange must
        // fail and the other succeed.
        AppHost.SERVER.state().user("1").put("score", "1500");
        logIn();
        // The H5 bridge method onRedit is the route into the mall here, not the home menu.
        callBridge("onRedit");
        IntegralMallActivity mall = open(IntegralMallActivity.class, nextStarted(IntegralMallActivity.class));
        waitForText(root(mall), "虚拟兑换");
        View row = findText(root(mall), "虚拟兑换");
        // Climbs from the section title to the card that holds its "more" link.
        while (row.findViewById(R.id.tv_item_score_more) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_item_score_more).performClick();
        Intent allIntent = nextStarted(AllScoreActivity.class);
        // The virtual section hands cate_id "1" to the full list.
        assertEquals("1", allIntent.getStringExtra("cate_id"));
        AllScoreActivity all = open(AllScoreActivity.class, allIntent);
        waitForText(root(all), "话费充值10元");
        assertEquals("虚拟商品", text(all, R.id.tv_title));
        assertNull(findText(root(all), "不锈钢保温杯")); // only the virtual ones

        exchangeVirtual(all, "视频会员月卡", "13800000009");
        waitForDialog("积分不足");
        // The refused exchange leaves the balance at 1500.
        assertEquals(1500, score());

        exchangeVirtual(all, "话费充值10元", "13800000009");
        waitForDialog("恭喜您，兑换成功！");
        // 1500 − 1000 = 500; the typed phone number is stored as the order's remark.
        assertEquals(500, score());
        assertEquals("13800000009", AppHost.SERVER.state().table("scoreOrders").get(0).get("remark"));

        all.findViewById(R.id.tv_title).performClick(); // the type popup: all, virtual, physical
        // The popup's content view is searched, since it is not part of the activity's window.
        findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "实物兑换").performClick();
        waitForText(root(all), "不锈钢保温杯");
        assertNull(findText(root(all), "话费充值10元"));
    }

    /** Taps the exchange button of the item, types the remark (a phone number) and confirms. */
    private static void exchangeVirtual(AllScoreActivity all, String title, String remark) throws Exception {
        // Climbs from the title to the card holding that item's exchange button.
        View card = findText(root(all), title);
        while (card.findViewById(R.id.tv_item_score_saveorder) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.tv_item_score_saveorder).performClick();
        // The expected prompt is chosen from the title: titles starting with the phone top-up
        // prefix cost 1000, the others 3000. That holds only for the two items these tests
        // exchange.
        Dialog confirm = waitForDialog("亲，兑换将扣除 " + (title.startsWith("话费") ? "1000" : "3000") + " 积分");
        ((EditText) confirm.findViewById(R.id.et_dialog_base)).setText(remark);
        confirm.findViewById(R.id.tv_dialog_base_submit).performClick();
    }

    @Test
    public void aNewAddressIsCheckedSavedAndUsedForTheExchange() throws Exception {
        logIn();
        ScoreExchangeActivity exchange = open(ScoreExchangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoreExchangeActivity.class).putExtra("scoreId", "1"));
        waitForText(root(exchange), "王小明");
        settle(); // the screen loads twice (onCreate and onResume)
        exchange.findViewById(R.id.ll_score_exchange_add).performClick();
        Intent addIntent = nextStarted(ScoreNewAddrActivity.class);
        ScoreNewAddrActivity add = open(ScoreNewAddrActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.et_score_newaddr_username)).setText("李四");
        add.findViewById(R.id.tv_score_addr_save).performClick();
        // Saving with only a name is refused by a toast and nothing reaches the server, so the
        // table still holds the one seeded address.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppHost.SERVER.state().table("addresses").size());

        ((EditText) add.findViewById(R.id.et_score_newaddr_phone)).setText("13900000002");
        ((EditText) add.findViewById(R.id.et_score_newaddr_address)).setText("上海市浦东新区世纪大道2号");
        add.findViewById(R.id.tv_score_addr_save).performClick();
        waitUntilFinished(add);
        assertEquals(2, AppHost.SERVER.state().table("addresses").size());
        // Robolectric does not pass results between separately built activities, so the result
        // intent the address screen set is handed to the exchange screen by hand.
        Intent result = shadowOf(add).getResultIntent();
        shadowOf(exchange).receiveResult(addIntent, Activity.RESULT_OK, result);
        AppHost.idle();
        assertEquals("上海市浦东新区世纪大道2号", text(exchange, R.id.tv_score_exchange_address));

        exchange.findViewById(R.id.tv_score_save_order).performClick();
        waitForDialog("恭喜您，兑换成功！");
        assertEquals("上海市浦东新区世纪大道2号", AppHost.SERVER.state().table("scoreOrders").get(0).get("addr"));
    }

    @Test
    public void theAddressListDeletesAfterConfirmingAndHandsBackThePickedAddress() throws Exception {
        // A second address for user 1, so one row is left in the list after the delete and can be
        // picked.
        AppHost.SERVER.state().table("addresses").add(row("id", "7", "uid", "1", "username", "李四",
                "phone", "13900000002", "address", "上海市浦东新区世纪大道2号", "ison", "0"));
        logIn();
        ScoreExchangeActivity exchange = open(ScoreExchangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoreExchangeActivity.class).putExtra("scoreId", "1"));
        waitForText(root(exchange), "王小明");
        exchange.findViewById(R.id.ll_score_exchange_addr).performClick();
        Intent listIntent = nextStarted(ActivityAddress.class);
        // The list is opened with extra "address" set to "1".
        assertEquals("1", listIntent.getStringExtra("address"));
        ActivityAddress list = open(ActivityAddress.class, listIntent);
        waitForText(root(list), "李四");

        View row = findText(root(list), "王小明");
        while (row.findViewById(R.id.tv_item_address_delete) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_item_address_delete).performClick();
        Dialog ask = waitForDialog("确认删除该地址吗？");
        ask.findViewById(R.id.tv_dialog_base_cancel).performClick(); // changed mind: nothing goes
        assertEquals(2, AppHost.SERVER.state().table("addresses").size());
        // The same row is tapped again, since cancelling left it in the list.
        row.findViewById(R.id.tv_item_address_delete).performClick();
        waitForDialog("确认删除该地址吗？").findViewById(R.id.tv_dialog_base_submit).performClick();
        final View listRoot = root(list);
        // Waits through frames until the deleted row is no longer laid out.
        AppHost.idleUntil("the deleted address leaves the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return findText(listRoot, "王小明") == null;
            }
        });
        assertEquals("", ScoreExchangeActivity.addressId); // the chosen address was the deleted one

        tapRow(root(list), "李四");
        // Picking a row sets RESULT_OK and hands back the seeded id "7".
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("7", shadowOf(list).getResultIntent().getStringExtra("addrId"));
    }

    @Test
    public void exchangeTabShowsThePointsAndOnlyAnnouncesTheExchange() throws Exception {
        logIn();
        MainActivity main = startAppWithFirstTab("15");
        // The fragment is looked up by its tag "exch" in MainActivity's fragment manager.
        View tab = main.getSupportFragmentManager().findFragmentByTag("exch").getView();
        assertEquals("2000", ((TextView) tab.findViewById(R.id.tv_credit)).getText().toString());
        tab.findViewById(R.id.tv_exchange).performClick();
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
        // The button only shows a toast: the balance stays 2000.
        assertEquals(2000, score());
    }

    /**
     * Polls isFinishing, so it ends once finish() was called, before the activity is destroyed.
     */
    private static void waitUntilFinished(final Activity activity) throws Exception {
        AppHost.idleUntil(activity.getClass().getSimpleName() + " closes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    // ---- the new points mall ----

    @Test
    public void newPointsMallMenuListsTheDeductibleGoodsAndOpensOne() throws Exception {
        // Starts logged out, so the first tap must lead to log-in.
        MainActivity main = startAppWithFirstTab("101");
        waitForText(root(main), "积分商城");
        tapRow(root(main), "积分商城");
        // The queued log-in intent is taken off the queue, and logIn() then uses a screen of its
        // own.
        nextStarted(NewLoginActivity.class); // logged out: log in first
        logIn();
        tapRow(root(main), "积分商城");

        IntegrationMallActivity mall = open(IntegrationMallActivity.class, nextStarted(IntegrationMallActivity.class));
        waitForText(root(mall), "积分兑换牙膏");
        assertNotNull(findText(root(mall), "500积分可抵扣5.00元"));
        assertNotNull(findText(root(mall), "加厚不粘锅"));
        // An item with no points deduction is left out of this list.
        assertNull(findText(root(mall), "声波电动牙刷")); // no points deduction
        mall.findViewById(R.id.lin_store_volume_on).performClick(); // best sellers first
        final ViewGroup list = mall.findViewById(R.id.recycler_view);
        // Passes only once the first laid-out row is the toothpaste, i.e. after the list was
        // reloaded in sales order.
        AppHost.idleUntil("sorted by sales", () -> list.getChildCount() > 0 && findText(list.getChildAt(0), "积分兑换牙膏") != null);
        tapRow(root(mall), "积分兑换牙膏");
        // The detail screen gets the goods id "105" of the tapped item.
        assertEquals("105", nextStarted(GoodsDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void newPointsMallRefreshAndLoadMoreAskForThePickedSort() throws Exception {
        // Opened directly and logged out: only the list requests matter.
        IntegrationMallActivity mall = open(IntegrationMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegrationMallActivity.class));
        waitForText(root(mall), "积分兑换牙膏");
        mall.findViewById(R.id.ll_store_after_on).performClick(); // by price, cheapest first
        settle();
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = mall.findViewById(R.id.refresh_layout);
        refresh.autoRefresh(); // pull down
        settle();
        refresh.autoLoadmore();
        settle();
        List<String> asked = new java.util.ArrayList<>();
        // Keeps the forms of the list method only, each as "page sort". An empty sort gives "1 ".
        // Expected order: the first load is page 1 with no sort, the price sort reloads page 1,
        // the pull-down asks page 1 again, and load-more asks page 2.
        for (Map<String, String> form : AppHost.SERVER.state().asked) {
            if ("ixrador.app.shop.integralgoods".equals(form.get("method"))) {
                asked.add(form.get("p") + " " + form.get("sort"));
            }
        }
        assertEquals(java.util.Arrays.asList("1 ", "1 price_asc", "1 price_asc", "2 price_asc"), asked);
    }

    // ---- points balance, validity and dividend ----

    @Test
    public void myTabOpensThePointsBalanceAndTheDividend() throws Exception {
        // A record dated today by LocalDate.now(), so it always counts as today's income (0.80)
        // whatever day the test runs.
        AppHost.SERVER.state().table("records").add(row("id", "9", "uid", "1", "kind", "1", "money", "0.80",
                "fname", "粉丝订单分成", "create_time", java.time.LocalDate.now() + " 09:00:00"));
        MainActivity main = startAppWithFirstTab("17");
        View tab = main.getSupportFragmentManager().findFragmentByTag("myPage").getView();
        tab.findViewById(R.id.lin_available_integral).performClick();
        // The tap while logged out only queues the log-in screen, which is taken off the queue
        // here.
        nextStarted(NewLoginActivity.class); // logged out: log in first
        logIn();
        BottomBar tabs = main.findViewById(R.id.bottomBar);
        tabs.getTabAtPosition(1).performClick();
        tabs.getTabAtPosition(0).performClick(); // back on the My tab: the member's available points
        // The root given is the TextView itself, which findText matches directly.
        waitForText(tab.findViewById(R.id.tv_available_integral), "2000");

        tab.findViewById(R.id.lin_available_integral).performClick();
        IntegralCellActivity cell = open(IntegralCellActivity.class, nextStarted(IntegralCellActivity.class));
        waitForText(root(cell), "0.80");
        assertEquals("2000", text(cell, R.id.tv_total_guide_credit));
        assertEquals("100", text(cell, R.id.tv_total_employed_integral));
        assertEquals("300", text(cell, R.id.tv_my_guide_credit));
        assertEquals("0.80", text(cell, R.id.tv_today_forecast)); // the dividend: the member's income records
        assertEquals("0.00", text(cell, R.id.tv_yesterday_dividend));
        assertNotNull(findText(root(cell), "来源于粉丝订单分成:1.20"));
        // INVISIBLE, not GONE, is what the screen uses when records exist.
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.lin_no_data).getVisibility());

        tab.findViewById(R.id.lin_total_dividend_today).performClick();
        IntegralDividendActivity dividend = open(IntegralDividendActivity.class, nextStarted(IntegralDividendActivity.class));
        waitForText(root(dividend), "0.80");
        assertEquals("300", text(dividend, R.id.tv_estimate_guide_integral_dividend));
        assertEquals("2000", text(dividend, R.id.tv_estimate_mall_integral_dividend));
        assertEquals("0.80", text(dividend, R.id.tv_guide_this_month));
        assertEquals("0.00", text(dividend, R.id.tv_mall_yesterday));
    }

    @Test
    public void pointsBalanceShowsNoDataWithoutRecords() throws Exception {
        // With no records the balance screen has no income rows to show.
        AppHost.SERVER.state().table("records").clear();
        logIn();
        final IntegralCellActivity cell = open(IntegralCellActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralCellActivity.class));
        waitForText(root(cell), "2000");
        // Waiting for "2000" first ensures the load is done before the empty state is checked.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.lin_no_data).getVisibility());
    }

    @Test
    public void validityMenuShowsThePointsByKindAndLeadsToTheNewMall() throws Exception {
        logIn();
        IntegralValidityPeriodActivity validity = (IntegralValidityPeriodActivity) MallJobsTest.openFromHomeMenu("积分有效期",
                IntegralValidityPeriodActivity.class);
        // The total 2300 is the 300 shown for tv_guide plus the 2000 shown for tv_ziying.
        waitForText(root(validity), "2300");
        assertEquals("300", text(validity, R.id.tv_guide));
        assertEquals("2000", text(validity, R.id.tv_ziying));
        assertEquals("有效期至2099-12-31", text(validity, R.id.tv_guide_time));
        // The use link leads to the new mall screen.
        validity.findViewById(R.id.tv_guide_use).performClick();
        nextStarted(IntegrationMallActivity.class);
    }
}
