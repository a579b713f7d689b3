/*
 * Robolectric tests of the mall: its tab and categories, the goods lists and their sort, search,
 * goods detail, cart, and the two flash-sale screens, all against AppHost's fake server. Tests
 * seed or read server tables through AppHost.SERVER.state() and then drive the screens with shared
 * helpers. find walks a view tree for a visible TextView with exact text, and rowOf and
 * parentWithId climb from it to a row. click climbs to a clickable parent and re-enables Butter
 * Knife's tap flag first. idleUntil advances the looper clock on each check so list rows get laid
 * out, and waitAsked scans the server's log of request forms for a method and a form value. The
 * tall screen set in @Config keeps every row of a list laid out.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.anew.GoodsClassificationActivity;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.anew.IndependentMallActivity;
import com.ixrador.laizhegou.ui.anew.IndependentMallFragment;
import com.ixrador.laizhegou.ui.anew.MallSearchActivity;
import com.ixrador.laizhegou.ui.anew.MallSearchListActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.anew.PurchaseActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** A tall screen, so that lists lay out all their rows. */
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the same AppHost state.
        AppHost.reset();
    }

    // ---- mall home and categories ----

    @Test
    public void mallTabShowsCategoryTabsAndHomeMenus() throws Exception {
        MainActivity main = startMain();
        final IndependentMallFragment mall = (IndependentMallFragment) main.getSupportFragmentManager()
                .findFragmentByTag("independentMallFragment");
        // The fragment tagged independentMallFragment is there right after start-up, which is what
        // shows the mall is the first tab.
        assertNotNull("tab 101 is the first tab", mall);
        idleUntil("category tabs and home menus", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(mall.getView(), "家居") != null && find(mall.getView(), "限时抢购") != null;
            }
        });
        assertNotNull(find(mall.getView(), "个护"));
        // The pager's page 0 is the home page. Each category adds one page after it, in the order
        // of the tabs.
        android.support.v4.view.PagerAdapter pages = ((android.support.v4.view.ViewPager) mall.getView().findViewById(R.id.view_pager)).getAdapter();
        assertEquals("首页", pages.getPageTitle(0)); // the home page, then one page a category
        assertEquals("个护", pages.getPageTitle(1));
        assertNotNull("guess-you-like list", find(mall.getView(), "声波电动牙刷"));
    }

    @Test
    public void mallActivityCategoryOpensGoodsListThenDetail() throws Exception {
        final IndependentMallActivity mall = Robolectric.buildActivity(IndependentMallActivity.class).setup().get();
        // tab_select brings up the category fragment that assort() looks up by its tag.
        click(mall.findViewById(R.id.tab_select));
        idleUntil("second-level categories", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(assort(mall), "洗护") != null;
            }
        });
        // Tapping the second top category replaces the sub categories listed beside it.
        click(find(assort(mall), "家居"));
        idleUntil("sub categories of the second top category", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(assort(mall), "厨具") != null;
            }
        });
        click(find(assort(mall), "厨具"));
        Intent list = nextStarted(mall);
        assertEquals(GoodsClassificationActivity.class.getName(), list.getComponent().getClassName());
        // The category's id reaches the goods list as the cat_id extra.
        assertEquals("22", list.getStringExtra("cat_id"));
        final GoodsClassificationActivity goods = Robolectric.buildActivity(GoodsClassificationActivity.class, list).setup().get();
        idleUntil("goods of the category", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(goods), "加厚不粘锅") != null;
            }
        });
        // Goods from another category must not appear in this list.
        assertEquals(null, find(root(goods), "氨基酸洗发水"));
        // parentWithId picks the row container that carries the click, rather than relying on the
        // climb inside click.
        click(parentWithId(find(root(goods), "加厚不粘锅"), R.id.rel_item_goods_details));
        Intent detail = nextStarted(goods);
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("goods_id"));
    }

    @Test
    public void categoryGoodsRefreshDropsThePriceSortForLoadMore() throws Exception {
        // Built from a hand-made intent with cat_id and title, which skips the category
        // navigation.
        Intent intent = new Intent().putExtra("cat_id", "22").putExtra("title", "厨具");
        final GoodsClassificationActivity goods = Robolectric.buildActivity(GoodsClassificationActivity.class, intent).setup().get();
        refreshDropsThePriceSortForLoadMore(root(goods));
    }

    @Test
    public void mallCategoryPageRefreshDropsThePriceSortForLoadMore() throws Exception {
        refreshDropsThePriceSortForLoadMore(mallCategoryPage().getView());
    }

    @Test
    public void mallCategoryPageShownAgainDropsThePriceSortAndTogglesItsLayout() throws Exception {
        View page = mallCategoryPage().getView();
        // The page's view sits directly inside the ViewPager, so its parent gives the pager that
        // holds it.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) page.getParent();
        click(page.findViewById(R.id.ll_store_after_on)); // the price tab
        waitAsked("ixrador.app.shop.goods", "sort", "price_desc");
        pager.setCurrentItem(0, false);
        // Leaving the page and showing it again resets it, as the existing comment says. The
        // load-more below must then ask without a sort.
        pager.setCurrentItem(1, false); // shown again: page 1 unsorted, the tabs back to "综合"
        AppHost.idle();
        assertTrue(((SmartRefreshLayout) page.findViewById(R.id.smartRefreshLayout)).autoLoadmore());
        // String.valueOf turns a missing sort into "null", so only a request that sends an empty
        // sort passes.
        assertEquals("load-more follows the order shown", "", String.valueOf(waitAsked("ixrador.app.shop.goods", "p", "2").get("sort")));

        android.support.v7.widget.RecyclerView goods = page.findViewById(R.id.recyclerView);
        // Toggling twice shows that the grid adds its spacing decoration once and that the list
        // removes it again, with no extra decorations piling up across rounds.
        for (int round = 0; round < 2; round++) {
            click(page.findViewById(R.id.lin_other_desc_on)); // to the grid
            assertEquals("the grid's spacing once", 1, goods.getItemDecorationCount());
            click(page.findViewById(R.id.lin_other_desc_on)); // back to the list
            assertEquals("the list without the grid's spacing", 0, goods.getItemDecorationCount());
        }
    }

    /** The mall tab's first category page, picked from its tabs. */
    private static android.support.v4.app.Fragment mallCategoryPage() throws Exception {
        MainActivity main = startMain();
        final IndependentMallFragment mall = (IndependentMallFragment) main.getSupportFragmentManager()
                .findFragmentByTag("independentMallFragment");
        idleUntil("category tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(mall.getView(), "个护") != null;
            }
        });
        // Tapping the first category tab moves the pager to item 1, which the assert checks.
        click(find(mall.getView(), "个护"));
        android.support.v4.view.ViewPager pager = mall.getView().findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // Returns the adapter's item at position 1, the page the tap selected.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
    }

    /** Sorts the goods list by price, pulls to refresh and loads more: the next page asks unsorted. */
    private static void refreshDropsThePriceSortForLoadMore(View list) throws Exception {
        click(list.findViewById(R.id.ll_store_after_on)); // the price tab
        waitAsked("ixrador.app.shop.goods", "sort", "price_desc");
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);
        // autoRefresh and autoLoadmore return true when they start. A refresh first and a
        // load-more after it give the order that the request check below relies on.
        assertTrue(refresh.autoRefresh()); // page 1 unsorted, the tabs go back to "综合"
        assertTrue(refresh.autoLoadmore());
        // String.valueOf makes a missing sort "null", so the assert needs an empty sort field on
        // the page-2 request.
        assertEquals("load-more follows the refreshed order", "", String.valueOf(waitAsked("ixrador.app.shop.goods", "p", "2").get("sort")));
    }

    private static View assort(FragmentActivity mall) {
        // The category fragment is looked up by its tag. It exists only after the activity was set
        // up.
        return mall.getSupportFragmentManager().findFragmentByTag("assortFragment").getView();
    }

    // ---- search ----

    @Test
    public void searchFromMallTabListsMatchesAndKeepsHistory() throws Exception {
        MainActivity main = startMain();
        IndependentMallFragment mall = (IndependentMallFragment) main.getSupportFragmentManager()
                .findFragmentByTag("independentMallFragment");
        // Drains anything the main screen started during start-up, so nextStarted returns the
        // search screen.
        drainStarted(main);
        click(mall.getView().findViewById(R.id.tv_index_search));
        Intent searchIntent = nextStarted(main);
        assertEquals(MallSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        MallSearchActivity search = Robolectric.buildActivity(MallSearchActivity.class, searchIntent).setup().get();
        EditText edit = search.findViewById(R.id.edit_search);
        // Sending with an empty box gives the toast at once and starts nothing.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        edit.setText("牙");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Intent listIntent = nextStarted(search);
        // The typed text reaches the result list as the keyword extra.
        assertEquals("牙", listIntent.getStringExtra("keyword"));
        final MallSearchListActivity list = Robolectric.buildActivity(MallSearchListActivity.class, listIntent).setup().get();
        idleUntil("both goods matching the keyword", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(list), "声波电动牙刷") != null && find(root(list), "积分兑换牙膏") != null;
            }
        });
        // A goods whose title lacks the keyword is not listed.
        assertEquals(null, find(root(list), "纯棉毛巾"));
        click(parentWithId(find(root(list), "积分兑换牙膏"), R.id.rel_item_goods_details));
        assertEquals("105", nextStarted(list).getStringExtra("goods_id"));
        // the keyword is kept as a history label the next time the search screen opens
        MallSearchActivity again = Robolectric.buildActivity(MallSearchActivity.class).setup().get();
        // A new search screen, built without an intent, shows the earlier keyword in its history
        // list.
        assertNotNull(find(again.findViewById(R.id.list_search_history), "牙"));
    }

    @Test
    public void searchListRefreshKeepsThePriceSortAndANewSearchDropsIt() throws Exception {
        final MallSearchListActivity list = Robolectric.buildActivity(MallSearchListActivity.class,
                new Intent().putExtra("keyword", "牙")).setup().get();
        // The first page has to have been asked for before the sort tab is tapped.
        waitAsked("ixrador.app.shop.goodssearch", "p", "1"); // the first page
        click(list.findViewById(R.id.ll_store_after_on)); // the price tab
        waitAsked("ixrador.app.shop.goodssearch", "sort", "price_desc");
        // The size of the request log is taken first, so the wait below matches only the refresh's
        // own page-1 request and not the first load's page-1 request, which also had p=1.
        int before = AppHost.SERVER.state().asked.size();
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.smartRefreshLayout)).autoRefresh());
        Map<String, String> refreshed = waitAsked(before, "ixrador.app.shop.goodssearch", "p", "1");
        assertEquals("the refresh keeps the sort the header shows", "price_desc", refreshed.get("sort"));

        ((EditText) list.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEND); // a new search
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.smartRefreshLayout)).autoLoadmore());
        assertEquals("load-more follows the new search's order", "", waitAsked("ixrador.app.shop.goodssearch", "p", "2").get("sort"));
    }

    // ---- goods detail ----

    @Test
    public void goodsDetailAddsToCartAndOpensPaymentAndShare() throws Exception {
        login();
        final GoodsDetailsActivity detail = openDetail("101");
        // The first add makes a cart line with count 1. The second raises the same line to 2
        // instead of adding a second line.
        click(detail.findViewById(R.id.iv_add_shopping));
        idleUntil("cart line for goods 101", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cartCount("1", "101") == 1;
            }
        });
        click(detail.findViewById(R.id.iv_add_shopping));
        idleUntil("second add raises the count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cartCount("1", "101") == 2 && "加入购物车成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        click(detail.findViewById(R.id.rel_payment));
        Intent pay = nextStarted(detail);
        // Compared by class name string, because this file does not import the payment screen's
        // class.
        assertEquals("com.ixrador.laizhegou.ui.anew.OrderPaymentActivity", pay.getComponent().getClassName());
        assertEquals("101", pay.getStringExtra("id"));
        click(detail.findViewById(R.id.lin_share_commission));
        Intent share = nextStarted(detail);
        assertEquals("com.ixrador.laizhegou.ui.anew.MallShareMoneyActivity", share.getComponent().getClassName());
        // The share screen is built from the started intent. Its text box must quote the goods'
        // title and current price.
        final Activity shareScreen = Robolectric.buildActivity(com.ixrador.laizhegou.ui.anew.MallShareMoneyActivity.class, share).setup().get();
        idleUntil("share text of the goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((EditText) shareScreen.findViewById(R.id.edit)).getText().toString().contains("氨基酸洗发水】现价￥39.90");
            }
        });
    }

    @Test
    public void loggedOutUserIsSentToLogInFromDetailAndCart() throws Exception {
        // No log-in has happened, so payment, share and the cart tab each start the log-in screen
        // instead.
        GoodsDetailsActivity detail = openDetail("102");
        click(detail.findViewById(R.id.rel_payment));
        assertEquals(NewLoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        click(detail.findViewById(R.id.lin_share_commission));
        assertEquals(NewLoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        IndependentMallActivity mall = Robolectric.buildActivity(IndependentMallActivity.class).setup().get();
        // Drains what the mall screen started on set-up, so the cart tab's start is the next one.
        drainStarted(mall);
        click(mall.findViewById(R.id.tab_rebate));
        assertEquals(NewLoginActivity.class.getName(), nextStarted(mall).getComponent().getClassName());
    }

    @Test
    public void addToCartStopsAtTheStockAndNeedsALogIn() throws Exception {
        final GoodsDetailsActivity detail = openDetail("106");
        // Adding while logged out gives a toast asking the user to log in, and no cart line is
        // written.
        click(detail.findViewById(R.id.iv_add_shopping));
        idleUntil("asked to log in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        login(); // and back to the same detail
        Map<String, Object> line = new java.util.HashMap<>();
        line.put("uid", "1");
        line.put("goods_id", "106");
        line.put("goods_num", "4"); // one short of the stock
        AppHost.SERVER.state().table("cart").add(line);
        click(detail.findViewById(R.id.iv_add_shopping));
        // From the seeded 4, one more add reaches 5. The next add is refused and the count stays
        // 5.
        idleUntil("the last one added", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cartCount("1", "106") == 5;
            }
        });
        click(detail.findViewById(R.id.iv_add_shopping));
        idleUntil("refused for the stock", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "库存不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(5, cartCount("1", "106"));
    }

    // ---- cart ----

    @Test
    public void cartChangesCountsSelectsPaysAndDeletes() throws Exception {
        login();
        Map<String, Object> line = new java.util.HashMap<>();
        line.put("uid", "1");
        line.put("goods_id", "103");
        line.put("goods_num", "2");
        // Seeds a line of goods 103 with count 2 for uid 1. The server already holds a line for
        // goods 102 with count 1, which one tap raises to 2 below.
        AppHost.SERVER.state().table("cart").add(line);
        final IndependentMallActivity mall = Robolectric.buildActivity(IndependentMallActivity.class).setup().get();
        click(mall.findViewById(R.id.tab_rebate));
        idleUntil("both cart lines", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cartRow(mall, "声波电动牙刷") != null && cartRow(mall, "桌面收纳盒") != null;
            }
        });
        View pay = mall.findViewById(R.id.tv_operation);
        // Paying with nothing selected is refused with a toast at once.
        click(pay);
        assertEquals("请先选择商品！", ShadowToast.getTextOfLatestToast());

        click(cartRow(mall, "声波电动牙刷").findViewById(R.id.tv_add_order));
        idleUntil("count raised on the server and on screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cartCount("1", "102") == 2
                        && "2".equals(((TextView) cartRow(mall, "声波电动牙刷").findViewById(R.id.tv_order_num)).getText().toString());
            }
        });
        click(cartRow(mall, "桌面收纳盒").findViewById(R.id.cb_good));
        // Selecting only the 103 line sets the total and the button label from that one line.
        assertEquals("¥ 39.80", ((TextView) mall.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("结算(1)", ((TextView) pay).getText().toString());
        click(pay);
        Intent payment = nextStarted(mall);
        assertEquals("com.ixrador.laizhegou.ui.anew.ShopCarPaymentActivity", payment.getComponent().getClassName());
        // The payment screen receives the selected lines as a serializable list in shopCarGoods.
        List<?> chosen = (List<?>) payment.getSerializableExtra("shopCarGoods");
        assertEquals(1, chosen.size());

        // Edit mode turns the pay button into delete. The selection made above is kept, so
        // selecting the other line shows a count of 2, and unselecting 103 leaves 1.
        click(mall.findViewById(R.id.tv_edit));
        click(cartRow(mall, "声波电动牙刷").findViewById(R.id.cb_good));
        assertEquals("删除(2)", ((TextView) pay).getText().toString());
        click(cartRow(mall, "桌面收纳盒").findViewById(R.id.cb_good));
        assertEquals("删除(1)", ((TextView) pay).getText().toString());
        click(pay);
        // Only the 102 line is deleted. The 103 line keeps its count of 2 on the server.
        idleUntil("deleted line gone from server and screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cartCount("1", "102") == 0 && cartRow(mall, "声波电动牙刷") == null;
            }
        });
        assertEquals(2, cartCount("1", "103"));
    }

    private static View cartRow(FragmentActivity activity, String title) {
        // Looks the title up inside the cart fragment and climbs to its rel_item row. It is null
        // when the title is not shown, because parentWithId returns null for a null view.
        View cart = activity.getSupportFragmentManager().findFragmentByTag("shoppingCartFragment").getView();
        return parentWithId(find(cart, title), R.id.rel_item);
    }

    // ---- flash-sale slots ----

    @Test
    public void flashSaleFromHomeMenuRemindsUnremindsAndBuys() throws Exception {
        login();
        final PurchaseActivity sale = (PurchaseActivity) openFromHomeMenu("限时抢购", PurchaseActivity.class);
        // Each title is looked up within its own row, so the remind buttons below are tapped on
        // the right goods.
        idleUntil("goods of the 10:00 and 14:00 slots", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOf(root(sale), "加厚不粘锅") != null && rowOf(root(sale), "桌面收纳盒") != null;
            }
        });
        click(find(rowOf(root(sale), "加厚不粘锅"), "提醒我"));
        idleUntil("reminder kept and shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A reminder counts only when the server's reminds table has one entry and the row
                // shows the cancel label.
                return AppHost.SERVER.state().table("reminds").size() == 1
                        && find(rowOf(root(sale), "加厚不粘锅"), "取消提醒") != null;
            }
        });
        assertEquals("提醒设置成功", ShadowToast.getTextOfLatestToast());
        click(find(rowOf(root(sale), "加厚不粘锅"), "取消提醒"));
        idleUntil("reminder dropped", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.SERVER.state().table("reminds").isEmpty()
                        && find(rowOf(root(sale), "加厚不粘锅"), "提醒我") != null;
            }
        });
        // Drains earlier starts, so the intent checked after the buy tap is the buy screen's.
        drainStarted(sale);
        click(find(rowOf(root(sale), "桌面收纳盒"), "马上抢"));
        assertEquals("103", nextStarted(sale).getStringExtra("goods_id"));
    }

    // ---- guide flash sale ----

    @Test
    public void guideFlashSaleFromHomeMenuRemindsAndUnreminds() throws Exception {
        login();
        // one slot that has not started yet, two hours ahead of the clock (may be "25")
        String later = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + 2);
        Map<String, Object> slot = new java.util.HashMap<>();
        slot.put("time", later);
        slot.put("remind_time", later + ":00");
        List<Object> slots = new ArrayList<>();
        slots.add(slot);
        // Replaces the server's guide slots with this single slot and moves two goods into it, so
        // both show as not started.
        AppHost.SERVER.state().config.put("guide_times", slots);
        AppHost.SERVER.state().byId("goods", "6001").put("miao_hour", later);
        AppHost.SERVER.state().byId("goods", "6003").put("miao_hour", later);

        final com.ixrador.laizhegou.ui.anew.GuidePurchaseActivity guide =
                (com.ixrador.laizhegou.ui.anew.GuidePurchaseActivity) openFromHomeMenu("导购秒杀", com.ixrador.laizhegou.ui.anew.GuidePurchaseActivity.class);
        idleUntil("both goods of the slot, not started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(rowOf(root(guide), "法式碎花连衣裙"), "提醒我") != null && rowOf(root(guide), "每日坚果混合装") != null;
            }
        });
        assertNotNull(find(root(guide), "未开始"));
        click(find(rowOf(root(guide), "法式碎花连衣裙"), "提醒我"));
        idleUntil("reminder kept and shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.SERVER.state().table("reminds").size() == 1
                        && find(rowOf(root(guide), "法式碎花连衣裙"), "取消提醒") != null;
            }
        });
        // The reminder stores the slot's remind_time as sent, the hour string followed by ":00".
        assertEquals(later + ":00", AppHost.SERVER.state().table("reminds").get(0).get("remind_time"));
        // Reminding one goods leaves the other goods in the slot unreminded.
        assertNotNull(find(rowOf(root(guide), "每日坚果混合装"), "提醒我"));
        click(find(rowOf(root(guide), "法式碎花连衣裙"), "取消提醒"));
        idleUntil("reminder dropped", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.SERVER.state().table("reminds").isEmpty()
                        && find(rowOf(root(guide), "法式碎花连衣裙"), "提醒我") != null;
            }
        });
    }

    /** Main screen, mall tab, then the home menu entry with the label; the screen it opens. */
    static Activity openFromHomeMenu(final String label, Class<? extends Activity> expected) throws Exception {
        MainActivity main = startMain();
        final IndependentMallFragment mall = (IndependentMallFragment) main.getSupportFragmentManager()
                .findFragmentByTag("independentMallFragment");
        idleUntil("home menu " + label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(mall.getView(), label) != null;
            }
        });
        // Drains what start-up started, so nextStarted returns the screen the menu entry opens.
        drainStarted(main);
        click(find(mall.getView(), label));
        Intent intent = nextStarted(main);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the started intent once its class has been asserted.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The list row (child of a RecyclerView or ListView) that shows the label. */
    static View rowOf(View root, String label) {
        View view = find(root, label);
        // Climbs from the label until its parent is a RecyclerView or a ListView-type view. It
        // returns null if there is no label or if no such parent is above it.
        while (view != null && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AbsListView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    // ---- helpers ----

    static GoodsDetailsActivity openDetail(final String goodsId) throws Exception {
        Intent intent = new Intent().putExtra("goods_id", goodsId);
        final GoodsDetailsActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        // The title comes from the server's mallGoods table. The wait's description includes the
        // latest toast, so a failed load shows its message in the failure.
        final String title = (String) AppHost.SERVER.state().byId("mallGoods", goodsId).get("title");
        idleUntil("detail of " + goodsId + " " + ShadowToast.getTextOfLatestToast(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(detail), title) != null;
            }
        });
        return detail;
    }

    /** Waits for a request of the method whose form has the value under the key; the last such. */
    static Map<String, String> waitAsked(String method, String key, String value) throws Exception {
        return waitAsked(0, method, key, value);
    }

    /** The same, among the requests asked from the index on. */
    static Map<String, String> waitAsked(final int from, final String method, final String key, final String value) throws Exception {
        final List<Map<String, String>> found = new ArrayList<>();
        idleUntil(method + " with " + key + "=" + value, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Cleared on each pass, so matches from an earlier pass are not counted twice.
                found.clear();
                // Scans a copy of the log, so requests the server adds while the loop runs do not
                // change the list being walked.
                List<Map<String, String>> asked = new ArrayList<>(AppHost.SERVER.state().asked);
                // Math.min keeps the start within the list when fewer requests than the from index
                // have been logged so far.
                for (Map<String, String> form : asked.subList(Math.min(from, asked.size()), asked.size())) {
                    if (method.equals(form.get("method")) && value.equals(form.get(key))) {
                        found.add(form);
                    }
                }
                return !found.isEmpty();
            }
        });
        // The last match is returned, which is the newest request with that value.
        return found.get(found.size() - 1);
    }

    static int cartCount(String uid, String goodsId) {
        // Returns the goods_num of the first line that matches both uid and goods_id. It returns 0
        // when no line matches. Values are compared as strings, so numbers and strings stored in
        // the table both match.
        for (Map<String, Object> line : AppHost.SERVER.state().table("cart")) {
            if (uid.equals(String.valueOf(line.get("uid"))) && goodsId.equals(String.valueOf(line.get("goods_id")))) {
                return Integer.parseInt(String.valueOf(line.get("goods_num")));
            }
        }
        return 0;
    }

    /** Logs in as the log-in screen does: UserManager.login, then what it saves. */
    static void login() throws Exception {
        login("13800000001", "123456");
    }

    static void login(String account, String password) throws Exception {
        AppHost.logIn(account, password);
    }

    /** The splash screen's launch request, then the main screen. */
    static MainActivity startMain() throws Exception {
        AppHost.launch();
        // The main screen is built without an intent, after AppHost.launch() has done the splash's
        // launch request.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle();
        return main;
    }

    /** Also moves the looper's clock, so that list rows get their layout frames while it waits. */
    static void idleUntil(String what, final Callable<Boolean> condition) throws Exception {
        AppHost.idleUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each check advances the clock by 20 ms, so layout frames run and list rows get
                // laid out while the test waits.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                return condition.call();
            }
        });
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the view, or the nearest parent that listens for taps (a list row around a label). */
    static void click(View view) {
        assertNotNull("view to click", view);
        View target = view;
        // Climbs to the nearest clickable view. If none is clickable it stops at the top of the
        // tree and taps that view.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        enableClicks();
        // Checks that the view actually tapped is enabled, so a disabled button fails here instead
        // of the tap being ignored quietly.
        assertTrue("enabled " + view, target.isEnabled());
        target.performClick();
        // Idles after the tap, so handlers and quick replies run before the caller checks
        // anything.
        AppHost.idle();
    }

    /** ButterKnife drops a tap while its static "one tap a frame" flag is still off from an earlier screen. */
    static void enableClicks() {
        try {
            // Sets the static enabled field through reflection. A missing field or a refused
            // access is rethrown as an AssertionError that carries the cause.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the screens an activity started so far. */
    static void drainStarted(Activity activity) {
        // Each call removes one queued intent, so the loop ends with the queue empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // skip
        }
    }

    /** The first shown TextView whose text is exactly the given text. */
    static TextView find(View root, String text) {
        if (root == null) {
            return null;
        }
        // Visibility is checked only on the matching TextView itself. A visible view inside a
        // hidden parent can still be returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth-first search in child order, so the first match in that order wins when a text
            // appears more than once.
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
        // The starting view counts if it has the id itself. The climb ends with null at the top of
        // the tree.
        while (view != null && view.getId() != id) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }
}
