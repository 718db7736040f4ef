/*
 * Exercises the request chain with a bare Activity instead of an app screen. A NoHttp string
 * request goes through CallServer with an anonymous CustomHttpListener, settle runs the queue, and
 * the overridden doWork records what reached it in an array. One test checks that a good answer
 * arrives as a parsed VersionM on the main thread. The other sends an unknown token and checks
 * that doWork never runs, the stored login is blanked and LoginActivity is started.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.com.selnolin.demon.PerMessM;
import com.com.selnolin.demon.VersionM;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import nohttp.CallServer;
import nohttp.CustomHttpListener;
import share.Const;
import share.HttpIP;

/** The chain every screen rests on: TApplication, CallServer, the backend, CustomHttpListener. */
public class CallServerTest extends BackendTestCase {

    @Test
    public void answerReachesDoWorkOnTheMainThreadAsTheParsedModel() {
        // Confirms that Robolectric created the app's own application class, so CallServer runs
        // with the app's setup.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TApplication);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array holds the results because the anonymous listener can only capture effectively
        // final locals.
        final Object[] got = new Object[2];
        Request<String> request = NoHttp.createStringRequest(HttpIP.UpdateVersion, Const.POST);
        CallServer.getRequestInstance().add(activity, 0, request, new CustomHttpListener<VersionM>(activity, true, VersionM.class) {
            @Override
            public void doWork(VersionM model, boolean isGson) {
                got[0] = model;
                // The calling thread is recorded so it can be compared with the main looper's
                // thread.
                got[1] = Thread.currentThread();
            }
        }, true, true);
        settle();

        VersionM model = (VersionM) got[0];
        // The expected value comes from the store's "version" object rather than a literal, so the
        // test follows the seed data.
        assertEquals(server.store().object("version").get("versionNo"), model.getObject().getVersionNo());
        assertSame(Looper.getMainLooper().getThread(), got[1]);
    }

    @Test
    public void unknownTokenBlanksTheUserAndAsksForLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This token matches no user, and the non-empty name and Login flag give the blanking
        // something to clear.
        PreferencesUtils.putString(activity, "uid", "no-such-user");
        PreferencesUtils.putString(activity, "user_name", "张伟");
        PreferencesUtils.putInt(activity, "Login", 1);
        Request<String> request = NoHttp.createStringRequest(HttpIP.PerMess, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(activity, "uid"));
        final Object[] got = new Object[1];
        CallServer.getRequestInstance().add(activity, 0, request, new CustomHttpListener<PerMessM>(activity, true, PerMessM.class) {
            @Override
            public void doWork(PerMessM model, boolean isGson) {
                got[0] = model;
            }
        }, true, false);
        settle();

        // Still null: doWork was never reached for the rejected token.
        assertNull(got[0]);
        assertEquals("", PreferencesUtils.getString(activity, "uid"));
        assertEquals("", PreferencesUtils.getString(activity, "user_name"));
        assertEquals(0, PreferencesUtils.getInt(activity, "Login"));
        // The login screen is started from the activity that sent the request.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
