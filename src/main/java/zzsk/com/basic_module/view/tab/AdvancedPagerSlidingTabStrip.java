/*
 * Builds one equal-width tab per page of a ViewPager's adapter. Each tab is a FrameLayout whose
 * child 0 is the title and child 1 is a hidden red badge. updateTabs restyles every tab from the
 * pager's current item, and it runs after setup and on each page selection. When the adapter
 * implements IconTabProvider, the selected tab shows its selected icon above the title and the
 * others show their normal icons.
 */
package zzsk.com.basic_module.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的图标标签栏：每页一个标签(图标+标题)，选中页用选中图标；标签右上角可显示小红点文字
 */
public class AdvancedPagerSlidingTabStrip extends LinearLayout {
    /**
     * Title text colours for the selected and unselected tabs.
     */
    private static final int COLOR_SELECTED = 0xFF333333, COLOR_NORMAL = 0xFF999999;
    private ViewPager pager;

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager must already have an adapter, because its page count fixes how many tabs are
     * built.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Clears the old tabs so the strip is rebuilt from the current adapter.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy lets each click listener keep its own page index.
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(11);
            title.setGravity(Gravity.CENTER);
            // Added first, so it is child 0. updateTabs reads it by that index.
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView dot = new TextView(getContext());
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(8 * density);
            dot.setBackground(bg);
            dot.setTextColor(Color.WHITE);
            dot.setTextSize(9);
            dot.setGravity(Gravity.CENTER);
            dot.setMinWidth((int) (16 * density));
            dot.setVisibility(GONE);
            // Added second, so it is child 1, which showDot and hideDot rely on. It is a 16 dp
            // high pill, at least 16 dp wide.
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    (int) (16 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Shifts the badge 24 dp right of the tab's horizontal centre, toward the title's
            // top-right.
            dotParams.leftMargin = (int) (24 * density);
            tab.addView(dot, dotParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps to the page without scrolling. The page-change listener then restyles
                    // the tabs.
                    pager.setCurrentItem(position, false);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        // Styles the tabs for the current page, since no selection event has been received yet.
        updateTabs();
    }

    /**
     * 选中的标签取 getPageSelectIcon，其余取 getPageIcon
     */
    private void updateTabs() {
        PagerAdapter adapter = pager.getAdapter();
        int current = pager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) getChildAt(i)).getChildAt(0);
            title.setTextColor(i == current ? COLOR_SELECTED : COLOR_NORMAL);
            // Without IconTabProvider, tabs only change text colour.
            if (adapter instanceof IconTabProvider) {
                IconTabProvider provider = (IconTabProvider) adapter;
                Integer res = i == current ? provider.getPageSelectIcon(i) : provider.getPageIcon(i);
                // A null or 0 resource id means no icon for that state.
                Drawable icon = res == null || res == 0 ? null : ContextCompat.getDrawable(getContext(), res);
                if (icon != null) {
                    // setCompoundDrawables draws using the drawable's bounds, so bounds are always
                    // set: the provider's rect, or else the intrinsic size.
                    Rect bounds = provider.getPageIconBounds(i);
                    if (bounds != null) icon.setBounds(bounds);
                    else icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }
                // Places the icon above the title. A null icon clears any previous one.
                title.setCompoundDrawables(null, icon, null, null);
            }
        }
    }

    /**
     * index must be an existing tab. The text replaces any earlier badge text.
     */
    public void showDot(int index, String dotText) {
        TextView dot = (TextView) ((FrameLayout) getChildAt(index)).getChildAt(1);
        dot.setText(dotText);
        dot.setVisibility(VISIBLE);
    }

    /**
     * Hides the badge but keeps its text.
     */
    public void hideDot(int index) {
        ((FrameLayout) getChildAt(index)).getChildAt(1).setVisibility(GONE);
    }

    public interface IconTabProvider {
        Integer getPageIcon(int index);

        Integer getPageSelectIcon(int index);

        Rect getPageIconBounds(int index);
    }
}
