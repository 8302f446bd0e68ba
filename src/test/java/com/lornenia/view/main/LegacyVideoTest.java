/*
 * Two tests that need no server: the login screen's video button must start VideoStudentActivity
 * with a fixed URL extra, and the player built from that intent must show the title and
 * description texts; MessageUrlActivity, given "webUrl" and "webTitle" extras, must load the URL
 * in its WebView and show the title.
 */
package com.lornenia.view.main;

import static com.lornenia.fragment.HomeTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lornenia.R;
import com.lornenia.view.video.VideoStudentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import butterknife.internal.DebouncingOnClickListener;

/** The login screen's video button and the message web page. */
@RunWith(RobolectricTestRunner.class)
public class LegacyVideoTest {

    @Test
    public void loginVideoButtonPlaysTheTestVideo() throws Exception {
        // The debouncer flag is static and may have been left false by an earlier test, which
        // would drop this click.
        java.lang.reflect.Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.imgBtnWx).performClick();
        Intent video = shadowOf(login).getNextStartedActivity();
        assertEquals(VideoStudentActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://vod.example/video/f0.mp4", video.getStringExtra("url"));
        VideoStudentActivity player = Robolectric.buildActivity(VideoStudentActivity.class, video).setup().get();
        String shown = texts(player.getWindow().getDecorView());
        // Passing the collected text as the message shows what was on screen when the check fails.
        assertTrue(shown, shown.contains("测试") && shown.contains("我是测试视频"));
    }

    @Test
    public void messageUrlShowsThePageUnderItsTitle() {
        MessageUrlActivity a = Robolectric.buildActivity(MessageUrlActivity.class, new Intent()
                .putExtra("webUrl", "http://www.shop.example/msg/1.html").putExtra("webTitle", "发货通知")).setup().get();
        // The WebView shadow records the last URL handed to it, so no page actually has to load.
        assertEquals("http://www.shop.example/msg/1.html", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(a.getWindow().getDecorView()).contains("发货通知"));
    }
}
