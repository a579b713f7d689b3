/*
 * Robolectric tests of what MainActivity does on start. One part compares the server's
 * android_version to offer an update, hands the download to DownloadService and the system
 * DownloadManager, and opens the installer when the download completes. The other reads the
 * clipboard to offer the matching mall or rebate goods, or a search. Each test adjusts the fake
 * server's launch config or the clipboard, then calls startMain, which makes the launch request
 * before building MainActivity. Dialogs are found by a view id they contain, searching
 * Robolectric's shown dialogs from newest to oldest.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.SearchActvity;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.utils.DownloadService;
import com.ixrador.laizhegou.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;

/** The update check and download, and paste-to-search, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndPasteJobsTest {

    /**
     * The start permissions are granted here, so the forced-update test must deny storage itself
     * afterwards.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        allowStartPermissions();
    }

    @Test
    public void newerServerVersionOffersUpdateAndTheServiceDownloadsThePackage() throws Exception {
        // Setting android_version to 1.1 leads to the update dialog, which carries that version in
        // its title.
        AppHost.SERVER.state().launch.put("android_version", "1.1");
        // On a device the public Download directory lies under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        MainActivity main = startMain();

        Dialog dialog = shownDialogWith(R.id.dialog_title);
        assertEquals("V1.1版本更新啦", text(dialog, R.id.dialog_title));
        // Without android_force_update, the cancel button stays visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_cancel).getVisibility());
        // Confirming closes the dialog and starts DownloadService, since storage permission was
        // granted in setUp.
        dialog.findViewById(R.id.dialog_sure).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());

        // The service is created by hand from the intent that was started. It leaves its request
        // id in SpUtils under download_ID, and that id is read back to find the request in the
        // shadow DownloadManager.
        Robolectric.buildService(DownloadService.class, started).create();
        DownloadManager downloads = (DownloadManager) App.getApp().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = (Long) SpUtils.get(App.getApp(), "download_ID", 0L);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        Uri source = shadowOf(request).getUri();
        // The package is fetched from the fake server's files/update.apk.
        assertEquals(AppHost.SERVER.url() + "files/update.apk", source.toString());
        // A failed download is reported done too, and installs nothing.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        // The broadcast goes to the application, so the app's completion receiver gets it just as
        // it would from the system.
        App.getApp().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppHost.idle();
        assertNull(shadowOf(App.getApp()).getNextStartedActivity());
        // The system's download manager fetches the file to the destination and reports it done.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The file is named by the destination set in the request. The test copies the bytes from
        // the fake server itself, creating the parent directories first, because the shadow
        // DownloadManager fetches nothing.
        File target = new File(shadowOf(request).getDestination().getPath());
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(source.toString()).openStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        App.getApp().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppHost.idle();

        // The install intent is a VIEW with the APK MIME type. Its data URI is opened through the
        // content resolver and must yield all 4096 bytes of the served file, counted one by one.
        Intent install = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream apk = App.getApp().getContentResolver().openInputStream(install.getData())) {
            int size = 0;
            while (apk.read() >= 0) {
                size++;
            }
            assertEquals(4096, size);
        }
    }

    @Test
    public void forcedUpdateHidesCancelAndWaitsForStoragePermission() throws Exception {
        AppHost.SERVER.state().launch.put("android_version", "2.0");
        // With version 2.0 forced and storage denied, cancel is GONE, and confirming requests
        // WRITE_EXTERNAL_STORAGE with code 102 instead of starting the service. The dialog stays
        // shown.
        AppHost.SERVER.state().launch.put("android_force_update", "1");
        shadowOf(App.getApp()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();

        Dialog dialog = shownDialogWith(R.id.dialog_title);
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_cancel).getVisibility());
        dialog.findViewById(R.id.dialog_sure).performClick();
        assertEquals(102, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(main).getNextStartedService());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void pastedMallGoodsTitleOpensThatGoods() throws Exception {
        // The copied text contains a mall goods title. The dialog offers goods 102 at ￥129.00, and
        // confirming opens GoodsDetailsActivity.
        copy("推荐一个声波电动牙刷，刷得很干净");
        MainActivity main = startMain();

        Dialog dialog = awaitDialogWith(R.id.tv_sub);
        assertEquals("声波电动牙刷", text(dialog, R.id.tv_search_content));
        assertEquals("￥129.00", text(dialog, R.id.tv_search_goods_price));
        dialog.findViewById(R.id.tv_sub).performClick();
        Intent next = nextStarted(main);
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("goods_id"));
        // Once the goods is opened, the clipboard holds an empty text.
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pastedTextMatchingSeveralRebateGoodsOpensTheFirst() throws Exception {
        // Both numbers are rebate goods ids. The first, 6001, is offered and opened in
        // DetailActivity as a serialized GoodsInfo.
        copy("6001 和 6005 哪个好");
        MainActivity main = startMain();

        Dialog dialog = awaitDialogWith(R.id.tv_sub);
        assertEquals("法式碎花连衣裙", text(dialog, R.id.tv_search_content));
        dialog.findViewById(R.id.tv_sub).performClick();
        Intent next = nextStarted(main);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6001", ((GoodsInfo) next.getSerializableExtra("shopItemInfo")).getNum_iid());
    }

    @Test
    public void pastedTextWithoutMatchAsksThenSearchesIt() throws Exception {
        // No goods matches, so the common confirm dialog asks whether to search and passes the
        // whole text as the search extra.
        copy("不存在的宝贝名");
        MainActivity main = startMain();

        Dialog dialog = awaitDialogWith(R.id.tv_commom_submit);
        assertEquals("是否搜索此宝贝?", text(dialog, R.id.tv_commom_title));
        assertEquals("不存在的宝贝名", text(dialog, R.id.tv_commom_content));
        dialog.findViewById(R.id.tv_commom_submit).performClick();
        Intent next = nextStarted(main);
        assertEquals(SearchActvity.class.getName(), next.getComponent().getClassName());
        assertEquals("不存在的宝贝名", next.getStringExtra("search"));
    }

    @Test
    public void autoSearchOffLeavesTheClipboardAlone() throws Exception {
        // With auto_search set to 0 there is no event to wait for, so the test sleeps 300 ms and
        // idles. It then checks that the clipboard is unchanged and that no goods dialog is
        // showing.
        AppHost.SERVER.state().launch.put("auto_search", "0");
        copy("声波电动牙刷");
        startMain();
        Thread.sleep(300);
        AppHost.idle();

        assertEquals("声波电动牙刷", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && d.findViewById(R.id.tv_sub) != null);
        }
    }

    /** The launch request as SplashActivity makes it, then MainActivity as the splash starts it. */
    static MainActivity startMain() throws Exception {
        AppHost.launch();
        // setup() runs create, start, postCreate and resume, so the work done on start has begun
        // by the time this returns.
        return Robolectric.buildActivity(MainActivity.class, new Intent(App.getApp(), MainActivity.class)).setup().get();
    }

    /** The permissions CheckPermissionsActivity asks for on start, as the user allowed them. */
    static void allowStartPermissions() {
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) App.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static void copy(String text) {
        // The clip's label is null; only its text is read.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private static Dialog shownDialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searching from the newest dialog backwards means the latest matching dialog that is
        // still showing wins. The method returns null when no showing dialog has a view with that
        // id.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static Dialog awaitDialogWith(final int id) throws Exception {
        // The callable only reports whether such a dialog exists, so the dialog is looked up again
        // after the wait.
        AppHost.idleUntil("a dialog is shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownDialogWith(id) != null;
            }
        });
        return shownDialogWith(id);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
