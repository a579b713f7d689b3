/*
 * Robolectric tests that drive the team screens against the fake server held in AppHost.SERVER.
 * They cover the fan lists with their search and paging, the team order pages with their type
 * popup and month picker, and the agent-centre tab with its ranking, promotion QR code, report and
 * agency application. They also cover membership payment, the member upgrade screen and the
 * invitation posters. Each test may edit the server state (launch config, tables, failing method
 * names) before logging in with start. It then opens screens with the intent from clickOpens and
 * builds them with open, and hands its waits to AppHost.idleUntil as conditions.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.AppHost.nextStarted;
import static com.ixrador.laizhegou.jobs.EarningsJobsTest.clickOpens;
import static com.ixrador.laizhegou.jobs.EarningsJobsTest.idleUntilToast;
import static com.ixrador.laizhegou.jobs.EarningsJobsTest.mainTab;
import static com.ixrador.laizhegou.jobs.EarningsJobsTest.myTab;
import static com.ixrador.laizhegou.jobs.EarningsJobsTest.open;
import static com.ixrador.laizhegou.jobs.EarningsJobsTest.page;
import static com.ixrador.laizhegou.jobs.EarningsJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.zxing.DecodeHintType;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.AgenTrankActivity;
import com.ixrador.laizhegou.ui.BaobiaoActivity;
import com.ixrador.laizhegou.ui.FansListActivity;
import com.ixrador.laizhegou.ui.LianMenActivity;
import com.ixrador.laizhegou.ui.MemberUpdateNewActivity;
import com.ixrador.laizhegou.ui.PosterActivity;
import com.ixrador.laizhegou.ui.SpreadActivity;
import com.ixrador.laizhegou.ui.anew.FansAllFragment;
import com.ixrador.laizhegou.ui.anew.FansDirectlyFragment;
import com.ixrador.laizhegou.ui.anew.FansRecommendFragment;
import com.ixrador.laizhegou.ui.anew.NewMyTeamActivity;
import com.ixrador.laizhegou.ui.anew.OrderRecordFragment;
import com.ixrador.laizhegou.ui.anew.TeamOrderActivity;
import com.ixrador.laizhegou.user.PaymentActivity;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Fans and team, team orders, agent centre, member upgrade, invitation posters. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    /**
     * Runs before every test because the tests below change AppHost.SERVER's state in place:
     * tables, launch config and the failing set. Without the reset, one test's edits and login
     * would carry into the next.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    /** Puts a tab of the given type at the position of the seeded launch config's bottom tabs. */
    @SuppressWarnings("unchecked")
    private static void bottomTab(int position, String type) {
        ((List<Map<String, Object>>) AppHost.SERVER.state().launch.get("bottom_icon")).get(position).put("type", type);
    }

    /** Rows of the list's own adapter (AutoListView wraps it with its header and footer), -1 before it has one. */
    static int rows(View page, int listId) {
        // Once AutoListView adds its header and footer, getAdapter returns a HeaderViewListAdapter
        // whose count includes them. Unwrapping it counts only data rows, so two fans give 2
        // rather than 2 plus the header and footer.
        ListAdapter adapter = ((ListView) page.findViewById(listId)).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // -1 means there is no adapter yet, which is distinct from 0, a loaded but empty list. A
        // wait for 0 rows therefore does not pass before the first load has arrived.
        return adapter == null ? -1 : adapter.getCount();
    }

    /** The row at the position as the AutoListView's own adapter draws it. */
    static View row(View page, int listId, int position) {
        // The cast requires the adapter to be wrapped already. Asking the inner adapter for the
        // view with a null convertView makes it build a fresh row, so the row can be checked
        // without layout or scrolling.
        ListView list = page.findViewById(listId);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
    }

    /**
     * The count must match exactly, so a list still at -1, or at 10 when 12 are expected, does not
     * satisfy the condition; what is the description passed to AppHost.idleUntil.
     */
    private static void idleUntilRows(final String what, final View page, final int listId, final int count) throws Exception {
        AppHost.idleUntil(what, () -> rows(page, listId) == count);
    }

    // ---- fans / my team ----

    @Test
    public void myTeamListsAllDirectAndRecommendedFansAndSearchesThem() throws Exception {
        // Member 1's seeded data gives two fans in all, one direct and one recommended, which are
        // the counts the waits below expect.
        start("13800000001", "123456");
        MainActivity main = myTab();
        Intent intent = clickOpens(main, main.findViewById(R.id.lin_my_team), NewMyTeamActivity.class);
        NewMyTeamActivity team = open(NewMyTeamActivity.class, intent);
        // Each fragment type is looked up among the team activity's pages, and each page loads its
        // list separately, so each is awaited on its own.
        View all = page(team, FansAllFragment.class, 0);
        idleUntilRows("all fans", all, R.id.lv_fans, 2);
        View direct = page(team, FansDirectlyFragment.class, 0);
        idleUntilRows("direct fans", direct, R.id.lv_fans, 1);
        // The one direct fan's group label must read the ordinary-member level.
        assertEquals("普通会员", ((TextView) row(direct, R.id.lv_fans, 0).findViewById(R.id.tv_group)).getText().toString());
        idleUntilRows("recommended fans", page(team, FansRecommendFragment.class, 0), R.id.lv_fans, 1);

        ((EditText) team.findViewById(R.id.et_search)).setText("阿强");
        // The search reaches every page: the all list narrows to the one matching fan, and the
        // direct list, which has no fan of that name, becomes empty.
        team.findViewById(R.id.tv_search).performClick();
        idleUntilRows("the fan searched for", all, R.id.lv_fans, 1);
        idleUntilRows("no direct fan of that name", direct, R.id.lv_fans, 0);
        // When there are results, the placeholder is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, all.findViewById(R.id.lin_no_data).getVisibility());

        ((EditText) team.findViewById(R.id.et_search)).setText("无此人");
        team.findViewById(R.id.tv_search).performClick();
        // A name that matches nobody empties the list and shows the no-data placeholder.
        idleUntilRows("nobody found", all, R.id.lv_fans, 0);
        assertEquals(View.VISIBLE, all.findViewById(R.id.lin_no_data).getVisibility());
    }

    /**
     * With the ten fans added in the loop below, member 1 has twelve fans, more than the first
     * page of ten can hold.
     */
    @Test
    public void myTeamLoadsTheNextPageOfFansAfterAFailedTry() throws Exception {
        List<Map<String, Object>> users = AppHost.SERVER.state().table("users");
        for (int i = 0; i < 10; i++) { // ten more direct fans of member 1: twelve fans, two pages
            // Each added fan is a copy of user 2, so it keeps whatever ties user 2 to member 1,
            // and only uid, mobile and nickname change. For example, i = 0 gives uid 200 and
            // mobile 13900000210.
            Map<String, Object> fan = new java.util.HashMap<>(AppHost.SERVER.state().user("2"));
            fan.put("uid", String.valueOf(200 + i));
            fan.put("mobile", "139000002" + (10 + i));
            fan.put("nickname", "粉丝" + i);
            users.add(fan);
        }
        start("13800000001", "123456");
        MainActivity main = myTab();
        Intent intent = clickOpens(main, main.findViewById(R.id.lin_my_team), NewMyTeamActivity.class);
        View all = page(open(NewMyTeamActivity.class, intent), FansAllFragment.class, 0);
        // Only ten of the twelve fans arrive, which fixes the page size at ten.
        idleUntilRows("the first page of fans", all, R.id.lv_fans, 10);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = all.findViewById(R.id.smartRefreshLayout);

        // a load-more that fails is asked for again by the next one
        AppHost.SERVER.state().failing.add("ixrador.app.agent.fans");
        // autoLoadmore returns true when it starts a load, and both calls must start one. The list
        // reaches 12 only if the failed page was not counted as loaded; otherwise the second call
        // would ask for a later, empty page.
        assertTrue(refresh.autoLoadmore());
        idleUntilToast("服务暂不可用");
        AppHost.SERVER.state().failing.remove("ixrador.app.agent.fans");
        assertTrue(refresh.autoLoadmore());
        idleUntilRows("every fan", all, R.id.lv_fans, 12);
    }

    @Test
    public void myTeamShowsWhoInvitedTheMember() throws Exception {
        // Member 3 has no fans but does have an inviter. The inviter's name is shown in the phone
        // field of the all-fans page, and the screen is opened directly rather than from the my
        // tab.
        start("13800000003", "pass888");
        NewMyTeamActivity team = open(NewMyTeamActivity.class, new Intent(App.getApp(), NewMyTeamActivity.class));
        View all = page(team, FansAllFragment.class, 0);
        idleUntilRows("no fans", all, R.id.lv_fans, 0);
        assertEquals("小红", ((TextView) all.findViewById(R.id.tv_phone_number)).getText().toString());
        assertEquals(View.VISIBLE, all.findViewById(R.id.lin_no_data).getVisibility());
    }

    // ---- team orders ----

    private static View orderPage(TeamOrderActivity activity, String status) {
        // Scans the fragment manager for an OrderRecordFragment that is added, has a view, and has
        // a status argument equal to the one given. Below, "" picks the all-orders page and "3"
        // the page reached by the finished tab. A page the ViewPager has not created yet is not
        // found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderRecordFragment && f.isAdded() && f.getView() != null
                    && status.equals(f.getArguments().getString("status"))) {
                return f.getView();
            }
        }
        // Throwing instead of returning null makes a missing page fail the test straight away,
        // with the status in the message.
        throw new AssertionError("no order page " + status);
    }

    @Test
    public void teamOrdersListFansOrdersByStatusTypeAndMonth() throws Exception {
        start("13800000001", "123456");
        // Retyping R1003 to order_type 2 gives the list one order that the Pinduoduo filter below
        // can leave.
        AppHost.SERVER.state().row("rebateOrders", "orderid", "R1003").put("order_type", "2");
        MainActivity main = myTab();
        TeamOrderActivity orders = open(TeamOrderActivity.class,
                clickOpens(main, main.findViewById(R.id.lin_offline_order), TeamOrderActivity.class));
        // The all-orders page lists the orders of both fans.
        idleUntilRows("both fans' orders", orderPage(orders, ""), R.id.lv_record, 2);

        // Clicking the finished tab moves the pager; the page with status 3 then lists one order.
        orders.findViewById(R.id.rel_finish).performClick();
        AppHost.idle();
        idleUntilRows("the settled one", orderPage(orders, "3"), R.id.lv_record, 1);
        // 25 rounds of 20 ms, with idling in between, allow about half a second.
        for (int i = 0; i < 25; i++) { // the neighbouring pages' lists come in before they are left
            Thread.sleep(20);
            AppHost.idle();
        }

        // type popup: Pinduoduo orders only
        orders.findViewById(R.id.rel_title).performClick();
        // The popup is taken from Robolectric's record of the latest PopupWindow shown in the
        // application.
        PopupWindow popup = shadowOf(App.getApp()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_order_pdd).performClick();
        AppHost.idle();
        // Choosing a type brings the pager back to index 0, the all-orders page.
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
        idleUntilRows("the Pinduoduo order", orderPage(orders, ""), R.id.lv_record, 1);

        // month picker: June 2024 keeps that order, May 2024 has none
        pickMonth(orders, 2024, 6);
        idleUntilRows("the Pinduoduo order of June", orderPage(orders, ""), R.id.lv_record, 1);
        pickMonth(orders, 2024, 5);
        final View all = orderPage(orders, "");
        idleUntilRows("no order in May", all, R.id.lv_record, 0);
        assertEquals(View.VISIBLE, all.findViewById(R.id.lin_no_data).getVisibility());
    }

    /** Opens the year-month picker, turns its wheels and confirms. */
    private static void pickMonth(TeamOrderActivity orders, int year, int month) {
        // The wheels are not found by id. They are collected from the whole decor view, and the
        // first one met in the walk is taken as the year and the second as the month.
        orders.findViewById(R.id.tv_filtrate).performClick();
        List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(orders.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        // confirm_tv is looked up in the activity, so the picker lives in its view tree. Idling
        // afterwards lets the filtered load start.
        orders.findViewById(R.id.confirm_tv).performClick();
        AppHost.idle();
    }

    /**
     * Depth-first walk: a NumberPicker is added and not descended into, any other ViewGroup has
     * its children visited in index order, and other views are skipped.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    // ---- agent centre, apply, hero ranking, membership payment ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = RebateShareOrderJobsTest.SharedImage.class, instrumentedPackages = "com.umeng.socialize.media")
    public void agentCentreTabShowsCountsAndTheHeroRanking() throws Exception {
        // Giving tab 1 type 10 in the launch config before start makes that tab the agent centre,
        // which is what the assertions below read.
        bottomTab(1, "10");
        start("13800000001", "123456");
        MainActivity main = mainTab(1);
        final TextView fans = main.findViewById(R.id.txt_fans);
        // The counts load later, so the fan count is awaited; once it shows 2 people, the two
        // order counts are read at once.
        AppHost.idleUntil("fan count", () -> "2人".equals(fans.getText().toString()));
        assertEquals("2个", ((TextView) main.findViewById(R.id.txt_myorders)).getText().toString());
        assertEquals("2个", ((TextView) main.findViewById(R.id.txt_fansorders)).getText().toString());

        Intent intent = clickOpens(main, main.findViewById(R.id.layout_member_sign1_r), AgenTrankActivity.class);
        AgenTrankActivity rank = open(AgenTrankActivity.class, intent);
        final ListView list = rank.findViewById(R.id.list);
        // The ranking list has no adapter until its load returns, so the condition checks for null
        // before expecting three members.
        AppHost.idleUntil("ranked members", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // the promotion QR code: the invite link with the member as its pid parameter
        AppHost.idle();
        SpreadActivity spread = open(SpreadActivity.class, clickOpens(main, main.findViewById(R.id.layout_promote), SpreadActivity.class));
        // The bitmap is read back from the ImageView's BitmapDrawable. NATIVE graphics mode gives
        // it real pixels, so ZXing can decode it.
        Bitmap qr = ((BitmapDrawable) ((ImageView) spread.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        // The bitmap is drawn at exactly the layout width set on the view.
        assertEquals("drawn at the view's width", spread.findViewById(R.id.img_qr_code).getLayoutParams().width, qr.getWidth());
        // PURE_BARCODE suits an image that holds only the code, while TRY_HARDER is used below
        // because the shared card carries the code inside a larger image.
        String link = RebateShareOrderJobsTest.qrCode(qr, DecodeHintType.PURE_BARCODE);
        // The pid parameter is member 1's uid.
        assertEquals("1", Uri.parse(link).getQueryParameter("pid"));
        // the share button hands on the whole invite card, QR code included
        spread.findViewById(R.id.right_img).performClick();
        // SharedImage, the shadow configured on this test, keeps the image handed to sharing in
        // poster; the QR code in it must decode to the same link.
        assertEquals("the shared invite image's QR code", link,
                RebateShareOrderJobsTest.qrCode(RebateShareOrderJobsTest.SharedImage.poster, DecodeHintType.TRY_HARDER));
    }

    @Test
    public void agentCentreOpensTheOldReportAndFansList() throws Exception {
        bottomTab(1, "10");
        start("13800000001", "123456");
        MainActivity main = mainTab(1);

        // The report's own-rebate total is awaited because it loads later; the fans' rebate total
        // is then read from the same response.
        BaobiaoActivity report = open(BaobiaoActivity.class, clickOpens(main, main.findViewById(R.id.layout_shouyibb), BaobiaoActivity.class));
        final TextView own = report.findViewById(R.id.liji_zigou_fanli);
        AppHost.idleUntil("own rebates", () -> "11.40元".equals(own.getText().toString()));
        assertEquals("4.18元", ((TextView) report.findViewById(R.id.liji_fans_fanli)).getText().toString());

        AppHost.idle();
        // The fans list screen's counter shows member 1's two fans.
        FansListActivity fans = open(FansListActivity.class, clickOpens(main, main.findViewById(R.id.layout_myfans), FansListActivity.class));
        final TextView count = fans.findViewById(R.id.txt_fans_count);
        AppHost.idleUntil("fan count", () -> "累计粉丝 2 人".equals(count.getText().toString()));
    }

    @Test
    public void nonAgentAppliesForAgencyOnTheAgentTab() throws Exception {
        bottomTab(1, "10");
        start("13800000002", "abc123");
        MainActivity main = mainTab(1);
        main.findViewById(R.id.tv_agent_apply).performClick();
        idleUntilToast("申请已提交，请等待审核");
        // Success is checked on the server side too: the fake server's record for user 2 now holds
        // agent_apply.
        assertEquals("0", AppHost.SERVER.state().user("2").get("agent_apply"));
    }

    @Test
    public void agentApplicationWithoutDirectFansShowsTheRule() throws Exception {
        bottomTab(1, "10");
        // Member 3 has no direct fan, so the click shows the rule dialog. Nothing is recorded, as
        // the null agent_apply below shows.
        start("13800000003", "pass888");
        MainActivity main = mainTab(1);
        main.findViewById(R.id.tv_agent_apply).performClick();
        AppHost.idleUntil("rule dialog", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("直属粉丝达到1人后才能申请", message.getText().toString());
        assertNull(AppHost.SERVER.state().user("3").get("agent_apply"));
    }

    @Test
    public void membershipPaymentListsOffersAndStaysUnpaid() throws Exception {
        start("13800000001", "123456");
        MainActivity main = myTab();
        // onNeedMoney is called directly rather than through a click, and the activity it starts
        // is read with nextStarted.
        ActivityGoto.getInstance().onNeedMoney(main);
        LianMenActivity centre = open(LianMenActivity.class, nextStarted(main));
        final TextView fans = centre.findViewById(R.id.txt_fans);
        // The condition waits only until the counter ends with the people unit, which means its
        // number has loaded; it does not fix the count.
        AppHost.idleUntil("agent centre counts", () -> fans.getText().toString().endsWith("人"));
        assertEquals("a level-1 member sees the upgrade", View.VISIBLE, centre.findViewById(R.id.txt_one_key_up).getVisibility());
        PaymentActivity pay = open(PaymentActivity.class, clickOpens(centre, centre.findViewById(R.id.txt_one_key_up), PaymentActivity.class));
        final RadioGroup offers = pay.findViewById(R.id.rg_payment_group);
        AppHost.idleUntil("two offers", () -> offers.getChildCount() == 2);

        // The pay button checks a payment method first and a type second. Each missing choice
        // gives its own toast, which is read right after the click.
        pay.findViewById(R.id.tv_payment_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        AppHost.idle();
        pay.findViewById(R.id.ll_payment_zfb).performClick();
        AppHost.idle();
        pay.findViewById(R.id.tv_payment_pay).performClick();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        AppHost.idle();
        // Checking the second offer sets the amount to 199.00. Paying then ends in the toast
        // saying online payment is not enabled.
        offers.check(offers.getChildAt(1).getId());
        assertTrue(((TextView) pay.findViewById(R.id.tv_payment_amount)).getText().toString().contains("199.00"));
        pay.findViewById(R.id.tv_payment_pay).performClick();
        idleUntilToast("在线支付未开通");
    }

    // ---- member upgrade ----

    @Test
    @SuppressWarnings("unchecked")
    public void memberUpgradeTabAndScreenShowTheMemberAndGoods() throws Exception {
        // The first goods item of member_update is copied to the end of item_list, so the upgrade
        // list has at least two goods to show.
        Map<String, Object> update = (Map<String, Object>) AppHost.SERVER.state().config.get("member_update");
        List<Object> goods = (List<Object>) update.get("item_list");
        goods.add(new java.util.LinkedHashMap<>((Map<String, Object>) goods.get(0)));
        // Order 5001's create time becomes yesterday at 10:00:00, so it falls inside the last 365
        // days the upgrade screen counts.
        AppHost.SERVER.state().byId("orders", "5001").put("create_time", java.time.LocalDate.now().minusDays(1) + " 10:00:00");
        // Tab 2 becomes type 902, which shows the member on the main screen.
        bottomTab(2, "902");
        start("13800000001", "123456");
        MainActivity main = mainTab(2);
        final TextView name = main.findViewById(R.id.tv_user_name);
        AppHost.idleUntil("member shown", () -> "小明".equals(name.getText().toString()));
        assertTrue(((TextView) main.findViewById(R.id.tv_agent)).getText().toString().contains("：0人"));

        main = myTab();
        Intent intent = clickOpens(main, main.findViewById(R.id.lin_team_order), MemberUpdateNewActivity.class);
        // The my-tab entry passes type 0. The default of -1 makes a missing extra fail the
        // assertion.
        assertEquals(0, intent.getIntExtra("type", -1));
        MemberUpdateNewActivity upgrade = open(MemberUpdateNewActivity.class, intent);
        final RecyclerView list = upgrade.findViewById(R.id.recyclerView);
        final TextView upName = upgrade.findViewById(R.id.tv_user_name);
        AppHost.idleUntil("member and goods", () -> "小明".equals(upName.getText().toString())
                && list.getAdapter().getItemCount() >= 2);
        // the member's own figures of the last 365 days: the paid mall order of 89.00 (not the older
        // one of 39.80), no direct fan (its one, an ordinary member, registered in 2024)
        assertEquals("已购买优享商品¥89 还需购买¥4911", ((TextView) upgrade.findViewById(R.id.tv_2)).getText().toString());
        // Each figure is the amount done plus the amount still needed: 89 + 4911 = 5000 for goods,
        // and 0 + 1 = 1 for invited members.
        assertEquals("已邀请超级会员人数0 还需邀请1", ((TextView) upgrade.findViewById(R.id.tv_6)).getText().toString());
    }

    // ---- invitation posters ----

    @Test
    public void invitePostersShowAndTheShareStandInDeclines() throws Exception {
        // Tab 0 becomes type 9, and the firstPage fragment then holds the invite page in a
        // WebView.
        bottomTab(0, "9");
        start("13800000001", "123456");
        MainActivity main = myTab();
        WebView invite = RebateBrowseJobsTest.webView(main.getSupportFragmentManager().findFragmentByTag("firstPage").getView());
        assertEquals("file:///android_asset/html/inviteFriends.html", shadowOf(invite).getLastLoadedUrl());
        // The page must have been given member 1's uid and the token saved at login.
        AppHost.assertPageServed(invite, "uid", "1", "token", SpUtils.getString(App.getApp(), "token"));
        PosterActivity posters = open(PosterActivity.class, clickOpens(main, main.findViewById(R.id.lin_invite_friend), PosterActivity.class));
        // sharing before the posters arrive does nothing
        posters.findViewById(R.id.tv_share_poster).performClick();
        final TextView rule = posters.findViewById(R.id.tv_poster_rule);
        AppHost.idleUntil("posters shown", () -> "长按保存海报，分享给好友".equals(rule.getText().toString()));
        ViewPager pager = posters.findViewById(R.id.vp);
        // The pager starts at item 2000 rather than 0, and more than one poster page is built.
        assertEquals(2000, pager.getCurrentItem());
        assertTrue(pager.getChildCount() > 1);

        posters.findViewById(R.id.tv_share_poster).performClick();
        AppHost.idle();
        // Even with the posters loaded, the share click starts no activity and leaves the screen
        // open.
        assertNull(shadowOf(posters).getNextStartedActivity());
        assertTrue(!posters.isFinishing());
    }
}
