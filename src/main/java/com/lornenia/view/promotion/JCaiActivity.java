/*
 * Lists group-purchase offers and places an order for one of them. presenter.getData loads the
 * offers at start and on pull-to-refresh. getData rebuilds jcList, giving each entry its tier list
 * from "detail", then updates the adapter, the empty state and the refresh indicator. The adapter
 * reports button taps through click, which sends the offer's fabh, chosen quantity and price to
 * presenter.save. A successful save reloads the list. The right title text opens
 * JCaiOrderHzActivity, and start and stop show and close the shared Loading indicator.
 */
package com.lornenia.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.jicai.JCaiAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.JCaiDetailsEntity;
import com.lornenia.bean.JCaiEntity;
import com.lornenia.internet.iview.JCaiView;
import com.lornenia.internet.presenter.JCaiPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 集采：列出集采商品及其阶梯（detail），按所选数量下集采单；右上角进入我的集采订单
 */
public class JCaiActivity extends BaseActivity implements JCaiView, AdapterClickListener {
    /**
     * Shared with JCaiAdapter and refilled in place on each load.
     */
    private ArrayList<JCaiEntity> jcList = new ArrayList<>();
    private SmartRefreshLayout srlJcai;
    private MultiStateView msvJcai;
    private JCaiPresenter presenter;
    private JCaiAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jcai);
        setToolBar("集采");
        srlJcai = findViewById(R.id.srl_jcai);
        msvJcai = findViewById(R.id.msv_jcai);
        RecyclerView rvJcai = findViewById(R.id.rv_jcai);
        TextView tvTlRight = findViewById(R.id.tvTlRight);
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("我的集采");
        tvTlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JCaiActivity.this, JCaiOrderHzActivity.class));
            }
        });
        presenter = new JCaiPresenter(this);
        mAdapter = new JCaiAdapter(this, jcList);
        mAdapter.setClickListener(this);
        rvJcai.setLayoutManager(new LinearLayoutManager(this));
        rvJcai.setAdapter(mAdapter);
        // Load-more is off because each load returns the whole list.
        srlJcai.setEnableLoadMore(false);
        srlJcai.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getData();
            }
        });
        presenter.getData();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Cleared first so that a reload replaces the offers instead of adding to them.
        jcList.clear();
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jo = array.getJSONObject(i);
            JCaiEntity entity = new JCaiEntity();
            // Fields read with getString or getInt are required: if one is missing, getData throws
            // and the rest of the list is not added. optString fields default to "".
            entity.setFabh(jo.getString("fabh"));
            entity.setTitle(jo.optString("title"));
            entity.setName(jo.optString("goodsName"));
            entity.setGg(jo.optString("drugSpec"));
            entity.setCj(jo.optString("drugFactory"));
            entity.setJgou(jo.optString("entName"));
            entity.setImgUrl(jo.optString("imgUrl"));
            entity.setKc(jo.getString("stock_Quantity"));
            entity.setZbz(jo.getString("zbz"));
            entity.setMinnum(jo.getString("minNum"));
            // 数量步进器只在改动时回写，先以最小购买数量为所选数量
            entity.setChangNum(Float.parseFloat(entity.getMinnum()));
            // The double price is narrowed to float before it is stored and later sent with save.
            entity.setPrice((float) jo.getDouble("price"));
            entity.setType(jo.optString("type"));
            entity.setRemark(jo.optString("remarks"));
            // Start and end times joined by "至", with an en quad (U+2000) on each side.
            entity.setDate(jo.optString("startTime") + "\u2000至\u2000" + jo.optString("endTime"));
            ArrayList<JCaiDetailsEntity> data = new ArrayList<>();
            JSONArray detail = jo.getJSONArray("detail");
            for (int j = 0; j < detail.length(); j++) {
                JSONObject jd = detail.getJSONObject(j);
                JCaiDetailsEntity d = new JCaiDetailsEntity();
                d.setNumber(jd.getInt("number"));
                d.setPrice(jd.getString("price"));
                d.setNum(jd.getInt("num"));
                d.setBl(jd.getString("bl"));
                // Each tier carries its parent offer's type.
                d.setType(entity.getType());
                data.add(d);
            }
            entity.setData(data);
            jcList.add(entity);
        }
        mAdapter.notifyDataSetChanged();
        // The empty state shows when the response list had no entries.
        if (jcList.size() > 0) {
            msvJcai.showContent();
        } else {
            msvJcai.showEmpaty("没有集采商品");
        }
        // Ends the pull animation whether the load came from a pull or from onCreate.
        srlJcai.finishRefresh();
    }

    /**
     * 集采按钮（type 1）：按所选数量和价格下单
     */
    @Override
    public void click(int state, int position) {
        // position indexes jcList directly, so it must be an adapter position over this same list;
        // state is not read.
        JCaiEntity entity = jcList.get(position);
        presenter.save(entity.getFabh(), entity.getChangNum(), entity.getPrice());
    }

    @Override
    public void save(JSONObject ect) {
        ShowUtils.showToast("集采成功");
        // Reloading rebuilds every entry, which resets every chosen quantity to its minNum.
        presenter.getData();
    }

    @Override
    public void saveError(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
        // finishRefresh(false) ends the pull animation marked as failed.
        srlJcai.finishRefresh(false);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
