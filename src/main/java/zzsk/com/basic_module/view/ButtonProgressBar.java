/*
 * A Button that, in state 1, paints a translucent bar behind its text. The bar's width is the last
 * stored progress percentage. In every other state only the normal button is drawn.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带下载进度的按钮。状态：0 普通，1 下载中(画进度)，2 失败/重试，3 安装中
 */
public class ButtonProgressBar extends Button {
    private final Paint paint = new Paint();
    private int state;
    private int progress;

    public ButtonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x5533B5E5);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setCurrentText(String text) {
        setText(text);
    }

    public void setProgressText(String text, int progress) {
        this.progress = progress;
        // Shows the label with the percentage appended, for example "Downloading" and 40 give
        // "Downloading40%".
        setText(text + progress + "%");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bar width is width*progress/100, so 40 on a 200px button fills 80px. The bar is drawn
        // before super so the text stays on top.
        if (state == 1) canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        super.onDraw(canvas);
    }
}
