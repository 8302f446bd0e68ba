/*
 * Shows claimable coupons, grouped into a current section and an upcoming section, each with a
 * claim button. CouponPresenter loads pages and reports back through the CouponView callbacks.
 * getData turns the JSON "list" and "trailer" arrays into at most two group entries, and an outer
 * adapter renders each group through its own nested RecyclerView. isRefresh and pageIndex are
 * shared by the refresh listener, the callbacks and the claim reload. They decide which refresh
 * animation is finished and which page is requested.
 */
package com.lornenia.view.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.mine.CouponCenter;
import com.lornenia.internet.iview.CouponView;
import com.lornenia.internet.presenter.CouponPresenter;
import com.lornenia.view.utils.TypeConversionUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.view.MultiStateView;

public class CouponCenterActivity extends BaseActivity implements CouponView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Calls back through start, stop, error, getData, receive and receive_error.
     */
    private CouponPresenter presenter;
    private PerfectAdapter couponCenterAdapter;
    /**
     * Holds group entries, not individual coupons. The outer adapter is built over this list, and
     * getData refills it in place before notifyDataSetChanged.
     */
    private List<CouponCenter> couponCenterList = new ArrayList<>();
    /**
     * The page requested next. It starts at 1 and advances only when the group count equals
     * pageIndex * pageSize.
     */
    private int pageIndex = 1;
    private int pageSize = 40;
    /**
     * True for the first load, pull-to-refresh and the reload after a claim; false for load-more.
     * The callbacks use it to choose between finishRefresh and finishLoadMore.
     */
    private boolean isRefresh = true;
    private Button btnVoucher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        ButterKnife.bind(this);
        setToolBar("领券中心");
        presenter = new CouponPresenter(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current pageIndex instead of resetting it.
                isRefresh = false;
                presenter.getData(pageIndex, pageSize);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Refresh goes back to page 1 and clears the no-more-data flag, so load-more can
                // trigger again.
                pageIndex = 1;
                refreshLayout.setNoMoreData(false);
                presenter.getData(pageIndex, pageSize);
            }
        });

        couponCenterAdapter=new PerfectAdapter(activity,R.layout.item_coupon_out,couponCenterList) {
            @Override
            public void setData(final PerfectViewholder viewholder, Object o) {
                TextView tv_title = (TextView) viewholder.getView(R.id.tv_title);
                final CouponCenter group = (CouponCenter) o;
                // The title row is shown only for the upcoming group, the one whose isYg is "Y".
                if (group.getIsYg().equals("Y")){
                    tv_title.setVisibility(View.VISIBLE);
                }else{
                    tv_title.setVisibility(View.GONE);
                }
                RecyclerView ryv_in=(RecyclerView)viewholder.getView(R.id.ryv_in);
                List<CouponCenter> list=group.getList();
                // A fresh inner adapter is built over the group's own coupons each time an outer
                // row binds.
                PerfectAdapter adapter=new PerfectAdapter(activity,R.layout.item_coupon_center,list) {
                    @Override
                    public void setData(PerfectViewholder viewholder1, Object o) {
                        final CouponCenter couponCenter=(CouponCenter)o;
                        Button voucher = (Button) viewholder1.getView(R.id.btn_mine_coupon_center_voucher);
                        viewholder1.setText(R.id.tv_coupon_name, couponCenter.getCouponName());
                        // These are defaults, and the type branches below overwrite them.
                        String amount = SymbolHelp.rmb+couponCenter.getDeduction();
                        String message = "满"+couponCenter.getMeetCount()+"元可用";
                        // Types 0 and 1 show a money amount with a yuan threshold, and type 7 uses
                        // an item-count threshold. Type 9 shows Discount times ten: 0.85 becomes
                        // 8.5 before oneDecimal formats it. Any other type shows zero and no
                        // message.
                        if (couponCenter.getTypes()==0||couponCenter.getTypes()==1){//满减券
                            amount = SymbolHelp.rmb+couponCenter.getDeduction();
                            message = "满" + couponCenter.getMeetCount() + "元可用";
                        }else if (couponCenter.getTypes()==7){
                            amount = SymbolHelp.rmb+couponCenter.getDeduction();
                            message = "满" + couponCenter.getMeetCount() + "件可用";
                        }else if (couponCenter.getTypes()==9){//折扣券
                            // parseDouble throws NumberFormatException when Discount is not
                            // numeric.
                            amount = TypeConversionUtlis.oneDecimal(Double.parseDouble(couponCenter.getDiscount())*10)+"折";
                            message = "满" + couponCenter.getMeetCount() + "元打" + amount;
                        }else{
                            amount = SymbolHelp.rmb + "0";
                            message = "";
                        }

                        viewholder1.setText(R.id.tv_coupon_discount, amount);
                        viewholder1.setText(R.id.tv_coupon_message, message);
                        viewholder1.setText(R.id.tv_coupon_date, couponCenter.getStartDate() + "至" + couponCenter.getEndDate());
                        viewholder1.setText(R.id.tv_num,"剩余数量\n"+couponCenter.getYql());

                        // For upcoming coupons the button stays disabled whatever the claimed
                        // state.
                        if(group.getIsYg().equals("Y")){
                            voucher.setText("暂未开始");
                            voucher.setEnabled(false);
                        }else if (!couponCenter.isLQ()) {
                            voucher.setBackgroundResource(R.drawable.bk_shixin_jianbian_fromred_toolvse_yuanjiao);
                            voucher.setText("去领券");
                            voucher.setEnabled(true);
                        } else {
                            voucher.setBackgroundResource(R.drawable.bk_shixin_qianhuise);
                            voucher.setText("已领");
                            voucher.setEnabled(false);
                        }
                        // The listener is attached in every branch, but a disabled button delivers
                        // no clicks.
                        voucher.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                btnVoucher = (Button) v;
                                presenter.receive(couponCenter.getCouponCode());
                            }
                        });
                    }
                };
                // Nested scrolling is turned off, so the outer list handles scrolling.
                ryv_in.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                ryv_in.setAdapter(adapter);
                ryv_in.setHasFixedSize(true);
                ryv_in.setNestedScrollingEnabled(false);
            }
        };

        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(couponCenterAdapter);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);

        // The first load runs with isRefresh true and pageIndex 1.
        presenter.getData(pageIndex, pageSize);


    }



    @Override
    public void start() {
        // The blocking spinner appears only when no pull or load-more animation is already
        // showing.
        if (refreshLayout.getState()== RefreshState.None){
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String str) {
        // Passing false marks the pull or load-more gesture as failed.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
        mulState.setImageAndButton(R.drawable.noorder_yhq, "", str, null);
        // Uses the same view state that getData uses for its empty message, this time with the
        // error text.
        mulState.setViewState(2);
    }

    @Override
    public void getData(JSONObject obj) throws JSONException {
        // The list is cleared first, so every response replaces the content, load-more included.
        couponCenterList.clear();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // getJSONArray throws JSONException when either key is missing, and the exception reaches
        // the presenter. When it returns, array1 is therefore never null.
        JSONArray array = obj.getJSONArray("list");
        JSONArray array1 = obj.getJSONArray("trailer");
        List<CouponCenter> ygList=new ArrayList<CouponCenter>();
        List<CouponCenter> yg2List =new ArrayList<CouponCenter>();
            // Fields read with getString throw when absent. optString falls back to "" and optInt
            // to 0 instead.
            for (int i = 0; i < array.length(); i++) {
            JSONObject jo = (JSONObject) array.get(i);

            CouponCenter couponCenter = new CouponCenter();
            couponCenter.setCouponCode(jo.getString("CouponCode").trim());
            couponCenter.setStartDate(jo.getString("StartingTime").trim());
            couponCenter.setEndDate(jo.getString("EndTime").trim());
            couponCenter.setDiscount(jo.getString("Discount").trim());
            couponCenter.setDeduction(jo.optString("Deduction").trim());
            couponCenter.setCouponName(jo.getString("CouponName").trim());
            couponCenter.setMeetCount(jo.getString("FullAmount").trim());
            couponCenter.setKxamount(jo.getString("CouponsNumber").trim());
            // Yql gets the untrimmed CouponsNumber, which the row shows as the remaining count.
            couponCenter.setYql(jo.getString("CouponsNumber"));

            // For example, ylsl 1 and SingleNumber 1 mark the coupon claimed, and so do both keys
            // missing, since 0 == 0.
            couponCenter.setLQ(jo.optInt("ylsl")==jo.optInt("SingleNumber"));
            couponCenter.setTypes(jo.optInt("Types"));
            ygList.add(couponCenter);
        }

        if (array1!=null&&array1.length()>0) {
            Log.e("TAG", array1.toString());
            for (int i = 0; i < array1.length(); i++) {
                JSONObject jo = (JSONObject) array1.get(i);
                CouponCenter couponCenter = new CouponCenter();
                couponCenter.setCouponCode(jo.getString("CouponCode").trim());
                couponCenter.setStartDate(jo.getString("StartingTime").trim());
                couponCenter.setEndDate(jo.getString("EndTime").trim());
                couponCenter.setDiscount(jo.getString("Discount").trim());
                couponCenter.setDeduction(jo.optString("Deduction").trim());
                couponCenter.setCouponName(jo.getString("CouponName").trim());
                couponCenter.setMeetCount(jo.getString("FullAmount").trim());
                couponCenter.setKxamount(jo.getString("CouponsNumber").trim());
                couponCenter.setYql(jo.getString("CouponsNumber"));

                couponCenter.setLQ(jo.optInt("ylsl") == jo.optInt("SingleNumber"));
                couponCenter.setTypes(jo.optInt("Types"));
                yg2List.add(couponCenter);
            }
        }
        // The current group is added first and only when non-empty. A group entry carries only its
        // list, plus the isYg flag for the upcoming one.
        if (ygList.size()>0){
            CouponCenter couponCenter = new CouponCenter();
            couponCenter.setList(ygList);
            couponCenterList.add(couponCenter);
        }

        if (yg2List.size()>0){
            CouponCenter couponCenter = new CouponCenter();
            couponCenter.setIsYg("Y");
            couponCenter.setList(yg2List);
            couponCenterList.add(couponCenter);
        }


        // The empty message appears only when both arrays were empty.
        if (couponCenterList.size() == 0) {
            mulState.setImageAndButton(R.drawable.noorder_yhq, "", "您没有可领取的优惠券哦~", null);
            mulState.setViewState(2);
        } else {
            mulState.setViewState(0);
        }
        // couponCenterList holds 0 to 2 groups, while pageIndex * pageSize is 40 on page 1. The
        // else branch therefore runs after each successful load, and no-more-data gets set.
        if (couponCenterList.size() == pageIndex * pageSize) {
            pageIndex++;
        } else {
            refreshLayout.setNoMoreData(true);
        }
        couponCenterAdapter.notifyDataSetChanged();
    }

    @Override
    public void receive(JSONObject obj) {
        // After a successful claim the list reloads from page 1 as a refresh, so the button states
        // reflect the new claim.
        ShowUtils.showToast("领券成功");
        isRefresh = true;
        pageIndex = 1;
        refreshLayout.setNoMoreData(false);
        presenter.getData(pageIndex, pageSize);
    }

    @Override
    public void receive_error(String str) {
        // A failed claim only shows a toast and leaves the list unchanged.
        ShowUtils.showToast(str);
    }

}
