package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yolanda.nohttp.NoHttp;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Server;

/**
 * Runs the app under Robolectric against the backend stand-in, started for each test; the JVM's
 * proxy settings send the app's requests to it, as in the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected static final String SEEDED_PHONE = "13800000001";
    protected static final String SEEDED_PSW = "12345678";

    protected Server server;

    @Before
    public void startBackend() {
        // Port 0 lets the system choose a free port, which server.port() then reports.
        server = Server.start(0);
        // HttpURLConnection reads these properties, so every plain-http request the app makes goes
        // to this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Lets the request queue answer: runs the main looper until no request is left. */
    protected static void settle() {
        // Up to 1000 rounds of about 5 ms each, roughly 5 s, before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (NoHttp.pendingCount() == 0) {
                // One more idle after the queue is empty, so callbacks posted by the last answer
                // run before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("requests still pending");
    }

    /** Idles the main looper until the condition holds: for work on other threads (AsyncTask). */
    protected static void waitUntil(BooleanSupplier done) {
        // Up to 1000 rounds of about 20 ms each, roughly 20 s.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Row i of a list, after laying the list out. */
    protected static View row(RecyclerView list, int i) {
        // RecyclerView binds rows only once it is laid out. A position that does not fit in the
        // 480x4000 area has no view holder, and the next line then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Drags the list down past the trigger distance. SwipeRefreshLayout calls onRefresh when its
     * spinner's animation ends (View.onAnimationEnd), which Robolectric's animation runner never
     * calls, so that one call is made here.
     */
    protected static void pullDown(SwipeRefreshLayout refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        // DOWN at y=100, a 30 px MOVE to start the drag, a MOVE to 900 that goes well past the
        // trigger distance, then UP to release.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {100, 130, 900, 900};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        // Fails here if the gesture did not start a refresh, rather than later in settle.
        assertTrue(refresh.isRefreshing());
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Every child except the list is the spinner, and only the spinner gets the missing
        // animation-end call.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (!(refresh.getChildAt(i) instanceof RecyclerView)) {
                end.invoke(refresh.getChildAt(i));
            }
        }
        settle();
    }

    /**
     * The screen opens while the table has no rows: its empty view stands in for the list. The rows
     * come back and a pull to refresh shows the list again.
     */
    protected void emptyLoadThenRefreshShowsTheList(String table, Supplier<Activity> open,
            int refreshId, int listId, int emptyId) throws Exception {
        // Copied first, because clearing the table's list would otherwise lose the rows to put
        // back.
        List<Map<String, Object>> rows = new ArrayList<>(server.store().rows(table));
        server.store().rows(table).clear();
        Activity screen = open.get();
        assertEquals(View.VISIBLE, screen.findViewById(emptyId).getVisibility());
        assertEquals(View.GONE, screen.findViewById(listId).getVisibility());
        server.store().rows(table).addAll(rows);
        pullDown((SwipeRefreshLayout) screen.findViewById(refreshId));
        assertEquals(View.GONE, screen.findViewById(emptyId).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(listId).getVisibility());
    }

    /** Back on a screen after the one above it finished: the system resumes it. */
    protected static void resume(Activity a) {
        // Calls onResume directly, then settles any requests it starts.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        settle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The intent has to name an explicit component; otherwise getComponent() returns null.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, resume and visible, and settle() then lets the first
            // requests answer.
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the activity that the given one asked for last. */
    protected static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail("no activity started from " + from.getClass().getSimpleName());
        return start(next);
    }

    /**
     * The text is set directly; no key events are sent.
     */
    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        settle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs the seeded user in through the launcher, as a user does. */
    protected static MainActivity loginSeeded() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_login_phone, SEEDED_PHONE);
        type(login, R.id.ed_login_psw, SEEDED_PSW);
        click(login, R.id.bt_login);
        return follow(login);
    }
}
