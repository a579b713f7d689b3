/*
 * Robolectric tests that drive the app's short-video feed, room search, own live profile, host
 * profile and video detail screens against the in-process backend in AppHost.SERVER. They use
 * LiveJobsTest's helpers to log in, start MainActivity on the live tab, find fragments and take
 * the intent of the activity just launched. Each step clicks a view, waits with AppHost.idleUntil
 * for a screen or server condition, and then asserts on both the view and the server's tables.
 * Where a tap must send nothing, there is no condition to wait for, so the tests idle, sleep 300
 * ms and idle again before checking.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.jobs.LiveJobsTest.clickItem;
import static com.ixrador.laizhegou.jobs.LiveJobsTest.fragment;
import static com.ixrador.laizhegou.jobs.LiveJobsTest.holder;
import static com.ixrador.laizhegou.jobs.LiveJobsTest.logIn;
import static com.ixrador.laizhegou.jobs.LiveJobsTest.startOnLiveTab;
import static com.ixrador.laizhegou.jobs.LiveJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.Bean.VideoListBean;
import com.ixrador.laizhegou.ui.live.LivingActivity;
import com.ixrador.laizhegou.ui.live.MineActivity;
import com.ixrador.laizhegou.ui.live.SearchActivity;
import com.ixrador.laizhegou.ui.live.UserActivity;
import com.ixrador.laizhegou.ui.live.UserInfoActivity;
import com.ixrador.laizhegou.ui.live.VideoActivity;
import com.ixrador.laizhegou.ui.live.fragment.LiveFragment;
import com.ixrador.laizhegou.ui.live.fragment.MyGiftFragment;
import com.ixrador.laizhegou.ui.live.fragment.MyVideoFragment;
import com.ixrador.laizhegou.ui.live.fragment.ScrollVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so the server tables, rows added by earlier tests and likes all
        // start from the state that AppHost.reset sets up.
        AppHost.reset();
    }

    @SuppressWarnings("unchecked")
    static List<Object> likes(String videoId) {
        // Reads the likes entry of the video row with the given id in the server state, as a list
        // of member ids; the cast is unchecked because rows are plain maps.
        return (List<Object>) AppHost.SERVER.state().byId("videos", videoId).get("likes");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shortVideoFeedLikesOnce() throws Exception {
        // The asserts below find this member's likes and profile changes under the id "1".
        logIn("13800000001", "123456");
        MainActivity main = startOnLiveTab();
        final ScrollVideoFragment videos = fragment(main, ScrollVideoFragment.class);
        final RecyclerView feed = videos.getView().findViewById(R.id.recyclerView);
        // The reset state lists three videos in the feed; waiting for them ensures the rows below
        // have holders.
        AppHost.idleUntil("videos listed", () -> feed.getAdapter().getItemCount() == 3);

        // the first video has two likes, not this member's
        holder(feed, 0).itemView.findViewById(R.id.img_like).performClick();
        // The server now holds this member's like, so the row's count should read the two existing
        // likes plus one, which is the "3" checked next.
        AppHost.idleUntil("like stored", () -> likes("11").contains("1"));
        assertEquals("3", ((TextView) holder(feed, 0).itemView.findViewById(R.id.tv_like)).getText().toString());

        // a second tap on a liked video sends nothing (the server would take the like back)
        holder(feed, 0).itemView.findViewById(R.id.img_like).performClick();
        AppHost.idle();
        Thread.sleep(300);
        AppHost.idle();
        // Still three likes, so the second tap did not withdraw this member's like.
        assertEquals(3, likes("11").size());

        // the third video has this member's like, which the feed's list does not tell: a tap keeps it
        feed.scrollToPosition(2);
        holder(feed, 2).itemView.findViewById(R.id.img_like).performClick();
        // The screen's only record of the answer is the haszan flag of its private bean list, so
        // the field is read by reflection and polled until the third bean is marked liked.
        final java.lang.reflect.Field beans = ScrollVideoFragment.class.getDeclaredField("videoListBeans");
        beans.setAccessible(true);
        AppHost.idleUntil("like answered", () -> ((List<VideoListBean>) beans.get(videos)).get(2).isHaszan());
        // Video 13 still holds exactly this member's like, so the tap did not remove it.
        assertEquals(java.util.Collections.singletonList("1"), likes("13"));
    }

    @Test
    public void shortVideoFeedLoadsTheNextPageOnceAfterAFailedTry() throws Exception {
        List<java.util.Map<String, Object>> all = AppHost.SERVER.state().table("videos");
        for (int i = 0; i < 9; i++) { // 12 videos: a full first page of 10 and two more
            // HashMap copies are shallow, so each copy gets its own empty likes list; otherwise a
            // like on one copy would appear on the first video as well.
            java.util.Map<String, Object> copy = new java.util.HashMap<>(all.get(0));
            copy.put("id", String.valueOf(100 + i));
            copy.put("likes", new java.util.ArrayList<>());
            all.add(copy);
        }
        logIn("13800000001", "123456");
        MainActivity main = startOnLiveTab();
        // Hands the feed's root view and the backend method of its list request to the shared
        // check in LiveJobsTest.
        LiveJobsTest.pagesOnAfterAFailedLoadMore(fragment(main, ScrollVideoFragment.class).getView(), "ixrador.app.shipin.list");
    }

    /** Host 1 finds the ended room by title, gets to the own live profile and its videos. */
    static MineActivity ownProfileFromSearch() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = startOnLiveTab();
        fragment(main, LiveFragment.class).getView().findViewById(R.id.img_search).performClick();
        // started gives the intent that the search icon launched; setup then runs the activity
        // through create, start and resume.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(SearchActivity.class)).setup().get();
        EditText field = search.findViewById(R.id.edit_search);
        final RecyclerView results = search.findViewById(R.id.recyclerView);
        field.setText("  ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // blank: nothing is asked (the server would list all)
        AppHost.idle();
        Thread.sleep(300);
        AppHost.idle();
        // A blank query leaves the results empty even after the idle, sleep and idle cycle.
        assertEquals(0, results.getAdapter().getItemCount());
        field.setText("数码");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The title search matches exactly one room, the ended room of host 1.
        AppHost.idleUntil("room found", () -> results.getAdapter().getItemCount() == 1);
        clickItem(results, 0);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, started(MineActivity.class)).setup().get();
        final TextView name = mine.findViewById(R.id.tv_name);
        // The profile is loaded once the name view shows host 1's nickname.
        AppHost.idleUntil("profile loaded", () -> "小明".equals(name.getText().toString()));
        return mine;
    }

    static MyVideoFragment myVideos() throws Exception {
        // Shares the whole search path, so each test that uses it starts from a logged-in own
        // profile.
        return fragment(ownProfileFromSearch(), MyVideoFragment.class);
    }

    @Test
    public void ownLiveProfileEditsTheIntro() throws Exception {
        MineActivity mine = ownProfileFromSearch();
        mine.findViewById(R.id.img_search).performClick();
        // The search icon's intent is only taken here; the test goes on from the profile.
        started(SearchActivity.class);
        mine.findViewById(R.id.cl_user).performClick();
        UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class, started(UserInfoActivity.class)).setup().get();
        EditText intro = edit.findViewById(R.id.ed_intro);
        assertEquals("每天分享好物", intro.getText().toString());
        // Spaces are added on both sides to check that the stored intro comes back without them.
        intro.setText(" 今晚八点开播 ");
        edit.findViewById(R.id.tv_save).performClick();
        AppHost.idleUntil("saved", () -> "信息更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the intro without the surrounding spaces.
        assertEquals("今晚八点开播", AppHost.SERVER.state().user("1").get("intro"));
    }

    @Test
    public void ownLiveProfileExchangesAGiftForMoney() throws Exception {
        MineActivity mine = ownProfileFromSearch();
        final RecyclerView gifts = fragment(mine, MyGiftFragment.class).getView().findViewById(R.id.recyclerView);
        // Host 1 has one gift record in the reset state.
        AppHost.idleUntil("gifts listed", () -> gifts.getAdapter().getItemCount() == 1);
        holder(gifts, 0).itemView.findViewById(R.id.tv_right).performClick();
        // The gift row's button opens a dialog, and its exchange button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exchange).performClick();
        AppHost.idleUntil("exchanged", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored balance may be a string or a number, so it goes through String.valueOf before
        // parsing; 0.001 allows for floating-point rounding.
        assertEquals(133.5, Double.parseDouble(String.valueOf(AppHost.SERVER.state().user("1").get("money"))), 0.001);
    }

    @Test
    public void ownLiveProfileLoadsTheNextPageOfGifts() throws Exception {
        List<java.util.Map<String, Object>> records = AppHost.SERVER.state().table("giftRecords");
        // The ten copies take ids 100 to 109 and keep the first record's other fields, including
        // its host.
        for (int i = 0; i < 10; i++) { // 11 gifts of host 1: a full first page of 10 and one more
            java.util.Map<String, Object> copy = new java.util.HashMap<>(records.get(0));
            copy.put("id", String.valueOf(100 + i));
            records.add(copy);
        }
        MineActivity mine = ownProfileFromSearch();
        android.view.View page = fragment(mine, MyGiftFragment.class).getView();
        final RecyclerView gifts = page.findViewById(R.id.recyclerView);
        AppHost.idleUntil("first page of gifts", () -> gifts.getAdapter().getItemCount() == 10);
        // autoLoadmore returns true when the layout starts a load-more, which asks for the second
        // page.
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(R.id.smartRefreshLayout)).autoLoadmore());
        AppHost.idleUntil("second page of gifts", () -> gifts.getAdapter().getItemCount() > 10);
        // A further idle lets any duplicate page request land before the count is checked.
        AppHost.idle();
        // Exactly 11 items shows the second page was added once, not appended twice.
        assertEquals("each gift once", 11, gifts.getAdapter().getItemCount());
    }

    @Test
    public void hostProfileFromTheRoomForAViewer() throws Exception {
        // Enters room one as a viewer through LiveJobsTest's helper.
        LivingActivity room = LiveJobsTest.enterRoomOne();
        room.findViewById(R.id.img_user).performClick();
        UserActivity host = Robolectric.buildActivity(UserActivity.class, started(UserActivity.class)).setup().get();
        final TextView name = host.findViewById(R.id.tv_name);
        // The host profile opened from the room shows host 1's nickname.
        AppHost.idleUntil("host profile loaded", () -> "小明".equals(name.getText().toString()));
    }

    @Test
    public void ownLiveProfileDeletesAVideo() throws Exception {
        MyVideoFragment videos = myVideos();
        final RecyclerView list = videos.getView().findViewById(R.id.recyclerView);
        AppHost.idleUntil("my videos listed", () -> list.getAdapter().getItemCount() == 2);
        // A long press on the second row, video 12, opens a confirm dialog; its positive button
        // asks for the deletion.
        holder(list, 1).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil("list reloaded", () -> list.getAdapter().getItemCount() == 1);
        // byId gives null once the video's row is gone from the server table.
        assertEquals(null, AppHost.SERVER.state().byId("videos", "12"));
    }

    @Test
    public void videoDetailShowsGoodsAndLikes() throws Exception {
        MyVideoFragment videos = myVideos();
        final RecyclerView list = videos.getView().findViewById(R.id.recyclerView);
        AppHost.idleUntil("my videos listed", () -> list.getAdapter().getItemCount() == 2);
        clickItem(list, 1); // video 12: no likes, one goods
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started(VideoActivity.class)).setup().get();
        final TextView goods = video.findViewById(R.id.tv_goods);
        final TextView likeCount = video.findViewById(R.id.tv_like);
        // The detail screen has loaded once the goods count shows video 12's single goods item.
        AppHost.idleUntil("goods counted", () -> "1".equals(goods.getText().toString()));

        // the player's progress past an hour: the labels show hours, then minutes within the hour
        android.os.Bundle progress = new android.os.Bundle();
        // 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, so the label shows "01:02:05"; the
        // duration of 7325000 ms is 7325 s, which is 2 h, 2 min and 5 s, giving "02:02:05".
        progress.putInt("EVT_PLAY_PROGRESS_MS", 3725000);
        progress.putInt("EVT_PLAY_DURATION_MS", 7325000);
        // The player argument is null because only the bundle's two values are read here.
        video.onPlayEvent(null, 2005, progress);
        assertEquals("01:02:05", ((TextView) video.findViewById(R.id.play_start)).getText().toString());
        assertEquals("02:02:05", ((TextView) video.findViewById(R.id.duration)).getText().toString());
        video.findViewById(R.id.img_like).performClick();
        // The count goes from 0 to 1 once the like is answered.
        AppHost.idleUntil("like shown", () -> "1".equals(likeCount.getText().toString()));
        assertTrue(likes("12").contains("1"));

        // opened again, the screen knows the like: a second tap keeps it and the count
        clickItem(list, 1);
        VideoActivity again = Robolectric.buildActivity(VideoActivity.class, started(VideoActivity.class)).setup().get();
        final ImageView liked = again.findViewById(R.id.img_like);
        // The liked icon resource shows that the reopened screen has loaded this member's like
        // before the tap.
        AppHost.idleUntil("liked icon", () -> shadowOf(liked.getDrawable()).getCreatedFromResId() == R.drawable.ic_dianzan_btn);
        liked.performClick();
        AppHost.idle();
        Thread.sleep(300);
        AppHost.idle();
        // After the second tap the like is still stored and the count stays at "1", so the tap
        // sent no unlike.
        assertTrue(likes("12").contains("1"));
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_like)).getText().toString());
    }
}
