/*
 * Robolectric tests of two shared helpers: a countdown that reports each remaining second to a
 * listener, and a RecyclerView adapter whose subclass binds one item per row. Time is moved by
 * advancing the main looper's clock rather than by waiting, and the list is laid out by hand so
 * its rows can be read back.
 */
package zzsk.com.basic_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.OnRequestBackTimeListener;
import zzsk.com.basic_module.utils.TimeUtil;

/** The countdown and the list adapter that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BasicModuleTest {

    @Test
    public void countdownTicksEverySecondToZeroAndCanBeStopped() {
        final List<Integer> ticks = new ArrayList<>();
        OnRequestBackTimeListener listener = new OnRequestBackTimeListener() {
            @Override
            public void onBackTime(int time) {
                ticks.add(time);
            }
        };
        TimeUtil.init().getBackTime(3, listener);
        // idleFor runs every task due in the next 5 seconds at once, which is more than a 3-second
        // countdown needs, so 3, 2, 1, 0 must be all that arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList(3, 2, 1, 0), ticks);

        ticks.clear();
        TimeUtil stopped = TimeUtil.init();
        stopped.getBackTime(5, listener);
        // Stopped right after starting, only 5 is expected: the start value is reported at once
        // and finishBackTime must cancel every later tick.
        stopped.finishBackTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList(5), ticks);
    }

    @Test
    public void perfectAdapterBindsEachItemAndHonoursTheSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PerfectAdapter<String> adapter = new PerfectAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("aspirin", "vitamin", "gauze")) {
            @Override
            public void setData(PerfectViewholder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A RecyclerView creates child views only during layout, so it is measured and laid out at
        // 480 by 800 pixels, which is tall enough for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        // Child 1 holds the second item, so setData must have put "vitamin" into its text1.
        assertEquals("vitamin", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // setSize(2) is expected to cap getItemCount below the three items supplied.
        adapter.setSize(2);
        assertEquals(2, adapter.getItemCount());
    }
}
