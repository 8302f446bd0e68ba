/*
 * Runs the launcher flow under Robolectric against a local StubServer whose origin is published
 * through the lornenia.server system property before each test and cleared after it. One test
 * advances the main looper's clock six seconds so the splash's countdown fires, builds the home
 * screen from the intent the splash started, checks its four pages, then confirms the Back dialog
 * and expects the home screen to finish. The other destroys the splash before the clock runs and
 * expects no screen to have been started.
 */
package com.lornenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.start.StartImageActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The splash counts down into the home screen with its four tabs; Back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for any free port, so origin() is only read after start.
        server = StubServer.start(0);
        System.setProperty("lornenia.server", server.origin());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing it keeps a stopped server's origin from reaching later tests in the same JVM.
        System.clearProperty("lornenia.server");
    }

    @Test
    public void splashCountsDownIntoHome() {
        ActivityController<StartImageActivity> splash = Robolectric.buildActivity(StartImageActivity.class).setup();
        // Robolectric's paused main looper does not advance time on its own; idleFor moves the
        // clock 6 s and runs every delayed message due by then, so the countdown must end within 6
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the splash's own intent, so any extras it put there reach the home screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(4, home.mVP.getAdapter().getCount());
        assertTrue(splash.get().isFinishing());

        // Back asks before leaving; confirming closes every screen.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's effects may be posted, so the looper is drained before checking that the
        // screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aSplashClosedBeforeItsCountdownEndsOpensNothing() {
        ActivityController<StartImageActivity> splash = Robolectric.buildActivity(StartImageActivity.class).setup();
        // The splash is destroyed before any of its delayed messages can run.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Null here means the destroyed splash started nothing even after its countdown time
        // passed.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
