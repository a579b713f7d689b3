/*
 * Robolectric tests that drive the daily sign-in and red-packet screens against the in-process
 * server in AppHost.SERVER, checking both what the views show and what the server holds
 * afterwards. Starting the app, logging in and catching started intents go through static helpers
 * from PointsJobsTest, and waits go through AppHost.idleUntil. The score checks depend on user "1"
 * holding 2000 points at the start of each test.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.jobs.PointsJobsTest.callBridge;
import static com.ixrador.laizhegou.jobs.PointsJobsTest.logIn;
import static com.ixrador.laizhegou.jobs.PointsJobsTest.logInOn;
import static com.ixrador.laizhegou.jobs.PointsJobsTest.nextStarted;
import static com.ixrador.laizhegou.jobs.PointsJobsTest.startAppWithFirstTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.RedPacketActivity;
import com.ixrador.laizhegou.ui.SignActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.fragment.RedPacketFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Daily sign-in and red packets. */
@RunWith(RobolectricTestRunner.class)
public class SignRedPacketJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the later checks for a score of 2000 only hold if no earlier
        // test's sign-in carries over.
        AppHost.reset();
    }

    // ---- helpers ----

    private static long score(String uid) {
        // The score may be stored as a number or as text; String.valueOf followed by parseDouble
        // accepts both, so 2010.0 and "2010" each give 2010, and the cast drops any fraction.
        return (long) Double.parseDouble(String.valueOf(AppHost.SERVER.state().user(uid).get("score")));
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The label names the awaited state in AppHost.idleUntil; the condition is polled there.
        AppHost.idleUntil(what, condition);
    }

    // ---- daily sign-in ----

    @Test
    public void signTabAsksToLogInThenAddsThePointsOnce() throws Exception {
        MainActivity main = startAppWithFirstTab("14");
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("sign");
        final View view = tab.getView();
        // The sign tab's list is expected to hold exactly five rows before anyone logs in.
        assertEquals(5, ((ListView) view.findViewById(R.id.list)).getAdapter().getCount());
        View button = view.findViewById(R.id.bt_sign);
        assertEquals(View.VISIBLE, button.getVisibility());

        // not logged in: the log-in screen opens and nothing is sent
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        button.performClick();
        Intent login = nextStarted(NewLoginActivity.class);
        // An unchanged 2000 shows that the logged-out click reached the log-in screen and sent no
        // sign-in.
        assertEquals(2000, score("1"));
        logInOn(login, "13800000001", "123456");

        // The sign-in request is answered asynchronously, so the test waits for the signed layout
        // instead of asserting straight after the click.
        button.performClick();
        waitFor("the tab shows the signed state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.findViewById(R.id.layout_signed).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, button.getVisibility());
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // 2000 + 10 = 2010: one sign-in adds ten points, and the hidden button rules out a second
        // one.
        assertEquals(2010, score("1"));

        // the sign-in screen opened from an H5 page the same day shows it signed, no button
        callBridge("onSign");
        // The intent started by the bridge call is built into a real SignActivity; it can only
        // show the signed state by learning from the server that today is already signed.
        SignActivity again = Robolectric.buildActivity(SignActivity.class, nextStarted(SignActivity.class)).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.bt_sign).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_signed).getVisibility());
    }

    @Test
    public void signingTwiceOnOneDayIsRefusedByTheServerAndTheButtonStays() throws Exception {
        logIn();
        // Writing today's ISO date into last_sign makes the server see the user as signed today,
        // while the app itself has not signed.
        AppHost.SERVER.state().user("1").put("last_sign", java.time.LocalDate.now().toString()); // signed on another phone
        final SignActivity sign = (SignActivity) MallJobsTest.openFromHomeMenu("每日签到", SignActivity.class);
        sign.findViewById(R.id.bt_sign).performClick();
        waitFor("the refusal is shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After a refusal the button stays visible for a later attempt, and the score stays at
        // 2000.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.bt_sign).getVisibility());
        assertEquals(2000, score("1"));
    }

    @Test
    public void theH5SignLinkOpensTheLogInScreenWhenLoggedOut() throws Exception {
        callBridge("onSign");
        // Being given NewLoginActivity is the whole check: a logged-out bridge call leads to
        // log-in instead of the sign-in screen.
        nextStarted(NewLoginActivity.class);
    }

    // ---- red packets ----

    private static void addPacket(String id, String price, String endTime, String used) {
        // Each row belongs to uid "1", and its condition text comes from the price; for example,
        // price "8" gives "满80可用".
        Map<String, Object> p = new HashMap<>();
        p.put("id", id);
        p.put("uid", "1");
        p.put("price", price);
        p.put("condition", "满" + price + "0可用");
        p.put("stage", "全场通用");
        p.put("start_time", "2024-01-01");
        p.put("end_time", endTime);
        p.put("used", used);
        AppHost.SERVER.state().table("redPackets").add(p);
    }

    /** The prices the given list page shows, row by row. */
    private static List<String> prices(Fragment page) {
        // The list lives inside the page fragment's own view, so the page must be created before
        // this is called.
        ListView list = (ListView) page.getView().findViewById(R.id.lv_red_packet);
        List<String> out = new ArrayList<>();
        // The adapter check in the loop condition returns an empty list until the answer sets an
        // adapter; only RedPacketResponse items are counted, so any other rows are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.ixrador.laizhegou.ui.response.RedPacketResponse) {
                out.add(((com.ixrador.laizhegou.ui.response.RedPacketResponse) item).getPrice());
            }
        }
        return out;
    }

    @Test
    public void redPacketTabListsUnusedUsedAndExpiredPackets() throws Exception {
        // Both added packets have used "0", so their end dates decide their page: the 2099 packet
        // adds 8 to the unused page, and the 2021 packet adds 2 to the expired page.
        addPacket("4", "8", "2099-06-30", "0");
        addPacket("5", "2", "2021-01-31", "0");
        logIn();
        MainActivity main = startAppWithFirstTab("13");
        final RedPacketFragment tab = (RedPacketFragment) main.getSupportFragmentManager().findFragmentByTag("red");
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.red_packet_pager);
        // Three pages, with the expired one last at index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("已过期", pager.getAdapter().getPageTitle(2));
        String[] shown = {"[5, 8]", "[10]", "[3, 2]"}; // unused, used, expired (the seed's and two more)
        for (int i = 0; i < 3; i++) {
            // Selecting the page and then idling lets the pager create that page's fragment;
            // instantiateItem then returns that fragment for index i.
            pager.setCurrentItem(i);
            AppHost.idle();
            final Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            final String expected = shown[i];
            waitFor("tab " + i + " lists its packets", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The page view can still be null right after creation, and the comparison
                    // uses List.toString, for example "[5, 8]".
                    return page.getView() != null && expected.equals(prices(page).toString());
                }
            });
        }
    }

    @Test
    public void redPacketScreenFromTheMallMenuShowsAnEmptyListForAMemberWithoutPackets() throws Exception {
        // Logs in as the second member, who owns no packets, starting from a fresh log-in intent.
        logInOn(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class), "13800000002", "abc123");
        RedPacketActivity screen = (RedPacketActivity) MallJobsTest.openFromHomeMenu("我的红包", RedPacketActivity.class);
        assertEquals("我的红包", ((TextView) screen.findViewById(R.id.center_text)).getText().toString());
        ViewPager pager = (ViewPager) screen.findViewById(R.id.red_packet_pager);
        final Fragment first = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        waitFor("the unused list is answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list request goes through the OkHttp client of OkHttpUtils, so an empty
                // running queue and an empty waiting queue mean the answer has come back.
                okhttp3.Dispatcher d = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
                return first.getView() != null && d.runningCallsCount() + d.queuedCallsCount() == 0;
            }
        });
        // Idling afterwards delivers the response callback that sets the adapter.
        AppHost.idle();
        ListView list = (ListView) first.getView().findViewById(R.id.lv_red_packet);
        assertNotNull(list.getAdapter()); // set when the answer arrives
        // An adapter with no RedPacketResponse items means an empty list, not a list that was
        // never loaded.
        assertEquals(0, prices(first).size());
    }
}
