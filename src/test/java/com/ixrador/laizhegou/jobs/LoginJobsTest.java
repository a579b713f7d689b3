/*
 * Robolectric tests that drive the password log-in, SMS-code log-in, bind-phone and register
 * screens against the fake server that AppHost holds. The static helpers do the shared work. They
 * start the app through the splash onto the my tab and pull the intent each screen starts. They
 * build the next activity from that intent and wait on the main looper until a toast, a finish or
 * a dialog appears. Each test types into views, clicks, and then checks two things: the server's
 * state (users, SMS codes, tokens) and what SpUtils stored on the device. The helpers are
 * package-visible statics that other tests in the package can call.
 */
package com.ixrador.laizhegou.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.global.AppConstants;
import com.ixrador.laizhegou.guide.SplashActivity;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.user.AddPhoneActivity;
import com.ixrador.laizhegou.user.FastLoginActivity;
import com.ixrador.laizhegou.user.RegisterActivity;
import com.ixrador.laizhegou.user.RegisterFinalActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Log in with a password, with an SMS code, through a third party (bind phone), register. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Application context used only to read back what the screens saved through SpUtils.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same AppHost state and not from
        // what the previous test left on the server or in the session.
        AppHost.reset();
    }

    // ---- shared steps ----

    /** The start: the splash (agreement accepted before) loads the launch config and opens MainActivity; its "my" tab (the fifth). */
    static ActivityController<MainActivity> startAppOnMyTab() throws Exception {
        // Stored before buildActivity below, because setup() runs the splash's whole start-up
        // lifecycle at once and the value has to be in place by then.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), AppConstants.FIRST_OPEN, true);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each pass moves the main looper's clock by 200 ms, so the splash's 2 s pause passes
        // after about ten checks. The wait ends as soon as the splash has called finish().
        AppHost.idleUntil("the splash moves on", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // its 2 s pause
            return splash.isFinishing();
        });
        // The splash must have started MainActivity. Building MainActivity from that same intent
        // keeps whatever extras the splash put on it.
        Intent home = started(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        // Each call removes one queued intent, so this loop empties the queue. A later
        // started(main) then returns the screen a test's own click opened, not an earlier request.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // the home screen's permission request
        }
        ((BottomBar) main.get().findViewById(R.id.bottomBar)).getTabAtPosition(4).performClick();
        // Lets the tab switch run, so the my-tab fragment is attached and has a view before myTab
        // looks it up.
        AppHost.idle();
        return main;
    }

    static View myTab(ActivityController<MainActivity> main) {
        // Valid only after the fifth tab was selected, because the fragment is looked up by its
        // "myPage" tag and the view is read from it.
        return main.get().getSupportFragmentManager().findFragmentByTag("myPage").getView();
    }

    /** The log-in screen as the my tab's "not logged in" row opens it. */
    static NewLoginActivity openLogIn(ActivityController<MainActivity> main) throws Exception {
        myTab(main).findViewById(R.id.lin_not_login).performClick();
        // open asserts that the row started NewLoginActivity and then builds that screen from the
        // same intent.
        return open(NewLoginActivity.class, started(main.get()));
    }

    /**
     * The next screen the activity (or a fragment of it, through the application) started. (Unlike
     * AppHost.nextStarted, the condition takes the intent once: idleUntil asks it again at the end.)
     */
    static Intent started(final Activity activity) throws Exception {
        AppHost.idle(); // also lets Butter Knife take the next click
        // A one-element array lets the lambda keep the intent once found. getNextStartedActivity
        // removes the intent from the queue, so asking it again on the final check would return
        // null.
        final Intent[] next = new Intent[1];
        AppHost.idleUntil("a screen is started from " + activity.getClass().getSimpleName(), () -> {
            if (next[0] == null) {
                next[0] = shadowOf(activity).getNextStartedActivity();
            }
            if (next[0] == null) {
                // Checks the application's queue as a second source, because a screen started
                // through the application context is recorded there and not on the activity.
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A wrong target fails here with both class names shown, before any activity is built from
        // the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T openForResult(Class<T> type, Activity from) {
        // Reads the entry that startActivityForResult queued and uses only its intent. The request
        // code is dropped.
        return open(type, shadowOf(from).getNextStartedActivityForResult().intent);
    }

    /**
     * setText fires the field's text watchers as typing would, so buttons that depend on the input
     * (such as tv_login) update their enabled state.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void toastSays(final String text) throws Exception {
        // Compares only with the latest toast and keeps waiting until it matches. An older toast
        // with the same text is overwritten by any later one and no longer counts.
        AppHost.idleUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void finishes(final Activity a) throws Exception {
        // Passes once finish() has been called. The activity does not have to be destroyed.
        AppHost.idleUntil(a.getClass().getSimpleName() + " closes", a::isFinishing);
    }

    /** Asks for an SMS code with the screen's "get code" button; returns the code the server sent. */
    static String getCode(Activity a, final String mobile) throws Exception {
        type(a, R.id.et_input_mobile, mobile);
        a.findViewById(R.id.tv_get_verification_code).performClick();
        // The button turning disabled is taken as the sign that the request went through. When the
        // number is refused it stays enabled (see aCodeForAnUnknownNumberIsRefused), and this wait
        // would not end.
        AppHost.idleUntil("the code is sent", () -> !a.findViewById(R.id.tv_get_verification_code).isEnabled());
        // Reads the code straight from the fake server's smsCodes map, keyed by the number. It is
        // null if no code was sent to that number.
        return AppHost.SERVER.state().smsCodes.get(mobile);
    }

    static Map<String, Object> user(String uid) {
        // Returns the server's own map for the user, so a put on it (as in
        // aReplacedSessionDialogLeftWithItsScreenIsShownOnTheNextScreen) changes the server's
        // state directly.
        return AppHost.SERVER.state().user(uid);
    }

    // ---- log in with phone and password ----

    @Test
    public void myTabLogsInWithThePasswordAndThenShowsTheUser() throws Exception {
        ActivityController<MainActivity> main = startAppOnMyTab();
        assertEquals(View.VISIBLE, myTab(main).findViewById(R.id.lin_not_login).getVisibility());
        NewLoginActivity login = openLogIn(main);
        type(login, R.id.et_login_number, "13800000001");
        // With a number but no password the log-in button stays disabled, so a tap could not send
        // anything.
        assertFalse("no password yet", login.findViewById(R.id.tv_login).isEnabled());

        type(login, R.id.et_login_password, "654321");
        login.findViewById(R.id.tv_login).performClick();
        // A wrong password gives the server's refusal toast, leaves the screen open and does not
        // set flag_1.
        toastSays("账号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getBoolean(app, "flag_1"));

        type(login, R.id.et_login_password, "123456");
        login.findViewById(R.id.tv_login).performClick();
        finishes(login);
        // After the right password, the uid, the token (equal to the one the server holds for uid
        // 1) and UserManager's current user all point at account 1.
        assertEquals("1", SpUtils.getString(app, "uid"));
        assertEquals(user("1").get("token"), SpUtils.getString(app, "token"));
        assertEquals("1", UserManager.getManager().getCurrentUser().getUser_token().getUid());

        main.pause().resume(); // back on the my tab
        final TextView name = myTab(main).findViewById(R.id.tv_user_name);
        // Waits because the my tab fills in the user's name only after its own request returns.
        AppHost.idleUntil("the my tab shows the user", () -> "小明".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, myTab(main).findViewById(R.id.rel_login).getVisibility());
        assertEquals("邀请码: A10001", ((TextView) myTab(main).findViewById(R.id.tv_invitation_code)).getText().toString());
        // the next log-in screen offers the account used last
        NewLoginActivity again = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The prefilled number comes from what the previous log-in saved, not from any extra,
        // because this screen is built without an intent.
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_login_number)).getText().toString());
    }

    @Test
    public void anOlderSessionIsToldItWasReplacedAndLogsOutToTheLogInScreen() throws Exception {
        ActivityController<MainActivity> main = startAppOnMyTab();
        NewLoginActivity login = openLogIn(main);
        type(login, R.id.et_login_number, "13800000001");
        type(login, R.id.et_login_password, "123456");
        login.findViewById(R.id.tv_login).performClick();
        finishes(login);
        // the same account logs in on another phone: this phone's token is no longer the current one
        final boolean[] other = new boolean[1];
        // Logging in again through UserManager with the same account makes the server hand out a
        // new token. The callback only flags success, which the wait below needs before the tab's
        // refresh.
        UserManager.getManager().login("13800000001", "123456", "", "", "", new CirclesHttpCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean, String msg) {
                other[0] = true;
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
        AppHost.idleUntil("the other phone is logged in", () -> other[0]);

        main.pause().resume(); // the my tab asks for the user with the old token
        // The dialog is checked for isShowing as well as for existence, so that one created but
        // not yet shown does not count.
        AppHost.idleUntil("the replaced-session dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该账号已在其他地方登录", shadowOf(dialog).getMessage().toString());
        // The positive button logs the user out. The checks that follow expect the log-in screen
        // to be started, flag_1 cleared, the token empty or missing, and no current user.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = started(main.get());
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SpUtils.getBoolean(app, "flag_1"));
        // Either null or empty is accepted as the token being cleared.
        assertTrue(SpUtils.getString(app, "token") == null || SpUtils.getString(app, "token").isEmpty());
        assertNull(UserManager.getManager().getCurrentUser());
    }

    @Test
    public void aReplacedSessionDialogLeftWithItsScreenIsShownOnTheNextScreen() throws Exception {
        ActivityController<MainActivity> first = startAppOnMyTab();
        AppHost.logIn("13800000001", "123456");
        // Changing the stored token on the server makes the token the phone saved stale, so the
        // next user request is answered as a replaced session.
        user("1").put("token", "elsewhere"); // logged in on another phone
        first.pause().resume();
        AppHost.idleUntil("the replaced-session dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final AlertDialog unanswered = ShadowAlertDialog.getLatestAlertDialog();
        // The first screen is destroyed while its dialog is still unanswered. The next
        // MainActivity must then show its own dialog.
        first.pause().stop().destroy();

        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomBar) next.get().findViewById(R.id.bottomBar)).getTabAtPosition(4).performClick();
        // Comparing against the unanswered dialog by identity keeps the old dialog, which is still
        // the latest, from satisfying the wait.
        AppHost.idleUntil("the dialog shown on the next screen", () -> ShadowAlertDialog.getLatestAlertDialog() != unanswered
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The new dialog must belong to the new screen, not to the destroyed one.
        assertEquals(next.get(), ShadowAlertDialog.getLatestAlertDialog().getOwnerActivity());
    }

    @Test
    public void aSessionReplacedWhileTheAppIsAwayIsToldOnReturn() throws Exception {
        ActivityController<MainActivity> main = startAppOnMyTab();
        AppHost.logIn("13800000001", "123456");
        user("1").put("token", "elsewhere");
        synchronized (AppHost.SERVER) { // the reply comes once no screen is shown
            main.pause().resume().pause();
        }
        // Waits for the held reply to be delivered. Because the activity is paused by then, no
        // dialog may appear until the following resume shows it.
        AppHost.idleUntilAnswered();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.resume();
        AppHost.idleUntil("the replaced-session dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // ---- log in with an SMS code ----

    @Test
    public void fastLogInSendsACodeChecksItAndClosesTheLogInScreen() throws Exception {
        NewLoginActivity login = openLogIn(startAppOnMyTab());
        login.findViewById(R.id.tv_login_fast).performClick();
        FastLoginActivity fast = openForResult(FastLoginActivity.class, login);

        // A ten-digit number is refused by the screen's format check. The toast is read right
        // after the click without waiting, so the check happens without a server request.
        type(fast, R.id.et_input_mobile, "1380000000");
        fast.findViewById(R.id.tv_get_verification_code).performClick();
        assertEquals("请输入正确格式的手机号码！", ShadowToast.getTextOfLatestToast());
        String code = getCode(fast, "13800000002");

        // Picks a code certain to differ from the real one. If the server sent 111111 the test
        // types 222222, otherwise it types 111111.
        type(fast, R.id.et_input_verification_code, code.equals("111111") ? "222222" : "111111");
        fast.findViewById(R.id.tv_login_fast).performClick();
        toastSays("验证码不正确或已经失效");
        assertFalse(fast.isFinishing());

        type(fast, R.id.et_input_verification_code, code);
        fast.findViewById(R.id.tv_login_fast).performClick();
        finishes(fast);
        // The fast screen sets RESULT_OK before it finishes. Delivering that result to the log-in
        // screen below closes the log-in screen as well.
        assertEquals(Activity.RESULT_OK, shadowOf(fast).getResultCode());
        assertEquals("2", SpUtils.getString(app, "uid"));
        assertEquals(user("2").get("token"), SpUtils.getString(app, "token"));
        assertEquals("小红", SpUtils.getString(app, "nickname"));
        // flag_1 is set after this log-in, while it stayed false after the refused password in the
        // first test.
        assertTrue(SpUtils.getBoolean(app, "flag_1"));

        shadowOf(login).receiveResult(fast.getIntent(), Activity.RESULT_OK, null);
        assertTrue("the log-in screen closes too", login.isFinishing());
    }

    @Test
    public void aCodeForAnUnknownNumberIsRefused() throws Exception {
        // Built on its own, without the splash or the main screen, because asking for a code needs
        // only this screen and the server.
        FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
        type(fast, R.id.et_input_mobile, "13900000009");
        fast.findViewById(R.id.tv_get_verification_code).performClick();
        toastSays("该手机号未注册");
        // On refusal the button is left enabled, and the server stores no code for the number.
        assertTrue("the button can be used again", fast.findViewById(R.id.tv_get_verification_code).isEnabled());
        assertNull(AppHost.SERVER.state().smsCodes.get("13900000009"));
    }

    // ---- log in with Taobao / WeChat / QQ, bind a phone ----

    @Test
    public void thirdPartySignInsDeclineAndTheBindPhoneScreenLinksTheIdentity() throws Exception {
        NewLoginActivity login = openLogIn(startAppOnMyTab());
        login.findViewById(R.id.iv_tao).performClick();
        toastSays("登录失败");
        AppHost.idle(); // Butter Knife takes the next click once the main thread ran
        login.findViewById(R.id.iv_weixin).performClick(); // the launch config has WeChat keys
        toastSays("亲，授权好像有点问题哦～");
        assertFalse(login.isFinishing());
        // Neither third-party icon started a screen, because both sign-ins ended in a toast.
        assertNull(shadowOf(login).getNextStartedActivity());

        // when the server's oauth answer asks for a phone, the screen opens the bind-phone screen with the identity
        Intent bind = new Intent(login, AddPhoneActivity.class).putExtra("name", "微信小刚").putExtra("typeName", "weixin")
                .putExtra("iconUrl", "aHR0cDovL2V4YW1wbGUvYS5wbmc=").putExtra("uid", "wx-u-9").putExtra("openid", "wx-o-9");
        // The bind-phone screen is built from a hand-made intent that carries the identity's
        // extras, the way the log-in screen would open it.
        AddPhoneActivity phone = open(AddPhoneActivity.class, bind);
        String code = getCode(phone, "13900000009");
        // Adding a digit makes a seven-digit code, which can never equal the six-digit code the
        // server sent. The toast is read at once, without a wait.
        type(phone, R.id.et_input_verification_code, code + "0");
        phone.findViewById(R.id.tv_login_fast).performClick();
        assertEquals("验证码错误，请检查！", ShadowToast.getTextOfLatestToast());

        type(phone, R.id.et_input_verification_code, code);
        // The invite code belongs to uid 2, which the server records below as the new account's
        // inviter.
        type(phone, R.id.et_invitecode, "A10002");
        phone.findViewById(R.id.tv_login_fast).performClick();
        finishes(phone);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        Map<String, Object> made = AppHost.SERVER.state().userByMobile("13900000009");
        // The new account takes its nickname from the name extra of the third-party identity.
        assertEquals("微信小刚", made.get("nickname"));
        assertEquals("2", made.get("inviter"));
        assertEquals(made.get("uid"), SpUtils.getString(app, "uid"));
        assertEquals("微信小刚", SpUtils.getString(app, "nickname"));
    }

    // ---- register ----

    @Test
    public void registerChecksTheCodeAndThePasswordsThenCreatesTheAccount() throws Exception {
        NewLoginActivity login = openLogIn(startAppOnMyTab());
        login.findViewById(R.id.tv_regist).performClick();
        RegisterActivity register = open(RegisterActivity.class, started(login));
        String code = getCode(register, "13900000008");

        // Appending a digit makes the code wrong for certain. The toast appears on the click
        // itself, so it is read without waiting.
        type(register, R.id.et_input_verification_code, code + "1");
        register.findViewById(R.id.tv_register_ok).performClick();
        assertEquals("验证码不正确或已经失效，请重新获取！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_input_verification_code, code);
        register.findViewById(R.id.tv_register_ok).performClick();
        RegisterFinalActivity last = open(RegisterFinalActivity.class, started(register));
        // The final register screen receives the number that was verified on the first screen.
        assertEquals("13900000008", ((TextView) last.findViewById(R.id.et_input_mobile)).getText().toString());

        type(last, R.id.et_input_nick_name, "新人阿飞");
        type(last, R.id.et_input_password, "fly2024");
        type(last, R.id.et_password_confirm, "fly2025");
        type(last, R.id.et_invitecode, "A10001");
        last.findViewById(R.id.tv_register_final_ok).performClick();
        // Mismatched passwords are refused on the screen before any request, so the server still
        // has no user with this number.
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.SERVER.state().userByMobile("13900000008"));

        type(last, R.id.et_password_confirm, "fly2024");
        last.findViewById(R.id.tv_register_final_ok).performClick();
        finishes(last);
        Map<String, Object> made = AppHost.SERVER.state().userByMobile("13900000008");
        assertEquals("新人阿飞", made.get("nickname"));
        assertEquals("fly2024", made.get("password"));
        // Invite code A10001 maps to uid 1 on the server, which becomes the new account's inviter.
        assertEquals("1", made.get("inviter"));
        assertEquals(made.get("uid"), SpUtils.getString(app, "uid"));
        assertEquals(made.get("token"), SpUtils.getString(app, "token"));

        // the new account logs in with its password
        NewLoginActivity again = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(again, R.id.et_login_number, "13900000008");
        type(again, R.id.et_login_password, "fly2024");
        again.findViewById(R.id.tv_login).performClick();
        finishes(again);
        assertEquals("新人阿飞", SpUtils.getString(app, "nickname"));
    }

    @Test
    public void registeringAKnownNumberOrAnUnknownInviteCodeIsRefused() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_input_mobile, "13800000003");
        register.findViewById(R.id.tv_get_verification_code).performClick();
        // Asking for a register code for a number that already has an account is refused with a
        // toast.
        toastSays("该手机号已注册");

        // Seeds a code straight into the server, so the final screen can be tested without going
        // through the first register screen.
        AppHost.SERVER.state().smsCodes.put("13900000007", "123123"); // a code sent to a new number
        RegisterFinalActivity last = open(RegisterFinalActivity.class,
                new Intent(app, RegisterFinalActivity.class).putExtra("mobile", "13900000007"));
        type(last, R.id.et_input_nick_name, "路人");
        type(last, R.id.et_input_password, "abc999");
        type(last, R.id.et_password_confirm, "abc999");
        type(last, R.id.et_invitecode, "ZZZ");
        // An invite code the server does not know is refused. The SMS code is not used up, the
        // screen stays open and no account is made.
        last.findViewById(R.id.tv_register_final_ok).performClick();
        toastSays("邀请码不存在");
        assertTrue("the code stays usable", AppHost.SERVER.state().smsCodes.containsKey("13900000007"));
        assertFalse(last.isFinishing());
        assertNull(AppHost.SERVER.state().userByMobile("13900000007"));
    }
}
