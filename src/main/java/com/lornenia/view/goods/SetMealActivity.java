/*
 * Shows a pull-to-refresh list of set-meal bundles and lets a logged-in user add a chosen number
 * of any bundle to the cart; each row nests its own list of goods. A refresh asks MealPresenter
 * for data, and the presenter answers through the MealView callbacks. getData fills mSetMealList
 * and rebinds, error shows the empty state, and add and add_error report the cart result as
 * toasts. At bind time the isLogin flag, reread in every onResume, decides what a row shows:
 * prices, a quantity stepper and an add button, or only a login button. The chosen quantity is
 * stored on each SetMealBean, and the add button reads it back from there.
 */
package com.lornenia.view.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.MealGoods;
import com.lornenia.bean.SetMealBean;
import com.lornenia.helper.PromotionHelper;
import com.lornenia.internet.iview.MealView;
import com.lornenia.internet.presenter.MealPresenter;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.NumberAddSubView;

public class SetMealActivity extends BaseActivity implements MealView {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.msv_set_meal)
    MultiStateView msvSetMeal;
    @BindView(R.id.srl_set_meal)
    SmartRefreshLayout srlSetMeal;
    private int UP_MSG = 18;
    private PerfectAdapter mSetMealAdapter;
    /**
     * Backing list shared with mSetMealAdapter; getData clears and refills it in place, so the
     * adapter keeps the same list instance.
     */
    private ArrayList<SetMealBean> mSetMealList;
    private MealPresenter presenter;
    private float mLimit;
    private float mAddNum;
    private ArrayList<MealGoods> mGList;
    /**
     * Starts false and is changed only in onResume, so the login layout depends on the last
     * resume.
     */
    private boolean isLogin = false;
    private int mAddPosition = 0;
    private PerfectAdapter mmGoodsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_meal);
        ButterKnife.bind(this);
        setToolBar("套餐组合");
        presenter = new MealPresenter(this);
        mSetMealList = new ArrayList<>();
        // Binds one bundle row. The header texts and controls depend on isLogin, and then a fresh
        // inner adapter for the bundle's goods is attached to the row's nested RecyclerView.
        mSetMealAdapter = new PerfectAdapter(this, R.layout.item_setmeal, mSetMealList) {
            @Override
            public void setData(final PerfectViewholder holder, Object o) {
                final SetMealBean setMealBean = (SetMealBean) o;
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycleview);
                final NumberAddSubView nasv_sm = (NumberAddSubView) holder.getView(R.id.nasv_sm);
                final TextView btn_sm_addcar = (TextView) holder.getView(R.id.btn_sm_addcar);
                View.OnClickListener clickListener;
                if (isLogin) {
                    // Prices appear only when logged in; the combo price is wrapped in red font
                    // markup and rendered through Html.fromHtml.
                    holder.setText(R.id.tv_sm_tcamount, Html.fromHtml("<html>搭配价　" + "<font color = '#ff0000'>" + setMealBean.getTcAmountS() + "</font>" + "</html>"));
                    holder.setText(R.id.tv_sm_amount, "原价　" + setMealBean.getyAmountS());
                    holder.setText(R.id.tv_sm_tcnum, "剩余数量　" + setMealBean.getSy_num());
                    ((TextView) holder.getView(R.id.tv_sm_amount)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // The remaining stock sy_num is passed to the stepper as its maximum value.
                    nasv_sm.setMaxValue(setMealBean.getSy_num());
                    nasv_sm.setVisibility(View.VISIBLE);
                    // Each stepper change stores the count on the bean and recomputes both totals
                    // as unit price times count. For example, a combo price of 12.5 and a count of
                    // 3 give 37.5. The results are written into the bean's display values and into
                    // the row's two price texts.
                    nasv_sm.setCallback(new IChangeCoutCallback() {
                        @Override
                        public void change(float count) {
                            setMealBean.setNum(count);
                            double newToValue = DecimalUtil.multiplyWithScale(setMealBean.getTcAmount(), count);
                            double newYToValue = DecimalUtil.multiplyWithScale(setMealBean.getyAmount(), count);
                            setMealBean.setyAmountS(newYToValue);
                            setMealBean.setTcAmountS(newToValue);
                            holder.setText(R.id.tv_sm_tcamount, Html.fromHtml("<html>搭配价　" + "<font color = '#ff0000'>" + DecimalUtil.divide(newToValue, 1.0) + "</font>" + "</html>"));
                            holder.setText(R.id.tv_sm_amount, "原价　" + DecimalUtil.divide(newYToValue, 1.0));

                        }
                    });
                    // The starting count is 0 when nothing remains (sy_num below 1) and 1
                    // otherwise; for example, sy_num 0 gives 0 and sy_num 5 gives 1.
                    nasv_sm.setCountValue(setMealBean.getSy_num() < 1 ? 0.0F : 1.0F);
                    btn_sm_addcar.setText("加入购物车");
                    clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Limit and count are read at click time, so they reflect the latest
                            // count the stepper stored on the bean.
                            mLimit = setMealBean.getSy_num();
                            mAddNum = setMealBean.getNum();
                            mGList = setMealBean.getgList();
                            mAddPosition = 0;
                            // A request above the remaining stock stops here with a toast, for
                            // example sy_num 5 and num 6; equal values such as 5 and 5 go through.
                            if (mAddNum > mLimit) {
                                ShowUtils.showToast("超出最大限购数量(最大限额：（" + mLimit + "%)");
                                return;
                            }

                            // The cart result comes back through add on success or add_error on
                            // failure.
                            presenter.add(setMealBean.getGroup_code(),mAddNum);

                        }
                    };
                } else {
                    // Logged out, the stepper is hidden and the button opens LogInActivity
                    // instead; the login flag is reread when this screen resumes.
                    nasv_sm.setVisibility(View.GONE);
                    btn_sm_addcar.setText("　登录　");
                    clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(SetMealActivity.this, LogInActivity.class));
                        }
                    };
                }
                // A new listener is set on every bind, replacing the one a recycled row held for
                // its previous bundle.
                btn_sm_addcar.setOnClickListener(clickListener);
                ArrayList<MealGoods> gList = setMealBean.getgList();
                // A new inner adapter over this bundle's own gList is built on every bind, so a
                // recycled row never keeps another bundle's goods.
                mmGoodsAdapter = new PerfectAdapter(SetMealActivity.this, R.layout.item_tcgoods, gList) {
                    @Override
                    public void setData(PerfectViewholder viewholder, Object o) {
                        final MealGoods goods = (MealGoods) o;
                        GlideUtils.setImage(goods.getImg_url(), (ImageView) viewholder.getView(R.id.imageGoods));
                        viewholder.setText(R.id.tvGoodsName, goods.getGoods_name());
                        String valueStr = "<html>" + goods.getSpace() + "<br/>" + goods.getFactories_choosing() + "</html>";
                        // Logged-out users see a placeholder instead of the combo and original
                        // unit prices.
                        String priceStr = isLogin ? "<html><font color='#ff0000'>套餐价　" + DecimalUtil.divide(goods.getTc_price(), 1.0) + "/" + goods.getUnit() + "</font><br/>原价　" + DecimalUtil.divide(goods.getPrice(), 1.0) + "/" + goods.getUnit() + "</html>" : "<font color='#ff0000'>价格登陆可见</font>";
                        viewholder.setText(R.id.tvGoodsValue, Html.fromHtml(valueStr));
                        viewholder.setText(R.id.tvGoodsPrice, Html.fromHtml(priceStr));
                        viewholder.setText(R.id.tvGoodsNum, "×" + goods.getNum());
                        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens GoodsDetailActivity with the goods code under the
                                // "articleid" extra, the same key WebActivity uses.
                                startActivity(new Intent(SetMealActivity.this, GoodsDetailActivity.class).putExtra("articleid", goods.getGoods_code()));
                            }
                        });
                    }
                };
                recyclerView.setLayoutManager(new LinearLayoutManager(SetMealActivity.this));
                // The tag marks a nested RecyclerView that already has its divider. Without it,
                // every rebind of a recycled row would stack another DividerItemDecoration.
                if (recyclerView.getTag(R.id.recycleview) == null) {
                    recyclerView.addItemDecoration(new DividerItemDecoration(SetMealActivity.this, DividerItemDecoration.VERTICAL));
                    recyclerView.setTag(R.id.recycleview, Boolean.TRUE);
                }
                recyclerView.setAdapter(mmGoodsAdapter);
            }
        };

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleview.setAdapter(mSetMealAdapter);
        // Both pull-to-refresh and the initial autoRefresh load the bundle list through
        // presenter.getData.
        srlSetMeal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getData("GZH");
            }
        });
        // Triggers the first load through the refresh listener above.
        srlSetMeal.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so returning from LogInActivity switches rows to prices and cart
        // buttons. notifyDataSetChanged then rebinds the rows with the new flag.
        isLogin = SharedPreferencesUtils.init().isLogin();
        if (mSetMealAdapter != null) {
            mSetMealAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void start() {
        // Called through MealView when a request starts; stop closes the same overlay.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Clearing first makes a refresh replace the list rather than append to it. A response
        // without a "list" array throws JSONException before anything is shown.
        mSetMealList.clear();
        mSetMealList.addAll(PromotionHelper.getMealData(object.getJSONArray("list")));
        if (mSetMealList.size() > 0) {
            // State 0 shows the list; an empty result switches instead to state 2 with the empty
            // image and its message.
            msvSetMeal.setViewState(0);
            mSetMealAdapter.notifyDataSetChanged();
        } else {
            msvSetMeal.setImageAndButton(R.drawable.ic_novalue, "没有套餐活动可以参与");
            msvSetMeal.setViewState(2);
        }
        // Ends the pull-refresh animation in both branches.
        srlSetMeal.finishRefresh();
    }

    @Override
    public void error(String message) {
        // Failures reuse the empty-state view with the presenter's message, and
        // finishRefresh(false) ends the refresh as unsuccessful.
        msvSetMeal.setImageAndButton(R.drawable.ic_novalue, message);
        msvSetMeal.setViewState(2);
        srlSetMeal.finishRefresh(false);
    }

    @Override
    public void add(JSONObject object) throws JSONException {
        // Shows the response's "message" string; getString throws JSONException if that key is
        // absent.
        ShowUtils.showToast(object.getString("message"));
    }

    @Override
    public void add_error(String message) {
        ShowUtils.showToast(message);
    }

    @OnClick(R.id.iv_car)
    public void onViewClicked(View view) {
        // Opens HomeActivity with the "mine" extra set to "3", using AppManager.activity as the
        // context, then closes this screen.
        if (view.getId() == R.id.iv_car) {
            Intent intentCar = new Intent(AppManager.activity, HomeActivity.class);
            intentCar.putExtra("mine", "3");
            startActivity(intentCar);
            finish();

        }
    }
}
