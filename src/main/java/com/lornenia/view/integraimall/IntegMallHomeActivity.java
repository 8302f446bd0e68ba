package com.lornenia.view.integraimall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.internet.iview.JFhomeView;
import com.lornenia.internet.presenter.JFHomePresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 积分商城：分页列出积分商品（IntegralStore/IntegralFloor），点商品看详情，点“加入”加入积分购物车；
 * 标题栏进积分购物车和兑换订单
 */
public class IntegMallHomeActivity extends BaseActivity implements JFhomeView {
    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    private PerfectAdapter adapter;
    private JFHomePresenter presenter;
    private ArrayList<GoodsBean> list = new ArrayList<>();
    private int pageIndex = 1;
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        setToolBar("积分商城");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvMessage = findViewById(R.id.rvMessage);
        presenter = new JFHomePresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_mycollection, list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                final GoodsBean goods = (GoodsBean) o;
                GlideUtils.setImage(goods.getsImage(), (ImageView) holder.getView(R.id.collection_goodimg), false);
                holder.setText(R.id.collection_goodname, goods.getGoodsName());
                holder.setText(R.id.collection_goodcd, "");
                holder.setText(R.id.collection_gg, "");
                holder.setText(R.id.collection_price, "积分：" + goods.getJfxs());
                holder.setText(R.id.mycollection_operate, "加入");
                holder.setOnCLickListener(R.id.mycollection_operate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.add(goods.getGoodsId(), 1);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, JFGoodsDetailsActivity.class).putExtra("goodsId", goods.getGoodsId()));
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
                presenter.getMore("", pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getMore("", pageIndex, 20);
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_jf_mall, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_jf_car) {
            ToActivity(JFShoopingCarActivity.class);
        } else if (item.getItemId() == R.id.item_jf_order) {
            ToActivity(JFOrderActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getData(JSONObject json) throws JSONException {
        if (isRefresh) {
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray data = json.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            GoodsBean goods = new GoodsBean();
            goods.setGoodsId(item.getString("id"));
            goods.setGoodsName(item.optString("name"));
            goods.setsImage(item.optString("img"));
            goods.setJfxs(item.optString("jf"));
            list.add(goods);
        }
        refreshLayout.setNoMoreData(list.size() < pageIndex * 20);
        pageIndex++;
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "暂时没有积分商品");
        } else {
            mulState.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void add(JSONObject json) {
        ShowUtils.showToast("已加入积分购物车");
    }

    @Override
    public void addError(String msg) {
        ShowUtils.showToast(msg);
    }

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

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
