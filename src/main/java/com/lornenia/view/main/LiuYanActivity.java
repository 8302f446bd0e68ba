/*
 * Shows a paged list of message entries with their replies, and lets the user post a new message
 * through a dialog. onCreate binds the views, builds the adapter over the shared list and asks the
 * presenter for page 1. The presenter answers through the LiuYanView callbacks getData, error,
 * addData, start and stop. Paging is tracked by pageIndex, isRefresh and the refresh layout's
 * no-more-data flag. Refresh and addData reset them, load-more keeps them, and getData advances
 * pageIndex after each successful page.
 */
package com.lornenia.view.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.MessageBean;
import com.lornenia.internet.iview.LiuYanView;
import com.lornenia.internet.presenter.LiuYanPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class LiuYanActivity extends BaseActivity implements LiuYanView {
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.abl_toll)
    AppBarLayout ablToll;
    @BindView(R.id.toll)
    RelativeLayout toll;
    /**
     * Backing list shared with the adapter; rows change on screen only after this list is changed
     * and notifyDataSetChanged is called.
     */
    private List<MessageBean> list = new ArrayList<>();
    private PerfectAdapter adapter;
    private LiuYanPresenter presenter;
    /**
     * Next page to request, counted from 1; every request asks for 20 rows.
     */
    private int pageIndex = 1;
    /**
     * True when the pending request replaces the list (first load, refresh, reload after adding),
     * false when it appends (load-more).
     */
    private boolean isRefresh = true;
    private String fltypeStr = "";
    String[] messageTypes = new String[]{"意见建议", "服务投诉", "账目异议", "药品咨询"};
    /**
     * Category sent with a new message; it starts equal to messageTypes[0] and keeps the last
     * spinner choice.
     */
    String selectedType = "意见建议";

    @Override
    public void addData(JSONObject data) {
        // Restarts paging from page 1 and clears the no-more-data flag that earlier short pages
        // may have set, so the full list reloads.
        pageIndex = 1;
        isRefresh = true;
        refreshLayout.setNoMoreData(false);
        presenter.getData(pageIndex, 20);
    }

    @Override
    public void error(String msg) {
        // A failed refresh drops the old rows so the empty state can show. A failed load-more
        // keeps the rows and pageIndex, so the next load-more retries the same page.
        if (isRefresh) {
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有" + fltypeStr + "信息");
            mulState.setViewState(2);
        } else {
            mulState.setViewState(0);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void getData(JSONObject data) throws JSONException {
        if (isRefresh) {
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Throws JSONException if "lists" is absent, after the refresh indicators were already
        // finished; optString gives empty text for missing fields, so trim never sees null.
        JSONArray array = data.getJSONArray("lists");
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            MessageBean bean = new MessageBean();
            bean.setRq(json.optString("sb_time").trim());
            bean.setTitle(json.optString("content").trim());
            bean.setContent(json.optString("reply").trim());
            bean.setJudge(json.optString("judge").trim());
            list.add(bean);
        }

        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有" + fltypeStr + "信息");
            mulState.setViewState(2);
        } else {
            mulState.setViewState(0);
        }
        // Because a refresh clears the list first, its size is the total across all pages loaded
        // so far. Example: after page 2 with 20 + 15 rows, 35 < 2*20, so load-more is switched
        // off. A full last page leaves load-more on.
        if (list.size() < pageIndex * 20) {
            refreshLayout.setNoMoreData(true);
        }
        // Advanced only on success, so the next load-more asks for the following page.
        pageIndex++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void start() {
        // Skips the blocking loader while a pull-to-refresh or load-more is in progress, since the
        // refresh layout then shows its own indicator.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }

    }

    @Override
    public void stop() {
        Loading.close();
    }

    @OnClick(R.id.tvTlRight)
    public void onClick() {
        // A fresh dialog view is inflated on every click, so the text box always starts empty.
        View view = View.inflate(AppManager.activity, R.layout.dilog_add_liuyan, null);
        EditText etMessage = (EditText) view.findViewById(R.id.etMessage);
        TextView btnAdd = (TextView) view.findViewById(R.id.btnAdd);
        TextView btnReturn = (TextView) view.findViewById(R.id.btnReturn);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messageTypes));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Stored in the activity field so the add button's listener can read it when the
                // user submits.
                selectedType = messageTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        Dialog dialog = new AlertDialog.Builder(AppManager.activity)
                .setView(view)
                .create();
        dialog.show();
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = etMessage.getText().toString().trim();
                // An empty or whitespace-only message shows a toast and leaves the dialog open for
                // editing.
                if (message.isEmpty()) {
                    ShowUtils.showToast("请填写留言信息");
                    return;
                }
                // The dialog closes as soon as the request goes to the presenter, without waiting
                // for its result; the list reloads only when addData is called back.
                presenter.addData(selectedType, message);
                dialog.dismiss();
            }
        });
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        // Must follow setContentView, because the binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        setToolBar("商城留言");
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("发起留言");
        presenter = new LiuYanPresenter(this);
        // The adapter holds the same list reference, so later clear and add calls show up after
        // notifyDataSetChanged. A message with no reply shows placeholder text instead of an empty
        // line.
        adapter = new PerfectAdapter(activity, R.layout.item_liuyan, list) {
            @Override
            public void setData(PerfectViewholder viewholder, Object item) {
                MessageBean bean = (MessageBean) item;
                viewholder.setText(R.id.tvTitle, bean.getJudge());
                viewholder.setText(R.id.tvRq, bean.getRq());
                viewholder.setText(R.id.tvMessage, bean.getTitle());
                viewholder.setText(R.id.tvReturn, bean.getContent().isEmpty() ? "暂无回复" : bean.getContent());
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMessage.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps pageIndex, which getData already moved past the last loaded page.
                isRefresh = false;
                presenter.getData(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                isRefresh = true;
                // This call goes to the callback's own layout argument, which shadows the field.
                // Clearing the no-more-data flag lets load-more work again after a fresh first
                // page.
                refreshLayout.setNoMoreData(false);
                presenter.getData(pageIndex, 20);
            }
        });
        // Initial load: isRefresh starts true, so the first result replaces the empty list.
        presenter.getData(pageIndex, 20);

    }
}
