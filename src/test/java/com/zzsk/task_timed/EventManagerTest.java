/*
 * Checks EventManager's on-device reminder store through its public calls. An event with only a
 * title fails checkEventField and passes once a date and time are set. A save followed by a second
 * save carrying the id from getLatestEventId updates the event instead of adding one. removeEvent
 * then empties the store, with flushData called before each findAll.
 */
package com.zzsk.task_timed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zzsk.task_timed.entity.Event;
import com.zzsk.task_timed.manager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zzsk.com.basic_module.manager.AppManager;

/** Reminder events kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {

    @Test
    public void eventsAreStoredUpdatedAndRemoved() {
        // The static AppManager.context is set before getInstance, using an Activity that is built
        // but not started.
        AppManager.context = Robolectric.buildActivity(Activity.class).get();
        EventManager manager = EventManager.getInstance(AppManager.context);
        Event event = new Event();
        event.setmTitle("进货提醒");
        assertFalse(manager.checkEventField(event));
        event.setmRemindDate("2026-12-18");
        event.setmRemindTime("09:30");
        assertTrue(manager.checkEventField(event));

        assertTrue(manager.saveOrUpdate(event));
        // The first save had no id. Giving the event the latest id ties the second save to the
        // same record, which leaves one event holding the new time.
        int id = manager.getLatestEventId();
        event.setmId(id);
        event.setmRemindTime("10:00");
        assertTrue(manager.saveOrUpdate(event));
        manager.flushData();
        List<Event> all = new ArrayList<>(manager.findAll());
        assertEquals(1, all.size());
        assertEquals("10:00", all.get(0).getmRemindTime());

        assertTrue(manager.removeEvent(id));
        manager.flushData();
        assertTrue(manager.findAll().isEmpty());
    }
}
