/*
 * Pages through the user's debt statements into a text list, 20 per request. Pull-to-refresh
 * resets to page 1 and clears the list when the response arrives, while load-more asks for the
 * current pageIndex and appends. isRefresh tells getData which of the two a response answers.
 * autoRefresh in onCreate starts the first load.
 */
package com.lornenia.view.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.internet.iview.ZPinQKuanView;
import com.lornenia.internet.presenter.ZpinQKuanPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 欠款查询：分页列出欠款单（Order/DebtStatements）
 */
public class QianKuanActivity extends BaseActivity implements ZPinQKuanView {
    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    private PerfectAdapter adapter;
    private ZpinQKuanPresenter presenter;
    private ArrayList<GoodsBean> list = new ArrayList<>();
    /**
     * The next page to request, counted from 1. It advances only after a successful response, so a
     * failed load-more retries the same page.
     */
    private int pageIndex = 1;
    /**
     * Set by whichever listener fired last. getData reads it to decide whether to clear the list
     * and which spinner to finish.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        setToolBar("欠款查询");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvMessage = findViewById(R.id.rvMessage);
        presenter = new ZpinQKuanPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_textview, list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                GoodsBean bean = (GoodsBean) o;
                holder.setText(R.id.teItem, "订单编号：" + bean.getOrderNo() + "\n欠款金额：" + bean.getPrice()
                        + "\n下单时间：" + bean.getAddTime() + "\n状态：" + bean.getStatusName());
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMessage.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                isRefresh = false;
                presenter.getQkData(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getQkData(pageIndex, 20);
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * A missing "declares" array throws JSONException. Other fields fall back to empty strings and
     * are trimmed.
     */
    @Override
    public void getData(JSONObject json) throws JSONException {
        if (isRefresh) {
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray declares = json.getJSONArray("declares");
        for (int i = 0; i < declares.length(); i++) {
            JSONObject obj = declares.getJSONObject(i);
            GoodsBean bean = new GoodsBean();
            bean.setOrderNo(obj.optString("OrderNo").trim());
            bean.setPrice(obj.optString("Debtmoney").trim());
            bean.setAddTime(obj.optString("AddTime").trim());
            // 与我的页面一致：ZT 为 N 即超期
            bean.setStatusName(obj.optString("ZT").equals("N") ? "超期" : "未超期");
            list.add(bean);
        }
        // More pages are assumed while the list holds a full 20 rows for each page loaded. Page 1
        // with 20 rows gives 20 < 20, which is false, so load-more stays on. Page 2 with 7 rows
        // gives 27 < 40 and stops paging.
        refreshLayout.setNoMoreData(list.size() < pageIndex * 20);
        pageIndex++;
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "没有欠款信息");
        } else {
            mulState.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Callbacks of the shared view interface that this list does not use.
     */
    @Override
    public void getQrsh(JSONObject json) {
    }

    @Override
    public void getYcsh(JSONObject json) {
    }

    /**
     * Both spinners are finished, since either one may be running. If nothing is shown yet, the
     * message fills the empty state; otherwise the loaded rows stay and a toast appears.
     */
    @Override
    public void error(String err) {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, err);
        } else {
            ShowUtils.showToast(err);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
