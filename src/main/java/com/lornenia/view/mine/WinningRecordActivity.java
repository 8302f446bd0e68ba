/*
 * Shows the lucky-draw history in a list that can only be refreshed. autoRefresh fires the
 * listener, which asks LuckDrawPresenter for the history. history then rebuilds mList from the
 * response's list array each time. Rows reuse RechargeHistoryEntity, RechargeHistoryAdapter and
 * the recharge-history layout. Of the LuckDrawView callbacks, only history and error have bodies,
 * because getHistory is the only request made here.
 */
package com.lornenia.view.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.RechargeHistoryAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.RechargeHistoryEntity;
import com.lornenia.internet.iview.LuckDrawView;
import com.lornenia.internet.presenter.LuckDrawPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 中奖记录：抽奖历史 list 中每条的中奖人 name、时间 time 和奖品 prize
 */
public class WinningRecordActivity extends BaseActivity implements LuckDrawView {
    private SmartRefreshLayout srlHistory;
    private MultiStateView msvHistory;
    private LuckDrawPresenter presenter;
    private ArrayList<RechargeHistoryEntity> mList = new ArrayList<>();
    private RechargeHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        setToolBar("中奖记录");
        srlHistory = findViewById(R.id.srl_history);
        msvHistory = findViewById(R.id.msv_history);
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        mAdapter = new RechargeHistoryAdapter(this, mList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
        presenter = new LuckDrawPresenter(this);
        // Load-more is turned off because history is requested as a single call, with no page
        // arguments.
        srlHistory.setEnableLoadMore(false);
        srlHistory.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getHistory();
            }
        });
        // autoRefresh triggers onRefresh, which makes the first request.
        srlHistory.autoRefresh();
    }

    @Override
    public void history(JSONObject ect) throws JSONException {
        // Cleared first, so that each refresh replaces the rows instead of appending duplicates.
        mList.clear();
        JSONArray array = ect.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // name and prize must be present, because getString throws without them. time falls
            // back to an empty string.
            mList.add(new RechargeHistoryEntity(obj.getString("name"), obj.optString("time"), obj.getString("prize")));
        }
        mAdapter.notifyDataSetChanged();
        // An empty result switches the state view to the no-records message instead of showing an
        // empty list.
        if (mList.size() > 0) {
            msvHistory.showContent();
        } else {
            msvHistory.showEmpaty("暂无中奖记录");
        }
        // Refresh is finished only after the rows and the state view are updated. The error
        // callback finishes it with a failure flag instead.
        srlHistory.finishRefresh();
    }

    @Override
    public void error(String error) {
        // On failure the rows from the last successful load stay in place.
        ShowUtils.showToast(error);
        srlHistory.finishRefresh(false);
    }

    @Override
    public void count(JSONObject ect) {
    }

    @Override
    public void rules(JSONObject ect) {
    }

    @Override
    public void draw(JSONObject ect) {
    }

    @Override
    public void prize(JSONObject ect) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
