/*
 * Draws one dot per page of a ViewPager and highlights the current item. It tracks the pager
 * through page and adapter-change listeners and watches the current adapter for data changes. The
 * dot count is always read from the pager's adapter, so measuring and drawing follow it.
 */
package zzsk.com.basic_module.view.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的圆点指示器：每页一个点，当前页高亮
 */
public class UIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and spacing, fixed at 3 dp and 6 dp.
     */
    private final float radius, gap;
    private ViewPager pager;
    /**
     * The adapter this observer is registered with, kept so it can be unregistered on a swap.
     */
    private PagerAdapter observed;
    /**
     * A change in the page count changes the width, so this triggers a re-measure as well as a
     * redraw.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };
    /**
     * Moves the data observer to the new adapter when the pager's adapter is replaced.
     */
    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            observe(newAdapter);
        }
    };
    private final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void attachToViewPager(ViewPager viewPager) {
        // Removes both listeners from any previous pager, so only the latest pager drives this
        // view.
        if (pager != null) {
            pager.removeOnPageChangeListener(listener);
            pager.removeOnAdapterChangeListener(adapterListener);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(listener);
        pager.addOnAdapterChangeListener(adapterListener);
        // Covers both an adapter set before attaching and a null adapter.
        observe(pager.getAdapter());
    }

    /**
     * Unregisters from the old adapter before registering with the new one, so only one adapter is
     * watched at a time.
     */
    private void observe(PagerAdapter adapter) {
        if (observed != null) observed.unregisterDataSetObserver(observer);
        observed = adapter;
        if (observed != null) observed.registerDataSetObserver(observer);
        requestLayout();
        invalidate();
    }

    private int count() {
        // Gives 0 when no pager or adapter exists, so nothing is drawn.
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        // For example, 3 dots at 3 dp radius with 6 dp gaps need 3×6 + 2×6 = 30 dp, plus padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // Centres the row horizontally, and start is the first dot's centre.
        float start = (getWidth() - (count * 2 * radius + (count - 1) * gap)) / 2 + radius;
        for (int i = 0; i < count; i++) {
            // count() is 0 without a pager, so this line runs only when a pager is attached.
            paint.setColor(i == pager.getCurrentItem() ? 0xFFFF4444 : 0xFFDDDDDD);
            canvas.drawCircle(start + i * (2 * radius + gap), getHeight() / 2f, radius, paint);
        }
    }
}
