/*
 * Drives the reminder flow end to end under Robolectric. It opens the add screen from the list and
 * checks that a save with no name is refused. It then fills name, remark, a day and a time through
 * the date and time pickers and saves. Finally it checks the new list row, the AlarmManager
 * trigger time, and the notification that ClockService posts from the alarm's intent.
 * EventManager's static singleton is cleared by reflection before and after each test, so
 * reminders saved by one test never show in another. The second test saves two reminders and
 * expects two alarms.
 */
package com.lornenia.view.mine.timed;

import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.ui_ilbrary.view.InputEditTextView;
import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.zzsk.task_timed.manager.EventManager;
import com.zzsk.task_timed.service.ClockService;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

/** A reminder saved in TimedTaskAddActivity is listed and set with AlarmManager; when it fires ClockService notifies. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTimedTaskTest {

    /** The reminders' store is one per process: each test gets its own. */
    @After
    public void freshStore() throws Exception {
        // Both statics are nulled, so the next EventManager.getInstance builds a new store bound
        // to the current test's context rather than reusing one built for an earlier test.
        for (String name : new String[]{"sInstance", "sContext"}) {
            Field f = EventManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * freshStore also runs here so the first test starts clean. ButterKnife's
     * DebouncingOnClickListener shares one static enabled flag that a click turns off until a
     * posted re-enable runs. Forcing it true lets this test's first click through.
     */
    @Before
    public void setUp() throws Exception {
        freshStore();
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /** The user lifts a finger on the field, which opens its picker. */
    private static void tap(InputEditTextView field) {
        // Walks down from the InputEditTextView, taking at each level the first child that is an
        // EditText or a ViewGroup, until it reaches an EditText. A level with neither leaves input
        // null, and the next cast and getChildCount throw a NullPointerException.
        View input = field;
        while (!(input instanceof EditText)) {
            ViewGroup g = (ViewGroup) input;
            View next = null;
            for (int i = 0; i < g.getChildCount() && next == null; i++) {
                if (g.getChildAt(i) instanceof EditText || g.getChildAt(i) instanceof ViewGroup) next = g.getChildAt(i);
            }
            input = next;
        }
        // Only ACTION_UP is sent, at (0, 0) with time 0, because the field opens its picker when
        // the finger lifts.
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Picks the day and then the time in the screen's two pickers. */
    private static void pick(TimedTaskAddActivity a, Calendar day, int hour, int minute) {
        tap(a.findViewById(R.id.iet_rq));
        // Each tap shows a new dialog, so the latest one is the picker just opened. The cast fails
        // with a ClassCastException if the field shows some other dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so the value
        // passes through unchanged.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(a.findViewById(R.id.iet_time));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive buttons posted, so the picked day and time are in the fields
        // before the caller saves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedReminderIsListedAlarmedAndNotifiedWhenItFires() throws Exception {
        // setup creates, starts and resumes the list screen. The shadow records the intent its add
        // button starts instead of launching it.
        ActivityController<TimedTaskActivity> list = Robolectric.buildActivity(TimedTaskActivity.class).setup();
        HomeTabsTest.click(list.get().findViewById(R.id.tv_add_task));
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        // Building the add screen from that intent gives it whatever extras the list put there.
        TimedTaskAddActivity a = Robolectric.buildActivity(TimedTaskAddActivity.class, add).setup().get();
        // Saving with an empty name must be refused with the name-missing toast before any field
        // is filled.
        HomeTabsTest.click(a.findViewById(R.id.tvTlRight_white));
        assertEquals("请输入闹铃名称", ShadowToast.getTextOfLatestToast());

        ((InputEditTextView) a.findViewById(R.id.iet_name)).setEvText("周一订货");
        ((InputEditTextView) a.findViewById(R.id.iet_remark)).setEvText("补感冒药");
        // Tomorrow, so 9:30 lies in the future at whatever time the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        pick(a, day, 9, 30);
        HomeTabsTest.click(a.findViewById(R.id.tvTlRight_white));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the add screen.
        assertTrue(a.isFinishing());

        // Cycling the list through pause, stop, restart and resume, as returning from the add
        // screen does, makes it reload. waitFor then polls until a row shows the new name.
        list.pause().stop().restart().resume();
        View rows = list.get().findViewById(R.id.rv_task);
        waitFor(() -> texts(rows).contains("周一订货"));
        // The shadow AlarmManager records every alarm set. This test saved one reminder, so the
        // next scheduled alarm is that reminder's.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Only hour and minute are set, so seconds and milliseconds stay from "now". Both sides
        // are formatted to the minute, which makes those extra seconds harmless. For example,
        // tomorrow 14:05:12 becomes 09:30:12, and both sides read "… 09:30".
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 30);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(day.getTime()),
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(alarm.getTriggerAtMs()));

        // The alarm's PendingIntent holds the intent it will deliver, and that intent must name
        // ClockService.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ClockService.class.getName(), fired.getComponent().getClassName());
        // Creating the service and delivering the saved intent with startId 1 runs what the alarm
        // would start when it fires.
        Robolectric.buildService(ClockService.class, fired).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must carry the reminder's name as its title and its remark
        // as its text.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("周一订货", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("补感冒药", n.extras.getString(Notification.EXTRA_TEXT));
    }

    /** A second reminder gets an alarm of its own: the first one still rings. */
    @Test
    public void twoSavedRemindersEachKeepTheirAlarm() throws Exception {
        // Both reminders fall on the same day and differ only in hour, 9 and 15, with minute 0.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        for (int hour : new int[]{9, 15}) {
            // Each add screen is built directly from an intent carrying a name extra, without
            // going through the list screen.
            TimedTaskAddActivity a = Robolectric.buildActivity(TimedTaskAddActivity.class,
                    new Intent().putExtra("name", "新建闹铃")).setup().get();
            ((InputEditTextView) a.findViewById(R.id.iet_name)).setEvText("订货" + hour);
            pick(a, day, hour, 0);
            HomeTabsTest.click(a.findViewById(R.id.tvTlRight_white));
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        }
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // A count of 2 shows the second save kept the first reminder's alarm instead of replacing
        // it.
        assertEquals(2, alarms.getScheduledAlarms().size());
    }
}
