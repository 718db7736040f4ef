/*
 * Checks the collections screen reached from the Mine tab, where collected courses fill
 * rv_collection and the forum tab switches to rv_lt. The first test adds a type "2" collect row so
 * that each tab has one entry, then opens the post. The second opens the collected course,
 * uncollects it in HealthMessXQActivity, and resumes the collections screen to see it reload
 * empty. Params.Change_Collection is static, so it is reset before each test.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.com.selnolin.utils.Params;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My collections (my_collect.rm): collected courses in one tab, collected forum posts in the other. */
public class CollectionTest extends BackendTestCase {

    @Before
    public void resetParams() {
        // The detail screen sets this static flag when a collection changes (CourseTest sees "1"),
        // so it is cleared to keep tests apart.
        Params.Change_Collection = "";
    }

    /**
     * Goes through row(), which lays the list out first so the view holder exists.
     */
    private static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    private static MineCollectionActivity myCollections() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_wode);
        click(main, R.id.ll_my_collection);
        return follow(main);
    }

    @Test
    public void bothKindsOfCollectionShowAndOpen() {
        // the seeded user has collected course 131; here also the forum post 1502
        Map<String, Object> c = new HashMap<>();
        c.put("userId", "1001");
        // Type "2" marks a forum post; the seeded course collection is type "1", as CourseTest's
        // collect helper matches.
        c.put("type", "2");
        c.put("targetId", "1502");
        c.put("createDate", "2024-06-08 10:00:00");
        server.store().rows("collects").add(c);

        MineCollectionActivity mine = myCollections();
        RecyclerView courses = (RecyclerView) mine.findViewById(R.id.rv_collection);
        assertEquals(1, courses.getAdapter().getItemCount());
        assertEquals("久坐族如何保护腰椎", rowText(courses, 0, R.id.tv_text_tilte));

        // Switching to the forum tab shows rv_lt and hides the course list, which the next two
        // assertions check.
        click(mine, R.id.rb_luntan);
        RecyclerView posts = (RecyclerView) mine.findViewById(R.id.rv_lt);
        assertEquals(View.VISIBLE, posts.getVisibility());
        assertEquals(View.GONE, courses.getVisibility());
        assertEquals(1, posts.getAdapter().getItemCount());
        assertEquals("膝盖疼适合什么运动？", rowText(posts, 0, R.id.tv_collection_tilte));
        assertEquals("爬楼梯膝盖疼，有没有推荐的训练？", rowText(posts, 0, R.id.tv_collection_content));
        row(posts, 0).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(LunTanXQActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1502", open.getStringExtra("id"));
        // The post detail is told by the "collection" extra "1" that it was opened as a collected
        // item.
        assertEquals("1", open.getStringExtra("collection"));
    }

    @Test
    public void uncollectingInTheDetailEmptiesTheListOnReturn() {
        MineCollectionActivity mine = myCollections();
        RecyclerView courses = (RecyclerView) mine.findViewById(R.id.rv_collection);
        row(courses, 0).performClick();

        HealthMessXQActivity xq = follow(mine);
        assertEquals("久坐族如何保护腰椎", text(xq, R.id.tv_healthy_title));
        click(xq, R.id.imv_collection);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        // resume calls onResume and settles, which is where the screen reloads and finds no
        // collections left.
        resume(mine);
        assertEquals(0, courses.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_collection_null).getVisibility());
    }
}
