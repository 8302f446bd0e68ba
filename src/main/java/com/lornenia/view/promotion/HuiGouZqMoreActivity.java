/*
 * Shows the promotional goods of one section, chosen by the "title" intent extra, and lets the
 * user open a product or add it through a bottom popup. onCreate binds the views, reads the
 * extras, builds the row adapter over mList and asks BjZhqPresenter for a page. The presenter
 * reports back through the DiscountView methods, and getData turns the JSON reply into GoodsBean
 * entries and updates the refresh layout and the multi-state view. With the isys extra set, rows
 * switch to a presale mode: the add button calls getQxyg and row taps do nothing. Pull-to-refresh
 * goes back to page one and reloads.
 */
package com.lornenia.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.internet.iview.DiscountView;
import com.lornenia.internet.presenter.BjZhqPresenter;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * As the presenter's DiscountView, its callbacks receive each result, error and request end.
 */
public class HuiGouZqMoreActivity extends BaseActivity implements DiscountView {

    @BindView(R.id.srl_goods)
    SmartRefreshLayout srlGoods;
    @BindView(R.id.msv_moregoods)
    MultiStateView msvMoreGoods;
    @BindView(R.id.rv_moreproduct)
    RecyclerView rvMoreproduct;
    /**
     * Backing list shared with moreAdapter; getData clears it on refresh, appends the parsed goods
     * and then notifies the adapter.
     */
    private ArrayList<GoodsBean> mList = new ArrayList<>();
    private PerfectAdapter moreAdapter;
    private RecyclerView mRyvTitle;
    /**
     * Created on the first add tap and reused for every later row; its dismiss listener is
     * replaced on each tap.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;

    /**
     * 1-based page number sent to getDataHg; onRefresh resets it to 1 and getData advances it only
     * after a full page.
     */
    private int mPageIndex = 1;
    /**
     * Used both as the request size and in the full-page check in getData.
     */
    private int mPageSize = 50;
    /**
     * Decides whether error and getData close the refresh indicator or the load-more indicator.
     */
    private boolean isRefresh = true;
    private String mZqtype="";
    private BjZhqPresenter bjPresenter;
    private String mTitle="";
    /**
     * Set from the isys extra; true puts every row into presale mode.
     */
    private boolean mIsYszq=false;
    /**
     * Asks for the current page; the reply arrives later through getData or error.
     */
    private void getPostData() {
        bjPresenter.getDataHg(mPageIndex, mPageSize);
    }

    @Override
    public void start() {

    }

    @Override
    public void error(String msg) {
        // Replaces the list with the error image and message, then ends the running indicator with
        // a failure flag.
        msvMoreGoods.showEmpaty(R.mipmap.error, msg);
        if (isRefresh)
            srlGoods.finishRefresh(false);
        else
            srlGoods.finishLoadMore(false);
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which fills srlGoods, msvMoreGoods and
        // rvMoreproduct, throws if any is missing, and wires the cart click.
        setContentView(R.layout.activity_huigouzqmore);
       ButterKnife.bind(this);
        // The title is both the toolbar text and the filter that getData matches sections against,
        // so getData calls indexOf on it.
        mTitle = getIntent().getStringExtra("title");
        setToolBar(mTitle);
        mRyvTitle = (RecyclerView) findViewById(R.id.ryv_title);
        // Only pull-to-refresh is offered; load-more stays off.
        srlGoods.setEnableLoadMore(false);
        mIsYszq = getIntent().getBooleanExtra("isys",false);
        mZqtype = getIntent().getStringExtra("zqtype");
        // Built before the adapter and the first request, because both use it.
        bjPresenter = new BjZhqPresenter(this);
        // setData runs for each row that is bound, so every listener below is attached again for
        // the current goods item.
        moreAdapter = new PerfectAdapter(activity, R.layout.item_goods, mList) {
            @Override
            public void setData(final PerfectViewholder holder, final Object o) {
                final GoodsBean goods = (GoodsBean) o;
                Log.e("TAG","holder="+holder.getPosition());
                ImageView itemImage = (ImageView) holder.getView(R.id.itemImage);
                GlideUtils.setImage(goods.getsImage(), itemImage, false);
                TextView tv_cx_state = (TextView) holder.getView(R.id.tv_cx_state);
                TextView tv_cx_mx = (TextView) holder.getView(R.id.tv_cx_mx);
                // Hidden in both login states below; a tap on it sends the article id to the
                // presenter's setDjdl.
                final ImageView itemimageJiaGao = (ImageView) holder.getView(R.id.itemimageJiaGao);
                itemimageJiaGao.setImageResource(R.drawable.djdl);
                itemimageJiaGao.setVisibility(View.GONE);
                itemimageJiaGao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bjPresenter.setDjdl(goods.getArticleId());
                    }
                });
                holder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Presale mode skips the checks and the popup and calls getQxyg with the
                        // article id and 1; the reply only produces a toast in getQxys.
                        if (mIsYszq){
                             bjPresenter.getQxyg(goods.getArticleId(),1);
                        }else {
                            // Limit and stock come from optString in getData, so they are never
                            // null. "Y" blocks the add, and only a stock of exactly "0" counts as
                            // sold out.
                            if (goods.getLimit().equals("Y")) {
                                ShowUtils.showToast("此商品限购");
                                return;
                            }
                            if (goods.getStock().equals("0")) {
                                ShowUtils.showToast("此商品已售罄");
                                return;
                            }
                            if (bottomPopuWindowUtils == null) {
                                bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                            }
                            // On each tap the listener is replaced: true closes the popup, and
                            // false shows it again at the same bottom position.
                            bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                                @Override
                                public void dismissState(boolean isDiss) {
                                    if (isDiss) {
                                        bottomPopuWindowUtils.dismiss();
                                    } else {
                                        bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                }
                            });
                            // Anchored to the view with id linear, at bottom centre. The goods is
                            // then handed to the popup, and lightoff is called on the
                            // MWindowManager for this activity.
                            bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            bottomPopuWindowUtils.setDate(goods);
                            MWindowManager.init(activity).lightoff();
                        }
                    }
                });
                holder.setText(R.id.teGoodsName, goods.getGoodsName());
                holder.setText(R.id.tv_gs, goods.getPlace());
                // Two lines, spec and then unit, each label followed by a full-width space.
                holder.setText(R.id.tv_gg, "规格" + "　" + goods.getSpace() + "\n" + "单位" + "　" + goods.getDw());
                holder.setVisible(R.id.tv_xq,false);
                holder.setVisible(R.id.tv_kc,false);
                holder.setVisible(R.id.tv_sq,false);
                // The price already went through DecimalUtil.quLing in getData; here it gets the
                // SymbolHelp.rmb prefix.
                holder.setText(R.id.tePrice, SymbolHelp.rmb + goods.getPrice());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Presale rows never open the detail page.
                        if (mIsYszq)return;
                        startActivity(new Intent(activity, GoodsDetailActivity.class)
                                .putExtra("articleid", goods.getArticleId()));
                    }
                });
                //检测是否登陆
                FrameLayout cvLogin = (CardView) holder.getView(R.id.cvLogin);
                LinearLayout llBuy = (LinearLayout) holder.getView(R.id.llBuy);
                // Logged-in users see the buy area, where limited goods show the badge and have
                // the add button disabled. Others see a login card that opens LogInActivity
                // instead.
                if (SharedPreferencesUtils.init().isLogin()) {
                    holder.setVisible(R.id.iv_xg, goods.getLimit().equals("Y"));
                    holder.getView(R.id.itemImageAdd).setEnabled(!goods.getLimit().equals("Y"));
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
                    itemimageJiaGao.setVisibility(View.GONE);
                }
                tv_cx_state.setVisibility(View.GONE);
                String describe = goods.getDescribe();
                // An empty description falls back to the abstract; for example, Describe "" with
                // Abstract "box of 10" shows "box of 10".
                tv_cx_mx.setText(describe.isEmpty() ? goods.getAbstract() : describe);
            }
        };
        rvMoreproduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMoreproduct.setAdapter(moreAdapter);
        // Fixed size means adapter changes do not resize the RecyclerView itself; with nested
        // scrolling off, the list does not take part in nested scrolling with its parent.
        rvMoreproduct.setHasFixedSize(true);
        rvMoreproduct.setNestedScrollingEnabled(false);
        srlGoods.setEnableLoadMore(false);
        // onRefresh resets paging and reloads; onLoadMore has no body, and load-more is disabled
        // above.
        srlGoods.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                mPageIndex = 1;
                getPostData();
            }
        });
        // Loads the first page right after setup, with isRefresh still true.
        getPostData();
    }

    /**
     * Rebuilds mList from the reply: on refresh the old items are cleared first, and the title
     * picks the parsing branch. A JSONException from any getJSONArray or getString below leaves
     * the method before the adapter or the indicators are updated.
     */
    @Override
    public void getData(JSONObject result) throws JSONException {
        if (isRefresh)
            mList.clear();
        // YSlist is read on every path, even when the title chooses list, so a reply without that
        // key throws here.
        JSONArray YSlist = result.getJSONArray("YSlist");

        // Titles that contain 预售 take their goods from YSlist; all other titles use list.
        if (mTitle.indexOf("预售")!=-1)
        {
            Log.e("TAG",YSlist.toString());
            if (YSlist!=null&&YSlist.length()>0){
                for (int i = 0; i < YSlist.length(); i++) {
                    // Presale entries use flat keys read with optString, so a missing key gives an
                    // empty string rather than an error.
                    JSONObject sub = YSlist.optJSONObject(i);
                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setGoodsName(sub.optString("Title").trim());
                    goodsBean.setArticleId(sub.optString("Id"));
                    goodsBean.setPlace(sub.optString("Factory"));
                    goodsBean.setSpace(sub.optString("Spec"));
                    goodsBean.setDw(sub.optString(""));
                    goodsBean.setApproval(sub.optString("ApprovalNumber"));
                    goodsBean.setsImage(sub.optString("ImgUrl"));
                    goodsBean.setMediumPack(sub.optString("Min_Package"));
                    goodsBean.setShowZbz(sub.optString("Zbz"));
                    goodsBean.setPack(sub.optString("Big_Package"));
                    goodsBean.setXiaoQi(sub.optString("OldValdate"));
                    goodsBean.setStock(sub.optString("Stock_Quantity"));
                    goodsBean.setPrice(DecimalUtil.quLing(sub.optString("Price")));
                    goodsBean.setFabh(sub.optString("Fabh"));
                    goodsBean.setDescribe(sub.optString("Describe"));
                    goodsBean.setLimit(sub.optString("Limit"));
                    goodsBean.setLshj(sub.optString("ProposalPrice"));
                    goodsBean.setDw(sub.optString("Unit"));
                    goodsBean.setAbstract(sub.optString("Abstract"));
                    // Without an Inventory key the stock string is used; for example,
                    // Stock_Quantity "12" gives an inventory of "12".
                    goodsBean.setInventory(sub.has("Inventory") ? sub.optString("Inventory") : goodsBean.getStock().toString());
                    mList.add(goodsBean);
                }
            }
        }else {
            JSONArray list = result.getJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject sub1 = list.optJSONObject(i);
                    // Each list entry is either a section that holds a GoodsInfo array or a goods
                    // object in its own right.
                    JSONArray GoodsInfo = sub1.optJSONArray("GoodsInfo");
                    String mtype = sub1.optString("huigoutype");
                    if (GoodsInfo != null) {
                        // A section is kept only when its huigoutype text occurs in the title; for
                        // example, title "A-B" keeps a section typed "A" and drops one typed "C".
                        if (mTitle.indexOf(mtype) != -1) {
                            for (int j = 0; j < GoodsInfo.length(); j++) {
                                JSONObject sub = GoodsInfo.optJSONObject(j);
                                GoodsBean goodsBean = new GoodsBean();
                                // Most fields here use getString, so a goods without any of those
                                // keys throws and aborts the whole parse. Package_Unit,
                                // Stock_Quantity, Limit, ProposalPrice and Abstract use optString
                                // and default to empty.
                                goodsBean.setGoodsName(sub.getString("Sub_Title"));
                                goodsBean.setArticleId(sub.getString("Article_Id"));
                                goodsBean.setPlace(sub.getString("Drug_Factory"));
                                goodsBean.setSpace(sub.getString("Drug_Spec"));
                                goodsBean.setDw(sub.optString("Package_Unit"));
                                goodsBean.setApproval(sub.getString("ApprovalNumber"));
                                goodsBean.setsImage(sub.getString("ImgUrl"));
                                goodsBean.setMediumPack(sub.getString("Min_Package"));
                                goodsBean.setShowZbz(sub.getString("Zbz"));
                                goodsBean.setPack(sub.getString("Big_Package"));
                                goodsBean.setXiaoQi(sub.getString("OldValdate"));
                                goodsBean.setStock(sub.optString("Stock_Quantity"));
                                goodsBean.setPrice(DecimalUtil.quLing(sub.getString("Price")));
                                goodsBean.setFabh(sub.getString("Fabh"));
                                //说明
                                goodsBean.setDescribe(sub.getString("Describe"));
                                goodsBean.setLimit(sub.optString("Limit"));//Y是限购
                                goodsBean.setLshj(sub.optString("ProposalPrice"));
                                goodsBean.setAbstract(sub.optString("Abstract"));
                                goodsBean.setInventory(sub.has("Inventory") ? sub.getString("Inventory") : goodsBean.getStock().toString());
                                mList.add(goodsBean);
                            }
                        }
                    } else {
                        // An entry without GoodsInfo is added whatever the title is, and is read
                        // with the same flat keys as YSlist entries.
                        GoodsBean goodsBean = new GoodsBean();
                        goodsBean.setGoodsName(sub1.optString("Title").trim());
                        goodsBean.setArticleId(sub1.optString("Id"));
                        goodsBean.setPlace(sub1.optString("Factory"));
                        goodsBean.setSpace(sub1.optString("Spec"));
                        goodsBean.setDw(sub1.optString(""));
                        goodsBean.setApproval(sub1.optString("ApprovalNumber"));
                        goodsBean.setsImage(sub1.optString("ImgUrl"));
                        goodsBean.setMediumPack(sub1.optString("Min_Package"));
                        goodsBean.setShowZbz(sub1.optString("Zbz"));
                        goodsBean.setPack(sub1.optString("Big_Package"));
                        goodsBean.setXiaoQi(sub1.optString("OldValdate"));
                        goodsBean.setStock(sub1.optString("Stock_Quantity"));
                        goodsBean.setPrice(DecimalUtil.quLing(sub1.optString("Price")));
                        goodsBean.setFabh(sub1.optString("Fabh"));

                        goodsBean.setDescribe(sub1.optString("Describe"));
                        goodsBean.setLimit(sub1.optString("Limit"));
                        goodsBean.setLshj(sub1.optString("ProposalPrice"));
                        goodsBean.setDw(sub1.optString("Unit"));
                        goodsBean.setAbstract(sub1.optString("Abstract"));
                        goodsBean.setInventory(sub1.has("Inventory") ? sub1.optString("Inventory") : goodsBean.getStock().toString());
                        mList.add(goodsBean);
                    }
                }
            }
        }

        // A full page means more may follow. With 50 items after page 1, 50 == 1 * 50, so
        // no-more-data is cleared and mPageIndex becomes 2; with 37 items, no-more-data is set and
        // the index stays.
        if (mList.size() == mPageIndex * mPageSize) {
            srlGoods.setNoMoreData(false);
            mPageIndex++;
        } else
            srlGoods.setNoMoreData(true);
        // Redraws the whole list, then shows either the content or the empty-state image.
        moreAdapter.notifyDataSetChanged();
        if (mList.size() > 0) {
            msvMoreGoods.showContent();
        } else {
            msvMoreGoods.showEmpaty(R.drawable.ic_no_value_2, "暂时没有商品");
        }
        // Ends the indicator the request started, this time with success.
        if (isRefresh)
            srlGoods.finishRefresh();
        else
            srlGoods.finishLoadMore();

    }

    //购物车
    @OnClick(R.id.iv_car)
    public void onViewClicked() {
        // Bound to the cart icon: it opens HomeActivity with the "mine" extra "3", using
        // AppManager.activity as the context, and then closes this screen.
        Intent intent = new Intent(AppManager.activity, HomeActivity.class);
        intent.putExtra("mine", "3");
        startActivity(intent);
        this.finish();
    }




    @Override
    public void setDjdl(JSONObject jsonObject) {
        // Shows the reply's message field as a toast; an absent field gives an empty toast.
        ShowUtils.showToast(jsonObject.optString("message"));
    }

    @Override
    public void getQxys(JSONObject result) {
        // The toast text is fixed and does not depend on the reply.
        ShowUtils.showToast("预售成功");
    }

    @Override
    public void getDjdl(JSONObject result) {
    }
}
