/*
 * Shows a paged, searchable list of JCaiEntity orders, filtered by status, type, date range and
 * search text. initView reads the fragment arguments, wires the adapter and the refresh and
 * load-more listeners, copies the date range from JCaiOrderHzActivity and asks the presenter for
 * page 1. The presenter answers through start, stop, error and getHzData. mPage and isRefresh are
 * shared between the listeners and getHzData: a refresh or search resets to page 1 and replaces
 * the rows, while load more appends the next page. The date picker writes the chosen range back to
 * the activity's static fields.
 */
package com.lornenia.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.jicai.JCaiOrderHzAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.JCaiEntity;
import com.lornenia.internet.iview.JCaiOrderView;
import com.lornenia.internet.presenter.JCaiOrderPresenter;
import com.lornenia.view.promotion.JCaiOrderHzActivity;
import com.lornenia.view.utils.GetTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;
import zzsk.com.basic_module.view.doubletime.bean.DateType;

/**
 * Acts as the presenter's view callback target and as the adapter's click listener.
 */
public class MyJCaiOrderFragment extends BaseFragment implements JCaiOrderView, AdapterClickListener {
    @BindView(R.id.rv_fragment_order)
    RecyclerView rvFragmentOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.tv_rq)
    TextView tvRq;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_search_search)
    ImageView ivSearchSearch;
    Unbinder unbinder;

    private JCaiOrderHzAdapter mAdapter;
    /**
     * Passed to the adapter at creation; every change to it here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<JCaiEntity> jcList = new ArrayList();
    private JCaiOrderPresenter presenter;
    /**
     * Next page to request. It is reset to 1 on refresh, search and resume, and advanced by one
     * after each successful response in getHzData.
     */
    private int mPage = 1;
    /**
     * Also used in getHzData to decide whether more pages may exist.
     */
    private int mPageSize = 20;
    /**
     * Defaults to "1" unless the arguments carry a "status" entry.
     */
    private String mStaus = "1";
    /**
     * Current filters sent with every request; mVar is refreshed from the search box in
     * getPostData.
     */
    private String mVar = "";
    private String mStart = "";
    private String mEnd = "";
    private String mFaType = "";

    /**
     * Tells getHzData whether to clear the list first and which refresh-layout animation to
     * finish.
     */
    private boolean isRefresh = true;
    private boolean skipResumeLoad = false;

    public static MyJCaiOrderFragment instance() {
        return new MyJCaiOrderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_jcai;
    }

    @Override
    protected void initView() {
        // Presenter, arguments, adapter and the first request are set up only on the first call;
        // later calls only re-wire the search views.
        if (presenter==null) {
            presenter = new JCaiOrderPresenter(this);
            Bundle bundle= this.getArguments();
            if (bundle!=null){
                // Bundle.getString returns null for an absent key, so a bundle without "status"
                // replaces the default "1" with null.
                mStaus = bundle.getString("status");
                mFaType = bundle.getString("faType");
            }
            if (mAdapter == null) {
                mAdapter = new JCaiOrderHzAdapter(getActivity(),jcList);
                mAdapter.setClickListener(this);
                rvFragmentOrder.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                rvFragmentOrder.setAdapter(mAdapter);
                rvFragmentOrder.setHasFixedSize(true);
                rvFragmentOrder.setNestedScrollingEnabled(false);
            }
            refresh();
            mPage = 1;
            // The range comes from JCaiOrderHzActivity's static fields, so every instance starts
            // with the range last stored there.
            mStart = JCaiOrderHzActivity.mStart;
            mEnd = JCaiOrderHzActivity.mEnd;
            tvRq.setText(mStart+"到"+mEnd);
            getPostData();
            // If the fragment is not yet resumed, the coming onResume would repeat this request,
            // so the flag makes it skip once. If it is already resumed, no onResume is pending and
            // the flag stays false.
            skipResumeLoad = !isResumed();
        }
        etSearch.setHint("请输入搜索条件");
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // llSearch is null after the views are unbound, so a late focus event must not
                // touch it.
                if (llSearch!=null){
                    llSearch.setBackgroundResource(hasFocus?R.drawable.dra_input_ksxd_select:R.drawable.dra_input_ksxd_unselect);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the box; nothing reloads until the search icon is tapped.
                etSearch.setText("");
            }
        });
        ivSearchSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts over at page 1 and marks the request as a refresh, so getHzData clears
                // the list first.
                isRefresh = true;
                mPage = 1;
                getPostData();
            }
        });
    }
    /**
     * Reads the current trimmed search text on every call and requests mPage with all filters. The
     * result comes back through getHzData, or through error on failure.
     */
    private void getPostData(){
        mVar = etSearch.getText().toString().trim();
        presenter.getData(mVar,mStaus,mStart,mEnd,mPage,mPageSize,mFaType);
    }

    @Override
    public void click(int type, int position) {
        JCaiEntity bean = jcList.get(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can null the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, except the first one after initView has already
        // requested it. The guard skips the request until initView has created the presenter.
        if (skipResumeLoad) {
            skipResumeLoad = false;
            return;
        }
        // Clears the old rows at once so they don't stay visible while the page-1 request runs.
        mPage = 1;
        jcList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            getPostData();
        }
    }

    /**
     * Both listeners go through getPostData. Load more keeps mPage, which getHzData has already
     * advanced past the last page it received.
     */
    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                mPage = 1;
                getPostData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                getPostData();
            }
        });
    }


    @Override
    public void start() {
        // The full-screen loader is shown only when the refresh layout is idle. During a pull or
        // load-more gesture, the layout's own indicator is used instead.
        if (refreshLayout.getState() == RefreshState.None)
            Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String msg) {
        // Both pending animations are ended as failed, because error can follow either kind of
        // request.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(false);
            refreshLayout.finishRefresh(false);
        }
        mulState.setImageAndButton(R.drawable.noorder_cg, "重试", "服务器未响应", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button fires the refresh listener, which reloads from page 1.
                refreshLayout.autoRefresh();
            }
        });
        mulState.setButtonViewState(2);
    }

    @Override
    public void getPayOrder(JSONObject jsonObject) {

    }

    @Override
    public void getHzData(JSONObject jsonObject) throws JSONException {
        // On a refresh, the old rows are dropped before parsing, so the response replaces them
        // instead of being appended.
        if (isRefresh) {
            jcList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // org.json throws JSONException here when "list" is missing. Inside each item, missing
        // string fields become "" and missing numbers become 0 through optString and optLong.
        JSONArray list = jsonObject.getJSONArray("list");
        for (int i=0;i<list.length();i++){
            JSONObject jo = list.getJSONObject(i);
            JCaiEntity bean = new JCaiEntity();
            bean.setFabh(jo.optString("Fabh"));
            bean.setEntid(jo.optString("EntId"));
            bean.setEntname(jo.optString("EntName"));
            bean.setOrderno(jo.optString("OrderNo"));
            bean.setAddtime(jo.optString("Addtime"));
            bean.setBusinessname(jo.optString("BusinessName"));
            bean.setQuantity(jo.optLong("Quantity"));
            bean.setPrice(jo.optLong("Price"));
            bean.setRealPrice(jo.optLong("RealPrice"));
            bean.setOrderAmount(jo.optLong("OrderAmount"));
            bean.setRealAmount(jo.optLong("RealAmount"));
            bean.setDeposit(jo.optLong("Deposit"));
            bean.setPayFree(jo.optLong("PayFree"));
            bean.setYPayFree(jo.optLong("YPayFree"));
            bean.setStatus(jo.optString("Status"));
            bean.setSub_Title(jo.optString("Sub_Title"));
            bean.setDrug_Factory(jo.optString("Drug_Factory"));
            bean.setDrug_Spec(jo.optString("Drug_Spec"));
            jcList.add(bean);
        }
        // No more data is flagged when the list holds fewer than mPage*mPageSize rows. For
        // example, on page 2 with 40 rows, 40<2*20 is false, so load more stays enabled.
        if (jcList.size()<mPage*mPageSize){
            refreshLayout.setNoMoreData(true);
        }else {
            refreshLayout.setNoMoreData(false);
        }
        // An empty result shows the empty state instead of an empty list.
        if (jcList.size()>0){
            mulState.showContent();
        }else {
            mulState.showEmpaty("没有集采订单");
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
        // Example: the first refresh requests page 1 and leaves mPage at 2. The next load more
        // asks for page 2 and leaves mPage at 3.
        mPage++;
        mAdapter.notifyDataSetChanged();
    }

    // Picks the date range and shares it with JCaiOrderHzActivity.
    @OnClick(R.id.tv_rq)
    public void onClick() {
        // Neither callback reloads the list; the new range is used by the next refresh, search or
        // resume. The label changes only when the end date is confirmed.
        TimeDilaogUtils.showDatePickDialog(
                "选择日期",
                GetTime.getStrToData(mStart),
                GetTime.getStrToData(mEnd),
                DateType.TYPE_YMD,
                true,
                new OnSureLisener() {
                    @Override
                    public void onEndSure(Date date) {
                        // Dates are stored as yyyy-MM-dd text, the same form passed to the
                        // presenter and read back by GetTime.getStrToData.
                        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
                        mEnd = myFmt.format(date);
                        tvRq.setText(mStart+"到"+mEnd);
                        JCaiOrderHzActivity.mEnd = mEnd;
                    }

                    @Override
                    public void onStartSure(Date date) {
                        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
                        mStart = myFmt.format(date);
                        JCaiOrderHzActivity.mStart = mStart;
                    }
                });
    }
}
