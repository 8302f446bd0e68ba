/*
 * Shows a paged, sortable list of goods totals for a date range, fetched from a remote report
 * endpoint. onCreate sets up the header, adapter and pull-to-refresh, then setAmountUpAndDown
 * starts the first load via srlGs.autoRefresh. Header taps, the date picker, refresh and load-more
 * all end in getGoodData, which sends page, page size, sort code pxType and the range
 * mStime/mEtime. Its callback either replaces or extends the shared mGoodsList and advances
 * mPageIndex after each successful page. isLoading, held during a request, stops the sort toggles
 * from changing pxType mid-request.
 */
package com.lornenia.view.mine.report_summary;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.view.dialog.ShowMessageDialog;
import com.lornenia.bean.mine.OrderTrackBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;
import zzsk.com.basic_module.view.doubletime.bean.DateType;

public class GoodsSummaryActivity extends BaseActivity {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_gs_goodsname)
    TextView tvGsGoodsname;
    @BindView(R.id.tv_gs_space)
    TextView tvGsSpace;
    @BindView(R.id.tv_gs_num)
    TextView tvGsNum;
    @BindView(R.id.tv_gs_amount)
    TextView tvGsAmount;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.srl_gs)
    SmartRefreshLayout srlGs;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    private PerfectAdapter mGoodsAdapter;
    private ArrayList<OrderTrackBean> mGoodsList;
    private String mStime,mEtime;
    private String timeContent="";
    //排序方式：spD/spU 按商品名，jeD/jeU 按金额
    private String pxType;
    /**
     * mPageIndex is the page the next request asks for. It starts at 1, and each successful
     * response advances it by one while mPageSize stays 50, so the no-more check compares the list
     * size against pages times 50.
     */
    private int mPageSize=50;
    private int mPageIndex=1;
    /**
     * Tells the shared callbacks whether a response replaces the list (refresh) or is appended
     * (load more). The refresh listener sets it before each request.
     */
    private boolean isRefresh=true;
    /**
     * The two direction flags start opposite. onCreate sorts the amount column descending first
     * (jeD), while the first tap on the name header gives ascending (spU).
     */
    private boolean isNameDown=false;
    private boolean isAmountDown=true;
    private boolean isLoading=false;
    /**
     * Builds the request JSON by concatenation: type Goods_HZ, userid from the shared preferences
     * key id, the paging values, an empty sqlValue, the sort code as is_px and the dates as
     * ksrq/jsrq. isLoading is raised first and cleared in both callbacks.
     */
    private void getGoodData(){
        isLoading=true;
        String json = "{\"type\":\"" + "Goods_HZ" + "\",\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") +
                "\",\"pageIndex\":\"" + mPageIndex + "\",\"pageSize\":\"" + mPageSize + "\",\"sqlValue\":\"\",\"is_px\":\"" + pxType
                +"\",\"ksrq\":\""+mStime+"\",\"jsrq\":\""+mEtime+"\"}";

        HttpHelperV2.setValue("http://203.0.113.10:8081/jiekou/app_dingdancenter.ashx",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String err) {
                isLoading=false;
                // Only a failed refresh replaces the list with the error view. A failed load-more
                // keeps the rows already shown and just ends the footer animation.
                if (isRefresh){
                    srlGs.finishRefresh(false);
                    mulState.setImageAndButton(R.mipmap.error, err);
                    mulState.setViewState(2);
                }else {
                    srlGs.finishLoadMore(false);
                }
            }

            @Override
            public void loadValue(JSONObject soapObject) {
                try {
                    // Cleared before parsing, so a JSON failure caught below still lets the sort
                    // headers work again.
                    isLoading=false;
                    if (isRefresh) {
                        // A refresh drops the old rows only once new data has arrived, so the
                        // previous rows stay visible during the request.
                        mGoodsList.clear();
                    }
                    JSONArray array = soapObject.getJSONArray("Result");
                    int length = array.length();
                    for (int j = 0; j < length; j++) {
                        JSONObject object = array.getJSONObject(j);
                        OrderTrackBean bean=new OrderTrackBean();
                        // Each Result entry maps sub_title (trimmed), quantity, drug_spec and hsje
                        // onto the bean. A missing key throws and lands in the catch.
                        bean.setShname(object.getString("sub_title").trim());
                        bean.setShnum(object.getString("quantity"));
                        bean.setShgg(object.getString("drug_spec"));
                        bean.setAmount(object.getString("hsje"));
                        mGoodsList.add(bean);
                    }
                    mGoodsAdapter.notifyDataSetChanged();
                    if (isRefresh) {
                        if (mGoodsList.size()>0){
                            mulState.setViewState(0);
                        }else {
                            mulState.setImageAndButton(R.mipmap.no_order,"没有数据");
                            mulState.setViewState(2);
                        }
                        srlGs.finishRefresh(true);
                        // After a refresh, page 1 has been loaded, so the index moves to 2 for the
                        // next load-more.
                        mPageIndex++;
                    } else {
                        srlGs.finishLoadMore(true);
                        // This is checked before the increment, so mPageIndex is the page just
                        // loaded. After pages 1 and 2 with 50 + 30 rows the list holds 80, less
                        // than 2 × 50 = 100, so load-more is switched off; a full second page
                        // leaves 100 and keeps it on.
                        if (mGoodsList.size() < mPageIndex * mPageSize) {
                            srlGs.setNoMoreData(true);
                        }
                        mPageIndex++;
                        mulState.setViewState(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isRefresh) {
                        mulState.setImageAndButton(R.mipmap.error, "数据出现了一个错误");
                        mulState.setViewState(2);
                        srlGs.finishRefresh(false);
                    } else {
                        srlGs.finishLoadMore(false);
                    }
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_summary);
        ButterKnife.bind(this);
        setToolBar("商品汇总");
        tvGsAmount.setBackgroundResource(R.color.mediumslateblue);
        tvGsGoodsname.setBackgroundResource(R.color.mediumslateblue);
        tvGsNum.setBackgroundResource(R.color.mediumslateblue);
        tvGsSpace.setBackgroundResource(R.color.mediumslateblue);
        tvGsSpace.setTextColor(getResources().getColor(R.color.white));
        tvGsNum.setTextColor(getResources().getColor(R.color.white));
        tvGsGoodsname.setTextColor(getResources().getColor(R.color.white));
        tvGsAmount.setTextColor(getResources().getColor(R.color.white));
        // The initial range runs from TimeUtil.getStringMonth() plus "-01" to
        // TimeUtil.getStringDateShort(). The picker parses these strings back with
        // TimeUtil.strToDate.
        mStime=TimeUtil.getStringMonth()+"-01";
        mEtime=TimeUtil.getStringDateShort();
        tvTime.setText("选择日期："+mStime+"至"+mEtime);
        mGoodsList = new ArrayList<>();
        // Each row binds name, spec, quantity and amount, and a long press opens a dialog with all
        // four. Returning false leaves the long click unconsumed.
        mGoodsAdapter = new PerfectAdapter(this, R.layout.item_goodssummary, mGoodsList) {
            @Override
            public void setData(PerfectViewholder viewholder, final Object itemData) {
                final OrderTrackBean bean=((OrderTrackBean)itemData);
                viewholder.setText(R.id.tv_gs_goodsname, bean.getShname());
                viewholder.setText(R.id.tv_gs_space,bean.getShgg());
                viewholder.setText(R.id.tv_gs_num,bean.getShnum());
                viewholder.setText(R.id.tv_gs_amount,bean.getAmount());
                viewholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ShowMessageDialog.init(GoodsSummaryActivity.this.activity).setTextLocation(Gravity.LEFT)
                                .setMessage("商品名　"+bean.getShname()+"\n总金额　"+bean.getAmount()+"\n数量　　"+bean.getShnum()+"\n规格　　"+bean.getShgg()).show();
                        return false;
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleview.setAdapter(mGoodsAdapter);
        srlGs.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current page index, which the last successful response
                // already advanced.
                isRefresh=false;
                getGoodData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh=true;
                // A refresh restarts paging at page 1 and re-enables load-more, which a short page
                // may have switched off.
                srlGs.setNoMoreData(false);
                mPageIndex=1;
                mPageSize=50;
                getGoodData();
            }
        });
        // This must come after the list, adapter and refresh listener exist. It sets the first
        // sort code (jeD) and calls autoRefresh, which runs the first getGoodData. isLoading is
        // still false here, so the guard passes.
        setAmountUpAndDown();

    }
    @OnClick({R.id.tv_gs_goodsname, R.id.tv_gs_amount, R.id.tvTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gs_goodsname:
                setGoodsUpAndDown();
                break;
            case R.id.tv_gs_amount:
                setAmountUpAndDown();
                break;
            case R.id.tvTime:
                // The picker reports start and end separately, and only the start confirmation
                // triggers a refresh. onEndSure extends the label text that onStartSure reset, so
                // the label reads correctly when start is confirmed before end. The new mEtime is
                // used by the next request.
                TimeDilaogUtils.showDatePickDialog("开始时间/结束时间", TimeUtil.strToDate(mStime), TimeUtil.strToDate(mEtime), DateType.TYPE_YMD, true, new OnSureLisener() {
                    @Override
                    public void onEndSure(Date date) {
                        //结束时间
                        mEtime=new SimpleDateFormat("yyyy-MM-dd").format(date);
                        timeContent=timeContent+"至"+mEtime;
                        tvTime.setText(timeContent);
                    }

                    @Override
                    public void onStartSure(Date date) {
                        //开始时间
                        mStime=new SimpleDateFormat("yyyy-MM-dd").format(date);
                        timeContent="选择日期："+mStime;
                        tvTime.setText(timeContent);
                        srlGs.autoRefresh();
                    }
                });
        }
    }
    private void setGoodsUpAndDown(){
        // Ignored while a request is running, so pxType and the header arrow cannot change under
        // an in-flight page.
        if (isLoading){
            return;
        }
        Drawable dr;
        // Applies the current direction, then flips the flag for the next tap: false sends spU
        // with the ascending icon, true sends spD with the reverse icon. The amount arrow is
        // cleared so only the active sort column shows one.
        if(isNameDown){
            pxType="spD";
            dr = getResources()
                    .getDrawable(R.drawable.ic_reverse_order);
        }else {
            pxType="spU";
            dr = getResources()
                    .getDrawable(R.drawable.ic_positive_sequence);
        }
        isNameDown=!isNameDown;
        tvGsGoodsname.setCompoundDrawablesWithIntrinsicBounds(null,null, dr,null);
        tvGsAmount.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
        srlGs.autoRefresh();
    }
    private void setAmountUpAndDown(){
        if (isLoading){
            return;
        }
        Drawable dr;
        // Same toggle for amount. isAmountDown starts true, so the call in onCreate sends jeD and
        // the first tap sends jeU.
        if(isAmountDown){
            pxType="jeD";
            dr = getResources().getDrawable(R.drawable.ic_reverse_order);
        }else {
            pxType="jeU";
            dr = getResources().getDrawable(R.drawable.ic_positive_sequence);
        }
        isAmountDown=!isAmountDown;
        tvGsAmount.setCompoundDrawablesWithIntrinsicBounds(null,null, dr,null);
        tvGsGoodsname.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
        srlGs.autoRefresh();
    }
}
