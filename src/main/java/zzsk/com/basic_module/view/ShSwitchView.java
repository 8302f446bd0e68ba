/*
 * Draws a rounded on/off switch and flips it on each click. A click calls setOn first and then the
 * listener, so the listener sees the new state. Calls to setOn from code only redraw and never
 * notify the listener.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件：点击切换并回调；setOn 只改状态不回调
 */
public class ShSwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is updated before the listener runs, so the value passed is the new
                // state.
                setOn(!on);
                if (listener != null) listener.onSwitchStateChange(on);
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    /**
     * Redraws without calling the listener, so code can sync the switch without echoing a change
     * event.
     */
    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50×30 dp, resolved against the parent's spec, so an exact layout
        // size wins.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r makes the track ends fully round, and gap insets the knob from the track edge. For
        // example, h = 30 gives r = 15 and gap = 2, so the knob radius is 13.
        float h = getHeight(), w = getWidth(), r = h / 2, gap = h / 15;
        rect.set(0, 0, w, h);
        paint.setColor(on ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob sits against the right end when on and the left end when off.
        canvas.drawCircle(on ? w - r : r, r, r - gap, paint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }
}
