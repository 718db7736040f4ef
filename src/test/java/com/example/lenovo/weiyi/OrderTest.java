/*
 * Drives the order screens against the test backend in server, checking the order list and its
 * pay-status filters, an order's details and a failed payment attempt from them, the list's reload
 * after a payment, and the spending records. Each order test logs in the seeded user and can first
 * place one extra unpaid order through the cart before walking from MyServiceActivity into
 * MyOrderActivity. setUp runs before every test, resetting the static Params.PaySucess flag and
 * granting both storage permissions, so a flag left by another test cannot change how the order
 * list behaves.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.com.selnolin.utils.Params;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * My orders (MyOrderActivity, from My services' title) by pay status, an order's details
 * (OrderDetailsActivity) with paying an unpaid one, and the spending records (XiaoFeiJiLuActivity).
 * The seeded user has two paid orders.
 */
public class OrderTest extends BackendTestCase {

    @Before
    public void setUp() {
        // Params.PaySucess is static and outlives a test; left at 1, resuming the order list would
        // reload it from its first page, as afterAPaymentTheListReloadsFromItsFirstPage shows.
        Params.PaySucess = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reads a TextView inside a list row by its id; the id must belong to a TextView or the cast
     * fails.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Logs in; with unpaid, first orders two of the first service in the cart (unpaid). */
    private MyOrderActivity myOrders(boolean unpaid) {
        // With unpaid false the seeded orders are left as they are and the method goes straight to
        // the order list.
        MainActivity main = loginSeeded();
        if (unpaid) {
            click(main, R.id.li_kfzd_music);
            NewPayServiceActivity cart = follow(main);
            RecyclerView services = (RecyclerView) cart.findViewById(R.id.rlist_service);
            // Two taps on the plus control of the first service give a quantity of 2, which later
            // shows as x2 with a total of 256.00, so one unit costs 128.00.
            row(services, 0).findViewById(R.id.iv_self_jia).performClick();
            row(services, 0).findViewById(R.id.iv_self_jia).performClick();
            click(cart, R.id.tv_service_ok);
            // Reaching the confirmation screen without paying is enough for the list to hold a
            // third, unpaid order.
            follow(cart);
        }
        // The order list is reached from MyServiceActivity's entry, not from the main screen.
        MyServiceActivity mine = start(MyServiceActivity.class);
        click(mine, R.id.tv_lay_myorder);
        return follow(mine);
    }

    private static RecyclerView list(MyOrderActivity orders) {
        return (RecyclerView) orders.findViewById(R.id.rlist_myorder);
    }

    @Test
    public void myOrdersShowAllThenUnpaidThenPaid() {
        MyOrderActivity orders = myOrders(true);
        // The seeded user's 2 paid orders plus the one just placed give 3 rows, and the new unpaid
        // order is listed first.
        assertEquals(3, list(orders).getAdapter().getItemCount());
        assertEquals("一对一康复指导（单次）", rowText(row(list(orders), 0), R.id.tv_myorder_name));
        assertEquals("未支付", rowText(row(list(orders), 0), R.id.tv_myorder_statues));
        assertEquals("已支付", rowText(row(list(orders), 1), R.id.tv_myorder_statues));

        // The radio buttons filter the same list: unpaid leaves 1 row and paid leaves 2, matching
        // the 1 + 2 split.
        click(orders, R.id.rb_order_nopay);
        assertEquals(1, list(orders).getAdapter().getItemCount());
        assertEquals("未支付", rowText(row(list(orders), 0), R.id.tv_myorder_statues));
        click(orders, R.id.rb_order_payed);
        assertEquals(2, list(orders).getAdapter().getItemCount());
        assertEquals("已支付", rowText(row(list(orders), 1), R.id.tv_myorder_statues));
    }

    @Test
    public void unpaidOrderIsPaidFromItsDetailsAndAlipayAnswersUnpaid() {
        MyOrderActivity orders = myOrders(true);
        // On an unpaid row the status label itself opens the details; on a paid row it does
        // nothing (see paidOrderOpensItsDetailsWithoutPayment).
        row(list(orders), 0).findViewById(R.id.tv_myorder_statues).performClick();
        OrderDetailsActivity details = follow(orders);
        // Lets the details request answer before any field is read.
        settle();
        assertEquals("一对一康复指导（单次）", text(details, R.id.tv_orderdetail_title));
        // Quantity 2 at 128.00 each gives the 256.00 total.
        assertEquals("合计：¥ 256.00", text(details, R.id.tv_order_allprice));
        View line = ((LinearLayout) details.findViewById(R.id.li_orderdetail_list)).getChildAt(0);
        assertEquals("x2", rowText(line, R.id.tv_orderdetail_nums));
        // The pay button shows only because this order is unpaid; for a paid one it is GONE.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_detail_topay).getVisibility());

        click(details, R.id.tv_detail_topay);
        SureDDActivity sure = follow(details);
        // The confirmation screen shows the same total with one decimal, 256.0.
        assertEquals("256.0", text(sure, R.id.tv_sure_allprice));
        // Confirming without choosing a pay type goes through Alipay, whose answer arrives
        // asynchronously, so the test polls until a toast appears.
        click(sure, R.id.tv_sure_sure);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        // A failed payment starts no screen.
        assertNull(shadowOf(sure).getNextStartedActivity());
        // The server's record is found by the orderId extra the details screen was opened with:
        // the attempt set its pay type but left payStatus at 0.
        Map<String, Object> o = server.store().find("orders", "orderId", details.getIntent().getStringExtra("orderId"));
        assertEquals("Alipay", o.get("payType"));
        assertEquals(0, ((Number) o.get("payStatus")).intValue());
    }

    @Test
    public void paidOrderOpensItsDetailsWithoutPayment() {
        MyOrderActivity orders = myOrders(false);
        View paid = row(list(orders), 0);
        // On a paid row tapping the status label starts nothing; only tapping the row opens the
        // details.
        paid.findViewById(R.id.tv_myorder_statues).performClick();
        assertNull(shadowOf(orders).getNextStartedActivity());
        paid.performClick();
        OrderDetailsActivity details = follow(orders);
        assertEquals("一对一康复指导（单次）", text(details, R.id.tv_orderdetail_title));
        assertEquals("合计：¥ 256.00", text(details, R.id.tv_order_allprice));
        assertEquals(View.GONE, details.findViewById(R.id.tv_detail_topay).getVisibility());
    }

    @Test
    public void afterAPaymentTheListReloadsFromItsFirstPage() {
        // Adds 12 unpaid orders for user 1001, with ids "2010" through "2021" built by prefixing
        // "20" to i, and creation days that grow with i, so "2021" is the newest.
        for (int i = 10; i < 22; i++) {
            Map<String, Object> o = new HashMap<>();
            o.put("orderId", "20" + i);
            o.put("userId", "1001");
            o.put("subject", "订单" + i);
            o.put("createDate", "2024-07-" + i + " 10:00:00");
            o.put("payStatus", 0);
            server.store().rows("orders").add(o);
        }
        MyOrderActivity orders = myOrders(false);
        // Scrolling far past the end makes the list ask for its next page; with 2 seeded and 12
        // added orders, all 14 are then shown.
        list(orders).scrollBy(0, 100000);
        settle();
        assertEquals(14, list(orders).getAdapter().getItemCount());

        // the newest order has been paid: the server has it paid, the success screen set the flag
        server.store().find("orders", "orderId", "2021").put("payStatus", 1);
        // Both the server's status change and the flag are needed; resuming with the flag set
        // makes the screen drop the loaded pages and ask for page one again.
        Params.PaySucess = 1;
        resume(orders);
        // A first page holds 10 rows, newest first, so the row at the top is order 2021, now paid.
        assertEquals(10, list(orders).getAdapter().getItemCount());
        assertEquals("已支付", rowText(row(list(orders), 0), R.id.tv_myorder_statues));
    }

    @Test
    public void spendingRecordsShowEachOrdersServiceRecommenderAndCount() {
        // The spending records are reached from the Mine tab of the main screen.
        MainActivity main = loginSeeded();
        click(main, R.id.rb_wode);
        click(main, R.id.ll_xiaofei_jilu);
        XiaoFeiJiLuActivity records = follow(main);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rlist_jc);
        // One row for each of the seeded user's 2 paid orders.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("一对一康复指导（单次）", rowText(first, R.id.tv_title));
        // The count field shows 2 for the first order; the second row also shows its recommender
        // and a count of 8.
        assertEquals("2", rowText(first, R.id.tv_shengyu_cishu));
        assertEquals("运动康复套餐（10次）", rowText(second, R.id.tv_title));
        assertEquals("李医生", rowText(second, R.id.tv_tuijian_person));
        assertEquals("8", rowText(second, R.id.tv_shengyu_cishu));
    }
}
