/*
 * Opens the video list fragment with a title argument inside a HomeActivity that talks to the stub
 * server. It waits for the first row's text, taps that row and checks the player intent's extras.
 * It then drags the list to reload it and checks that one row divider is still there. Server
 * start-up, text collection and waiting come from HomeTabsTest, and the swipe comes from
 * OrderJobsTest.
 */
package com.lornenia.fragment;

import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.R;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.video.VideoStudentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** ViewMainFragment's video list of one type (v1 app_videos.ashx), hosted in a screen, and a video played. */
@RunWith(RobolectricTestRunner.class)
public class LegacyVideoListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also resets the shared preferences, the click debounce and any open
        // activities, so every run starts from the same process state.
        server = HomeTabsTest.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared after the server stops so this run's address does not carry into a later test in
        // the same process.
        System.clearProperty("lornenia.server");
    }

    @Test
    public void videoListShowsTheVideosOfItsTypeAndPlaysOne() throws Exception {
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewMainFragment list = ViewMainFragment.instance();
        Bundle args = new Bundle();
        args.putString("title", "用药知识");
        list.setArguments(args);
        // commitNow attaches the fragment at once, so getView on the next line is not null; a
        // plain commit would wait for the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        View rv = list.getView().findViewById(R.id.rv_video);
        waitFor(() -> texts(rv).startsWith("讲解常见感冒药的成分与选用\n"));
        ((ViewGroup) rv).getChildAt(0).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoStudentActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://www.media.example/video/f1.mp4", play.getStringExtra("url"));
        assertEquals("感冒药的合理选用", play.getStringExtra("title"));

        // a pull reloads the list; the rows keep one divider between them
        Object shown = ((RecyclerView) rv).getAdapter();
        OrderJobsTest.swipe(list.getView().findViewById(R.id.srl_video), 50, 600);
        // The adapters are compared by identity: the reload counts as done only once a different
        // adapter object is installed.
        waitFor(() -> ((RecyclerView) rv).getAdapter() != shown);
        // A count of one shows that the reload did not stack a second divider on the first.
        assertEquals(1, ((RecyclerView) rv).getItemDecorationCount());
    }
}
