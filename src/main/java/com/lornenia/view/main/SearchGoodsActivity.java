/*
 * Search entry screen. Four things feed search(): a history list read from the local database, a
 * list of hot words from the presenter, the keyboard's enter key and the search button. search
 * stores non-empty text in history and opens the goods query screen with the text as "spvar".
 * History is reloaded in onResume, so words added before leaving show up on return.
 */
package com.lornenia.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.main.HistoryBean;
import com.lornenia.database.DBManager;
import com.lornenia.internet.iview.SearchHotView;
import com.lornenia.internet.presenter.SearchHotPresenter;
import com.lornenia.view.goods.InquireGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;

/**
 * 商品搜索：搜索历史（本地 history 表）和热门搜索（Goods/SearchIndex），
 * 搜索词记入历史后进入商品查询页（"spvar"）
 */
public class SearchGoodsActivity extends BaseActivity implements SearchHotView, View.OnClickListener {
    private EditText etSearch;
    /**
     * Opened by initDB in onCreate and closed in onDestroy. All history reads and writes go
     * through it between those two points.
     */
    private DBManager dbManager;
    private List<HistoryBean> hlist = new ArrayList<>();
    private List<String> hotList = new ArrayList<>();
    private PerfectAdapter historyAdapter;
    private PerfectAdapter hotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = findViewById(R.id.etSearch);
        etSearch.setHint("搜索商品");
        findViewById(R.id.tvTlRight).setOnClickListener(this);
        findViewById(R.id.tvTlSearch).setOnClickListener(this);
        dbManager = DBManager.initDB();

        historyAdapter = new PerfectAdapter(activity, R.layout.item_main_selectgood_history, hlist) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                final String content = ((HistoryBean) o).getContent();
                holder.setText(R.id.history_goodname, content);
                // History rows hide their clear control, so entries cannot be removed from this
                // screen.
                holder.setVisible(R.id.history_clear, false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search(content);
                    }
                });
            }
        };
        RecyclerView recycleview = findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        recycleview.setAdapter(historyAdapter);

        hotAdapter = new PerfectAdapter(activity, R.layout.item_textview, hotList) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                final String word = (String) o;
                holder.setText(R.id.teItem, word);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search(word);
                    }
                });
            }
        };
        RecyclerView rvHot = findViewById(R.id.rvMember);
        rvHot.setLayoutManager(new LinearLayoutManager(activity));
        rvHot.setAdapter(hotAdapter);

        SoftkeyboardUtils.onEnterListener(etSearch, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                search(etSearch.getText().toString().trim());
            }
        });
        // Hot words load once each time the screen is created, not on resume.
        new SearchHotPresenter(this).getData("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared before addAll so that returning to the screen does not duplicate
        // rows.
        hlist.clear();
        hlist.addAll(dbManager.findHistoryAll());
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Empty text is not recorded, but it still opens the query screen with an empty "spvar".
     */
    private void search(String text) {
        if (!text.isEmpty()) {
            dbManager.insertHistory(text);
        }
        startActivity(new Intent(activity, InquireGoodsActivity.class).putExtra("spvar", text));
    }

    /**
     * Only the search button and the right title view register this listener, so any click other
     * than search comes from the right view and closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTlSearch) {
            search(etSearch.getText().toString().trim());
        } else {
            finish();
        }
    }

    /**
     * Takes the "Title" of each entry. Without a "list" array, the hot list ends up empty.
     */
    @Override
    public void getData(JSONObject jsonObject) {
        hotList.clear();
        JSONArray list = jsonObject.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            hotList.add(list.optJSONObject(i).optString("Title"));
        }
        hotAdapter.notifyDataSetChanged();
    }

    /**
     * Load errors only show a toast, and the hot list keeps whatever it already held.
     */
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbManager.closeDB();
    }
}
