/*
 * Tests the rehab tab that MainActivity opens on, chiefly its heart-rate band session.
 * startWithBand taps start, fakes the search finding a bonded band, and connects it with or
 * without the heart-rate service; beat then delivers measurement notifications. Gatt callbacks run
 * through onBinder on a separate thread, as Android delivers them, and settle afterwards lets the
 * main-thread work they post finish. The tests read the shown rate, the drawn line, the "hearts"
 * row the backend stores when a session ends, and whether the connection closed and the wake lock
 * was released.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.com.selnolin.view.ImageCycleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.UUID;

import bluetooth.BleDefinedUUIDs;

/** The rehab tab (KangFuFragment, the tab MainActivity opens on): slides, the heart-rate band, heart_add/heart_last. */
public class KangFuTabTest extends BackendTestCase {

    /**
     * The shadow adapter turns this address into the band device, and the connection and
     * disconnection events name it too.
     */
    private static final String BAND = "00:11:22:33:44:55";

    private BluetoothAdapter adapter;

    @Before
    public void bandNearby() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter on, start begins a search; the Bluetooth-off test turns it back off
        // before login.
        shadowOf(adapter).setEnabled(true);
    }

    /** The fragment's 60 s no-data check sleeps on a thread of its own: stop it with the test. */
    @After
    public void stopWatchThread() {
        // Every live thread's stack is scanned, and any thread running code of the fragment class
        // is interrupted, which ends its sleep so it does not outlive the test.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement e : t.getValue()) {
                if (e.getClassName().startsWith("com.selnolin.fragment.KangFuFragment")) {
                    t.getKey().interrupt();
                }
            }
        }
    }

    @Test
    public void slideWithContentOpensItsDetail() {
        MainActivity main = loginSeeded();
        ViewPager pager = (ViewPager) ((ImageCycleView) main.findViewById(R.id.ic_fragment_kf_lunbo)).getChildAt(0);
        // The pager holds two more pages than there are slider rows in the store; for example, 3
        // rows would give 5 pages.
        assertEquals(server.store().rows("sliders").size() + 2, pager.getAdapter().getCount());

        currentPage(pager).performClick();
        Intent in = shadowOf(main).getNextStartedActivity();
        assertEquals(LunBoXQActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("科学康复从评估开始", in.getStringExtra("title"));
        assertTrue(in.getStringExtra("content").contains("完成康复评定"));
    }

    @Test
    public void bandReadingsAreSentWhenTheSessionEndsAndDrawnOnTheNextVisit() {
        final MainActivity main = loginSeeded();
        BluetoothGatt gatt = startWithBand(main, true);
        // Starting a session starts discovery and switches the button text to end exercising.
        assertTrue(adapter.isDiscovering());
        assertEquals("结束锻炼", text(main, R.id.tv_kf_bstart));
        // the fragment turned the band's notifications on
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());

        beat(gatt, 0, 72);
        // the first tick comes a second after the start, from a thread
        waitUntil(() -> "72次/分".equals(text(main, R.id.tv_bottom_now)));
        beat(gatt, 0, 80);
        // One second of looper time lets the next tick show the newer reading 80, and two readings
        // draw one segment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("80次/分", text(main, R.id.tv_bottom_now));
        assertEquals(1, linesDrawn(main.findViewById(R.id.line)));

        click(main, R.id.li_kfzd_bottomstart);
        assertEquals("开始锻炼", text(main, R.id.tv_kf_bstart));
        assertBandLetGo(gatt);
        // Ending the session sends the readings: 72 and 80 joined with a comma, max 80, and
        // average (72 + 80) / 2 = 76.
        Map<String, Object> sent = server.store().find("hearts", "userId", "1001");
        assertEquals("72,80", sent.get("heartValue"));
        assertEquals("80", sent.get("heartMax"));
        assertEquals("76", sent.get("heartAvg"));

        // the next visit reads this session back (heart_last) and draws it
        MainActivity again = start(MainActivity.class);
        assertEquals("80次/分", text(again, R.id.tv_bottom_max));
        assertEquals(1, linesDrawn(again.findViewById(R.id.line)));
    }

    @Test
    public void sixteenBitReadingIsReadRightAfterTheFlags() {
        final MainActivity main = loginSeeded();
        BluetoothGatt gatt = startWithBand(main, true);
        // flags bit 0 set: the rate is a 16-bit value, low byte first
        beat(gatt, 1, 72, 0);
        waitUntil(() -> "72次/分".equals(text(main, R.id.tv_bottom_now)));
    }

    @Test
    public void bandLostDuringTheSessionSendsWhatWasRead() {
        MainActivity main = loginSeeded();
        final BluetoothGatt gatt = startWithBand(main, true);
        beat(gatt, 0, 75);
        // The band dropping mid-session ends the session as the stop button does, and the single
        // reading 75 is still sent.
        onBinder(() -> shadowOf(gatt).notifyDisconnection(BAND));
        assertEquals("开始锻炼", text(main, R.id.tv_kf_bstart));
        assertBandLetGo(gatt);
        assertEquals("75", server.store().find("hearts", "userId", "1001").get("heartValue"));
    }

    @Test
    public void leavingTheAppDuringASessionLetsTheBandGo() {
        MainActivity main = loginSeeded();
        BluetoothGatt gatt = startWithBand(main, true);
        beat(gatt, 0, 75);
        // Destroying the activity mid-session has to close the connection and release the wake
        // lock, as a normal end does.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertBandLetGo(gatt);
    }

    /** The session is over: the band's connection is closed and the screen may sleep again. */
    private static void assertBandLetGo(BluetoothGatt gatt) {
        assertTrue(shadowOf(gatt).isClosed());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void deviceWithoutHeartRateServiceIsRefused() {
        startWithBand(loginSeeded(), false);
        assertEquals("没有得到心率服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothOffAsksToOpenTheSettings() {
        // With the adapter off before login, the start tap shows the popup instead of searching,
        // and the button stays on start.
        shadowOf(adapter).setEnabled(false);
        MainActivity main = loginSeeded();
        click(main, R.id.li_kfzd_bottomstart);
        assertEquals("开始锻炼", text(main, R.id.tv_kf_bstart));

        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.op_sure).performClick();
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }

    /**
     * Starts a session; the search finds the band (ACTION_FOUND, bonded), the fragment opens a Gatt
     * connection to it, and the band connects offering the heart-rate service or not.
     */
    private static BluetoothGatt startWithBand(MainActivity main, boolean heartRate) {
        click(main, R.id.li_kfzd_bottomstart);
        BluetoothDevice band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BAND);
        shadowOf(band).setBondState(BluetoothDevice.BOND_BONDED);
        // The ACTION_FOUND broadcast carries the band as its device extra; settle lets the
        // fragment's receiver open the Gatt connection before it is read below.
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, band));
        settle();
        // The first Gatt opened on the band is the fragment's connection, and the faked service
        // and events are attached to it.
        final BluetoothGatt gatt = shadowOf(band).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(heartRate ? BleDefinedUUIDs.Service.HEART_RATE
                : UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic hr = new BluetoothGattCharacteristic(BleDefinedUUIDs.Characteristic.HEART_RATE_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The client configuration descriptor lets the fragment write the notification-enable
        // value that the session test checks.
        hr.addDescriptor(new BluetoothGattDescriptor(BleDefinedUUIDs.Descriptor.CHAR_CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(hr);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(hr);
        onBinder(() -> shadowOf(gatt).notifyConnection(BAND));
        return gatt;
    }

    /** One heart-rate measurement notification: the flags (0: an 8-bit value), then the rate. */
    private static void beat(final BluetoothGatt gatt, int... bytes) {
        final BluetoothGattCharacteristic hr = gatt.getService(BleDefinedUUIDs.Service.HEART_RATE)
                .getCharacteristic(BleDefinedUUIDs.Characteristic.HEART_RATE_MEASUREMENT);
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Each int is cast to a byte, so values above 127 wrap around: 200 becomes -56.
            value[i] = (byte) bytes[i];
        }
        hr.setValue(value);
        // The change reaches the fragment through the Gatt callback the shadow holds, as a real
        // notification would.
        onBinder(() -> shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, hr));
    }

    /** Android calls the Gatt callback on a binder thread; what it hands to the main thread runs after. */
    private static void onBinder(Runnable callback) {
        Throwable[] failed = new Throwable[1];
        Thread binder = new Thread(callback);
        // An exception on the worker thread would not fail the test by itself, so it is kept here
        // and rethrown after join.
        binder.setUncaughtExceptionHandler((t, e) -> failed[0] = e);
        binder.start();
        try {
            binder.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (failed[0] != null) {
            throw new AssertionError("Gatt callback failed", failed[0]);
        }
        settle();
    }

    /** Segments the LineView draws (one fewer than its points). */
    private static int linesDrawn(View line) {
        final int[] n = new int[1];
        // A Canvas subclass counts drawLine calls instead of drawing; all other drawing calls go
        // to Canvas unchanged.
        line.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                n[0]++;
            }
        });
        return n[0];
    }

    /** The page the pager shows now. */
    static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays its pages side by side, so the shown page is the child whose left
            // edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no current page");
    }
}
