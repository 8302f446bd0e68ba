/*
 * Shows a paged list of orders for approval, filtered by a status tab, a date range and search
 * text, and lets the user approve or reject one order at a time. onCreate first reads the user's
 * level from shared preferences; if it is empty or "0", it shows a dialog and returns before any
 * list wiring, so nothing loads. Otherwise each tab click, search or date change calls
 * autoRefresh, which runs getPostDate to fill mList page by page. Tapping a row opens an approval
 * popup; its buttons set mUpPosition, mUpVar and mUpType before calling upOrder, which posts the
 * decision and removes the row on success.
 */
package com.lornenia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.view.dialog.ShowMessageDialog;
import com.lornenia.basic.view.popuwindow.InputPopuWindow;
import com.lornenia.basic.view.popuwindow.SingleAuditPopuWindow;
import com.lornenia.bean.mine.OrderTrackBean;
import com.lornenia.view.main.LogInActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;
import zzsk.com.basic_module.view.doubletime.bean.DateType;
import zzsk.com.basic_module.view.search.SearchFragment;
import zzsk.com.basic_module.view.search.custom.IOnSearchClickListener;

/**
 * 代客下单审批
 */
public class SingleAuditActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, IOnSearchClickListener {

    /**
     * Every field annotated with BindView is filled by ButterKnife.bind in onCreate and is null
     * before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvIng)
    TextView tvIng;
    @BindView(R.id.tvTrue)
    TextView tvTrue;
    @BindView(R.id.tvFalse)
    TextView tvFalse;
    @BindView(R.id.tvNoDelivery)
    TextView tvNoDelivery;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in onCreate over mList itself, so any change to mList must be followed by a notify
     * call on this adapter.
     */
    private PerfectAdapter adapter;
    /**
     * Created once in onCreate and reused each time the search menu item is tapped; results come
     * back through OnSearchClick.
     */
    private SearchFragment searchFragment;

    /**
     * Label text for tvTime; onStartSure rebuilds it and onEndSure appends to it.
     */
    private String timeContent = "";
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    /**
     * Page size sent as PageSize; it is also the threshold in getPostDate that decides whether
     * another page may exist.
     */
    private int mPageSize = 20;
    /**
     * One-based page number sent as PageIndex; onRefresh resets it to 1 and getPostDate raises it
     * only after a full page arrives.
     */
    private int mIndex = 1;  //分页页数  默认值为1，
    /**
     * Current search text, sent JSON-quoted as sqlvalue; an empty string is sent when no search
     * has run.
     */
    private String var = "";
    List<OrderTrackBean> mList = new ArrayList<>();
    /**
     * True for a pull or auto refresh, false for load-more; getPostDate uses it to choose between
     * clearing and appending, and which indicator to close.
     */
    private boolean isRefresh = true;
    /**
     * Status filter sent to the server; starts at 1 to match the tvIng tab that is highlighted
     * first, and uses the same codes the rows show (1, 0, -1, 3).
     */
    int mStatus = 1;
    /**
     * User level read from shared preferences, trimmed; passed to the approval popup on every tap.
     */
    String mDengji;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_audit);
        ButterKnife.bind(this);
        // Clears the shared in-flight flag so a value left set elsewhere cannot make the first
        // getPostDate return without a request.
        AppManager.isPost = false;
        setToolBar("代客下单审批");
        toolbar.setOnMenuItemClickListener(this);
        searchFragment = SearchFragment.newInstance();
        searchFragment.setOnSearchClickListener(this);
        // The default range runs from the first day of the current month (month string plus "-01")
        // to today.
        sTime = TimeUtil.getStringMonth() + "-01";
        eTime = TimeUtil.getStringDateShort();
        timeContent = "选择日期：" + sTime + "至" + eTime;
        tvTime.setText(timeContent);
        mDengji = SharedPreferencesUtils.init().getStringVlue("jibie").trim();
        // With no stored level the screen stops here: the dialog either finishes the activity or
        // opens login, and the refresh listener, adapter and first load are never set up.
        if (mDengji.isEmpty()) {
            ShowMessageDialog.init(this).setSubTitle("缺少级别信息")
                    .setMessage("请重新登录，重新登陆之后才能正常使用审核功能")
                    .setBtnStr("去登陆")
                    .setCloseOnclickListener(new ShowMessageDialog.OnCloseOnclickListener() {
                        @Override
                        public void onCloseClick() {
                            ShowUtils.showToast("已退出审核");
                            SingleAuditActivity.this.finish();
                        }
                    })
                    .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            startActivity(new Intent(SingleAuditActivity.this, LogInActivity.class));
                            SingleAuditActivity.this.finish();
                        }
                    })
                    .show();
            return;
        } else if (mDengji.trim().equals("0")) {
            ShowMessageDialog.init(this).setSubTitle("未设置级别")
                    .setMessage("请联系后台维护人员录入您的级别，并重新登录账号")
                    .setBtnStr("去登陆")
                    .setCloseOnclickListener(new ShowMessageDialog.OnCloseOnclickListener() {
                        @Override
                        public void onCloseClick() {
                            ShowUtils.showToast("已退出审核");
                            SingleAuditActivity.this.finish();
                        }
                    })
                    .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            startActivity(new Intent(SingleAuditActivity.this, LogInActivity.class));
                            SingleAuditActivity.this.finish();
                        }
                    })
                    .show();
            return;
        }
        // Both callbacks funnel into getPostDate; only onRefresh resets the page to 1 and
        // re-enables load-more, which getPostDate may have turned off after a short page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                getPostDate();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mIndex = 1;
                refreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                //获取数据
                getPostDate();
            }
        });
        // Binds each OrderTrackBean to one row and attaches the click handler that opens the
        // approval popup for that row.
        adapter = new PerfectAdapter(SingleAuditActivity.this, R.layout.item_oreder_shenhe_list, mList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object item) {

                OrderTrackBean bean = (OrderTrackBean) item;
                viewholder.setText(R.id.tvOrderno, bean.getDdbh());
                viewholder.setText(R.id.tvKhName, "客户名称：" + bean.getKhname());
                viewholder.setText(R.id.tvTime, bean.getTime());
                String saleMan = bean.getSaleMan();
                String decribe;
                // The manufacturer salesman line is added only when cjywy is non-null and
                // non-empty; otherwise only the order source is shown.
                if (saleMan != null && !saleMan.isEmpty()) {
                    decribe = "订单来源：" + bean.getDecaribe() + "\n厂家业务员：" + saleMan;
                } else {
                    decribe = "订单来源：" + bean.getDecaribe();
                }
                viewholder.setText(R.id.tvDecaribe, decribe);
                viewholder.setText(R.id.tvReal, "实际金额：" + bean.getRealamount());
                viewholder.setText(R.id.tvPay, "支付金额：" + bean.getPayablamount());
                viewholder.setText(R.id.tvName, bean.getAcceptname());
                viewholder.setText(R.id.tvName, bean.getUsername());
                TextView tvMsg = (TextView) viewholder.getView(R.id.tvMessage);
                String status = bean.getStatus();
                // Only a rejected order ("-1") shows its message view; the other handled codes
                // hide it so a recycled row does not keep an old message.
                switch (status) {
                    case "-1"://未通过
                        viewholder.setText(R.id.tvStatus, "未通过");
                        tvMsg.setText(bean.getMessage());
                        tvMsg.setVisibility(View.VISIBLE);
                        break;
                    case "0"://已审核
                        viewholder.setText(R.id.tvStatus, "已审核");
                        tvMsg.setVisibility(View.GONE);

                        break;
                    case "1"://未审核
                        viewholder.setText(R.id.tvStatus, "未审核");
                        tvMsg.setVisibility(View.GONE);
                        break;
                    case "3"://已出库
                        viewholder.setText(R.id.tvStatus, "已出库");
                        tvMsg.setVisibility(View.GONE);
                        break;
                }
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The approval popup is built once and reused; each tap reconfigures it
                        // with the current tab status, level and order id before setValue.
                        if (singleAuditPopuWindow == null) {
                            singleAuditPopuWindow = new SingleAuditPopuWindow();
                        }
                        singleAuditPopuWindow.setStatus(mStatus);
                        singleAuditPopuWindow.setmDengji(mDengji);
                        // getPosition is read at click time, so it reflects rows shifted by
                        // earlier removals rather than the position at bind time.
                        singleAuditPopuWindow.setOrderid(mList.get(viewholder.getPosition()).getId());
                        singleAuditPopuWindow.setValue();
                        singleAuditPopuWindow.setYesClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Approve path: the position, an empty reason and the checkOrders
                                // type are stored first because upOrder reads these fields instead
                                // of taking arguments.
                                mUpPosition = viewholder.getPosition();
                                mUpVar = "";
                                mUpType = "checkOrders";
                                //去审核
                                upOrder();
                            }
                        }).setNoClickListener(new View.OnClickListener() {//不通过
                            @Override
                            public void onClick(View v) {
                                // Reject path: the approval popup closes and a fresh input popup
                                // asks for a reason, which is sent as sqlvalue with type
                                // NocheckOrders.
                                singleAuditPopuWindow.dismiss();
                                inputPopuWindow = new InputPopuWindow();
                                inputPopuWindow.show(activity.findViewById(R.id.rl));
                                MWindowManager.init(activity).lightoff();
                                inputPopuWindow.onBtnClickListener(new SingleAuditPopuWindow.OnThClickListener() {
                                    @Override
                                    public void onClick(String s) {
                                        mUpPosition = viewholder.getPosition();
                                        mUpVar = s;
                                        mUpType = "NocheckOrders";
                                        //不通过
                                        upOrder();
                                    }
                                });
                            }
                        });
                        // Anchored at the bottom center of the rl view of the current activity,
                        // with the window dimmed while it is open.
                        singleAuditPopuWindow.showAtLocation(AppManager.activity.findViewById(R.id.rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        MWindowManager.init(AppManager.activity).lightoff();
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    /**
     * A new input popup is created on each rejection; upOrder dismisses it after a successful
     * NocheckOrders request.
     */
    InputPopuWindow inputPopuWindow;
    SingleAuditPopuWindow singleAuditPopuWindow;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_white, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_search) {
            searchFragment.show(getSupportFragmentManager(), "SearchFragment");
        }
        return true;
    }

    @OnClick({R.id.tvIng, R.id.tvTrue, R.id.tvFalse, R.id.tvNoDelivery})
    public void onViewClicked(View view) {
        // Each tab repaints all four labels, stores its status code and refreshes; for example
        // tvFalse sets mStatus to -1, and autoRefresh then reloads page 1 with that filter.
        switch (view.getId()) {
            case R.id.tvIng:
                // Tab taps are ignored while a refresh or load-more is running or finishing, so
                // the filter cannot change under a request that is already in flight.
                if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish || refreshLayout.getState() == RefreshState.Loading) {
                    return;
                }
                tvIng.setBackgroundResource(R.drawable.bk_kx_white_lv_left);
                tvTrue.setBackgroundResource(R.color.white);
                tvFalse.setBackgroundResource(R.color.white);
                tvNoDelivery.setBackgroundResource(R.drawable.bk_kx_white_white_right);
                tvIng.setTextColor(getResources().getColor(R.color.white));
                tvTrue.setTextColor(getResources().getColor(R.color.gray));
                tvFalse.setTextColor(getResources().getColor(R.color.gray));
                tvNoDelivery.setTextColor(getResources().getColor(R.color.gray));
                mStatus = 1;
                refreshLayout.autoRefresh();
                break;
            case R.id.tvTrue:
                if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish || refreshLayout.getState() == RefreshState.Loading) {
                    return;
                }
                tvIng.setBackgroundResource(R.drawable.bk_kx_white_white_left);
                tvTrue.setBackgroundResource(R.color.lightlv);
                tvFalse.setBackgroundResource(R.color.white);
                tvNoDelivery.setBackgroundResource(R.drawable.bk_kx_white_white_right);
                tvIng.setTextColor(getResources().getColor(R.color.gray));
                tvTrue.setTextColor(getResources().getColor(R.color.white));
                tvFalse.setTextColor(getResources().getColor(R.color.gray));
                tvNoDelivery.setTextColor(getResources().getColor(R.color.gray));
                mStatus = 0;
                refreshLayout.autoRefresh();
                break;
            case R.id.tvFalse:
                if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish || refreshLayout.getState() == RefreshState.Loading) {
                    return;
                }
                tvIng.setBackgroundResource(R.drawable.bk_kx_white_white_left);
                tvTrue.setBackgroundResource(R.color.white);
                tvFalse.setBackgroundResource(R.color.lightlv);
                tvNoDelivery.setBackgroundResource(R.drawable.bk_kx_white_white_right);
                tvIng.setTextColor(getResources().getColor(R.color.gray));
                tvTrue.setTextColor(getResources().getColor(R.color.gray));
                tvFalse.setTextColor(getResources().getColor(R.color.white));
                tvNoDelivery.setTextColor(getResources().getColor(R.color.gray));
                mStatus = -1;

                refreshLayout.autoRefresh();
                break;
            case R.id.tvNoDelivery:
                if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish || refreshLayout.getState() == RefreshState.Loading) {
                    return;
                }
                tvIng.setBackgroundResource(R.drawable.bk_kx_white_white_left);
                tvTrue.setBackgroundResource(R.color.white);
                tvFalse.setBackgroundResource(R.color.white);
                tvNoDelivery.setBackgroundResource(R.drawable.bk_kx_white_lv_right);
                tvIng.setTextColor(getResources().getColor(R.color.gray));
                tvTrue.setTextColor(getResources().getColor(R.color.gray));
                tvFalse.setTextColor(getResources().getColor(R.color.gray));
                tvNoDelivery.setTextColor(getResources().getColor(R.color.white));
                mStatus = 3;

                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Range bounds as yyyy-MM-dd strings, sent as ksrq and jsrq in both requests; onCreate sets
     * them to the current month.
     */
    private String sTime;
    private String eTime;


    @OnClick(R.id.tvTime)
    public void onViewClicked() {
        // The picker's callbacks are handled separately: onStartSure resets the label to the new
        // start date and triggers the reload; onEndSure only stores the end date and appends it to
        // whatever label is current.
        TimeDilaogUtils.showDatePickDialog("开始时间/结束时间", TimeUtil.strToDate(sTime), TimeUtil.strToDate(eTime), DateType.TYPE_YMD, true, new OnSureLisener() {
            @Override
            public void onEndSure(Date date) {
                eTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                timeContent += "至" + eTime;
                tvTime.setText(timeContent);
            }

            @Override
            public void onStartSure(Date date) {
                sTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                timeContent = "选择日期：" + sTime;
                tvTime.setText(timeContent);
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void OnSearchClick(String s) {
        var = s;
        refreshLayout.autoRefresh();
    }


    /**
     * Builds the list request from mStatus, the date range, var and the paging fields, then clears
     * or appends rows depending on isRefresh. The shared AppManager.isPost flag allows one request
     * at a time: a second call just closes the indicator it was started for, chosen by whether
     * mIndex is 1, and sends nothing.
     */
    private void getPostDate() {
        if (AppManager.isPost) {
            if (mIndex == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            return;
        }
        // Set before sending and cleared first thing in both callbacks, so every finished request,
        // whether it fails or succeeds, frees the next call.
        AppManager.isPost = true;
        // 设置请求链接
        String url = "http://203.0.113.18:8081/jiekou/app_getorderinfo.ashx";
        // 设置请求参数（搜索内容经转义后写入）
        String values = "{\"type\":\"getOrdersA\",\"user_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") +
                "\",\"status\":\"" + mStatus + "\",\"ksrq\":\"" + sTime + "\",\"jsrq\":\"" + eTime + "\"," +
                "\"sqlvalue\":" + JSONObject.quote(var) + ",\"id\":\"\",\"order_no\":\"\",\"PageSize\":\"" + mPageSize + "\"," +
                "\"PageIndex\":\"" + mIndex + "\"}";
        // 发送请求并获得数据
        HttpHelperV2.setValue(url, values).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMessage) {
                AppManager.isPost = false;
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                    mulState.setViewState(2);
                    mulState.setImageAndButton(R.drawable.ic_novalue, "链接报错，原因：" + errorMessage);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void loadValue(JSONObject obj) {
                AppManager.isPost = false;
                if (isRefresh) {
                    // Clearing happens before parsing, so on a refresh the old rows are gone even
                    // if parsing then fails.
                    mList.clear();
                }
                // Rows come from the second element (index 1) of the Result array; getString
                // throws when any field is missing, which ends the loop in the catch block.
                try {
                    //得到result的json数组对象
                    JSONArray resault = obj.getJSONArray("Result");
                    //得到result里面的第二组数据
                    JSONArray jsonArray = resault.getJSONArray(1);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        //得到for循环后的每一条数据
                        JSONObject obj1 = (JSONObject) jsonArray.get(i);
                        OrderTrackBean bean = new OrderTrackBean();
                        bean.setDdbh(obj1.getString("order_no"));
                        bean.setStatus(obj1.getString("status"));
                        bean.setTime(obj1.getString("add_time"));
                        bean.setKhname(obj1.getString("nick_name"));
                        bean.setUsername(obj1.getString("salesman"));
                        bean.setId(obj1.getString("id"));
                        bean.setRealamount(obj1.getString("real_amount"));
                        bean.setPayablamount(obj1.getString("payable_amount"));
                        bean.setAcceptname(obj1.getString("accept_name"));
                        bean.setDecaribe(obj1.getString("decaribe"));
                        bean.setStatus(obj1.getString("status"));
                        bean.setMessage(obj1.getString("message"));
                        bean.setSaleMan(obj1.getString("cjywy"));
                        mList.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                    // View state 2 is used with an image and message for an empty list, state 0
                    // whenever rows exist.
                    if (mList.size() == 0) {
                        mulState.setImageAndButton(R.drawable.noorder_cg, "没有查询到相关数据");
                        mulState.setViewState(2);
                    } else {
                        mulState.setViewState(0);
                    }

                    // Paging rule, with mPageSize 20: a first page of 20 gives 1*20 > 20 false, so
                    // mIndex becomes 2; a second page of 7 makes the list 27 and 2*20 = 40 > 27,
                    // so load-more is switched off until the next refresh.
                    if (mIndex * mPageSize > mList.size()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        mIndex++;
                    }
                } catch (Exception e) {
                    ShowUtils.showLog(e.toString());
                    if (isRefresh) {
                        mulState.setImageAndButton(R.drawable.ic_novalue, "数据出错了呢，原因：" + e.toString());
                        mulState.setViewState(2);
                    }
                } finally {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Set by the row popup's buttons right before upOrder: row index into mList, reason text
     * (empty for approval) and request type (checkOrders or NocheckOrders).
     */
    int mUpPosition;
    String mUpVar;
    String mUpType;

    /**
     * 单个订单审批
     *
     */
    final void upOrder() {
        showLoadingDialog();
        // 设置请求链接
        String url = "http://203.0.113.18:8081/jiekou/app_getorderinfo.ashx";
        // 设置请求参数（审核意见经转义后写入）
        String values = "{\"type\":\"" + mUpType + "\",\"user_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\",\"ksrq\":\"" + sTime + "\"" +
                ",\"jsrq\":\"" + eTime + "\",\"sqlvalue\":" + JSONObject.quote(mUpVar) + ",\"id\":\"\",\"order_no\":\"" + mList.get(mUpPosition).getDdbh() + "\",\"PageSize\":\"0\"," +
                "\"PageIndex\":\"0\"}";
        // 发送请求并获得数据
        HttpHelperV2.setValue(url, values).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMessage) {
                dismissLoadingDialog();
                ShowUtils.showToast(errorMessage);
            }

            @Override
            public void loadValue(JSONObject obj) {
                dismissLoadingDialog();
                ShowUtils.showToast("审核成功");
                try {
                    // Removing by index and notifying only that item keeps the other rows in
                    // place; if this fails, the catch block reloads the whole list instead.
                    mList.remove(mUpPosition);
                    adapter.notifyItemRemoved(mUpPosition);
                    if (mList.size() == 0) {
                        mulState.setImageAndButton(R.drawable.noorder_cg, "没有查询到相关数据");
                        mulState.setViewState(2);
                    } else {
                        mulState.setViewState(0);
                    }
                    if (singleAuditPopuWindow != null && singleAuditPopuWindow.isShowing()) {
                        singleAuditPopuWindow.dismiss();
                    }
                    // The input popup exists only on the reject path, so it is dismissed only for
                    // NocheckOrders.
                    if (mUpType.equals("NocheckOrders")) {
                        inputPopuWindow.dismiss();
                    }
                } catch (Exception e) {
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

}
