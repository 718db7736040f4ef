/*
 * Starts backend.Server on the port given by the port system property, or on port 0 when the
 * property is absent, and sends HTTP through it by setting the proxy properties. It then builds
 * LoginActivity and idles the main looper until NoHttp has nothing pending. Finally it draws the
 * window into a bitmap, writes a PNG to the png property's path (target/start.png by default) and
 * stops the server.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.lenovo.weiyi.LoginActivity;
import com.yolanda.nohttp.NoHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Server;

/**
 * Starts the program: the backend stand-in, then the launcher activity under Robolectric (the
 * app's host here), and saves a PNG of the screen it shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Server server = Server.start(Integer.getInteger("port", 0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.out.println("backend stand-in on 127.0.0.1:" + server.port());

        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // At most 400 rounds with a 5 ms sleep each, so a request that never finishes cannot hold
        // the run for long.
        for (int i = 0; i < 400 && NoHttp.pendingCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // With NATIVE graphics, draw renders real pixels into a bitmap of the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " shown; screen saved to " + png.getAbsolutePath());
        server.stop();
    }
}
