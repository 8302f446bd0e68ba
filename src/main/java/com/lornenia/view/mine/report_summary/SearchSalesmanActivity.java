/*
 * Lets the user pick a salesman name and returns it. allList holds every known name, with "全部"
 * first. getData posts an order-summary request with empty values and dates, then adds each new
 * nick_name from the first result table. filter copies into mlist the names that contain the
 * trimmed search text; it runs at start, on the enter key, and after the data arrives. Tapping a
 * row returns that name under "salesman" with RESULT_OK. The title bar's right text closes the
 * screen without a result.
 */
package com.lornenia.view.mine.report_summary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;

/**
 * 选择业务员：业务员取自订单汇总（不限日期）的 nick_name，输入框按名称筛选；
 * 选中的名称以 "salesman" 返回，"全部" 表示不限
 */
public class SearchSalesmanActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * allList keeps insertion order with no repeats; mlist is the filtered copy that the adapter
     * displays.
     */
    private List<String> allList = new ArrayList<>();
    private List<String> mlist = new ArrayList<>();
    private PerfectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        etSearch.setHint("搜索业务员");
        // Added before any server data, so "全部" always comes first.
        allList.add("全部");
        adapter = new PerfectAdapter(this, android.R.layout.simple_list_item_1, mlist) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final String name = (String) o;
                viewholder.setText(android.R.id.text1, name);
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each bind sets a new listener that captures the row's current name, so a
                        // recycled row returns the name it now shows.
                        setResult(RESULT_OK, new Intent().putExtra("salesman", name));
                        finish();
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(adapter);
        SoftkeyboardUtils.onEnterListener(etSearch, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                filter();
            }
        });
        // The search box starts empty, so this first pass shows only "全部" until the server names
        // arrive.
        filter();
        getData();
    }

    private void getData() {
        String body;
        try {
            body = new JSONObject().put("type", "订单汇总")
                    .put("login_id", SharedPreferencesUtils.init().getStringVlue("id"))
                    .put("values", "").put("s_rq", "").put("e_rq", "").toString();
        } catch (JSONException e) {
            // If the body cannot be built, no request is sent and the list keeps only "全部".
            return;
        }
        HttpHelperV2.setValue("http://203.0.113.10:8081/jiekou/app_order_hz.ashx", body).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                Toast.makeText(SearchSalesmanActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                // Result is an array of tables, and only the rows of the first table are read.
                JSONArray rows = json.getJSONArray("Result").getJSONArray(0);
                for (int i = 0; i < rows.length(); i++) {
                    String name = rows.getJSONObject(i).getString("nick_name");
                    // Skips names already present, so a salesman who appears in many order rows is
                    // listed once.
                    if (!allList.contains(name)) {
                        allList.add(name);
                    }
                }
                filter();
            }
        });
    }

    private void filter() {
        // An empty key matches every name, because every string contains "". Matching is a
        // case-sensitive substring test: "ab" keeps "abc" and "xab" but not "AB".
        String key = etSearch.getText().toString().trim();
        mlist.clear();
        for (String name : allList) {
            if (name.contains(key)) {
                mlist.add(name);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvTlRight)
    public void onViewClicked() {
        finish();
    }
}
