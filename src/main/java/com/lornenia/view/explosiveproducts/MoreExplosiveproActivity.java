/*
 * Shows a paged, pull-to-refresh list of goods for one floor id. From the list the user can open a
 * goods detail, log in, or add an unrestricted, in-stock item through a bottom popup. Control runs
 * from the refresh layout's callbacks to FloorPresenter.getData and back through the FloorView
 * callbacks getFloorData or error. mList, mPageIndex and isRefresh are shared by those callbacks:
 * isRefresh is set before each request so the reply knows whether to replace or append rows, and
 * mPageIndex advances only after a full page arrives.
 */
package com.lornenia.view.explosiveproducts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.internet.iview.FloorView;
import com.lornenia.internet.presenter.FloorPresenter;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 更多商品：楼层（flag 3，"id" 为楼层号）或专题（医疗器械、换购、满赠、折扣、热销……，只带 "title"）的商品，
 * 分页取自 Goods/FloorMoreGoods；没有楼层号时以标题作 floorId。
 */
public class MoreExplosiveproActivity extends BaseActivity implements FloorView {
    private SmartRefreshLayout srlGoods;
    private MultiStateView msvMoreGoods;
    private PerfectAdapter moreAdapter;
    private BottomPopuWindowUtils bottomPopuWindowUtils;
    private ArrayList<GoodsBean> mList = new ArrayList<>();
    private FloorPresenter presenter;
    private String mFloorId;
    /**
     * Next page to request, starting at 1.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * Set just before each request; tells the reply handlers whether a refresh or a load-more is
     * pending.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_explosivepro);
        String title = getIntent().getStringExtra("title");
        setToolBar(title);
        // hasExtra checks only for presence, so an "id" extra wins whenever it is present.
        mFloorId = getIntent().hasExtra("id") ? getIntent().getStringExtra("id") : title;
        srlGoods = findViewById(R.id.srl_goods);
        msvMoreGoods = findViewById(R.id.msv_moregoods);
        RecyclerView rvMoreproduct = findViewById(R.id.rv_moreproduct);
        presenter = new FloorPresenter(this);

        moreAdapter = new PerfectAdapter(activity, R.layout.item_goods, mList) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                final GoodsBean goods = (GoodsBean) o;
                GlideUtils.setImage(goods.getsImage(), (ImageView) holder.getView(R.id.itemImage), false);
                holder.setVisible(R.id.tv_cx_state, false);
                holder.setVisible(R.id.itemimageJiaGao, false);
                holder.setText(R.id.teGoodsName, goods.getGoodsName());
                holder.setText(R.id.tv_gs, goods.getPlace());
                // The full-width spaces pad the labels so they line up across the three lines.
                holder.setText(R.id.tv_gg, "规格　　" + goods.getSpace() + "\n效期　　" + goods.getXiaoQi() + "\n件包装　" + goods.getPack());
                holder.setText(R.id.tv_xq, "零售价　" + goods.getLshj());
                // When Limit is "Y", the inventory figure is hidden behind a text label.
                holder.setText(R.id.tv_kc, "库存　　" + (goods.getLimit().equals("Y") ? "会员可见" : goods.getInventory()));
                // Float.parseFloat needs a numeric stock, and getFloorData defaults a missing
                // stock to "0".
                holder.setVisible(R.id.tv_sq, Float.parseFloat(goods.getStock()) <= 0);
                holder.setText(R.id.tePrice, SymbolHelp.rmb + goods.getPrice());
                String describe = goods.getDescribe();
                // Describe is shown when it is non-empty, otherwise Abstract is shown; the block
                // is hidden when both are empty.
                holder.setText(R.id.tv_cx_mx, describe.isEmpty() ? goods.getAbstract() : describe);
                holder.setVisible(R.id.rl_cx, !(describe.isEmpty() ? goods.getAbstract() : describe).isEmpty());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", goods.getArticleId()));
                    }
                });
                holder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addGoods(goods);
                    }
                });
                CardView cvLogin = holder.getView(R.id.cvLogin);
                // Login state is read on every bind, so a change appears on screen only after the
                // adapter is notified again.
                boolean login = SharedPreferencesUtils.init().isLogin();
                holder.setVisible(R.id.iv_xg, login && goods.getLimit().equals("Y"));
                cvLogin.setVisibility(login ? View.GONE : View.VISIBLE);
                holder.setVisible(R.id.llBuy, login);
                cvLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, LogInActivity.class));
                    }
                });
            }
        };
        rvMoreproduct.setLayoutManager(new LinearLayoutManager(this));
        rvMoreproduct.setAdapter(moreAdapter);

        srlGoods.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses mPageIndex as already advanced by the last full page in getFloorData.
                isRefresh = false;
                presenter.getData(mFloorId, mPageIndex, mPageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Restarts at page 1; the reply clears mList because isRefresh is true.
                mPageIndex = 1;
                presenter.getData(mFloorId, mPageIndex, mPageSize);
            }
        });
        findViewById(R.id.iv_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去购物车
                startActivity(new Intent(activity, HomeActivity.class).putExtra("mine", "3"));
                finish();
            }
        });
        // Triggers onRefresh, which performs the first load.
        srlGoods.autoRefresh();
    }

    /**
     * 限购、售罄的商品不弹出加入购物车窗口
     */
    private void addGoods(GoodsBean goods) {
        // Limit is checked before stock, so a limited item shows the limit message even when it is
        // sold out.
        if (goods.getLimit().equals("Y")) {
            ShowUtils.showToast("此商品限购");
            return;
        }
        if (Float.parseFloat(goods.getStock()) <= 0) {
            ShowUtils.showToast("此商品已售罄");
            return;
        }
        // The popup is created once and reused for later items.
        if (bottomPopuWindowUtils == null) {
            bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
        }
        // The listener is replaced on every call. A true flag dismisses the popup, and a false one
        // shows it again at the bottom, anchored on R.id.linear.
        bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
            @Override
            public void dismissState(boolean flag) {
                if (flag) {
                    bottomPopuWindowUtils.dismiss();
                } else {
                    bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The popup is shown first, then filled with the goods, and the window is dimmed last.
        bottomPopuWindowUtils.setDate(goods);
        MWindowManager.init(activity).lightoff();
    }

    @Override
    public void getFloorData(JSONObject jsonObject) {
        // A refresh discards the old rows before appending, while a load-more appends to them.
        if (isRefresh) {
            mList.clear();
            srlGoods.finishRefresh();
        } else {
            srlGoods.finishLoadMore();
        }
        JSONArray array = jsonObject.optJSONArray("list");
        // A missing "list" leaves the rows unchanged; on a refresh they have already been cleared.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            GoodsBean goods = new GoodsBean();
            goods.setGoodsName(item.optString("Sub_Title").trim());
            goods.setArticleId(item.optString("Article_Id"));
            goods.setPlace(item.optString("Drug_Factory"));
            goods.setSpace(item.optString("Drug_Spec"));
            goods.setsImage(item.optString("ImgUrl"));
            goods.setMediumPack(item.optString("Min_Package"));
            goods.setPack(item.optString("Big_Package"));
            goods.setXiaoQi(item.optString("Valdate"));
            // Stock defaults to "0" so the parseFloat calls in the adapter and addGoods see a
            // number, and Inventory falls back to that stock.
            goods.setStock(item.optString("Stock_Quantity", "0"));
            goods.setInventory(item.optString("Inventory", goods.getStock()));
            goods.setPrice(DecimalUtil.quLing(item.optString("Price", "0")));
            goods.setLshj(item.optString("ProposalPrice"));
            goods.setLimit(item.optString("Limit"));
            goods.setFabh(item.optString("Fabh"));
            goods.setDescribe(item.optString("Describe"));
            goods.setAbstract(item.optString("Abstract"));
            goods.setAut(item.optString("Aut"));
            goods.setEntid(item.optString("EntId"));
            goods.setEntname(item.optString("EntName"));
            mList.add(goods);
        }
        // 满页才可能还有下一页
        if (mList.size() == mPageIndex * mPageSize) {
            mPageIndex++;
            srlGoods.setNoMoreData(false);
        } else {
            srlGoods.setNoMoreData(true);
        }
        if (mList.isEmpty()) {
            msvMoreGoods.showEmpaty(R.drawable.ic_no_value_2, "暂时没有商品");
        } else {
            msvMoreGoods.showContent();
        }
        moreAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {
        // A failed refresh replaces the screen with the error, while a failed load-more only shows
        // a toast and keeps the loaded rows. mPageIndex is unchanged, so the next load-more asks
        // for the same page again.
        if (isRefresh) {
            srlGoods.finishRefresh(false);
        } else {
            srlGoods.finishLoadMore(false);
            ShowUtils.showToast(error);
            return;
        }
        msvMoreGoods.showEmpaty(R.mipmap.error, error);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
