/*
 * Shows the user's points-exchange orders as a paged pull-to-refresh list, and tapping a row opens
 * that order's details. A refresh or a load-more first sets isRefresh and then asks the presenter
 * for page pageIndex. The getOrder callback reads isRefresh, so the flag must be set before each
 * request. It then clears the list or appends to it, ends the matching gesture, moves to the next
 * page and decides whether more pages follow.
 */
package com.lornenia.view.integraimall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.internet.iview.JFOrderView;
import com.lornenia.internet.presenter.JFOrderPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 兑换订单：分页列出用户的积分兑换订单（IntegralStore/IntegralCenter getDD），点一条看详情
 */
public class JFOrderActivity extends BaseActivity implements JFOrderView {
    private SmartRefreshLayout srlHistory;
    private MultiStateView msvHistory;
    private PerfectAdapter adapter;
    private JFOrderPresenter presenter;
    private ArrayList<JSONObject> list = new ArrayList<>();
    /**
     * Page numbers start at 1 and hold the next page to request; getOrder raises it after each
     * page arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        setToolBar("兑换订单");
        srlHistory = findViewById(R.id.srl_history);
        msvHistory = findViewById(R.id.msv_history);
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        presenter = new JFOrderPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_recharge_history, list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                final JSONObject order = (JSONObject) o;
                holder.setText(R.id.tv_name, "订单号：" + order.optString("djbh") + "\n" + order.optString("goods"));
                holder.setText(R.id.tv_date, order.optString("rq"));
                // The total is shown as points spent: a total of 120 reads "-120积分", and a missing
                // total reads "-0积分".
                holder.setText(R.id.tv_amount, "-" + order.optInt("total") + "积分");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, JFOrderDetailsActivity.class).putExtra("djbh", order.optString("djbh")));
                    }
                });
            }
        };
        rvHistory.setLayoutManager(new LinearLayoutManager(activity));
        rvHistory.setAdapter(adapter);
        srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                isRefresh = false;
                presenter.getOrder(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                isRefresh = true;
                // A refresh always starts over from page 1, whatever pages were loaded before.
                pageIndex = 1;
                presenter.getOrder(pageIndex, pageSize);
            }
        });
        // This fires onRefresh, which loads the first page.
        srlHistory.autoRefresh();
    }

    @Override
    public void getOrder(JSONObject json) throws JSONException {
        // The list is cleared only on a refresh; a load-more appends its rows to those already
        // shown.
        if (isRefresh) {
            list.clear();
            srlHistory.finishRefresh();
        } else {
            srlHistory.finishLoadMore();
        }
        JSONArray data = json.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            list.add(data.getJSONObject(i));
        }
        // With 20 rows a page, a second page of 15 rows leaves 35 rows, and 35 < 2 * 20 ends
        // paging; a full second page gives 40, so paging goes on.
        srlHistory.setNoMoreData(list.size() < pageIndex * pageSize);
        // The page number rises only after the check above, because that check counts the pages
        // loaded so far.
        pageIndex++;
        if (list.isEmpty()) {
            msvHistory.showEmpaty(R.drawable.ic_novalue, "暂无兑换订单");
        } else {
            msvHistory.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
        // Both gestures are ended as failed, since an error does not tell which of them was
        // running.
        srlHistory.finishRefresh(false);
        srlHistory.finishLoadMore(false);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
