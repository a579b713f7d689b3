/*
 * Exercises the live-streaming screens under Robolectric against the server state held by
 * AppHost.SERVER: a viewer entering a room, chatting, sending gifts, liking, topping up and
 * grabbing a red packet; the anchor check before going live; and a host adding goods, sending a
 * red packet and stopping. startOnLiveTab rewrites the launch config so the first bottom tab is
 * the live tab, and most tests reach rooms through that tab's list. Sheets are dialogs and started
 * screens land on the application, so helpers find dialogs by a view id they hold and intents by
 * class. Tests expecting nothing to change idle, sleep 300 ms and idle again before asserting.
 */
package com.ixrador.laizhegou.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.AttestationActivity;
import com.ixrador.laizhegou.ui.live.CloseActivity;
import com.ixrador.laizhegou.ui.live.CommitActivity;
import com.ixrador.laizhegou.ui.live.GoLiveActivity;
import com.ixrador.laizhegou.ui.live.LivingActivity;
import com.ixrador.laizhegou.ui.live.LivingPushActivity;
import com.ixrador.laizhegou.ui.live.UpLoadActivity;
import com.ixrador.laizhegou.ui.live.fragment.LiveListIndexFragment;
import com.ixrador.laizhegou.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test changes shared server rows (users' coins and money, rooms, red packets), so it
        // must start from the seeded state.
        AppHost.reset();
    }

    /** Logs in the way the log-in screen does: UserManager.login, then what the screen saves. */
    static void logIn(String account, String password) throws Exception {
        // Here logging in comes before launch, unlike EarningsJobsTest's start.
        AppHost.logIn(account, password);
    }

    /** The launch config gets the live tab (type 900) first; the app then starts on it. */
    @SuppressWarnings("unchecked")
    static MainActivity startOnLiveTab() throws Exception {
        // The list is changed in place inside the server's launch map, so this must run before
        // AppHost.launch() fetches it.
        List<Object> icons = (List<Object>) AppHost.SERVER.state().launch.get("bottom_icon");
        // Copies the first icon so that only type and name change and its other fields stay.
        Map<String, Object> live = new HashMap<>((Map<String, Object>) icons.get(0));
        live.put("type", "900");
        live.put("name", "直播");
        icons.set(0, live);
        AppHost.launch();
        // No tab click is needed because the live tab is now first.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A fragment of the screen, or a page of one (pages sit in their fragment's child manager). */
    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // The list grows while it is walked by index (no iterator, so no
        // ConcurrentModificationException). Each fragment's children are appended, giving a
        // breadth-first search where the first match in that order wins.
        List<Fragment> all = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The next screen of this class the app started (screens started from a fragment are recorded
     * on the application, not on the activity).
     */
    static Intent started(final Class<? extends Activity> screen) throws Exception {
        // A one-element array because the lambda can only capture effectively final locals.
        final Intent[] next = new Intent[1];
        AppHost.idleUntil(screen.getSimpleName() + " started", () -> {
            Intent i;
            // Each poll drains every started intent and discards other classes. Intents without a
            // component (such as choosers) are skipped, and if several of this class were started,
            // the last one drained wins.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        });
        return next[0];
    }

    static void clickItem(RecyclerView list, int position) throws Exception {
        holder(list, position).itemView.performClick();
    }

    /** The row at this position once the list has laid it out. */
    static RecyclerView.ViewHolder holder(final RecyclerView list, final int position) throws Exception {
        AppHost.idleUntil("list item " + position + " shown", () -> {
            // The list is measured and laid out at 1080×1920 on every poll so rows get bound; a
            // row outside that area would get no holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A dialog now showing that holds the view id (bottom sheets have no other handle). */
    static Dialog sheetWith(final int id) throws Exception {
        final Dialog[] found = new Dialog[1];
        AppHost.idleUntil("sheet shown", () -> {
            // Scans all shown dialogs still showing; if several hold the id, the last one wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String coins(String uid) {
        // String.valueOf because the stored coins may be a string or a number.
        return String.valueOf(AppHost.SERVER.state().user(uid).get("gold_coin"));
    }

    /** Viewer 3 (500 coins) opens room 1 of host 1 from the live tab's list. */
    static LivingActivity enterRoomOne() throws Exception {
        // Viewer 3 starts with 500 coins, and the server lists two rooms.
        logIn("13800000003", "pass888");
        MainActivity main = startOnLiveTab();
        final RecyclerView list = fragment(main, LiveListIndexFragment.class).getView().findViewById(R.id.recyclerView);
        AppHost.idleUntil("rooms listed", () -> list.getAdapter().getItemCount() == 2);
        clickItem(list, 0);
        // The room is started from the list's fragment, so started() looks on the application.
        LivingActivity room = Robolectric.buildActivity(LivingActivity.class, started(LivingActivity.class)).setup().get();
        final TextView watchers = room.findViewById(R.id.tv_num);
        // The server's watcher count appearing shows that the room detail has loaded.
        AppHost.idleUntil("watcher count from the server", () -> "13 观看".equals(watchers.getText().toString()));
        return room;
    }

    /** The lines of the room's chat, each the texts of its row. */
    static List<String> chatLines(LivingActivity room) {
        RecyclerView chat = room.findViewById(R.id.recyclerView);
        List<String> lines = new ArrayList<>();
        // Lays out the chat the same way holder() does so that every line's row is bound.
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1920);
        for (int i = 0; i < chat.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = chat.findViewHolderForAdapterPosition(i);
            // An unbound row adds null, so the size still equals the adapter's item count.
            lines.add(h == null ? null : allText(h.itemView));
        }
        return lines;
    }

    static String allText(View v) {
        // Concatenates every TextView's text depth-first with no separator; other leaf views add
        // nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                b.append(allText(g.getChildAt(i)));
            }
        }
        return b.toString();
    }

    static void sendGift(LivingActivity room, int position) throws Exception {
        // The gift sheet is the dialog holding tv_topup; it must list three gifts.
        room.findViewById(R.id.img_gift).performClick();
        Dialog gifts = sheetWith(R.id.tv_topup);
        RecyclerView list = gifts.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // The click goes to the inner ll view, not to the row itself.
        holder(list, position).itemView.findViewById(R.id.ll).performClick();
    }

    @Test
    public void watchLiveRoomChatGiftsAndWatchers() throws Exception {
        final LivingActivity room = enterRoomOne();

        // ll1 opens the message input dialog.
        room.findViewById(R.id.ll1).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("你好");
        input.findViewById(R.id.tv_send_message).performClick();
        // The sent line shows at once, without idling.
        assertEquals(1, chatLines(room).size());
        assertTrue(chatLines(room).get(0), chatLines(room).get(0).contains("你好"));

        sendGift(room, 2); // rocket, 100 coins
        AppHost.idleUntil("gift line in the chat", () -> chatLines(room).size() == 2);
        assertTrue(chatLines(room).get(1).contains("送出火箭"));
        // 500 − 100 = 400 coins.
        assertEquals("400", coins("3"));

        room.findViewById(R.id.img_goods).performClick();
        Dialog goods = sheetWith(R.id.tv_num);
        // The goods sheet is the dialog holding tv_num; it shows the room's goods count, 2.
        assertEquals("2", ((TextView) goods.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void giftNeedsEnoughCoins() throws Exception {
        // 60 coins are fewer than the 100-coin rocket; set before entering so the room loads with
        // them.
        AppHost.SERVER.state().user("3").put("gold_coin", "60");
        final LivingActivity room = enterRoomOne();
        sendGift(room, 2); // rocket, 100 coins
        AppHost.idle();
        // The sleep lets any background reply arrive before the unchanged coins and empty chat are
        // asserted.
        Thread.sleep(300);
        AppHost.idle();
        assertEquals("60", coins("3"));
        assertEquals(0, chatLines(room).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void roomLikedBeforeIsNotUnlikedByAnotherTap() throws Exception {
        // The server's likes list for room 1 is changed in place, so the room loads as already
        // liked by viewer 3.
        List<Object> likes = (List<Object>) AppHost.SERVER.state().byId("lives", "1").get("likes");
        likes.add("3");
        LivingActivity room = enterRoomOne();
        AppHost.idle();
        Thread.sleep(300);
        AppHost.idle();
        room.findViewById(R.id.img_like).performClick();
        AppHost.idle();
        Thread.sleep(300);
        AppHost.idle();
        // The tap must neither remove the like nor put a line in the chat.
        assertTrue(likes.contains("3"));
        assertEquals(0, chatLines(room).size());
    }

    @Test
    public void topUpFromTheGiftSheetStaysUnpaidOnline() throws Exception {
        LivingActivity room = enterRoomOne();
        room.findViewById(R.id.img_gift).performClick();
        // The top-up link in the gift sheet opens the pack sheet, found by tv_agreement.
        sheetWith(R.id.tv_topup).findViewById(R.id.tv_topup).performClick();
        RecyclerView packs = sheetWith(R.id.tv_agreement).findViewById(R.id.recyclerView);
        assertEquals(3, packs.getAdapter().getItemCount());
        holder(packs, 1).itemView.findViewById(R.id.ll).performClick(); // 300 coins for 30.00
        Dialog pay = sheetWith(R.id.tv_pay);
        assertEquals("30.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        ((RadioButton) pay.findViewById(R.id.rb_wx)).setChecked(true);
        pay.findViewById(R.id.tv_pay).performClick();
        AppHost.idleUntil("the billing stand-in answered",
                () -> "在线支付未开通，请使用余额支付".equals(ShadowToast.getTextOfLatestToast()));
        // The declined payment leaves viewer 3's 500 coins untouched.
        assertEquals("500", coins("3"));
    }

    @Test
    public void redPacketOfTheRoomIsGrabbedOnce() throws Exception {
        // A paid packet (status "1") of 10.00 in 2 shares for room 1, with no delay, paid now and
        // no grabs yet.
        Map<String, Object> red = new HashMap<>();
        red.put("id", "71");
        red.put("uid", "1");
        red.put("live_id", "1");
        red.put("money", "10.00");
        red.put("size", 2L);
        red.put("redtype", "1");
        red.put("delay", 0L);
        red.put("status", "1");
        red.put("paid_at", System.currentTimeMillis());
        red.put("grabs", new ArrayList<>());
        AppHost.SERVER.state().table("liveReds").add(red);
        LivingActivity room = enterRoomOne();
        final View packet = room.findViewById(R.id.rl_red);
        AppHost.idleUntil("red packet shown", () -> packet.getVisibility() == View.VISIBLE);
        packet.performClick();
        room.findViewById(R.id.img_get_red).performClick();
        final TextView got = room.findViewById(R.id.tv_get_red);
        // 10.00 split into 2 shares gives 5.00.
        AppHost.idleUntil("share shown", () -> "5.00".equals(got.getText().toString()));
        // Viewer 3's money becomes 5.0 on the server.
        assertEquals(5.0, Double.parseDouble(String.valueOf(AppHost.SERVER.state().user("3").get("money"))), 0.001);

        // closing the panel asks again: this member has had a share, so no packet is offered
        room.findViewById(R.id.rl_get_red).performClick();
        AppHost.idle();
        Thread.sleep(300);
        AppHost.idle();
        assertEquals(View.GONE, packet.getVisibility());
    }

    @Test
    public void shareWithoutTheRoomDetailDoesNothing() throws Exception {
        // Every request for this method now fails, so the room never gets its detail.
        AppHost.SERVER.state().failing.add("ixrador.app.live.detail");
        LivingActivity room = enterRoomOne();
        room.findViewById(R.id.tv_share).performClick(); // nothing to share yet, and no crash
        // The room must still be open after the tap.
        assertTrue(!room.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void liveListLoadsTheNextPageAfterAFailedTry() throws Exception {
        List<Map<String, Object>> all = AppHost.SERVER.state().table("lives");
        // 2 seeded rooms + 10 copies of the second = 12, with ids 100 to 109 on the copies.
        for (int i = 0; i < 10; i++) { // 12 rooms: a full first page of 10 and two more
            Map<String, Object> copy = new HashMap<>(all.get(1));
            copy.put("id", String.valueOf(100 + i));
            all.add(copy);
        }
        logIn("13800000003", "pass888");
        MainActivity main = startOnLiveTab();
        pagesOnAfterAFailedLoadMore(fragment(main, LiveListIndexFragment.class).getView(), "ixrador.app.live.index");
    }

    /** A list of 12 in pages of 10: a load-more that fails ends, and the next one lists page 2, each item once. */
    static void pagesOnAfterAFailedLoadMore(View page, String method) throws Exception {
        final RecyclerView list = page.findViewById(R.id.recyclerView);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        // The first page holds 10 of the 12.
        AppHost.idleUntil("first page listed", () -> list.getAdapter().getItemCount() == 10);
        AppHost.SERVER.state().failing.add(method);
        // autoLoadmore returns true when it starts a load, which then fails on the failing method.
        assertTrue(refresh.autoLoadmore());
        AppHost.idleUntil("failure shown", () -> "服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.SERVER.state().failing.remove(method);
        // A second true shows that the failed load-more ended rather than staying in progress.
        assertTrue("the failed load-more has ended", refresh.autoLoadmore());
        AppHost.idleUntil("second page listed", () -> list.getAdapter().getItemCount() > 10);
        // The extra idle lets a duplicate page arrive if one would, before the exact count 10 + 2
        // = 12 is checked.
        AppHost.idle();
        assertEquals("each item once", 12, list.getAdapter().getItemCount());
    }

    /** With no rooms listed, the live tab offers 去直播; the anchor check decides the next screen. */
    static Intent goLiveFromEmptyList(String account, String password, Class<? extends Activity> next) throws Exception {
        // Clearing the rooms makes the empty view with its go-live button show.
        AppHost.SERVER.state().table("lives").clear();
        logIn(account, password);
        MainActivity main = startOnLiveTab();
        final View rooms = fragment(main, LiveListIndexFragment.class).getView();
        AppHost.idleUntil("empty list shown", () -> rooms.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        // The screen started next depends on the user: user 2 gets the identity form, user 1 the
        // go-live screen.
        rooms.findViewById(R.id.btn_go_live).performClick();
        return started(next);
    }

    /** Picks a picture as the app's picker does: the chooser's answer, then the crop screen's. */
    static void pickPicture(Activity screen, int trigger) throws Exception {
        screen.findViewById(trigger).performClick();
        // tv_album in the picker dialog starts the chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        File picture = File.createTempFile("picture", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The chooser's result carries the temp file's URI; only after it does the app start the
        // crop screen taken next.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        // The crop result is read from the CROP_IMAGE_EXTRA_RESULT_URI extra.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", Uri.fromFile(picture)));
    }

    @Test
    public void notYetAnchorSendsIdentityForReview() throws Exception {
        // User 2 is not yet an anchor.
        AttestationActivity form = Robolectric.buildActivity(AttestationActivity.class,
                goLiveFromEmptyList("13800000002", "abc123", AttestationActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("王小红");
        ((EditText) form.findViewById(R.id.et_idcard)).setText("110105194912310021");
        form.findViewById(R.id.btn_go_next).performClick();
        // This first number is refused without any request.
        assertEquals("请检查身份证号输入是否正确", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        form.findViewById(R.id.btn_go_next).performClick();

        UpLoadActivity upload = Robolectric.buildActivity(UpLoadActivity.class, started(UpLoadActivity.class)).setup().get();
        pickPicture(upload, R.id.tv_one);
        pickPicture(upload, R.id.tv_two);
        final View next = upload.findViewById(R.id.btn_go_next);
        // The next button is enabled only once both pictures have been uploaded.
        AppHost.idleUntil("both sides uploaded", () -> next.isEnabled());
        next.performClick();
        assertEquals("1", started(CommitActivity.class).getStringExtra("type"));
        // After submission the server holds anchor_status 0 for user 2.
        assertEquals(0, Double.parseDouble(String.valueOf(AppHost.SERVER.state().user("2").get("anchor_status"))), 0);
    }

    @Test
    public void anchorGoesLiveWithCoverAndTitle() throws Exception {
        // User 1 is already an anchor, so the go-live screen opens.
        GoLiveActivity goLive = Robolectric.buildActivity(GoLiveActivity.class,
                goLiveFromEmptyList("13800000001", "123456", GoLiveActivity.class)).setup().get();

        pickPicture(goLive, R.id.rl_one); // the cover is uploaded once cropped
        final View next = goLive.findViewById(R.id.btn_go_next);

        // no title yet: the screen asks for one
        next.performClick();
        // Checked at once, before the cover upload is awaited.
        assertEquals("请输入开播标题", ShadowToast.getTextOfLatestToast());

        ((EditText) goLive.findViewById(R.id.ed_title)).setText("新品首发");
        // The button stays disabled until the cover upload ends.
        AppHost.idleUntil("cover uploaded", () -> next.isEnabled());
        next.performClick();
        Intent push = started(LivingPushActivity.class);
        // The push screen's id extra names the server room row created.
        Map<String, Object> live = AppHost.SERVER.state().byId("lives", push.getStringExtra("id"));
        assertEquals("新品首发", live.get("title"));
        // Status "1" is on air; stopping later sets "2".
        assertEquals("1", String.valueOf(live.get("status")));
        assertTrue(goLive.isFinishing());
    }

    /** Host 1 opens the own room on air from the live tab's list. */
    static LivingPushActivity openOwnRoom() throws Exception {
        // Host 1's own room is first in the list, and opening it starts the push screen instead of
        // the viewer screen.
        logIn("13800000001", "123456");
        MainActivity main = startOnLiveTab();
        final RecyclerView list = fragment(main, LiveListIndexFragment.class).getView().findViewById(R.id.recyclerView);
        AppHost.idleUntil("rooms listed", () -> list.getAdapter().getItemCount() == 2);
        clickItem(list, 0);
        return Robolectric.buildActivity(LivingPushActivity.class, started(LivingPushActivity.class)).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hostAddsGoodsWithAShortTitle() throws Exception {
        LivingPushActivity push = openOwnRoom();
        push.findViewById(R.id.img_goods).performClick();
        Dialog sheet = sheetWith(R.id.ed_goods);
        EditText goods = sheet.findViewById(R.id.ed_goods);
        final TextView name = sheet.findViewById(R.id.tv_name);
        // Goods id 6003 is looked up and its name shown in the sheet.
        goods.setText("6003");
        sheet.findViewById(R.id.btn_go_next).performClick();
        AppHost.idleUntil("goods found", () -> "每日坚果混合装".equals(name.getText().toString()));
        // The same field then takes the short title, and the second click adds the goods.
        goods.setText("今日特价");
        sheet.findViewById(R.id.btn_go_next).performClick();
        AppHost.idleUntil("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> live = AppHost.SERVER.state().byId("lives", "1");
        // The room keeps the goods id in its goods list and the short title in titles under that
        // id.
        assertTrue(((List<Object>) live.get("goods")).contains("6003"));
        assertEquals("今日特价", ((Map<String, Object>) live.get("titles")).get("6003"));
    }

    @Test
    public void hostSendsRedPacketAndStopsTheLive() throws Exception {
        LivingPushActivity push = openOwnRoom();

        push.findViewById(R.id.img_red).performClick();
        Dialog red = sheetWith(R.id.et_num);
        ((EditText) red.findViewById(R.id.ed_title)).setText("  ");
        ((EditText) red.findViewById(R.id.et_money)).setText("10");
        ((EditText) red.findViewById(R.id.et_num)).setText("2");
        red.findViewById(R.id.btn_go_next).performClick();
        assertEquals("请输入红包标题", ShadowToast.getTextOfLatestToast());
        ((EditText) red.findViewById(R.id.ed_title)).setText("谢谢大家");
        red.findViewById(R.id.btn_go_next).performClick();
        Dialog pay = sheetWith(R.id.tv_pay);
        // The pay sheet shows the packet's 10.00.
        assertEquals("10.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick(); // balance
        AppHost.idleUntil("paid", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // get(0) assumes the new packet is the table's first row.
        Map<String, Object> packet = AppHost.SERVER.state().table("liveReds").get(0);
        assertEquals("1", packet.get("status"));
        // 128.50 − 10.00 = 118.50 taken from host 1's balance.
        assertEquals(118.5, Double.parseDouble(String.valueOf(AppHost.SERVER.state().user("1").get("money"))), 0.001);

        // Closing starts the close screen and sets the room's status to "2" on the server.
        push.findViewById(R.id.img_close).performClick();
        started(CloseActivity.class);
        assertEquals("2", String.valueOf(AppHost.SERVER.state().byId("lives", "1").get("status")));
    }
}
