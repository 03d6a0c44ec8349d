package pe.talrolor.womanhairstylephotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): runs the manifest's launcher activity through its real intent,
 * lets the looper run, prints each screen that shows and writes a PNG of the home screen to
 * target/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.prepareDevice();
        Intent launcher = Host.context().getPackageManager().getLaunchIntentForPackage(Host.context().getPackageName());
        Activity splash = Host.start(launcher);
        System.out.println("screen: " + splash.getClass().getSimpleName());
        // The splash hands over to home after exactly two seconds of looper time. Idling less
        // leaves next() with nothing started to follow.
        Host.idle(Duration.ofSeconds(2));
        Activity home = Host.next(splash);
        System.out.println("screen: " + home.getClass().getSimpleName());
        View root = home.getWindow().getDecorView();
        // Sized from the decor view as laid out by setup(). The target/ folder must already exist
        // or the stream throws.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/home.png");
    }
}
