/*
 * Walks from the mine tab to the list of bought services, checks its two rows, opens the second,
 * and reads the QR image shown there with ZXing to check it holds that service's code. NATIVE
 * graphics mode is used so the bitmap has real pixels for the decoder to read.
 */
package com.example.lenovo.weiyi;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** My services (MyServiceActivity, from the Mine tab) and one service's QR code (ServiceUseActivity). */
public class MyServiceTest extends BackendTestCase {

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myServicesListsTheBoughtServicesAndATapShowsThatServicesCode() throws Exception {
        MainActivity main = loginSeeded();
        click(main, R.id.rb_wode);
        click(main, R.id.ll_my_service);
        MyServiceActivity mine = follow(main);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.rlist_myservice);
        // The seeded user has two bought services; row 0 also shows its tv_mservice_time value.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("运动康复套餐（10次）", rowText(row(list, 0), R.id.tv_mservice_name));
        assertEquals("8次", rowText(row(list, 0), R.id.tv_mservice_time));
        assertEquals("一对一康复指导（单次）", rowText(row(list, 1), R.id.tv_mservice_name));

        row(list, 1).performClick();
        ServiceUseActivity use = follow(mine);
        assertEquals("一对一康复指导（单次）", text(use, R.id.tv_use_name));
        // a scanner reads the service's own code from the picture shown
        Bitmap code = ((BitmapDrawable) ((ImageView) use.findViewById(R.id.imv_use_erweima)).getDrawable()).getBitmap();
        // getPixels copies the image row by row into an ARGB array with stride w, the form
        // RGBLuminanceSource takes; HybridBinarizer then turns it to black and white for
        // QRCodeReader.
        int w = code.getWidth(), h = code.getHeight();
        int[] px = new int[w * h];
        code.getPixels(px, 0, w, 0, 0, w, h);
        BinaryBitmap picture = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        // Row 1 is service 1302, so that is the id the decoded text must carry.
        assertEquals("rehab-service:1302", new QRCodeReader().decode(picture).getText());
    }
}
