/*
 * Tests WeChat payment of a confirmed order: the cart order is confirmed with WeChat chosen, the
 * server records the pay type, and a hand-built WeChat answer then drives the callback activity to
 * the success screen and on to My services. setUp resets the static Constants.APP_ID and
 * Params.PaySucess before each test, giving waitUntil a known value to watch and keeping the pay
 * flag from carrying over. weChatAnswers builds the callback activity from an answer Bundle, and a
 * missing error code must count as a failed payment.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.com.selnolin.utils.Params;
import com.example.lenovo.weiyi.wxapi.WXPayEntryActivity;
import com.soltetia.Constants;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * WeChat payment of a confirmed order: SureDDActivity -> WXPayHttp (pay_sub.rm) -> WeChat, whose
 * answer comes back to wxapi.WXPayEntryActivity. WeChat is not installed here, so the test hands
 * in WeChat's answer itself.
 */
public class PaymentTest extends BackendTestCase {

    @Before
    public void setUp() {
        // A known value, so the test can wait until the payment request replaces it with the id
        // from the server's answer.
        Constants.APP_ID = "YOUR_APP_ID";
        Params.PaySucess = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** WeChat returning to the app: its answer in the extras of the callback activity's Intent (null: no errCode). */
    private static WXPayEntryActivity weChatAnswers(Integer errCode) {
        // The answer is serialized the way the SDK does with toBundle; the error code is removed
        // and put back only when given, so null yields an answer with no code at all.
        PayResp resp = new PayResp();
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.remove(BaseResp.KEY_ERR_CODE);
        if (errCode != null) {
            extras.putInt(BaseResp.KEY_ERR_CODE, errCode);
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras);
        // setup() runs create, start and resume, so the activity has handled the answer and shown
        // its toast by the time it is returned.
        return Robolectric.buildActivity(WXPayEntryActivity.class, in).setup().get();
    }

    @Test
    public void weChatPaysAConfirmedOrderAndItsPaidAnswerLeadsToMyServices() {
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_music);
        NewPayServiceActivity cart = follow(main);
        // One tap on the plus control of the second service gives that service a quantity of 1.
        row((RecyclerView) cart.findViewById(R.id.rlist_service), 1).findViewById(R.id.iv_self_jia).performClick();
        click(cart, R.id.tv_service_ok);
        SureDDActivity sure = follow(cart);
        // WeChat must be chosen before confirming; without it the order goes through Alipay, as
        // OrderTest shows.
        click(sure, R.id.ll_weixin);
        click(sure, R.id.tv_sure_sure);
        // WXPayHttp takes WeChat's app id from the server's answer before it sends the request
        waitUntil(() -> !"YOUR_APP_ID".equals(Constants.APP_ID));

        Map<String, Object> o = server.store().find("orders", "orderId", sure.getIntent().getStringExtra("orderId"));
        assertEquals("WxPay", o.get("payType"));
        // Before WeChat answers, the order is saved with pay type WxPay but still unpaid, and no
        // screen has been started.
        assertEquals(0, ((Number) o.get("payStatus")).intValue());
        assertNull(shadowOf(sure).getNextStartedActivity());

        // ERR_OK gives the success toast, finishes the callback activity, opens
        // ZhiFuSucessActivity and sets Params.PaySucess to 1, the flag the order list checks on
        // resume.
        WXPayEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        ZhiFuSucessActivity done = follow(entry);
        assertEquals(1, Params.PaySucess);
        click(done, R.id.tv_pay_sucess);
        // Leaving the success screen also finishes the confirmation screen and lands on My
        // services.
        assertTrue(sure.isFinishing());
        MyServiceActivity mine = follow(done);
        assertEquals("我的服务", text(mine, R.id.tv_lay_title));
    }

    @Test
    public void answerWithoutAnErrCodeIsNotPaid() {
        // An answer without an error code is handled as a failure: a toast, the activity finishes,
        // and no screen is started.
        WXPayEntryActivity entry = weChatAnswers(null);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
