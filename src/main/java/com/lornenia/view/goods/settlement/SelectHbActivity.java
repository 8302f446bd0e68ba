/*
 * Pages through bonus entries for the "entid" and "money" extras, 20 per request, using
 * SettlementPresenter.getHb with pull to refresh and load more. A refresh resets pageIndex to 1
 * and replaces mList, while load more appends to it. In both cases getHb advances pageIndex and
 * sets the no-more-data flag. A tap returns the chosen WdhbEntity to the caller under "hb" and
 * closes the screen.
 */
package com.lornenia.view.goods.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.adapter.WdhbAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.WdhbEntity;
import com.lornenia.internet.iview.SettlementView;
import com.lornenia.internet.presenter.SettlementPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectHbActivity extends BaseActivity implements SettlementView, AdapterClickListener {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.srl_history)
    SmartRefreshLayout srlHistory;

    private WdhbAdapter mAdapter;
    private SettlementPresenter presenter;

    /**
     * The next page to request. It starts at 1, is reset to 1 on refresh and advanced only after a
     * page parses successfully.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set before each request so getHb and errorHb know whether to replace or append, and whether
     * to end a refresh or a load more.
     */
    private boolean isRefresh = true;
    private ArrayList<WdhbEntity> mList = new ArrayList<>();
    private String mMoney = "";
    private String mEntid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hb);
        ButterKnife.bind(this);
        setToolBar("可使用红包");
        mMoney = getIntent().getStringExtra("money");
        mEntid = getIntent().getStringExtra("entid");
        presenter = new SettlementPresenter(this);
        srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getHb(mEntid, pageIndex, pageSize, mMoney);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getHb(mEntid, pageIndex, pageSize, mMoney);
            }
        });
        rvHistory.setBackgroundColor(getResources().getColor(R.color.jflsh_background));
        // autoRefresh fires the onRefresh callback registered above, so the listener must be set
        // before this line.
        srlHistory.autoRefresh();
        mAdapter = new WdhbAdapter(this, mList);
        mAdapter.setClickListener(this);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
    }

    @Override
    public void getCoupon(JSONObject object) {

    }

    @Override
    public void getOrderStatus(JSONObject object) {

    }

    @Override
    public void getAddress(JSONObject object) {

    }

    @Override
    public void getHb(JSONObject object) throws JSONException {
        // Only a refresh discards earlier pages, and a load more keeps them and appends.
        if (isRefresh)
            mList.clear();
        JSONArray jsonArray = object.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            WdhbEntity entity = new WdhbEntity();
            entity.setDate("");
            entity.setTime("");
            // Date and time are left empty and the remark is fixed text. getInt throws
            // JSONException if BonusAmount is not numeric.
            entity.setFee(jsonObject.getInt("BonusAmount"));
            entity.setRemark("充值赠送");
            entity.setId(jsonObject.getString("Id"));
            mList.add(entity);
        }
        // Compares the total held with the pages requested so far. With pageSize 20, a first page
        // of 15 gives 15 < 20 and stops load more, while 20 items give 20 < 20 false and allow
        // page 2.
        if (mList.size() < pageIndex * pageSize) {
            srlHistory.setNoMoreData(true);
        } else {
            srlHistory.setNoMoreData(false);
        }
        // Advanced after the check, so the next load more asks for the page after the one just
        // shown.
        pageIndex++;
        mAdapter.notifyDataSetChanged();
        if (isRefresh)
            srlHistory.finishRefresh();
        else
            srlHistory.finishLoadMore();
    }

    @Override
    public void calculation(JSONObject object) {

    }

    @Override
    public void saveResult(JSONObject object) {

    }

    @Override
    public void getCredit(JSONObject object) {

    }

    @Override
    public void getPayState(JSONObject object) {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void errorAddress(String error) {

    }

    @Override
    public void errorCredit(String error) {

    }

    @Override
    public void errorPay(String error) {

    }

    @Override
    public void errorOrderStatus(String error) {

    }

    @Override
    public void errorHb(String error) {
        // The spinner that matches the gesture is ended, and pageIndex stays unchanged, so
        // retrying asks for the same page again.
        if (isRefresh)
            srlHistory.finishRefresh();
        else
            srlHistory.finishLoadMore();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorCoupon(String error) {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * The flag is ignored, so any tap returns the entry at that position with result code 0.
     */
    @Override
    public void click(int flag, int postion) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hb", mList.get(postion));
        setResult(0, new Intent().putExtras(bundle));
        finish();
    }
}
