/*
 * Walks the app under Robolectric from its welcome screen to the main home screen, saving a PNG of
 * every activity it passes through.
 */
package com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.activity.ActivityMainHome;
import com.activity.ActivityWelcome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches ActivityWelcome against the backend stand-in, follows the app to
 * ActivityMainHome and writes a picture of each screen reached to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        shoot(screen);
        while (!(screen instanceof ActivityMainHome)) {
            Intent next = nextStarted(screen);
            // nextStarted gives null when no activity was started within waitFor's roughly 10 s,
            // so a screen that breaks the chain fails the test with its own name.
            if (next == null) {
                throw new AssertionError(screen.getClass().getSimpleName() + " went nowhere");
            }
            screen = launch(next);
            shoot(screen);
        }
    }

    private static void shoot(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // Measuring and laying out at a fixed 1080x1920 makes the view tree match the bitmap it is
        // drawn into.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = screen.getClass().getSimpleName();
        // Files are named by the activity's simple name, so a screen class reached twice
        // overwrites its earlier picture. The path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " -> target/screens/" + name + ".png");
    }
}
