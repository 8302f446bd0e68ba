/*
 * Shows a paged list of hongbao entries under two tabs, "未使用" and "已使用", and loads each page
 * through SettlementPresenter. onCreate binds the views, adjusts the tabs in initView, creates the
 * presenter and adapter, and then calls setCoupon(0) to request page 1 of the default filter.
 * Pull-to-refresh resets pageIndex to 1 and load-more increments it; both call presenter.getHb
 * with the current mEnable and mTarget. The presenter answers through SettlementView callbacks:
 * getHb fills mList and sets the MultiStateView, while error and errorHb end the running
 * animation. pageIndex is the shared state that tells the response handler whether to replace the
 * list or append to it.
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
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.adapter.WdhbAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.WdhbEntity;
import com.lornenia.internet.iview.SettlementView;
import com.lornenia.internet.presenter.SettlementPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 我的红包
 *
 */

public class MyHongBaoActivity extends BaseActivity implements SettlementView {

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
  @BindView(R.id.view2)
  View view2;
  @BindView(R.id.view3)
  View view3;

  /**
   * Created in onCreate after binding. setCoupon and the refresh listener both call it, so neither
   * may run before it exists.
   */
  private SettlementPresenter presenter;

  @BindView(R.id.recycleview)
  RecyclerView recycleview;

  @BindView(R.id.mulState)
  MultiStateView mulState;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  /**
   * Rows shown by mAdapter. A page-1 response clears them; any later page appends to them.
   */
  private ArrayList<WdhbEntity> mList = new ArrayList<>();

  private WdhbAdapter mAdapter;

  /**
   * Page of the latest request. A value of 1 makes the next getHb response replace the list.
   */
  private int pageIndex = 1;

  private int pageSize = 20;

  /**
   * Set in initView from SharedPreferencesUtils getEntId and sent as the first argument of every
   * getHb request.
   */
  private String mEnable = "";
  /**
   * Filter sent as the last getHb argument. Only the two visible tabs change it, to "unused" or
   * "used".
   */
  private String mTarget = "unused";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon);
    // Binding must follow setContentView so the ids resolve. initView must follow binding because
    // it writes to the bound views.
    ButterKnife.bind(this);
    initView();
    presenter = new SettlementPresenter(this);
    mAdapter = new WdhbAdapter(this, mList);
    LinearLayoutManager ll = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    recycleview.setLayoutManager(ll);
    recycleview.setAdapter(mAdapter);
    recycleview.setHasFixedSize(true);
    recycleview.setNestedScrollingEnabled(false);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request, so the first load-more after a page-1 load
        // asks for page 2, and getHb appends its rows.
        pageIndex++;
        presenter.getHb(mEnable, pageIndex, pageSize, "", mTarget);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.getHb(mEnable, pageIndex, pageSize, "", mTarget);
      }
    });
    // Sends the first request and highlights the first tab. It must come after the presenter is
    // created.
    setCoupon(0);
  }

  /**
   * Uses only two of the layout's four tabs. It hides ppq, dlq and view2, relabels the remaining
   * two, and sets the title bar background and back icon.
   */
  private void initView() {
    mEnable = SharedPreferencesUtils.init().getEntId();
    toll.setBackgroundResource(R.drawable.bk_shixin_jianbian_fromred_toorange);
    titleBarTitle.setText("我的红包");
    myCouponTyq.setTextColor(getResources().getColor(R.color.orangered));
    myCouponPpq.setTextColor(getResources().getColor(R.color.heise));
    titleBarBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
    view2.setVisibility(View.GONE);
    myCouponPpq.setVisibility(View.GONE);
    myCouponDlq.setVisibility(View.GONE);
    myCouponTyq.setText("未使用");
    myCouponFlq.setText("已使用");
  }

  /**
   * One shared handler for all five views. The ppq and dlq cases leave mTarget unchanged, so they
   * reload with whichever filter was chosen last.
   */
  @OnClick({ R.id.title_bar_back, R.id.my_coupon_tyq, R.id.my_coupon_flq, R.id.my_coupon_ppq,
      R.id.my_coupon_dlq })
  public void onClick(View view) {
    int index;
    switch (view.getId()) {
    case R.id.title_bar_back:
      finish();
      return;
    case R.id.my_coupon_tyq:
      mTarget = "unused";
      index = 0;
      break;
    case R.id.my_coupon_flq:
      mTarget = "used";
      index = 1;
      break;
    case R.id.my_coupon_ppq:
      index = 2;
      break;
    case R.id.my_coupon_dlq:
      index = 3;
      break;
    // An unknown id returns without sending a request.
    default:
      return;
    }
    setCoupon(index);
  }

  /**
   * Resets paging and requests page 1 with the current filter. It then sets all four tabs to heise
   * and only the tab at index (0 to 3) to orangered; any other index leaves every tab heise.
   */
  private void setCoupon(int index) {
    pageIndex = 1;
    // Because pageIndex was just reset to 1, the getHb response for this request clears mList
    // before adding rows.
    presenter.getHb(mEnable, 1, pageSize, "", mTarget);
    myCouponTyq.setTextColor(getResources().getColor(R.color.heise));
    myCouponFlq.setTextColor(getResources().getColor(R.color.heise));
    myCouponPpq.setTextColor(getResources().getColor(R.color.heise));
    myCouponDlq.setTextColor(getResources().getColor(R.color.heise));
    switch (index) {
    case 0:
      myCouponTyq.setTextColor(getResources().getColor(R.color.orangered));
      break;
    case 1:
      myCouponFlq.setTextColor(getResources().getColor(R.color.orangered));
      break;
    case 2:
      myCouponPpq.setTextColor(getResources().getColor(R.color.orangered));
      break;
    case 3:
      myCouponDlq.setTextColor(getResources().getColor(R.color.orangered));
      break;
    }
  }

  @Override
  public void start() {
    // The global Loading dialog appears only while the refresh layout is idle, for example for the
    // request from setCoupon. A pull or a load-more shows its own indicator instead.
    if (refreshLayout.getState() == RefreshState.None)
      Loading.show();
  }

  @Override
  public void stop() {
    if (refreshLayout.getState() == RefreshState.None)
      Loading.close();
  }

  @Override
  public void error(String msg) {
    // Ends only the refresh animation. The message goes into the same state 2 that getHb uses for
    // an empty list.
    refreshLayout.finishRefresh(false);
    mulState.setImageAndButton(R.drawable.noorder_yhq, "", msg, null);
    mulState.setViewState(2);
  }

  @Override
  public void saveResult(JSONObject entity) {

  }

  @Override
  public void getPayState(JSONObject entity) {

  }

  @Override
  public void getHb(JSONObject entity) throws JSONException {
    if (pageIndex == 1) {
      mList.clear();
      refreshLayout.finishRefresh();
    } else
      refreshLayout.finishLoadMore();
    JSONArray list = entity.getJSONArray("list");
    for (int i = 0; i < list.length(); i++) {
      JSONObject jsonObject = list.getJSONObject(i);
      WdhbEntity wdhbEntity = new WdhbEntity();
      wdhbEntity.setDate("");
      wdhbEntity.setTime("");
      wdhbEntity.setFee(jsonObject.getInt("BonusAmount"));
      wdhbEntity.setRemark("充值赠送");
      wdhbEntity.setId(jsonObject.getString("Id"));
      mList.add(wdhbEntity);
    }
    // The empty state depends on the whole list, so an empty later page still shows the rows
    // loaded earlier.
    if (mList.size() == 0) {
      mulState.setImageAndButton(R.drawable.noorder_yhq, "", "您没有可用的红哦~", null);
      mulState.setViewState(2);
    } else
      mulState.setViewState(0);
    mAdapter.notifyDataSetChanged();

  }

  @Override
  public void getOrderStatus(JSONObject entity) {

  }

  @Override
  public void getCoupon(JSONObject entity) {

  }

  @Override
  public void getAddress(JSONObject entity) {

  }

  @Override
  public void calculation(JSONObject entity) {

  }

  @Override
  public void errorCredit(String message) {

  }

  @Override
  public void errorPay(String message) {

  }

  @Override
  public void errorHb(String message) {
    // Both the refresh and the load-more are ended, since either gesture may have sent the failed
    // request; the message then appears as a toast.
    refreshLayout.finishRefresh(false);
    refreshLayout.finishLoadMore(false);
    ShowUtils.showToast(message);
  }

  @Override
  public void errorCoupon(String message) {

  }

  @Override
  public void errorAddress(String message) {

  }

  @Override
  public void errorOrderStatus(String message) {

  }

  @Override
  public void getCredit(JSONObject entity) {

  }
}
