/*
 * Shows a promotion zone as a vertical list of sections, each with a title and a nested list of
 * goods, plus a horizontal tab bar with one tab per section. onCreate wires both adapters and the
 * refresh listener, then calls getPostData, which picks a presenter call by the "zqtype" extra.
 * The presenter answers through the DiscountView callbacks, and getData rebuilds mList and
 * mListTitle in step from the JSON. Tapping a tab scrolls the section list to the same index. Item
 * buttons start presale requests, stock popups, detail and login screens, or the bulk-purchase
 * call answered in setDjdl.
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
import android.widget.Button;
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
import java.util.List;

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
 * 专区商品
 */
public class HuiGouZqActivity extends BaseActivity implements DiscountView {

    /**
     * Created in onCreate with this activity as its view; every network call and callback goes
     * through it.
     */
    BjZhqPresenter bjPresenter;
    @BindView(R.id.msv_moregoods)
    MultiStateView msvMoreGoods;
    @BindView(R.id.srl_goods)
    SmartRefreshLayout srlGoods;
    @BindView(R.id.rv_moreproduct)
    RecyclerView rvMoreproduct;
    /**
     * Adapter for the section list; each row builds its own inner adapter over that section's
     * goods.
     */
    private PerfectAdapter moreAdapter;
    /**
     * One GoodsBean per section, holding a display name and a child list of goods. It is kept
     * index-aligned with mListTitle, so tab i and section i describe the same zone.
     */
    ArrayList<GoodsBean> mList = new ArrayList<>();
    private RecyclerView mRyvTitle;
    private PerfectAdapter mTitleAdapter;
    /**
     * Tab labels, filled in getData in the same order that sections are added to mList.
     */
    private ArrayList<String> mListTitle = new ArrayList<>();
    /**
     * Sent to the presenter as the page number; set back to 1 on pull-to-refresh.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * True for a refresh and false for a load-more; getData reads it to decide whether to clear
     * the lists first and which refresh animation to finish.
     */
    private boolean isRefresh = true;
    /**
     * Read from the intent. The value "3" switches to the getDataHg request, shows each section's
     * More button and uses the short spec and unit layout for goods.
     */
    String mZqtype = "";
    String mTitle = "";
    BottomPopuWindowUtils bottomPopuWindowUtils;
    /**
     * Index of the highlighted tab; the title adapter compares each row's position against it on
     * every bind.
     */
    private int mSelectPosition = 0;

    /**
     * Reads the title and zqtype extras, builds the tab bar and the two-level goods list, attaches
     * the refresh listener and sends the first request. Load-more is turned off, so data arrives
     * only from the first request and from pull-to-refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huigouzq);
        ButterKnife.bind(this);

        // mTitle is kept as a field because goods rows compare it with a fixed zone name to decide
        // whether to show the bulk-purchase image.
        mTitle = getIntent().getStringExtra("title");
        setToolBar(mTitle);

        mRyvTitle = findViewById(R.id.ryv_title);
        srlGoods.setEnableLoadMore(false);
        mZqtype = getIntent().getStringExtra("zqtype");
        bjPresenter = new BjZhqPresenter(this);
        mTitleAdapter = new PerfectAdapter(activity,R.layout.item_huigou_title,mListTitle) {

            @Override
            public void setData(PerfectViewholder viewholder, final Object data) {
                String title = (String) data;
                TextView tvTitle = (TextView) viewholder.getView(R.id.tv_title);
                View viewFgx = viewholder.getView(R.id.view_fgx);
                LinearLayout llBg = (LinearLayout) viewholder.getView(R.id.ll_bg);
                tvTitle.setText(title);
                // The selected tab gets the title colour and a visible underline. Other tabs stay
                // INVISIBLE rather than GONE, so every tab keeps the same height.
                if (viewholder.getPosition() == mSelectPosition) {
                    tvTitle.setTextColor(getResources().getColor(R.color.title));
                    viewFgx.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.heise));
                    viewFgx.setVisibility(View.INVISIBLE);
                }
                llBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already selected does nothing. Otherwise the
                        // selection moves, every tab rebinds to move the highlight, and the
                        // section list scrolls.
                        if (mSelectPosition != viewholder.getPosition()) {
                            //点击切换
                            mSelectPosition = viewholder.getPosition();
                            mTitleAdapter.notifyDataSetChanged();
                            //定位到指定位置
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rvMoreproduct.getLayoutManager();
                            // The tab index is used directly as the section row index. This works
                            // only because getData appends each tab label and its section together
                            // in the same order.
                            layoutManager.scrollToPositionWithOffset(mSelectPosition, 0);
                            layoutManager.setStackFromEnd(true);//item数小于屏幕时，item不会重新排列
                        }
                    }
                });
            }
        };
        mRyvTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRyvTitle.setAdapter(mTitleAdapter);
        mRyvTitle.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize 将提高性能。
        mRyvTitle.setNestedScrollingEnabled(false);

        // Outer adapter: each row shows a section heading, an optional More button and a nested
        // vertical list of that section's goods.
        moreAdapter = new PerfectAdapter(HuiGouZqActivity.this.activity, R.layout.item_huigouzhuanqu, mList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object obj) {
                GoodsBean goodsBean = (GoodsBean) obj;
                TextView tvTitle = (TextView) viewholder.getView(R.id.tv_title);
                RecyclerView rvGood = (RecyclerView) viewholder.getView(R.id.rv_good);
                Button btnMore = (Button) viewholder.getView(R.id.btnMore);
                final String name = goodsBean.getName();
                tvTitle.setText(name);
                // True when the heading contains the presale zone text. getData gives that heading
                // to the section built from YSlist. It decides whether the add button makes a
                // presale request and whether a row tap is ignored.
                final boolean isPresale = (name.indexOf("预售专区") != -1);
                if(mZqtype.equals("3")){
                    btnMore.setVisibility(View.VISIBLE);
                }else {
                    btnMore.setVisibility(View.GONE);
                }
                // Opens the more-goods screen with the heading, the presale flag and, under the
                // key "zqtype", the int adapter position of this section rather than the string
                // zqtype of this screen.
                btnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //更多
                        boolean isYs = isPresale;//是否是预售专区
                        Intent intent = new Intent(HuiGouZqActivity.this, HuiGouZqMoreActivity.class);
                        intent.putExtra("title",name);
                        intent.putExtra("isys",isYs);
                        intent.putExtra("zqtype",viewholder.getPosition());
                        startActivity(intent);
                    }
                });
                List<GoodsBean> list = goodsBean.getList();
                // A new inner adapter is built each time a section row binds, over that section's
                // child list of at most ten goods.
                final PerfectAdapter madapter = new PerfectAdapter(HuiGouZqActivity.this.activity,R.layout.item_goods,list) {
                    @Override
                    public void setData(PerfectViewholder viewholder, final Object data) {

                        final GoodsBean goodsBean = (GoodsBean) data;
                        ImageView itemImage = (ImageView) viewholder.getView(R.id.itemImage);
                        GlideUtils.setImage(goodsBean.getsImage(), itemImage, false);
                        TextView tvCxState = (TextView) viewholder.getView(R.id.tv_cx_state);
                        TextView tvCxMx=(TextView) viewholder.getView(R.id.tv_cx_mx);
                        final ImageView itemImageJiaGao = (ImageView) viewholder.getView(R.id.itemimageJiaGao);
                        itemImageJiaGao.setImageResource(R.drawable.djdl);

                        // The bulk-purchase image is shown only when the screen title matches this
                        // zone name exactly. The login branch below hides it again for logged-out
                        // users.
                        if(mTitle.equals("优势品种")){
                            itemImageJiaGao.setVisibility(View.VISIBLE);
                        }else{
                            itemImageJiaGao.setVisibility(View.GONE);
                        }

                        itemImageJiaGao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the article id to the presenter; the server's message
                                // comes back through setDjdl.
                                bjPresenter.setDjdl(goodsBean.getArticleId());
                            }
                        });

                        final View itemImageAdd = viewholder.getView(R.id.itemImageAdd);
                        itemImageAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Presale goods skip the limit and stock checks and go straight to
                                // the presale request, whose success is reported in getQxys.
                                if(isPresale){
                                    // 预购
                                    bjPresenter.getQxyg(goodsBean.getArticleId(), 1);
                                }else{
                                    // Purchase-limited goods and goods whose stock string is
                                    // exactly "0" stop here with a toast, and no popup opens.
                                    if (goodsBean.getLimit().equals("Y")) {
                                        ShowUtils.showToast("此商品限购");
                                        return;
                                    }

                                    // This is an exact string match, so a stock of "0.0" or "-1"
                                    // does not stop here. The sold-out badge below uses a numeric
                                    // test instead.
                                    if (goodsBean.getStock().equals("0")) {
                                        ShowUtils.showToast("此商品已售罄");
                                        return;
                                    }

                                    // The bottom popup is created once and then reused for every
                                    // item. Its dismiss listener is replaced on each tap, and it
                                    // either closes the popup or shows it again at the bottom of
                                    // the root layout.
                                    if (bottomPopuWindowUtils == null) {
                                        bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
                                    }
                                    //监听消失弹出窗口
                                    bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                                        @Override
                                        public void dismissState(boolean isDissmiss) {
                                            if (isDissmiss) {
                                                //消失
                                                bottomPopuWindowUtils.dismiss();
                                            } else {
                                                //展示
                                                bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        }
                                    });
                                    // The popup is shown first, then filled with this item's data,
                                    // then the window behind it is dimmed.
                                    bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    //展示商品信息
                                    bottomPopuWindowUtils.setDate(goodsBean);
                                    //虚化背景
                                    MWindowManager.init(activity).lightoff();
                                }

                            }
                        });

                        viewholder.setText(R.id.teGoodsName, goodsBean.getGoodsName());

                        viewholder.setText(R.id.tv_gs, goodsBean.getPlace());
                        if (mZqtype.equals("3")) {
                            viewholder.setText(R.id.tv_gg, "规格　" + goodsBean.getSpace() + "\n单位　" + goodsBean.getDw());
                            viewholder.setVisible(R.id.tv_xq, false);
                            viewholder.setVisible(R.id.tv_kc, false);
                            viewholder.setVisible(R.id.tv_sq, false);
                        } else {
                            // 规格 有效期 件包装
                            viewholder.setText(R.id.tv_gg, "规格　　" + goodsBean.getSpace() + "\n" + "效期　　" + goodsBean.getXiaoQi() + "\n" + "件包装　" + goodsBean.getPack());
                            viewholder.setText(R.id.tv_xq, "零售价　" + goodsBean.getLshj());
                            viewholder.setText(R.id.tv_kc, "库存　　" + goodsBean.getInventory());
                            // The badge shows when the stock parses to a number ≤ 0, for example
                            // "0" or "-2". A non-numeric stock leaves soldOut false, so no badge
                            // appears.
                            boolean soldOut = false;
                            try {
                                soldOut = Float.parseFloat(goodsBean.getStock()) <= 0;
                            } catch (NumberFormatException e) {
                                // stock that is not a number shows no sold-out badge
                            }
                            viewholder.setVisible(R.id.tv_sq, soldOut);
                        }
                        viewholder.setText(R.id.tePrice, SymbolHelp.rmb + goodsBean.getPrice());

                        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(isPresale){
                                    //预售商品
                                    return;
                                }
                                // Only non-presale rows open the detail screen, passing the
                                // article id.
                                startActivity(new Intent(activity,GoodsDetailActivity.class).putExtra("articleid",goodsBean.getArticleId()));
                            }
                        });

                        // The login prompt view is taken as a CardView and held as a FrameLayout
                        // so its visibility and click can be set.
                        FrameLayout cvLogin =(CardView) viewholder.getView(R.id.cvLogin);
                        LinearLayout llBuy =(LinearLayout) viewholder.getView(R.id.llBuy);

                        // Logged-in users see the buy area. For limited goods they also see the
                        // limit icon and a disabled add button. Logged-out users instead see the
                        // login prompt, which opens the login screen, and the bulk-purchase image
                        // is hidden.
                        if (SharedPreferencesUtils.init().isLogin()){
                            if(goodsBean.getLimit().equals("Y")){
                                viewholder.setVisible(R.id.iv_xg,goodsBean.getLimit().equals("Y"));
                                itemImageAdd.setEnabled(false);
                            }
                            cvLogin.setVisibility(View.GONE);
                            llBuy.setVisibility(View.VISIBLE);
                        }else{
                            cvLogin.setVisibility(View.VISIBLE);
                            cvLogin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(activity, LogInActivity.class));
                                }
                            });
                            llBuy.setVisibility(View.GONE);
                            itemImageJiaGao.setVisibility(View.GONE);
                        }

                        tvCxState.setVisibility(View.GONE);
                        //商品描述为空时显示产品介绍
                        String str = goodsBean.getDescribe();
                        // Uses the description when it is non-empty, otherwise the abstract.
                        // getData fills both fields for every item.
                        tvCxMx.setText(str.isEmpty()?goodsBean.getAbstract():str);

                    }
                };

                // Nested scrolling is off on the inner list, so it lays out all of its rows inside
                // the outer row and does not scroll on its own.
                rvGood.setLayoutManager(new LinearLayoutManager(HuiGouZqActivity.this, LinearLayoutManager.VERTICAL, false));
                rvGood.setAdapter(madapter);
                rvGood.setHasFixedSize(true);
                rvGood.setNestedScrollingEnabled(false);
            }
        };

        rvMoreproduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMoreproduct.setAdapter(moreAdapter);
        rvMoreproduct.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize 将提高性能。
        rvMoreproduct.setNestedScrollingEnabled(false);

        // A refresh resets the page to 1 and marks the response as a replacement. Load-more keeps
        // the page and marks the response to append.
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

        // Initial request. isRefresh starts true, so the first response replaces the empty lists
        // and refreshes the tabs.
        getPostData();
    }

    /**
     * Opens the home screen with the extra "mine" set to "3" and closes this screen.
     */
    @OnClick(2131296713)
    public void onViewClicked() {
        Intent intent=new Intent(AppManager.activity, HomeActivity.class);
        intent.putExtra("mine","3");
        startActivity(intent);
        finish();
    }

    @Override
    public void start() {

    }

    /**
     * Called by the presenter when a request ends; it only closes the loading indicator.
     */
    @Override
    public void stop() {
        Loading.close();
    }

    /**
     * Shows the error image and message in the state view and ends the refresh animation as
     * failed.
     */
    @Override
    public void error(String err) {
        msvMoreGoods.showEmpaty(R.mipmap.error, err);
        srlGoods.finishRefresh(false);
    }

    /**
     * Turns the presenter's JSON into sections. There is one section per element of "list", named
     * after its "huigoutype", plus one presale section from "YSlist" appended last. Tab labels are
     * added in the same order.
     */
    @Override
    public void getData(JSONObject object) throws JSONException {
        // Both lists are cleared together only on refresh; a load-more response appends new
        // sections and tabs after the existing ones.
        if (isRefresh){
            mList.clear();
            mListTitle.clear();
        }

        // getJSONArray throws a JSONException when the key is absent, and the exception leaves
        // this method through its throws clause.
        JSONArray YSlist = object.getJSONArray("YSlist");
        JSONArray list = object.getJSONArray("list");
        if (list != null) {
            for (int i=0;i<list.length();i++) {
                JSONObject jsonObject1=list.optJSONObject(i);
                // With a type of "A", the section heading becomes "-- A专区 --" and the tab label
                // "A专区".
                String type = jsonObject1.optString("huigoutype");//惠购类型
                JSONArray GoodsInfo = jsonObject1.optJSONArray("GoodsInfo");//惠购商品
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setName("-- "+type+"专区 --");
                mListTitle.add(type + "专区");
                Log.e("TAG",type + ":size()="+(GoodsInfo != null ? GoodsInfo.length() : 0));
                List<GoodsBean> list1 = new ArrayList<>();
                if (GoodsInfo != null) {
                    //只展示10条
                    int size = GoodsInfo.length();
                    // At most ten goods are shown per section: with 25 entries in GoodsInfo, only
                    // indices 0–9 are read.
                    if(size > 10 ){
                        size = 10;
                    }
                    for (int j = 0; j < size; j++) {
                        GoodsBean goods = new GoodsBean();
                        JSONObject item = GoodsInfo.optJSONObject(j);
                        // Fields read with getString must be present or the whole response fails
                        // with a JSONException. Fields read with optString become an empty string
                        // when missing.
                        goods.setGoodsName(item.getString("Sub_Title"));
                        goods.setArticleId(item.getString("Article_Id"));
                        goods.setPlace(item.getString("Drug_Factory"));
                        goods.setSpace(item.getString("Drug_Spec"));
                        goods.setDw(item.optString("Package_Unit"));
                        goods.setApproval(item.getString("ApprovalNumber"));
                        goods.setsImage(item.getString("ImgUrl"));
                        goods.setMediumPack(item.getString("Min_Package"));
                        goods.setShowZbz(item.getString("Zbz"));
                        goods.setPack(item.getString("Big_Package"));
                        goods.setXiaoQi(item.getString("OldValdate"));
                        goods.setStock(item.optString("Stock_Quantity"));
                        goods.setPrice(DecimalUtil.quLing(item.getString("Price")));
                        goods.setFabh(item.getString("Fabh"));
                        goods.setDescribe(item.getString("Describe"));
                        goods.setLimit(item.optString("Limit"));
                        goods.setLshj(item.optString("ProposalPrice"));
                        goods.setAbstract(item.optString("Abstract"));
                        // Inventory falls back to the stock string when the item has no
                        // "Inventory" key.
                        goods.setInventory(item.has("Inventory")?item.getString("Inventory"):goods.getStock().toString());
                        list1.add(goods);
                    }
                }
                goodsBean.setList(list1);
                mList.add(goodsBean);

            }

            // The presale section is added only when YSlist has entries. It is not capped at ten,
            // and every field is read with optString.
            if(YSlist != null && YSlist.length() > 0){
                /*展示YSlist预售商品*/
                List<GoodsBean> list2 =new ArrayList<GoodsBean>();
                for (int i=0;i<YSlist.length();i++) {
                    GoodsBean goods = new GoodsBean();
                    JSONObject item = YSlist.optJSONObject(i);
                    // The title is trimmed because it is shown as the goods name.
                    goods.setGoodsName(item.optString("Title").trim());
                    goods.setArticleId(item.optString("Id"));
                    goods.setPlace(item.optString("Factory"));
                    goods.setSpace(item.optString("Spec"));
                    goods.setDw(item.optString(""));
                    goods.setApproval(item.optString("ApprovalNumber"));
                    goods.setsImage(item.optString("ImgUrl"));
                    goods.setMediumPack(item.optString("Min_Package"));
                    goods.setShowZbz(item.optString("Zbz"));
                    goods.setPack(item.optString("Big_Package"));
                    goods.setXiaoQi(item.optString("OldValdate"));
                    goods.setStock(item.optString("Stock_Quantity"));
                    goods.setPrice(DecimalUtil.quLing(item.optString("Price")));
                    goods.setFabh(item.optString("Fabh"));
                    goods.setDescribe(item.optString("Describe"));
                    goods.setLimit(item.optString("Limit"));
                    goods.setLshj(item.optString("ProposalPrice"));
                    // The unit is set a second time here, from "Unit", so this value replaces the
                    // one set a few lines above.
                    goods.setDw(item.optString("Unit"));
                    goods.setAbstract(item.optString("Abstract"));
                    goods.setInventory(item.has("Inventory")?item.optString("Inventory"):goods.getStock().toString());

                    list2.add(goods);
                }
                GoodsBean goodsBeanYS = new GoodsBean();
                goodsBeanYS.setName("-- 预售专区 --");
                mListTitle.add("预售专区");
                goodsBeanYS.setList(list2);
                mList.add(goodsBeanYS);
            }
        }

        // The section list is redrawn for both refresh and load-more. The tab bar is redrawn only
        // on refresh, below.
        moreAdapter.notifyDataSetChanged();
        // The content shows if any section exists, even one with no goods; with no sections, the
        // empty image and text show instead.
        if (mList.size() > 0) {
            msvMoreGoods.showContent();
        } else {
            msvMoreGoods.showEmpaty(R.drawable.ic_no_value_2, "暂时没有商品");
        }

        // Ends whichever animation matches the request that produced this response.
        if (isRefresh){
            mTitleAdapter.notifyDataSetChanged();
            srlGoods.finishRefresh();
        } else {
            srlGoods.finishLoadMore();
        }

    }

    /**
     * When zqtype is "3", the zone-specific request without a type is used. Otherwise the zqtype
     * string is passed to the general request along with the page values.
     */
    private void getPostData() {
        if(mZqtype.equals("3")){

            bjPresenter.getDataHg(mPageIndex,mPageSize);
        } else {

            bjPresenter.getData(mZqtype,mPageIndex,mPageSize);
        }
    }

    /**
     * No handling is needed for this callback on this screen.
     */
    @Override
    public void getDjdl(JSONObject object) {

    }

    /**
     * Success callback for the presale request made from a presale item's add button; it only
     * shows a toast.
     */
    @Override
    public void getQxys(JSONObject object) {
        ShowUtils.showToast("预售成功");
    }

    /**
     * Shows the server's "message" field after the bulk-purchase request, or an empty string when
     * the field is missing.
     */
    @Override
    public void setDjdl(JSONObject object) {
        ShowUtils.showToast(object.optString("message"));
    }
}
