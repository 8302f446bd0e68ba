/*
 * Draws a vertical list of names around the view's centre, with text size and opacity fading with
 * distance. Touch drags move an offset, and the selected index shifts whenever the offset passes
 * half an item. On release the offset snaps to 0 and the selected item is reported.
 */
package zzsk.com.basic_module.view.scroll_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动的单选列表：选中项居中加大，手指抬起后停在最近一项并回调 onSelect
 */
public class PickerScrollView extends View {
    private final List<GetConfigReq.DatasBean> mDataList = new ArrayList<>();
    /**
     * Index of the item drawn at the centre, ignoring the drag offset.
     */
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private final float mTextSize;
    private float mLastDownY;
    /**
     * Vertical drag offset from the selected item's centre, in pixels. Dragging keeps it within
     * about half an item unless the list end is reached.
     */
    private float mMoveLen;
    private onSelectListener mSelectListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Rows are 40 dp apart.
        mItemHeight = 40 * density;
        mTextSize = 16 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface onSelectListener {
        void onSelect(GetConfigReq.DatasBean pickers);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * 设置数据并选中名称为 selectName 的项（没有则选第一项）
     */
    public void setDataAndSelect(List<GetConfigReq.DatasBean> datas, String selectName) {
        mDataList.clear();
        mDataList.addAll(datas);
        mCurrentSelected = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            // There is no break, so if names repeat, the last match wins. If nothing matches, the
            // first item stays selected.
            if (selectName.equals(mDataList.get(i).getCategoryName())) {
                mCurrentSelected = i;
            }
        }
        // Clears any leftover drag offset so the new selection is drawn centred.
        mMoveLen = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mDataList.size(); i++) {
            // For example, with a height of 400 px and items 40 px tall, the item after the
            // selected one is drawn at y = 240.
            float y = centerY + (i - mCurrentSelected) * mItemHeight + mMoveLen;
            // scale is 1 at the centre and falls linearly to 0 at half the height plus one item
            // away.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f + mItemHeight));
            // Text grows from 0.8× the base size up to 1.1× at the centre.
            mPaint.setTextSize(mTextSize * (0.8f + 0.3f * scale));
            mPaint.setColor(i == mCurrentSelected ? Color.BLACK : Color.GRAY);
            // Opacity runs from 30% at the edges to 100% at the centre.
            mPaint.setAlpha((int) (255 * (0.3f + 0.7f * scale)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Shifting by half of top+bottom centres the glyphs vertically on y.
            canvas.drawText(mDataList.get(i).getCategoryName(), getWidth() / 2f, y - (fm.top + fm.bottom) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds only the distance since the last event, so the drag offset accumulates.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // 移过半项即换选中项
                while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mItemHeight;
                }
                // For example, with 40 px items, an offset of -25 passes -20, so the next item is
                // selected and the offset becomes 15.
                while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps the selected item back to centre with no animation.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    // Fires on every release, even a tap or an unchanged selection.
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        // Consumes all events so the view keeps receiving the move and up events.
        return true;
    }
}
