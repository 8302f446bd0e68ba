/*
 * Shows the user's paged points history, fetched through JflshPresenter, with pull-to-refresh and
 * load-more from SmartRefreshLayout. A refresh sets isRefresh and resets pageIndex to 1. A
 * load-more keeps pageIndex and clears isRefresh. The presenter answers through getData or error.
 * Both read isRefresh to decide whether to replace or extend mList and which finish call ends the
 * gesture. pageIndex, isRefresh and mList are shared by the listener and these callbacks.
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
import com.lornenia.adapter.JflshAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.JflshEntity;
import com.lornenia.internet.iview.GetDataView;
import com.lornenia.internet.presenter.JflshPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * describe:积分流水
 */

public class IntegralFlowActivity extends BaseActivity implements GetDataView {

    @BindView(R.id.srl_history)
    SmartRefreshLayout srlHistory;
    /**
     * Next page to request; getData advances it after each successful response, so load-more asks
     * for the page after the last one received.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Tells the callbacks whether the pending response answers a refresh (replace the list) or a
     * load-more (append to it).
     */
    private boolean isRefresh = true;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.msv_history)
    MultiStateView msvHistory;
    private JflshPresenter presenter;
    private ArrayList<JflshEntity> mList = new ArrayList<>();
    private JflshAdapter mAdapter;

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
        setToolBar("积分流水");
        // The presenter reports back to this activity through the GetDataView callbacks getData
        // and error.
        presenter = new JflshPresenter(this);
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
        rvHistory.setBackgroundColor(getResources().getColor(R.color.jflsh_background));
        // Starts the refresh animation and fires onRefresh, which requests page 1 for the first
        // load.
        srlHistory.autoRefresh();
        // The adapter shares mList, so getData only changes the list and calls
        // notifyDataSetChanged.
        mAdapter = new JflshAdapter(this, mList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Only a refresh drops the old rows; a load-more appends.
        if (isRefresh) {
            mList.clear();
        }
        JSONArray array = object.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            JflshEntity entity = new JflshEntity();
            entity.setDate(obj.getString("rq"));
            entity.setTime(obj.getString("ontime"));
            entity.setJf(obj.getInt("lcjf"));
            entity.setName(obj.getString("beizhu"));
            entity.setId(obj.getString("id"));
            mList.add(entity);
        }
        // pageIndex still names the page just received, so a full history so far would be
        // pageIndex * pageSize rows. For example, if page 2 brings 15 rows, the total is 35 < 40,
        // so load-more is turned off.
        if (mList.size() < pageIndex * pageSize) {
            srlHistory.setNoMoreData(true);
        } else {
            srlHistory.setNoMoreData(false);
        }
        if (mList.size() > 0) {
            msvHistory.showContent();
        } else {
            msvHistory.showEmpaty(R.drawable.ic_novalue, "没有数据");
        }
        // Advanced after the no-more check so that check uses the page just loaded.
        pageIndex += 1;
        mAdapter.notifyDataSetChanged();
        if (isRefresh) {
            srlHistory.finishRefresh();
        } else {
            srlHistory.finishLoadMore();
        }
    }

    /**
     * On failure the gesture ends as failed and pageIndex is not advanced, so the next load-more
     * asks for the same page again. The error text replaces the list only when no rows are loaded;
     * otherwise the existing rows stay visible.
     */
    @Override
    public void error(String err) {
        ShowUtils.showToast(err);
        if (isRefresh) {
            srlHistory.finishRefresh(false);
        } else {
            srlHistory.finishLoadMore(false);
        }
        if (mList.isEmpty()) {
            msvHistory.showEmpaty(R.drawable.ic_novalue, err);
        }
    }
}
