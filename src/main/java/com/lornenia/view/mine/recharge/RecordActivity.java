/*
 * Shows a paged list of spending records. SmartRefreshLayout drives loading through
 * RecordPresenter with a fixed pageSize of 20. Pull-to-refresh resets pageIndex to 1, and
 * load-more requests the current pageIndex. isRefresh, set by whichever gesture ran last, tells
 * getData whether to replace or append rows. getData moves pageIndex forward after each parsed
 * page, and stop ends both the refresh and load-more animations.
 */
package com.lornenia.view.mine.recharge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.adapter.RechargeHistoryAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.RechargeHistoryEntity;
import com.lornenia.internet.iview.GetDataView;
import com.lornenia.internet.presenter.RecordPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

/**
 * describe:消费记录，按页读取 list 中的 Payment、AddTime、Fee
 */
public class RecordActivity extends BaseActivity implements GetDataView {
    private SmartRefreshLayout srlHistory;
    private MultiStateView msvHistory;
    /**
     * The next page to request; numbering starts at 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Written by the listener before each request and read when that response arrives.
     */
    private boolean isRefresh = true;
    private RecordPresenter presenter;
    private ArrayList<RechargeHistoryEntity> mList = new ArrayList<>();
    private RechargeHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        setToolBar("消费记录");
        srlHistory = findViewById(R.id.srl_history);
        msvHistory = findViewById(R.id.msv_history);
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        mAdapter = new RechargeHistoryAdapter(this, mList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
        presenter = new RecordPresenter(this);
        srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getData(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getData(pageIndex, pageSize);
            }
        });
        // autoRefresh triggers onRefresh, so the first page loads by the same path as a manual
        // pull.
        srlHistory.autoRefresh();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        if (isRefresh) {
            mList.clear();
        }
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // Fee is shown with a leading minus sign as money spent.
            mList.add(new RechargeHistoryEntity(obj.getString("Payment"), obj.getString("AddTime"), "-" + obj.getString("Fee")));
        }
        // Marks the end once the list holds fewer rows than the requested pages could hold. After
        // page 2 at size 20, 35 rows is less than 40, so it ends; exactly 40 rows allows another
        // load.
        srlHistory.setNoMoreData(mList.size() < pageIndex * pageSize);
        // The empty state shows only when no page has produced any row.
        if (mList.size() > 0) {
            msvHistory.showContent();
        } else {
            msvHistory.showEmpaty("暂无消费记录");
        }
        // Advanced only after a response is parsed, so a failed load asks for the same page again.
        pageIndex += 1;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 出错时 RecordPresenter 只调 stop，所以在这里结束刷新和加载
     */
    @Override
    public void stop() {
        srlHistory.finishRefresh();
        srlHistory.finishLoadMore();
    }

    @Override
    public void start() {
    }

    @Override
    public void error(String err) {
    }
}
