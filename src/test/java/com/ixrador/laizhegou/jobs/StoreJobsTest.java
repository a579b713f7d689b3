/*
 * Exercises the store tab and the in-store payment screens: finding stores by city, searching,
 * opening a store, paying, and listing offline orders. In a flow, each screen is built from the
 * intent that the previous screen started. Before each click, startedBefore drains older starts,
 * so nextStarted returns the intent that the click caused. The tests read and edit the server's
 * stores, menus and offlineOrders tables through AppHost.SERVER.state(), both to set up cases and
 * to check what a payment recorded. The static helpers (login, startMainWithStoreTab,
 * storeTabHome, myTab, text, offlineOrders, startedBefore) are package-visible.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.global.SaveLoginInfo;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.anew.NewMyFragment;
import com.ixrador.laizhegou.ui.anew.OfflineDetailActivity;
import com.ixrador.laizhegou.ui.anew.OfflineOrderActivity;
import com.ixrador.laizhegou.ui.anew.StoreDetailsActivity;
import com.ixrador.laizhegou.ui.anew.StoreFragment;
import com.ixrador.laizhegou.ui.anew.StorePayActivity;
import com.ixrador.laizhegou.ui.anew.StoreSearchActivity;
import com.ixrador.laizhegou.ui.anew.StoreSearchListActivity;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test. These tests edit the server's tables and launch entries and rely
        // on reset to start from the same state.
        AppHost.reset();
    }

    /** Store tab → city picked and geocoded → search → store → pay in store (unpaid). */
    @Test
    public void findStoreByCitySearchItAndPayInStore() throws Exception {
        login("13800000001", "123456");
        FragmentActivity main = startMainWithStoreTab();
        final StoreFragment stores = storeTab(main);
        final View page = stores.getView();
        // no location fix: the list comes without a position, the city reads "未知"
        AppHost.idleUntil("stores listed", () -> storeCount(page) == 3);
        assertEquals("未知", text(page, R.id.tv_city));

        // Picking 上海 must reorder the list so that the store named on the next line comes first.
        pickCity(main, page, "上海");
        AppHost.idleUntil("Shanghai's store comes first", () -> "老街面馆".equals(firstStoreName(page)));
        assertEquals("上海", text(page, R.id.tv_city));

        // Drains earlier starts, so nextStarted below returns the search screen's intent and not
        // one the home started by itself.
        startedBefore(main);
        page.findViewById(R.id.tv_index_search).performClick();
        StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class,
                nextStarted(main)).setup().get();
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("街");
        startedBefore(search);
        // The search is fired through the box's editor action listener with IME_ACTION_SEARCH, as
        // the keyboard's search key would do.
        shadowOf(box).getOnEditorActionListener().onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
        StoreSearchListActivity results = Robolectric.buildActivity(StoreSearchListActivity.class,
                nextStarted(search)).setup().get();
        final ListView found = results.findViewById(R.id.lv_store_search);
        // Exactly two stores match the query "街".
        AppHost.idleUntil("both stores on a 街 are found", () -> found.getAdapter().getCount() == 2);
        View row = found.getAdapter().getView(0, null, found);
        startedBefore(results);
        // Row 0 is built straight from the adapter with getView, and its rel_item view is clicked
        // to open the store.
        row.findViewById(R.id.rel_item).performClick();

        final StoreDetailsActivity detail = Robolectric.buildActivity(StoreDetailsActivity.class,
                nextStarted(results)).setup().get();
        // Waits until the name field is non-empty, taken as the sign that the store detail has
        // arrived.
        AppHost.idleUntil("store shown", () -> !text(detail, R.id.tv_store_name).isEmpty());
        String storeName = text(detail, R.id.tv_store_name);
        startedBefore(detail);
        detail.findViewById(R.id.tv_store_pay).performClick();

        final StorePayActivity pay = Robolectric.buildActivity(StorePayActivity.class,
                nextStarted(detail)).setup().get();
        // The pay screen must show the same store name that the detail screen showed.
        AppHost.idleUntil("settle answered", () -> storeName.equals(text(pay, R.id.tv_store_name)));
        pay.findViewById(R.id.tv_pay).performClick();
        // Paying with an empty amount only shows a toast. The later count of 2 shows that no order
        // was added by this click.
        assertEquals("请输入金额！", ShadowToast.getTextOfLatestToast());
        AppHost.idle(); // ButterKnife takes the next click only after the looper ran

        ((EditText) pay.findViewById(R.id.et_pay_amount)).setText("25.50");
        pay.findViewById(R.id.tv_pay).performClick();
        // One order (S1001) exists before this, so a count of 2 means exactly one order was added.
        AppHost.idleUntil("an unpaid order is recorded", () -> offlineOrders().size() == 2);
        // The new order is whichever of the two rows is not S1001, since the row order in the
        // table is not assumed here.
        Map<String, Object> order = offlineOrders().get(0).get("order_sn").equals("S1001") ? offlineOrders().get(1) : offlineOrders().get(0);
        assertEquals(storeName, order.get("shopname"));
        // The amount is recorded as the string exactly as typed.
        assertEquals("25.50", order.get("money"));
        assertEquals("待支付", order.get("status"));
        assertEquals("微信", order.get("pay"));
        AppHost.idleUntil("the user is told", () -> ShadowToast.getTextOfLatestToast().contains("待支付"));

        // with WeChat switched off the store's pay screen records Alipay
        AppHost.SERVER.state().row("stores", "storename", storeName).put("wxpay_open", "0");
        startedBefore(detail);
        detail.findViewById(R.id.tv_store_pay).performClick();
        final StorePayActivity alipay = Robolectric.buildActivity(StorePayActivity.class, nextStarted(detail)).setup().get();
        // Waits for lin_weixin to be gone, meaning the pay screen has applied wxpay_open "0".
        AppHost.idleUntil("WeChat hidden", () -> alipay.findViewById(R.id.lin_weixin).getVisibility() == View.GONE);
        ((EditText) alipay.findViewById(R.id.et_pay_amount)).setText("8.00");
        alipay.findViewById(R.id.tv_pay).performClick();
        AppHost.idleUntil("a second order is recorded", () -> offlineOrders().size() == 3);
        // This check takes index 0 of the table as the order just recorded.
        assertEquals("支付宝", offlineOrders().get(0).get("pay"));
    }

    /** Store tab's 线下订单 menu (type 205) → the member's offline orders → one order's detail. */
    @Test
    public void offlineOrdersFromTheStoreTabMenu() throws Exception {
        // Logged out first, so tapping the menu entry must lead to the login screen.
        SaveLoginInfo.quit();
        FragmentActivity main = startMainWithStoreTab();
        final View page = storeTab(main).getView();
        AppHost.idleUntil("stores listed", () -> storeCount(page) == 3);
        RecyclerView menu = page.findViewById(R.id.recyclerView);
        // The store tab shows three menu entries.
        assertEquals(3, menu.getAdapter().getItemCount());
        startedBefore(main);
        // The entry at position 2 is tapped while logged out and must start NewLoginActivity
        // instead of the order list.
        LiveJobsTest.holder(menu, 2).itemView.performClick();
        assertEquals(NewLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        login("13800000001", "123456");
        // Copies the seeded order into a second row with its own order_sn, shop, money,
        // create_time and status, so the list has two orders.
        Map<String, Object> second = new java.util.HashMap<>(offlineOrders().get(0));
        second.put("order_sn", "S1002");
        second.put("shopname", "悦美发型");
        second.put("money", "88.00");
        second.put("create_time", "1717312800");
        second.put("status", "待支付");
        offlineOrders().add(second);
        startedBefore(main);
        LiveJobsTest.holder(menu, 2).itemView.performClick();
        Activity list = Robolectric.buildActivity(OfflineOrderActivity.class, nextStarted(main)).setup().get();
        final ListView orders = list.findViewById(R.id.lv_offline_order);
        AppHost.idleUntil("both orders listed", () -> orders.getAdapter().getCount() == 2);
        // Row 1 is expected to be the added S1002 order.
        View row = orders.getAdapter().getView(1, null, orders);
        assertEquals("悦美发型", text(row, R.id.tv_order_title));
        assertEquals("88.00", text(row, R.id.tv_amount));
        startedBefore(list);
        // Clicks position 1 with id 1, the same row that was checked above.
        orders.performItemClick(row, 1, 1);

        final Activity detail = Robolectric.buildActivity(OfflineDetailActivity.class, nextStarted(list)).setup().get();
        AppHost.idleUntil("the order shown", () -> "S1002".equals(text(detail, R.id.tv_transaction_number)));
        // The detail shows the amount with a leading minus sign, unlike the list row.
        assertEquals("-88.00", text(detail, R.id.tv_amount));
        assertEquals("待支付", text(detail, R.id.tv_payment_status));
        assertEquals("扫二维码付款-悦美发型", text(detail, R.id.tv_detail_title));
    }

    /** A city the geocoder does not know: the label falls back to "未知" and the list stays as it was. */
    @Test
    public void cityWithoutCoordinatesKeepsTheList() throws Exception {
        FragmentActivity main = startMainWithStoreTab();
        final View page = storeTab(main).getView();
        AppHost.idleUntil("stores listed", () -> storeCount(page) == 3);
        String first = firstStoreName(page);
        // Picks a city that, per this test, the geocoder has no coordinates for.
        pickCity(main, page, "天津");
        AppHost.idleUntil("label reset", () -> "未知".equals(text(page, R.id.tv_city)));
        // The count and first name are the same as before the pick.
        assertEquals(3, storeCount(page));
        assertEquals(first, firstStoreName(page));
    }

    /** A store tab without menu entries still lists its stores. */
    @Test
    public void storeTabWithoutMenusListsTheStores() throws Exception {
        // Removes every menu row whose position is "store" before the home loads.
        AppHost.SERVER.state().table("menus").removeIf(m -> "store".equals(m.get("position")));
        FragmentActivity main = startMainWithStoreTab();
        final View page = storeTab(main).getView();
        AppHost.idleUntil("stores listed", () -> storeCount(page) == 3);
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A member without in-store orders sees the empty note; an order that is gone leaves the detail blank. */
    @Test
    public void noOfflineOrdersAndAMissingOrder() throws Exception {
        // This account has no offline orders.
        login("13800000002", "abc123");
        Activity list = Robolectric.buildActivity(OfflineOrderActivity.class).setup().get();
        AppHost.idleUntil("empty note", () -> list.findViewById(R.id.tv_offline_order_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_offline_order)).getAdapter().getCount());

        // S9999 is an order_sn that is not in the offlineOrders table.
        Activity detail = Robolectric.buildActivity(OfflineDetailActivity.class,
                new Intent().putExtra("order_sn", "S9999")).setup().get();
        AppHost.idleUntil("told", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The detail fields stay empty after the not-found toast.
        assertEquals("", text(detail, R.id.tv_transaction_number));
    }

    // ---- helpers ----

    /** Forgets the screens started so far (the main screen starts some of its own). */
    static void startedBefore(Activity activity) {
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // activity's queue of started intents.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
    }

    /**
     * Clicks the fifth tab (index 4), idles, and returns the view of the visible NewMyFragment.
     * Throws AssertionError when none is visible.
     */
    static View myTab(FragmentActivity main) {
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getTabAtPosition(4).performClick();
        AppHost.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMyFragment && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("the My tab is not shown");
    }

    @Test
    public void aCityPickerRestoredOnARotationCloses() throws Exception {
        ActivityController<MainActivity> main = storeTabHome();
        // Opening the picker through tv_city adds a fragment tagged "CityPicker".
        storeTab(main.get()).getView().findViewById(R.id.tv_city).performClick();
        AppHost.idle();
        assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag("CityPicker"));
        // Recreating the home, as on a rotation, must drop the picker rather than restore it.
        main.recreate();
        AppHost.idle();
        assertNull("no picker is left that could tell nobody the city", main.get().getSupportFragmentManager().findFragmentByTag("CityPicker"));
        final View page = storeTab(main.get()).getView();
        pickCity(main.get(), page, "上海"); // opened again, it tells the store tab
        AppHost.idleUntil("the city picked", () -> "上海".equals(text(page, R.id.tv_city)));
    }

    static void login(String account, String password) throws Exception {
        // Delegates to AppHost.logIn. Tests call it before the screens that need a member.
        AppHost.logIn(account, password);
    }

    /** The launch config as the server gives it, with the third tab turned into the store tab. */
    static FragmentActivity startMainWithStoreTab() throws Exception {
        return storeTabHome().get();
    }

    /** The same, as its controller, for a test that recreates the home. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> storeTabHome() throws Exception {
        // Edits the third bottom icon (index 2) in the server's launch entry before
        // AppHost.launch, then selects that tab and idles so the StoreFragment gets shown.
        List<Map<String, Object>> icons = (List<Map<String, Object>>) AppHost.SERVER.state().launch.get("bottom_icon");
        icons.get(2).put("type", "103");
        icons.get(2).put("name", "附近");
        AppHost.launch();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        BottomBar bar = home.get().findViewById(R.id.bottomBar);
        bar.getTabAtPosition(2).performClick();
        AppHost.idle();
        return home;
    }

    /**
     * Returns the visible StoreFragment. Throws AssertionError when none is visible.
     */
    private static StoreFragment storeTab(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreFragment && f.isVisible()) {
                return (StoreFragment) f;
            }
        }
        throw new AssertionError("the store tab is not shown");
    }

    /**
     * Opens the picker through tv_city and finds its first ListView by walking the picker's view
     * tree. It then clicks the row whose adapter item equals city. performItemClick gets a null
     * view, so the picker's listener must work from the position alone. Throws when no item
     * matches.
     */
    private static void pickCity(FragmentActivity main, View page, String city) {
        page.findViewById(R.id.tv_city).performClick();
        AppHost.idle();
        Fragment picker = main.getSupportFragmentManager().findFragmentByTag("CityPicker");
        ListView cities = findList(picker.getView());
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (city.equals(cities.getAdapter().getItem(i))) {
                cities.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no city " + city);
    }

    /**
     * Depth-first search that returns the first ListView in the tree, counting the view itself, or
     * null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private static int storeCount(View page) {
        ListView list = page.findViewById(R.id.auth_list_view);
        // Returns -1 while the list has no adapter, so a wait for a count of 3 cannot pass before
        // the stores are set.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /**
     * Returns null while the list has no adapter or no rows. Otherwise returns the tv_store_name
     * text of row 0, built with getView.
     */
    private static String firstStoreName(View page) {
        ListView list = page.findViewById(R.id.auth_list_view);
        if (list.getAdapter() == null || list.getAdapter().getCount() == 0) {
            return null;
        }
        return text(list.getAdapter().getView(0, null, list), R.id.tv_store_name);
    }

    static List<Map<String, Object>> offlineOrders() {
        // Returns the live table: rows added to it, as offlineOrdersFromTheStoreTabMenu does, are
        // what the server then answers with.
        return AppHost.SERVER.state().table("offlineOrders");
    }

    /**
     * Reads a TextView's text by id. A missing view or a view of another type makes the call
     * throw.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
