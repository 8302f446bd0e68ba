/*
 * Checks StartImageService, which the StartImageActivity splash starts, against the start-image
 * folder. Files named in the server's list are downloaded unless already cached, and files the
 * list does not name are deleted. When the list request fails, the folder is left as it was. The
 * link kept in the preferences comes from the server's list too. setUp and tearDown both empty the
 * folder, so each test starts and ends with no cached files.
 */
package com.lornenia.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lornenia.view.main.start.StartImageActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

/** The splash starts StartImageService, which brings the cached start images in line with the server's list. */
@RunWith(RobolectricTestRunner.class)
public class StartImageServiceTest {
    private StubServer server;
    private File dir;

    @Before
    public void setUp() {
        // The server's origin goes into the "lornenia.server" property for the app to read.
        server = StubServer.start(0);
        System.setProperty("lornenia.server", server.origin());
        dir = new File(FileUtils.filePath + FileUtils.imagepath);
        dir.mkdirs();
        empty();
    }

    @After
    public void tearDown() {
        empty();
        server.stop();
        System.clearProperty("lornenia.server");
    }

    private void empty() {
        // mkdirs in setUp makes sure the folder exists, so listFiles has a folder to read.
        for (File f : dir.listFiles()) f.delete();
    }

    /** Starts the service as the splash does and waits until it stops itself. */
    private void syncFromSplash() throws Exception {
        StartImageActivity splash = Robolectric.buildActivity(StartImageActivity.class).setup().get();
        // The test confirms the splash started StartImageService and then runs that service with
        // the same intent.
        Intent intent = shadowOf(splash).getNextStartedService();
        assertEquals(StartImageService.class.getName(), intent.getComponent().getClassName());
        StartImageService service = Robolectric.buildService(StartImageService.class, intent).create().startCommand(0, 1).get();
        // Polls the main looper every 10 ms for up to ten seconds, then asserts the service
        // stopped itself, so a hung service fails here.
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void downloadsTheServersStartImagesAndTheirLink() throws Exception {
        syncFromSplash();
        assertArrayEquals(new String[]{"start_2024.png"}, dir.list());
        // The downloaded file is not empty.
        assertTrue(new File(dir, "start_2024.png").length() > 0);
        // The link is stored as "101" with type 1.
        assertEquals("101", SharedPreferencesUtils.init().getStringVlue("AndroidLinkUrl"));
        assertEquals(1, (int) SharedPreferencesUtils.init().getIntValue("AndroidLinkType"));
    }

    @Test
    public void keepsListedImagesAndDeletesTheOthers() throws Exception {
        Files.write(new File(dir, "start_2024.png").toPath(), "cached".getBytes());
        new File(dir, "zz_old.png").createNewFile();
        syncFromSplash();
        assertArrayEquals(new String[]{"start_2024.png"}, dir.list());
        // The cached start_2024.png still holds "cached", so a listed file already present is
        // kept, not downloaded again.
        assertEquals("cached", new String(Files.readAllBytes(new File(dir, "start_2024.png").toPath())));
    }

    @Test
    public void aFailedListKeepsTheCache() throws Exception {
        new File(dir, "zz_old.png").createNewFile();
        // Stopping the server before the sync makes the list request fail.
        server.stop();
        syncFromSplash();
        // zz_old.png stays even though the server would not list it, because with no list nothing
        // is deleted.
        assertArrayEquals(new String[]{"zz_old.png"}, dir.list());
    }
}
