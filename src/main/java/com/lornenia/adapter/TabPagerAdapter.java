/*
 * Feeds a ViewPager from a list of FragmentEntity: one page per entry, whose fragment and tab
 * title come from that entry.
 */
package com.lornenia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornenia.bean.FragmentEntity;

import java.util.ArrayList;

/**
 * 每页一个 FragmentEntity，页签标题取其 title
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<FragmentEntity> mList;

    public TabPagerAdapter(FragmentManager fm, ArrayList<FragmentEntity> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks getItem only for positions with no fragment yet, so later
        // changes to an entry's fragment leave created pages as they are.
        return mList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getTitle();
    }
}
