/*
 * Shows the user's paged recharge history with pull-to-refresh and load-more. It uses
 * RechargePresenter but answers only its history callback; type, recharge and pay are left empty.
 * A refresh resets pageIndex to 1 and sets isRefresh; a load-more keeps pageIndex. history()
 * replaces or extends mList on that basis, updates the empty state and the no-more flag, and ends
 * the matching gesture. error only ends the gesture.
 */
package com.lornenia.view.mine.recharge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.adapter.RechargeHistoryAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.RechargeHistoryEntity;
import com.lornenia.internet.iview.RechargeView;
import com.lornenia.internet.presenter.RechargePresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

/**
 * describe:充值明细
 */

public class RechargeHistoryActivity extends BaseActivity implements RechargeView {
    @BindView(R.id.srl_history)
    SmartRefreshLayout srlHistory;
    /**
     * Next page to request; history() advances it after each successful response.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isRefresh = true;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    private RechargePresenter presenter;
    private RechargeHistoryAdapter mAdapter;
    @BindView(R.id.msv_history)
    MultiStateView msvHistory;
    private ArrayList<RechargeHistoryEntity> mList = new ArrayList<>();

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        ButterKnife.bind(this);
        setToolBar("充值明细");
        // Only getHistory is called here, so replies arrive in history() or error().
        presenter = new RechargePresenter(this);
        srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getHistory(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getHistory(pageIndex, pageSize);
            }
        });
        // Fires onRefresh, which loads page 1 for the first display.
        srlHistory.autoRefresh();
        mAdapter = new RechargeHistoryAdapter(this, mList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
    }

    @Override
    public void error(String err) {
        // A failure only ends the gesture as failed. The list and empty state stay as they were,
        // and pageIndex is unchanged, so load-more retries the same page.
        if (isRefresh) {
            srlHistory.finishRefresh(false);
        } else {
            srlHistory.finishLoadMore(false);
        }
    }

    @Override
    public void type(JSONObject jsonObject) {

    }

    @Override
    public void history(JSONObject jsonObject) throws JSONException {
        if (isRefresh) {
            mList.clear();
        }
        // Each record becomes payment, time and amount with a plus sign, so Fee "50" is shown as
        // "+50".
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            mList.add(new RechargeHistoryEntity(obj.getString("Payment"), obj.getString("AddTime"), "+" + obj.getString("Fee")));
        }
        // The empty message appears only when no records are loaded at all.
        if (mList.size() == 0) {
            msvHistory.showEmpaty("您还没有充值过呢，快去充值吧！");
        } else {
            msvHistory.showContent();
        }
        // For example, page 1 with 20 rows gives 20 < 20, which is false, so load-more stays on;
        // 12 rows would turn it off.
        if (mList.size() < pageIndex * pageSize) {
            srlHistory.setNoMoreData(true);
        } else {
            srlHistory.setNoMoreData(false);
        }
        // Advanced after the check so that the check uses the page just received.
        pageIndex += 1;
        mAdapter.notifyDataSetChanged();
        if (isRefresh) {
            srlHistory.finishRefresh();
        } else {
            srlHistory.finishLoadMore();
        }
    }

    @Override
    public void recharge(JSONObject jsonObject) {

    }

    @Override
    public void pay(JSONObject jsonObject) {

    }
}
