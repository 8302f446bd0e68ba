/*
 * Shows a paged, pull-to-refresh list of goods for one promotion section, chosen by the "zqtype"
 * and "title" intent extras. onCreate binds the views, builds the row adapter and the refresh and
 * load-more listeners, then asks BjZhqPresenter for the first page. The presenter answers through
 * the DiscountView callbacks start, stop, getData and error. The fields mPageIndex and isRefresh
 * carry each request's state from the listener that starts it to the callback that handles its
 * reply, so each gesture must set them before getPostData runs.
 */
package com.lornenia.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class BjZhqActivity extends BaseActivity implements DiscountView {
    @BindView(R.id.rv_moreproduct)
    RecyclerView rvMoreproduct;

    @BindView(R.id.msv_moregoods)
    MultiStateView msvMoreGoods;

    @BindView(R.id.srl_goods)
    SmartRefreshLayout srlGoods;

    private PerfectAdapter moreAdapter;
    /**
     * Backing list shared with moreAdapter. getData appends to it in place and notifies the
     * adapter, and clears it only when a refresh reply arrives.
     */
    private ArrayList<GoodsBean> mList = new ArrayList<>();
    /**
     * Next page to request, counting from 1. onRefresh resets it to 1, and getData moves it
     * forward only after a full page.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * Each listener sets this before its request. The callbacks read it to decide between
     * replacing and appending rows, and to pick which gesture to finish.
     */
    private boolean isRefresh = true;
    private BjZhqPresenter bjPresenter;
    /**
     * Created on the first add-to-cart tap and reused for every later row.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;
    /**
     * The value "3" switches the presenter call, the JSON shape read in getData and the row text.
     */
    private String mZqtype = "";
    private String mTitle = "";

    /**
     * Type "3" calls the presenter overload without a type argument; every other value passes
     * mZqtype along with the page window.
     */
    private void getPostData() {
        if (mZqtype.equals("3")) {
            bjPresenter.getData(mPageIndex, mPageSize);
        } else {
            bjPresenter.getData(mZqtype, mPageIndex, mPageSize);
        }
    }

    /**
     * On a refresh, shows the error state; on a load-more, a toast. Either way ends the gesture,
     * marked as failed, so the header or footer does not stay spinning.
     */
    @Override
    public void error(String error) {
        if (isRefresh) {
            msvMoreGoods.showEmpaty(R.mipmap.error, error);
            srlGoods.finishRefresh(false);
        } else {
            ShowUtils.showToast(error);
            srlGoods.finishLoadMore(false);
        }
    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        // The list is cleared when the reply arrives, not when the refresh starts, so the old rows
        // stay on screen while the request is in flight.
        if (isRefresh) {
            mList.clear();
            moreAdapter.notifyDataSetChanged();
        }

        JSONArray jsonArray = jsonObject.getJSONArray("list");
        // For type "3" the goods are the elements of "list" itself, read with optString, so a
        // missing key becomes an empty string.
        if (mZqtype.equals("3")) {
            for (int i = 0; i < jsonArray.length(); i++) {
                GoodsBean goodsBean = new GoodsBean();
                JSONObject item = jsonArray.optJSONObject(i);
                goodsBean.setGoodsName(item.optString("Title").trim());
                goodsBean.setArticleId(item.optString("Article_Id"));
                goodsBean.setPlace(item.optString("Factory"));
                goodsBean.setSpace(item.optString("Spec"));
                goodsBean.setApproval(item.optString("ApprovalNumber"));
                goodsBean.setsImage(item.optString("ImgUrl"));
                goodsBean.setMediumPack(item.optString("Min_Package"));
                goodsBean.setShowZbz(item.optString("Zbz"));
                goodsBean.setPack(item.optString("Big_Package"));
                goodsBean.setXiaoQi(item.optString("OldValdate"));
                goodsBean.setStock(item.optString("Stock_Quantity"));
                goodsBean.setPrice(DecimalUtil.quLing(item.optString("Price")));
                goodsBean.setFabh(item.optString("Fabh"));
                goodsBean.setDescribe(item.optString("Describe"));
                goodsBean.setLimit(item.optString("Limit"));
                goodsBean.setLshj(item.optString("ProposalPrice"));
                goodsBean.setDw(item.optString("Unit"));
                goodsBean.setAbstract(item.optString("Abstract"));
                // Falls back to the stock quantity when the item has no Inventory key.
                goodsBean.setInventory(item.has("Inventory") ? item.optString("Inventory") : goodsBean.getStock().toString());
                mList.add(goodsBean);
            }
        } else {
            // Other types nest the goods under the first element's "GoodsInfo". Here getString
            // throws JSONException on a missing required key, and that exception leaves getData.
            JSONArray array = jsonArray.getJSONObject(0).getJSONArray("GoodsInfo");
            for (int i = 0; i < array.length(); i++) {
                GoodsBean goodsBean = new GoodsBean();
                JSONObject item = array.getJSONObject(i);
                goodsBean.setGoodsName(item.getString("Sub_Title").trim());
                goodsBean.setArticleId(item.getString("Article_Id"));
                goodsBean.setPlace(item.getString("Drug_Factory"));
                goodsBean.setSpace(item.getString("Drug_Spec"));
                goodsBean.setApproval(item.getString("ApprovalNumber"));
                goodsBean.setsImage(item.getString("ImgUrl"));
                goodsBean.setMediumPack(item.getString("Min_Package"));
                goodsBean.setShowZbz(item.getString("Zbz"));
                goodsBean.setPack(item.getString("Big_Package"));
                goodsBean.setXiaoQi(item.getString("OldValdate"));
                goodsBean.setStock(item.getString("Stock_Quantity"));
                goodsBean.setPrice(DecimalUtil.quLing(item.getString("Price")));
                goodsBean.setFabh(item.getString("Fabh"));
                goodsBean.setDescribe(item.getString("Describe"));
                goodsBean.setLimit(item.optString("Limit"));
                goodsBean.setLshj(item.optString("ProposalPrice"));
                goodsBean.setAbstract(item.optString("Abstract"));
                goodsBean.setInventory(item.has("Inventory") ? item.getString("Inventory") : goodsBean.getStock().toString());
                mList.add(goodsBean);
            }
        }

        // A full page means more data may follow
        if (mList.size() == mPageIndex * mPageSize) {
            // Example with mPageSize 20: page 1 returns 20 rows, and 20 == 1*20, so load-more
            // stays on and mPageIndex becomes 2. Page 2 then returns 15, and 35 != 40, so the
            // footer is marked as having no more data. The test uses the running list size, so it
            // holds only while every earlier page was full.
            srlGoods.setNoMoreData(false);
            mPageIndex++;
        } else {
            srlGoods.setNoMoreData(true);
        }

        // An empty result switches the state view to its empty image instead of the list.
        if (mList.size() > 0) {
            msvMoreGoods.showContent();
            moreAdapter.notifyDataSetChanged();
        } else {
            msvMoreGoods.showEmpaty(R.drawable.ic_no_value_2, "暂时没有商品");
        }

        // Ends whichever gesture started the request, so its header or footer stops animating.
        if (isRefresh) {
            srlGoods.finishRefresh();
        } else {
            srlGoods.finishLoadMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_explosivepro);

        ButterKnife.bind(this);

        // The title feeds the toolbar, and each row bind also uses it to decide whether to show
        // the icon.
        mTitle = getIntent().getStringExtra("title");
        setToolBar(mTitle);
        mZqtype = getIntent().getStringExtra("zqtype");

        bjPresenter = new BjZhqPresenter(this);

        // Binds one GoodsBean per row. Rows are recycled, so every visibility and listener is set
        // again on each bind.
        moreAdapter = new PerfectAdapter(activity, R.layout.item_goods, mList) {
            @Override
            public void setData(PerfectViewholder holder, final Object o) {
                GoodsBean goods = (GoodsBean) o;
                ImageView imageView = (ImageView) holder.getView(R.id.itemImage);
                GlideUtils.setImage(goods.getsImage(), imageView, false);
                TextView mAddBuy = holder.getView(R.id.tv_cx_state);
                TextView mTvMark = holder.getView(R.id.tv_cx_mx);

                final ImageView mImageJiaGao = holder.getView(R.id.itemimageJiaGao);
                mImageJiaGao.setImageResource(R.drawable.djdl);
                // The icon is shown only for the "优势品种" title. The logged-out branch below hides
                // it again, so that branch must stay after this check.
                if (mTitle.equals("优势品种")) {
                    mImageJiaGao.setVisibility(View.VISIBLE);
                } else {
                    mImageJiaGao.setVisibility(View.GONE);
                }
                mImageJiaGao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sends the row's article id to the presenter, whose reply comes back in
                        // setDjdl.
                        bjPresenter.setDjdl(goods.getArticleId());
                    }
                });

                holder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A limited item (Limit "Y") or one whose stock string is exactly "0"
                        // stops here with a toast, before the popup opens.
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
                        // The listener is replaced on every tap. A true flag dismisses the popup,
                        // and false shows it again at the bottom of the R.id.linear view.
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
                        bottomPopuWindowUtils.setDate(goods);
                        // After the popup is shown and given this row's goods, the window behind
                        // it is dimmed.
                        MWindowManager.init(activity).lightoff();
                    }
                });
                holder.setText(R.id.teGoodsName, goods.getGoodsName());
                holder.setText(R.id.tv_gs, goods.getPlace());
                // Type "3" rows show spec and unit and hide the validity, retail-price and stock
                // lines. Other types fill those lines and show tv_sq when the stock parses to 0 or
                // less.
                if (mZqtype.equals("3")) {
                    holder.setText(R.id.tv_gg, "规格　" + goods.getSpace() + "\n单位　" + goods.getDw());
                    holder.setVisible(R.id.tv_xq, false);
                    holder.setVisible(R.id.tv_kc, false);
                    holder.setVisible(R.id.tv_sq, false);
                } else {
                    holder.setText(R.id.tv_gg, "规格　　" + goods.getSpace() + "\n效期　　" + goods.getXiaoQi() + "\n件包装　" + goods.getPack());
                    holder.setText(R.id.tv_xq, "零售价　" + goods.getLshj());
                    holder.setText(R.id.tv_kc, "库存　　" + goods.getInventory());
                    holder.setVisible(R.id.tv_sq, Float.parseFloat(goods.getStock()) <= 0);
                }

                holder.setText(R.id.tePrice, SymbolHelp.rmb + goods.getPrice());


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(BjZhqActivity.this.activity, GoodsDetailActivity.class).putExtra("articleid", goods.getArticleId()));
                    }
                });

                CardView cvLogin = holder.getView(R.id.cvLogin);
                LinearLayout llBuy = holder.getView(R.id.llBuy);
                // Logged-in users see the buy row, plus the iv_xg mark and a disabled add button
                // for limited goods. Logged-out users get a login card in place of the buy row.
                if (SharedPreferencesUtils.init().isLogin()) {
                    holder.setVisible(R.id.iv_xg, goods.getLimit().equals("Y"));
                    holder.getView(R.id.itemImageAdd).setEnabled(!goods.getLimit().equals("Y"));
                    cvLogin.setVisibility(View.GONE);
                    llBuy.setVisibility(View.VISIBLE);
                } else {
                    cvLogin.setVisibility(View.VISIBLE);
                    cvLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(activity, LogInActivity.class));
                        }
                    });
                    llBuy.setVisibility(View.GONE);
                    mImageJiaGao.setVisibility(View.GONE);
                }

                mAddBuy.setVisibility(View.GONE);
                String describe = goods.getDescribe();
                // Falls back to the abstract when the description is empty.
                mTvMark.setText(describe.isEmpty() ? goods.getAbstract() : describe);
            }
        };
        rvMoreproduct.setLayoutManager(new LinearLayoutManager(this));
        rvMoreproduct.setAdapter(moreAdapter);
        rvMoreproduct.setHasFixedSize(true);
        rvMoreproduct.setNestedScrollingEnabled(false);


        // Load-more keeps mPageIndex as getData last left it, while refresh starts again at page
        // 1.
        srlGoods.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                getPostData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                mPageIndex = 1;
                getPostData();
            }
        });

        // First load. srlGoods is still idle here, so start() shows the Loading dialog.
        getPostData();
    }

    @Override
    public void start() {
        // The blocking loader appears only when no pull gesture is running, since refresh and
        // load-more show their own indicators.
        if (srlGoods.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void getQxys(JSONObject jsonObject) {

    }

    @Override
    public void setDjdl(JSONObject jsonObject) {
        // Shows the "message" field of the setDjdl reply as a toast.
        ShowUtils.showToast(jsonObject.optString("message"));
    }

    @Override
    public void getDjdl(JSONObject jsonObject) {

    }

    @OnClick(R.id.iv_car)
    public void onViewClicked() {
        // Opens HomeActivity with the extra "mine" = "3", started from AppManager.activity, and
        // then finishes this screen.
        Intent intent = new Intent(AppManager.activity, HomeActivity.class);
        intent.putExtra("mine", "3");
        startActivity(intent);
        finish();
    }
}
