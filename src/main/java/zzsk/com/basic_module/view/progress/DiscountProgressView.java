/*
 * Rounded horizontal bar that fills a share of its width from a current/total ratio and prints
 * that share as a whole percentage centred on it.
 */
package zzsk.com.basic_module.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度条：按 当前数量/总数量 填充并显示百分比
 */
public class DiscountProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;

    public DiscountProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTotalAndCurrentCount(double total, double current) {
        // The ratio is clamped to 0–1, and a total of 0 or less gives 0. For example, total 200
        // and current 50 give 0.25, and current 300 gives 1.
        percent = total > 0 ? (float) Math.min(1, Math.max(0, current / total)) : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec. Height defaults to 14 dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (14 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(0xFFFFD8D8);
        canvas.drawRoundRect(rect, r, r, paint);
        if (percent > 0) {
            // The fill is never narrower than the bar height, so its rounded ends stay circular.
            // For example, with h = 14 px and w = 300 px, 1% still draws 14 px.
            rect.right = Math.max(h, w * percent);
            paint.setColor(0xFFFF4444);
            canvas.drawRoundRect(rect, r, r, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(h * 0.7f);
        // Moving the baseline by half of ascent+descent centres the text vertically. 0.25 prints
        // "25%".
        canvas.drawText(Math.round(percent * 100) + "%", w / 2, h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
