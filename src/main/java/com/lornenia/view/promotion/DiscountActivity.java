/*
 * Shows the flash-sale sessions. It requests one fixed page from DiscountPresenter and turns each
 * session in the reply into a CustomBean holding its goods. The whole list then goes to
 * CustomDiscountView. Pull-to-refresh repeats the same request, and each reply replaces the list.
 * The custom view is also driven by the lifecycle: refreshTime runs on every resume and
 * removeHandlerAndRun on destroy.
 */
package com.lornenia.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.custom.CustomDiscountView;
import com.lornenia.bean.CustomBean;
import com.lornenia.internet.iview.DiscountView;
import com.lornenia.internet.presenter.DiscountPresenter;
import com.lornenia.view.main.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.view.MultiStateView;

public class DiscountActivity extends BaseActivity implements DiscountView {
    @BindView(R.id.cvDiscount)
    CustomDiscountView cvDiscount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.mulState)
    MultiStateView multiStateView;

    private DiscountPresenter presenter;
    private List<CustomBean> list;
    /**
     * Cleared once the first session of the first reply is marked selected, so sessions from later
     * refreshes are never marked.
     */
    private boolean isFirst = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);


        setToolBar("限时抢购");

        presenter = new DiscountPresenter(this);
        list = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Uses the same arguments as refresh(), so a pull reloads the same single page
                // instead of paging.
                presenter.getData("DQG", false, 1, 20);
            }
        });

        refresh();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getQxys(JSONObject jsonObject) {

    }

    @Override
    public void setDjdl(JSONObject jsonObject) {

    }

    @Override
    public void getDjdl(JSONObject jsonObject) {

    }

    @Override
    public void error(String error) {
        // Only ends the pull gesture as failed. Since start and stop are empty, no loading dialog
        // is shown for any request.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        // Each reply rebuilds the session list from scratch.
        list.clear();
        JSONArray discountArray=jsonObject.getJSONArray("list");

        // The top-level date is copied into every session bean.
        String date=jsonObject.getString("date");

        for (int i = 0; i < discountArray.length(); i++) {
            JSONObject discountObj = discountArray.getJSONObject(i);
            CustomBean bean =new CustomBean();
            if (isFirst){
                bean.setSelect(true);
                isFirst=false;
            }
            bean.setTitle(discountObj.getString("Title"));
            bean.setStartTime(discountObj.getString("StartDate"));
            bean.setEndTime(discountObj.getString("EndDat"));
            bean.setTime(date);
            bean.setState(discountObj.getString("Start"));
            //每款商品
            List<CustomBean> goodsList=new ArrayList<>();
            JSONArray goodsArray = discountObj.getJSONArray("list");
            for (int j = 0; j < goodsArray.length(); j++) {
                JSONObject item = goodsArray.getJSONObject(j);
                CustomBean goodsBean=new CustomBean();
                goodsBean.setName(item.getString("Sub_Title").trim());
                goodsBean.setPrice(item.getString("CPrice"));
                goodsBean.setYprice(item.getString("Price"));
                goodsBean.setImage_url(item.getString("Img_Url"));
                goodsBean.setId(item.getString("Article_Id"));
                // getInt and getString throw JSONException on a missing key, while the optString
                // fields fall back to empty strings.
                goodsBean.setMaxNum(item.getInt("Amount"));
                goodsBean.setNowNum(item.getInt("YAmount"));
                goodsBean.setStock(item.getString("Stock_Quantity"));
                goodsBean.setXg(item.getString("KhAmount"));
                goodsBean.setOldxiaoqi(item.optString("OldValdate"));
                goodsBean.setXiaoqi(item.optString("Valdate"));
                goodsBean.setMin_Package(item.optString("Min_Package").trim());
                goodsBean.setPlace(item.optString("Drug_Factory").trim());
                goodsBean.setSpace(item.optString("Drug_Spec").trim());
                goodsBean.setGoodsName(item.optString("Sub_Title").trim());
                goodsBean.setDescribe(item.optString("Describe").trim());
                goodsList.add(goodsBean);
            }
            bean.setList(goodsList);
            list.add(bean);
        }
        // Exceptions while updating the views are caught, so finishRefresh below still runs.
        try {
            if (list.size() > 0) {
                multiStateView.setViewState(0);
                cvDiscount.setData(list);
            } else {
                multiStateView.setImageAndButton(R.drawable.noorder_cg, "没有秒杀商品");
                multiStateView.setNoButtonViewState(2);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        refreshLayout.finishRefresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the discount view's teardown comes once the activity is
        // already destroyed.
        cvDiscount.removeHandlerAndRun();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included.
        cvDiscount.refreshTime();
    }

    @OnClick(R.id.iv_car)
    public void onViewClicked(View view) {
        // Only iv_car is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_car:
                Intent intent = new Intent(AppManager.activity, HomeActivity.class);
                intent.putExtra("mine","3");
                startActivity(intent);
                finish();
                break;
        }
    }

    public void refresh(){
        presenter.getData("DQG",false,1,20);
    }
}
