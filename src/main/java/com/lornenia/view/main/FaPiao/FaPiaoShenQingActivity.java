/*
 * Shows a paged list of invoice request records, plus a form for filing a new request that starts
 * hidden. Pull-to-refresh and load-more call FpsqPresenter.getData with pageIndex and pageSize.
 * The JSON handed to getData is parsed into FpEntity rows in mList, which FaPiaoAdapter displays,
 * and pageIndex then advances. The toolbar's right text toggles the form. The form's date range,
 * invoice type and remittance method are held in mStart, mEnd, mFplx and mKhfs until the submit
 * button passes all four to presenter.setData. error ends the pending refresh or load and reports
 * the message.
 */
package com.lornenia.view.main.FaPiao;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.adapter.FaPiaoAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.FpEntity;
import com.lornenia.helper.SettlementHelper;
import com.lornenia.internet.iview.FpsqView;
import com.lornenia.internet.presenter.FpsqPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;
import zzsk.com.basic_module.view.doubletime.bean.DateType;
import zzsk.com.basic_module.view.scroll_picker.CommonPopWindow;
import zzsk.com.basic_module.view.scroll_picker.GetConfigReq;
import zzsk.com.basic_module.view.scroll_picker.PickerScrollView;

/**
 * 发票申请界面
 */
public class FaPiaoShenQingActivity extends BaseActivity implements FpsqView {

    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.srl_history)
    SmartRefreshLayout srlHistory;
    @BindView(R.id.msv_history)
    MultiStateView msvHistory;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_fplx)
    TextView tvFplx;
    @BindView(R.id.tv_hkfs)
    TextView tvHkfs;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_fplx)
    LinearLayout llFplx;
    @BindView(R.id.ll_hkfs)
    LinearLayout llHkfs;
    @BindView(R.id.ll_fpsq)
    LinearLayout llFpsq;
    private FaPiaoAdapter mAdapter;
    /**
     * Next page to request, starting at 1. getData increments it after each parsed page and
     * onRefresh resets it, so it stays one past the number of pages loaded.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set by the refresh/load listener before each request and read by getData and error. True
     * means the reply replaces mList and ends the refresh animation; false means it is appended
     * and ends the load-more animation.
     */
    private boolean isRefresh = true;
    private ArrayList<FpEntity> mList = new ArrayList<>();
    /**
     * Dates picked in the dialog, as yyyy-MM-dd text. Empty means not chosen yet, which the submit
     * check rejects.
     */
    private String mStart = "";
    private String mEnd = "";
    /**
     * Category names picked from mFpList and mHkList. Each stays empty until the user scrolls its
     * picker or closes it.
     */
    private String mFplx = "";
    private String mKhfs = "";
    private FpsqPresenter presenter;
    /**
     * Screen height in pixels, used to make each picker popup 30% of the screen tall.
     */
    private int screenHeigh;
    private SettlementHelper mHelper = new SettlementHelper();
    /**
     * Options for the invoice-type and remittance-method pickers, filled once from
     * SettlementHelper in onCreate.
     */
    private List<GetConfigReq.DatasBean> mFpList = new ArrayList<>();
    private List<GetConfigReq.DatasBean> mHkList = new ArrayList<>();
    /**
     * Whether the request form llFpsq is shown; false matches the GONE set in onCreate.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fapiaoshenqing);
        // Binding must follow setContentView so the @BindView ids are found in the inflated
        // layout.
        ButterKnife.bind(this);
        setToolBar("发票申请");
        tvTlRight.setText("申请");
        tvTlRight.setVisibility(View.VISIBLE);
        presenter = new FpsqPresenter(this);
        screenHeigh = getResources().getDisplayMetrics().heightPixels;
        mFpList.addAll(mHelper.getFpDatas());
        mHkList.addAll(mHelper.getHkDatas());
        llFpsq.setVisibility(View.GONE);

        // The listener has to be registered before autoRefresh below, because that call starts a
        // refresh that is delivered through onRefresh.
        srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more keeps pageIndex, which already points at the page after the last one
                // parsed.
                isRefresh = false;
                presenter.getData(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Refresh restarts at page 1 so getData clears mList and rebuilds it.
                pageIndex = 1;
                presenter.getData(pageIndex, pageSize);
            }
        });

        rvHistory.setBackgroundColor(getResources().getColor(R.color.jflsh_background));//设置背景色
        srlHistory.autoRefresh();

        // The adapter is given mList, and getData later changes that list before calling
        // notifyDataSetChanged.
        mAdapter = new FaPiaoAdapter(this, mList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
    }

    /**
     * Parses one page of the declares array into FpEntity rows, then updates the no-more flag, the
     * empty view, pageIndex and the animation, in that order. On refresh mList is cleared first so
     * the page replaces the old rows; on load more the rows are appended.
     */
    @Override
    public void getData(JSONObject json) {
        if (isRefresh) {
            mList.clear();
        }
        // Each entry becomes one FpEntity: Id is read as a number with optInt, and every text
        // field is trimmed of surrounding spaces.
        JSONArray declares = json.optJSONArray("declares");
        for (int i = 0; i < declares.length(); i++) {
            JSONObject obj = declares.optJSONObject(i);
            FpEntity fp = new FpEntity();
            fp.setId(obj.optInt("Id"));
            fp.setEntid(obj.optString("EntId").trim());
            fp.setUserId(obj.optString("UserId").trim());
            fp.setBusinessId(obj.optString("BusinessId").trim());
            fp.setBusinessName(obj.optString("BusinessName").trim());
            fp.setStartDate(obj.optString("StartDate").trim());
            fp.setEndDate(obj.optString("EndDate").trim());
            fp.setInvoiceType(obj.optString("InvoiceType").trim());
            fp.setXSHK(obj.optString("XSHK").trim());
            fp.setRecordTime(obj.optString("RecordTime").trim());
            mList.add(fp);
        }

        // With pageSize 20, after page 1 a full list of 20 gives 20 < 20, which is false, so load
        // more stays on. A page of 13 gives 13 < 20 and stops it. After page 2 the bound is 40.
        if (mList.size() < pageIndex * pageSize) {
            srlHistory.setNoMoreData(true);
        } else {
            srlHistory.setNoMoreData(false);
        }
        // Checked after appending, so a load more that returns nothing still shows the earlier
        // rows.
        if (mList.size() > 0) {
            msvHistory.showContent();
        } else {
            msvHistory.showEmpaty(R.drawable.ic_novalue, "没有数据");
        }
        // Advanced only after a successful parse; error leaves it alone, so the next load more
        // asks for the same page again.
        pageIndex++;
        mAdapter.notifyDataSetChanged();
        if (isRefresh) {
            srlHistory.finishRefresh();
        } else {
            srlHistory.finishLoadMore();
        }
    }

    @Override
    public void setData(JSONObject json) {

    }

    /**
     * Handles the form's controls. The toggle, date, submit and default cases return early. Only
     * the two picker cases break out with a builder and reach the popup shown at the bottom.
     */
    @OnClick({R.id.tvTlRight, R.id.ll_time, R.id.ll_fplx, R.id.ll_hkfs, R.id.ll_fpsq, R.id.btnTj})
    public void onClick(View view) {
        CommonPopWindow.Builder builder;
        switch (view.getId()) {
            case R.id.tvTlRight:
                if (isShow) {
                    llFpsq.setVisibility(View.GONE);
                } else {
                    llFpsq.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;
                return;
            case R.id.ll_time:
                // The dialog reports start and end through separate callbacks. The tvTime label is
                // set only in onEndSure, joining both dates with a dash.
                TimeDilaogUtils.showDatePickDialog("开始时间/结束时间", TimeUtil.strToDate(mStart), TimeUtil.strToDate(mEnd), DateType.TYPE_YMD, true, new OnSureLisener() {
                    @Override
                    public void onEndSure(Date endDate) {
                        // The same yyyy-MM-dd text is passed back through TimeUtil.strToDate as
                        // the initial range the next time the dialog opens.
                        mEnd = new SimpleDateFormat("yyyy-MM-dd").format(endDate);
                        tvTime.setText(mStart + "—" + mEnd);
                    }

                    @Override
                    public void onStartSure(Date startDate) {
                        mStart = new SimpleDateFormat("yyyy-MM-dd").format(startDate);
                    }
                });
                return;
            case R.id.ll_fplx:
                // Height is 30% of the screen: a 1920-pixel screen gives Math.round(576.0f) = 576
                // pixels.
                builder = CommonPopWindow.newBuilder()
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round((float) screenHeigh * 0.3f))
                        .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                            @Override
                            public void getChildView(PopupWindow popupWindow, View view, int layoutResId, int flag) {
                                TextView img_guanbi = (TextView) view.findViewById(R.id.img_guanbi);
                                PickerScrollView ps_jiedao = (PickerScrollView) view.findViewById(R.id.address);
                                // Preselects the option whose name matches the current label, so
                                // reopening the picker shows the last choice.
                                ps_jiedao.setDataAndSelect(mFpList, tvFplx.getText().toString());
                                ps_jiedao.setOnSelectListener(new PickerScrollView.onSelectListener() {
                                    @Override
                                    public void onSelect(GetConfigReq.DatasBean data) {
                                        // Scrolling only records the choice; the label is written
                                        // when the close control is tapped.
                                        mFplx = data.getCategoryName();
                                    }
                                });
                                img_guanbi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                        // Closing without ever scrolling takes the first option,
                                        // so the label still gets a value.
                                        if (mFplx.isEmpty()) {
                                            mFplx = mFpList.get(0).getCategoryName();
                                        }
                                        tvFplx.setText(mFplx);
                                    }
                                });
                            }
                        })
                        .setFLAG(1);
                break;
            case R.id.ll_hkfs:
                builder = CommonPopWindow.newBuilder()
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round((float) screenHeigh * 0.3f))
                        .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                            @Override
                            public void getChildView(PopupWindow popupWindow, View view, int layoutResId, int flag) {
                                TextView img_guanbi = (TextView) view.findViewById(R.id.img_guanbi);
                                PickerScrollView ps_jiedao = (PickerScrollView) view.findViewById(R.id.address);
                                // Same flow as the invoice-type picker, but over mHkList, storing
                                // into mKhfs and tvHkfs.
                                ps_jiedao.setDataAndSelect(mHkList, tvHkfs.getText().toString());
                                ps_jiedao.setOnSelectListener(new PickerScrollView.onSelectListener() {
                                    @Override
                                    public void onSelect(GetConfigReq.DatasBean data) {
                                        mKhfs = data.getCategoryName();
                                    }
                                });
                                img_guanbi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                        if (mKhfs.isEmpty()) {
                                            mKhfs = mHkList.get(0).getCategoryName();
                                        }
                                        tvHkfs.setText(mKhfs);
                                    }
                                });
                            }
                        })
                        .setFLAG(0);
                break;
            case R.id.btnTj:
                // The checks are nested so only the first missing field is reported: time, then
                // invoice type, then remittance method.
                if (!mStart.isEmpty() && !mEnd.isEmpty()) {
                    if (!mFplx.isEmpty()) {
                        if (!mKhfs.isEmpty()) {
                            // The form stays open and keeps its values after this call.
                            presenter.setData(mStart, mEnd, mFplx, mKhfs);
                        } else {
                            ShowUtils.showToast("请选择汇款方式");
                        }
                    } else {
                        ShowUtils.showToast("请选择发票类型");
                    }
                } else {
                    ShowUtils.showToast("请选择时间");
                }
                return;
            default:
                return;
        }
        // Reached only from the two picker cases, so builder is always assigned here.
        builder.build(AppManager.activity).showAsBottom(view);
    }

    @Override
    public void error(String err) {
        ShowUtils.showToast(err);
        // Ends whichever animation the failed request started, marking it unsuccessful, and shows
        // the error text in the empty view while nothing is listed.
        if (isRefresh) {
            srlHistory.finishRefresh(false);
        } else {
            srlHistory.finishLoadMore(false);
        }
        if (mList.isEmpty()) {
            msvHistory.showEmpaty(R.drawable.ic_novalue, err);
        }
    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
