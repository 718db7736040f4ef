/*
 * Drives the forum tab of the consultation screen against the test backend's store. A new post
 * must show at the top of the forum list. Replying, liking and collecting in a post's detail
 * screen must reach the store and show again in the list after a resume, and the star on a list
 * row must toggle a collect. Posts or replies with empty fields must be refused without touching
 * the store. Each test reaches the forum through forum(), and resetParams clears the static Params
 * fields first so no test inherits another's values.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.com.selnolin.utils.Params;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The forum tab of ZiXunActivity, posting (lunan_sub.rm) and a post's replies, likes and collect. */
public class LunTanTest extends BackendTestCase {

    @Before
    public void resetParams() {
        // Params holds statics that outlive any one activity, so each test starts them from zero
        // and empty strings.
        Params.fqlt = 0;
        Params.LTHF_num = "";
        Params.LTIndex = "";
        Params.LTcollection_index = "";
        Params.Change_Collection = "";
    }

    /**
     * Reads the TextView with the given id in row i; the cast fails if that id names some other
     * kind of view.
     */
    private static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** The consultation screen from the guide tab, switched to its forum tab. */
    private static ZiXunActivity forum() {
        // Logs in as the seeded user, taps the consultation entry on the guide tab, follows the
        // started screen, then taps the forum title so rv_lt is the list in use.
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_zixun);
        ZiXunActivity zx = follow(main);
        click(zx, R.id.tv_titlelt);
        return zx;
    }

    /**
     * Looks for a collects row by user 1001 with type "2" on the given question id and returns
     * null when none matches, so tests can assert both that a collect was added and that it was
     * removed; equals is called on the constants, so a row missing a field just fails the match.
     */
    private Map<String, Object> collect(String questionId) {
        for (Map<String, Object> c : server.store().rows("collects")) {
            if ("1001".equals(c.get("userId")) && "2".equals(c.get("type")) && questionId.equals(c.get("targetId"))) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void newPostShowsFirstInTheForum() {
        ZiXunActivity zx = forum();
        RecyclerView rv = (RecyclerView) zx.findViewById(R.id.rv_lt);
        // The seeded store holds three posts, so one new post should bring the count to four.
        assertEquals(3, rv.getAdapter().getItemCount());
        click(zx, R.id.bt_faqiluntan);

        FaQiLunTanActivity post = follow(zx);
        type(post, R.id.ed_falt_title, "肩膀好转了");
        type(post, R.id.ed_fqlt_content, "坚持拉伸两周，肩膀能抬高了。");
        click(post, R.id.bt_fqlt_sure);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());

        // The forum screen is resumed, as on coming back from the posting screen, and its list is
        // expected to hold the new post at row 0 with no replies yet.
        resume(zx);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("肩膀好转了", rowText(rv, 0, R.id.tv_lt_titkle));
        assertEquals("坚持拉伸两周，肩膀能抬高了。", rowText(rv, 0, R.id.tv_lt_content));
        assertEquals("张伟", rowText(rv, 0, R.id.tv_lt_name));
        assertEquals("0个回复", rowText(rv, 0, R.id.tv_lt_hfnum));
    }

    @Test
    public void replyLikeAndCollectShowInThePostAndTheForumList() {
        ZiXunActivity zx = forum();
        RecyclerView rv = (RecyclerView) zx.findViewById(R.id.rv_lt);
        assertEquals("坚持训练一个月，腰疼好多了", rowText(rv, 1, R.id.tv_lt_titkle));
        // Row 1 is the seeded post with two replies, so one more reply should read three, both in
        // the detail header and later back in the forum list.
        assertEquals("2个回复", rowText(rv, 1, R.id.tv_lt_hfnum));
        row(rv, 1).findViewById(R.id.li_lt_hf).performClick();

        LunTanXQActivity xq = follow(zx);
        RecyclerView replies = (RecyclerView) xq.findViewById(R.id.rlist_ltxq);
        type(xq, R.id.ed_ltxq_hf, "我也在练臀桥。");
        click(xq, R.id.tv_ltxq_fs);
        // row 0 is the post itself, replies newest first below it
        assertEquals(4, replies.getAdapter().getItemCount());
        assertEquals("3个回复", ((TextView) row(replies, 0).findViewById(R.id.tv_ltxq_hfnum)).getText().toString());
        assertEquals("我也在练臀桥。", rowText(replies, 1, R.id.tv_lt_content));
        // The reply box is expected to be emptied once the reply is sent.
        assertEquals("", text(xq, R.id.ed_ltxq_hf));

        row(replies, 1).findViewById(R.id.li_lt_zan).performClick();
        settle();
        assertEquals("1", rowText(replies, 1, R.id.tv_lt_zannum));
        String replyId = (String) server.store().find("replies", "repContent", "我也在练臀桥。").get("replyId");
        // The test keeps this reference to the store's praises list and checks it again after the
        // second tap, so it relies on the store changing that same list in place.
        List<?> praises = (List<?>) server.store().find("replies", "replyId", replyId).get("praises");
        assertEquals(1, praises.size());
        // A second tap on the same like takes it back, bringing both the count on screen and the
        // store's list to zero.
        row(replies, 1).findViewById(R.id.li_lt_zan).performClick();
        settle();
        assertEquals("0", rowText(replies, 1, R.id.tv_lt_zannum));
        assertEquals(0, praises.size());

        click(xq, R.id.imv_collection);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collecting from the detail screen should leave a collects row for question 1501 in the
        // store.
        assertNotNull(collect("1501"));

        resume(zx);
        assertEquals("3个回复", rowText(rv, 1, R.id.tv_lt_hfnum));
        assertEquals("已收藏", rowText(rv, 1, R.id.tv_lt_collection));
    }

    @Test
    public void forumRowStarCollectsAndUncollects() {
        ZiXunActivity zx = forum();
        RecyclerView rv = (RecyclerView) zx.findViewById(R.id.rv_lt);
        // Row 0 starts uncollected; the first tap on its star collects question 1502 and the
        // second removes that collects row again.
        assertEquals("收藏", rowText(rv, 0, R.id.tv_lt_collection));
        row(rv, 0).findViewById(R.id.li_lt_collection).performClick();
        settle();
        assertEquals("已收藏", rowText(rv, 0, R.id.tv_lt_collection));
        assertNotNull(collect("1502"));

        row(rv, 0).findViewById(R.id.li_lt_collection).performClick();
        settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", rowText(rv, 0, R.id.tv_lt_collection));
        assertNull(collect("1502"));
    }

    @Test
    public void postWithoutTitleOrContentIsNotSent() {
        loginSeeded();
        // The posting screen is started on its own, without the forum, since only the checks on
        // its fields are under test.
        FaQiLunTanActivity post = start(FaQiLunTanActivity.class);
        type(post, R.id.ed_fqlt_content, "坚持拉伸两周。");
        click(post, R.id.bt_fqlt_sure);
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        type(post, R.id.ed_falt_title, "肩膀好转了");
        type(post, R.id.ed_fqlt_content, "");
        click(post, R.id.bt_fqlt_sure);
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        // The store still holding its three seeded posts shows neither refused attempt reached the
        // backend.
        assertEquals(3, server.store().rows("posts").size());
    }

    @Test
    public void emptyReplyIsNotSent() {
        ZiXunActivity zx = forum();
        row((RecyclerView) zx.findViewById(R.id.rv_lt), 0).findViewById(R.id.li_lt_hf).performClick();
        LunTanXQActivity xq = follow(zx);
        // Sending with the reply box never filled is refused, and the store keeps its three seeded
        // replies.
        click(xq, R.id.tv_ltxq_fs);
        assertEquals("请输入回复内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.store().rows("replies").size());
    }
}
