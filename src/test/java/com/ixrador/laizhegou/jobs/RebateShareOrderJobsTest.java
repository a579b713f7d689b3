/*
 * Robolectric tests drive the app's share-for-commission, promotion-goods, rebate-order and
 * guide-order screens against the in-process server that AppHost exposes, reusing the login,
 * bridge, view-search and polling helpers of RebateBrowseJobsTest. Each test logs in (or first
 * checks the login redirect), starts MainActivity, opens a screen through the web bridge, a bottom
 * tab or a click, and builds the opened activity from the intent that assertOpened returns. Work
 * that finishes in the background is awaited with waitFor until it shows in views, toasts or
 * server rows. The SharedImage shadow keeps the bitmap handed to UMImage in a static field, and
 * qrCode turns that bitmap back into text so the poster's link can be checked. Tests that seed
 * server rows do so before login and before the first screen starts.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.jobs.RebateBrowseJobsTest.assertOpened;
import static com.ixrador.laizhegou.jobs.RebateBrowseJobsTest.bridge;
import static com.ixrador.laizhegou.jobs.RebateBrowseJobsTest.click;
import static com.ixrador.laizhegou.jobs.RebateBrowseJobsTest.find;
import static com.ixrador.laizhegou.jobs.RebateBrowseJobsTest.goodsJson;
import static com.ixrador.laizhegou.jobs.RebateBrowseJobsTest.js;
import static com.ixrador.laizhegou.jobs.RebateBrowseJobsTest.login;
import static com.ixrador.laizhegou.jobs.RebateBrowseJobsTest.root;
import static com.ixrador.laizhegou.jobs.RebateBrowseJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.GoodsShareActivity;
import com.ixrador.laizhegou.ui.LianMenActivity;
import com.ixrador.laizhegou.ui.MyOrderActivity;
import com.ixrador.laizhegou.ui.ShareBigPictureActivity;
import com.ixrador.laizhegou.ui.ShareMoneyActivity;
import com.ixrador.laizhegou.ui.anew.GuideOrderActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.user.TraceOrderActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.umeng.socialize.media.UMImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Share for commission, promotion materials, rebate orders, shopping-guide orders. */
@RunWith(RobolectricTestRunner.class)
public class RebateShareOrderJobsTest {

    /**
     * Runs before each test; the storage permission is granted because the picture-saving steps
     * write under external storage.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        RebateBrowseJobsTest.homeTabs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---- share to earn ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = RebateShareOrderJobsTest.SharedImage.class, instrumentedPackages = "com.umeng.socialize.media")
    public void shareMoneyFillsTheTextPostsThePosterAndSavesPictures() throws Exception {
        // The loop checks that both launch links already carry a query string: appending
        // "&num_iid=6001" only yields a readable num_iid parameter when the link holds a '?',
        // since otherwise the appended text stays in the path and getQueryParameter returns null.
        login();
        MainActivity main = RebateBrowseJobsTest.startMain();
        // the goods share (TaobaoUtil.share) and the app's share (SettingActivity) add their fields to these links with '&'
        LaunchResponse launch = UserManager.getManager().getLaunchResponse();
        for (String link : new String[]{launch.getShare_item_url(), launch.getOne_url()}) {
            assertEquals("6001", Uri.parse(link + "&num_iid=6001").getQueryParameter("num_iid"));
        }
        // The bridge call opens the share screen for goods 6001; building it from the returned
        // intent runs its full lifecycle so its views and loaders exist.
        js(bridge(main), "onShareMoney", goodsJson("6001"));
        final ShareMoneyActivity share = Robolectric.buildActivity(ShareMoneyActivity.class,
                assertOpened(main, ShareMoneyActivity.class)).setup().get();
        assertEquals("可赚7.90元", ((TextView) share.findViewById(R.id.txt_fanli)).getText().toString());
        // The share text comes from a template that arrives later, so the edit box is polled
        // rather than read once.
        waitFor("share text from the template", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "【法式碎花连衣裙】原价129.00元，券后79.00元".equals(((EditText) share.findViewById(R.id.edit)).getText().toString());
            }
        });
        // Sharing before any picture is picked only shows a toast asking for a picture.
        click(share.findViewById(R.id.bt_weixin));
        assertEquals("请选择图片分享", ShadowToast.getTextOfLatestToast());
        GridView grid = share.findViewById(R.id.gridview);
        assertTrue("the goods pictures to pick from", grid.getAdapter().getCount() > 1);
        // getView with a null recycled view builds the first picture's cell fresh, and clicking it
        // picks that picture, so the count reads one.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("已选1张", ((TextView) share.findViewById(R.id.txt_selct_count)).getText().toString());
        click(share.findViewById(R.id.bt_weixin));
        // With a picture picked the app builds the poster and hands it to UMImage, where
        // SharedImage records it; the share itself then fails under the test runtime and the
        // failure toast is what the wait sees.
        waitFor("the poster goes to the share stand-in, which declines", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "分享失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // TRY_HARDER lets zxing search the whole poster for the code, whose text must be the
        // server's short link for goods 6001.
        assertEquals("the poster's QR code", AppHost.SERVER.url() + "s/6001", qrCode(SharedImage.poster, DecodeHintType.TRY_HARDER));

        // The big-picture screen starts on the first of two pictures, hence "1/2".
        click(share.findViewById(R.id.tv_save_picture));
        ShareBigPictureActivity big = Robolectric.buildActivity(ShareBigPictureActivity.class,
                assertOpened(share, ShareBigPictureActivity.class)).setup().get();
        assertEquals("1/2", ((TextView) big.findViewById(R.id.tv_page_index)).getText().toString());
        // Saving with nothing ticked is refused with a toast before any storage check.
        click(big.findViewById(R.id.tv_save_all));
        assertEquals("请选择需要保存的图片", ShadowToast.getTextOfLatestToast());
        // Storage is reported mounted only now, ahead of the real save that writes to it.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(big.findViewById(R.id.iv_gouhao));
        assertEquals("已选1张", ((TextView) big.findViewById(R.id.tv_select_size)).getText().toString());
        click(big.findViewById(R.id.tv_save_all));
        // Saved pictures land in a "poster" folder at the external storage root; exactly one file
        // is expected because one picture was ticked, and a missing folder makes list() return
        // null and the test fail.
        final File poster = new File(Environment.getExternalStorageDirectory(), "poster");
        waitFor("the picked picture is saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "保存成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, poster.list().length);
    }

    /**
     * The goods picture link points to a page, so no bitmap can be made and the share must fail
     * without ever reaching UMImage.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = RebateShareOrderJobsTest.SharedImage.class, instrumentedPackages = "com.umeng.socialize.media")
    public void shareMoneyWithAPictureThatDoesNotLoadSharesNothing() throws Exception {
        // the image server answers this link with a page, not a picture
        AppHost.SERVER.state().byId("goods", "6001").put("pic_url", AppHost.SERVER.url() + "img/g6001.jpg");
        // Cleared first because the static field may still hold a bitmap from an earlier test,
        // which would hide the check at the end.
        SharedImage.poster = null;
        login();
        MainActivity main = RebateBrowseJobsTest.startMain();
        js(bridge(main), "onShareMoney", goodsJson("6001"));
        final ShareMoneyActivity share = Robolectric.buildActivity(ShareMoneyActivity.class,
                assertOpened(main, ShareMoneyActivity.class)).setup().get();
        waitFor("share text from the template", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((EditText) share.findViewById(R.id.edit)).getText().toString().startsWith("【法式碎花连衣裙】");
            }
        });
        GridView grid = share.findViewById(R.id.gridview);
        grid.getAdapter().getView(0, null, grid).performClick();
        click(share.findViewById(R.id.bt_weixin));
        waitFor("the share fails", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "分享失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Still null means the bitmap constructor of UMImage was never called.
        assertEquals(null, SharedImage.poster);
    }

    // ---- promotion materials ----

    @Test
    public void promotionPicksGoodsAndCopiesTheirLink() throws Exception {
        // The bridge's gotoActivity with "18" opens the promotion-goods screen.
        login();
        MainActivity main = RebateBrowseJobsTest.startMain();
        js(bridge(main), "gotoActivity", "18");
        final GoodsShareActivity spread = Robolectric.buildActivity(GoodsShareActivity.class,
                assertOpened(main, GoodsShareActivity.class)).setup().get();
        waitFor("promotion goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(spread), "法式碎花连衣裙") != null && find(root(spread), "每日坚果混合装") != null;
            }
        });
        // Asking for the link with no goods ticked only shows the "pick goods" toast.
        click(spread.findViewById(R.id.tv_goods_spread_url));
        assertEquals("选择商品", ShadowToast.getTextOfLatestToast());
        // check walks up from each title to its row's check box; two ticks make the counter read
        // 2.
        check(find(root(spread), "法式碎花连衣裙"));
        check(find(root(spread), "每日坚果混合装"));
        assertEquals("2", ((TextView) spread.findViewById(R.id.tv_goods_number)).getText().toString());
        click(spread.findViewById(R.id.tv_goods_spread_url));
        waitFor("share dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_other) != null;
            }
        });
        // The dialog's other-share option copies the picked goods' link to the clipboard, which
        // must hold an http link.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_other));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        String link = ((ClipboardManager) spread.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(link, link.startsWith("http"));

        ((EditText) spread.findViewById(R.id.et_goods_serach)).setText("坚果");
        // The search replaces the list, so the ticks made on the old rows no longer count and the
        // link request is refused again.
        click(spread.findViewById(R.id.iv_goods_search));
        waitFor("search keeps only matching goods", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(spread), "法式碎花连衣裙") == null && find(root(spread), "每日坚果混合装") != null;
            }
        });
        click(spread.findViewById(R.id.tv_goods_spread_url)); // the ticks were on the old list
        assertEquals("选择商品", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The third bottom icon is retyped to 18 so the tab at position 2 shows the promotion page as
     * a fragment tagged "distribution", and goods 6003 gets a picture link that returns a page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void promotionTabForgetsTicksOfTheOldListAndTellsOfAPosterItCannotMake() throws Exception {
        ((java.util.List<java.util.Map<String, Object>>) AppHost.SERVER.state().launch.get("bottom_icon")).get(2).put("type", "18");
        // the image server answers this link with a page, not a picture
        AppHost.SERVER.state().byId("goods", "6003").put("pic_url", AppHost.SERVER.url() + "img/g6003.jpg");
        login();
        MainActivity main = RebateBrowseJobsTest.startMain();
        ((com.roughike.bottombar.BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(2);
        // Runs pending main-thread work so the tab switch commits its fragment before its view is
        // looked up.
        AppHost.idle();
        final View tab = main.getSupportFragmentManager().findFragmentByTag("distribution").getView();
        waitFor("promotion goods", () -> find(tab, "纯棉宽松短袖T恤") != null);
        check(find(tab, "纯棉宽松短袖T恤"));
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_goods_number)).getText().toString());
        ((EditText) tab.findViewById(R.id.et_goods_serach)).setText("坚果");
        click(tab.findViewById(R.id.iv_goods_search));
        waitFor("search keeps only matching goods", () -> find(tab, "纯棉宽松短袖T恤") == null && find(tab, "每日坚果混合装") != null);
        // After the search the counter falls back to 0, showing the tick on the T-shirt row was
        // dropped with the old list.
        assertEquals("0", ((TextView) tab.findViewById(R.id.tv_goods_number)).getText().toString());
        click(tab.findViewById(R.id.tv_goods_spread_url));
        assertEquals("选择商品", ShadowToast.getTextOfLatestToast());

        // Climbs from the title up the view parents until a view holds the row's own share button;
        // a row without one would end in a null parent and fail.
        View row = find(tab, "每日坚果混合装");
        while (row.findViewById(R.id.tv_item_goods_spread) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.tv_item_goods_spread));
        // Goods 6003's picture cannot be read, so the single-goods poster fails and the toast
        // tells of it.
        waitFor("the poster failure is told", () -> "图片生成失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- rebate orders and order retrieval ----

    @Test
    public void myOrdersListByStatusAndRetrieveAnOrder() throws Exception {
        // two Taobao orders (order type 0, the type the agent centre's entry asks for): paid and completed
        rebateOrder("R3001", "纯棉宽松短袖T恤", "0");
        // Seeds a second order with status "1", which the completed page lists, beside the status
        // "0" order, which only the all page lists.
        rebateOrder("R3002", "高腰阔腿牛仔裤", "1");
        login();
        MainActivity main = RebateBrowseJobsTest.startMain();
        // onNeedMoney opens the agent centre, whose my-orders entry opens the order list.
        js(bridge(main), "onNeedMoney");
        LianMenActivity agent = Robolectric.buildActivity(LianMenActivity.class, assertOpened(main, LianMenActivity.class)).setup().get();
        click(agent.findViewById(R.id.layout_myorders));
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, assertOpened(agent, MyOrderActivity.class)).setup().get();
        assertEquals("我的订单", ((TextView) orders.findViewById(R.id.title_bar_root)).getText().toString());
        waitFor("own Taobao orders on the all and completed pages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Page 0 is the all page and page 2 the completed page; both are polled since each
                // loads its list on its own.
                return inList(page(orders, 0), "纯棉宽松短袖T恤") && inList(page(orders, 0), "高腰阔腿牛仔裤")
                        && inList(page(orders, 2), "高腰阔腿牛仔裤");
            }
        });
        assertTrue(inList(page(orders, 0), "订单编号:R3001"));
        assertFalse("a paid order is not completed", inList(page(orders, 2), "纯棉宽松短袖T恤"));
        // The dress order held by the server does not match the order type this list asks for, so
        // it is not shown.
        assertFalse("a Tmall order stays out", inList(page(orders, 0), "法式碎花连衣裙"));

        click(orders.findViewById(R.id.tv_order_synchro));
        TraceOrderActivity trace = Robolectric.buildActivity(TraceOrderActivity.class, assertOpened(orders, TraceOrderActivity.class)).setup().get();
        // An empty order number is rejected locally with a toast.
        click(trace.findViewById(R.id.tv_btn_ok));
        assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) trace.findViewById(R.id.et_input_order)).setText("R2001");
        click(trace.findViewById(R.id.tv_btn_ok));
        // The claim is confirmed on the server: the order row's uid becomes 1, the id the wait
        // expects after login.
        waitFor("order R2001 claimed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(String.valueOf(AppHost.SERVER.state().row("rebateOrders", "orderid", "R2001").get("uid")));
            }
        });
        // Lets the claim's reply show its toast before that text is kept for comparison.
        AppHost.idle();
        final String claimed = ShadowToast.getTextOfLatestToast();
        // Claiming the same number again must bring a different toast; only the change is checked,
        // not its wording.
        click(trace.findViewById(R.id.tv_btn_ok));
        waitFor("a second claim is refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowToast.getTextOfLatestToast().equals(claimed);
            }
        });
    }

    @Test
    public void tmallOrdersComeBackWhenTheScreenIsRecreated() throws Exception {
        login();
        // The intent carries num 1, and the test reads the first page of the tianmao_pager.
        org.robolectric.android.controller.ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("num", 1)).setup();
        // After recreation the pages are rebuilt by the fragment manager, so the list must load
        // again for the order to show.
        screen.recreate(); // as on a rotation: the pages come back through their no-argument constructor
        final MyOrderActivity orders = screen.get();
        waitFor("the Tmall order listed again", () -> {
            // "android:switcher:" plus pager id and position is the tag FragmentPagerAdapter gives
            // its fragments.
            Fragment all = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tianmao_pager + ":0");
            return all != null && inList(all.getView(), "法式碎花连衣裙");
        });
    }

    // ---- shopping-guide orders ----

    @Test
    public void guideOrdersFromMyTabByStatusAndType() throws Exception {
        // Starts without login so the guide-order entry is first seen to redirect to the login
        // screen.
        MainActivity main = RebateBrowseJobsTest.startMain();
        ((com.roughike.bottombar.BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(4);
        AppHost.idle();
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("myPage");
        click(my.getView().findViewById(R.id.lin_shopping_guide_order));
        assertOpened(main, NewLoginActivity.class);
        login();
        click(my.getView().findViewById(R.id.lin_shopping_guide_order));
        final GuideOrderActivity guide = Robolectric.buildActivity(GuideOrderActivity.class, assertOpened(main, GuideOrderActivity.class)).setup().get();
        waitFor("all own orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return inList(guidePage(guide, 0), "法式碎花连衣裙") && inList(guidePage(guide, 0), "无线蓝牙耳机");
            }
        });
        // rel_finish switches to the page at index 3, which lists only the earphone order.
        click(guide.findViewById(R.id.rel_finish));
        waitFor("the status-3 page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return inList(guidePage(guide, 3), "无线蓝牙耳机");
            }
        });
        assertFalse(inList(guidePage(guide, 3), "法式碎花连衣裙"));
        // Twenty-five rounds of 20 ms sleep and idling give about half a second for the
        // neighbouring pages' list requests to finish before the test switches away.
        for (int i = 0; i < 25; i++) { // the neighbouring pages' lists come in before they are left
            Thread.sleep(20);
            AppHost.idle();
        }
        click(guide.findViewById(R.id.rel_all));
        // The title opens a popup of order types; picking tv_order_pdd retitles the screen and
        // reloads page 0 with just that type's orders.
        click(guide.findViewById(R.id.rel_title));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.tv_order_pdd));
        assertEquals("拼多多订单", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        waitFor("only the Pinduoduo order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return inList(guidePage(guide, 0), "无线蓝牙耳机") && !inList(guidePage(guide, 0), "法式碎花连衣裙");
            }
        });
    }

    // ---- helpers ----

    /** Ticks the check box of the goods row that shows the title. */
    private static void check(TextView title) {
        // Climbs the parents from the title to the first view holding the row's check box; ticking
        // it fires the row's listener, and idling lets the counter update.
        View row = title;
        while (row.findViewById(R.id.cb_item_goods_share) == null) {
            row = (View) row.getParent();
        }
        ((CheckBox) row.findViewById(R.id.cb_item_goods_share)).setChecked(true);
        AppHost.idle();
    }

    private static void rebateOrder(String id, String title, String status) {
        // Copies order R1001 into a new map so the seeded row is not changed, then overrides its
        // ids, title and status and forces order type "0" before adding it to the table.
        java.util.Map<String, Object> row = new java.util.LinkedHashMap<>(AppHost.SERVER.state().row("rebateOrders", "orderid", "R1001"));
        row.put("id", id);
        row.put("orderid", id);
        row.put("title", title);
        row.put("status", status);
        row.put("order_type", "0");
        AppHost.SERVER.state().table("rebateOrders").add(row);
    }

    /** Whether a row of the page's order list shows the text (rows as the list's adapter builds them). */
    private static boolean inList(View page, String text) {
        // guidePage returns null for a page not yet created, and that counts as not found so
        // waitFor keeps polling.
        if (page == null) {
            return false;
        }
        // The rebate pages use lv_my_order and the guide pages lv_record; a page with neither
        // would fail on the null list.
        android.widget.ListView list = page.findViewById(R.id.lv_my_order);
        if (list == null) {
            list = page.findViewById(R.id.lv_record);
        }
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built fresh from the adapter, so rows that are off screen are checked
            // too.
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && find(row, text) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the fragment from the pager adapter's getItem at the index and returns its view, which
     * is null until that fragment has been laid out; inList treats null as not found.
     */
    private static View page(MyOrderActivity orders, int index) {
        android.support.v4.view.ViewPager pager = orders.findViewById(R.id.pager);
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return page.getView();
    }

    /** The page the pager shows at the index (FragmentPagerAdapter tags its fragments by position). */
    private static View guidePage(GuideOrderActivity guide, int index) {
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.view_pager);
        Fragment page = guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
        return page == null ? null : page.getView();
    }

    /** The text of the QR code in a picture, read with one zxing hint. */
    static String qrCode(Bitmap picture, DecodeHintType hint) throws Exception {
        // Each pixel is laid over white before zxing reads it: luma = grey × alpha / 255 + 255 −
        // alpha, so a fully transparent pixel gives 255 (white), opaque black gives 0, and black
        // at alpha 128 gives 0 + 127 = 127.
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) { // laid on white, so transparent is a light module
            int alpha = pixels[i] >>> 24;
            int grey = ((pixels[i] >> 16 & 0xff) + (pixels[i] >> 8 & 0xff) + (pixels[i] & 0xff)) / 3;
            int luma = grey * alpha / 255 + 255 - alpha;
            // Multiplying luma by 0x010101 copies it into red, green and blue, and the top byte
            // makes the pixel opaque.
            pixels[i] = 0xff000000 | luma * 0x010101;
        }
        // HybridBinarizer thresholds the grey picture; decode throws when no code is found, so a
        // missing code fails the test instead of returning null.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new MultiFormatReader().decode(image, Collections.singletonMap(hint, Boolean.TRUE)).getText();
    }

    /** Keeps the picture that the app hands to the share stand-in. */
    @Implements(UMImage.class)
    public static class SharedImage {
        /**
         * Static so tests can read the last bitmap after the app builds it; set once per
         * construction and never cleared here.
         */
        static Bitmap poster;

        /**
         * Replaces the body of the UMImage(Context, Bitmap) constructor, so the image is only
         * recorded and none of the library's own setup runs.
         */
        @Implementation
        protected void __constructor__(Context context, Bitmap bitmap) {
            poster = bitmap;
        }
    }
}
