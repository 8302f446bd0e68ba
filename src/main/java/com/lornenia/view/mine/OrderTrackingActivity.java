/*
 * Shows an order-tracking list filled with sample entries. initOrder fills orderList with two
 * identical fixed OrderTrackBean rows, and initData binds them through a PerfectAdapter whose
 * setData writes the status in square brackets, the content and the time into each row. Nothing is
 * fetched from the server.
 */
package com.lornenia.view.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.mine.OrderTrackBean;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class OrderTrackingActivity extends BaseActivity {

    @BindView(R.id.order_tracking_ddbh)
    TextView orderTrackingDdbh;

    @BindView(R.id.rv_order_tracking)
    RecyclerView rvOrderTracking;

    private List<OrderTrackBean> orderList = new ArrayList<>();

    private void initData() {
        // initOrder clears and refills the same list and returns it, so this assignment keeps the
        // original instance.
        orderList = initOrder();
        PerfectAdapter adapter = new PerfectAdapter(activity, R.layout.item_mine_order_tracking, orderList) {
            @Override
            public void setData(PerfectViewholder holder2, Object o) {
                // Each row is an OrderTrackBean, so the cast holds; for example, the status
                // becomes "[已取消]".
                OrderTrackBean order = (OrderTrackBean) o;
                holder2.setText(R.id.item_mineordertrack_status,
                     "[" + order.getStatus() + "]");
                holder2.setText(R.id.item_mineordertrack_content, order.getContent());
                holder2.setText(R.id.item_mineordertrack_time, order.getTime());
            }
        };
        // A vertical, fixed-size list with nested scrolling turned off, so the enclosing layout
        // does the scrolling.
        rvOrderTracking.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false ));
        rvOrderTracking.setAdapter(adapter);
        rvOrderTracking.setHasFixedSize(true);
        rvOrderTracking.setNestedScrollingEnabled(false);
    }

    /**
     * 模拟订单
     */
    private List<OrderTrackBean> initOrder(){
        // Clearing first means repeated calls still leave exactly two rows.
        orderList.clear();
        for (int i=0; i<2;i++){
            orderList.add(new OrderTrackBean("4312789900",
                    "已取消",
                    "您的订单已提交，等待系统审核",
                    "2018-04-17 17：04：01"));
        }
        return orderList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);
        ButterKnife.bind(this);
        setToolBar("订单跟踪");
        // Must run after ButterKnife.bind, since initData uses rvOrderTracking.
        initData();
    }
}
