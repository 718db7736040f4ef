/*
 * Tests PersonalDataActivity against the backend: the profile fields sent by the server, changing
 * sex from a popup, the height row when the profile request fails, the order of runtime permission
 * requests, the avatar's pick, crop, upload and display, and the QR code screen. The avatar test
 * plays the gallery and crop programs itself by answering the activity's result requests, then
 * waits for Glide to show the image the server sends back. findList searches a dialog's views for
 * its list, and shownBitmap polls until Glide has filled the image view.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

/** PersonalDataActivity: the profile from userinfo.rm, sex inline, the avatar upload, back; my QR code. */
public class PersonalDataTest extends BackendTestCase {

    /**
     * The profile is reached from the Mine tab of the main screen.
     */
    private PersonalDataActivity openProfile() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_wode);
        click(main, R.id.ll_personal_date);
        return follow(main);
    }

    @Test
    public void showsTheProfileAndChangesSexInline() {
        PersonalDataActivity p = openProfile();
        assertEquals("张伟", text(p, R.id.tv_name));
        assertEquals("男", text(p, R.id.tv_sex));
        // The phone is masked: the first 3 and last 4 digits stay and the middle 4 become
        // asterisks.
        assertEquals("138****0001", text(p, R.id.tv_phone));
        assertEquals("康宁科技有限公司", text(p, R.id.tv_my_danwei));
        assertEquals("110101198901011238", text(p, R.id.tv_my_qcard));
        // The stored height number is shown with a cm suffix.
        assertEquals("175cm", text(p, R.id.tv_my_height));

        click(p, R.id.ll_my_sex);
        // The sex choice is a popup window, found as the application's latest one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.ll_girl).performClick();
        // Lets the update request answer before the text and the server are checked.
        settle();
        assertEquals("女", text(p, R.id.tv_sex));
        // The server stores this choice as 0.
        assertEquals(0, ((Number) server.store().userByMobile(SEEDED_PHONE).get("sex")).intValue());

        // the title bar's back closes the screen
        click(p, R.id.imv_lay_back);
        assertTrue(p.isFinishing());
    }

    @Test
    public void heightRowOpensItsEditWhenTheProfileDidNotLoad() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_wode);
        // no network: the profile request fails
        System.setProperty("http.proxyPort", "1");
        click(main, R.id.ll_personal_date);
        PersonalDataActivity p = follow(main);
        click(p, R.id.ll_my_height);
        Intent edit = shadowOf(p).getNextStartedActivity();
        assertEquals(ChangeHeightActivity.class.getName(), edit.getComponent().getClassName());
        // Even without the server's answer, the edit screen gets the height without its unit, 175.
        assertEquals("175", edit.getStringExtra("hight"));
    }

    @Test
    public void cameraIsAskedForFirstAndStorageOnceThatIsAnswered() {
        PersonalDataActivity p = openProfile();
        // Opening the profile asks for the camera permission alone first.
        ShadowActivity.PermissionsRequest asked = shadowOf(p).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting it and delivering the result makes the screen ask for both storage permissions
        // next.
        p.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        asked = shadowOf(p).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        PersonalDataActivity p = openProfile();
        click(p, R.id.ll_my_touxiang);
        ListView sheet = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The second item (position 1) of the avatar action sheet starts the gallery pick.
        sheet.performItemClick(sheet.getChildAt(1), 1, 1);

        // the gallery (another program) answers with a picked image
        ShadowActivity shadow = shadowOf(p);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // receiveResult delivers RESULT_OK and the picked uri to the activity as if the gallery
        // had answered.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // the crop step (another program) writes its file and answers with the bitmap
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The app then starts a crop of the same uri, naming in EXTRA_OUTPUT the file the cropped
        // image should go to.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        Bitmap square = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The test writes a 150x150 red PNG to that file, as the crop step would; its parent
        // folder may not exist yet.
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {
            f.write(png.toByteArray());
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", square));
        // Lets the upload run and its answer be handled.
        settle();

        // The upload's server path is saved under "url"; the user's userhead must equal it and the
        // stored file must hold exactly the bytes written.
        String path = PreferencesUtils.getString(p, "url");
        Map<String, Object> user = server.store().userByMobile(SEEDED_PHONE);
        assertEquals(path, user.get("userhead"));
        assertArrayEquals(Files.readAllBytes(out.toPath()), server.store().file(path));
        // the screen shows the image served back at that path
        Bitmap shown = shownBitmap((ImageView) p.findViewById(R.id.iv_touxiang));
        // The centre pixel of the shown bitmap is red, so the image displayed is the one uploaded.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void myQrCodeShowsTheImageTheServerMadeForTheUser() {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_wode);
        click(main, R.id.ll_my_erweima);
        MyErWeiMaActivity qr = follow(main);
        assertEquals("我的二维码", text(qr, R.id.tv_lay_title));
        Drawable d = ((ImageView) qr.findViewById(R.id.iv_my_erweima)).getDrawable();
        // The QR image must be a bitmap of nonzero width, not an empty placeholder.
        assertTrue(d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() > 0);
    }

    /**
     * Depth-first search that returns the first ListView met, or null if there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Waits for Glide (its own threads) to put the loaded image into the view. */
    private static Bitmap shownBitmap(ImageView iv) throws InterruptedException {
        // Up to 500 rounds of settle plus a 10 ms sleep, about 5 s beyond settle time; getCurrent
        // reaches the drawable a container shows, which must be Glide's bitmap drawable.
        for (int i = 0; i < 500; i++) {
            settle();
            Drawable d = iv.getDrawable() == null ? null : iv.getDrawable().getCurrent();
            if (d instanceof GlideBitmapDrawable) {
                return ((GlideBitmapDrawable) d).getBitmap();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no image shown: " + iv.getDrawable());
    }
}
