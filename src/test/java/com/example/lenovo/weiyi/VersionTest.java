/*
 * Tests the version check and its download paths. Before each test, Params.getversion is reset,
 * external storage is set to mounted and both storage permissions are granted, so the download has
 * somewhere to write working.apk. Raising versionNo in the store makes the offer dialog appear
 * after loginSeeded. Each test then confirms it, waits for the progress dialog to close, and
 * checks whether the apk was written or an install was started. The settings test runs
 * UpdateService itself, with the package manager reporting the same package and signature for the
 * downloaded archive as for the app.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;

import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** get_version: MainActivity's check at start and SettingActivity's, the download and the signer check. */
public class VersionTest extends BackendTestCase {

    /**
     * The file each download path writes to and the assertions look for.
     */
    private final File apk = new File(Environment.getExternalStorageDirectory(), "working.apk");

    @Before
    public void firstStartWithStorage() {
        // A static value, reset so no state from an earlier test carries into the version check.
        Params.getversion = 0;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void newerVersionIsOfferedButAnUnsignedDownloadIsNotInstalled() {
        server.store().object("version").put("versionNo", "1.1");
        MainActivity main = loginSeeded();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本，是否更新？", shadowOf(offer).getMessage().toString());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the download runs on a thread of its own and ends by dismissing its progress dialog
        final ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> !pd.isShowing());
        // The progress reaches 100, yet with no archive info set up for the signer check the file
        // is not kept and no install screen is started.
        assertEquals(100, pd.getProgress());
        assertFalse(apk.exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void downloadWithoutStorageClosesItsProgress() {
        server.store().object("version").put("versionNo", "1.1");
        MainActivity main = loginSeeded();
        // Storage is unmounted after the offer appears but before it is confirmed, so it is the
        // download itself that finds no storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> !pd.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedDownloadClosesItsProgress() {
        server.store().object("version").put("versionNo", "1.1");
        // A url the server cannot serve, so the download fails; the progress dialog must still
        // close and no file may remain.
        server.store().object("version").put("url", "files/missing.apk");
        loginSeeded();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> !pd.isShowing());
        assertFalse(apk.exists());
    }

    @Test
    public void forcedUpdateOffersNoWayOut() {
        server.store().object("version").put("versionNo", "1.1");
        // With force set to 1, the dialog must not be cancelable and its negative button must not
        // be shown.
        server.store().object("version").put("force", "1");
        loginSeeded();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新", shadowOf(offer).getTitle().toString());
        assertEquals("修复已知问题，提升稳定性。", shadowOf(offer).getMessage().toString());
        assertFalse(shadowOf(offer).isCancelable());
        assertFalse(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void settingsCheckSaysUpToDateThenUpdatesInTheBackground() throws Exception {
        loginSeeded();
        // While the stored version is current, the start leaves no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_banben_update);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        server.store().object("version").put("versionNo", "1.1");
        click(setting, R.id.ll_banben_update);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.sure).performClick();
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());

        // the downloaded file carries the app's own package and signer
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // One signature, built from a fixed hex string, is given to both the installed package and
        // the archive, so the signer check sees a match.
        Signature own = new Signature("30820122");
        shadowOf(pm).getInternalMutablePackageInfo(setting.getPackageName()).signatures = new Signature[]{own};
        PackageInfo archive = new PackageInfo();
        archive.packageName = setting.getPackageName();
        archive.signatures = new Signature[]{own};
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        // The service is created and started with the very intent the settings screen sent. The
        // test waits until the service stops itself.
        final UpdateService service = Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1).get();
        waitUntil(() -> shadowOf(service).isStoppedBySelf());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI under the app's provider authority rather
        // than at the raw file.
        assertEquals("com.selnolin.weiyi.provider", install.getData().getAuthority());
        byte[] served = Files.readAllBytes(Paths.get(getClass().getResource("/backend/files/weiyi.apk").toURI()));
        // The written file must match the served weiyi.apk resource byte for byte.
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }
}
