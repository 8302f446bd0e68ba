/*
 * Shows one tab of the user's orders as a paged list and handles the actions offered on each
 * order. initData creates the MyOrderPresenter, reads the status filter from the arguments and
 * binds OrderListAdapter to orderList, and every change to that list is followed by
 * notifyDataSetChanged. Requests go out through presenter.getOrder(status, page). The presenter
 * answers through the MyOrderView callbacks: getData with a page of orders, or error on failure.
 * page and isRefresh are shared by the refresh listeners, onResume and the action callbacks, and
 * they decide whether a response replaces or extends the list.
 */
package com.lornenia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.OrderListAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.dialog.ClassBean;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.bean.mine.MyOrderBean;
import com.lornenia.helper.MyOrderHelper;
import com.lornenia.internet.iview.MyOrderView;
import com.lornenia.internet.presenter.MyOrderPresenter;
import com.lornenia.view.goods.ReturnGoods1Activity;
import com.lornenia.view.mine.LogisticsQueryActivity;
import com.lornenia.view.mine.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.AlertDialogUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class OrderFragment extends BaseFragment implements MyOrderView, AdapterClickListener {

    @BindView(R.id.rv_fragment_order)
    RecyclerView rvFragmentOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    private MyOrderPresenter presenter;
    private OrderListAdapter orderAdapter;
    /**
     * The list handed to OrderListAdapter in initData; click looks orders up here by the adapter
     * position it receives.
     */
    private List<MallBean> orderList = new ArrayList<>();
    private ArrayList<MyOrderBean> titleList;
    /**
     * Order status filter sent with every getOrder call; initData replaces it with the "status"
     * argument when arguments are present.
     */
    private String status = "";
    /**
     * Next page to request, starting at 1; getData increments it after each response, so a
     * load-more call asks for the page after the last one received.
     */
    private int page = 1;

    /**
     * True when the next getData response should replace the list, false when it should be
     * appended to it (load more).
     */
    private boolean isRefresh = true;
    /**
     * Set by initData when it ran before the fragment was resumed, so the following onResume does
     * not request page 1 a second time.
     */
    private boolean skipResumeLoad = false;

    private final int REQUEST_CODE = 18;

    public OrderFragment() {
    }

    public static OrderFragment instance() {
        OrderFragment fragmentMine = new OrderFragment();
        return fragmentMine;
    }

    /**
     * 刷新
     */
    private void refresh() {

        // Pull to refresh starts again from page 1 and marks the response as a replacement.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                presenter.getOrder(status, page);
            }
        });
        // Load more keeps page as getData left it, which is the next unread page, and marks the
        // response to be appended.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getOrder(status, page);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void againBuy(JSONObject jsonObject) throws JSONException {
        // Shows the server's "message" field; if that field is missing, JSONException reaches the
        // caller.
        ShowUtils.showToast(jsonObject.getString("message"));
    }

    @Override
    public void buy_error(String s) {
        ShowUtils.showToast(s);
    }

    /**
     * Dispatches an item action from the adapter: type selects the action and position indexes
     * orderList. Types 0 and 3 build an intent and break to startActivity below. Every other
     * handled type returns inside the switch, and unknown types, 4 included, do nothing.
     */
    @Override
    public void click(int type, int position) {
        MallBean mallBean = orderList.get(position);
        Intent intent;
        switch (type) {
            case 0: //物流
                Bundle bundleLogistics = new Bundle();
                bundleLogistics.putSerializable("mallBean", mallBean);
                intent = new Intent(getContext(), LogisticsQueryActivity.class).putExtras(bundleLogistics);
                break;
            case 1://再次购买
                presenter.againBuy(mallBean.getBillNo());
                return;
            case 2://查看详情
                Intent intentDetail = new Intent(getContext(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mallBean", mallBean);
                intentDetail.putExtras(bundle);
                // Started for a result; when the user comes back, onResume reloads page 1, so
                // changes made on the detail screen show up.
                startActivityForResult(intentDetail, REQUEST_CODE);
                return;
            case 3://申请售后
                intent = new Intent(getContext(), ReturnGoods1Activity.class)
                        .putExtra("djbh", mallBean.getDingdanbh())
                        .putExtra("status", mallBean.getState());
                break;
            case 5:// 确认收货
                presenter.receivingGoods(orderList.get(position).getDingdanbh());
                return;
            case 6://删除订单
                // The delete request is sent only after the user confirms the dialog.
                AlertDialogUtil.showDialog(getContext(), "确定要删除订单么", (dialog, which) -> {
                    presenter.delOrder(orderList.get(position).getDingdanbh());
                });
                return;
            case 7:
                presenter.ysshOrder(orderList.get(position).getDingdanbh());
                return;
            case 8://查看发票
                // fpPath may hold several invoice links separated by commas. With "a" the single
                // link opens at once. With "a,b" a dialog lists 发票地址1 and 发票地址2, and the index the
                // user picks selects split[which].
                String[] split = mallBean.getFpPath().split(",");
                if (split.length == 1) {
                    toHtml(split[0]);
                    return;
                }
                List<ClassBean> classBeans = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    ClassBean classBean = new ClassBean();
                    classBean.setName("发票地址" + (i + 1));
                    classBean.setUrl(split[i]);
                    classBeans.add(classBean);
                }
                ShowDialog.Builder payBuilder = new ShowDialog.Builder(getContext());
                payBuilder.setTitle("查看发票");
                payBuilder.setItems(classBeans, (dialog, which) -> {
                    toHtml(split[which]);
                }).create().show();
                return;
            default:
                return;
        }
        // Reached only from types 0 and 3, the cases that break instead of return, so intent is
        // assigned by this point.
        startActivity(intent);
    }


    /**
     * Reloads the list from page 1, replacing what is shown.
     */
    @Override
    public void del(JSONObject jsonObject) {
        isRefresh = true;
        page = 1;
        presenter.getOrder(status, page);
    }

    @Override
    public void error(String message) {
        // The views are null once the binding's unbind has run, so they are checked first. Both
        // finish calls are made because either a refresh or a load more may be pending.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(false);
            refreshLayout.finishRefresh(false);
        }
        if (mulState != null) {
            // The retry button calls autoRefresh, which goes through the OnRefreshListener and
            // requests page 1 again.
            mulState.setImageAndButton(R.drawable.noorder_cg, "重试", "服务器未响应", view -> refreshLayout.autoRefresh());
            mulState.setButtonViewState(2);
        }
    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {

        // The refresh or load-more animation is ended first; on a refresh the old items are
        // dropped so that the new page replaces them.
        if (isRefresh) {
            orderList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        JSONArray huifangList = jsonObject.getJSONArray("list");
        orderList.addAll(MyOrderHelper.getOrderData(huifangList));

        if (orderList.size() == 0) {
            mulState.setImageAndButton(R.drawable.noorder_cg, "暂无订单信息");
            mulState.setNoButtonViewState(2);
        } else {
            mulState.setNoButtonViewState(0);
        }

        // Pages are taken to hold 10 orders. After page 1 returns 7 orders, 10 > 7, so load more
        // is switched off. After page 2 brings the total to 20, 20 > 20 is false, so it stays on.
        if (page * 10 > orderList.size()) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        // Incremented only here, on success, so after a failed request load more asks for the same
        // page again.
        page++;
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared here, so the result ends up in an empty list whatever isRefresh
        // holds. No request is made before initData has created the presenter, nor on the first
        // resume after initData has already requested page 1.
        if (skipResumeLoad) {
            skipResumeLoad = false;
            return;
        }
        page = 1;
        orderList.clear();
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            presenter.getOrder(status, page);
        }
    }

    @Override
    public void receivingGoods(JSONObject jsonObject) {
        ShowUtils.showToast("");
    }

    @Override
    public void start() {
        // The loading dialog is shown only when no refresh or load more is running, since those
        // already display their own indicator.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    /**
     * Opens url with whatever app handles ACTION_VIEW, started from AppManager.activity rather
     * than from this fragment. Any exception, for example when no app can handle the URI, is only
     * logged.
     */
    public void toHtml(String url) {

        Intent mIntent = null;
        try {
            mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_VIEW);
            Uri mUri = Uri.parse(url);
            mIntent.setData(mUri);
            AppManager.activity.startActivity(mIntent);

        } catch (Exception ex) {
            Log.e("TAG", ex.toString());
        }
    }

    /**
     * Reloads from page 1 in the same way as del.
     */
    @Override
    public void yssh(JSONObject jsonObject) {
        isRefresh = true;
        page = 1;
        presenter.getOrder(status, page);
    }

    /**
     * The body runs only while presenter is null, so repeated calls on the same instance do
     * nothing. The first page is requested directly here rather than through autoRefresh.
     */
    @Override
    protected void initData() {
        if (presenter == null) {
            presenter = new MyOrderPresenter(this);
            Bundle bundle = getArguments();
            if (bundle != null) {
                status = bundle.getString("status");
                titleList = new ArrayList<>();
                titleList = (ArrayList<MyOrderBean>) bundle.getSerializable("list");
            }

            if (orderAdapter == null) {
                orderAdapter = new OrderListAdapter(getContext(), orderList);
                orderAdapter.setClickListener(this);
                rvFragmentOrder.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                rvFragmentOrder.setAdapter(orderAdapter);
                rvFragmentOrder.setHasFixedSize(true);
                rvFragmentOrder.setNestedScrollingEnabled(false);
            }
            refresh();
            page = 1;
            presenter.getOrder(status, page);
            // If the fragment is not yet resumed, its coming onResume would request page 1 again,
            // so the flag tells it to skip once. If the fragment is already resumed, the flag
            // stays false and later resumes reload normally.
            skipResumeLoad = !isResumed();
        }
    }

}
