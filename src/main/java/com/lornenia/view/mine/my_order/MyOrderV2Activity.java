/*
 * Opens an order screen whose tabs come from the server. onCreate asks MyOrderStatePresenter for
 * the order states. getData turns the returned "list" into tab titles and MyOrderBean entries,
 * builds a MyPagerAdapter from them, and binds the SlidingTabLayout to the pager. The tabs appear
 * only after that response arrives.
 */
package com.lornenia.view.mine.my_order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.mine.MyOrderBean;
import com.lornenia.internet.iview.MyOrderStateView;
import com.lornenia.internet.presenter.MyOrderStatePresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 我的订单：按订单状态分页签，每页一个 OrderFragment（由 MyPagerAdapter 建）
 */
public class MyOrderV2Activity extends BaseActivity implements MyOrderStateView {
    private SlidingTabLayout tlOrder;
    private ViewPager vpMineOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_v2);
        ((TextView) findViewById(R.id.tv_title1)).setText("我的订单");
        tlOrder = findViewById(R.id.tl_order);
        vpMineOrder = findViewById(R.id.vp_mine_order);
        new MyOrderStatePresenter(this).getOrderState();
    }

    @Override
    public void getData(JSONObject jo) throws JSONException {
        ArrayList<MyOrderBean> titleList = new ArrayList<>();
        JSONArray jsonArray = jo.getJSONArray("list");
        // titles and titleList stay index-aligned, since entry i of each comes from list element
        // i. MyPagerAdapter depends on this to give page i its status.
        String[] titles = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject joo = jsonArray.getJSONObject(i);
            titles[i] = joo.getString("Name").trim();
            titleList.add(new MyOrderBean(joo.getString("Status").trim(), titles[i]));
        }
        // A limit equal to the tab count keeps every page's fragment alive while switching tabs;
        // with 5 states, all 5 pages stay.
        vpMineOrder.setOffscreenPageLimit(titles.length);
        vpMineOrder.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), titles, titleList));
        // The same titles array names both the tabs and the adapter's pages.
        tlOrder.setViewPager(vpMineOrder, titles);
        vpMineOrder.setCurrentItem(0);
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
