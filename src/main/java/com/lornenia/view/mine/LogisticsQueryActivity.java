/*
 * Shows the shipment trace for one order passed in as a serialized MallBean. The list starts with
 * one address row, then LogisticsPresenter is asked for the express code's trace. getData appends
 * one row per returned node, and every node row gets the same status text, which LogisticsState
 * maps from the response's state number. The adapter's click callback copies the express code to
 * the clipboard through FunctionHelper.
 */
package com.lornenia.view.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lornenia.R;
import com.lornenia.adapter.LogisticsQueryAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.LogisticsEntity;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.helper.FunctionHelper;
import com.lornenia.internet.iview.GetDataView;
import com.lornenia.internet.presenter.LogisticsPresenter;
import com.lornenia.view.utils.LogisticsState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 物流查询：订单（"mallBean"）的运单号查 Order/Logistics。第一行是收货地址，
 * 第二行起是物流节点，第二行带状态和运单号（点运单号复制）
 */
public class LogisticsQueryActivity extends BaseActivity implements GetDataView {
    private ArrayList<LogisticsEntity> mList = new ArrayList<>();
    private LogisticsQueryAdapter mAdapter;
    private MallBean mallBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_query);
        setToolBar("物流查询");
        // The extra must be present, because a missing mallBean makes the next line throw a
        // NullPointerException.
        mallBean = (MallBean) getIntent().getSerializableExtra("mallBean");
        mList.add(new LogisticsEntity("[收货地址]" + mallBean.getAddress(), "", "", ""));
        mAdapter = new LogisticsQueryAdapter(this, mList);
        mAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void click(int state, int position) {
                FunctionHelper.copy(mallBean.getExpressCode());
                ShowUtils.showToast("运单号已复制");
            }
        });
        RecyclerView rvLogistics = findViewById(R.id.rv_logistics);
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        rvLogistics.setAdapter(mAdapter);
        new LogisticsPresenter(this).getData(mallBean.getExpressCode(), "");
    }

    @Override
    public void getData(JSONObject json) throws JSONException {
        // A response without a state field falls back to -1 before it is mapped.
        String state = LogisticsState.returnState(json.optInt("state", -1));
        JSONArray data = json.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject node = data.getJSONObject(i);
            // "yyyy-MM-dd HH:mm:ss" 分成日期和时间两列
            String[] time = (node.optString("time") + " ").split(" ");
            mList.add(new LogisticsEntity(node.optString("context"), state,
                    time.length > 0 ? time[0] : "", time.length > 1 ? time[1] : ""));
        }
        mAdapter.notifyDataSetChanged();
        // The toast only reports an empty trace, and the address row added in onCreate stays on
        // screen.
        if (data.length() == 0) {
            ShowUtils.showToast("暂无物流信息");
        }
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
