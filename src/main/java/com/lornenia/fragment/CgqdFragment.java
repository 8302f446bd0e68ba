/*
 * Shows the paged order-history list of goods with search. initData builds the views once and
 * triggers the first load, and getData(boolean) asks QuickOrderPresenter for a page. Replies
 * arrive through the view callbacks getData(JSONObject) and error(String). The shared fields
 * pageIndex, isRefresh and mSearchVar carry paging and search state from a request to its reply.
 * Tapping a row opens GoodsDetailActivity, or for goods in stock a bottom popup whose confirm
 * callback addCar(String) sends the cart request through the presenter, with the result shown as a
 * toast.
 */
package com.lornenia.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.adapter.ksxd.CgqdAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lornenia.basic.view.popuwindow.OnSureClickListener;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.internet.iview.QuickOrderView;
import com.lornenia.internet.presenter.QuickOrderPresenter;
import com.lornenia.view.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 订货历史(常购清单)：分页列出常购商品，可搜索、加入购物车、看详情
 */
public class CgqdFragment extends BaseFragment implements QuickOrderView, AdapterClickListener, OnSureClickListener {
    private List<GoodsBean> list = new ArrayList<>();
    private MultiStateView msvData;
    private SmartRefreshLayout srlData;
    private EditText etSearch;
    private QuickOrderPresenter presenter;
    private CgqdAdapter mAdapter;
    private BottomPopuWindowUtils bottomPopuWindowUtils;
    /**
     * This is the keyword sent with every page request. It changes only when the search button is
     * tapped, so clearing the text box does not clear it, and later refreshes and load-mores keep
     * using the old keyword until search is tapped again.
     */
    private String mSearchVar = "";
    /**
     * pageIndex is the next page to request, starting at 1. It is reset to 1 on refresh and
     * advanced only after a successful reply, so a failed request retries the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * This flag, set by each request, tells the reply handler whether to replace the list or
     * append to it.
     */
    private boolean isRefresh = true;

    public static CgqdFragment instance() {
        return new CgqdFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initData() {
        // The presenter doubles as a "views already built" marker. A second initData call returns
        // early instead of creating a second adapter and set of listeners.
        if (presenter != null) return;
        presenter = new QuickOrderPresenter(this);
        msvData = fragmentview.findViewById(R.id.msv_data);
        srlData = fragmentview.findViewById(R.id.srl_data);
        etSearch = fragmentview.findViewById(R.id.et_search);
        RecyclerView rvData = fragmentview.findViewById(R.id.rv_data);
        // The adapter is given this fragment's list, and the reply handler calls
        // notifyDataSetChanged after every change to it.
        mAdapter = new CgqdAdapter(getContext(), list);
        mAdapter.setClickListener(this);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mAdapter);
        srlData.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        fragmentview.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is captured here, and then the list reloads from page 1.
                mSearchVar = etSearch.getText().toString().trim();
                getData(true);
            }
        });
        fragmentview.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box does not reload the list and does not reset mSearchVar.
                etSearch.setText("");
            }
        });
        getData(true);
    }

    /**
     * 刷新从第1页重新取，否则取下一页
     */
    private void getData(boolean refresh) {
        // The flag must be set before the request goes out, because the reply handler reads it to
        // decide whether to clear the list.
        isRefresh = refresh;
        if (refresh) pageIndex = 1;
        presenter.getCgqdData(pageIndex, pageSize, mSearchVar);
    }

    /**
     * 与快速下单同样的格式：lists[0].GoodsInfo
     */
    @Override
    public void getData(JSONObject obj) throws JSONException {
        // On a refresh the old rows are dropped only once a reply arrives, so a failed refresh
        // leaves the previous rows visible.
        if (isRefresh) list.clear();
        JSONArray lists = obj.optJSONArray("lists");
        if (lists != null && lists.length() > 0) {
            // Only the first element of lists is read. getJSONArray and the getString calls below
            // throw JSONException if a key is missing, which aborts the whole page.
            JSONArray goodsInfo = lists.getJSONObject(0).getJSONArray("GoodsInfo");
            for (int i = 0; i < goodsInfo.length(); i++) {
                JSONObject item = goodsInfo.getJSONObject(i);
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setGoodsName(item.getString("Sub_Title").trim());
                goodsBean.setArticleId(item.getString("Article_Id"));
                goodsBean.setPlace(item.getString("Drug_Factory"));
                goodsBean.setSpace(item.getString("Drug_Spec"));
                goodsBean.setApproval(item.getString("ApprovalNumber"));
                // ImgUrl and Limit use optString, so when they are absent they become "" instead
                // of failing the parse.
                goodsBean.setsImage(item.optString("ImgUrl"));
                goodsBean.setMediumPack(item.getString("Min_Package"));
                goodsBean.setShowZbz(item.getString("Zbz"));
                goodsBean.setDbz(item.getString("Big_Package"));
                goodsBean.setPack(item.getString("Big_Package"));
                goodsBean.setXiaoQi(item.getString("Valdate"));
                goodsBean.setStock(item.getString("Stock_Quantity"));
                goodsBean.setPrice(item.getString("Price"));
                // When Inventory is absent, the stock value just read from Stock_Quantity is used
                // in its place.
                goodsBean.setInventory(item.has("Inventory") ? item.getString("Inventory") : goodsBean.getStock());
                goodsBean.setLimit(item.optString("Limit"));
                goodsBean.setCxType("");
                goodsBean.setControl("Y");
                // setKxNum is called only when khkxkccx is present, and getInt throws if its value
                // is not numeric.
                if (item.has("khkxkccx")) {
                    goodsBean.setKxNum(item.getInt("khkxkccx"));
                }
                list.add(goodsBean);
            }
        }
        // More pages are assumed only while every page so far was full. For example, page 1 with
        // 20 rows gives 20 < 20, false, so more data is allowed. Page 2 with 7 rows gives 27 < 40,
        // true, so there is no more data.
        srlData.setNoMoreData(list.size() < pageIndex * pageSize);
        // Advancing here, after the size check, makes the next load-more request the following
        // page.
        pageIndex++;
        if (list.size() > 0) {
            msvData.setViewState(0);
        } else {
            msvData.setImageAndButton(R.drawable.ic_novalue, "没有历史信息");
            msvData.setNoButtonViewState(2);
        }
        mAdapter.notifyDataSetChanged();
        srlData.finishRefresh();
        srlData.finishLoadMore();
    }

    @Override
    public void error(String msg) {
        // Both loaders are closed with a failure state, whichever one was running.
        srlData.finishRefresh(false);
        srlData.finishLoadMore(false);
        // With no rows, the error fills the state view. If rows already exist, they stay and the
        // error appears as a toast.
        if (list.isEmpty()) {
            msvData.showError(msg);
        } else {
            ShowUtils.showToast(msg);
        }
    }

    /**
     * state 0 打开加入购物车弹框，1 打开商品详情
     */
    @Override
    public void click(int state, int pos) {
        if (state == 1) {
            startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", list.get(pos).getArticleId()));
        } else if (list.get(pos).getStock().equals("0")) {
            ShowUtils.showToast("此商品已售罄");
        } else {
            // The popup is created once and reused. Its confirm listener is this fragment, so
            // confirming calls addCar(String).
            if (bottomPopuWindowUtils == null) {
                bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                bottomPopuWindowUtils.setOnSureClickListener(this);
            }
            // The dismiss listener is replaced on every tap. When called with true it dismisses
            // the popup, and with false it shows the popup again at the bottom.
            bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                @Override
                public void dismissState(boolean isShow) {
                    if (isShow) {
                        bottomPopuWindowUtils.dismiss();
                    } else {
                        showPopu();
                    }
                }
            });
            showPopu();
            // The popup is shown before the tapped goods are passed to it through setDate, and
            // after that the window is dimmed.
            bottomPopuWindowUtils.setDate(list.get(pos));
            MWindowManager.init(activity).lightoff();
        }
    }

    private void showPopu() {
        bottomPopuWindowUtils.showAtLocation(srlData, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void addCar(String str) {
        presenter.addCar(str);
    }

    @Override
    public void addCar(JSONObject object) throws JSONException {
        ShowUtils.showToast(object.getString("message"));
    }

    @Override
    public void addCarError(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
