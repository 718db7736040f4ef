/*
 * Tests the consultation screens against the backend store. Before each test the static
 * Params.fqzu is reset. One test asks a question through FaQiZiXunActivity, choosing its receiver
 * with a tap on the popup wheel. After resuming the list, it checks that the new question is shown
 * first and is stored with the chosen receiver's id. Other tests switch the status tabs to filter
 * the two seeded consultations and expand an answer. The remaining tests show that a question with
 * no receiver or no text is refused, leaving the stored count at two.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.com.selnolin.utils.Params;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Consultations: question_clist.rm by status, question_receivers.rm and question_sub.rm. */
public class ZiXunTest extends BackendTestCase {

    @Before
    public void resetParams() {
        // Static, so a value from an earlier test would otherwise reach FaQiZiXunActivity.
        Params.fqzu = 0;
    }

    /**
     * Reads the text of view id in row i, where row comes from the shared test base.
     */
    private static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** Opens the receiver wheel and taps it: the centred name is chosen. */
    private static void chooseReceiver(FaQiZiXunActivity ask) {
        click(ask, R.id.li_choose_name);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View wheel = pop.getContentView().findViewById(R.id.loopView);
        // A down and an up at the same point, 50 ms apart, form a tap; view_opo then confirms the
        // choice and closes the popup.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        pop.getContentView().findViewById(R.id.view_opo).performClick();
    }

    @Test
    public void askedQuestionShowsFirstInTheList() {
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_zixun);
        ZiXunActivity zx = follow(main);
        RecyclerView rv = (RecyclerView) zx.findViewById(R.id.rv_zx);
        // The seed holds two consultations for this user.
        assertEquals(2, rv.getAdapter().getItemCount());
        click(zx, R.id.bt_faqizixun);

        FaQiZiXunActivity ask = follow(zx);
        chooseReceiver(ask);
        assertEquals("赵治疗师", text(ask, R.id.tv_hf_name));
        type(ask, R.id.ed_fqzx, "膝盖酸胀可以冰敷吗？");
        click(ask, R.id.bt_fq_sure);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());

        // Resuming the list makes it load again, so the new question appears first and the count
        // rises to three.
        resume(zx);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("膝盖酸胀可以冰敷吗？", rowText(rv, 0, R.id.tv_zixun_title));
        assertEquals("张伟", rowText(rv, 0, R.id.tv_zx_name));
        // 1103 is the id stored for the receiver chosen on the wheel.
        assertEquals("1103", server.store().find("consults", "title", "膝盖酸胀可以冰敷吗？").get("receiverId"));
    }

    @Test
    public void statusTabsFilterAndTheAnswerOpensOnTap() {
        loginSeeded();
        ZiXunActivity zx = start(ZiXunActivity.class);
        RecyclerView rv = (RecyclerView) zx.findViewById(R.id.rv_zx);
        click(zx, R.id.rb_answered);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("腰疼的时候还能做臀桥吗？", rowText(rv, 0, R.id.tv_zixun_title));
        // Tapping li_huifu expands the answer; settle lets the list redraw before the content
        // block is read.
        row(rv, 0).findViewById(R.id.li_huifu).performClick();
        settle();
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.li_content).getVisibility());
        assertEquals("轻度疼痛可以做，动作放慢；疼痛加重请暂停并复诊。", rowText(rv, 0, R.id.tv_content));

        click(zx, R.id.rb_daihuida);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("训练后肌肉酸痛正常吗？", rowText(rv, 0, R.id.tv_zixun_title));
        // A question still waiting for an answer shows no li_huifu block to tap.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.li_huifu).getVisibility());
    }

    @Test
    public void questionWithoutReceiverIsNotSent() {
        loginSeeded();
        FaQiZiXunActivity ask = start(FaQiZiXunActivity.class);
        type(ask, R.id.ed_fqzx, "膝盖酸胀可以冰敷吗？");
        click(ask, R.id.bt_fq_sure);
        assertEquals("请选择回复人！", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        // Neither refused question may add a row, so the store still holds the seed's two.
        assertEquals(2, server.store().rows("consults").size());
    }

    @Test
    public void emptyQuestionIsNotSent() {
        loginSeeded();
        FaQiZiXunActivity ask = start(FaQiZiXunActivity.class);
        chooseReceiver(ask);
        click(ask, R.id.bt_fq_sure);
        assertEquals("请输入您的问题！", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        assertEquals(2, server.store().rows("consults").size());
    }
}
