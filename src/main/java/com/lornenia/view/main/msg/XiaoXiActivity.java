/*
 * Shows a paged list of messages. onCreate builds an adapter over the shared list, wires
 * pull-to-refresh and load-more, and requests page 1 of size 20 from MessagePresenter. The
 * presenter reports back through the MessageView callbacks start, stop, getData and error.
 * isRefresh is set before each request, and getData and error read it to decide whether to replace
 * or extend the list and which animation to finish. Tapping a row opens XiaoXiDetailsXxzxActivity
 * with that message's id, time and title, unless its can_click flag is "0".
 */
package com.lornenia.view.main.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.MessageBean;
import com.lornenia.internet.iview.MessageView;
import com.lornenia.internet.presenter.MessagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.utils.ShowUtils;

public class XiaoXiActivity extends BaseActivity implements MessageView {
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Stays empty in this class, so the empty-state text is built with nothing inserted.
     */
    private String fltypeStr = "";
    /**
     * Backing list shared with the adapter; getData mutates it in place and then notifies the
     * adapter.
     */
    private List<MessageBean> list = new ArrayList<>();
    private MessagePresenter presenter;
    private PerfectAdapter adapter;
    /**
     * One-based page number of the next request.
     */
    private int pageIndex = 1;
    /**
     * true for the initial load and for pulls to refresh, false for load-more.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        ButterKnife.bind(this);
        setToolBar("消息中心");
        presenter = new MessagePresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_message, list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                MessageBean bean = (MessageBean) o;
                holder.setText(R.id.tvTitle, bean.getTitle());
                holder.setText(R.id.tvTime, bean.getTime());
                holder.setText(R.id.tvContent,bean.getTitle());
                // isLook is true only for ReadStatus 2, so any other status shows the tvIcon
                // marker, including a missing one that optInt reads as 0.
                if (!bean.isLook()) {
                    holder.getView(R.id.tvIcon).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tvIcon).setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // can_click comes from optString, which gives "" for a missing key, so
                        // only an explicit "0" blocks the tap and messages without the key still
                        // open.
                        if(bean.getCan_click().equals("0")){
                            return;
                        }
                        // The extras are read from list at the holder's current adapter position
                        // rather than from bean.
                        startActivity(new Intent(XiaoXiActivity.this,XiaoXiDetailsXxzxActivity.class).putExtra("id",list.get(holder.getAdapterPosition()).getId()).putExtra("time",list.get(holder.getAdapterPosition()).getTime()).putExtra("name",list.get(holder.getAdapterPosition()).getTitle()));
                    }
                });
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMessage.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is left as is, because the previous getData already advanced it to the
                // next page.
                isRefresh = false;
                presenter.getDataXxzx(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 and clearing the no-more-data flag lets load-more work again
                // after the list had reached its end.
                pageIndex = 1;
                isRefresh = true;
                refreshLayout.setNoMoreData(false);
                presenter.getDataXxzx(pageIndex, 20);
            }
        });
        presenter.getDataXxzx(pageIndex, 20);
    }

    @Override
    public void start() {
        // The Loading dialog appears only when no refresh or load-more gesture is running, so it
        // does not cover the layout's own header or footer animation.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // A refresh replaces the list, so old items are cleared before the new page is appended.
        if (isRefresh) {
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            MessageBean bean = new MessageBean();
            bean.setId(jsonObject.optString("Id"));
            bean.setTitle(jsonObject.optString("Remak"));
            // Unlike the opt reads, getString throws JSONException when AddTime is missing, which
            // ends the parse with the page's earlier items already added.
            bean.setTime(jsonObject.getString("AddTime").trim());
            int read = jsonObject.optInt("ReadStatus");
            bean.setLook(read == 2);
            String canClick = jsonObject.optString("can_click");
            bean.setCan_click(jsonObject.optString("can_click"));
            list.add(bean);
        }

        // Checked on the whole list, so an empty later page keeps the earlier items visible.
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有" + fltypeStr + "信息");
            // 2: empty state
            mulState.setViewState(2);
        } else {
            // 0: content state
            mulState.setViewState(0);
        }

        // Compares the total count with a full set of pages. After page 1 returns 20 items, 20 <
        // 20 is false and loading stays open; if page 2 then returns 7, 27 < 40 ends paging.
        if (list.size() < pageIndex * 20) {
            refreshLayout.setNoMoreData(true);
        }
        // Advanced after each successful page, so a refresh leaves pageIndex at 2.
        pageIndex++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String s) {
        // A failed request leaves pageIndex unchanged, so the next load-more asks for the same
        // page again. The empty state appears only when nothing has been loaded yet.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有" + fltypeStr + "信息");
            mulState.setViewState(2);
        }
        ShowUtils.showToast(s);
    }
}
