/*
 * Supplies one MyJCaiOrderFragment page for each entry in titles. Each page gets a Bundle holding
 * getStname and getStatus from the titleList item at the same index, the shared faType, and the
 * whole titleList. The page count comes from titles, while getItem reads titleList by index, so
 * titleList needs at least as many entries as titles.
 */
package com.lornenia.adapter.jicai;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornenia.bean.mine.MyOrderBean;
import com.lornenia.fragment.MyJCaiOrderFragment;

import java.util.ArrayList;

public class MyJCaiPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private ArrayList<MyOrderBean> mTitleList;
    private String mFaType;

    public MyJCaiPagerAdapter(FragmentManager fm, String[] titles, ArrayList<MyOrderBean> titleList, String faType) {
        super(fm);
        mTitles = titles;
        mTitleList = titleList;
        mFaType = faType;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }


    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        MyJCaiOrderFragment myJCaiOrderFragment = MyJCaiOrderFragment.instance();
        Bundle bundle = new Bundle();
        bundle.putString("title", mTitleList.get(position).getStname());
        bundle.putString("status", mTitleList.get(position).getStatus());
        bundle.putString("faType", mFaType);
        // The whole list goes into every page's Bundle, so its MyOrderBean elements must be
        // serializable for the arguments to be saved.
        bundle.putSerializable("list", mTitleList);

        myJCaiOrderFragment.setArguments(bundle);
        return myJCaiOrderFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
