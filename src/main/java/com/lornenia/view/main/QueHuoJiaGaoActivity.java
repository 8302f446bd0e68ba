/*
 * Pages through the user's out-of-stock and high-price registrations and their replies, 20 per
 * request. Refresh resets pageIndex to 1 and clears the list when the response arrives, and
 * load-more appends. isRefresh tells getJgQhData which of the two a response answers. Only
 * getJgQhData and error of the person view interface do any work here.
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
import com.lornenia.internet.iview.PersonView;
import com.lornenia.internet.presenter.PersonPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 缺货加价：分页列出本人在商品详情、查询页登记的缺货/价高及回复（Goods/SeachDeclare）
 */
public class QueHuoJiaGaoActivity extends BaseActivity implements PersonView {
    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    private PerfectAdapter adapter;
    private PersonPresenter presenter;
    private ArrayList<GoodsBean> list = new ArrayList<>();
    /**
     * The page to request next, counted from 1. Only getJgQhData advances it, so a failed
     * load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Tells getJgQhData whether a response belongs to a refresh (clear the list, finish refresh)
     * or to a load-more (append, finish load-more).
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        setToolBar("缺货加价");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvMessage = findViewById(R.id.rvMessage);
        presenter = new PersonPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_textview, list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                // Each row shows the goods name with Mold in brackets, then Option, AddTime and
                // Reply. A missing field appears as empty text.
                GoodsBean bean = (GoodsBean) o;
                holder.setText(R.id.teItem, bean.getGoodsName() + "（" + bean.getMold() + "）\n登记：" + bean.getOption()
                        + "\n时间：" + bean.getAddTime() + "\n回复：" + bean.getReply());
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMessage.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                isRefresh = false;
                presenter.getJgQhData(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getJgQhData(pageIndex, 20);
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * A missing "list" array throws JSONException. Only GoodsName is trimmed; the other fields are
     * stored as sent.
     */
    @Override
    public void getJgQhData(JSONObject json) throws JSONException {
        if (isRefresh) {
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray array = json.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            GoodsBean bean = new GoodsBean();
            bean.setGoodsName(obj.optString("GoodsName").trim());
            bean.setMold(obj.optString("Mold"));
            bean.setOption(obj.optString("Option"));
            bean.setAddTime(obj.optString("AddTime"));
            bean.setReply(obj.optString("Reply"));
            list.add(bean);
        }
        // A page shorter than 20 is taken as the last page. A first page of 20 gives 20 < 20,
        // which is false, so load-more stays enabled. A second page of 3 gives 23 < 40 and ends
        // paging.
        refreshLayout.setNoMoreData(list.size() < pageIndex * 20);
        pageIndex++;
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "没有缺货加价登记");
        } else {
            mulState.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Both spinners are finished, since either one may be running. With an empty list the message
     * fills the empty state; otherwise the rows stay and only a toast appears.
     */
    @Override
    public void error(String error) {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, error);
        } else {
            ShowUtils.showToast(error);
        }
    }

    /**
     * Callbacks of the shared view interface that this screen does not use.
     */
    @Override
    public void getData(JSONObject ect) {
    }

    @Override
    public void updateImg(JSONObject ect) {
    }

    @Override
    public void getJcData(JSONObject ect) {
    }

    @Override
    public void setJcData(JSONObject ect) {
    }

    @Override
    public void setJgQhData(JSONObject ect) {
    }

    @Override
    public void getXxNum(JSONObject ect) {
    }

    @Override
    public void updateTjkh(JSONObject json) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
