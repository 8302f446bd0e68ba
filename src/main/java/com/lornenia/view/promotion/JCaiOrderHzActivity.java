/*
 * Shows group-purchase orders in tabs built from the order states that MyOrderStatePresenter
 * returns, reusing the my-order layout. onCreate first resets the static date range and then
 * requests the states. getData builds index-aligned title and MyOrderBean lists and passes them,
 * with "DJC", to MyJCaiPagerAdapter.
 */
package com.lornenia.view.promotion;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornenia.R;
import com.lornenia.adapter.jicai.MyJCaiPagerAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.mine.MyOrderBean;
import com.lornenia.internet.iview.MyOrderStateView;
import com.lornenia.internet.presenter.MyOrderStatePresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;

/**
 * 我的集采订单：按订单状态分页签，每页一个 MyJCaiOrderFragment；
 * 各页共用的日期范围放在 mStart/mEnd，默认本月一日到今天
 */
public class JCaiOrderHzActivity extends BaseActivity implements MyOrderStateView {
    /**
     * These are static, so the range is reachable without an instance, outlives this activity, and
     * is overwritten by the next instance.
     */
    public static String mStart = "";
    public static String mEnd = "";
    private SlidingTabLayout tlOrder;
    private ViewPager vpOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every create, so the range always starts from the first day of the current
        // month, made by adding "-01" to the month string, through today.
        mStart = TimeUtil.getStringMonth() + "-01";
        mEnd = TimeUtil.getStringDateShort();
        setContentView(R.layout.activity_my_order_v2);
        ((TextView) findViewById(R.id.tv_title1)).setText("我的集采");
        tlOrder = findViewById(R.id.tl_order);
        vpOrder = findViewById(R.id.vp_mine_order);
        new MyOrderStatePresenter(this).getOrderState();
    }

    @Override
    public void getData(JSONObject jo) throws JSONException {
        ArrayList<MyOrderBean> titleList = new ArrayList<>();
        JSONArray jsonArray = jo.getJSONArray("list");
        String[] titles = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject joo = jsonArray.getJSONObject(i);
            titles[i] = joo.getString("Name").trim();
            titleList.add(new MyOrderBean(joo.getString("Status").trim(), titles[i]));
        }
        // A limit equal to the tab count keeps every page alive while switching tabs.
        vpOrder.setOffscreenPageLimit(titles.length);
        vpOrder.setAdapter(new MyJCaiPagerAdapter(getSupportFragmentManager(), titles, titleList, "DJC"));
        // No setCurrentItem call follows, so the pager opens on its default first page.
        tlOrder.setViewPager(vpOrder, titles);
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
