/*
 * Drives the mall's order, payment, refund and address screens under Robolectric against the
 * in-process server held by AppHost.SERVER, whose tables the tests seed before a screen opens and
 * read back afterwards. Each test logs in, opens a screen from the intent an earlier screen
 * started (taken with nextStarted), and waits with idleUntil on conditions that mix on-screen text
 * with server rows. The helpers at the end build seed rows and cart lines, find order rows and
 * pager pages, and check which request methods the server recorded. Several tests hold the
 * server's lock while destroying a screen, so that its replies arrive only after the screen is
 * gone.
 */
package com.ixrador.laizhegou.jobs;

import static com.ixrador.laizhegou.jobs.MallJobsTest.click;
import static com.ixrador.laizhegou.jobs.MallJobsTest.drainStarted;
import static com.ixrador.laizhegou.jobs.MallJobsTest.find;
import static com.ixrador.laizhegou.jobs.MallJobsTest.idleUntil;
import static com.ixrador.laizhegou.jobs.MallJobsTest.login;
import static com.ixrador.laizhegou.AppHost.nextStarted;
import static com.ixrador.laizhegou.jobs.MallJobsTest.parentWithId;
import static com.ixrador.laizhegou.jobs.MallJobsTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrador.laizhegou.AppHost;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.ActivityAddress;
import com.ixrador.laizhegou.ui.ScoreExchangeActivity;
import com.ixrador.laizhegou.ui.adapter.AddressAdapter;
import com.ixrador.laizhegou.ui.anew.AddNewAddrActivity;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.anew.MallDetailActivity;
import com.ixrador.laizhegou.ui.anew.MallOrderActivity;
import com.ixrador.laizhegou.ui.anew.OrderPaymentActivity;
import com.ixrador.laizhegou.ui.anew.QueryLogisticsActivity;
import com.ixrador.laizhegou.ui.anew.RefundActivity;
import com.ixrador.laizhegou.ui.anew.SelectReceivingAddressActivity;
import com.ixrador.laizhegou.ui.anew.ShopCarPaymentActivity;
import com.ixrador.laizhegou.ui.bean.ShopCarGoodsNumBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/** A tall screen, so that lists lay out all their rows. */
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class MallOrderJobsTest {

    /**
     * Tests add orders, clear addresses and change statuses in the server's tables, so the host is
     * reset before every test.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    // ---- order payment ----

    @Test
    public void buyNowChangesCountPicksAddressAndOnlinePaymentLeavesTheOrderUnpaid() throws Exception {
        login();
        // The table list is changed in place: clearing it empties the server's addresses, and the
        // copy lets the seeded rows be put back once the no-address case has been checked.
        List<Map<String, Object>> addresses = AppHost.SERVER.state().table("addresses");
        List<Map<String, Object>> seeded = new ArrayList<>(addresses);
        addresses.clear();
        final OrderPaymentActivity payment = buyNow("101");
        // With no address on the server, the screen shows the empty-address row instead of an
        // address.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.rel_no_location).getVisibility());
        // One tap raises the count from 1 to 2, and the screen asks the server to reprice. 79.80
        // for two pieces means one piece of goods 101 costs 39.90 here.
        click(payment.findViewById(R.id.tv_add_order));
        idleUntil("two pieces priced", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(text(payment, R.id.et_order_num)) && "79.80".equals(text(payment, R.id.tv_price));
            }
        });
        click(payment.findViewById(R.id.rel_payment));
        // Paying is refused with a toast while no address is chosen.
        assertEquals("请先选择收货地址！", ShadowToast.getTextOfLatestToast());

        addresses.addAll(seeded);
        // The stored address joins area and street with "π". The check after the pick shows that
        // the screen displays the two parts without it.
        addresses.add(address("2", "李雷", "13900000002", "上海市上海市浦东新区π世纪大道8号", "0"));
        // The empty-address row starts the address picker. Only its intent is captured, so the
        // picker is built from it by hand.
        click(payment.findViewById(R.id.rel_no_location));
        Intent pick = nextStarted(payment);
        assertEquals(SelectReceivingAddressActivity.class.getName(), pick.getComponent().getClassName());
        final SelectReceivingAddressActivity select = Robolectric.buildActivity(SelectReceivingAddressActivity.class, pick).setup().get();
        idleUntil("both addresses", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(select), "李雷") != null && find(root(select), "王小明") != null;
            }
        });
        // The tap goes to the row container found by climbing from the name's text view, because
        // the row's click handler sits on lin_item.
        click(parentWithId(find(root(select), "李雷"), R.id.lin_item));
        assertTrue(select.isFinishing());
        // Robolectric does not deliver activity results on its own, so the picker's result intent
        // is handed to the payment screen here.
        shadowOf(payment).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("上海市上海市浦东新区世纪大道8号", text(payment, R.id.tv_address));

        // With an address chosen, the pay row opens the payment-method dialog, and Alipay is
        // chosen in it.
        click(payment.findViewById(R.id.rel_payment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.lin_alipay));
        click(dialog.findViewById(R.id.tv_pay));
        // newestOrder stays null until a new order is placed in front of the seeded one. Status
        // "0" is unpaid, and total_num "2" carries the count raised above.
        idleUntil("an unpaid order of two pieces", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Map<String, Object> order = newestOrder();
                return order != null && "0".equals(order.get("status")) && "2".equals(order.get("total_num"))
                        && "在线支付未开通，订单已保存为待付款".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Online payment is not open, so the dialog stays up and the payment screen stays open,
        // leaving the user a chance to choose again.
        assertTrue(dialog.isShowing());
        assertTrue(!payment.isFinishing());
    }

    @Test
    public void aFailedRepriceLeavesTheCountShown() throws Exception {
        // A failed reprice must leave the shown count at 1 and not jump ahead to the count that
        // was asked for.
        login();
        final OrderPaymentActivity payment = buyNow("101");
        // Adding a method name to the failing set makes the server fail that call until it is
        // removed again.
        AppHost.SERVER.state().failing.add("ixrador.app.sorder.changenum");
        click(payment.findViewById(R.id.tv_add_order));
        AppHost.idleUntilAnswered();
        assertEquals("1", text(payment, R.id.et_order_num));
        AppHost.SERVER.state().failing.remove("ixrador.app.sorder.changenum");
        // The index of the next recorded request, so that waitAsked looks only at requests made
        // after this point.
        int before = AppHost.SERVER.state().asked.size();
        click(payment.findViewById(R.id.tv_add_order));
        Map<String, String> repriced = MallJobsTest.waitAsked(before, "ixrador.app.sorder.changenum", "method", "ixrador.app.sorder.changenum");
        // Asking for 2 after the failure shows that the failed try left no hidden count of 2
        // behind. Otherwise this request would ask for 3.
        assertEquals("one more than the count shown", "2", repriced.get("num"));
    }

    @Test
    public void aTypedCountKeepsNineDigitsAndIsRepriced() throws Exception {
        login();
        final OrderPaymentActivity payment = buyNow("101");
        ((EditText) payment.findViewById(R.id.et_order_num)).setText("12345678901");
        assertEquals("123456789", text(payment, R.id.et_order_num));
        int before = AppHost.SERVER.state().asked.size();
        // The refresh icon sends the typed count for repricing without a plus or minus tap.
        click(payment.findViewById(R.id.iv_refresh));
        MallJobsTest.waitAsked(before, "ixrador.app.sorder.changenum", "num", "123456789");
    }

    @Test
    public void orderPaymentLeftBeforeItsGoodsArrive() throws Exception {
        login();
        GoodsDetailsActivity detail = MallJobsTest.openDetail("101");
        click(detail.findViewById(R.id.rel_payment));
        Intent intent = nextStarted(detail);
        // the server answers under its lock, so holding it keeps the goods back until the screen is gone
        synchronized (AppHost.SERVER) {
            Robolectric.buildActivity(OrderPaymentActivity.class, intent).setup().pause().stop().destroy();
        }
        AppHost.idleUntilAnswered(); // no picture is loaded for the screen that is gone: nothing throws
        // Checks that the request really went out, so the test did face a late reply and not an
        // empty run.
        assertTrue("the goods asked", asked("ixrador.app.sorder.payini"));
    }

    @Test
    public void zeroPayWithPointsCompletesTheOrder() throws Exception {
        login();
        // Goods 105 is priced at 9.90 before any points are used.
        final OrderPaymentActivity payment = buyNow("105");
        assertEquals("9.90", text(payment, R.id.tv_price));
        // Checking the deduction box reprices with points. The wait expects the price to fall to
        // 0.00, meaning points cover the whole price.
        click(payment.findViewById(R.id.cb_deduction));
        idleUntil("points cover the price", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0.00".equals(text(payment, R.id.tv_price));
            }
        });
        // At zero to pay, the pay row shows a confirm dialog instead of the payment-method choice.
        click(payment.findViewById(R.id.rel_payment));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_confirm));
        // A completed order opens the orders list, shows the success toast and closes the payment
        // screen.
        Intent orders = nextStarted(payment);
        assertEquals(MallOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        // Status "1" is paid, unlike the "0" an online payment leaves behind.
        assertEquals("1", newestOrder().get("status"));
        // The score of user "1", the logged-in user, after points went to this order.
        assertEquals("1010", String.valueOf(AppHost.SERVER.state().user("1").get("score")));
    }

    @Test
    public void cartPaymentSendsAllChosenLinesAndWeChatLeavesThemUnpaid() throws Exception {
        login();
        ArrayList<ShopCarGoodsNumBean> chosen = new ArrayList<>();
        // Goods 199 gets no reply, so a screen that paired rows with cart lines by index would
        // shift 102 and 103 by one place.
        chosen.add(cartLine("199", "3", "9.90")); // off sale: no reply, so rows and cart lines no longer line up
        chosen.add(cartLine("102", "1", "129.00"));
        chosen.add(cartLine("103", "2", "19.90"));
        // "size" matches the three lines passed in, including the off-sale one.
        Intent intent = new Intent().putExtra("shopCarGoods", (Serializable) chosen).putExtra("size", 3);
        final ShopCarPaymentActivity payment = Robolectric.buildActivity(ShopCarPaymentActivity.class, intent).setup().get();
        // The default address row becomes visible only after the address request is answered, so
        // paying before this would meet the no-address toast.
        idleUntil("both goods and the default address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(payment), "声波电动牙刷") != null && find(root(payment), "桌面收纳盒") != null
                        && payment.findViewById(R.id.rel_location).getVisibility() == View.VISIBLE;
            }
        });
        click(payment.findViewById(R.id.rel_payment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.lin_weixin));
        click(dialog.findViewById(R.id.tv_pay));
        // total_num 3 is 1 piece of 102 plus 2 of 103. The 3 pieces of the off-sale goods 199 are
        // not in the order.
        idleUntil("one unpaid order of three pieces", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Map<String, Object> order = newestOrder();
                return order != null && "0".equals(order.get("status")) && "3".equals(order.get("total_num"));
            }
        });
        // A TreeMap sorts the lines by goods id, so the string check below does not depend on the
        // order of the suborder lines.
        Map<Object, Object> counts = new TreeMap<>();
        for (Object line : (List<?>) newestOrder().get("suborder")) {
            counts.put(((Map<?, ?>) line).get("goods_id"), ((Map<?, ?>) line).get("num"));
        }
        assertEquals("{102=1, 103=2}", counts.toString()); // each goods with its own count
        // The ordered goods has been taken out of the user's cart.
        assertEquals(0, MallJobsTest.cartCount("1", "102"));
    }

    // ---- mall orders ----

    @Test
    public void ordersFromMyTabShowLogisticsAndConfirmReceipt() throws Exception {
        login();
        MallOrderActivity orders = openOrdersFromMyTab();
        // Page 0 is the all-orders page, where both seeded orders show with their status labels.
        final View all = page(orders, 0);
        idleUntil("both seeded orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(all, "待收货") != null && find(all, "已收货") != null;
            }
        });
        // The seeded order with the ¥ 89.00 total is order 5001, the one awaiting receipt.
        View row = orderRow(all, "¥ 89.00");
        click(find(row, "查看物流"));
        Intent logistics = nextStarted(orders);
        assertEquals(QueryLogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        final QueryLogisticsActivity trace = Robolectric.buildActivity(QueryLogisticsActivity.class, logistics).setup().get();
        idleUntil("express number and trace", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(trace), "SF1234567890") != null && find(root(trace), "商家已发货") != null;
            }
        });
        // Reads the clipboard through the framework ClipboardManager to check that the copied text
        // is the express number shown above.
        click(trace.findViewById(R.id.iv_copy)); // the copy icon puts the tracking number on the clipboard
        assertEquals("SF1234567890", ((android.content.ClipboardManager) trace.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());

        // The row is looked up again by its total after returning from the trace screen, and its
        // confirm-receipt button is tapped.
        click(find(orderRow(all, "¥ 89.00"), "确认收货"));
        idleUntil("order received on the server and on screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Status "3" is received. The "待收货" label must also go from the page, so the list
                // is reloaded as well as the server row changed.
                return "3".equals(AppHost.SERVER.state().byId("orders", "5001").get("status")) && find(all, "待收货") == null;
            }
        });
        // A tap on the row itself opens the order detail, passing the order's status as the
        // "state" extra.
        click(orderRow(all, "¥ 39.80"));
        Intent detail = nextStarted(orders);
        assertEquals(MallDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("state"));
    }

    @Test
    public void unpaidOrderPaysUnpaidThenCancelsAndPaidOrderAsksForRefund() throws Exception {
        login();
        // 5003 is unpaid (status "0") and 5004 paid (status "1"). Both are built by the order
        // helper with one line of goods 106.
        AppHost.SERVER.state().table("orders").add(order("5003", "0", "39.90"));
        AppHost.SERVER.state().table("orders").add(order("5004", "1", "15.00"));
        MallOrderActivity orders = Robolectric.buildActivity(MallOrderActivity.class).setup().get();
        final View all = page(orders, 0);
        idleUntil("the unpaid order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orderRow(all, "¥ 39.90") != null;
            }
        });
        // The unpaid order's pay button opens the same payment-method dialog as the payment
        // screen.
        click(find(orderRow(all, "¥ 39.90"), "付款"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.lin_alipay));
        click(dialog.findViewById(R.id.tv_pay));
        idleUntil("online payment answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "在线支付未开通，订单仍为待付款".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Online payment is not open, so the order stays unpaid on the server.
        assertEquals("0", AppHost.SERVER.state().byId("orders", "5003").get("status"));
        // The dialog is dismissed so that the next tap reaches the list beneath it.
        dialog.dismiss();
        click(find(orderRow(all, "¥ 39.90"), "取消订单"));
        idleUntil("order cancelled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Status "6" is cancelled.
                return "6".equals(AppHost.SERVER.state().byId("orders", "5003").get("status"));
            }
        });

        // The delivery tab moves the pager to page 2, which lists paid orders only: the ¥ 89.00
        // order, still awaiting receipt, is absent.
        click(orders.findViewById(R.id.rel_delivery));
        final View paid = page(orders, 2);
        idleUntil("the paid order under its tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orderRow(paid, "¥ 15.00") != null;
            }
        });
        assertNull(orderRow(paid, "¥ 89.00"));
        // Clears the intents already started, so that nextStarted returns the refund screen's
        // intent and not an older one.
        drainStarted(orders);
        click(find(orderRow(paid, "¥ 15.00"), "申请退款"));
        Intent refundIntent = nextStarted(orders);
        assertEquals(RefundActivity.class.getName(), refundIntent.getComponent().getClassName());
        final RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, refundIntent).setup().get();
        idleUntil("refund amount", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(refund), "退款金额：¥ 15.00") != null;
            }
        });
        // Submitting with an empty reason is refused with a toast, and no request is made.
        click(refund.findViewById(R.id.tv_refund_submit));
        assertEquals("请填写退款原因", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_refund_reason)).setText("不想要了");
        click(refund.findViewById(R.id.tv_refund_submit));
        idleUntil("refund under way", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Status "4" is refund under way. The refund screen closes once the server has
                // accepted the request.
                return "4".equals(AppHost.SERVER.state().byId("orders", "5004").get("status")) && refund.isFinishing();
            }
        });
        assertEquals("不想要了", AppHost.SERVER.state().byId("orders", "5004").get("refund_reason"));
    }

    @Test
    public void refundUnderWayOpensItsDetailWhichCancelsIt() throws Exception {
        login();
        // The tapped order is under refund, so the list opens the refund detail screen instead of
        // the order detail.
        Intent intent = refundingOrderTapped();
        assertEquals(com.ixrador.laizhegou.ui.adapter.anew.RefundDetailActivity.class.getName(), intent.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(com.ixrador.laizhegou.ui.adapter.anew.RefundDetailActivity.class, intent).setup().get();
        idleUntil("the refund request", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(detail), "不想要了") != null && find(root(detail), "退款处理中") != null;
            }
        });
        click(detail.findViewById(R.id.tv_refund_cancel));
        idleUntil("refund cancelled, order back to paid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Cancelling the refund puts the order back to its prev_status, which
                // refundingOrderTapped sets to "1", and closes the screen.
                return "1".equals(AppHost.SERVER.state().byId("orders", "5004").get("status")) && detail.isFinishing();
            }
        });
    }

    @Test
    public void ordersLeftBeforeTheirListsArrive() throws Exception {
        login();
        // the server answers under its lock, so holding it keeps the order lists back until the
        // screen and its pages are gone
        synchronized (AppHost.SERVER) {
            Robolectric.buildActivity(MallOrderActivity.class).setup().pause().stop().destroy();
        }
        // The test has no assertion: it passes if delivering the late lists to the destroyed pages
        // throws nothing.
        AppHost.idleUntilAnswered();
    }

    // ---- addresses ----

    @Test
    public void addressesFromMyTabAddEditDefaultAndDelete() throws Exception {
        login();
        MainActivity main = MallJobsTest.startMain();
        click(main.findViewById(R.id.tab_my));
        View my = main.getSupportFragmentManager().findFragmentByTag("myPage").getView();
        // Clears intents started while the main screen opened, so the next one taken is the
        // address list's.
        drainStarted(main);
        click(my.findViewById(R.id.lin_address));
        Intent listIntent = nextStarted(main);
        assertEquals(SelectReceivingAddressActivity.class.getName(), listIntent.getComponent().getClassName());
        // The controller is kept so that the list can be paused and resumed later, as it would be
        // when the user returns from the address form.
        org.robolectric.android.controller.ActivityController<SelectReceivingAddressActivity> listScreen =
                Robolectric.buildActivity(SelectReceivingAddressActivity.class, listIntent).setup();
        final SelectReceivingAddressActivity list = listScreen.get();
        idleUntil("seeded address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(list), "王小明") != null;
            }
        });

        click(list.findViewById(R.id.tv_add_new_address));
        AddNewAddrActivity add = Robolectric.buildActivity(AddNewAddrActivity.class, nextStarted(list)).setup().get();
        // Saving an empty form is refused, and the name is checked first.
        click(add.findViewById(R.id.tv_addr_save));
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_addr_name)).setText("李雷");
        ((EditText) add.findViewById(R.id.et_addr_phone)).setText("13900000002");
        // The area field opens a chain of list dialogs. Each pickItem taps one row of the newest
        // dialog, choosing one level of the area.
        click(add.findViewById(R.id.tv_addr_area));
        pickItem(1);
        pickItem(0);
        pickItem(0);
        String area = text(add, R.id.tv_addr_area);
        // After three picks the area text must have grown to hold all three levels, so a length
        // over 4 shows more than one level was chosen.
        assertTrue(area, area.length() > 4);
        ((EditText) add.findViewById(R.id.et_addr_detail)).setText("世纪大道8号");
        click(add.findViewById(R.id.tv_addr_save));
        idleUntil("second address saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.SERVER.state().table("addresses").size() == 2 && add.isFinishing();
            }
        });
        // The saved row is kept as a live map, so later checks see the server's changes to it
        // without looking it up again.
        final Map<String, Object> saved = AppHost.SERVER.state().row("addresses", "username", "李雷");
        // The server stores the picked area and the typed street joined by "π".
        assertEquals(area + "π世纪大道8号", saved.get("address"));

        // The list reloads its addresses on resume, so the new address appears only after this.
        listScreen.pause().resume(); // back from the address form
        idleUntil("both addresses listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(list), "李雷") != null && find(root(list), "王小明") != null;
            }
        });
        View newRow = parentWithId(find(root(list), "李雷"), R.id.lin_item);
        // The default checkbox on the new row asks the server to make it the default. Its ison
        // becomes "1".
        click(newRow.findViewById(R.id.cb_default));
        idleUntil("new address is the default", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(saved.get("ison")) && "设置成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // The modify button opens the same form, filled in from the chosen row.
        click(parentWithId(find(root(list), "李雷"), R.id.lin_item).findViewById(R.id.tv_modify));
        Intent editIntent = nextStarted(list);
        final AddNewAddrActivity edit = Robolectric.buildActivity(AddNewAddrActivity.class, editIntent).setup().get();
        assertEquals("世纪大道8号", text(edit, R.id.et_addr_detail));
        ((EditText) edit.findViewById(R.id.et_addr_detail)).setText("世纪大道10号");
        click(edit.findViewById(R.id.tv_addr_save));
        idleUntil("address edited", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The edit replaces the street in the same row, so the table still holds two
                // addresses and no third row is added.
                return (area + "π世纪大道10号").equals(saved.get("address")) && AppHost.SERVER.state().table("addresses").size() == 2;
            }
        });

        listScreen.pause().resume(); // back from the address form
        idleUntil("relisted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(list), "王小明") != null;
            }
        });
        // Deleting the seeded address leaves only the new one, both on the server and in the list.
        click(parentWithId(find(root(list), "王小明"), R.id.lin_item).findViewById(R.id.tv_delete));
        idleUntil("old address deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.SERVER.state().table("addresses").size() == 1 && find(root(list), "王小明") == null;
            }
        });
        // opened from the My tab, a tap on a row picks nothing
        click(parentWithId(find(root(list), "李雷"), R.id.lin_item));
        // Opened from the My tab, the list is not in picking mode, so the screen stays open after
        // the tap.
        assertTrue(!list.isFinishing());
    }

    @Test
    public void paymentScreensLeaveTheEventBusWhenClosed() throws Exception {
        login();
        GoodsDetailsActivity detail = MallJobsTest.openDetail("101");
        click(detail.findViewById(R.id.rel_payment));
        org.robolectric.android.controller.ActivityController<OrderPaymentActivity> buy =
                Robolectric.buildActivity(OrderPaymentActivity.class, nextStarted(detail)).setup();
        ArrayList<ShopCarGoodsNumBean> chosen = new ArrayList<>();
        chosen.add(cartLine("102", "1", "129.00"));
        Intent intent = new Intent().putExtra("shopCarGoods", (Serializable) chosen).putExtra("size", 1);
        org.robolectric.android.controller.ActivityController<ShopCarPaymentActivity> cart =
                Robolectric.buildActivity(ShopCarPaymentActivity.class, intent).setup();
        // After setup both payment screens are registered with the default EventBus, and they must
        // unregister on destroy.
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(buy.get()));
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(cart.get()));
        buy.pause().stop().destroy();
        cart.pause().stop().destroy();
        assertTrue("order payment left the bus", !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(buy.get()));
        assertTrue("cart payment left the bus", !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(cart.get()));
    }

    @Test
    public void refundDetailLeftBeforeItArrives() throws Exception {
        login();
        Intent intent = refundingOrderTapped();
        // the server answers under its lock, so holding it keeps the detail back until the screen is gone
        synchronized (AppHost.SERVER) {
            Robolectric.buildActivity(com.ixrador.laizhegou.ui.adapter.anew.RefundDetailActivity.class, intent)
                    .setup().pause().stop().destroy();
        }
        AppHost.idleUntilAnswered(); // the late detail finds no views: nothing throws
        // Checks that the detail request was made, so the late reply really happened.
        assertTrue("the refund detail asked", asked("ixrador.app.sorder.refundini"));
    }

    @Test
    public void rebindingARecycledRowToTheDefaultAddressSetsNoDefault() throws Exception {
        // A second address, id "7", not the default, is added before login, next to the seeded
        // default address "1".
        AppHost.SERVER.state().table("addresses").add(address("7", "李四", "13900000002", "上海市浦东新区世纪大道2号", "0"));
        login();
        // The exchange screen loads and shows the default address, and its address row opens the
        // address list.
        final ScoreExchangeActivity exchange = Robolectric.buildActivity(ScoreExchangeActivity.class,
                new Intent().putExtra("scoreId", "1")).setup().get();
        idleUntil("the default address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(exchange), "王小明") != null;
            }
        });
        click(exchange.findViewById(R.id.ll_score_exchange_addr));
        final ActivityAddress list = Robolectric.buildActivity(ActivityAddress.class, nextStarted(exchange)).setup().get();
        idleUntil("both addresses", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(list), "李四") != null && find(root(list), "王小明") != null;
            }
        });
        RecyclerView rows = list.findViewById(R.id.rv_address);
        // The holder of the non-default row and the adapter position of the default row are taken.
        // Rebinding one to the other acts like a recycled row being reused for the default
        // address.
        RecyclerView.ViewHolder other = rows.findContainingViewHolder(find(root(list), "李四"));
        int defaultRow = rows.getChildAdapterPosition(rows.findContainingItemView(find(root(list), "王小明")));
        ((AddressAdapter) rows.getAdapter()).onBindViewHolder((com.ixrador.laizhegou.ui.adapter.ViewHolder) other, defaultRow);
        // Lets any request that the bind might start reach the server before the checks.
        AppHost.idleUntilAnswered();
        assertTrue("no set-default request", !asked("ixrador.app.score.defaultaddr"));
        // The default stays on address "1" and address "7" stays non-default, so the rebind
        // changed nothing on the server.
        assertEquals("1", AppHost.SERVER.state().byId("addresses", "1").get("ison"));
        assertEquals("0", AppHost.SERVER.state().byId("addresses", "7").get("ison"));
    }

    // ---- helpers ----

    /** Order 5004 under refund ("不想要了"), tapped in the orders list: the screen it starts. */
    private static Intent refundingOrderTapped() throws Exception {
        // Status "4" is refund under way. prev_status "1" is the status that a cancelled refund
        // returns the order to.
        Map<String, Object> refunding = order("5004", "4", "15.00");
        refunding.put("prev_status", "1");
        refunding.put("refund_reason", "不想要了");
        AppHost.SERVER.state().table("orders").add(refunding);
        MallOrderActivity orders = Robolectric.buildActivity(MallOrderActivity.class).setup().get();
        final View all = page(orders, 0);
        idleUntil("the order under refund", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Also waits for the seeded ¥ 89.00 order, so that the list has finished loading
                // before the tap.
                return find(orderRow(all, "¥ 15.00"), "退款中") != null && orderRow(all, "¥ 89.00") != null;
            }
        });
        click(orderRow(all, "¥ 15.00"));
        return nextStarted(orders);
    }

    private static void pickItem(int position) {
        // The area chooser shows its levels as AlertDialogs, and the newest one is the level now
        // on screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // Clicks the row at the position with a null view and the position as the id. Idling
        // afterwards lets the next level's dialog open before the next pick.
        items.performItemClick(null, position, position);
        AppHost.idle();
    }

    /**
     * Opens the goods detail for the id, taps buy-now, and builds the payment screen from the
     * started intent.
     */
    private static OrderPaymentActivity buyNow(String goodsId) throws Exception {
        GoodsDetailsActivity detail = MallJobsTest.openDetail(goodsId);
        click(detail.findViewById(R.id.rel_payment));
        Intent intent = nextStarted(detail);
        assertEquals(OrderPaymentActivity.class.getName(), intent.getComponent().getClassName());
        final OrderPaymentActivity payment = Robolectric.buildActivity(OrderPaymentActivity.class, intent).setup().get();
        // The wait ends when the screen shows the goods' title as stored on the server, which
        // proves the payini reply has been applied.
        final String title = (String) AppHost.SERVER.state().byId("mallGoods", goodsId).get("title");
        idleUntil("payment init", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(text(payment, R.id.tv_order_title));
            }
        });
        return payment;
    }

    private static MallOrderActivity openOrdersFromMyTab() throws Exception {
        MainActivity main = MallJobsTest.startMain();
        click(main.findViewById(R.id.tab_my));
        View my = main.getSupportFragmentManager().findFragmentByTag("myPage").getView();
        // Clears the intents started while the main screen opened, so the one taken next comes
        // from the mall-order entry.
        drainStarted(main);
        click(my.findViewById(R.id.lin_mall_order));
        Intent intent = nextStarted(main);
        assertEquals(MallOrderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MallOrderActivity.class, intent).setup().get();
    }

    /** The view of the order page at the position (0 all, 1 unpaid ...). */
    private static View page(FragmentActivity orders, int position) {
        android.support.v4.view.ViewPager pager = orders.findViewById(R.id.view_pager);
        android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        // Reads the view of the fragment that the adapter returns for that position.
        return adapter.getItem(position).getView();
    }

    /** The list row of the order with the shown total. */
    private static View orderRow(View page, String total) {
        // Returns null when no text equals the total, so callers can wait for the row to appear.
        TextView price = find(page, total);
        if (price == null) {
            return null;
        }
        View row = price;
        // Climbs from the price text to the ancestor that is a direct child of the ListView, which
        // is the whole row.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    static boolean asked(String method) {
        // Scans every request form the server recorded for one whose "method" field matches.
        for (Map<String, String> form : AppHost.SERVER.state().asked) {
            if (method.equals(form.get("method"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> newestOrder() {
        // New orders are placed at index 0, ahead of the seeded order 5001. 5001 still first means
        // no order has been placed, so null is returned.
        Map<String, Object> first = AppHost.SERVER.state().table("orders").get(0); // new rows go first
        return "5001".equals(first.get("id")) ? null : first;
    }

    /**
     * Builds an order row for user "1" with one line of goods 106. The line's price and money and
     * the order's amount all equal the amount, so the list shows "¥ " followed by the amount.
     */
    private static Map<String, Object> order(String id, String status, String amount) {
        Map<String, Object> sub = new HashMap<>();
        sub.put("goods_id", "106");
        sub.put("title", "纯棉毛巾");
        sub.put("num", "1");
        sub.put("price", amount);
        sub.put("money", amount);
        List<Object> subs = new ArrayList<>();
        subs.add(sub);
        Map<String, Object> order = new HashMap<>();
        order.put("id", id);
        order.put("uid", "1");
        order.put("status", status);
        order.put("total_num", "1");
        order.put("amount_fee", amount);
        order.put("score_used", 0);
        order.put("create_time", "2024-06-12 10:00:00");
        order.put("suborder", subs);
        return order;
    }

    /**
     * The rows belong to user "1", the logged-in user. ison "1" marks the default address and "0"
     * any other.
     */
    private static Map<String, Object> address(String id, String name, String phone, String address, String ison) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put("uid", "1");
        row.put("username", name);
        row.put("phone", phone);
        row.put("address", address);
        row.put("ison", ison);
        return row;
    }

    /**
     * Both id and goods_id are set to the goods id, and the line is checked as chosen for payment.
     */
    private static ShopCarGoodsNumBean cartLine(String goodsId, String num, String price) {
        ShopCarGoodsNumBean line = new ShopCarGoodsNumBean();
        line.setId(goodsId);
        line.setGoods_id(goodsId);
        line.setGoods_num(num);
        line.setPrice(price);
        line.setCheck(true);
        return line;
    }

    /**
     * EditText is a TextView, so this also reads typed counts and form fields.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
