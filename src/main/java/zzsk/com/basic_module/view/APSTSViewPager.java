/*
 * ViewPager subclass with only the XML-inflation constructor; all paging behavior is ViewPager's.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * AdvancedPagerSlidingTabStrip 配套的 ViewPager
 */
public class APSTSViewPager extends ViewPager {

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
