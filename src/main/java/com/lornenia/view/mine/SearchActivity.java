/*
 * Member search screen. On open it loads past member queries from the local database into a
 * history list. Running a query, by keyboard enter, the search button or a history tap, hides that
 * list and posts the text to the server. The reply refills the member list in place, and the query
 * is saved to history only when it found someone. Tapping a member stores its id in shared
 * preferences, then either returns it to the caller or opens the member order screen, depending on
 * the "activity" extra.
 */
package com.lornenia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.bean.MemberBean;
import com.lornenia.bean.main.HistoryBean;
import com.lornenia.database.DBManager;
import com.lornenia.view.goods.MemberOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rvMember)
    RecyclerView rvMember;

    private List<HistoryBean> hlist = new ArrayList<>();
    /**
     * Cleared and refilled in place on every search, because mAdapter keeps this same list object.
     */
    private List<MemberBean> mlist = new ArrayList<>();
    private PerfectAdapter adapter;
    private PerfectAdapter mAdapter;
    private DBManager dbManager;
    /**
     * searchValue is set by each entry point just before search() reads it; intentActivity picks
     * what a member tap does.
     */
    private String searchValue, intentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        dbManager = DBManager.initDB();
        etSearch.setHint("搜索会员");
        intentActivity = getIntent().getStringExtra("activity");

        // Reassigned before the adapter is built, so the adapter holds the database list and the
        // initial empty list is dropped.
        hlist = dbManager.findMember_HisyoryAll();

        adapter = new PerfectAdapter(activity, R.layout.item_main_selectgood_history, hlist) {
            @Override
            public void setData(final PerfectViewholder viewholder, Object o) {

                final HistoryBean historyBean = (HistoryBean) o;
                viewholder.setText(R.id.history_goodname, historyBean.getContent());
                viewholder.setOnCLickListener(R.id.history_clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the entry from the database and from hlist at the holder's
                        // position, then redraws the whole list.
                        dbManager.deleteMember_Hisyory(historyBean.getContent());
                        hlist.remove(viewholder.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                });

                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a history entry reruns that query with the history list hidden.
                        recycleview.setVisibility(View.GONE);
                        searchValue = historyBean.getContent();
                        search();
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        recycleview.setAdapter(adapter);

        mAdapter = new PerfectAdapter(this, R.layout.item_member, mlist) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final MemberBean memberBean = (MemberBean) o;
                viewholder.setText(R.id.tvTitle, memberBean.getBh());
                viewholder.setText(R.id.tvContent, memberBean.getNick_name());
                TextView tvAddress = (TextView) viewholder.getView(R.id.tvAddress);
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText("(" + memberBean.getAddress() + ")");

                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The member id is saved under "memberid" before either exit path below
                        // runs.
                        SharedPreferencesUtils.init().setStringVlue("memberid", memberBean.getId());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", memberBean);

                        // With no "activity" extra the member goes back to the caller with result
                        // code 10 and the screen closes.
                        if (intentActivity == null) {
                            setResult(10, new Intent().putExtras(bundle));
                            finish();
                        } else {
                            // Only "MemberOrderActivity" is handled; any other value saves the id
                            // but keeps this screen open.
                            switch (intentActivity) {
                                case "MemberOrderActivity":
                                    startActivity(new Intent(activity, MemberOrderActivity.class).putExtras(bundle));
                                    finish();
                                    break;
                            }
                        }
                    }
                });
            }
        };

        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvMember.setAdapter(mAdapter);

        // Keyboard enter does the same as the title-bar search button.
        SoftkeyboardUtils.onEnterListener(etSearch, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                recycleview.setVisibility(View.GONE);
                searchValue = etSearch.getText().toString();
                search();
            }
        });
    }

    /**
     * Sends searchValue with the stored login id to the server, rebuilds mlist from the reply and
     * refreshes mAdapter.
     */
    private void search() {
        // An empty query returns before the loading dialog, so no request is made and nothing
        // reaches history.
        if (searchValue.isEmpty()) return;
        showLoadingDialog();

        // JSONObject.quote wraps and escapes the query, so the text a"b goes into the body as
        // "a\"b" and the JSON stays valid.
        HttpHelperV2.setValue("http://203.0.113.10:8081/jiekou/v2/app_dkxd.ashx",
                "{\"type\":\"客户检索\",\"login_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\",\"var\":" + JSONObject.quote(searchValue) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void loadValue(JSONObject result) {
                        try {
                            // Cleared first so results from a previous query never mix with these.
                            mlist.clear();
                            // Member rows sit in the first element of the "Result" array.
                            JSONArray res = result.getJSONArray("Result").getJSONArray(0);
                            for (int i = 0; i < res.length(); i++) {
                                JSONObject data = res.getJSONObject(i);
                                MemberBean bean = new MemberBean(data.getString("user_id"), data.getString("user_name"), data.getString("nick_name"), data.getString("shouhdz"),
                                        data.getString("danwbh"));
                                mlist.add(bean);
                            }

                            // Only queries with at least one hit are written to history.
                            if (mlist.size() > 0) {
                                dbManager.insertMember_History(searchValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs even when parsing throws; rows parsed before the failure stay
                            // in mlist and are shown.
                            dismissLoadingDialog();
                            mAdapter.notifyDataSetChanged();
                        }


                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database stays open for the screen's whole life, because history taps and search
        // replies both use it.
        dbManager.closeDB();
    }

    @OnClick({R.id.tvTlRight, R.id.tvTlSearch})
    public void onViewClicked(View view) {
        // The same handler serves both title-bar ids: tvTlRight closes the screen, tvTlSearch runs
        // the typed query.
        switch (view.getId()) {
            case R.id.tvTlRight:
                finish();
                break;
            case R.id.tvTlSearch:
                recycleview.setVisibility(View.GONE);
                searchValue = etSearch.getText().toString();
                search();
                break;
        }
    }
}
