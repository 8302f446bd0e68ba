/*
 * Shows the hongbao list on the activity_recharge_history layout, loading pages from WdhbPresenter
 * into a WdhbAdapter. onCreate installs the refresh and load-more listener, then starts an
 * automatic refresh. Before each request the listener sets isRefresh, which tells getData and
 * error whether to replace or extend mList and which animation to end. getData builds rows, picks
 * the empty or content state, decides whether more pages exist and advances pageIndex.
 */
package com.lornenia.view.mine;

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
import com.lornenia.adapter.WdhbAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.WdhbEntity;
import com.lornenia.internet.iview.GetDataView;
import com.lornenia.internet.presenter.WdhbPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

/**
 * 我的红包
 *
 */

public class MyRedEnvelopesActivity extends BaseActivity implements GetDataView {

  @BindView(R.id.rv_history)
  RecyclerView rvHistory;
  @BindView(R.id.msv_history)
  MultiStateView msvHistory;
  @BindView(R.id.srl_history)
  SmartRefreshLayout srlHistory;

  private WdhbPresenter presenter;

  private int pageIndex = 1;
  private int pageSize = 20;
  private WdhbAdapter mAdapter;
  /**
   * true for a pull-to-refresh, false for a load-more; set just before each request is sent.
   */
  private boolean isRefresh = true; //刷新
  private ArrayList<WdhbEntity> mList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recharge_history);
    ButterKnife.bind(this);
    setToolBar("我的红包");
    presenter = new WdhbPresenter(this);
    srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        // Uses pageIndex as already advanced by the last successful getData, so no increment is
        // needed here.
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
    srlHistory.autoRefresh();
    mAdapter = new WdhbAdapter(this, mList);
    rvHistory.setLayoutManager(new LinearLayoutManager(this));
    rvHistory.setAdapter(mAdapter);
  }

  @Override
  public void start() {

  }

  @Override
  public void stop() {

  }

  @Override
  public void error(String msg) {
    if (isRefresh)
      srlHistory.finishRefresh(false);
    else
      srlHistory.finishLoadMore(false);
  }

  @Override
  public void getData(JSONObject entity) throws JSONException {
    // Only a refresh clears the list; a load-more appends to the rows already shown.
    if (isRefresh)
      mList.clear();
    JSONArray list = entity.getJSONArray("list");
    for (int i = 0; i < list.length(); i++) {
      JSONObject jsonObject = list.getJSONObject(i);
      WdhbEntity wdhbEntity = new WdhbEntity();
      wdhbEntity.setDate("");
      wdhbEntity.setTime("");
      wdhbEntity.setFee(jsonObject.getInt("BonusAmount"));
      wdhbEntity.setRemark("充值赠送");
      wdhbEntity.setId(jsonObject.getString("Id"));
      mList.add(wdhbEntity);
    }
    if (mList.size() == 0)
      msvHistory.showEmpaty("您还没有可用红包！");
    else
      msvHistory.showContent();
    // Compares the total row count with what full pages would give. With pageSize 20, page 1
    // returning 20 rows keeps load-more on (20 < 20 is false), while page 2 returning 5 gives 25 <
    // 40 and turns it off.
    if (mList.size() < pageIndex * pageSize)
      srlHistory.setNoMoreData(true);
    else
      srlHistory.setNoMoreData(false);
    // Advanced only after a successful response, so a load-more after an error asks for the same
    // page again.
    pageIndex += 1;
    mAdapter.notifyDataSetChanged();
    if (isRefresh)
      srlHistory.finishRefresh();
    else
      srlHistory.finishLoadMore();
  }
}
