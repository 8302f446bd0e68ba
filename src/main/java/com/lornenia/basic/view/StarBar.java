/*
 * A five-star rating view driven by starMark (0 to 5, fractional allowed). Drawing paints each
 * star gray, then overpaints it in gold up to its share of the mark. When touch is enabled, the
 * finger's x position becomes a new mark, and the listener hears only of actual changes.
 */
package com.lornenia.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条(0~5 星)：setTouch(true) 时可拖动打分，setIntegerMark(true) 时只取整星
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starMark;
    private boolean touch;
    private boolean integerMark;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(int mark) {
        // The int is clamped, so 7 gives 5 and -1 gives 0. No listener is called.
        starMark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is five 20dp cells plus horizontal padding by one cell plus vertical
        // padding. resolveSize lets an exact or smaller parent spec win.
        int size = Views.dp(getContext(), 20);
        setMeasuredDimension(resolveSize(size * COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touch) {
            // With touch off, events get View's default handling and the mark never changes.
            return super.onTouchEvent(event);
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Maps x across the content width onto 0..5. With a 200px content width and no padding,
        // x=90 gives 2.25.
        float mark = (event.getX() - getPaddingLeft()) / width * COUNT;
        // Integer mode rounds up with a floor of 1, so 2.25 becomes 3 and a far-left touch still
        // gives 1. Otherwise the value is only clamped to 0..5; past the right edge gives 5.
        mark = Math.max(integerMark ? 1 : 0, Math.min(COUNT, integerMark ? (float) Math.ceil(mark) : mark));
        if (mark != starMark) {
            starMark = mark;
            invalidate();
            if (onStarChangeListener != null) {
                onStarChangeListener.onStarChange(mark);
            }
        }
        // Returning true claims the gesture, so the move events that follow also arrive here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cell is the smaller of a fifth of the content width and the content height. This
        // keeps stars square, laid out from the top-left padding corner.
        float size = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            // A radius of 0.9 of the half cell leaves a gap between neighbouring stars.
            buildStar(left + size / 2, getPaddingTop() + size / 2, size / 2 * 0.9f);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // With mark 2.25, stars 0 and 1 get 1, star 2 gets 0.25, and the rest get nothing.
            float fill = Math.min(1, starMark - i);
            if (fill > 0) {
                canvas.save();
                // Clips to the filled left part of the cell; save and restore keep the clip from
                // reaching later stars.
                canvas.clipRect(left, 0, left + size * fill, getHeight());
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Traces ten points 36 degrees apart, starting straight up from the centre. The radius
     * alternates between r for tips and 0.4r for inner corners. The shared path is reset on each
     * call.
     */
    private void buildStar(float cx, float cy, float r) {
        star.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
