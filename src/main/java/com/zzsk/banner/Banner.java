/*
 * Auto-scrolling image carousel: a ViewPager fills the frame, and a row of dots and a
 * "current/total" text sit over its bottom edge. Callers set the loader, image list, style and
 * delay, then call start(), which copies the list, builds a new adapter and rebuilds the
 * indicator. A posted Runnable moves one page per delay and reposts itself; touch and detaching
 * cancel it, and it restarts after touch, on attach, or from start() once autoplay is on. Any page
 * selection, whether by swipe or by the loop, repaints the indicator through showIndicator.
 */
package com.zzsk.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zzsk.banner.listener.OnBannerListener;
import com.zzsk.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：内部 ViewPager 显示 setImages 的每一项（由 ImageLoader 加载），
 * 样式 1 为圆点指示器、2 为数字指示器（当前/总数）；指示器位置 5 靠左、7 靠右、其余居中
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final TextView mNumber;
    /**
     * Snapshot filled by start(). The adapter, the loop and the indicator all read this copy, so
     * later changes to the caller's list appear only after the next start().
     */
    private final List<Object> mImages = new ArrayList<>();
    private List<?> mSource = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mStyle = 1;
    private int mDelay = 2000;
    private boolean mAutoPlay;
    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            // With 3 images and page 2 showing, (2+1)%3 = 0 wraps back to the first page with a
            // smooth scroll. With fewer than two images the loop neither moves nor reposts, so it
            // ends until startAutoPlay posts it again.
            int n = mImages.size();
            if (n > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % n, true);
                postDelayed(this, mDelay);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // The pager is added first, so the dots and number added after it are drawn on top.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setPadding(dp(8), dp(8), dp(8), dp(8));
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mNumber = new TextView(context);
        mNumber.setTextColor(0xFFFFFFFF);
        mNumber.setTextSize(12);
        mNumber.setPadding(dp(8), dp(2), dp(8), dp(2));
        mNumber.setBackground(shape(GradientDrawable.RECTANGLE, 0x66000000));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(8), dp(8), dp(8), dp(8));
        addView(mNumber, lp);
        // This must come after both indicators are added, because setIndicatorGravity casts their
        // existing LayoutParams; 6 falls into the centred case.
        setIndicatorGravity(6);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** 列表在 start() 时取用 */
    public Banner setImages(List<?> images) {
        mSource = images;
        return this;
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        // Every value except 5 and 7 centres; for example, 6 gives BOTTOM|CENTER_HORIZONTAL. Both
        // indicators get the same gravity, though at most one is visible.
        int g = Gravity.BOTTOM | (gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        ((LayoutParams) mDots.getLayoutParams()).gravity = g;
        ((LayoutParams) mNumber.getLayoutParams()).gravity = g;
        requestLayout();
        return this;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // This adds rather than replaces, so each call stacks another listener beside the internal
        // one that updates the indicator.
        mPager.addOnPageChangeListener(listener);
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        mPager.setPageTransformer(true, transformer);
    }

    /** 自动轮播间隔（毫秒） */
    public void setDelayTime(int delay) {
        mDelay = delay;
    }

    /** 按当前图片重建页面和指示器，从第一张开始 */
    public void start() {
        mImages.clear();
        mImages.addAll(mSource);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mImageLoader != null) {
                    mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) mListener.OnBannerClick(position);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int n = mImages.size();
        mDots.removeAllViews();
        // Dots show only in style 1 with at least two images, and the number only in style 2 with
        // at least one image; any other style hides both.
        mDots.setVisibility(mStyle == 1 && n > 1 ? VISIBLE : GONE);
        mNumber.setVisibility(mStyle == 2 && n > 0 ? VISIBLE : GONE);
        // The loop condition builds dots only for style 1: one 6dp view with 3dp side margins for
        // each image.
        for (int i = 0; mStyle == 1 && i < n; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            mDots.addView(new View(getContext()), lp);
        }
        // Paints the first-page state directly. With no images the text would read "1/0", but it
        // is hidden by then.
        showIndicator(0);
        // Autoplay resumes here only if startAutoPlay was called before; start() alone never turns
        // it on.
        if (mAutoPlay) startAutoPlay();
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        // Removing the pending loop first keeps only one in the queue, so repeated calls reset the
        // timer instead of doubling the scroll speed.
        removeCallbacks(mLoop);
        postDelayed(mLoop, mDelay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop that onDetachedFromWindow cancelled; the mAutoPlay flag is the only
        // record that autoplay was on.
        if (mAutoPlay) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoop);
        super.onDetachedFromWindow();
    }

    /** 手指按住时暂停自动轮播，松开后重新计时 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mLoop);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        // The event is always passed on, so the pager still swipes while the loop is paused.
        return super.dispatchTouchEvent(ev);
    }

    private void showIndicator(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // Each dot gets a new drawable: the current one opaque white, the others
            // semi-transparent.
            mDots.getChildAt(i).setBackground(shape(GradientDrawable.OVAL, i == position ? 0xFFFFFFFF : 0x88FFFFFF));
        }
        // The position is zero-based, so page index 2 of 5 reads "3/5".
        mNumber.setText((position + 1) + "/" + mImages.size());
    }

    private GradientDrawable shape(int shape, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        // The corner radius rounds only the rectangle behind the number; an OVAL ignores it.
        drawable.setCornerRadius(dp(10));
        return drawable;
    }

    private int dp(int value) {
        // At density 2.75, 8dp becomes round(22.0) = 22 px and 3dp becomes round(8.25) = 8 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
