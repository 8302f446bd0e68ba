/*
 * Shows a per-salesperson order summary for a date range and an optional salesperson filter.
 * getData posts the range and filter as JSON, turns the rows in the reply into beans in mlist, and
 * adds one "汇总" row that carries the column totals. The adapter reads mlist directly, so every
 * reload or re-sort works on that list in place and then calls notifyDataSetChanged.
 * Pull-to-refresh, the date picker, the search result and the first start all reload through
 * refreshLayout.autoRefresh. Tapping the amount header flips the sort order by amount.
 */
package com.lornenia.view.mine.report_summary;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Ordering;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.view.dialog.ShowMessageDialog;
import com.lornenia.basic.view.popuwindow.BusinessdetailsPopuwindow;
import com.lornenia.bean.mine.OrderTrackBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;
import zzsk.com.basic_module.view.doubletime.bean.DateType;

public class OrderSummaryActivity extends BaseActivity {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSaleman)
    TextView tvSaleman;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvSalesman)
    TextView tvSalesman;
    @BindView(R.id.tvOrdernum)
    TextView tvOrdernum;
    @BindView(R.id.tvOrderprice)
    TextView tvOrderprice;
    @BindView(R.id.tvKh)
    TextView tvKh;
    /**
     * Marks the salesperson search started from ivSearch, so onActivityResult can tell its result
     * apart from others.
     */
    private final int REQUEST_CODE = 1012;
    /**
     * The adapter is built on this same list object, so it must be cleared and refilled rather
     * than replaced, or the RecyclerView would stop seeing updates.
     */
    private List<OrderTrackBean> mlist = new ArrayList<>();
    /**
     * mStime and mEtime go out as s_rq and e_rq. mValues goes out as "values", and an empty string
     * applies no salesperson filter.
     */
    private String mStime, mEtime, mValues = "";
    private PerfectAdapter adapter;

    /**
     * Builds the request body from the current filter fields at call time, then fills mlist from
     * the reply. Each path ends the refresh animation: false on a body or network error, and true
     * in the finally block even when parsing fails.
     */
    private void getData() {
        String body;
        try {
            body = new JSONObject()
                    .put("type", "订单汇总")
                    .put("login_id", String.valueOf(SharedPreferencesUtils.init().getStringVlue("id")))
                    .put("values", mValues)
                    .put("s_rq", mStime)
                    .put("e_rq", mEtime)
                    .toString();
        } catch (JSONException e) {
            mulState.setImageAndButton(R.mipmap.error, "出现了一个错误，原因：\n" + e.getMessage());
            mulState.setViewState(2);
            refreshLayout.finishRefresh(false);
            return;
        }
        // The reply is handled in loadError or loadValue. Each one sets both the MultiStateView
        // state and the refresh result.
        HttpHelperV2.setValue("http://203.0.113.10:8081/jiekou/app_order_hz.ashx", body).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mulState.setImageAndButton(R.mipmap.error, "出现了一个错误，原因：\n" + msg);
                mulState.setViewState(2);
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void loadValue(JSONObject json) {
                try {
                    mlist.clear();
                    // Rows sit in the first element of the "Result" array, not directly in it. A
                    // missing key or a non-array throws and falls through to the generic
                    // data-error state.
                    JSONArray jsonArray = json.getJSONArray("Result").getJSONArray(0);
                    // Running totals for the summary row, held as floats and passed back to
                    // DecimalUtil.add as strings on each step.
                    float khNum = 0, orderNum = 0, price = 0;
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        OrderTrackBean bean = new OrderTrackBean();
                        String orderN = jsonObject.getString("zds");
                        String khN = jsonObject.getString("khs");
                        String pr = jsonObject.getString("real_amount");
                        bean.setUsername(jsonObject.getString("nick_name"));
                        bean.setShnum(orderN);
                        bean.setKhnum(khN);
                        bean.setShprice(pr);
                        // For example, khs values "3" and "5" give 0→3.0→8.0. The summary row then
                        // shows "8.0", while the per-row cells keep the server's own strings.
                        khNum = DecimalUtil.add(khN, khNum + "");
                        orderNum = DecimalUtil.add(orderN, orderNum + "");
                        price = DecimalUtil.add(pr, price + "");
                        mlist.add(bean);

                    }
                    //处理汇总
                    OrderTrackBean bean = new OrderTrackBean();
                    // The "汇总" name is what the item click handler checks to open the details for
                    // everyone instead of for one salesperson.
                    bean.setUsername("汇总");
                    bean.setShnum(String.valueOf(orderNum));
                    bean.setKhnum(String.valueOf(khNum));
                    bean.setShprice(String.valueOf(price));
                    mlist.add(bean);
                    if (mlist.size() > 0) {
                        mulState.setViewState(0);
                        // Reset so that setAmountSort takes its descending branch after every
                        // load. Each fresh load therefore starts sorted from the largest amount
                        // down.
                        isPositive = false;
                        setAmountSort();
                    } else {
                        mulState.setImageAndButton(R.mipmap.no_order, "还没有订单");
                        mulState.setViewState(2);
                    }
                } catch (Exception e) {
                    mulState.setImageAndButton(R.mipmap.error, "数据出现了一个错误");
                    mulState.setViewState(2);
                    e.printStackTrace();
                    ShowUtils.showLog(e.toString());
                } finally {
                    refreshLayout.finishRefresh(true);
                }
            }
        });
    }

    /**
     * 控制添加金额图标
     */
    private boolean isPositive = false;

    /**
     * Sorts mlist by amount in the direction named by isPositive, sets the matching arrow icon,
     * then flips the flag so the next header tap reverses it. With amounts 50, 200 and 120 and a
     * summary of 370, the descending pass gives 370, 200, 120, 50, so with non-negative amounts
     * the summary row comes first. The ascending pass puts it last.
     */
    private void setAmountSort() {
      Drawable   drawable;
        if (isPositive) {//正序
            drawable = getResources().getDrawable(R.drawable.ic_positive_sequence);
            Collections.sort(mlist, new Ordering<OrderTrackBean>() {
                @Override
                public int compare(OrderTrackBean left, OrderTrackBean right) {
                    // Amounts are parsed from the bean strings on each comparison, so every row,
                    // the summary included, must hold a numeric string or parseDouble throws.
                    return Double.parseDouble(left.getShprice()) > Double.parseDouble(right.getShprice()) ? 1 : -1;
                }

            });
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        } else {//倒序
            drawable = getResources().getDrawable(R.drawable.ic_reverse_order);
                Collections.sort(mlist, new Ordering<OrderTrackBean>() {
                    @Override
                    public int compare(OrderTrackBean left, OrderTrackBean right) {
                        return Double.parseDouble(left.getShprice()) > Double.parseDouble(right.getShprice()) ? -1 : 1;
                    }
                });
           adapter.notifyDataSetChanged();
        }
        // The flip happens after the sort, so the icon set below shows the order just applied, not
        // the next one.
        isPositive = !isPositive;
        tvOrderprice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search that returns no Intent leaves the filter and the list unchanged.
        if (data == null) return;
        switch (requestCode) {
            case REQUEST_CODE:
                mValues = data.getStringExtra("salesman");
                tvSaleman.setText(mValues);
                // The label keeps "全部", but the request sends an empty value, which means no
                // salesperson filter, the same as the initial state.
                if (mValues.equals("全部")) {
                    mValues = "";
                }
                // autoRefresh drives onRefresh, which calls getData with the new filter.
                refreshLayout.autoRefresh();
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        ButterKnife.bind(this);
        setToolBar("订单汇总");
        tvSalesman.setBackgroundResource(R.color.mediumslateblue);
        tvOrdernum.setBackgroundResource(R.color.mediumslateblue);
        tvOrderprice.setBackgroundResource(R.color.mediumslateblue);
        tvKh.setBackgroundResource(R.color.mediumslateblue);
        tvSalesman.setTextColor(getResources().getColor(R.color.white));
        tvOrdernum.setTextColor(getResources().getColor(R.color.white));
        tvOrderprice.setTextColor(getResources().getColor(R.color.white));
        tvKh.setTextColor(getResources().getColor(R.color.white));
        // Binds the four columns from each bean. The click and long-press listeners capture the
        // bean of that row.
        adapter = new PerfectAdapter<OrderTrackBean>(this, R.layout.item_ordersummary, mlist) {
            @Override
            public void setData(PerfectViewholder holder, final OrderTrackBean bean) {
                holder.setText(R.id.tvSalesman, bean.getUsername());
                holder.setText(R.id.tvOrdernum, bean.getShnum());
                holder.setText(R.id.tvOrderprice, bean.getShprice());
                holder.setText(R.id.tvKh, bean.getKhnum());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusinessdetailsPopuwindow popuwindow;

                        // For the summary row, the details popup gets an empty name and the
                        // current date range. Other rows pass their own salesperson name.
                        if (bean.getUsername().equals("汇总")) {
                            //汇总
                            popuwindow = BusinessdetailsPopuwindow.init(activity).load("", mStime, mEtime);
                        } else {
                            popuwindow = BusinessdetailsPopuwindow.init(activity).load(bean.getUsername(), mStime, mEtime);
                        }
                        // Anchored at the bottom centre of the view with id ll in this activity's
                        // layout.
                        popuwindow.showAtLocation(findViewById(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ShowMessageDialog.init(activity).setTextLocation(Gravity.LEFT).setMessage("业务员　　" + bean.getUsername()
                                + "\n总金额　　" + bean.getShprice()
                                + "\n订单数量　" + bean.getShnum()
                                + "\n客户数量　" + bean.getKhnum()).show();
                        // Returning false leaves the long press unconsumed by this listener.
                        return false;
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // The default range runs from the first of the current month, built from TimeUtil's month
        // string, to today's date.
        mStime = TimeUtil.getStringMonth() + "-01";
        mEtime = TimeUtil.getStringDateShort();
        tvTime.setText("选择日期：" + mStime + "至" + mEtime);
        // Triggers the first load through the refresh listener set just above.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the date label across the two picker callbacks. The start callback resets it, and the
     * end callback appends to it.
     */
    private String timeContent = "";

    @OnClick({R.id.ivSearch, R.id.tvOrderprice, R.id.tvTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTime:
                // The picker opens on the current range parsed back from the stored strings. Both
                // callbacks store dates in the yyyy-MM-dd format.
                TimeDilaogUtils.showDatePickDialog("开始时间/结束时间", TimeUtil.strToDate(mStime), TimeUtil.strToDate(mEtime), DateType.TYPE_YMD, true, new OnSureLisener() {
                    @Override
                    public void onEndSure(Date date) {
                        mEtime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        // Appends to whatever the start callback last wrote, so the label reads
                        // start then end.
                        timeContent = timeContent + "至" + mEtime;
                        tvTime.setText(timeContent);
                    }

                    @Override
                    public void onStartSure(Date date) {
                        mStime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        timeContent = "选择日期：" + mStime;
                        tvTime.setText(timeContent);
                        // Only the start callback reloads. getData reads mEtime only when it
                        // builds a request.
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.ivSearch:
                // The chosen salesperson returns in onActivityResult under the "salesman" extra.
                startActivityForResult(new Intent(this, SearchSalesmanActivity.class), REQUEST_CODE);
                break;
            case R.id.tvOrderprice:
                // Each header tap reverses the current order of the already loaded rows, with no
                // reload.
                setAmountSort();
                break;
        }
    }
}
