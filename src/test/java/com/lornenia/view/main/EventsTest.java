/*
 * Checks how HomeActivity reacts to EventBus MsgEvent flags under Robolectric. It uses the update
 * row that opens the side drawer and the update dialog shown when the server publishes a new
 * version. setUp starts a stub server on a free port and puts its origin in the lornenia.server
 * property. tearDown idles the main looper, stops the server and clears the property. drawerOpen
 * steps the drawer's animation by hand, because Robolectric draws no frames.
 */
package com.lornenia.view.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.Gravity;

import com.lornenia.R;
import com.lornenia.basic.view.dialog.UpDataAppDialog;
import com.lornenia.receiver.MsgEvent;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The in-app events HomeActivity acts on (flag 2, the home reload after a login, is in LoginHelpTest). */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Port 0 lets the server pick a free port, and the app finds it through the property set
        // next.
        server = StubServer.start(0);
        System.setProperty("lornenia.server", server.origin());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** Lets the drawer slide: Robolectric draws no frames, so its scroll is stepped here as drawing would. */
    private static boolean drawerOpen(HomeActivity home) {
        // 60 steps of 16 ms give about 960 ms of simulated frames, long enough for the drawer to
        // finish opening or closing.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.drawerlayout.computeScroll();
        }
        return home.drawerlayout.isDrawerOpen(Gravity.LEFT);
    }

    @Test
    public void mineTabsUpdateRowOpensAndClosesTheDrawer() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Item 3 is the Mine tab, whose update row opens the drawer.
        home.mVP.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_update).performClick();
        assertTrue(drawerOpen(home));
        EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_UPDATE, "检查更新"));
        assertFalse(drawerOpen(home));
    }

    @Test
    public void installEventsCloseAndShowTheUpdateDialog() throws Exception {
        // A published version with its notes makes HomeActivity's startup check show the update
        // dialog.
        server.publishVersion(2, "修复下单问题", 0);
        // The storage permissions are granted first, because the dialog's download path needs
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(HomeActivity.class).setup();
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds, idling the main looper, until the newest dialog is the
        // update dialog.
        while (!(ShadowDialog.getLatestDialog() instanceof UpDataAppDialog) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        UpDataAppDialog dialog = (UpDataAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An install-success event hides the dialog, and an install-close event shows the same
        // instance again.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_INSTALL_SUCESS, "关闭"));
        assertFalse(dialog.isShowing());
        EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_INSTALL_CLOSE, "显示"));
        assertTrue(dialog.isShowing());
    }
}
