package com.pelbevia.monitor.logistics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The program's start (README): Robolectric hosts the app, the stand-in server answers it. Launches
 * WelcomeActivity, lets the splash run, and prints each screen shown, with a PNG in target/.
 * Run with: mvn test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ScreenTest {
    @Test
    public void start() throws IOException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper's clock by two seconds, running the splash's delayed tasks that
        // fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric's drawing does not advance view animations: the picture shows the fade's end
        welcome.findViewById(R.id.iv_start).clearAnimation();
        show(welcome);
        // One more second, so that the next screen the splash starts is queued before next() looks
        // for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(next(LoginActivity.class));
    }

    private static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + "\n" + texts(root));
        // Needs the measured size from setup(): createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels only because of NATIVE graphics mode on this class.
        root.draw(new Canvas(bitmap));
        // One file per class name, overwritten on every run.
        String file = "target/" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
    }
}
