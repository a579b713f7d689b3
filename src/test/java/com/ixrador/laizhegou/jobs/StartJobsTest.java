/*
 * Drives the app's start screens and home shell under Robolectric against the server state held by
 * AppHost, and checks which screen each path starts. Every test begins with AppHost.reset. Most
 * tests then shape the server state, such as failing methods, launch config entries or extra goods
 * rows, before they build the activity. Progress is awaited by polling conditions through
 * AppHost.idleUntil or by moving the main looper's clock forward. Results are read from the next
 * started intent, the latest dialog, the stored launch response and the fragments in the home's
 * frame container.
 */
package com.ixrador.laizhegou.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.global.AppConstants;
import com.ixrador.laizhegou.guide.SplashActivity;
import com.ixrador.laizhegou.ui.AdLaunchActivity;
import com.ixrador.laizhegou.ui.anew.IndependentMallFragment;
import com.ixrador.laizhegou.ui.anew.NewMyFragment;
import com.ixrador.laizhegou.ui.fragment.CircleFragment;
import com.ixrador.laizhegou.ui.fragment.FirstPageFragment;
import com.ixrador.laizhegou.ui.fragment.GoodsRankFragment;
import com.ixrador.laizhegou.ui.fragment.RebateFragment;
import com.ixrador.laizhegou.ui.fragment.SecondPageFragment;
import com.ixrador.laizhegou.ui.fragment.ShowOrderFragment;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.utils.SpUtils;
import com.roughike.bottombar.BottomBar;
import com.torbeza.model.widgets.androidkun.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The start (splash, agreement, launch config, launch ad) and the home shell's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test. The tests below change AppHost.SERVER's state freely and rely on
        // each test starting from what reset sets up.
        AppHost.reset();
    }

    /**
     * Polls until the latest dialog is showing and contains a tv_confirm view, then returns that
     * dialog. The idleUntil label only names the wait.
     */
    private static Dialog awaitAgreement() throws Exception {
        AppHost.idleUntil("the agreement dialog shows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Checking isShowing and tv_confirm, not just a non-null dialog, keeps a dismissed
                // or unrelated dialog from ending the wait.
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_confirm) != null;
            }
        });
        // Read again after the wait; the condition has just shown that this latest dialog is the
        // one carrying tv_confirm.
        return ShadowDialog.getLatestDialog();
    }

    /** Leaves the splash: it waits 2 s after the launch request before starting the next screen. */
    private static String screenAfterSplash(SplashActivity splash) {
        // Moving the looper clock forward by exactly 2 s lets the splash's delayed start run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity pops the intent it returns, so a second call on the same splash
        // yields null or a later start.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Null means nothing was started, which the declining test relies on.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstOpenShowsTheAgreementAndAcceptingGoesHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitAgreement().findViewById(R.id.tv_confirm).performClick();

        // Accepting must start MainActivity, finish the splash and store FIRST_OPEN as true.
        assertEquals(MainActivity.class.getName(), screenAfterSplash(splash));
        assertTrue(splash.isFinishing());
        assertTrue(SpUtils.getBoolean(splash, AppConstants.FIRST_OPEN));
        // the launch config is kept for the next start
        assertEquals("101", UserManager.getManager().getLaunchResponse().getBottom_icon().get(0).getType());
    }

    @Test
    public void decliningTheAgreementLeavesTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // tv_cancel is looked up on the same dialog that awaitAgreement matched by its tv_confirm
        // view.
        awaitAgreement().findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.isFinishing());
        // Called after the finishing check, this still advances 2 s, so it also shows that no
        // delayed start was left pending.
        assertNull(screenAfterSplash(splash));
        // FIRST_OPEN stays false when the agreement is declined.
        assertFalse(SpUtils.getBoolean(splash, AppConstants.FIRST_OPEN));
    }

    @Test
    public void aFailingLaunchRequestGoesHomeWithoutTheAgreement() throws Exception {
        // The launch method is marked failing before the splash is built, so the very first launch
        // request already fails.
        AppHost.SERVER.state().failing.add("ixrador.app.launch");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.idleUntil("the splash moves on", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances the main looper by 100 ms, so delayed posts on the splash get
                // a chance to run between checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return splash.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // No dialog was shown at all: a failed launch request goes home without the agreement.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLaunchAdCountsDownAndSkipsHome() throws Exception {
        // ad_open "1" in the launch config, plus FIRST_OPEN preset to true, sends the splash
        // toward the ad screen instead of the agreement.
        AppHost.SERVER.state().launch.put("ad_open", "1");
        SpUtils.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), AppConstants.FIRST_OPEN, true);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.idleUntil("the launch request returns", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the stored launch response carries ad_open "1", so the 2 s wait
                // below starts from a returned request.
                return "1".equals(UserManager.getManager().getLaunchResponse().getAd_open());
            }
        });
        assertEquals(AdLaunchActivity.class.getName(), screenAfterSplash(splash));

        // Built without the started intent, since the check above already confirmed which screen
        // the splash chose.
        AdLaunchActivity ad = Robolectric.buildActivity(AdLaunchActivity.class).setup().get();
        TextView skip = ad.findViewById(R.id.bt_jump);
        String before = skip.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Any change in the skip label's text after 1 s of looper time counts as the countdown
        // moving, whatever the label's format.
        assertFalse("the countdown moves: " + before, before.equals(skip.getText().toString()));
        skip.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    /**
     * Returns the first fragment placed in frame_container that is added and not hidden, or null
     * if there is none. If more than one qualifies, only the first in the manager's list is seen.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame_container && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeBuildsItsTabsFromTheLaunchConfigAndShowsEachTabsPage() throws Exception {
        // The home is set up after AppHost.launch, so its tabs come from the server's launch
        // config.
        AppHost.launch();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals(5, bar.getTabCount());

        Class<?>[] pages = {IndependentMallFragment.class, CircleFragment.class, GoodsRankFragment.class,
                ShowOrderFragment.class, NewMyFragment.class};
        // Walks the tabs from last to first, so tab 0 is clicked only after the others have been
        // visited. Tab i must then show an instance of pages[i].
        for (int i = pages.length - 1; i >= 0; i--) {
            bar.getTabAtPosition(i).performClick();
            AppHost.idle();
            assertTrue("tab " + i + " shows " + shown(main), pages[i].isInstance(shown(main)));
        }
        // the category tabs come from the server
        AppHost.idleUntil("categories are loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finishes once MainActivity.getTabs holds more than one entry.
                return main.getTabs().size() > 1;
            }
        });
    }

    @Test
    public void withoutConfigTheDefaultTabsShowAndAnUnknownTypeChangesNothing() throws Exception {
        // The first bottom icon's type is set to "777" before launch; with that first tab the
        // frame holds no visible page.
        List<Map<String, Object>> icons = (List<Map<String, Object>>) AppHost.SERVER.state().launch.get("bottom_icon");
        icons.get(0).put("type", "777");
        AppHost.launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull("an unknown first tab type shows nothing", shown(main));

        // Clears bottom_icon on the cached launch response, not on the server, so the next home
        // built here uses the default tabs.
        UserManager.getManager().getLaunchResponse().setBottom_icon(null);
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(5, ((BottomBar) plain.findViewById(R.id.bottomBar)).getTabCount());
        assertTrue(shown(plain) instanceof FirstPageFragment); // default type "16": the H5 home page
        // the second and third tabs fall back to types "1" and "11", which need no icon either
        BottomBar bar = plain.findViewById(R.id.bottomBar);
        // The tab at position 1 must show SecondPageFragment and the tab at position 2
        // RebateFragment.
        bar.getTabAtPosition(1).performClick();
        AppHost.idle();
        assertTrue(shown(plain) instanceof SecondPageFragment);
        bar.getTabAtPosition(2).performClick();
        AppHost.idle();
        assertTrue(shown(plain) instanceof RebateFragment);
    }

    /** The launch config's first tab: the goods list of category 2. */
    @SuppressWarnings("unchecked")
    private static void categoryFirstTab() {
        // Edits the server's launch entry in place, so it must run before AppHost.launch to take
        // effect.
        Map<String, Object> first = ((List<Map<String, Object>>) AppHost.SERVER.state().launch.get("bottom_icon")).get(0);
        first.put("type", "0");
        first.put("catid", "2");
        first.put("name", "美食");
    }

    @Test
    public void aCategoryTabKeepsItsTitleAndGoodsWhenTheHomeIsRecreated() throws Exception {
        categoryFirstTab();
        AppHost.launch();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.recreate(); // as on a rotation: the tab's page comes back through its no-argument constructor
        // The "storelist" tag finds the recreated tab page; its title and goods list must survive
        // the rebuild.
        final View page = home.get().getSupportFragmentManager().findFragmentByTag("storelist").getView();
        assertEquals("美食", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Category 2's goods must appear, while the product this test expects outside category 2
        // must be absent.
        RebateBrowseJobsTest.waitFor("goods of category 2", () -> RebateBrowseJobsTest.find(page, "香辣牛肉干") != null);
        assertNull(RebateBrowseJobsTest.find(page, "法式碎花连衣裙"));
    }

    @Test
    public void aCategoryTabTriesAgainAfterAFailedRefreshOrLoadMore() throws Exception {
        categoryFirstTab();
        for (int i = 0; i < 10; i++) { // 12 goods of category 2: a full first page of 10 and two more
            // Each copy keeps every other field of good 6004 and gets num_iid 6200 to 6209. Added
            // to the existing rows, these give the 12 goods counted above.
            Map<String, Object> copy = new java.util.LinkedHashMap<>(AppHost.SERVER.state().byId("goods", "6004"));
            copy.put("num_iid", String.valueOf(6200 + i));
            AppHost.SERVER.state().table("goods").add(copy);
        }
        // The category goods method fails from the start, so the tab's first load fails.
        AppHost.SERVER.state().failing.add("ixrador.cat.coupon.get");
        AppHost.launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final PullToRefreshRecyclerView list = main.getSupportFragmentManager().findFragmentByTag("storelist").getView().findViewById(R.id.rcv);
        // Waits for the failed first answer before restoring the method, so the pull below is a
        // real retry.
        AppHost.idleUntilAnswered(); // the first page failed
        AppHost.SERVER.state().failing.remove("ixrador.cat.coupon.get");
        RebateBrowseJobsTest.pull(list);
        // A pull after the failure must load a full first page of 10.
        RebateBrowseJobsTest.waitFor("the first page on a second pull", () -> list.getAdapter().getItemCount() == 10);

        AppHost.SERVER.state().failing.add("ixrador.cat.coupon.get");
        // Scrolls to item 9, the last item of the first page, and waits until it really is the
        // last visible position.
        list.scrollToPosition(9);
        RebateBrowseJobsTest.waitFor("the end of the list", () -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 9);
        // The idle scroll state is reported by hand; this is what makes the list ask for more
        // here.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The load-more request asks for p=2, and it fails because the method was marked failing
        // again.
        MallJobsTest.waitAsked("ixrador.cat.coupon.get", "p", "2");
        AppHost.idleUntilAnswered();
        AppHost.SERVER.state().failing.remove("ixrador.cat.coupon.get");
        // A second idle scroll event, with the method restored, must fetch page 2 and bring the
        // count to 12 (10 + 2).
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        RebateBrowseJobsTest.waitFor("the second page on the next try", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aDoubleBackLeavesTheHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No clock time passes between the two presses. The first press leaves the home running
        // and the second finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
