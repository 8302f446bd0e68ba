/*
 * Adds nothing to GridLayoutManager except a constructor taking a context and span count, so all
 * layout and measuring comes from the base class.
 */
package zzsk.com.basic_module.utils.recycle_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在滚动视图中时按全部内容高度测量的网格布局（GridLayoutManager 自带 autoMeasure）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
