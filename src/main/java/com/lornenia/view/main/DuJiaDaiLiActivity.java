/*
 * Shows a paged list of items from BjZhqPresenter, with pull-to-refresh and load-more. onCreate
 * binds the views, builds an adapter over the shared list, wires the refresh listener and asks for
 * page 1. getDjdl then adds each parsed item, switches between the empty and content states, and
 * advances pageIndex. isRefresh is set by whichever gesture started the request, and tells getDjdl
 * and error whether to clear the list and which indicator to close. Pages are always requested 20
 * at a time.
 */
package com.lornenia.view.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.internet.iview.DiscountView;
import com.lornenia.internet.presenter.BjZhqPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.utils.ShowUtils;

public class DuJiaDaiLiActivity extends BaseActivity implements DiscountView {
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PerfectAdapter adapter;
    private List<MallBean> list = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and advances only after a
     * page has parsed, so a failed load-more retries the same page.
     */
    private int pageIndex = 1;
    private BjZhqPresenter presenter;
    /**
     * True at start so the first load from onCreate is handled like a refresh: the list is cleared
     * and finishRefresh is called.
     */
    private boolean isRefresh = true;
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
     * Inserted into the empty-state message between its two fixed parts.
     */
    private String fltypeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        ButterKnife.bind(this);
        setToolBar("我的代理");
        presenter = new BjZhqPresenter(this);
        // Each row casts its item to MallBean; the Reply value goes in the price slot with a
        // prefix, and the row's operate view is hidden.
        adapter = new PerfectAdapter(activity, R.layout.item_mycollection, list) {
            @Override
            public void setData(PerfectViewholder perfectViewholder, Object o) {
                MallBean info = (MallBean) o;
                GlideUtils.setImage(info.getImgname(), (ImageView) perfectViewholder.getView(R.id.collection_goodimg), false);
                perfectViewholder.setText(R.id.collection_goodname, info.getShmc());
                perfectViewholder.setText(R.id.collection_goodcd, info.getSpcd());
                perfectViewholder.setText(R.id.collection_gg, info.getShgg());
                perfectViewholder.setText(R.id.collection_price, "回复：" + info.getBeizhu());
                perfectViewholder.getView(R.id.mycollection_operate).setVisibility(View.GONE);
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMessage.setAdapter(adapter);
        // Both gestures use the same presenter call and share its callbacks, so isRefresh must be
        // set before each request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getDjdl(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                isRefresh = true;
                // Re-enables load-more, which getDjdl may have turned off when it reached the end
                // of the data.
                refreshLayout.setNoMoreData(false);
                presenter.getDjdl(pageIndex, 20);
            }
        });
        presenter.getDjdl(pageIndex, 20);
    }

    @Override
    public void getData(JSONObject jo) {

    }

    @Override
    public void error(String msg) {
        // Closes whichever indicator the failed request opened; the list and pageIndex stay as
        // they were.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void getDjdl(JSONObject jo) throws JSONException {
        // The indicator is closed before parsing, so it is still closed if a JSONException is
        // thrown below.
        if (isRefresh) {
            // A refresh replaces the list; a load-more appends to it.
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray array = jo.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject job = array.getJSONObject(i);
            MallBean bean = new MallBean();
            bean.setChecked(false);
            // optString returns an empty string for a missing key, so absent fields do not throw;
            // only a missing "list" does.
            bean.setId(job.optString("ID"));
            bean.setArticleId(job.optString("article_id"));
            bean.setImgname(job.optString("img_url"));
            // Only sub_title is trimmed.
            bean.setShmc(job.optString("sub_title").trim());
            bean.setSpcd(job.optString("drug_factory"));
            bean.setShgg(job.optString("drug_spec"));
            bean.setPrice(job.optString("Price"));
            bean.setBeizhu(job.optString("Reply"));
            list.add(bean);
        }
        // 2: empty state, 0: content state
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有"+fltypeStr+"信息");
            mulState.setViewState(2);
        } else {
            mulState.setViewState(0);
        }
        // Compares the total number of items held, not the size of this page. Page 1 with 20 items
        // gives 20, which is not below 20, so load-more stays on; page 2 with 15 items gives 35,
        // which is below 40, so load-more is turned off. An empty first page also turns it off.
        if (list.size() < pageIndex * 20) {
            refreshLayout.setNoMoreData(true);
        }
        // Advanced even after a short page, but load-more stays disabled until a refresh resets
        // it.
        pageIndex++;
        // Redraws the whole list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty: this screen does not act on these DiscountView callbacks.
     */
    @Override
    public void getQxys(JSONObject jo) {

    }

    @Override
    public void setDjdl(JSONObject jo) {

    }
}
