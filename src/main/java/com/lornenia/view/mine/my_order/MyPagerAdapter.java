/*
 * Supplies one OrderFragment per order state. Position i takes titles[i] as its tab title and gets
 * the status of titleList[i] as its "status" argument. Every page also receives the whole state
 * list under "list".
 */
package com.lornenia.view.mine.my_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornenia.bean.mine.MyOrderBean;
import com.lornenia.fragment.OrderFragment;

import java.util.ArrayList;

/**
 * 订单页签：每个状态一页 OrderFragment，参数为该页的 status 和全部状态列表
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private ArrayList<MyOrderBean> mTitleList;

    public MyPagerAdapter(FragmentManager fm, String[] titles, ArrayList<MyOrderBean> titleList) {
        super(fm);
        mTitles = titles;
        mTitleList = titleList;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so titleList must be at least as long or getItem fails
        // for the last positions.
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        OrderFragment orderFragment = OrderFragment.instance();
        Bundle bundle = new Bundle();
        bundle.putString("status", mTitleList.get(position).getStatus());
        // putSerializable requires the ArrayList and its MyOrderBean items to be Serializable.
        bundle.putSerializable("list", mTitleList);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
