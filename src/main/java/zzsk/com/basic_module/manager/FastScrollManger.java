/*
 * Layout manager for linear lists whose smoothScrollToPosition builds a new LinearSmoothScroller
 * on every call. That scroller keeps the default speed, caps the distance used for deceleration
 * timing, and takes its scroll direction from this manager.
 */
package zzsk.com.basic_module.manager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class FastScrollManger extends LinearLayoutManager {


    public FastScrollManger(Context context) {
        super(context);
    }

    public FastScrollManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                final int MAX_TIME = 3000;
                // dx is the remaining pixel distance. Clamping it to 3000 means a far target
                // decelerates for no longer than a 3000-pixel move would: for example, dx 12000 is
                // timed as 3000.
                return super.calculateTimeForDeceleration(Math.min(dx, MAX_TIME));
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction toward the target comes from LinearLayoutManager, which accounts
                // for this manager's orientation and reverse layout.
                return FastScrollManger.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
