/*
 * Drives the account screens end to end under Robolectric, against the backend that AppHost
 * starts. It shares LoginJobsTest's helpers for typing, opening started screens, waiting for
 * toasts and reading the backend's user records. Every test begins from AppHost.reset(), so
 * backend users and app singletons start fresh. Most tests first log in through the log-in screen
 * that the my tab opens. Each next screen is built with Robolectric.buildActivity from the intent
 * the previous screen started, so every step checks both what was started and what the new screen
 * does with it. Results are checked on three sides: toasts, the preferences read through SpUtils,
 * and the user fields stored by the server.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.jobs.LoginJobsTest.finishes;
import static com.ixrador.laizhegou.jobs.LoginJobsTest.getCode;
import static com.ixrador.laizhegou.jobs.LoginJobsTest.myTab;
import static com.ixrador.laizhegou.jobs.LoginJobsTest.open;
import static com.ixrador.laizhegou.jobs.LoginJobsTest.openForResult;
import static com.ixrador.laizhegou.jobs.LoginJobsTest.openLogIn;
import static com.ixrador.laizhegou.jobs.LoginJobsTest.startAppOnMyTab;
import static com.ixrador.laizhegou.jobs.LoginJobsTest.started;
import static com.ixrador.laizhegou.jobs.LoginJobsTest.toastSays;
import static com.ixrador.laizhegou.jobs.LoginJobsTest.type;
import static com.ixrador.laizhegou.jobs.LoginJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.AuthorizationWebViewActivity;
import com.ixrador.laizhegou.ui.ChangePhoneActivity;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.TaobaoAuthorizaActivity;
import com.ixrador.laizhegou.ui.anew.AmendUserNameActivity;
import com.ixrador.laizhegou.ui.anew.HelpCenterActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.anew.NewUserInfoActivity;
import com.ixrador.laizhegou.user.AlipayAccountActivity;
import com.ixrador.laizhegou.user.FindPasswordActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.utils.SpUtils;
import com.torbeza.model.cropper.CropImageActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;

/** Reset the password, edit the profile, settings and log out, Taobao authorization. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * This is the Application Robolectric created for the test, and SpUtils reads the saved
     * session through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Without this, the user manager, dialogs, preference cache and Butter Knife's click
        // debounce would carry over from an earlier test in the same sandbox.
        AppHost.reset();
    }

    /** Logs in on the log-in screen the my tab opens and comes back to the tab. */
    private static ActivityController<MainActivity> loggedInOnMyTab(String mobile, String password) throws Exception {
        ActivityController<MainActivity> main = startAppOnMyTab();
        logInOn(openLogIn(main), mobile, password);
        // Pausing and resuming the main screen runs its resume path again, so whatever the my tab
        // loads on resume sees the session the log-in just saved.
        main.pause().resume();
        return main;
    }

    private static void logInOn(NewLoginActivity login, String mobile, String password) throws Exception {
        type(login, R.id.et_login_number, mobile);
        type(login, R.id.et_login_password, password);
        login.findViewById(R.id.tv_login).performClick();
        finishes(login);
    }

    /** The settings / profile screen as the my tab's gear opens it. */
    private static ActivityController<NewUserInfoActivity> settings(ActivityController<MainActivity> main) throws Exception {
        // The assertion below requires the gear to start the settings screen. That only happens
        // when logged in; logged out, the same gear opens the log-in page, as the log-out test
        // shows.
        myTab(main).findViewById(R.id.iv_setting).performClick();
        Intent intent = started(main.get());
        assertEquals(NewUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is reused so the settings screen gets whatever extras the tab put in
        // it. The controller is returned so callers can pause and resume the screen.
        return Robolectric.buildActivity(NewUserInfoActivity.class, intent).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row and returns the class name of the activity it started. It serves rows whose
     * only job is to open another screen.
     */
    private static String startedBy(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return started(a).getComponent().getClassName();
    }

    // ---- reset / change the password ----

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndTheNewOneLogsIn() throws Exception {
        NewLoginActivity login = openLogIn(startAppOnMyTab());
        login.findViewById(R.id.tv_forget_password).performClick();
        FindPasswordActivity find = open(FindPasswordActivity.class, started(login));
        // getCode requests an SMS code for this number and returns it. The number belongs to user
        // 2, whose password is still abc123 until the form is accepted, as the check below shows.
        String code = getCode(find, "13800000002");
        type(find, R.id.et_input_verification_code, code);
        type(find, R.id.et_input_password, "new456");
        // The confirmation differs from the password by one character. The screen must reject the
        // form: the toast appears and the server keeps the old password.
        type(find, R.id.et_confirm_password, "new457");
        find.findViewById(R.id.tv_find_password_ok).performClick();
        assertEquals("密码不能为空或两次输入密码不一致,请检查！", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", user("2").get("password"));

        // Only the confirmation is retyped; the code and the new password typed earlier stay in
        // their fields.
        type(find, R.id.et_confirm_password, "new456");
        find.findViewById(R.id.tv_find_password_ok).performClick();
        finishes(find);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new456", user("2").get("password"));

        // The old password is tried first on the same log-in screen, to prove it no longer works
        // after the reset.
        type(login, R.id.et_login_number, "13800000002");
        type(login, R.id.et_login_password, "abc123");
        login.findViewById(R.id.tv_login).performClick();
        toastSays("账号或密码错误");
        logInOn(login, "13800000002", "new456");
        // The saved uid shows that the session now belongs to user 2.
        assertEquals("2", SpUtils.getString(app, "uid"));
    }

    @Test
    public void aWrongCodeResetsNothing() throws Exception {
        // Built with no intent, so the screen is opened on its own rather than from the log-in
        // page.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        String code = getCode(find, "13800000003");
        // Whatever code the server sent, the typed one is different: 123456, or 654321 if the real
        // code happens to be 123456.
        type(find, R.id.et_input_verification_code, code.equals("123456") ? "654321" : "123456");
        type(find, R.id.et_input_password, "x1y2z3");
        type(find, R.id.et_confirm_password, "x1y2z3");
        find.findViewById(R.id.tv_find_password_ok).performClick();
        assertEquals("验证码不正确或已经失效，请重新获取！", ShadowToast.getTextOfLatestToast());
        // On a wrong code the screen stays open, and user 3's password keeps its starting value.
        assertFalse(find.isFinishing());
        assertEquals("pass888", user("3").get("password"));
    }

    // ---- edit the profile ----

    @Test
    public void profileChangesAvatarNicknameAndPhoneAndShowsThemOnReturn() throws Exception {
        // Logs in as user 1 and opens the settings screen from the my tab's gear.
        ActivityController<NewUserInfoActivity> info = settings(loggedInOnMyTab("13800000001", "123456"));
        NewUserInfoActivity screen = info.get();
        assertEquals("小明", text(screen, R.id.tv_user_name));

        // nickname
        screen.findViewById(R.id.rel_user_name).performClick();
        // The nickname editor opens prefilled with the current nickname.
        AmendUserNameActivity name = open(AmendUserNameActivity.class, started(screen));
        assertEquals("小明", text(name, R.id.et_user_name));
        // A trailing underscore must be refused. Only the opening of the toast is checked, and the
        // next, plain name is then accepted and saved on the server.
        type(name, R.id.et_user_name, "明哥_");
        name.findViewById(R.id.tv_save).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("昵称可输入"));
        type(name, R.id.et_user_name, "明哥2号");
        name.findViewById(R.id.tv_save).performClick();
        finishes(name);
        assertEquals("明哥2号", user("1").get("nickname"));
        // The settings screen is paused and resumed, and its name row must then show the new
        // nickname.
        info.pause().resume();
        assertEquals("明哥2号", text(screen, R.id.tv_user_name));

        // phone
        screen.findViewById(R.id.rel_amend_phone).performClick();
        ChangePhoneActivity phone = open(ChangePhoneActivity.class, started(screen));
        // Adding a method name to the backend's failing set makes that call fail, here the SMS
        // send. The set is cleared right after, so the later code request succeeds.
        AppHost.SERVER.state().failing.add("ixrador.app.sms.send"); // a code that fails to come leaves the user logged in
        type(phone, R.id.et_input_mobile, "13900000005");
        phone.findViewById(R.id.tv_get_verification_code).performClick();
        toastSays("服务暂不可用");
        AppHost.SERVER.state().failing.clear();
        // The failed send must not have cleared the current user.
        assertNotNull(UserManager.getManager().getCurrentUser());
        String code = getCode(phone, "13900000005");
        // The screen must still accept the code after it has been paused and resumed through the
        // instrumentation.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(phone); // the user reads the SMS
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(phone);
        // Appending a digit makes a code that cannot match the one sent, so the server refuses it
        // with the same toast a wrong code gives elsewhere.
        type(phone, R.id.et_input_verification_code, code + "9");
        phone.findViewById(R.id.tv_register_ok).performClick();
        assertEquals("验证码不正确或已经失效，请重新获取！", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_input_verification_code, code);
        phone.findViewById(R.id.tv_register_ok).performClick();
        finishes(phone);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000005", user("1").get("mobile"));

        // avatar: album → picker → crop → upload
        screen.findViewById(R.id.rel_head_portrait).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_album).performClick();
        // The album choice starts the photo picker for a result. The test answers that result
        // itself instead of running the picker.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(me.iwf.photopicker.PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // A PNG served by the backend is copied into the cache directory, so the picker's answer
        // can carry a file Uri.
        File picked = download(AppHost.SERVER.url() + "img/picked.png", new File(screen.getCacheDir(), "picked.png"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The settings screen is expected to pass the picked image on to the crop screen, started
        // for a result.
        CropImageActivity crop = openForResult(CropImageActivity.class, screen);
        // The confirm button has no id here, so it is reached through the view tree: the content
        // view's first child, that view's second child as the bar, then the bar's second child.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        bar.getChildAt(1).performClick(); // confirm
        assertTrue(crop.isFinishing());
        // The crop screen's result is handed back to the settings screen by hand. From there the
        // cropped image goes on to the upload.
        shadowOf(screen).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Waits up to about 10 s for the saved avatar URL to contain /up/, taken as the sign that
        // the upload's URL was saved. The next line ties it to the server's record.
        AppHost.idleUntil("the uploaded avatar is kept", () -> SpUtils.getString(app, "avatar").contains("/up/"));
        assertEquals(user("1").get("avatar"), SpUtils.getString(app, "avatar"));
    }

    /**
     * Copies a URL's body into a file with plain java.net, outside the app's HTTP client, and
     * returns the file. The loop ends when read returns -1 at the end of the stream.
     */
    private static File download(String url, File to) throws Exception {
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return to;
    }

    // ---- settings and log out ----

    @Test
    public void settingsRowsOpenTheirPagesAndLogOutEndsTheSession() throws Exception {
        ActivityController<MainActivity> main = loggedInOnMyTab("13800000002", "abc123");
        NewUserInfoActivity screen = settings(main).get();
        // The log-out label shows the screen is in its logged-in state.
        assertEquals("退出登录", text(screen, R.id.tv_logout));

        screen.findViewById(R.id.ll_xieyi).performClick();
        Intent page = started(screen);
        assertEquals(HttpActivity.class.getName(), page.getComponent().getClassName());
        // The agreement row opens the web page screen, with the server's protocol page in the url
        // extra.
        assertEquals(AppHost.SERVER.url() + "page/protocol.html", page.getStringExtra("url"));
        assertEquals(FindPasswordActivity.class.getName(), startedBy(screen, R.id.rel_amend_password));
        assertEquals(HelpCenterActivity.class.getName(), startedBy(screen, R.id.lin_help_center));
        assertEquals(AlipayAccountActivity.class.getName(), startedBy(screen, R.id.rel_zhifubao));
        // Clearing the cache toasts success and resets the size label to 0M.
        screen.findViewById(R.id.lin_trach).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0M", text(screen, R.id.tv_trach));
        AppHost.idle(); // Butter Knife takes the next click once the main thread ran
        screen.findViewById(R.id.tb_push_set).performClick(); // shown on: the first tap turns push off
        assertEquals("推送关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtils.getBoolean(app, "isOpen", true));
        // Idled again so the log-out click below is not swallowed by Butter Knife's debounce.
        AppHost.idle();

        // log out: cancel keeps the session, confirm ends it
        screen.findViewById(R.id.tv_logout).performClick();
        // Cancelling the dialog must leave the saved uid untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals("2", SpUtils.getString(app, "uid"));
        // Idled so the second log-out click is taken.
        AppHost.idle();
        screen.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming finishes the settings screen and empties uid and token. flag_1 then reads
        // false.
        assertTrue(screen.isFinishing());
        assertEquals("", SpUtils.getString(app, "uid"));
        assertEquals("", SpUtils.getString(app, "token"));
        assertFalse(SpUtils.getBoolean(app, "flag_1"));

        main.pause().resume(); // back on the my tab: logged out
        AppHost.idle();
        // Back on the tab, the not-logged-in block is visible and the balance reads 0.00.
        assertEquals(View.VISIBLE, myTab(main).findViewById(R.id.lin_not_login).getVisibility());
        assertEquals("0.00", ((TextView) myTab(main).findViewById(R.id.tv_balance)).getText().toString());
        myTab(main).findViewById(R.id.iv_setting).performClick(); // logged out, the gear opens the log-in page
        assertEquals(NewLoginActivity.class.getName(), started(main.get()).getComponent().getClassName());
    }

    // ---- Taobao authorization ----

    /** An H5 page of the app asks to share goods that need Taobao authorization. */
    @Test
    public void goodsNeedingAuthorizationAskForItAndTheTaobaoStandInDeclines() throws Exception {
        // The log-in only sets up the session; its controller is not needed.
        loggedInOnMyTab("13800000002", "abc123");
        // The web page screen is opened straight at a page of the backend, with an empty title.
        HttpActivity page = Robolectric.buildActivity(HttpActivity.class, new Intent(app, HttpActivity.class)
                .putExtra("url", AppHost.SERVER.url() + "frame0.html").putExtra("title", "")).setup().get();
        // The bridge registered as phone is fetched from the web view, and its method is called
        // through reflection, as a page's script would call phone.onShareMoney.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("phone");
        Method share = bridge.getClass().getMethod("onShareMoney", String.class);
        share.setAccessible(true);
        // The JSON carries the goods id, shop type, auth_status 1 and an authorization URL. The
        // dialog checked next must show for it.
        share.invoke(bridge, "{\"num_iid\":\"9001\",\"shop_type\":\"0\",\"auth_status\":1,\"auth_url\":\"https://oauth.taobao.com/authorize?uid=2\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The authorize tap is expected to fail here. A toast appears, the dialog closes, and no
        // screen is started.
        dialog.findViewById(R.id.tv_authorization).performClick();
        toastSays("授权失败");
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /** The authorization page, then the check screen: the server's answer decides what it shows. */
    @Test
    public void theCheckShowsSuccessOnceTheServerKnowsTheAuthorization() throws Exception {
        loggedInOnMyTab("13800000002", "abc123");
        AuthorizationWebViewActivity web = authorizationPage();
        // the Taobao page sends the browser back to the app's server, which records the authorization
        download(AppHost.SERVER.url() + "tboauth?uid=2", new File(web.getCacheDir(), "tboauth.html"));
        TaobaoAuthorizaActivity check = leaveTaobao(web);
        // Waits up to about 10 s for the check screen's label to switch to the success text.
        AppHost.idleUntil("the check succeeds", () -> "授权成功".equals(text(check, R.id.tv_authorization)));
        assertEquals(View.VISIBLE, check.findViewById(R.id.iv_authorization).getVisibility());
        check.findViewById(R.id.btn_operation).performClick();
        // A default of -1 would show a missing extra; 1 is the success value.
        assertEquals(1, shadowOf(check).getResultIntent().getIntExtra("authStatus", -1));
        // Handing the check's result back to the authorization page makes that page finish with
        // the same authStatus.
        shadowOf(web).receiveResult(check.getIntent(), Activity.RESULT_OK, shadowOf(check).getResultIntent());
        assertTrue(web.isFinishing());
        assertEquals(1, shadowOf(web).getResultIntent().getIntExtra("authStatus", -1));
    }

    @Test
    public void theCheckTimesOutWhileTheServerKnowsNoAuthorization() throws Exception {
        loggedInOnMyTab("13800000002", "abc123");
        // No tboauth call is made in this test, so the server knows of no authorization.
        TaobaoAuthorizaActivity check = leaveTaobao(authorizationPage());
        // Together with the up to 10 s that idleUntil allows, this covers the 8 s deadline.
        Thread.sleep(6000); // the screen gives up 8 s after it opened
        AppHost.idleUntil("the check times out", () -> "授权超时".equals(text(check, R.id.tv_authorization)));
        // Leaving with the back button returns authStatus 0.
        check.findViewById(R.id.web_view_back).performClick();
        assertEquals(0, shadowOf(check).getResultIntent().getIntExtra("authStatus", -1));
    }

    private AuthorizationWebViewActivity authorizationPage() {
        String authUrl = "https://oauth.taobao.com/authorize?uid=2";
        AuthorizationWebViewActivity web = Robolectric.buildActivity(AuthorizationWebViewActivity.class,
                new Intent(app, AuthorizationWebViewActivity.class).putExtra("auth_url", authUrl)).setup().get();
        // The page loads the auth_url extra unchanged.
        assertEquals(authUrl, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        return web;
    }

    /** The authorization page is sent back to the app's server: the check screen opens. */
    private static TaobaoAuthorizaActivity leaveTaobao(AuthorizationWebViewActivity web) {
        WebView view = web.findViewById(R.id.web_view);
        // Returning false lets the web view keep loading pages on the authorization host itself.
        assertFalse("Taobao's own pages stay", shadowOf(view).getWebViewClient()
                .shouldOverrideUrlLoading(view, "https://login.taobao.com/next"));
        // A URL on the app's server is intercepted (true), and the screen then starts the check
        // screen for a result.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, AppHost.SERVER.url() + "tboauth?uid=2"));
        // openForResult must find the check screen that the authorization page started for a
        // result.
        TaobaoAuthorizaActivity check = openForResult(TaobaoAuthorizaActivity.class, web);
        assertNotNull(check);
        return check;
    }
}
