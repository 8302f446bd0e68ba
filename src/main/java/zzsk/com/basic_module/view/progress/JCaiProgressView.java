/*
 * A progress bar identical to DiscountProgressView, with no changes of its own.
 */
package zzsk.com.basic_module.view.progress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 集采进度：已集采数量/满足数量
 */
public class JCaiProgressView extends DiscountProgressView {

    public JCaiProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
