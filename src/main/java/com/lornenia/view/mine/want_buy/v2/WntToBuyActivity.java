/*
 * Shows the user's purchase requests as a paged list with pull-to-refresh and load-more, and opens
 * NewPurchaseActivity to add one. Every fetch goes through presenter.getBuyData(pageIndex,
 * pageSize). pageIndex, isRefresh and list are state shared by the refresh listeners, getData,
 * error and onActivityResult. Whoever starts a fetch sets isRefresh first, and resets pageIndex to
 * 1 for a refresh. getData then reads isRefresh to decide between replacing and appending, and
 * advances pageIndex only when the page came back full.
 */
package com.lornenia.view.mine.want_buy.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.adapter.WntBuyAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.main.MineBean;
import com.lornenia.internet.iview.WntBuyView;
import com.lornenia.internet.presenter.WntBuyPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class WntToBuyActivity extends BaseActivity implements WntBuyView {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mulState)
    MultiStateView mulState;

    private WntBuyPresenter presenter;
    /**
     * Next page to request, starting at 1; getData advances it only after a full page, and every
     * refresh path resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set by whichever path starts a fetch; getData and error read it to tell a replace from an
     * append, so it must be set before getBuyData is called.
     */
    private boolean isRefresh = true;
    private WntBuyAdapter mAdapter;
    /**
     * Accumulates every page loaded so far; a refresh clears it before adding rows.
     */
    private ArrayList<MineBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wnt_to_buy);
        ButterKnife.bind(this);
        setToolBar("我的求购");
        presenter = new WntBuyPresenter(this);
        mAdapter = new WntBuyAdapter(this,list);
        recycleview.setLayoutManager(new LinearLayoutManager(AppManager.context));
        recycleview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps pageIndex, which getData has already moved past the last full
                // page.
                isRefresh = false;
                presenter.getBuyData(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getBuyData(pageIndex, pageSize);
            }
        });
        // The initial fetch runs as a refresh, with isRefresh true and page 1.
        presenter.getBuyData(pageIndex, pageSize);
    }


    @Override
    public void start() {
        // The state is None only when no pull or load-more gesture is in progress. So the loading
        // dialog appears for the initial fetch and for the reload after NewPurchaseActivity, while
        // gesture fetches rely on the refresh layout's own indicator.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.close();
        }
    }

    @Override
    public void getData(JSONObject object) {
        try {
            JSONObject requrebentList = object.getJSONObject("requrementList");
            JSONArray requrements = requrebentList.optJSONArray("Requrements");

            // A refresh clears the old rows before the new page is added; a load-more keeps them
            // and appends.
            if (isRefresh) {
                list.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }

            // Each item's fields are read with getString and trimmed; a missing key throws
            // JSONException, which ends the loop and skips the state and paging updates below.
            for (int i = 0; i < requrements.length(); i++) {
                JSONObject jsonObject = (JSONObject) requrements.get(i);
                list.add(new MineBean(
                        jsonObject.getString("BuyName").trim(),
                        jsonObject.getString("BuyTel").trim(),
                        jsonObject.getString("RecordDate").trim(),
                        jsonObject.getString("BuyGoods").trim(),
                        jsonObject.getString("ProductName").trim(),
                        jsonObject.getString("BuySpec").trim(),
                        "",
                        jsonObject.getString("BuyNumber").trim(),
                        jsonObject.getString("BuyPrice").trim(),
                        jsonObject.getString("Message").trim()
                ));
            }
            // The list is empty only when nothing has been loaded, for example when a refresh
            // returns no items.
            if (list.size() == 0) {
                mulState.showEmpaty(R.drawable.noorder_cg, "您还没有采购订单，这里是空的~");
            } else {
                mulState.showContent();
                // A short page means the end. With pageSize 20, a first page of 20 gives 1*20 > 20
                // false, so pageIndex becomes 2 and load-more stays on. A second page of 5 gives
                // 2*20 > 25 true, so no-more-data is set and pageIndex stays 2.
                if (pageIndex * pageSize > list.size()) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.setNoMoreData(false);
                    pageIndex++;
                }
            }
            mAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void error(String s) {
        // A failed refresh replaces the list area with the message; a failed load-more only shows
        // a toast, leaving the loaded rows visible.
        if (isRefresh) {
            mulState.showEmpaty(R.drawable.noorder_cg, s);
        } else {
            ShowUtils.showToast(s);
        }

    }

    @OnClick(R.id.flotBtn)
    public void onViewClicked() {
        // Starts the activity with request code 0; onActivityResult below reloads without checking
        // it.
        startActivityForResult(new Intent(AppManager.activity, NewPurchaseActivity.class), 0);
    }

    @Override
    public void save(JSONObject object) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 on any result, whether the purchase was saved or cancelled, and
        // replaces the list.
        isRefresh = true;
        pageIndex = 1;
        presenter.getBuyData(pageIndex, pageSize);
    }
}
