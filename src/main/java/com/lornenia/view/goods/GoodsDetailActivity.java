/*
 * Loads one product by the id passed in the articleid extra and shows it as three switchable tabs
 * (goods, reviews, description) in a single fragment container. It also sends cart, favourite,
 * arrival-reminder and shortage or high-price reports through two presenters.
 * GoodsDetailsPresenter answers through getData, getProData and the add and collect callbacks,
 * which copy JSON values into fields; setFragment and initFragmentData then pack those fields into
 * a Bundle for a newly built fragment. The goods fragment in turn supplies the entered price and
 * quantity that addShopCart checks before posting. Both presenters must exist before initView
 * runs, because it starts the first fetch.
 */
package com.lornenia.view.goods;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.dialog.ClassBean;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.bean.goods.GoodsDetailBean;
import com.lornenia.fragment.DetailOfGoodsFragment;
import com.lornenia.fragment.EvaluateFragment;
import com.lornenia.fragment.v2.GoodsFragment;
import com.lornenia.helper.SettlementHelper;
import com.lornenia.internet.iview.GoodsDetailsView;
import com.lornenia.internet.iview.PersonView;
import com.lornenia.internet.presenter.GoodsDetailsPresenter;
import com.lornenia.internet.presenter.PersonPresenter;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.msg.XiaoXiActivity;
import com.lornenia.view.mine.MyCollectionActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.MyScrollView;
import zzsk.com.basic_module.view.scroll_picker.GetConfigReq;

/*
 * 商品详情页界面
 */
public class GoodsDetailActivity extends BaseActivity implements MyScrollView.OnScrollListener, GoodsDetailsView, PersonView {

    @BindView(R.id.msv_goods)
    MultiStateView msvGoods;
    @BindView(R.id.linearBottom)
    LinearLayout linearLayout;
    @BindView(R.id.tv_addshopcart)
    TextView tvAddShopcart;
    @BindView(R.id.button)
    FloatingActionButton button;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.gooddetail_fragment)
    FrameLayout gooddetailFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.abl_toll)
    AppBarLayout appBarLayout;
    @BindView(R.id.gooddetail_jiagao)
    TextView gooddetailJiagao;
    @BindView(R.id.gooddetail_quehuo)
    TextView gooddetailQuehuo;
    @BindView(R.id.gooddetail_shoucang)
    TextView gooddetailShoucang;


    /**
     * Holds the goods tab created by the latest setFragment(0); addShopCart reads the price and
     * quantity from it, so it stays null until product data has loaded once.
     */
    private GoodsFragment goodsFragment = null;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private List<String> baList = new ArrayList<>();//banner的图片集合
    private float mBuyNum = 0;// 加入购物车时的数量
    private String mCxId = ""; //形象id
    /**
     * Selects arrival-reminder mode: when true, getData makes the bottom button green with the
     * text 到货提醒, and onClick calls addDhtx instead of addShopCart.
     */
    private boolean isTjdhtx = false;

    private int zbzKz = 1; //最小包装
    private int jzlNum = 1;//整揽数量 ，件装量

    private int kxKC;  //可显量，取可显量和库存中较低的一个
    private int kxNum;  //可够买的量

    /**
     * Enterprise id taken from EntId, sent with both shortage and high-price reports.
     */
    private String mEntid = "";
    private String mEntName = "";
    /**
     * Filled once in onCreate from the helper's price-gap options.
     */
    private List<GetConfigReq.DatasBean> mJgList = new ArrayList<>();

    private SettlementHelper mHelper = new SettlementHelper();
    /**
     * Second presenter, used here only for setJgQhData; its replies arrive in the PersonView
     * callbacks near the end of the class.
     */
    private PersonPresenter mCgpresenter;
    /**
     * Holds the most recent option picked in the high-price dialog, starting from a default label.
     */
    private String mJaGao = "高0.1-0.5元";

    private String mLshj = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // Pads the app bar by the status bar height so the toolbar sits below the system bar.
        appBarLayout.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
        AppManager.setBarWhite(this);
        // Both presenters are built before initView, because initView ends in refresh, which calls
        // presenter.getData.
        presenter = new GoodsDetailsPresenter(this);
        mCgpresenter = new PersonPresenter(this);
        initView();
        scrollView.setOnScrollListener(this);
        mJgList.addAll(mHelper.getJgDatas());
    }

    /**
     * Spec rows (label and value) for the goods tab, rebuilt by getData; setFragment(0) returns
     * early while the list is empty.
     */
    private List<GoodsDetailBean> list = new ArrayList<>();
    private String goodsName = "", price = "", goodsid = "", smContent = "", mJylshj = "", cxType = "",describe = "";
    private String priceZhhy = "";
    /**
     * Per-promotion purchase limit parsed from XgAmount in getProData and passed to the goods
     * fragment as xg.
     */
    private float mXgAmount = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gooddetail_gray, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class clx = null;
        // Home and member entries first close any HomeActivity and InquireGoodsActivity so a new
        // HomeActivity starts, then break out to finish(); the message and favourites entries
        // return early and leave this page open.
        switch (item.getItemId()) {
            case R.id.action_shouye:
                ActivityManager.finishActivity(HomeActivity.class);
                ActivityManager.finishActivity(InquireGoodsActivity.class);
                ToActivity(HomeActivity.class);
                break;
            case R.id.action_huiyuan:
                ActivityManager.finishActivity(HomeActivity.class);
                ActivityManager.finishActivity(InquireGoodsActivity.class);
                Intent intent = new Intent(this, HomeActivity.class);
                // Extra mine=4 selects a HomeActivity section; the cart link in onClick passes 3
                // instead.
                intent.putExtra("mine", "4");
                startActivity(intent);
                break;
            case R.id.action_xiaoxi:
                clx = XiaoXiActivity.class;
                ToActivity(clx);
                return true;
            case R.id.action_shoucang:
                clx = MyCollectionActivity.class;
                ToActivity(clx);
                return true;
            default:
                return true;
        }
        finish();
        return true;
    }

    /**
     * Spec text from Drug_Spec, passed to the goods fragment as gg.
     */
    private String mGoodsGg;

    private void initView() {
        // Hides the bottom action bar for users who are not logged in; tab 1 in onClick re-checks
        // login before showing it again.
        if (!SharedPreferencesUtils.init().isLogin()) {
            linearLayout.setVisibility(View.GONE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle1.setText("商品");
        tvTitle2.setText("评价");
        tvTitle3.setText("详情");

        // getStringExtra returns null when the extra is absent, and that value is passed on to the
        // presenter unchanged.
        goodsid = getIntent().getStringExtra("articleid");


        refresh();
    }

    /**
     * Re-requests the product detail; setJcData also calls it after a purchase relation is
     * created.
     */
    public void refresh() {
        presenter.getData(goodsid);
    }


    private GoodsDetailsPresenter presenter;

    @Override
    public void getData(JSONObject obj) throws JSONException {
        // Expects list[0].GoodsInfo to be an array; opt gives null for a missing key and
        // JSONObject.NULL for a JSON null, and both are treated as an off-shelf product.
        Object list = obj.getJSONArray("list").getJSONObject(0).opt("GoodsInfo");
        //没有商品信息即商品已下架
        if (list == null || list == JSONObject.NULL) {
            msvGoods.showEmpaty(R.mipmap.no_order, "商品已经下架");
            return;
        }
        msvGoods.showContent();
        JSONObject object = ((JSONArray) list).getJSONObject(0);
        this.list.clear();
        goodsName = object.getString("Sub_Title");
        price = object.getString("Price");
        mKc = object.getInt("Stock_Quantity");
        // mCxId is assigned again from Fabh further down, so the value that addShopCart sends is
        // Fabh.
        mCxId = object.getString("Stock_Quantity");
        mCollectId = object.getString("CollectId").trim();
        mJylshj = object.getString("ProposalPrice");
        priceZhhy = object.optString("CashPrice");
        goodsXg = object.optString("Limit");
        mGoodsGg = object.optString("Drug_Spec");
        mShowKC = object.optString("Inventory");
        // A Limit of Y replaces both the stock and the price with the members-only text, and
        // addShopCart refuses the item.
        if (goodsXg.equals("Y")) {
            mShowKC = "会员可见";
            price = "会员可见";
        }

        describe = object.optString("Abstract");
        mEntid = object.optString("EntId").trim();
        mEntName = object.optString("EntName").trim();
        // describe first takes Abstract and then Describe, so Describe is the value that reaches
        // the fragment unless getProData replaces it.
        describe = object.optString("Describe");
        cxType = object.getString("Cxbs");

        // The colour is chosen in order: reminder mode gives green, then Limit Y gives grey, then
        // zero stock gives grey, otherwise red; for example Limit N with Stock_Quantity 0 gives
        // grey.
        int backColor = isTjdhtx ? R.color.lvse : goodsXg.equals("Y") ? R.color.huise : mKc == 0 ? R.color.huise : R.color.hongse;
        tvAddShopcart.setBackgroundResource(backColor);
        tvAddShopcart.setText(isTjdhtx ? "到货提醒" : "加入购物车");
        // A CollectId other than 0 marks the item as a favourite; a 0 leaves isShoucang unchanged,
        // so an earlier true is not cleared here.
        if (!mCollectId.equals("0")) {
            isShoucang = true;
            initShouCang();
        }
        // kxKC only moves downward here: with kxKC 5 and stock 3 it becomes 3, while a stock of 8
        // leaves it at 5.
        if (mKc < kxKC) {
            kxKC = mKc;
        }
        // The shortage button is shown only when stock is 0 or less.
        if (mKc > 0) {
            gooddetailQuehuo.setVisibility(View.GONE);
        } else {
            gooddetailQuehuo.setVisibility(View.VISIBLE);
        }
        mCxId = object.getString("Fabh");
        // Min_Package is required and feeds the shortage check in onClick; Big_Package uses
        // optInt, so a missing value becomes 0.
        zbzKz = object.getInt("Min_Package");//最小包装
        jzlNum = object.optInt("Big_Package");
        // getString throws JSONException for any missing spec key, which stops this method before
        // setFragment(0) is reached.
        this.list.add(new GoodsDetailBean("商品编号", object.getString("GoodsCode")));
        this.list.add(new GoodsDetailBean("生产厂家", object.getString("Drug_Factory")));
        this.list.add(new GoodsDetailBean("批准文号", object.getString("ApprovalNumber")));
        this.list.add(new GoodsDetailBean("储存条件", object.getString("StorageConditions")));

        this.list.add(new GoodsDetailBean("剂型", object.getString("DosageForm")));
        this.list.add(new GoodsDetailBean("处方类型", object.getString("PrescriptionType")));
        this.list.add(new GoodsDetailBean("商品分类", object.getString("Category")));
        this.list.add(new GoodsDetailBean("规格", object.getString("Drug_Spec")));

        this.list.add(new GoodsDetailBean("单位", object.getString("Package_Unit")));
        this.list.add(new GoodsDetailBean("效期", object.getString("OldValdate")));
        this.list.add(new GoodsDetailBean("件装量", object.getString("Big_Package")));
        this.list.add(new GoodsDetailBean("中包装", object.getString("Zbz")));
        //获取轮播图图片
        JSONArray jsonArray = object.getJSONArray("ImgList");
        // Cleared first so that repeated loads, after refresh or addCollect, do not pile up
        // images.
        baList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object1 = jsonArray.getJSONObject(i);
            String url = object1.getString("ImgUrl");
            baList.add(url);
        }

        //获取商品说明字符串
        smContent = object.getString("Content");
        // Rebuilds and shows the goods tab with the new data, switching back to it even if another
        // tab was open.
        setFragment(0);
    }


    /**
     * 接口返回的促销信息
     */
    @Override
    public void getProData(JSONObject object) throws JSONException {
        JSONArray list = object.getJSONArray("message");
        // describe is cleared before the length check, so an empty message array leaves it empty
        // and drops the Describe text from getData.
        describe = "";
        if (list.length() > 0) {
            JSONObject jsonObject = list.getJSONObject(0);
            describe += jsonObject.getString("Describe");
            startTime = jsonObject.getString("StartDate");
            webTime = jsonObject.getString("WebTime");
            endTime = jsonObject.getString("EndDate");
            // The promotion's Fabs replaces cxType, which changes which branch the quantity check
            // in addShopCart takes.
            cxType = jsonObject.getString("Fabs");
            // Float.parseFloat throws NumberFormatException, not JSONException, for a non-numeric
            // XgAmount.
            mXgAmount = Float.parseFloat(jsonObject.getString("XgAmount"));
        }
        setFragment(0);

    }

    //收藏图标
    private Drawable drawableTop, drawableTop2;

    //初始化收藏图标
    private void initShouCang() {
        // Each icon is loaded once and reused; the top drawable and the label both follow
        // isShoucang.
        if (drawableTop2 == null) {
            drawableTop2 = getResources().getDrawable(R.drawable.ic_favorite_border_grey_800_24dp);
        }
        if (drawableTop == null) {
            drawableTop = getResources().getDrawable(R.drawable.ic_favorite_red_400_24dp);
        }
        gooddetailShoucang.setCompoundDrawablesWithIntrinsicBounds(null, isShoucang ? drawableTop : drawableTop2, null, null);

        gooddetailShoucang.setText(isShoucang ? "已收藏" : "收藏");
    }

    /**
     * Stock from Stock_Quantity; it blocks adding at 0, caps the amount sent and decides whether
     * the shortage button shows.
     */
    private int mKc = 0;
    /**
     * Favourite id that delCollect sends; only getData sets it.
     */
    private String mCollectId = "";//收藏id
    /**
     * Limit flag; Y means the item is members-only.
     */
    private String goodsXg = "";
    private String mShowKC = "";

    /**
     * 加入购物车
     */
    private void addShopCart() {
        try {
            if (goodsXg.equals("Y")) {
                ShowUtils.showToast("此商品限购");
                return;
            }
            mBuyNum = 0;
            String mAddPrice = goodsFragment.mAddPrice;
            // When AppManager.isPost is set the method returns with no toast.
            if (AppManager.isPost) {
                return;
            }
            try {
                // Both prices come from the goods fragment as strings: an entered 9.5 against 10
                // is refused, 10 or more passes, and text such as abc goes to the
                // NumberFormatException branch.
                float addPrice = Float.parseFloat(mAddPrice);
                float originalPrice = Float.parseFloat(goodsFragment.mPrice);
                if (addPrice < originalPrice) {
                    ShowUtils.showToast(addPrice + "价格不能低于原价　" + originalPrice);
                    return;
                }
            } catch (NumberFormatException e) {
                ShowUtils.showToast(mAddPrice + "　不是一个数字");
                return;
            }
            mBuyNum = goodsFragment.getBuyNum();

            // An empty or 品牌 promotion, or a cap of 0 or below, lifts the cap by storing -1;
            // otherwise a quantity above kxNum is refused, for example 6 against a cap of 5.
            if (cxType.isEmpty() || cxType.equals("品牌") || kxNum <= 0) {//品牌的形象无限制
                kxNum = -1;
            } else {
                if (mBuyNum > kxNum) {
                    ShowUtils.showToast("购买数量超出可够买数量");
                    return;
                }
            }
            if (mKc <= 0) {
                ShowUtils.showToast("库存不足");
                return;
            }
            if (mBuyNum == 0) {
                ShowUtils.showToast("数量不能为0");
                return;
            }

            // An amount above stock is lowered, not refused: asking for 12 with stock 10 sends 10,
            // and the add callback then reports 10.
            if (mBuyNum > mKc) {
                mBuyNum = mKc;
            }

            presenter.addGoods(goodsid, mCxId, "APP", mBuyNum, "Y");
        } catch (Exception e) {
            dismissLoadingDialog();
            ShowUtils.showToast("加入购物车时出现错误！");
        }
    }

    /**
     * Promotion times from getProData; they remain null until a promotion arrives and are passed
     * to the goods fragment as they are.
     */
    private String startTime;
    private String endTime;
    private String webTime;

    private void initFragmentData(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // Identity check: only the current goodsFragment gets the full product bundle, and any
        // other fragment (the description tab here) gets only the content text.
        if (fragment == goodsFragment) {
            // Both fields are ArrayList instances, which are Serializable, so they go into the
            // bundle directly.
            bundle.putSerializable("list", (Serializable) list);
            bundle.putSerializable("balist", (Serializable) baList);
            bundle.putString("name", goodsName);
            bundle.putString("price", price);
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTime);
            bundle.putString("webTime", webTime);
            bundle.putString("lshj", mJylshj);
            bundle.putString("cxType", cxType);
            bundle.putInt("kxNum", kxNum);
            bundle.putInt("kxKC", kxKC);
            bundle.putInt("kc", mKc);
            bundle.putString("gg", mGoodsGg);
            bundle.putString("describe", describe);
            bundle.putString("Limit", goodsXg);
            bundle.putString("Inventory", mShowKC);
            bundle.putString("price_zhhy", priceZhhy);
            bundle.putFloat("xg", mXgAmount);
            bundle.putInt("zbz", zbzKz);
            bundle.putInt("jzl", jzlNum);
        } else {
            bundle.putString("content", smContent);
        }
        // commitAllowingStateLoss lets this run from a network callback after the activity state
        // is saved without an IllegalStateException, though the change can be lost if the activity
        // is restored.
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.gooddetail_fragment, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    private void setColor(int i) {
        // Highlights the title at index 0 to 2 and greys the other two; any other index changes
        // nothing.
        switch (i) {
            case 0:
                tvTitle1.setTextColor(getResources().getColor(R.color.titlecolor));
                tvTitle2.setTextColor(getResources().getColor(R.color.gray));
                tvTitle3.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 1:
                tvTitle1.setTextColor(getResources().getColor(R.color.gray));
                tvTitle2.setTextColor(getResources().getColor(R.color.titlecolor));
                tvTitle3.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 2:
                tvTitle1.setTextColor(getResources().getColor(R.color.gray));
                tvTitle2.setTextColor(getResources().getColor(R.color.gray));
                tvTitle3.setTextColor(getResources().getColor(R.color.titlecolor));
                break;

        }

    }

    /**
     * 切换fragment
     *
     * @param i
     */
    private void setFragment(int i) {
        // The title colour changes before the data check, so tab 0 is highlighted even when the
        // early return keeps the old fragment on screen.
        setColor(i);
        BaseFragment baseFragment;
        switch (i) {
            case 0:
                if (list.size() <= 0) {
                    return;
                }
                // A new GoodsFragment is created on every call and replaces goodsFragment, so
                // addShopCart reads from the one currently shown.
                goodsFragment = GoodsFragment.instance();
                baseFragment = goodsFragment;
                initFragmentData(baseFragment);
                break;
            case 1:
                // The reviews tab needs only the product id and is committed through its own
                // transaction.
                Fragment evaluateFragment = new EvaluateFragment();//评价
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("id", goodsid);
                evaluateFragment.setArguments(bundle);

                fragmentTransaction.replace(R.id.gooddetail_fragment, evaluateFragment);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 2:
                baseFragment = new DetailOfGoodsFragment();
                initFragmentData(baseFragment);
                break;
        }
    }

    /**
     * Favourite state, set from CollectId in getData and switched by the collect callbacks; it
     * decides between addCollect and delCollect.
     */
    private boolean isShoucang = false;

    @OnClick({R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_addshopcart,
            R.id.button, R.id.gooddetail_shoucang, R.id.gooddetail_shopcart,
            R.id.gooddetail_quehuo, R.id.gooddetail_jiagao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title1:
                linearLayout.setVisibility(SharedPreferencesUtils.init().isLogin() ? View.VISIBLE : View.GONE);
                setFragment(0);
                break;
            case R.id.tv_title2:
                linearLayout.setVisibility(View.GONE);
                setFragment(1);
                break;
            case R.id.tv_title3:
                linearLayout.setVisibility(View.GONE);
                setFragment(2);
                break;
            case R.id.tv_addshopcart://加入购物车
                if (isTjdhtx) {
                    presenter.addDhtx(goodsid);
                } else {
                    addShopCart();
                }
                break;
            case R.id.gooddetail_shopcart://到购物车
                ActivityManager.finishActivity(HomeActivity.class);
                ActivityManager.finishActivity(InquireGoodsActivity.class);
                // mine=3 opens a different HomeActivity section than the menu's 4, and this page
                // then finishes.
                Intent intent = new Intent(AppManager.activity, HomeActivity.class);
                intent.putExtra("mine", "3");
                startActivity(intent);

                finish();
                break;
            case R.id.gooddetail_shoucang://收藏

                if (isShoucang) {
                    presenter.delCollect(mCollectId);
                } else {
                    presenter.addCollect(goodsid);
                }
                break;
            case R.id.gooddetail_quehuo://缺货登记
                // The dialog opens only when stock is below the minimum package, for example stock
                // 2 with Min_Package 5; stock at or above it gets a toast instead.
                if (mKc >= zbzKz) {
                    ShowUtils.showToast("当前可正常购买，无需缺货提醒");
                    return;
                }
                ShowDialog.Builder builder1 = new ShowDialog.Builder(AppManager.activity);
                View content1 = View.inflate(AppManager.activity, R.layout.item_edtext, null);
                final TextView name1 = (TextView) content1.findViewById(R.id.tvName);
                final EditText number = (EditText) content1.findViewById(R.id.evInput);
                number.setInputType(InputType.TYPE_CLASS_NUMBER);
                name1.setVisibility(View.GONE);
                builder1.setTitle("缺货数量").
                        setContentView(content1)
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The trimmed text is sent as entered, together with the
                                // enterprise id and the 缺货 type.
                                String number1 = number.getText().toString().trim();
                                mCgpresenter.setJgQhData(mEntid, goodsid, "缺货", number1);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();


                break;
            case R.id.gooddetail_jiagao://价高登记
                final List<ClassBean> list1 = new ArrayList<>();
                // A new SettlementHelper supplies the options; the list is final so the click
                // listener can index it by the chosen position.
                list1.addAll(new SettlementHelper().getJgDatas1());
                ShowDialog.Builder builder = new ShowDialog.Builder(AppManager.activity);
                builder.setTitle("价高选择").
                        setItems(list1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mJaGao = list1.get(which).getName();
                                mCgpresenter.setJgQhData(mEntid, goodsid, "价高", mJaGao);
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;

            case R.id.button:
                scrollView.smoothScrollTo(0, 0);
                break;
        }
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void onScroll(int scrollY) {
        // canScrollVertically(-1) is false only at the top, where the back-to-top button is
        // hidden.
        if (!scrollView.canScrollVertically(-1)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setJcData(JSONObject object) {
        ShowUtils.showToast("建立采购关系成功");
        refresh();
    }

    @Override
    public void setJgQhData(JSONObject object) throws JSONException {
        // Shows the server message for both shortage and high-price reports.
        ShowUtils.showToast(object.getString("message"));
    }

    /**
     * The remaining PersonView callbacks have no effect on this page.
     */
    @Override
    public void getJcData(JSONObject object) {

    }

    @Override
    public void getJgQhData(JSONObject object) {

    }

    @Override
    public void getXxNum(JSONObject object) {

    }

    @Override
    public void updateImg(JSONObject object) {
    }

    @Override
    public void updateTjkh(JSONObject object) {
    }

    @Override
    public void start() {
        // The loading overlay opens and closes around presenter requests.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void add(JSONObject object) throws JSONException {
        String message = object.getString("message");
        // mBuyNum holds the capped amount from addShopCart, so the toast shows the quantity that
        // was actually sent.
        ShowUtils.showToast("数量：" + mBuyNum + "," + message);
    }

    @Override
    public void add_error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void addCollect(JSONObject object) {
        // Re-fetches the detail so mCollectId holds the new favourite id that delCollect needs;
        // that reload also rebuilds the goods tab.
        presenter.getData(goodsid);
        isShoucang = true;
        initShouCang();
    }

    @Override
    public void delCollect(JSONObject object) {
        // Only the icon and label change here; mCollectId keeps the removed id until the next
        // getData.
        isShoucang = false;
        initShouCang();
    }

    @Override
    public void addDhtx(JSONObject object) throws JSONException {
        ShowUtils.showToast(object.getString("message"));
    }
}
