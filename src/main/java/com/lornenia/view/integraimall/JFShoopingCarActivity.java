/*
 * Lists the points cart and lets the user change quantities, delete lines and exchange the whole
 * cart. onResume reloads the cart each time the screen shows. getData then replaces the list,
 * recomputes the total points shown in the title and switches between content and the empty state.
 * The quantity and delete buttons call the presenter; on success, update and delete reload the
 * whole cart instead of editing rows in place. exchange packs every line into the extras that the
 * settlement screen reads.
 */
package com.lornenia.view.integraimall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.internet.iview.JFShoopingcarView;
import com.lornenia.internet.presenter.JFShoopingCarPresenter;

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
 * 积分购物车（IntegralStore/IntegralCart getGwc）：改数量（changeNum）、删除（delGoods），“兑换”去兑换全部
 */
public class JFShoopingCarActivity extends BaseActivity implements JFShoopingcarView {
    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    private PerfectAdapter adapter;
    private JFShoopingCarPresenter presenter;
    /**
     * Holds the raw JSON lines of the last load. The adapter and exchange both read it, and only
     * getData replaces its contents.
     */
    private ArrayList<JSONObject> list = new ArrayList<>();
    /**
     * Sum of jf × num over the loaded lines. It is rebuilt on each load and passed to settlement
     * as "total".
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        setToolBar("积分购物车");
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvMessage = findViewById(R.id.rvMessage);
        TextView tvExchange = findViewById(R.id.tvTlRight);
        presenter = new JFShoopingCarPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_shopcart, list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                // goodsId and num are captured at each bind. A click therefore sends the quantity
                // shown at bind time plus or minus one, not a running count.
                final JSONObject line = (JSONObject) o;
                final String goodsId = line.optString("goodsId");
                final int num = line.optInt("num");
                GlideUtils.setImage(line.optString("img"), (ImageView) holder.getView(R.id.shopcart_goodimg), false);
                holder.setVisible(R.id.shopcart_checked, false);
                holder.setText(R.id.shopcart_goodname, line.optString("name"));
                holder.setText(R.id.shopcart_gg, "");
                holder.setText(R.id.shopcart_goodcd, "");
                holder.setText(R.id.shopcart_yxq, "");
                holder.setText(R.id.shopcart_price, "积分：" + line.optInt("jf"));
                holder.setText(R.id.shopcart_goodnum, String.valueOf(num));
                holder.setOnCLickListener(R.id.shopcart_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.update(goodsId, num + 1);
                    }
                });
                holder.setOnCLickListener(R.id.shopcart_divder, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The minus button does nothing at 1, so a line can only be removed with
                        // the delete button.
                        if (num > 1) {
                            presenter.update(goodsId, num - 1);
                        }
                    }
                });
                holder.setOnCLickListener(R.id.shopcart_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.delete(goodsId);
                    }
                });
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMessage.setAdapter(adapter);
        // Only pull-to-refresh is used, because the cart arrives in one response with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                presenter.getData();
            }
        });
        tvExchange.setText("兑换");
        tvExchange.setVisibility(View.VISIBLE);
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
    }

    /** Back from exchanging, the lines exchanged are gone: the list is loaded each time the screen shows. */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getData();
    }

    /**
     * ids and nums are comma-joined in list order so their positions line up: lines (goodsId 12,
     * num 2) and (15, 1) give "12,15" and "2,1". goods holds one "name ×num" per line, and total
     * is the value from the last load.
     */
    private void exchange() {
        if (list.isEmpty()) {
            ShowUtils.showToast("积分购物车是空的");
            return;
        }
        StringBuilder ids = new StringBuilder(), nums = new StringBuilder(), goods = new StringBuilder();
        for (JSONObject line : list) {
            // The separator is decided once per line from ids and is used for nums too, so both
            // strings get their commas in the same places.
            String sep = ids.length() > 0 ? "," : "";
            ids.append(sep).append(line.optString("goodsId"));
            nums.append(sep).append(line.optInt("num"));
            goods.append(goods.length() > 0 ? "\n" : "").append(line.optString("name")).append(" ×").append(line.optInt("num"));
        }
        startActivity(new Intent(activity, JFSettlementActivity.class).putExtra("goodsId", ids.toString()).putExtra("num", nums.toString())
                .putExtra("total", total).putExtra("goods", goods.toString()));
    }

    /**
     * A missing "data" array is treated as an empty cart. For example, lines with jf 100, num 2
     * and jf 50, num 1 give a total of 250 and the title "积分购物车（250积分）".
     */
    @Override
    public void getData(JSONObject json) {
        refreshLayout.finishRefresh();
        list.clear();
        total = 0;
        JSONArray data = json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject line = data.optJSONObject(i);
            total += line.optInt("jf") * line.optInt("num");
            list.add(line);
        }
        getSupportActionBar().setTitle("积分购物车（" + total + "积分）");
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "积分购物车是空的");
        } else {
            mulState.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A quantity change appears only after the reload completes.
     */
    @Override
    public void update(JSONObject json) {
        presenter.getData();
    }

    @Override
    public void delete(JSONObject json) {
        presenter.getData();
    }

    /**
     * A failed update or delete keeps the current list on screen and only shows a toast, unlike
     * error.
     */
    @Override
    public void updateError(String msg) {
        ShowUtils.showToast(msg);
    }

    /**
     * A failed load replaces the list view with the empty state showing the message, although list
     * keeps its old contents.
     */
    @Override
    public void error(String error) {
        refreshLayout.finishRefresh(false);
        mulState.showEmpaty(R.drawable.ic_novalue, error);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
