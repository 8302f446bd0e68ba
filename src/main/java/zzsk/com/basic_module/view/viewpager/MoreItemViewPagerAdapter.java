/*
 * PagerAdapter over a caller-supplied list of views. add replaces the list, and POSITION_NONE
 * makes the pager rebuild every page on each change.
 */
package zzsk.com.basic_module.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 以现成的 View 作为每一页的 PagerAdapter；add 替换全部页面
 */
public class MoreItemViewPagerAdapter extends PagerAdapter {
    private final List<View> views = new ArrayList<>();

    /**
     * Replaces, rather than appends, all pages and notifies the pager.
     */
    public void add(List<? extends View> pages) {
        views.clear();
        views.addAll(pages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so it is detached from any earlier container before
        // being added.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so notifyDataSetChanged rebuilds all pages, including reused
        // views.
        return POSITION_NONE;
    }
}
