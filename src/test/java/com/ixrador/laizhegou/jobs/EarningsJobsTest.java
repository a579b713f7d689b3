/*
 * Drives the earnings screens end to end under Robolectric against the server state held by
 * AppHost.SERVER. Each test resets that state, launches (and optionally logs in), opens the main
 * screen on its fifth bottom tab, then follows clicks: the intent each click starts is checked and
 * used to build the next activity. Assertions read both the screens and the server's user maps and
 * tables, so they depend on the seeded figures (user 1's balance 128.50, user 2's 20.00). Some
 * tests add table rows before launching so that the screens' first fetch sees them.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.AccountDetailActivity;
import com.ixrador.laizhegou.ui.AvaiableRebateActivity;
import com.ixrador.laizhegou.ui.anew.AccountDetailsActivity;
import com.ixrador.laizhegou.ui.anew.IncomeStatementActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.tab.acountdetail.Fragment_credit_detail;
import com.ixrador.laizhegou.user.AlipayAccountActivity;
import com.ixrador.laizhegou.user.UserDrawActivity;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Account details, income statement, withdrawal to Alipay (and binding the account). */
@RunWith(RobolectricTestRunner.class)
public class EarningsJobsTest {

    @Before
    public void setUp() throws Exception {
        // Every test below changes shared server state (users, tables, SMS codes) and expects the
        // seeded values again.
        AppHost.reset();
    }

    /** The launch config as the splash screen fetches it, then (account != null) a log-in as the log-in screen saves it. */
    static void start(String account, String psw) throws Exception {
        AppHost.launch();
        // A null account leaves the app as a guest after the launch config; psw is then ignored.
        if (account == null) {
            return;
        }
        AppHost.logIn(account, psw);
    }

    /** The main screen with the bottom tab at the position selected, screens started so far dropped. */
    static MainActivity mainTab(int position) throws Exception {
        // setup() takes the activity through create, start and resume, so the bottom bar exists
        // before the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTabAtPosition(position).performClick();
        AppHost.idle();
        // Starts may be recorded on the activity or on the application, so both queues are
        // drained, idling between polls. A later nextStarted then sees only screens started by the
        // test's own clicks.
        while (shadowOf(main).getNextStartedActivity() != null || shadowOf(App.getApp()).getNextStartedActivity() != null) {
            AppHost.idle();
        }
        return main;
    }

    /** The "my" tab (type 17, the fifth bottom tab of the seeded launch config). */
    static MainActivity myTab() throws Exception {
        // Position 4 is the fifth tab.
        return mainTab(4);
    }

    /** Clicks the view and returns the screen it starts, checking its class. */
    static Intent clickOpens(Activity activity, View view, Class<?> screen) throws Exception {
        // The view's resource entry name (e.g. lin_account_details) labels failures so they name
        // the view clicked.
        String name = view.getResources().getResourceEntryName(view.getId());
        // performClick returns false when no click listener ran, so a view without a handler fails
        // here.
        assertTrue(name, view.performClick());
        Intent intent;
        try {
            // A failure from nextStarted is rethrown with the view's name prefixed.
            intent = nextStarted(activity);
        } catch (AssertionError e) {
            throw new AssertionError(name + ": " + e.getMessage());
        }
        // Compares component class names, so the started intent must be explicit.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Building from the captured intent gives the screen exactly the extras the click put on
        // it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view of the pager page (fragment) of the class with the index among those of that class. */
    static View page(FragmentActivity activity, Class<?> type, int index) {
        int i = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Because of &&, i++ runs only for matching fragments, so index 1 is the second
            // fragment of that class even when other fragments sit between. Order is the fragment
            // manager's.
            if (type.isInstance(f) && i++ == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName() + " #" + index);
    }

    static void idleUntilToast(final String text) throws Exception {
        // Polls until the latest toast's text equals the given text exactly; earlier toasts are
        // ignored.
        AppHost.idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Map<String, Object> user(String uid) {
        // Reads the server's live map for the user id, so asserts made after an action see its
        // updated fields.
        return AppHost.SERVER.state().user(uid);
    }

    // ---- account details ----

    @Test
    public void accountDetailsShowBalanceAndWithdrawalRecordsFromMyTab() throws Exception {
        // User 1 is the account whose seeded balance is 128.50.
        start("13800000001", "123456");
        MainActivity main = myTab();
        Intent intent = clickOpens(main, main.findViewById(R.id.lin_account_details), AccountDetailsActivity.class);
        AccountDetailsActivity details = open(AccountDetailsActivity.class, intent);

        // page 0: balance changes (type 4), headed by the balance
        final View balance = page(details, com.ixrador.laizhegou.ui.anew.AccountDetailsFragment.class, 0);
        // The fragment loads its records asynchronously, so the test waits for the row count
        // rather than asserting at once.
        AppHost.idleUntil("two balance records", () -> TeamJobsTest.rows(balance, R.id.lv_detail) == 2);
        assertEquals("128.50", ((TextView) balance.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(View.VISIBLE, balance.findViewById(R.id.tv_withdraw_cash).getVisibility());

        // withdrawal page (type 3): the total withdrawn and its record
        details.findViewById(R.id.rel_withdraw).performClick();
        final View withdrawals = page(details, com.ixrador.laizhegou.ui.anew.AccountDetailsFragment.class, 1);
        AppHost.idleUntil("one withdrawal", () -> TeamJobsTest.rows(withdrawals, R.id.lv_detail) == 1);
        assertEquals("50.00", ((TextView) withdrawals.findViewById(R.id.tv_balance)).getText().toString());

        // the balance page's withdraw button opens the withdrawal form in money mode
        Intent draw = clickOpens(details, balance.findViewById(R.id.tv_withdraw_cash), UserDrawActivity.class);
        // The type extra is a string, so "0" is compared as text.
        assertEquals("0", draw.getStringExtra("type"));

        // the old list (My → 零钱 → 明细): points earned, each record drawn with its time and "+" score
        Map<String, Object> spent = new java.util.HashMap<>(AppHost.SERVER.state().byId("records", "3"));
        spent.put("score", "-500");
        AppHost.SERVER.state().table("records").add(spent);
        // Lets the app settle before the older wallet screens are opened.
        AppHost.idle();
        // Two hops from the my tab: the balance opens the wallet, whose detail link opens the old
        // list.
        AvaiableRebateActivity wallet = open(AvaiableRebateActivity.class, clickOpens(main, main.findViewById(R.id.tv_balance), AvaiableRebateActivity.class));
        AccountDetailActivity old = open(AccountDetailActivity.class, clickOpens(wallet, wallet.findViewById(R.id.tv_account_detail), AccountDetailActivity.class));
        final View points = page(old, Fragment_credit_detail.class, 0);
        AppHost.idleUntil("the earned points record only", () -> TeamJobsTest.rows(points, R.id.lv_account_detail) == 1);
        View row = TeamJobsTest.row(points, R.id.lv_account_detail, 0);
        assertEquals("2024-06-03 08:00", ((TextView) row.findViewById(R.id.tv_login_time)).getText().toString());
        assertEquals("+10积分", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void myTabMoneyAndTeamEntriesAskAGuestToLogIn() throws Exception {
        start(null, null);
        MainActivity main = myTab();
        // Each of these five entries must start the log-in screen for a guest.
        for (int id : new int[]{R.id.lin_account_details, R.id.lin_cumulative_income, R.id.tv_balance, R.id.lin_my_team,
                R.id.lin_team_order}) {
            clickOpens(main, main.findViewById(id), NewLoginActivity.class);
            AppHost.idle(); // lets the click debouncer re-arm
        }
    }

    // ---- income statement ----

    @Test
    public void incomeStatementShowsTheReportAndExplainsARow() throws Exception {
        // a rebate order of yesterday and a points dividend of last month
        Map<String, Object> order = new java.util.HashMap<>(AppHost.SERVER.state().byId("rebateOrders", "1"));
        // Dates are taken from LocalDate.now(), so the yesterday and last-month figures below have
        // a record to count whatever day the test runs.
        order.put("create_time", java.time.LocalDate.now().minusDays(1) + " 10:00:00");
        AppHost.SERVER.state().table("rebateOrders").add(order);
        Map<String, Object> dividend = new java.util.HashMap<>(AppHost.SERVER.state().byId("records", "2"));
        dividend.put("create_time", java.time.LocalDate.now().minusMonths(1) + " 10:00:00");
        AppHost.SERVER.state().table("records").add(dividend);
        // Rows are added before start so the report's first fetch includes them.
        start("13800000001", "123456");
        MainActivity main = myTab();
        Intent intent = clickOpens(main, main.findViewById(R.id.lin_cumulative_income), IncomeStatementActivity.class);
        final IncomeStatementActivity income = open(IncomeStatementActivity.class, intent);
        final TextView balance = income.findViewById(R.id.tv_account_balance);
        // endsWith tolerates text before the amount; the other fields are only read once this one
        // shows the report.
        AppHost.idleUntil("report shown", () -> balance.getText().toString().endsWith("128.50"));
        assertEquals("356.80", ((TextView) income.findViewById(R.id.tv_cumulative_income)).getText().toString());
        assertEquals("2000", ((TextView) income.findViewById(R.id.tv_my_score)).getText().toString());
        assertEquals("3.95", ((TextView) income.findViewById(R.id.tv_yesterday_estimated_commission)).getText().toString());
        assertEquals("1", ((TextView) income.findViewById(R.id.tv_yesterday_guides)).getText().toString());
        assertEquals("1.20", ((TextView) income.findViewById(R.id.tv_integral_dividend_last)).getText().toString());

        // The new-fans row opens an explaining dialog; it shows at once, without idling.
        income.findViewById(R.id.lin_today_new_fans).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Idles before the next click, as the guest test does between clicks.
        AppHost.idle();
        clickOpens(income, income.findViewById(R.id.tv_withdrawal), AvaiableRebateActivity.class);
    }

    // ---- withdrawal to Alipay ----

    @Test
    public void withdrawalNeedsABoundAlipayAccountAndTakesTheMoney() throws Exception {
        // User 2 starts with 20.00 and no Alipay account.
        start("13800000002", "abc123");
        MainActivity main = myTab();
        Intent intent = clickOpens(main, main.findViewById(R.id.tv_balance), AvaiableRebateActivity.class);
        AvaiableRebateActivity balance = open(AvaiableRebateActivity.class, intent);
        final TextView canDraw = balance.findViewById(R.id.tv_credit_can_draw_num);
        AppHost.idleUntil("balance shown", () -> "20.00".equals(canDraw.getText().toString()));

        intent = clickOpens(balance, balance.findViewById(R.id.tv_draw), UserDrawActivity.class);
        assertEquals("0", intent.getStringExtra("type"));
        UserDrawActivity draw = open(UserDrawActivity.class, intent);
        EditText amount = draw.findViewById(R.id.et_draw);

        // no Alipay account yet: refused, nothing taken
        amount.setText("5");
        draw.findViewById(R.id.tv_done).performClick();
        idleUntilToast("请先绑定支付宝账号");
        // The refusal must leave the stored money string unchanged.
        assertEquals("20.00", user("2").get("money"));

        // bind one with the SMS code
        Intent bindIntent = clickOpens(draw, draw.findViewById(R.id.layout_aliaccount), AlipayAccountActivity.class);
        AlipayAccountActivity bind = open(AlipayAccountActivity.class, bindIntent);
        // The server stores the code it sends in smsCodes under the phone number, which the test
        // reads back below.
        bind.findViewById(R.id.tv_get_code).performClick();
        idleUntilToast("验证码已发送");
        ((EditText) bind.findViewById(R.id.et_account_code)).setText(AppHost.SERVER.state().smsCodes.get("13800000002"));
        ((EditText) bind.findViewById(R.id.et_input_name)).setText("李小红");
        ((EditText) bind.findViewById(R.id.et_alipay_account)).setText("xiaohong@example.com");
        bind.findViewById(R.id.tv_done).performClick();
        // Binding finishes the form on success, so the test waits for isFinishing.
        AppHost.idleUntil("account bound", bind::isFinishing);
        assertEquals("xiaohong@example.com", user("2").get("alipay_account"));

        // back on the form: more than the balance is refused, then a withdrawal takes the money
        amount.setText("25");
        draw.findViewById(R.id.tv_done).performClick();
        // 25 is more than the 20.00 balance.
        idleUntilToast("提现金额不正确或余额不足");
        assertEquals("20.00", user("2").get("money"));
        amount.setText("12.50");
        draw.findViewById(R.id.tv_done).performClick();
        idleUntilToast("提现申请已提交，请等待审核");
        // 20.00 − 12.50 = 7.50. The stored value is parsed through String.valueOf because it may
        // no longer be the original string.
        assertEquals(7.5, Double.parseDouble(String.valueOf(user("2").get("money"))), 0.001);
    }

    @Test
    public void balanceCreditTabShowsTheCreditAndWithdrawsCredit() throws Exception {
        // User 1, whose balance 128.50 shows first on the money tab.
        start("13800000001", "123456");
        MainActivity main = myTab();
        AvaiableRebateActivity balance = open(AvaiableRebateActivity.class,
                clickOpens(main, main.findViewById(R.id.tv_balance), AvaiableRebateActivity.class));
        final TextView amount = balance.findViewById(R.id.tv_num);
        AppHost.idleUntil("balance shown", () -> "128.50".equals(amount.getText().toString()));

        balance.findViewById(R.id.tv_credit).performClick(); // the 集分宝 tab
        assertEquals(balance.getString(R.string.credit), ((TextView) balance.findViewById(R.id.tv_credit_des)).getText().toString());
        // After the switch the same tv_num shows the user's score instead of the money.
        assertEquals(String.valueOf(user("1").get("score")), amount.getText().toString());
        Intent intent = clickOpens(balance, balance.findViewById(R.id.tv_draw), UserDrawActivity.class);
        // Credit mode sends type "1"; the money tab sends "0".
        assertEquals("1", intent.getStringExtra("type"));
    }

    @Test
    public void withdrawalFormAndAlipayFormCheckTheirFieldsBeforeSending() throws Exception {
        start("13800000002", "abc123");
        // The form is opened directly, without going through the my tab.
        UserDrawActivity draw = open(UserDrawActivity.class, new Intent(App.getApp(), UserDrawActivity.class).putExtra("type", "0"));
        ((EditText) draw.findViewById(R.id.et_draw)).setText("  ");
        draw.findViewById(R.id.tv_done).performClick();
        // Asserted right after the click with no idling, so this check happens before any request.
        assertEquals("请输入需要提取金额！", ShadowToast.getTextOfLatestToast());
        assertEquals("还没有添加支付宝账户，请点击添加!", ((TextView) draw.findViewById(R.id.tv_ali_user_name)).getText().toString());

        AlipayAccountActivity bind = open(AlipayAccountActivity.class, new Intent(App.getApp(), AlipayAccountActivity.class));
        bind.findViewById(R.id.tv_get_code).performClick();
        idleUntilToast("验证码已发送");
        ((EditText) bind.findViewById(R.id.et_account_code)).setText("000000".equals(AppHost.SERVER.state().smsCodes.get("13800000002")) ? "111111" : "000000");
        ((EditText) bind.findViewById(R.id.et_alipay_account)).setText("xiaohong@example.com");
        bind.findViewById(R.id.tv_done).performClick();
        assertEquals("验证码不正确或已经失效，请重新获取！", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.et_account_code)).setText(AppHost.SERVER.state().smsCodes.get("13800000002"));
        ((EditText) bind.findViewById(R.id.et_input_name)).setText("");
        bind.findViewById(R.id.tv_done).performClick();
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        // The refusal leaves user 2's alipay_account empty on the server.
        assertEquals("", user("2").get("alipay_account"));
    }
}
