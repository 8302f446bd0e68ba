/*
 * Runs the app end to end on one fixed screen size (360 by 640 dp at xhdpi) with native graphics,
 * so drawing yields real pixels. It starts StubServer on a free port, points lornenia.server at
 * it, builds the splash, moves the main looper's clock 6 s so the splash starts the home screen,
 * and builds that screen visibly from the splash's intent. It then pumps the looper for a while so
 * server replies land, prints the visible texts of the pager's first child and writes the drawn
 * window to target/start.png. The server is stopped in the finally block, whatever step fails.
 */
package com.lornenia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.start.StartImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start example: does the host's part and no more. Starts the stand-in server on a free port, points the app
 * at it, launches the launcher screen, lets the splash count down into the home screen, prints the home tab's texts
 * and saves a screenshot to target/start.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("lornenia.server", server.origin());
        System.out.println("stand-in server at " + server.origin());
        try {
            StartImageActivity splash = Robolectric.buildActivity(StartImageActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // visible() attaches the window so the decor view is measured and laid out; without it
            // its width and height stay 0 and createBitmap below would refuse them.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
            // 300 rounds of 10 ms give roughly 3 s of real time: the sleeps let work off the main
            // thread finish and post back, and each idle runs what was posted.
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            View root = home.getWindow().getDecorView();
            System.out.println("home tab shows:");
            printTexts(home.mVP.getChildAt(0));
            // ARGB_8888 takes 4 bytes a pixel; at xhdpi 360 by 640 dp is 720 by 1280 pixels, about
            // 3.7 MB.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path resolves against the working directory; under Maven that is the
            // module, whose target directory exists during a test run.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth first: an invisible or gone view hides its whole subtree, and only non-empty texts are
     * printed, each indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
