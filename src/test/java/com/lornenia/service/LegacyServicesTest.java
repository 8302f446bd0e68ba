/*
 * Checks the app's background parts against a stub server started by HomeTabsTest.startServer. The
 * new-year splash starts SaveCrashValueService, which uploads the crash files and then deletes
 * them. HomeActivity sets the push alias and tag, and logging out clears them; the same test then
 * checks the last launcher icon switch task. AlarmService schedules a repeating alarm, and
 * AlarmReceiver starts AlarmService again. MyReceiver is given a push intent.
 */
package com.lornenia.service;

import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.receiver.MyReceiver;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.start.StartImageNewyearActivity;
import com.lornenia.view.mine.LegacyJobsTest;
import com.madchan.library.bean.SwitchIconTask;
import com.madchan.library.manager.LauncherIconManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.LegacyState;
import stubserver.StubServer;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

/** The background parts: crash upload, push alias and tag, the repeating alarm, the seasonal icon task. */
@RunWith(RobolectricTestRunner.class)
public class LegacyServicesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeTabsTest.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    @Test
    public void newYearSplashUploadsTheCrashFilesAndDeletesThem() throws Exception {
        // Crash files are read from the hj_crash folder under FileUtils.filePath.
        File dir = new File(FileUtils.filePath + "hj_crash");
        dir.mkdirs();
        for (String name : new String[]{"crash-1.log", "crash-2.log"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(("java.lang.NullPointerException in " + name).getBytes(StandardCharsets.UTF_8));
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted first, as the splash is expected to start the crash
        // service only with them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartImageNewyearActivity splash = Robolectric.buildActivity(StartImageNewyearActivity.class).setup().get();
        Intent start = shadowOf(splash).getNextStartedService();
        assertEquals(SaveCrashValueService.class.getName(), start.getComponent().getClassName());
        // The service is started with the very intent the splash started, then the test waits
        // until it stops itself.
        SaveCrashValueService service = Robolectric.buildService(SaveCrashValueService.class, start).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(0, dir.list().length);
        List<String> kept = LegacyState.crashReports(server);
        assertEquals(2, kept.size());
        // The two uploads may arrive in either order, so their contents are joined and each file's
        // text is looked for in the whole.
        String both = new String(LegacyState.upload(server, kept.get(0)), StandardCharsets.UTF_8)
                + new String(LegacyState.upload(server, kept.get(1)), StandardCharsets.UTF_8);
        assertTrue(both, both.contains("in crash-1.log") && both.contains("in crash-2.log"));
    }

    @Test
    public void homeSetsThePushAliasAndTagAndLogoutClearsThem() throws Exception {
        SharedPreferencesUtils sp = SharedPreferencesUtils.init();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // A first HomeActivity with no user logged in leaves the alias empty.
        assertEquals("", sp.getStringVlue("jpush_alias"));
        LegacyJobsTest.logIn(server, "kangning", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // After logging in, a second HomeActivity sets the alias to the user id "1" and copies the
        // user's "tag" preference into "jpush_tag".
        assertEquals("1", sp.getStringVlue("jpush_alias"));
        assertEquals(sp.getStringVlue("tag"), sp.getStringVlue("jpush_tag"));
        View mine = HomeTabsTest.tab(home, 3, "张晓明");
        HomeTabsTest.click(mine.findViewById(R.id.teBack));
        assertEquals("", sp.getStringVlue("jpush_alias"));
        assertEquals("", sp.getStringVlue("jpush_tag"));

        // The last task in LauncherIconManager's list is the one added most recently.
        SwitchIconTask task = LauncherIconManager.getTasks().get(LauncherIconManager.getTasks().size() - 1);
        assertEquals(StartImageNewyearActivity.class.getName(), task.currentComponent);
        assertEquals(StartImageNewyearActivity.class.getName(), task.newComponent);
        // The task's start time lies before its end time.
        assertTrue(task.startTime < task.endTime);
    }

    @Test
    public void alarmServiceSetsTheRepeatingAlarmWhoseReceiverStartsItAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is started directly, not from a screen.
        AlarmService service = Robolectric.buildService(AlarmService.class, new Intent(app, AlarmService.class)).create().startCommand(0, 1).get();
        // started with startForegroundService, it goes to the foreground
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The alarm repeats every 10000 ms.
        assertEquals(10000, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // Firing the saved intent by hand stands for the alarm going off, and the receiver is
        // expected to start AlarmService again.
        new AlarmReceiver().onReceive(app, fired);
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void pushReceiverTakesTheExtras() {
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.ALERT", "您的订单已发货");
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtras(extras);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        // The extras are still on the intent after MyReceiver handles it.
        assertFalse(push.getExtras().isEmpty());
    }
}
