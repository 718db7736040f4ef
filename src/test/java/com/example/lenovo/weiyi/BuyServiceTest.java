/*
 * Tests the two buying paths against the server store's "orders" table, where each test compares
 * the screen's totals with the newest order row. openBuy goes through the Mine tab into
 * PayServiceActivity, and pickService chooses a service from a popup wheel. openCart goes from
 * MainActivity into NewPayServiceActivity, whose confirm button leads to SureDDActivity; the order
 * row already exists by the time that screen is shown. setUp resets the static Constants.APP_ID
 * and grants storage permissions so no permission prompt gets in the way.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.soltetia.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Buying a service: PayServiceActivity (a service from the wheel, Alipay or WeChat) and the cart
 * NewPayServiceActivity -> SureDDActivity. Payment answers unpaid here, so each buy leaves an unpaid
 * order behind.
 */
public class BuyServiceTest extends BackendTestCase {

    @Before
    public void setUp() {
        // APP_ID is static, and the WeChat test waits for it to move away from this value, so
        // every test must start from it.
        Constants.APP_ID = "YOUR_APP_ID";
        // the user has let MainActivity read storage, so it asks nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private PayServiceActivity openBuy() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_wode);
        click(main, R.id.ll_goumai_fuwu);
        return follow(main);
    }

    /** Opens the wheel and taps it: the centred service (the third) is chosen; then closes it. */
    private static void pickService(PayServiceActivity pay) {
        click(pay, R.id.ll_service);
        // The wheel lives in a PopupWindow, so its views are reached through the latest popup
        // Robolectric recorded, not through the activity.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = pop.findViewById(R.id.loopView);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 200 ms apart make a tap rather than a drag, so the wheel
        // keeps its centred item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 10, 0));
        pop.findViewById(R.id.view_opo).performClick();
    }

    private List<Map<String, Object>> orders() {
        return server.store().rows("orders");
    }

    private Map<String, Object> newestOrder() {
        // The last row is the newest one, which assumes the store appends new orders; with no
        // orders at all, get(-1) throws.
        return orders().get(orders().size() - 1);
    }

    @Test
    public void buyWithAlipayOrdersTheChosenServiceAndAlipayAnswersUnpaid() {
        PayServiceActivity pay = openBuy();
        pickService(pay);
        // The plus button raises the count from 1 to 2, so 1960.00 is 2 × 980.00, and the order
        // row later shows count 2.
        click(pay, R.id.iv_self_jia);
        assertEquals("运动康复套餐（10次）", text(pay, R.id.tv_service));
        assertEquals("1960.00", text(pay, R.id.tv_total_money));
        type(pay, R.id.et_tuijian_person, "王医生");
        click(pay, R.id.tv_pay_now);
        // Payment finishes off the NoHttp queue, and settle only watches that queue, so waitUntil
        // idles the looper until a toast appears.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        // A failed payment keeps the screen open, and the unpaid order stays in the store with
        // payStatus 0.
        assertFalse(pay.isFinishing());
        Map<String, Object> o = newestOrder();
        assertEquals("运动康复套餐（10次）", o.get("targetName"));
        assertEquals("1960.00", o.get("amount"));
        assertEquals(2, ((Number) o.get("count")).intValue());
        assertEquals("王医生", o.get("targetIntro"));
        assertEquals("Alipay", o.get("payType"));
        assertEquals(0, ((Number) o.get("payStatus")).intValue());
    }

    @Test
    public void buyWithWeChatOrdersTheChosenServiceAndHandsItsOrderToWeChat() {
        PayServiceActivity pay = openBuy();
        pickService(pay);
        click(pay, R.id.iv_self_jia);
        type(pay, R.id.et_tuijian_person, "王医生");
        // Tapping ll_weixin switches the pay type, so this order is stored with payType "WxPay".
        click(pay, R.id.ll_weixin);
        click(pay, R.id.tv_pay_now);
        // WXPayHttp takes WeChat's app id from the server's answer before it sends the request
        waitUntil(() -> !"YOUR_APP_ID".equals(Constants.APP_ID));

        assertEquals("wx0000000000000000", Constants.APP_ID);
        Map<String, Object> o = newestOrder();
        // The WeChat order keeps the service name under "subject", where the Alipay order uses
        // "targetName".
        assertEquals("运动康复套餐（10次）", o.get("subject"));
        assertEquals("1960.00", o.get("amount"));
        assertEquals(2, ((Number) o.get("count")).intValue());
        assertEquals("王医生", o.get("targetIntro"));
        assertEquals("WxPay", o.get("payType"));
        assertEquals(0, ((Number) o.get("payStatus")).intValue());
        // The hand-off to WeChat starts no activity from this screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void payNowAsksForAServiceThenARecommender() {
        PayServiceActivity pay = openBuy();
        // The count is taken first so the last assertion can show that neither refused tap created
        // an order.
        int before = orders().size();
        click(pay, R.id.tv_pay_now);
        // With no service chosen, that check comes first; the recommender is checked only once a
        // service is picked.
        assertEquals("请选择服务！", ShadowToast.getTextOfLatestToast());
        pickService(pay);
        click(pay, R.id.tv_pay_now);
        assertEquals("请输入推荐人！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, orders().size());
    }

    private NewPayServiceActivity openCart() {
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_music);
        return follow(main);
    }

    @Test
    public void cartOrderIsConfirmedAndAlipayAnswersUnpaid() {
        NewPayServiceActivity cart = openCart();
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.rlist_service);
        // Row 0 is tapped twice and row 1 once, and 354.0 is the total of those three units.
        row(list, 0).findViewById(R.id.iv_self_jia).performClick();
        row(list, 0).findViewById(R.id.iv_self_jia).performClick();
        row(list, 1).findViewById(R.id.iv_self_jia).performClick();
        assertEquals("354.0", text(cart, R.id.tv_service_allprice));
        click(cart, R.id.tv_service_ok);
        SureDDActivity sure = follow(cart);

        // The confirm page has one line per distinct service, so it shows 2 lines for the 3 units.
        assertEquals(2, ((LinearLayout) sure.findViewById(R.id.li_sure_gwc)).getChildCount());
        assertEquals("354.0", text(sure, R.id.tv_sure_allprice));
        Map<String, Object> o = newestOrder();
        // The stored amount has two decimals ("354.00"), while the screen shows one ("354.0").
        assertEquals("354.00", o.get("amount"));
        assertEquals(0, ((Number) o.get("payStatus")).intValue());

        click(sure, R.id.tv_sure_sure);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sure).getNextStartedActivity());
        // o was fetched before paying, so these checks read that same row map after the confirm
        // tap.
        assertEquals("Alipay", o.get("payType"));
        assertEquals(0, ((Number) o.get("payStatus")).intValue());
    }

    @Test
    public void cartCheckoutWithNothingChosenAsksForAService() {
        NewPayServiceActivity cart = openCart();
        int before = orders().size();
        click(cart, R.id.tv_service_ok);
        assertEquals("请选择您要购买的服务！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
        // An empty cart is stopped before any request, so the orders table keeps its size.
        assertEquals(before, orders().size());
    }
}
