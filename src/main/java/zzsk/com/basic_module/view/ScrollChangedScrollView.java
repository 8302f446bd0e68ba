/*
 * A ScrollView that forwards every scroll change to a listener. It also reports onScrollStop(true)
 * once no further change arrives within 100 ms, using one debounced Runnable posted on the view
 * itself.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 回调滚动变化，并在滚动停下后回调 onScrollStop 的 ScrollView
 */
public class ScrollChangedScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            // Checks the listener again because it may have been cleared during the delay.
            if (scrollViewListener != null) scrollViewListener.onScrollStop(true);
        }
    };

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener nothing is scheduled, so no stop is reported for scrolls made while it
        // is unset.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
            // 100ms 内没有新的滚动即视为停止
            removeCallbacks(stopCheck);
            // Each new change pushes the pending stop report back by another 100 ms.
            postDelayed(stopCheck, 100);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);

        void onScrollStop(boolean stopped);
    }
}
