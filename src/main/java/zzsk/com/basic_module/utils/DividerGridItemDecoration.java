/*
 * Draws the theme's listDivider drawable as grid lines. getItemOffsets reserves a strip of size()
 * pixels to the right of and below every item, and onDraw paints the drawable into those two
 * strips for each visible child. Both methods read the same size(), so the reserved space and the
 * painted strips match.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每项右侧和底部各画一条系统 listDivider
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int size() {
        // Thickness of each strip. It is 0 when the theme has no listDivider, so no space is
        // reserved. Otherwise it is the intrinsic height, raised to at least 1 because a drawable
        // without a fixed size reports -1.
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The bottom strip runs size pixels past the right margin so it also fills the corner
            // under the vertical strip.
            int right = child.getRight() + params.rightMargin + size;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom strip starts where the child's bottom margin ends and is size pixels
            // tall.
            mDivider.setBounds(left, bottom, right, bottom + size);
            mDivider.draw(c);
            int x = child.getRight() + params.rightMargin;
            mDivider.setBounds(x, top, x + size, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        outRect.set(0, 0, size, size);
    }
}
