/*
 * Pages through one goods item's reviews. initData asks CommentPresenter for page 1.
 * Pull-to-refresh starts again at page 1, and load-more asks for the next page. getData parses
 * each reply into mList, the list EvaluateAdapter shows. pageIndex and isRefresh link a request to
 * its reply: isRefresh is set before each request so the reply knows whether to replace the list
 * or append to it. error only ends the refresh or load animation and shows the message.
 */
package com.lornenia.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.adapter.EvaluateAdapter;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.bean.EvaluateEntity;
import com.lornenia.internet.iview.CommentView;
import com.lornenia.internet.presenter.CommentPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 商品评价：参数 "id" 为商品id，分页加载 list 里的 { UserName, AddTime, Content, StarLevel }
 */
public class EvaluateFragment extends BaseFragment implements CommentView {
    private ArrayList<EvaluateEntity> mList = new ArrayList<>();
    private EvaluateAdapter mAdapter;
    private CommentPresenter presenter;
    private SmartRefreshLayout srlEvaluate;
    private String mGoodsId = "";
    /**
     * This is the next page to request. getData advances it after each successful reply, so
     * onLoadMore needs no arithmetic of its own.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * getData reads this to decide whether to clear the list. The first load in initData relies on
     * the default true.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mGoodsId = getArguments().getString("id");
        }
        presenter = new CommentPresenter(this);
        mAdapter = new EvaluateAdapter(context, mList);
        RecyclerView rvEvaluate = fragmentview.findViewById(R.id.rv_evaluate);
        rvEvaluate.setLayoutManager(new LinearLayoutManager(context));
        rvEvaluate.setAdapter(mAdapter);
        srlEvaluate = fragmentview.findViewById(R.id.srl_evaluate);
        srlEvaluate.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is left alone here because the previous reply already moved it to the
                // next page.
                isRefresh = false;
                presenter.getData(mGoodsId, pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Reset before the request, so the reply rebuilds the list from page 1.
                pageIndex = 1;
                presenter.getData(mGoodsId, pageIndex, pageSize);
            }
        });
        presenter.getData(mGoodsId, pageIndex, pageSize);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        if (isRefresh) mList.clear();
        JSONArray list = object.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            mList.add(new EvaluateEntity(item.getString("UserName"), item.getString("AddTime"),
                    item.getString("Content"), (int) item.getDouble("StarLevel")));
        }
        // The list holds every page loaded since the last refresh, so a short page leaves it below
        // pageIndex * pageSize. With pageSize 10, if page 2 brings 7 items the list has 17, which
        // is below 20, so no more data is flagged.
        srlEvaluate.setNoMoreData(mList.size() < pageIndex * pageSize);
        // Advanced after every successful reply, a refresh included, so after a refresh it stands
        // at 2.
        pageIndex++;
        fragmentview.findViewById(R.id.tv_empty).setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
        // Both finish calls are made because the reply does not record which gesture started the
        // request.
        srlEvaluate.finishRefresh();
        srlEvaluate.finishLoadMore();
    }

    @Override
    public void error(String msg) {
        // false marks the gesture as failed. pageIndex is unchanged, so a retried load-more asks
        // for the same page again.
        srlEvaluate.finishRefresh(false);
        srlEvaluate.finishLoadMore(false);
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
