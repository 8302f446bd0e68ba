/*
 * Lists items from CollectionPresenter in pages of 20, with pull-to-refresh and load-more on a
 * SmartRefreshLayout. The listener callbacks and getData share isRefresh and pageIndex. A refresh
 * resets the page to 1 and clears the list when its response arrives, while a load-more appends.
 * Each row opens GoodsDetailActivity with its article id. Its operate button asks the presenter to
 * delete the entry, and del then reloads everything from page 1. MultiStateView switches between
 * the rows and an empty message.
 */
package com.lornenia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.internet.iview.CollectionView;
import com.lornenia.internet.presenter.CollectionPresenter;
import com.lornenia.view.goods.GoodsDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 我的收藏：分页列出收藏的商品（Goods/GoodsCollectionQuery），点行看详情，点操作按钮取消收藏
 */
public class MyCollectionActivity extends BaseActivity implements CollectionView {
    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    private PerfectAdapter adapter;
    private CollectionPresenter presenter;
    private ArrayList<MallBean> list = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and getData advances it after each page, so it points
     * one past the last page loaded.
     */
    private int pageIndex = 1;
    /**
     * Set by the listener just before each request, so that getData knows whether the response
     * replaces the list or is appended to it.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        setToolBar("我的收藏");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvMessage = findViewById(R.id.rvMessage);
        presenter = new CollectionPresenter(this);
        // The adapter binds rows straight from list, so every change to list must be followed by
        // notifyDataSetChanged.
        adapter = new PerfectAdapter(activity, R.layout.item_mycollection, list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                // The bean is final so that the listeners below capture this row. The listeners
                // are set again on every bind, so a recycled view does not keep an earlier row's
                // handler.
                final MallBean info = (MallBean) o;
                GlideUtils.setImage(info.getImgname(), (ImageView) holder.getView(R.id.collection_goodimg), false);
                holder.setText(R.id.collection_goodname, info.getShmc());
                holder.setText(R.id.collection_goodcd, info.getSpcd());
                holder.setText(R.id.collection_gg, info.getShgg());
                holder.setText(R.id.collection_price, SymbolHelp.rmb + info.getPrice());
                holder.getView(R.id.mycollection_operate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is removed locally. The row disappears only after del triggers a
                        // refresh.
                        presenter.delete(info.getId());
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", info.getArticleId()));
                    }
                });
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMessage.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                isRefresh = false;
                // pageIndex is not reset here, so this requests the page after the last one
                // loaded.
                presenter.getData(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getData(pageIndex, 20);
            }
        });
        // autoRefresh fires onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getData(JSONObject json) throws JSONException {
        if (isRefresh) {
            list.clear();
            // The refresh or load-more indicator is finished before parsing, so it stops even if
            // the parsing below throws.
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray array = json.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject job = array.getJSONObject(i);
            MallBean bean = new MallBean();
            // ID and article_id are required, because getString throws if either is absent. The
            // other fields fall back to empty strings through optString.
            bean.setId(job.getString("ID"));
            bean.setArticleId(job.getString("article_id"));
            bean.setImgname(job.optString("img_url"));
            bean.setShmc(job.optString("sub_title").trim());
            bean.setSpcd(job.optString("drug_factory"));
            bean.setShgg(job.optString("drug_spec"));
            bean.setPrice(job.optString("Price"));
            list.add(bean);
        }
        // Full pages keep load-more enabled. After two pages of 20, 40 < 2*20 is false, so loading
        // continues. If the second page returns 15, 35 < 40 turns load-more off.
        refreshLayout.setNoMoreData(list.size() < pageIndex * 20);
        pageIndex++;
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "没有收藏的商品");
        } else {
            mulState.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void del(JSONObject json) {
        ShowUtils.showToast("已取消收藏");
        // Reloads from page 1 so the removed entry drops out and the page numbers stay consistent
        // with the server list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void del_eror(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void error(String error) {
        // Both indicators are finished with a failure flag, because this callback does not know
        // which kind of request failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // With no rows on screen, the error replaces the list area. Otherwise the existing rows
        // stay and only a toast appears.
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, error);
        } else {
            ShowUtils.showToast(error);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
