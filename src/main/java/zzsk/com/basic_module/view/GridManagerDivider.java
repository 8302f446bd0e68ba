/*
 * A RecyclerView decoration, built through Builder, that spaces items in a grid and paints the
 * gaps in one color. Any layout manager other than GridLayoutManager is treated as a single
 * column. getItemOffsets splits the column gap across the columns and adds a row gap below each
 * item, optionally leaving it off the last row. onDraw fills the space between each child's bounds
 * and its decorated bounds, so only space reserved by getItemOffsets gets colored. Builder values
 * that are never set stay 0, which gives no gap and a transparent paint.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格(或纵向列表)的分隔线：列间 horizontalSpan，行间 verticalSpan，用给定颜色画出
 */
public class GridManagerDivider extends RecyclerView.ItemDecoration {
    private final int horizontalSpan, verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridManagerDivider(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The column comes from the adapter position alone; with 3 columns, position 7 is column
        // 1.
        int column = position % spanCount;
        // 列间距平分到每列两侧，使各列宽度相同
        outRect.left = column * horizontalSpan / spanCount;
        // Example with 3 columns and a 30px gap. Column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, and column 2 gets 20 and 0. Every column loses 20px, and each pair of
        // neighbours adds up to 30.
        outRect.right = horizontalSpan - (column + 1) * horizontalSpan / spanCount;
        // Finds the first position of the last row. With 3 columns and 8 items, (8-1)/3*3 = 6, so
        // positions 6 and 7 count as the last row.
        boolean lastRow = position >= (count - 1) / spanCount * spanCount;
        outRect.bottom = lastRow && !showLastLine ? 0 : verticalSpan;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // Decorated bounds include the offsets from getItemOffsets, so the four rects below
            // cover exactly the strips above, below, left and right of the child.
            int dl = lm.getDecoratedLeft(child), dt = lm.getDecoratedTop(child);
            int dr = lm.getDecoratedRight(child), db = lm.getDecoratedBottom(child);
            c.drawRect(dl, dt, dr, t, paint);
            c.drawRect(dl, b, dr, db, paint);
            c.drawRect(dl, t, l, b, paint);
            c.drawRect(r, t, dr, b, paint);
        }
    }

    /**
     * Collects pixel sizes and a resolved color from resources through the given context. build
     * copies them into the divider.
     */
    public static class Builder {
        private final Context context;
        private int horizontalSpan, verticalSpan, color;
        private boolean showLastLine;

        public Builder(Context context) {
            this.context = context;
        }

        /** @param dimenRes 尺寸资源 id */
        public Builder setHorizontalSpan(int dimenRes) {
            horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** @param dimenRes 尺寸资源 id */
        public Builder setVerticalSpan(int dimenRes) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridManagerDivider build() {
            return new GridManagerDivider(this);
        }
    }
}
