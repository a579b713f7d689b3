/*
 * Robolectric tests that walk member features end to end against the in-process server in
 * AppHost.SERVER: QR scanning from the mall tab, the help centre, the message centre, and
 * publishing, liking and commenting on show-off posts, plus refreshing the post square and the
 * refusals when parts are missing. Every test starts logged out through reset and
 * SaveLoginInfo.quit, and logs in with StoreJobsTest.login only when it needs to. Screens are
 * reached by clicking, catching the started intent with startedBefore/nextStarted, and building
 * that activity with Robolectric. Results from child screens are handed back with receiveResult.
 * Scanning feeds fake camera frames: openCamera brings up the preview surface and takes the
 * scanner's own Camera, and frame draws a ZXing-encoded QR code into an NV21 buffer and passes it
 * to the preview callback.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.AppHost.nextStarted;
import static com.ixrador.laizhegou.jobs.StoreJobsTest.login;
import static com.ixrador.laizhegou.jobs.StoreJobsTest.myTab;
import static com.ixrador.laizhegou.jobs.StoreJobsTest.startedBefore;
import static com.ixrador.laizhegou.jobs.StoreJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.global.SaveLoginInfo;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.OrderItemSelectActivity;
import com.ixrador.laizhegou.ui.PublishShareActivity;
import com.ixrador.laizhegou.ui.ShareCommentActivity;
import com.ixrador.laizhegou.ui.ShareDetailActivity;
import com.ixrador.laizhegou.ui.ShowOrderActivity;
import com.ixrador.laizhegou.ui.fragment.ShowOrderFragment;
import com.ixrador.laizhegou.utils.ActivityGoto;
import android.content.ClipData;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import com.ixrador.laizhegou.ui.anew.FaqDetailActivity;
import com.ixrador.laizhegou.ui.anew.HelpCenterActivity;
import com.ixrador.laizhegou.ui.anew.IndependentMallFragment;
import com.ixrador.laizhegou.ui.anew.MessageListActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.anew.NewMessageCenterActivity;
import com.ixrador.laizhegou.ui.anew.O2oApplyActivity;
import com.ixrador.laizhegou.ui.anew.ScanCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * The fake preview is 320×240; the frame buffer is sized from these values, and the QR code is
     * an H×H square, 240 pixels wide.
     */
    private static final int W = 320;
    private static final int H = 240;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // Clears any saved log-in, so screens behind log-in first open NewLoginActivity, which the
        // help and message tests rely on.
        SaveLoginInfo.quit();
    }

    /** The mall tab's scan button → camera frames decoded with ZXing → the scanned page opens. */
    @Test
    public void scanAQrCodeFromTheMallTab() throws Exception {
        // Permission must be granted before the scanner is built; the denied case in the next test
        // shows that without it the scanner finishes instead of scanning.
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity main = StoreJobsTest.startMainWithStoreTab();
        ((com.roughike.bottombar.BottomBar) main.findViewById(R.id.bottomBar)).getTabAtPosition(0).performClick();
        AppHost.idle();
        View mall = visible(main, IndependentMallFragment.class).getView();
        // Called before every click whose started activity is read with nextStarted, as throughout
        // these tests.
        startedBefore(main);
        mall.findViewById(R.id.tv_scan_code).performClick();
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, nextStarted(main)).setup().get();
        Camera camera = openCamera(scan);

        frame(camera, null); // a frame without a code: the screen keeps scanning
        // Reading the private decoding flag through reflection lets the test wait until the blank
        // frame has been processed; without this wait, the check that nothing started could run
        // before decoding and pass for the wrong reason.
        final java.lang.reflect.Field decoding = ScanCodeActivity.class.getDeclaredField("decoding");
        decoding.setAccessible(true);
        AppHost.idleUntil("the blank frame is looked at", () -> !decoding.getBoolean(scan));
        assertEquals(null, shadowOf(scan).peekNextStartedActivity());
        String url = AppHost.SERVER.url() + "page/help.html";
        // A scanned web address opens HttpActivity with that address in the "url" extra, and the
        // scanner finishes itself.
        frame(camera, url);
        Intent page = nextStarted(scan);
        assertEquals(HttpActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
        assertTrue(scan.isFinishing());
    }

    /** Text that is not a web address is shown in a dialog; closing it closes the scanner. */
    @Test
    public void scannedTextIsShownAndNoCameraRightClosesTheScanner() throws Exception {
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // Text that is not a URL takes the dialog path instead of opening a page.
        frame(openCamera(scan), "STORE-3 付款码");
        AppHost.idleUntil("result dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("STORE-3 付款码", dialogText(dialog, android.R.id.message));
        // The positive button closes the scanner as well as the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(scan.isFinishing());

        shadowOf(App.getApp()).denyPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity denied = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // The permission result is delivered by hand with request code 1 and a denial, which is
        // the branch that shows the toast and finishes the screen.
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请开启相机权限后再扫码", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
    }

    /** My tab → help centre (categories, service phone) → one category's articles → an article. */
    @Test
    public void helpCentreCategoriesAndArticles() throws Exception {
        FragmentActivity main = StoreJobsTest.startMainWithStoreTab();
        View my = myTab(main);
        startedBefore(main);
        my.findViewById(R.id.lin_help_center).performClick();
        // While logged out, the help entry opens log-in instead of the help centre.
        assertEquals(NewLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        login("13800000001", "123456");
        startedBefore(main);
        my.findViewById(R.id.lin_help_center).performClick();
        final HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, nextStarted(main)).setup().get();
        // The service phone is read before the category request, so it does not wait on the
        // network.
        assertEquals("400-000-0000", text(help, R.id.tv_phone));
        final RecyclerView grid = help.findViewById(R.id.recyclerView);
        AppHost.idleUntil("two categories", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // A RecyclerView lays out no children until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null; a 1080×1920 area fits both categories.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals("新手指南", text(grid.getChildAt(0), R.id.tv_item_faq_title));
        startedBefore(help);
        grid.getChildAt(0).performClick();

        final FaqDetailActivity faq = Robolectric.buildActivity(FaqDetailActivity.class, nextStarted(help)).setup().get();
        final ListView articles = faq.findViewById(R.id.lv_faq);
        AppHost.idleUntil("the category's two articles", () -> articles.getAdapter().getCount() == 2);
        assertEquals("新手指南", text(faq, R.id.tv_title));
        // Position 1 with id 1 clicks the second article, which opens an AlertDialog whose title
        // and message come from that article.
        articles.performItemClick(null, 1, 1);
        AlertDialog article = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("如何绑定支付宝", dialogText(article, R.id.alertTitle));
        assertEquals("在设置页填写支付宝账号", dialogText(article, android.R.id.message));

        startedBefore(main);
        // Customer service opens O2oApplyActivity, whose WebView is found by walking the whole
        // decor view.
        my.findViewById(R.id.lin_customer_service).performClick(); // customer service: the launch config's help page
        Activity service = Robolectric.buildActivity(O2oApplyActivity.class, nextStarted(main)).setup().get();
        android.webkit.WebView web = findWebView(service.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("page/help.html"));
    }

    /** My tab → message centre (unread dots, latest titles) → system notices → one notice; all read. */
    @Test
    public void messageCentreListsNoticesAndMarksAllRead() throws Exception {
        FragmentActivity main = StoreJobsTest.startMainWithStoreTab();
        View my = myTab(main);
        startedBefore(main);
        my.findViewById(R.id.iv_message).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        login("13800000001", "123456");
        startedBefore(main);
        my.findViewById(R.id.iv_message).performClick();
        final NewMessageCenterActivity centre = Robolectric.buildActivity(NewMessageCenterActivity.class, nextStarted(main)).setup().get();
        // Waiting on the system title means the centre's summary request has come back before the
        // other title and dots are checked.
        AppHost.idleUntil("latest titles", () -> "系统升级通知".equals(text(centre, R.id.tv_sys_msg_title)));
        assertEquals("返利到账", text(centre, R.id.tv_other_msg_title));
        // Both unread dots show before anything is read.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_system_notice).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.iv_othernotice_notice).getVisibility());

        startedBefore(centre);
        centre.findViewById(R.id.rel_system_notice).performClick();
        Activity list = Robolectric.buildActivity(MessageListActivity.class, nextStarted(centre)).setup().get();
        final ListView notices = list.findViewById(R.id.lv_message);
        // Waits for both notices in the list before clicking the second one, at position 1.
        AppHost.idleUntil("both system notices", () -> notices.getAdapter().getCount() == 2);
        notices.performItemClick(null, 1, 1);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新人福利", dialogText(notice, R.id.alertTitle));
        assertEquals("新用户注册即送红包", dialogText(notice, android.R.id.message));

        // Idles first so that earlier reads finish, then marks everything read; the wait passes
        // only when neither dot is visible.
        AppHost.idle();
        centre.findViewById(R.id.tv_all_read).performClick();
        AppHost.idleUntil("no unread dot", () -> centre.findViewById(R.id.iv_system_notice).getVisibility() != View.VISIBLE
                && centre.findViewById(R.id.iv_othernotice_notice).getVisibility() != View.VISIBLE);
    }


    /** 晒单 tab → publish a post (goods picked, two pictures uploaded) → the square → a post: like, comment. */
    @Test
    public void showOffPostPublishedLikedAndCommented() throws Exception {
        // Logging in before the main screen starts lets the 晒单 tab and the publish screen load as
        // this member.
        login("13800000001", "123456");
        FragmentActivity main = StoreJobsTest.startMainWithStoreTab();
        ((com.roughike.bottombar.BottomBar) main.findViewById(R.id.bottomBar)).getTabAtPosition(3).performClick();
        AppHost.idle();
        View tab = visible(main, ShowOrderFragment.class).getView();
        assertEquals("晒单", text(tab, R.id.center_text));
        startedBefore(main);
        tab.findViewById(R.id.right_img).performClick();
        PublishShareActivity publish = Robolectric.buildActivity(PublishShareActivity.class, nextStarted(main)).setup().get();
        publish.findViewById(R.id.tv_publish_share).performClick();
        // With no goods chosen, publishing is refused locally by a toast.
        assertEquals("请先选择一个商品，然后进行晒单！", ShadowToast.getTextOfLatestToast());

        publish.findViewById(R.id.layout_select_goods).performClick();
        // The goods picker is started for a result; it is built from that intent, and after the
        // second order is clicked, its result code and intent are passed back to publish, as when
        // the picker closes.
        ShadowActivity.IntentForResult pickGoods = shadowOf(publish).getNextStartedActivityForResult();
        Activity select = Robolectric.buildActivity(OrderItemSelectActivity.class, pickGoods.intent).setup().get();
        final ListView goods = select.findViewById(R.id.order_item_list);
        AppHost.idleUntil("my two orders to show off", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        goods.performItemClick(null, 1, 1);
        shadowOf(publish).receiveResult(pickGoods.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        String title = text(publish, R.id.tv_goods);
        // Only a non-empty title is checked, since the text comes from the picked order.
        assertTrue(title.length() > 0);

        ((EditText) publish.findViewById(R.id.et_comment)).setText("物流很快，东西不错");
        ((ViewGroup) publish.findViewById(R.id.add_multi_iv)).getChildAt(0).performClick();
        // The picture picker's answer is faked with a ClipData that holds two real PNG files, so
        // the upload has two pictures to send.
        ShadowActivity.IntentForResult pickImages = shadowOf(publish).getNextStartedActivityForResult();
        Intent images = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture("a.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture("b.png"))));
        images.setClipData(clip);
        shadowOf(publish).receiveResult(pickImages.intent, Activity.RESULT_OK, images);
        publish.findViewById(R.id.tv_publish_share).performClick();
        // Publishing finishes the screen once the server answers.
        AppHost.idleUntil("published", () -> publish.isFinishing());
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = AppHost.SERVER.state().row("shares", "content", "物流很快，东西不错");
        // Two rows in shares: the one that existed before plus the new post. The img field holds
        // the uploaded pictures separated by commas, so there are two entries.
        assertEquals(2, AppHost.SERVER.state().table("shares").size());
        assertEquals(2, post.get("img").toString().split(",").length);

        startedBefore(main);
        // Calls the same entry that the H5 page uses to open the post square.
        ActivityGoto.getInstance().onShareOrder(main); // the H5 page's 晒单 entry
        FragmentActivity square = Robolectric.buildActivity(ShowOrderActivity.class, nextStarted(main)).setup().get();
        final ListView posts = square.findViewById(R.id.lv_all_order);
        AppHost.idleUntil("both posts in the square", () -> rows(posts) == 2);
        View mine = null;
        for (int i = 0; i < 2; i++) {
            // Rows come from the wrapped adapter, so header rows do not shift the positions 0 and
            // 1; the member's own post is picked out by the nickname on it.
            View row = ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter().getView(i, null, posts);
            if ("小明".equals(text(row, R.id.tv_nick_name))) {
                mine = row;
            }
        }
        assertNotNull("my post is listed", mine);
        startedBefore(square);
        mine.findViewById(R.id.layout_all).performClick();
        final ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, nextStarted(square)).setup().get();
        // Waits until the like count has loaded as zero before clicking, so the later "喜欢1" can
        // only come from this click.
        AppHost.idleUntil("the post", () -> "喜欢0".equals(text(detail, R.id.tv_like)));
        detail.findViewById(R.id.tv_like).performClick();
        AppHost.idleUntil("liked", () -> "喜欢1".equals(text(detail, R.id.tv_like)));
        // The post row fetched earlier now shows one entry in its likes list.
        assertEquals(1, ((java.util.List<?>) post.get("likes")).size());

        detail.findViewById(R.id.tv_write_comment).performClick();
        // The comment screen is built from the for-result intent; once it finishes, its result
        // code is handed back to the detail screen, which then reloads the count.
        ShadowActivity.IntentForResult write = shadowOf(detail).getNextStartedActivityForResult();
        final ShareCommentActivity comment = Robolectric.buildActivity(ShareCommentActivity.class, write.intent).setup().get();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("很实用");
        comment.findViewById(R.id.tv_publish).performClick();
        AppHost.idleUntil("commented", () -> comment.isFinishing());
        shadowOf(detail).receiveResult(write.intent, shadowOf(comment).getResultCode(), null);
        AppHost.idleUntil("the comment is counted", () -> "评论1".equals(text(detail, R.id.tv_comment)));
        ListView comments = detail.findViewById(R.id.lv_list);
        // The newest comment shows the member's nickname and a relative time.
        View row = comments.getAdapter().getView(1, null, comments); // after the post, its header
        assertEquals("小明", text(row, R.id.tv_nick_name));
        assertEquals("刚刚", text(row, R.id.tv_time));
    }

    @Test
    public void squarePulledAgainAfterAFailedPull() throws Exception {
        login("13800000001", "123456");
        // Opens the square directly, without the main screen, and waits for its single post.
        FragmentActivity square = Robolectric.buildActivity(ShowOrderActivity.class).setup().get();
        final ListView posts = square.findViewById(R.id.lv_all_order);
        AppHost.idleUntil("the post in the square", () -> rows(posts) == 1);
        // While share.list is marked as failing, the pull gets an error; idleUntilAnswered waits
        // until that failed answer has arrived before the failure is removed.
        AppHost.SERVER.state().failing.add("ixrador.app.share.list");
        RebateBrowseJobsTest.pull(posts);
        AppHost.idleUntilAnswered();
        AppHost.SERVER.state().failing.remove("ixrador.app.share.list");
        // Records how many requests have been asked so far; waitAsked then looks only at later
        // requests for a share.list with p equal to "1". This shows that a pull after a failure
        // still asks for the first page.
        int before = AppHost.SERVER.state().asked.size();
        RebateBrowseJobsTest.pull(posts);
        MallJobsTest.waitAsked(before, "ixrador.app.share.list", "p", "1");
    }

    /** Publishing checks goods, then the text, then the pictures; a comment needs text. */
    @Test
    public void publishAndCommentRefuseMissingParts() throws Exception {
        login("13800000001", "123456");
        PublishShareActivity publish = Robolectric.buildActivity(PublishShareActivity.class).setup().get();
        publish.findViewById(R.id.layout_select_goods).performClick();
        ShadowActivity.IntentForResult pickGoods = shadowOf(publish).getNextStartedActivityForResult();
        // Result code 1 with orderid and title extras stands in for a picked order, so the checks
        // that follow are about text and pictures.
        shadowOf(publish).receiveResult(pickGoods.intent, 1, new Intent().putExtra("orderid", "R1001").putExtra("title", "连衣裙"));
        publish.findViewById(R.id.tv_publish_share).performClick();
        assertEquals("评论内容不能为空，请填写！", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_comment)).setText("不错");
        publish.findViewById(R.id.tv_publish_share).performClick();
        assertEquals("请至少添加一张图片！", ShadowToast.getTextOfLatestToast());
        // The shares table still has one row, so neither refused publish reached the server.
        assertEquals(1, AppHost.SERVER.state().table("shares").size());

        // An empty comment is refused with a toast, and the screen stays open.
        ShareCommentActivity comment = Robolectric.buildActivity(ShareCommentActivity.class,
                new Intent().putExtra("share_id", "1").putExtra("uid", "1").putExtra("token", "x")).setup().get();
        comment.findViewById(R.id.tv_publish).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!comment.isFinishing());
    }

    // ---- helpers ----

    private static android.webkit.WebView findWebView(View view) {
        // Depth-first search that returns the first WebView in child order, or null when the tree
        // has none.
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView web = findWebView(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }

    private static int rows(ListView list) {
        // Returns -1 while the adapter is not yet a HeaderViewListAdapter, so waits that compare
        // against a count stay false until the list is loaded.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : -1;
    }

    /** A small picture in the app's files, as a gallery would offer it. */
    private static java.io.File picture(String name) throws Exception {
        // Writes an 8×8 PNG into the app's files directory, so Uri.fromFile points at a real
        // readable image.
        java.io.File file = new java.io.File(App.getApp().getFilesDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String dialogText(android.app.Dialog dialog, int id) {
        // The id must exist in the dialog's layout; R.id.alertTitle and android.R.id.message are
        // used for AlertDialog titles and bodies.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Fragment visible(FragmentActivity main, Class<?> type) {
        // Returns the first visible fragment of the given type and fails the test when none is
        // shown, for example when the tab click did not switch pages.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The preview surface comes up, as on a device; the scanner then opens the camera. */
    private static Camera openCamera(ScanCodeActivity scan) throws Exception {
        SurfaceView preview = scan.findViewById(R.id.sv_scan_preview);
        // Calls surfaceCreated on each registered holder callback, as a device would once the
        // preview surface exists; this is what makes the scanner open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The scanner keeps its Camera in a private field, which is read through reflection so
        // frames can be pushed into it.
        java.lang.reflect.Field field = ScanCodeActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan);
        assertNotNull("the camera is open", camera);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to W×H so that the scanner reads each frame with the same size
        // the frame buffer is built with.
        parameters.setPreviewSize(W, H);
        camera.setParameters(parameters);
        return camera;
    }

    /** One NV21 preview frame: the QR code of the text (ZXing's writer) on white, or a blank frame. */
    private static void frame(Camera camera, String text) throws Exception {
        // NV21 stores W×H luma bytes followed by W×H/2 interleaved chroma bytes, so 320×240 gives
        // 76800 + 38400 = 115200. Luma 255 is white and chroma 128 is neutral, so the blank frame
        // is plain white.
        byte[] nv21 = new byte[W * H * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 255);
        java.util.Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        if (text != null) {
            Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.EncodeHintType.class);
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
            // Encodes the text as UTF-8 into an H×H matrix of 240×240. With left = (320−240)/2 =
            // 40 the code is centred, and each dark module sets the luma byte at y·W + 40 + x to
            // 0.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, H, H, hints);
            int left = (W - H) / 2;
            for (int y = 0; y < H; y++) {
                for (int x = 0; x < H; x++) {
                    if (code.get(x, y)) {
                        nv21[y * W + left + x] = 0;
                    }
                }
            }
        }
        // The shadow camera hands the bytes to the preview callback the scanner registered, as a
        // real preview frame would arrive.
        shadowOf(camera).invokePreviewCallback(nv21);
    }
}
