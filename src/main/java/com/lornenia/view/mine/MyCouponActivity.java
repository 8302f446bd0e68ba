/*
 * Shows the user's coupons in tabs, and each tab maps to an enable code that
 * CouponPresenter.getMyCoupon sends along with the page number and page size. Picking a tab
 * recolours the tabs, stores the code in mEnable and calls autoRefresh. The refresh listener then
 * resets pageIndex to 1 and requests the first page, while load-more requests the page held in
 * pageIndex. getData uses pageIndex == 1 to choose between replacing and appending, then advances
 * pageIndex. The layout's fourth tab and view3 are hidden, and the receive callbacks do nothing
 * here.
 */
package com.lornenia.view.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.adapter.KyYHQAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.Coupon;
import com.lornenia.internet.iview.CouponView;
import com.lornenia.internet.presenter.CouponPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

/**
 * 我的优惠券：未使用 / 已使用 / 已过期三页（enable 1/2/3），取自 Coupon/CouponList
 */
public class MyCouponActivity extends BaseActivity implements CouponView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_bar_righttext)
    TextView titleBarRighttext;
    @BindView(R.id.title_bart_relative)
    RelativeLayout toll;
    @BindView(R.id.my_coupon_tyq)
    TextView myCouponTyq;
    @BindView(R.id.my_coupon_ppq)
    TextView myCouponPpq;
    @BindView(R.id.my_coupon_flq)
    TextView myCouponFlq;
    @BindView(R.id.my_coupon_dlq)
    TextView myCouponDlq;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CouponPresenter presenter;
    private KyYHQAdapter mAdapter;
    private ArrayList<Coupon> mList = new ArrayList<>();
    /**
     * Status code for the current tab, sent with every request. It is "1", "2" or "3" and is
     * changed only through setCoupon.
     */
    private String mEnable = "1";
    /**
     * Next page to request. getData treats the value 1 as a fresh first page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        titleBarTitle.setText("我的优惠券");
        // The layout's four tab views are relabelled, but only the first three are used.
        myCouponTyq.setText("未使用");
        myCouponPpq.setText("已使用");
        myCouponFlq.setText("已过期");
        myCouponDlq.setVisibility(View.GONE);
        findViewById(R.id.view3).setVisibility(View.GONE);
        presenter = new CouponPresenter(this);
        mAdapter = new KyYHQAdapter(this, mList);
        // Taps on coupons do nothing on this screen.
        mAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void click(int state, int position) {
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        recycleview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                presenter.getMyCoupon(mEnable, pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pageIndex = 1;
                presenter.getMyCoupon(mEnable, pageIndex, pageSize);
            }
        });
        setCoupon(myCouponTyq, "1");
    }

    /**
     * my_coupon_dlq is bound but hidden and has no case below, so a click on it would do nothing.
     */
    @OnClick({R.id.title_bar_back, R.id.my_coupon_tyq, R.id.my_coupon_ppq, R.id.my_coupon_flq, R.id.my_coupon_dlq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.my_coupon_tyq:
                setCoupon(myCouponTyq, "1");
                break;
            case R.id.my_coupon_ppq:
                setCoupon(myCouponPpq, "2");
                break;
            case R.id.my_coupon_flq:
                setCoupon(myCouponFlq, "3");
                break;
        }
    }

    /**
     * Every tab is reset to the normal colour before the chosen one is highlighted, so only one
     * tab looks selected. The old tab's rows are discarded only when the new first page arrives,
     * through the refresh listener.
     */
    private void setCoupon(TextView tab, String enable) {
        myCouponTyq.setTextColor(getResources().getColor(R.color.heise));
        myCouponPpq.setTextColor(getResources().getColor(R.color.heise));
        myCouponFlq.setTextColor(getResources().getColor(R.color.heise));
        tab.setTextColor(getResources().getColor(R.color.orangered));
        mEnable = enable;
        refreshLayout.autoRefresh();
    }

    @Override
    public void getData(JSONObject json) throws JSONException {
        // Relies on pageIndex not yet being advanced for this response. onRefresh set it to 1, so
        // a first page clears the previous rows.
        if (pageIndex == 1) {
            mList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray list = json.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject son = list.getJSONObject(i);
            Coupon coupon = new Coupon();
            coupon.setCode(son.optString("UserCouponId").trim());
            // getString throws when the field is missing. substring(0, 10) keeps the first ten
            // characters and throws StringIndexOutOfBoundsException for a shorter value.
            coupon.setStartDate(son.getString("StartingTime").trim().substring(0, 10));
            coupon.setEndDate(son.getString("EndTime").trim().substring(0, 10));
            coupon.setDiscount(son.optString("Discount").trim());
            coupon.setDeduction(son.optString("Deduction").trim());
            coupon.setCouponname(son.optString("CouponName").trim());
            coupon.setMeetCount(son.optString("FullAmount").trim());
            coupon.setTypes(son.optInt("Types"));
            mList.add(coupon);
        }
        // For example, a first page of 7 coupons gives 7 < 1*20, so load-more is turned off. A
        // full first page of 20 keeps it on.
        refreshLayout.setNoMoreData(mList.size() < pageIndex * pageSize);
        pageIndex++;
        if (mList.isEmpty()) {
            mulState.showEmpaty(R.drawable.noorder_yhq, "没有优惠券哦~");
        } else {
            mulState.showContent();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void receive(JSONObject json) {
    }

    @Override
    public void receive_error(String msg) {
    }

    @Override
    public void error(String msg) {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Because onRefresh resets pageIndex before requesting, any failed refresh replaces the
        // list area with the message, even if older rows are still in mList. A failed load-more
        // only finishes the footer.
        if (pageIndex == 1) {
            mulState.showEmpaty(R.drawable.noorder_yhq, msg);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
