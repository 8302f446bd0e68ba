/*
 * Shows a paged list of goods for the brand named by the "billno" intent extra, loaded through
 * BrandPresenter, which calls back into this activity through the DiscountView methods start,
 * stop, error and getData. onCreate builds the adapter over rvList and requests the first page.
 * Pull-down asks for page 1 and load-more asks for mPageIndex, and isRefresh records which kind of
 * request is in flight so getData and error know whether to clear the list and which
 * SmartRefreshLayout animation to finish. Each row shows goods details, a sold-out badge, a
 * promotion label, and either buy controls or a login prompt. The add button opens a bottom popup
 * for the tapped goods.
 */
package com.lornenia.view.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.internet.iview.DiscountView;
import com.lornenia.internet.presenter.BrandPresenter;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.promotion.ShoppeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.manager.FastScrollManger;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 品牌商品
 */
public class BrandlistActivity extends BaseActivity implements DiscountView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Receives this activity as its view; every load passes type "DT", billno, a page number and
     * mPageSize.
     */
    private BrandPresenter presenter;
    /**
     * Created on the first add tap and reused for later taps, so one popup instance serves every
     * row.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;
    private PerfectAdapter perfectAdapter;
    /**
     * Backing list of the adapter; it is cleared by refresh responses and appended to by load-more
     * responses.
     */
    private ArrayList<GoodsBean> rvList = new ArrayList<>();
    @BindView(R.id.flotBtn)
    FloatingActionButton flotBtn;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page for load-more. It starts at 1, is reset to 1 by refresh responses, and advances
     * only when the loaded count fills every page so far.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * True for the initial load and for pull-down, false during load-more; getData and error read
     * it to pick their branch.
     */
    private boolean isRefresh = true;

    /**
     * getStringExtra returns null when the extra is missing, and that value is passed to the
     * presenter unchanged.
     */
    private String billno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        ButterKnife.bind(this);
        billno = getIntent().getStringExtra("billno");
        presenter = new BrandPresenter(this);
        setToolBar("品牌商品");

        // Hides the floating button while the list cannot scroll further up, which means it is at
        // the top, and shows it otherwise; tapping it scrolls back to position 0.
        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(-1)) {
                    flotBtn.setVisibility(View.GONE);
                } else {
                    flotBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        // setData runs each time a row is bound, and the listeners are recreated on each bind so
        // they capture that row's current GoodsBean.
        perfectAdapter = new PerfectAdapter(activity, R.layout.item_goods, rvList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object item) {
                final GoodsBean goods = (GoodsBean) item;
                ImageView iv = (ImageView) viewholder.getView(R.id.itemImage);
                GlideUtils.setImage(goods.getsImage(), iv, false);
                TextView tv_cx_state = (TextView) viewholder.getView(R.id.tv_cx_state);
                View viewById = viewholder.getView(R.id.itemImageAdd);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A stock of zero or less blocks adding to cart, matching the sold-out
                        // badge below.
                        if (Float.parseFloat(goods.getStock()) <= 0) {
                            ShowUtils.showToast("此商品已售罄");
                            return;
                        }
                        if (bottomPopuWindowUtils == null)
                            bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                        // The popup reports through dismissState: true closes it, and false shows
                        // it again at the bottom of R.id.linear.
                        bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                            @Override
                            public void dismissState(boolean dismiss) {
                                if (dismiss) {
                                    bottomPopuWindowUtils.dismiss();
                                } else {
                                    bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }
                        });
                        // 设置视图的位置
                        bottomPopuWindowUtils.showAtLocation(
                                activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        //装入点击商品的信息
                        bottomPopuWindowUtils.setDate(goods);
                        //产品背景置黑
                        MWindowManager.init(activity).lightoff();

                    }
                });
                viewholder.setText(R.id.teGoodsName, goods.getGoodsName());
                viewholder.setText(R.id.tv_gs, goods.getPlace());
                viewholder.setText(R.id.tv_gg, "\n规格　" + goods.getSpace());
                viewholder.setText(R.id.tv_xq, "\n效期　" + goods.getXiaoQi());
                viewholder.setText(R.id.tv_kc, "\n库存　" + goods.getInventory());
                // The badge shows when stock parses to zero or less, for example "0" or "-3";
                // stock must be numeric text for parseFloat.
                viewholder.setVisible(R.id.tv_sq, Float.parseFloat(goods.getStock()) <= 0);
                viewholder.setText(R.id.tePrice, SymbolHelp.rmb + goods.getPrice());
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, GoodsDetailActivity.class)
                                .putExtra("articleid", goods.getArticleId());
                        startActivity(intent);
                    }
                });
                CardView cvLogin = (CardView) viewholder.getView(R.id.cvLogin);
                LinearLayout llBuy = (LinearLayout) viewholder.getView(R.id.llBuy);
                // Login state is read at bind time, so the notifyDataSetChanged in onResume
                // switches rows to buy controls after the user returns from logging in.
                if (SharedPreferencesUtils.init().isLogin()) {
                    // The limit badge shows only when Limit is exactly "Y"; getData stores
                    // optString's empty result for a missing Limit, which hides it.
                    viewholder.setVisible(R.id.iv_xg, goods.getLimit().equals("Y"));

                    cvLogin.setVisibility(View.GONE);
                    llBuy.setVisibility(View.VISIBLE);
                } else {
                    cvLogin.setVisibility(View.VISIBLE);
                    cvLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, LogInActivity.class));
                        }
                    });
                    llBuy.setVisibility(View.GONE);
                }
                // The label is hidden when Cxbs is empty, "普通" or "无"; any other value is shown as
                // the label text.
                String cxType = goods.getCxType();
                if (cxType.isEmpty() || cxType.equals("普通") || cxType.equals("无")) {
                    tv_cx_state.setVisibility(View.GONE);
                } else {
                    //如果有促销类型
                    tv_cx_state.setVisibility(View.VISIBLE);
                    tv_cx_state.setText(goods.getCxType());
                }
            }
        };
        recycleview.setLayoutManager(new FastScrollManger(activity, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(perfectAdapter);
        recycleview.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests mPageIndex, which getData has already advanced past the pages on
                // screen.
                isRefresh = false;
                presenter.getData("DT", billno, mPageIndex, mPageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Page 1 is requested with isRefresh = true; rvList and mPageIndex are reset when
                // the response arrives.
                presenter.getData("DT", billno, 1, mPageSize);
            }
        });
        // The first request runs with isRefresh still at its initial true, so its response is
        // handled like a refresh.
        presenter.getData("DT", billno, mPageIndex, mPageSize);

    }

    @OnClick({R.id.flotBtn, R.id.iv_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flotBtn:
                recycleview.smoothScrollToPosition(0);
                break;
            case R.id.iv_car:
                // The cart icon opens HomeActivity with extra "mine" set to "3", closes any open
                // ShoppeActivity and finishes this screen.
                Intent intent = new Intent((AppManager.activity), HomeActivity.class);
                intent.putExtra("mine", "3");
                startActivity(intent);
                ActivityManager.finishActivity(ShoppeActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row so that login-dependent controls and badges reflect the current state.
        perfectAdapter.notifyDataSetChanged();
    }

    @Override
    public void start() {
        // Shows the loading dialog only when no refresh or load-more animation is running, which
        // means on the initial load.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String message) {
        // Finishes whichever animation matches the request that failed.
        if (isRefresh) refreshLayout.finishRefresh(false);
        else refreshLayout.finishLoadMore(false);
        // Shown only when a refresh or the first load fails; a failed load-more keeps loaded items.
        if (isRefresh) mulState.showEmpaty(R.mipmap.error, message);
    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        // A refresh response replaces the list, so old items are dropped and paging restarts
        // before new items are appended.
        if (isRefresh) {
            rvList.clear();
            mPageIndex = 1;
        }
        // Goods sit in "GoodsList" of the first "list" element; if "list" is empty, that empty
        // array is iterated and nothing is added.
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        if (jsonArray.length() > 0) {
            jsonArray = jsonArray.getJSONObject(0).getJSONArray("GoodsList");
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            GoodsBean goods = new GoodsBean();
            JSONObject object = jsonArray.getJSONObject(i);
            goods.setGoodsName(object.getString("Sub_Title").trim());
            goods.setArticleId(object.getString("Article_Id"));
            goods.setPlace(object.getString("Drug_Factory"));
            goods.setSpace(object.getString("Drug_Spec"));
            goods.setApproval(object.getString("ApprovalNumber"));
            goods.setsImage(object.getString("ImgUrl"));
            goods.setMediumPack(object.getString("Min_Package"));
            goods.setShowZbz(object.getString("Zbz"));
            goods.setPack(object.getString("Big_Package"));
            goods.setXiaoQi(object.getString("Valdate"));
            goods.setStock(object.getString("Stock_Quantity"));
            goods.setPrice(DecimalUtil.quLing(object.getString("Price")));
            goods.setCxType(object.getString("Cxbs"));
            goods.setFabh(object.getString("Fabh"));
            goods.setLimit(object.optString("Limit"));
            // Inventory falls back to the Stock_Quantity text when the response has no Inventory
            // key.
            goods.setInventory(object.has("Inventory") ? object.getString("Inventory") : goods.getStock().toString());
            rvList.add(goods);
        }
        if (rvList.size() > 0) {
            mulState.showContent();
            // More pages are assumed only when the total equals mPageIndex * mPageSize. For
            // example, 20 items on page 1 gives 20 == 1*20, so mPageIndex becomes 2. Then 20 more
            // gives 40 == 2*20 and the index becomes 3, while 15 more gives 35 != 40 and no more
            // data is flagged.
            if (rvList.size() == mPageIndex * mPageSize) {
                refreshLayout.setNoMoreData(false);
                ++mPageIndex;
            } else {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // Reached only when the list is empty after appending, that is, a refresh or first
            // load that returned no goods.
            mulState.showEmpaty(R.drawable.ic_novalue, "没有查询到商品信息");
        }
        if (isRefresh) refreshLayout.finishRefresh();
        else refreshLayout.finishLoadMore();
        perfectAdapter.notifyDataSetChanged();
    }

    /**
     * getQxys, getDjdl and setDjdl are DiscountView callbacks that do nothing on this screen.
     */
    @Override
    public void getQxys(JSONObject jsonObject) {

    }

    @Override
    public void getDjdl(JSONObject jsonObject) {

    }

    @Override
    public void setDjdl(JSONObject jsonObject) {

    }
}
