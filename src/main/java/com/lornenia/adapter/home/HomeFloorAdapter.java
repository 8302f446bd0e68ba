/*
 * Binds each FloorEntity to an item_home_floor row: the floor name goes into a text view, and the
 * floor's list fills a MoreItemViewPager linked to a UIndicator. For a non-empty list, a
 * page-change listener makes a drag past either end jump to the opposite end. It tracks this with
 * a flag shared between scroll-state callbacks.
 */
package com.lornenia.adapter.home;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.FloorEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.view.viewpager.MoreItemViewPager;
import zzsk.com.basic_module.view.viewpager.MoreItemViewPagerAdapter;
import zzsk.com.basic_module.view.viewpager.UIndicator;

public class HomeFloorAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;
    public HomeFloorAdapter(Context context, List list) {
        super(context, R.layout.item_home_floor, list);
    }

    public void setClickListener(AdapterClickListener listener){
        adapterClickListener=listener;
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object t) {
        final FloorEntity bean = (FloorEntity) t;
        viewholder.setText(R.id.tv_floor_name,bean.getFloor_name());


        // Floors with an empty list get an empty pager and no wrap listener.
        if (bean.getList().size()>0){
            final MoreItemViewPager pager = (MoreItemViewPager) viewholder.getView(R.id.mip_floor);
            final UIndicator indicator = (UIndicator) viewholder.getView(R.id.ui_floor);
            // Each bind builds a new pager adapter, so pages from an earlier floor on this holder
            // are not kept.
            MoreItemViewPagerAdapter viewPagerAdapter = new MoreItemViewPagerAdapter();
            viewPagerAdapter.add(bean.getList());
            pager.setAdapter(viewPagerAdapter);
            indicator.attachToViewPager(pager);


            final int count = bean.getList().size();
            // A one-element array lets the anonymous listener change the value while the captured
            // local stays final; false means a drag began and no settle has followed.
            final boolean[] flag = {true};
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    if (i==ViewPager.SCROLL_STATE_DRAGGING){
                        flag[0] =false;
                    }else if (i==ViewPager.SCROLL_STATE_SETTLING){
                        flag[0] =true;
                    }else if (i == ViewPager.SCROLL_STATE_IDLE){
                        // a drag that ended without settling at an edge wraps around to the other end
                        if (pager.getCurrentItem() == count - 1 && !flag[0]) {
                            pager.setCurrentItem(0);
                        } else if (pager.getCurrentItem() == 0 && !flag[0]) {
                            pager.setCurrentItem(count - 1);
                        }
                        // The flag is reset so the idle that follows a normal settle does not
                        // wrap.
                        flag[0] =true;
                    }
                }
            });
        }else {
            MoreItemViewPager pager = (MoreItemViewPager) viewholder.getView(R.id.mip_floor);
            UIndicator indicator = (UIndicator) viewholder.getView(R.id.ui_floor);
            // Drops the listener from an earlier non-empty bind, whose captured count would not
            // match this floor.
            pager.setOnPageChangeListener(null);
            pager.setAdapter(new MoreItemViewPagerAdapter());
            indicator.attachToViewPager(pager);
        }
    }
}
