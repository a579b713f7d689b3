package com.ixrador.laizhegou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.global.SaveLoginInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.server.BackendServer;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the tests share: the stand-in backend (started before any app class reads its URL),
 * the main looper while requests run on OkHttp's threads, and the process-wide singletons that
 * outlive one test inside a Robolectric sandbox.
 */
public final class AppHost {

    public static final BackendServer SERVER = BackendServer.start();

    private AppHost() {
    }

    /** Call in each test's @Before: fresh backend state and fresh app singletons. */
    public static void reset() throws Exception {
        SERVER.reset();
        clearStatic(UserManager.class, "manager");
        clearStatic(com.ixrador.laizhegou.net.HttpUtil.class, "progressDialog");
        clearStatic(com.ixrador.laizhegou.net.HttpUtil.class, "logoutDialog");
        clearStatic(com.ixrador.laizhegou.db.DBManager.class, "manager");
        clearStatic(com.ixrador.laizhegou.utils.SpUtils.class, "preferences"); // cached per Application
        Field cache = com.ixrador.laizhegou.utils.SpUtils.class.getDeclaredField("SP_MAP");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true); // re-enabled by a posted task that an ended test may not have run
        debounce.set(null, true);
        Method tearDown = Glide.class.getDeclaredMethod("tearDown"); // keeps the first test's Application
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds (at most about 10 s), then asserts it. The
     * looper's clock moves on with the real one, so that layout frames and short delays run too.
     */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue(what, condition.call());
    }

    /** Idles until no call of the app is on its way, then runs what their replies posted. */
    public static void idleUntilAnswered() throws Exception {
        final okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
        idleUntil("the calls answered", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
    }

    /** The launch request as SplashActivity makes it, waited for, so MainActivity reads the server's config. */
    public static void launch() throws Exception {
        final boolean[] done = new boolean[1];
        UserManager.getManager().launch(new CirclesHttpCallBack<LaunchResponse>() {
            @Override
            public void onSuccess(LaunchResponse bean, String msg) {
                done[0] = true;
            }

            @Override
            public void onFail(String code, String msg) {
                throw new AssertionError(msg);
            }
        });
        idleUntil("launch config", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    /** Logs in the way the log-in screen does: UserManager.login, then what the screen saves. */
    public static void logIn(String account, String password) throws Exception {
        final boolean[] done = new boolean[1];
        UserManager.getManager().login(account, password, "", "", "", new CirclesHttpCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean, String msg) {
                SaveLoginInfo.save(App.getApp(), bean.getUser());
                SaveLoginInfo.saveToken(App.getApp(), bean.getUser_token());
                done[0] = true;
            }

            @Override
            public void onFail(String code, String msg) {
                throw new AssertionError(msg);
            }
        });
        idleUntil("logged in as " + account, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    /** The next screen the activity started, waiting for it like a user would. */
    public static android.content.Intent nextStarted(final Activity activity) throws Exception {
        idleUntil("a screen is started from " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks a page the web view loaded from the app's html assets: it and its files are there, its
     * bridge calls (phone.x) are the bridge's @JavascriptInterface methods, getUrl() names the
     * stand-in, and the stand-in answers each server method the page names with status 0000 to
     * the form.
     */
    public static void assertPageServed(WebView web, String... form) throws Exception {
        String asset = shadowOf(web).getLastLoadedUrl().replaceFirst("^file:///android_asset/", "")
                .replaceAll("[?#].*", "").replace("/./", "/");
        String page;
        try (java.util.Scanner in = new java.util.Scanner(App.getApp().getAssets().open(asset), "UTF-8")) {
            page = in.useDelimiter("\\A").next();
        }
        for (Matcher ref = Pattern.compile("(?:src|href)=\"([\\w.]+)\"").matcher(page); ref.find(); ) {
            App.getApp().getAssets().open(asset.replaceFirst("[^/]*$", ref.group(1))).close(); // its script and style
        }
        Object phone = shadowOf(web).getJavascriptInterface("phone");
        Method getUrl = phone.getClass().getMethod("getUrl");
        getUrl.setAccessible(true);
        assertEquals(SERVER.url(), getUrl.invoke(phone));
        for (Matcher call = Pattern.compile("phone\\.(\\w+)\\(").matcher(page); call.find(); ) {
            boolean bridged = false;
            for (Method m : phone.getClass().getMethods()) {
                bridged |= m.getName().equals(call.group(1)) && m.isAnnotationPresent(JavascriptInterface.class);
            }
            assertTrue(asset + " calls phone." + call.group(1), bridged);
        }
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        int methods = 0;
        for (Matcher m = Pattern.compile("'(ixrador\\.[\\w.]+)'").matcher(page); m.find(); methods++) {
            String answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(SERVER.url() + m.group(1))
                    .post(body.build()).build()).execute().body().string();
            assertTrue(asset + " " + m.group(1) + ": " + answer, answer.contains("\"status\":\"0000\""));
        }
        assertTrue(asset + " asks the server", methods > 0);
    }
}
