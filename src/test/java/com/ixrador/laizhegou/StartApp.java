/*
 * The single test drives the app the way a user would and does no other checking. It idles the
 * main looper until the launcher's agreement dialog shows, confirms it, and then lets two seconds
 * of looper time pass. It builds MainActivity from the intent the splash screen started, then
 * selects each bottom-bar tab in turn and gives each one a fixed idle loop before its screenshot.
 * screenshot draws the activity's decor view, and any dialog still showing, onto one bitmap and
 * writes it as a PNG. The native graphics mode and the fixed screen qualifiers give the views real
 * sizes and real pixels.
 */
package com.ixrador.laizhegou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixrador.laizhegou.guide.SplashActivity;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Starts the app in its host, as a user does: App and the launcher SplashActivity against the
 * stand-in backend, accepts the agreement, goes on to MainActivity and selects each bottom tab,
 * writing a screenshot of each screen to target/screens/. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + AppHost.SERVER.url());
        // setup() takes the splash screen through create, start, resume and visible. The wait
        // below then idles the looper for up to about 10 s, until the latest dialog is showing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.idleUntil("the agreement shows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing();
            }
        });
        screenshot(splash, "1-splash-agreement");
        // The confirm button is looked up in the dialog's own view tree, not in the activity's.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Two seconds of looper time let any delayed step after confirming run, so the splash
        // screen has started its next screen before that screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The intent is passed to MainActivity unchanged, so any extras the splash screen put in
        // it reach the new screen.
        Intent home = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        for (int i = 0; i < bar.getTabCount(); i++) {
            bar.getTabAtPosition(i).performClick();
            // 25 rounds of 20 ms give each tab about half a second of real time, and posted work
            // runs after every sleep. A reply that arrives later than that is simply missing from
            // the screenshot.
            for (int n = 0; n < 25; n++) { // let the tab's requests and pictures come in
                Thread.sleep(20);
                AppHost.idle();
            }
            screenshot(main, (i + 2) + "-tab-" + i);
        }
        System.out.println("started: " + main.getClass().getName() + " with " + bar.getTabCount() + " tabs");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws when the width or height is zero, so the decor view must already
        // have been laid out, which setup() and the fixed qualifiers provide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The dialog is drawn onto the same canvas over the activity, from its top-left
            // corner, so the agreement appears in the first screenshot.
            dialog.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
        File png = new File("target/screens/" + name + ".png");
        // mkdirs returns false when the folder already exists, and that result is not needed here.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot " + png.getPath());
    }
}
