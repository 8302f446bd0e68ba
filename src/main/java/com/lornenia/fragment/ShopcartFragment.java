/*
 * Shows the signed-in user's shopping cart, lets the user pick items, change quantities and delete
 * them, and hands the picked items to the settlement screen. ShoppingCarPresenter does every
 * network call and reports back through the ShoppingCarView callbacks here: getCarData,
 * calculation, checkCar, saveCar, delCar, updateCar, clearCar and error. getCarData wraps all
 * returned rows in one store-level MallBean in mGList, and a nested pair of PerfectAdapters draws
 * it: an outer row per store and an inner row per item. Check state lives both on the beans and in
 * checkMap, so it survives each reload. Checkout runs in a fixed order: check, then save, then
 * open the settlement activity with the last calculated totals.
 */
package com.lornenia.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.utils.DateUtils;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.bean.TranType;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.helper.ShoppingCarHelper;
import com.lornenia.internet.iview.ShoppingCarView;
import com.lornenia.internet.presenter.ShoppingCarPresenter;
import com.lornenia.receiver.MsgEvent;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.goods.settlement.SettlementV2Activity;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.main.SearchGoodsActivity;
import com.lornenia.view.utils.TypeConversionUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.InputBuyNumDialog;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * The header checkbox, the rows' checkboxes and the totals footer share the mutable fields below.
 * The callbacks from the presenter and the click handlers read and write those fields in turn.
 */
public class ShopcartFragment extends BaseFragment implements View.OnClickListener, ShoppingCarView {


    @BindView(R.id.shopcart_search)
    ImageView shopcartSearch;
    @BindView(R.id.cBoxShopSelct)
    CheckBox cBoxShopSelct;
    @BindView(R.id.rv_shopCart)
    RecyclerView rvShopCart;
    @BindView(R.id.tvHJ)
    TextView tvAmount;
    @BindView(R.id.tv_other_amount)
    TextView tvOAmount;
    @BindView(R.id.tv_select_cx)
    TextView tvSelectCx;
    @BindView(R.id.tv_recommend_tj)
    TextView tvRecommendTj;
    @BindView(R.id.rl_js)
    RelativeLayout rlJs;
    @BindView(R.id.msvCar)
    MultiStateView msvCar;

    @BindView(R.id.ll_toll)
    LinearLayout llTtoll;

    @BindView(R.id.mulState)
    MultiStateView mulState;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Passed as a request code when opening settlement. onActivityResult ignores request codes, so
     * any RESULT_OK result sends the host pager back to page 0.
     */
    public static final int SAVE_RESULT_CEODE = 11;
    /**
     * Request code for the goods-detail screen opened from an item row.
     */
    public static final int BUY_RESULT_CEODE = 12;
    /**
     * Keyed by article id for item rows and by entid for the store bean. getCarData passes it to
     * ShoppingCarHelper.getCarData with the fresh rows and reads the store's flag from it, so
     * selections made before a reload carry over.
     */
    private HashMap<String, Boolean> checkMap = new HashMap<>();
    private SharedPreferencesUtils preferencesUtils;
    private PerfectAdapter shopcartAdapter;
    /**
     * Holds zero or one store bean, because getCarData builds a single bean from the whole
     * cartList. The outer adapter shares this same list instance, so clear() and add() must be
     * followed by notifyDataSetChanged.
     */
    private List<MallBean> mGList = new ArrayList<>();
    /**
     * Scratch flag. getGoodsList and setSettlement overwrite it, so it only reflects the most
     * recent scan of a store's rows.
     */
    private boolean isCheck = false;
    /**
     * The last server-calculated totals. calculation() replaces all four, and saveCar forwards
     * them to settlement, so they describe whichever store was calculated last.
     */
    private String mRealAmount = "0";
    private String mDiscountAmount = "0";
    private String mAmount = "0";
    private String mPostage = "0";

    /**
     * True while a cart load is outstanding. getShopcarData returns early while it is set, and
     * getCarData and error clear it.
     */
    public boolean isLoadData = false;
    /**
     * 接收要操作位置的变量
     */
    int mAttatchPosition = 0;
    /**
     * 记录数量
     */
    float mNumChange = 0;

    ShoppingCarPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcart;
    }

    @Override
    protected void initViews() {
        // Pads the top bar by the status-bar height that AppManager reports, so the bar's content
        // starts below the status bar.
        llTtoll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarNoWhite(activity);
        presenter = new ShoppingCarPresenter(this);
        // The adapter is built only once and keeps its reference to mGList. A recreated view
        // reattaches the same adapter instead of building a new one.
        if (null == shopcartAdapter) {
            shopcartAdapter = new PerfectAdapter(activity, R.layout.item_shopcarts,
                    mGList) {
                @Override
                public void setData(PerfectViewholder holder, Object o) {
                    // Binds one store. The footer views it writes belong to the fragment, not to
                    // the row, so the store bound last sets them.
                    MallBean bean = (MallBean) o;

                    ((TextView) holder.getView(R.id.tv_leibie)).setText(bean.getEntname());
                    // These locals shadow the fields of the same names. They come from the store
                    // bean, which either caculatePrice zeroed or calculation() filled.
                    String mRealAmount = bean.getRealAmount();
                    String mAmount = bean.getAmount();
                    String mPostage = bean.getPostage();
                    String mDiscountAmount = bean.getDiscountamount();
                    // The postage and discount parts are added only when their values parse above
                    // zero. For example, amount 100, postage 0 and discount 5 give
                    // "商品总价：100，优惠：5". A value that is not a number throws, which stops the text
                    // at whatever was appended before it.
                    StringBuilder builder = new StringBuilder();
                    try {
                        builder.append("商品总价：").append(mAmount);
                        if (Float.parseFloat(mPostage) > 0)
                            builder.append("，含邮费：").append(mPostage);
                        if (Float.parseFloat(mDiscountAmount) > 0)
                            builder.append("，优惠：").append(mDiscountAmount);
                    } catch (NumberFormatException e) {
                    }

                    if (builder.toString().isEmpty())
                        tvOAmount.setVisibility(View.GONE);
                    else {
                        tvOAmount.setVisibility(View.VISIBLE);
                        tvOAmount.setText(builder.toString());
                    }
                    tvAmount.setText(mRealAmount);

                    // A fresh inner adapter is built on every outer bind over the store's current
                    // getListShop(), so changes to the rows show after notifyDataSetChanged on the
                    // outer adapter.
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_shopCarts);
                    PerfectAdapter adapter = new PerfectAdapter(activity,
                            R.layout.item_shopcart,
                            bean.getListShop()) {
                        @Override
                        public void setData(PerfectViewholder holder1, Object o) {
                            MallBean mallBean = (MallBean) o;

                            CheckBox checkBox = (CheckBox) holder1.getView(R.id.shopcart_checked);
                            ImageView del = (ImageView) holder1.getView(R.id.shopcart_delete);
                            ImageView add = (ImageView) holder1.getView(R.id.shopcart_add);
                            ImageView divder = (ImageView) holder1.getView(R.id.shopcart_divder);
                            final TextView num = (TextView) holder1.getView(R.id.shopcart_goodnum);
                            TextView cxbs = (TextView) holder1.getView(R.id.tv_goods_cxbs);
                            TextView cx_context = (TextView) holder1.getView(R.id.tv_goods_cx_content);
                            final TextView gname = (TextView) holder1.getView(R.id.shopcart_goodname);
                            RelativeLayout goodDetails = (RelativeLayout) holder1.getView(R.id.rl_details);

                            /**
                             * 效期小于180天变红色
                             * */
                            if (DateUtils.dateDiff(mallBean.getYouxiaoqi()) < 180) {
                                gname.setTextColor(Color.RED);
                            } else {
                                // Rows are reused, so the name colour must be reset here. Without
                                // this branch, a row that is still in date could keep a previous
                                // row's red.
                                gname.setTextColor(Color.BLACK);
                            }

                            GlideUtils.setImage(mallBean.getImgname(),
                                    (ImageView) holder1.getView(R.id.shopcart_goodimg), true);

                            gname.setText(mallBean.getShmc());
                            holder1.setText(R.id.shopcart_goodcd, mallBean.getSpcd());
                            holder1.setText(R.id.shopcart_gg, mallBean.getShgg());
                            String youxiaoqi = mallBean.getYouxiaoqi();
                            // Gift rows show only the valid date. Other rows add a stock line
                            // built from maxnum.
                            holder1.setText(R.id.shopcart_yxq, mallBean.getCxBs().equals("赠品") ?
                                    youxiaoqi
                                    : (youxiaoqi + "\n库存：" + mallBean.getMaxnum().trim()));
                            holder1.setText(R.id.shopcart_price, "￥"
                                    + mallBean.getPrice());

                            /* 初始化促销活动*/

                            String cxBsType = mallBean.getCxBs();
                            // An empty promotion tag hides the label. Any other value is shown as
                            // it is.
                            if (cxBsType.isEmpty()) {
                                cxbs.setVisibility(View.GONE);
                            } else {
                                cxbs.setVisibility(View.VISIBLE);
                                cxbs.setText(cxBsType);
                            }

                            //如果是赠品，或者赠品券，特殊处理
                            if (cxBsType.equals("赠品") || cxBsType.equals("换")) {
                                holder1.setText(R.id.tv_goods_stoke, mallBean.getShnum());
                                holder1.getView(R.id.tv_goods_stoke).setVisibility(View.VISIBLE);
                                checkBox.setChecked(true);
                                checkBox.setEnabled(false);
                                checkBox.setVisibility(View.INVISIBLE);
                                del.setVisibility(View.GONE);
                                holder1.getView(R.id.llBottom).setVisibility(View.GONE);


                            } else if (cxBsType.equals("赠品券")) {
                                holder1.getView(R.id.tv_goods_stoke).setVisibility(View.GONE);
                                checkBox.setChecked(true);
                                checkBox.setEnabled(false);
                                checkBox.setVisibility(View.INVISIBLE);
                                del.setVisibility(View.GONE);
                                holder1.getView(R.id.llBottom).setVisibility(View.GONE);

                            } else {
                                initKcState(mallBean, holder1, checkBox);
                            }

                            // A promotion description shows only for the two giveaway tags, and
                            // only when the promotion rule is not FC, compared without regard to
                            // case.
                            if (cxBsType.equals("满赠") || cxBsType.equals("买赠")) {
                                if (!mallBean.getPromRule().equalsIgnoreCase("FC")) {
                                    cx_context.setVisibility(View.VISIBLE);
                                    cx_context.setText(mallBean.getDecaribe());
                                } else cx_context.setVisibility(View.GONE);
                            } else cx_context.setVisibility(View.GONE);
                            // Opens goods detail with BUY_RESULT_CEODE. A RESULT_OK from that
                            // screen also moves the host pager to page 0.
                            goodDetails.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(AppManager.activity, GoodsDetailActivity.class)
                                            .putExtra("articleid", mallBean.getArticleId()), BUY_RESULT_CEODE);
                                }
                            });
                            // The quantity is parsed as a float and truncated for display, so
                            // "3.0" shows as 3 and "2.5" shows as 2.
                            num.setText("" + (int) Float.parseFloat(mallBean.getShnum()));
                            // Runs after the tag branches, so the bean's own flag decides what the
                            // box shows. This overrides the earlier setChecked calls in
                            // initKcState and the gift branches.
                            checkBox.setChecked(mallBean.isChecked());
                            checkBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the outer holder's position, which is the store index
                                    // in mGList, not the item index.
                                    clickCheck(checkBox, mallBean, holder.getPosition());
                                }
                            });

                            // 点击删除按钮后
                            del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stores the item index first, because the dialog's confirm
                                    // button reads mAttatchPosition when it is pressed.
                                    mAttatchPosition = holder1.getPosition();
                                    setTiShiDialog(holder.getPosition());
                                }
                            });
                            //减
                            divder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Combo and gift rows ignore the minus button.
                                    if (cxBsType.equalsIgnoreCase("组合") || cxBsType.equalsIgnoreCase("赠品")) {
                                        return;
                                    }
                                    mAttatchPosition = holder1.getPosition();
                                    // When minnum is 1, the step and the floor are both 1.
                                    // Otherwise control "Y" gives step and floor of 1, and any
                                    // other value gives step and floor of minnum. For example,
                                    // minnum 10 and control "N" turn 30 into 20, which is sent.
                                    // From 10 the result is 0, which is below 10, so the delete
                                    // prompt opens instead.
                                    float itemnum = Float.parseFloat(mallBean.getShnum());
                                    float minnum = Float.parseFloat(mallBean.getMinnum());//商品最小购买单位
                                    String control = mallBean.getControl();//限定拆零
                                    float num = 0;
                                    if (minnum == 1)
                                        num = itemnum - 1;//如果最小购买为1，则每次减1
                                    else {
                                        num = itemnum - (control.equals("Y") ? 1 : minnum);//控制拆零购买
                                    }
                                    if (num < (control.equals("Y") ? 1 : minnum)) {//修改后的数量小于最小购买数量时候提示删除商品
                                        setTiShiDialog(holder.getPosition());
                                    } else {
                                        mNumChange = num;
                                        // Marks that quantities were changed, so setSettlement
                                        // asks for confirmation. getCarData clears the flag once
                                        // the cart reloads.
                                        isCaoZuo = true;
                                        // The result comes back in updateCar, which reloads the
                                        // cart, or in updateError, which only shows a toast.
                                        presenter.update(mallBean.getArticleId(),
                                                mallBean.getFabh(),
                                                "APP",
                                                mNumChange,
                                                "Y");
                                    }
                                }
                            });
                            //加
                            add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (cxBsType.equalsIgnoreCase("组合") || cxBsType.equalsIgnoreCase("赠品")) {
                                        return;
                                    }
                                    mAttatchPosition = holder1.getPosition();
                                    float itemnum = Float.parseFloat(mallBean.getShnum());
                                    float maxnum = Float.parseFloat(mallBean.getMaxnum());//商品对应的店铺库存数
                                    float minnum = Float.parseFloat(mallBean.getMinnum());//商品最小购买单位
                                    // A kxNum of -1 means no sellable limit, so only the stock
                                    // check below applies.
                                    float kxNum = mallBean.getKxNum();//当前可销的最大购买数量
                                    String control = mallBean.getControl();//限定拆零
                                    float num = 0;
                                    if (minnum == 1)
                                        num = itemnum + 1;//如果最小购买为1，则每次加1
                                    else num = itemnum + (control.equals("Y") ? 1 : minnum);//控制拆零购买
                                    // The sellable limit is checked before stock. For example,
                                    // with minnum 1, 5 in the cart, kxNum 5 and stock 9, the
                                    // target 6 fails with the sellable-limit toast and no request
                                    // is sent.
                                    if (kxNum != -1 && num > kxNum) {//控销商品添加到购物车/修改购物车数量时可销数量判断
                                        ShowUtils.showToast("修改失败，原因：超出可销数量");
                                    } else {
                                        if (num > maxnum) {//库存数量判断
                                            ShowUtils.showToast("修改失败，原因：超出库存数量");
                                        } else {
                                            mNumChange = num;
                                            isCaoZuo = true;
                                            presenter.update(mallBean.getArticleId(),
                                                    mallBean.getFabh(),
                                                    "APP",
                                                    mNumChange,
                                                    "Y");

                                        }
                                    }
                                }
                            });

                            //商品的数量
                            num.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (cxBsType.equalsIgnoreCase("组合") || cxBsType.equalsIgnoreCase("赠品")) {
                                        return;
                                    }
                                    // The dialog is created on the first tap and reused, so its
                                    // min and max are reset from the tapped row on every open.
                                    if (null == buyNumDialog)
                                        buyNumDialog = InputBuyNumDialog.init(mContext);

                                    buyNumDialog.setZbz(Float.parseFloat(mallBean.getMinnum()));
                                    buyNumDialog.setMax(Float.parseFloat(mallBean.getMaxnum()));
                                    buyNumDialog.showDialog(Float.parseFloat(num.getText().toString()));

                                    buyNumDialog.addResultBuyNum(new InputBuyNumDialog.OnResultBuyNum() {
                                        @Override
                                        public void result(Object nums) {
                                            // The entered value is rounded up to a multiple of the
                                            // step. With step 10, 23 becomes 23 - 3 + 10 = 30 and
                                            // a toast reports the change. Entering 0 passes the
                                            // multiple test, then falls below the step, so the
                                            // field shows 10 and nothing is sent.
                                            int buyNum = (int) nums;//带回来的数量
                                            int minnum = (int) Float.parseFloat(mallBean.getMinnum());//商品最小购买单位
                                            minnum = mallBean.getControl().equals("Y") ? 1 : minnum;//控制拆零购买

                                            // The ceiling is the truncated stock, unless the row
                                            // has a sellable limit other than -1, in which case
                                            // that limit replaces it.
                                            int kxNum = (int) Float.parseFloat(mallBean.getMaxnum());//当前可销的最大购买数量
                                            kxNum = mallBean.getKxNum() != -1 ? mallBean.getKxNum() : kxNum;//有可销数量限制时以其为准
                                            //购物车商品购买数量矫正
                                            if (buyNum % minnum != 0) {
                                                buyNum = buyNum - buyNum % minnum + minnum;
                                                ShowUtils.showToast("购买数量自动调整为：" + buyNum);
                                            }
                                            if (buyNum < minnum) {//输入的数量小于最小起售数量
                                                num.setText(minnum + "");
                                                return;
                                            }

                                            // When the value is clamped, only the field text
                                            // changes and no update request is sent. The cart
                                            // keeps its previous quantity until the user changes
                                            // it again.
                                            if (buyNum > kxNum) {//输入的数量大于可销的最大数量
                                                num.setText(kxNum + "");
                                                return;
                                            }
                                            // Only a value that passes both bounds reaches the
                                            // server.
                                            isCaoZuo = true;
                                            presenter.update(mallBean.getArticleId(),
                                                    mallBean.getFabh(),
                                                    "APP",
                                                    buyNum,
                                                    "Y");

                                        }
                                    });

                                }
                            });
                        }
                    };
                    // The inner list does not scroll on its own, so the outer list scrolls the
                    // whole cart as one.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    //禁用滑动事件和设置单向滑动
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                }
            };
            // The outer list is set up the same way and holds one row per store bean.
            rvShopCart.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false));
            rvShopCart.setAdapter(shopcartAdapter);
            //禁用滑动事件和设置单向滑动
            rvShopCart.setHasFixedSize(true);
            rvShopCart.setNestedScrollingEnabled(false);
        }


        // mIsAllSelect is a one-shot gate. Code that changes the header box sets it to false
        // first, so this listener skips checkAll once and then re-arms it. Only a change made by
        // the user applies the header state to store 0's rows. With an empty list the gate is not
        // re-armed.
        cBoxShopSelct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mGList.size() > 0) {
                    if (mIsAllSelect)
                        checkAll(mGList.get(0), isChecked, false);
                    mIsAllSelect = true;
                }
            }
        });

        // Created lazily; setLogState also creates it, in case it runs first.
        if (preferencesUtils == null)
            preferencesUtils = SharedPreferencesUtils.init();

        // When a load is already outstanding, getShopcarData just finishes the refresh without
        // loading again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getShopcarData();
            }
        });
        /**
         设置登录后的状态
         */
        setLogState();

    }

    /**
     * Comma-separated shop ids of the checked rows, rebuilt by getGoodsList. caculatePrice,
     * setSettlement, checkCar and saveCar all share it, so it holds the selection from the most
     * recent scan.
     */
    private String mGoodsList = "";
    /**
     * True until the first non-empty load. That first load applies each store's saved flag to its
     * rows through checkAll.
     */
    private boolean mIsOne = true;
    /**
     * The store id captured when checkout is clicked. checkCar and saveCar use it later.
     */
    private String mEntid = "";
    /**
     * Gate for the header checkbox listener; see the listener in initViews.
     */
    private boolean mIsAllSelect = true;

    /*取消或勾选组合，赠品等设置勾选没有*/
    public void clickCheck(CheckBox checkBox, MallBean mallBean, int position) {
        // Stores the new state in checkMap. A combo row then applies the same state to every row
        // in its store that has the same non-empty fabh, and the outer list is refreshed so the
        // siblings redraw.
        boolean isChecked = checkBox.isChecked();
        checkMap.put(mallBean.getArticleId(), isChecked);
        if (mallBean.getCxBs().equals("组合") && !mallBean.getCxBs().isEmpty()) {
            for (MallBean bean : mGList.get(position).getListShop()) {
                if (!bean.getFabh().isEmpty() && bean.getFabh().equals(mallBean.getFabh()))
                    bean.setChecked(isChecked);
            }
            shopcartAdapter.notifyDataSetChanged();
        }

        // Unchecking is always accepted. Checking requires stock above zero, and stock that is not
        // a number counts as zero. If there is no stock, the box and checkMap are reverted and the
        // bean's flag is not set. Either accepted path recalculates that store's totals.
        if (!isChecked) {//未勾选
            mallBean.setChecked(isChecked);
            caculatePrice(position);
        } else {//勾选
            float maxnum = 0;
            try {
                maxnum = Float.parseFloat(mallBean.getMaxnum());//商品对应的店铺库存数
            } catch (NumberFormatException e) {
                ShowUtils.showErrorLog(e);
            }
            if (maxnum > 0) {
                mallBean.setChecked(isChecked);
                caculatePrice(position);
            } else {
                ShowUtils.showToast(mallBean.getShmc() + "库存不足");
                checkBox.setChecked(false);
                checkMap.put(mallBean.getArticleId(), false);
            }
        }
        // Afterwards, each store is checked only if every one of its rows is checked, and an empty
        // row list counts as checked. When this changes the header box, the gate is lowered first,
        // so the header follows the rows without checkAll rewriting them.
        for (MallBean bean : mGList) {
            boolean isSelect = true;
            for (MallBean bean1 : bean.getListShop()) {
                if (!bean1.isChecked()) {
                    isSelect = false;
                    break;
                }
            }
            bean.setChecked(isSelect);
            checkMap.put(bean.getEntid(), isSelect);
            if (isSelect != cBoxShopSelct.isChecked()) {
                mIsAllSelect = false;
            }
            cBoxShopSelct.setChecked(isSelect);
        }

    }


    private void checkAll(MallBean shopCar, boolean isCheck, boolean isSlectCx) {
        // With isSlectCx false, every in-stock row gets isCheck, and rows with no stock or stock
        // that is not a number are left as they were. With isSlectCx true, in-stock rows without a
        // promotion tag are checked and tagged ones are unchecked. Both modes update checkMap,
        // refresh the list and recalculate all stores.
        int count = 0;
        for (MallBean mallBean : shopCar.getListShop()) {
            float maxnum = 0;
            try {
                maxnum = Float.parseFloat(mallBean.getMaxnum());//商品对应的店铺库存数
            } catch (NumberFormatException e) {
                ShowUtils.showErrorLog(e);
            }
            if (maxnum > 0) {
                if (isSlectCx) {
                    ShowUtils.showLog("isCheck=" + isCheck + ",isSlectCx=" + isSlectCx + "，mallBean.getCxBs()=" + mallBean.getCxBs());
                    if (mallBean.getCxBs().isEmpty()) {
                        mallBean.setChecked(true);
                        checkMap.put(mallBean.getArticleId(), true);
                        count = count + 1;
                    } else {
                        mallBean.setChecked(false);
                        checkMap.put(mallBean.getArticleId(), false);
                    }
                } else {
                    mallBean.setChecked(isCheck);
                    checkMap.put(mallBean.getArticleId(), isCheck);
                }
            }
        }
        if (isSlectCx) {
            // The header is checked only when every row was counted. For example, one plain
            // in-stock row, one promoted row and one row without stock give a count of 1 out of 3,
            // so the header is cleared. The gate keeps the listener from undoing this.
            if (count == shopCar.getListShop().size()) {
                if (!cBoxShopSelct.isChecked()) {
                    mIsAllSelect = false;
                    cBoxShopSelct.setChecked(true);
                }
            } else {
                if (cBoxShopSelct.isChecked()) {
                    mIsAllSelect = false;
                    cBoxShopSelct.setChecked(false);
                }
            }
        }
        if (shopcartAdapter != null)
            shopcartAdapter.notifyDataSetChanged();
        caculatePrice(-1);
    }

    private void caculatePrice(int position) {
        // An index of -1 recalculates every store, and any other value recalculates only that
        // store. An empty selection zeroes the totals locally. Otherwise presenter.calculation is
        // asked, and the answer arrives in calculation(JSONObject). mGoodsList is left holding the
        // ids of the last store scanned.
        if (position == -1) {
            for (MallBean bean : mGList) {
                getGoodsList(bean.getListShop());
                if (mGoodsList.isEmpty()) {//未选中商品为空
                    bean.setRealAmount("0");
                    bean.setDiscountamount("0");
                    bean.setPostage("0");
                    bean.setAmount("0");
                    shopcartAdapter.notifyDataSetChanged();
                } else {
                    presenter.calculation(mGoodsList, bean.getEntid());
                }
            }
        } else {
            MallBean bean = mGList.get(position);
            getGoodsList(bean.getListShop());
            if (mGoodsList.isEmpty()) {//未选中商品为空
                bean.setRealAmount("0");
                bean.setDiscountamount("0");
                bean.setPostage("0");
                bean.setAmount("0");
                shopcartAdapter.notifyDataSetChanged();
            } else {
                presenter.calculation(mGoodsList, mGList.get(position).getEntid());
            }
        }

    }

    private void getGoodsList(List<MallBean> listShop) {
        // Builds the id list and strips the final comma. For example, checked ids 7 and 9 give
        // "7,9", and no checked rows give "". isCheck ends true only if some row was checked.
        mGoodsList = "";
        isCheck = false;
        StringBuilder goodlist = new StringBuilder();
        for (MallBean mallBean : listShop) {
            if (mallBean.isChecked()) {
                isCheck = true;
                goodlist.append(mallBean.getShopid()).append(",");
            }
        }
        if (isCheck && goodlist.length() != 0) {
            mGoodsList = goodlist.substring(0, goodlist.toString().length() - 1);
        }


    }

    /**
     * 在本地计算勾选商品的价格
     */
    private void jiSuanJiaGe(List<MallBean> listShop) {
        // Computes the totals locally. amount is price times quantity, and the real amount is real
        // price times quantity minus the discount. For example, price 10.5, real price 9, quantity
        // 2 and discount 1 give 21, 17 and 1. Results go only to store 0, with postage 0.
        double realAmount = 0;
        double discountAmount = 0;
        double amount = 0;
        for (MallBean mallBean : listShop) {
            if (mallBean.isChecked()) {
                amount += Double.parseDouble(mallBean.getPrice()) * mallBean.getQuantity();
                realAmount += mallBean.getRealPrice() * mallBean.getQuantity() - mallBean.getDiscountAmount();
                discountAmount += mallBean.getDiscountAmount();
            }
        }
        if (mGList.size() > 0) {
            MallBean bean = mGList.get(0);
            bean.setRealAmount(TypeConversionUtlis.twoDecimal(realAmount));
            bean.setDiscountamount(TypeConversionUtlis.twoDecimal(discountAmount));
            bean.setPostage(TypeConversionUtlis.twoDecimal(0.0));
            bean.setAmount(TypeConversionUtlis.twoDecimal(amount));
        }
        shopcartAdapter.notifyDataSetChanged();
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static ShopcartFragment instance() {
        return new ShopcartFragment();
    }

    final void initKcState(MallBean mallBean, PerfectViewholder holder1, CheckBox checkBox) {

        // Stock that is not a number is logged and treated as 0, so the row shows the out-of-stock
        // label. An in-stock row hides the label and unchecks the box, but the bind that follows
        // then sets the box from the bean's flag.
        TextView tvK = (TextView) holder1.getView(R.id.tv_goods_stoke);
        //如果库存数量<=0
        float maxnum = 0;
        try {
            maxnum = Float.parseFloat(mallBean.getMaxnum());//商品对应的店铺库存数
        } catch (NumberFormatException e) {
            ShowUtils.showErrorLog(e);
        }

        if (maxnum <= 0) {
            tvK.setVisibility(View.VISIBLE);
            tvK.setText("库存不足！");
        } else {
            tvK.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
    }

    final void setTiShiDialog(final int position) {
        // Confirming deletes the item at mAttatchPosition inside the given store, by its shop id.
        // delCar then reloads the cart. The index is read when the button is pressed, not when the
        // dialog opens.
        AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(activity);
        alertbBuilder.setTitle("温馨提示");
        alertbBuilder.setMessage("确定要删除该商品吗？");
        alertbBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.delete(mGList.get(position).getListShop().get(mAttatchPosition).getShopid());
            }
        });
        alertbBuilder.setNegativeButton("取消", null);
        alertbBuilder.show();
    }

    /**
     * Released in onDestroyView, so the bound views are not used after the view is gone.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment creates the root view, and the ButterKnife fields and @OnClick handlers
        // bind to it.
        View mRoot = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    /**
     * ButterKnife routes clicks from these four ids here.
     */
    @OnClick({R.id.shopcart_search, R.id.tv_car_clear, R.id.tv_select_cx, R.id.jiesuan})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopcart_search:
                startActivity(new Intent(activity, SearchGoodsActivity.class));
                break;

            // Clearing is confirmed first. clearCar empties the list but leaves checkMap as it is.
            case R.id.tv_car_clear:
                AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(activity);
                alertbBuilder.setTitle("清空购物车");
                alertbBuilder.setMessage("删除之后无法恢复，确认清空展示的购物车？");
                alertbBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.clear();
                    }
                });
                alertbBuilder.setNegativeButton("取消", null);
                alertbBuilder.show();
                break;
            // Selects every in-stock row without a promotion tag in store 0 and unselects the
            // tagged ones.
            case R.id.tv_select_cx:
                if (mGList.size() > 0)
                    checkAll(mGList.get(0), true, true);
                break;
            case R.id.jiesuan:
                // presenter.isLoading is set by start() and cleared by stop(). Checkout waits
                // while a request is in flight, so the settlement screen never gets totals that
                // are half-updated.
                if (presenter.isLoading) {
                    ShowUtils.showToast("正在为您计算优惠，请稍等一下下");
                    return;
                }
                if (mGList.size() > 0) {
                    // Captured here because checkCar and saveCar need the store id after the
                    // asynchronous check returns.
                    mEntid = mGList.get(0).getEntid();
                    setSettlement(mGList.get(0));
                }
                break;
        }
    }

    private void setSettlement(MallBean shopCar) {
        // getGoodsList rebuilds mGoodsList, so checkCar and saveCar send exactly the rows that are
        // checked at this moment. When there are none, a toast is shown and nothing is sent.
        isCheck = false;
        int count = shopCar.getListShop().size();
        for (int i = 0; i < count; i++) {
            if (shopCar.getListShop().get(i).isChecked()) {
                isCheck = true;
            }
        }
        if (null != shopCar) {
            getGoodsList(shopCar.getListShop());
            if (!isCheck) {
                ShowUtils.showToast("未选择结算商品");
                return;
            }
            // After a quantity change in this session, a dialog asks first, and its "确定" option
            // sends the check. Otherwise the check goes out at once. The chain continues with
            // checkCar, then presenter.save, then saveCar.
            if (isCaoZuo) {
                ShowDialog.Builder dailog = new ShowDialog.Builder(AppManager.activity)
                        .setTitle("系统提示").setMessage("您确定要结算吗?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.check(mGoodsList, shopCar.getEntid());
                                dialog.dismiss();
                            }
                        });
                dailog.create().show();
            } else {
                presenter.check(mGoodsList, shopCar.getEntid());
            }
        }
    }


    /**
     * Only resultCode is checked, so RESULT_OK from login, goods detail or settlement all switch
     * the pager to page 0. The cast assumes the host is HomeActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            HomeActivity mActivity = (HomeActivity) getActivity();
            if (null != mActivity) {
                mActivity.mVP.setCurrentItem(0);
            }
        }
    }

    /**
     * 判断是否登录执行的方法
     */
    private static final int LOGIN_REQUEST_CEODE = 16;//登陆的requestcode

    /**
     * mulState is null until ButterKnife binds it, and setUserVisibleHint can run before that. A
     * signed-out user gets a login prompt whose button opens LogInActivity with code 16, and
     * MsgEvent 6 is posted with an empty string.
     */
    private void setLogState() {
        if (mulState != null) {
            if (null == preferencesUtils)
                preferencesUtils = SharedPreferencesUtils.init();
            if (preferencesUtils.isLogin()) {
                getShopcarData();
            } else {
                mulState.setImageAndButton(R.drawable.ic_nologin, "登录", "登录后可查看购物车~", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(activity, LogInActivity.class), LOGIN_REQUEST_CEODE);
                    }
                });
                mulState.setButtonViewState(2);
                EventBus.getDefault().post(new MsgEvent(6, ""));
            }
        }
    }

    /**
     * Re-checks login and reloads each time this page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setLogState();
        }
    }

    /**
     * Ends a pull-to-refresh at once when a load is outstanding. Otherwise it marks a load as
     * outstanding and stops when signed out. It sets the flag before the login check.
     */
    private void getShopcarData() {
        mulState.showContent();
        if (isLoadData) {
            refreshLayout.finishRefresh();
            return;
        }
        isLoadData = true;
        if (!preferencesUtils.isLogin()) {
            refreshLayout.finishRefresh(false);
            return;
        }
        presenter.getData();
    }

    /**
     * Shows the empty-cart state, empties the list and posts MsgEvent 6 with an empty string, as
     * the other empty-cart paths do.
     */
    @Override
    public void clearCar(JSONObject object) {

        msvCar.setImageAndButton(R.drawable.ic_car_null, "购物车没有商品");
        msvCar.setNoButtonViewState(2);

        mGList.clear();
        shopcartAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MsgEvent(6, ""));
        ShowUtils.showToast("清除成功");

    }

    /**
     * Resets the load flag and the quantity-changed flag before rebuilding, so a later
     * getShopcarData can run and checkout asks no question.
     */
    @Override
    public void getCarData(JSONObject jsonObject) {

        isLoadData = false;
        mGList.clear();
        isCaoZuo = false;

        // Only the first result supplies entId, but every result goes into the single store bean's
        // rows. A store with no entry in checkMap starts unchecked.
        JSONArray results = jsonObject.optJSONArray("cartList");
        if (results != null && results.length() > 0) {
            JSONObject object = results.optJSONObject(0);
            String entid = object.optString("entId");
            MallBean mallBean = new MallBean();
            mallBean.setEntid(entid);
            mallBean.setEntname("");
            mallBean.setRealAmount("0");
            mallBean.setAmount("0");
            mallBean.setPostage("0");
            mallBean.setDiscountamount("0");
            Boolean aBoolean = checkMap.get(entid);
            mallBean.setChecked(aBoolean == null ? false : aBoolean);

            List<MallBean> beans = new ArrayList<>();
            List<MallBean> shopCarData = ShoppingCarHelper.getCarData(results, checkMap);
            beans.addAll(shopCarData);
            mallBean.setListShop(beans);
            mGList.add(mallBean);
        }

        refreshLayout.finishRefresh();
        // With no rows, the settlement bar is hidden and the total is shown as "0".
        if (mGList.size() == 0) {
            msvCar.setImageAndButton(R.drawable.ic_car_null, "购物车没有商品");
            msvCar.setNoButtonViewState(2);


            rlJs.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new MsgEvent(6, ""));
            tvAmount.setText("0");
            tvOAmount.setVisibility(View.GONE);

        } else {
            mulState.showContent();
            msvCar.showContent();
            rlJs.setVisibility(View.VISIBLE);

            // The header is cleared without running checkAll, so the items keep the flags they
            // took from checkMap.
            if (cBoxShopSelct.isChecked()) {
                mIsAllSelect = false;
                cBoxShopSelct.setChecked(false);
            }

            // On the first non-empty load, the store's saved flag is applied to all of its
            // in-stock rows. Later loads keep the row flags taken from checkMap and only
            // recalculate.
            for (MallBean bean : mGList) {//遍历店铺
                if (mIsOne) {
                    checkAll(bean, bean.isChecked(), false);
                } else {
                    caculatePrice(-1);
                }
            }
            mIsOne = false;
            // Posts MsgEvent 6 with the number of store beans, which is "1" here.
            EventBus.getDefault().post(new MsgEvent(6, String.valueOf(mGList.size())));
        }
        // Recalculates again. For an empty list it does nothing.
        caculatePrice(-1);
        if (shopcartAdapter != null)
            shopcartAdapter.notifyDataSetChanged();

    }

    @Override
    public void calculation(JSONObject jsonObject) throws JSONException {
        // Reads only the first entry of "list". A missing RealAmount, DiscountAmount or
        // OrdersAmount throws JSONException, while a missing Postage becomes "0". The values go
        // into the shared fields and into every store whose entid matches EntId.
        JSONObject object = jsonObject.getJSONArray("list").getJSONObject(0);
        String entId = object.optString("EntId");//店铺Id
        mRealAmount = object.getString("RealAmount");//实付金额
        mDiscountAmount = object.getString("DiscountAmount");//优惠金额
        mPostage = object.has("Postage") ? object.getString("Postage") : "0";//邮费
        mAmount = object.getString("OrdersAmount");//总价

        for (MallBean bean : mGList) {
            if (bean.getEntid().equals(entId)) {
                bean.setRealAmount(mRealAmount);
                bean.setDiscountamount(mDiscountAmount);
                bean.setPostage(mPostage);
                bean.setAmount(mAmount);
            }
        }
        shopcartAdapter.notifyDataSetChanged();
    }

    @Override
    public void start() {
        presenter.isLoading = true;
        if (refreshLayout.getState() == RefreshState.None) {
        }
    }

    @Override
    public void stop() {
        presenter.isLoading = false;
    }

    @Override
    public void error(String msg) {

        isLoadData = false;
        refreshLayout.finishRefresh();
        // A message containing "无数据", or exactly "E002", counts as an empty cart. The list is
        // cleared, and the header is unchecked without touching any rows because none are left.
        // Any other message shows a retry button, whose autoRefresh goes through onRefresh to
        // getShopcarData.
        if (msg.contains("无数据") || msg.equals("E002")) {
            msvCar.setImageAndButton(R.drawable.ic_car_null, "购物车没有商品");
            msvCar.setNoButtonViewState(2);

            mulState.showContent();

            mGList.clear();

            caculatePrice(-1);
            cBoxShopSelct.setChecked(false);
        } else {
            msvCar.setImageAndButton(R.mipmap.error, "重试", msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshLayout.autoRefresh();
                }
            });
            msvCar.setViewState(2);
        }

        // Both branches clear the cart count shown by the host activity.
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null)
            activity.setShopCarCount("");
    }

    @Override
    public void checkCar(JSONObject jsonObject) {
        boolean isSuccess = jsonObject.optBoolean("success");
        String msg = jsonObject.optString("message");
        if (isSuccess) {
            presenter.save(mGoodsList, mEntid);
        } else {
            ShowUtils.showToast(msg);
        }
    }

    @Override
    public void delCar(JSONObject jsonObject) {
        ShowUtils.showToast("删除成功");
        getShopcarData();//刷新购物车
    }

    @Override
    public void updateCar(JSONObject jsonObject) {
        ShowUtils.showToast("修改成功");
        getShopcarData();
    }

    @Override
    public void updateError(String msg) {
        ShowUtils.showToast(msg);
    }

    /**
     * Created on the first quantity tap and reused after that.
     */
    InputBuyNumDialog buyNumDialog;

    @Override
    public void saveCar(JSONObject jsonObject) throws JSONException {
        //处理购物车返回信息
        Bundle bundle = new Bundle();
        ArrayList<MallBean> list = new ArrayList<>();
        JSONObject object = jsonObject.getJSONArray("list").getJSONObject(0);
        JSONArray array = object.optJSONArray("GoodsInfo");
        float total = 0;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            MallBean mallBean = new MallBean();
            total += Float.parseFloat(obj.getString("Quantity").trim());
            mallBean.setShopid(obj.getString("Id").trim());
            mallBean.setArticleId(obj.getString("Article_Id").trim());
            mallBean.setShmc(obj.getString("Sub_Title").trim());
            mallBean.setSpcd(obj.getString("Drug_Factory").trim());
            mallBean.setShgg(obj.getString("Drug_Spec").trim());
            mallBean.setCxBs(TranType.getCxType(obj.getString("GoodsType")));
            mallBean.setShnum(obj.getString("Quantity").trim());
            mallBean.setMinnum(obj.getString("Min_Package").trim());
            mallBean.setShowZbz(obj.getString("Zbz"));
            mallBean.setMaxnum(obj.getString("Stock_Quantity").trim());
            mallBean.setImgname(obj.getString("Img_Url").trim());
            mallBean.setPrice(obj.getString("Price").trim());
            mallBean.setYouxiaoqi(obj.optString("Valdate").trim());
            list.add(mallBean);
        }

        bundle.putSerializable("goods", list);//结算的商品列表
        bundle.putString("amount", mAmount);//购物车里的总价
        bundle.putString("discount", mDiscountAmount);//购物车的优惠总计
        bundle.putString("postage", mPostage);//购物车里运费
        bundle.putString("realmount", mRealAmount);//购物车里实付金额
        bundle.putString("message", mGoodsList);//勾选结算的商品id
        bundle.putFloat("total", total);//购物车里总计数量
        bundle.putString("entid", mEntid);//店铺Id
        bundle.putString("goodlist", mGoodsList);//勾选结算的商品id
        Intent intent = new Intent(getActivity(), SettlementV2Activity.class).putExtras(bundle);
        startActivityForResult(intent, SAVE_RESULT_CEODE);
        // If the header was checked and the list is not empty, the listener runs checkAll with
        // false, which unchecks every in-stock row of store 0.
        isCheck = false;
        cBoxShopSelct.setChecked(false);
    }

    /**
     * Asks the presenter directly, without the isLoadData and login checks that getShopcarData
     * applies.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != presenter)
            presenter.getData();
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Set when a quantity update is sent and cleared when the cart reloads. While it is set,
     * setSettlement asks before checking out.
     */
    boolean isCaoZuo = false;
    
    /**
     * removeCallbacksAndMessages(null) drops every pending callback and message on handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
