/*
 * Checks with Robolectric that MultiStateView hides its added content child while the empty or
 * loading state shows, and makes it visible again on showContent().
 */
package zzsk.com.basic_module.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading/empty/error/content switch that every list screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class MultiStateViewTest {

    @Test
    public void multiStateViewShowsOneStateAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiStateView view = new MultiStateView(activity, null);
        TextView content = new TextView(activity);
        view.addView(content);
        // The view is built in code, not inflated, so onFinishInflate is called by hand so that
        // the added TextView is taken up as the content.
        view.onFinishInflate();

        view.showEmpaty("暂无数据");
        assertEquals(View.GONE, content.getVisibility());
        view.setViewState(MultiStateView.VIEW_STATE_LOADING);
        assertEquals(View.GONE, content.getVisibility());
        view.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
