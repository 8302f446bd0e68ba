/*
 * Home screen: it binds the layout's views, wires each list, grid or pager to an adapter over one
 * of its own lists, then asks HomePresenter for data. initViews must run first, because it creates
 * the presenter and every adapter that the HomeView callbacks later touch. getMoudleDta fills the
 * module grid and banner, and getHomeData walks the floor array to refill the product sections and
 * show or hide each one. A pull-to-refresh, or a MsgEvent with flag 2, sends a new request through
 * postData, and stop() ends the refresh spinner. isLogin is read from stored preferences and
 * passed into some adapters and pager pages.
 */
package com.lornenia.fragment.v2;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.home.CjAdapter;
import com.lornenia.adapter.home.MoudleAdapter;
import com.lornenia.adapter.home.MzjxAdapter;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.common.GlideImageLoader;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.bean.main.ManufacturerRecommendBean;
import com.lornenia.bean.main.MineBean;
import com.lornenia.helper.HomeHelper;
import com.lornenia.internet.iview.HomeView;
import com.lornenia.internet.presenter.HomePresenter;
import com.lornenia.receiver.MsgEvent;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.main.SearchGoodsActivity;
import com.lornenia.view.main.msg.XiaoXiActivity;
import com.lornenia.view.promotion.DiscountActivity;
import com.lornenia.view.promotion.PromotionActivity;
import com.lornenia.view.promotion.ShoppeActivity;
import com.lornenia.view.utils.MessageIntentUtils;
import com.zzsk.banner.Banner;
import com.zzsk.banner.Transformer;
import com.zzsk.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.GridManagerDivider;
import zzsk.com.basic_module.view.ScrollRecyclerView;
import zzsk.com.basic_module.view.viewpager.MoreItemViewPager;
import zzsk.com.basic_module.view.viewpager.MoreItemViewPagerAdapter;
import zzsk.com.basic_module.view.viewpager.UIndicator;

public class HomeFragment extends BaseFragment implements HomeView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_module)
    RecyclerView rvMoudle;
    @BindView(R.id.rv_jx)
    RecyclerView rvMzJx;
    @BindView(R.id.rv_home_cptj)
    RecyclerView rvHomeCptj;

    @BindView(R.id.rvCJTJ)
    ScrollRecyclerView rvCJTJ;
    @BindView(R.id.mip_jybj)
    MoreItemViewPager mipJybj;
    @BindView(R.id.mip_jtcb)
    MoreItemViewPager mipJtcb;
    @BindView(R.id.mip_wntj)
    MoreItemViewPager mipWntj;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rexiao)
    LinearLayout llDjrx;
    @BindView(R.id.mip_djrx)
    MoreItemViewPager mipDjrx;
    @BindView(R.id.ui_djrx)
    UIndicator uiDjrx;
    @BindView(R.id.tv_djrx)
    TextView tvDjrx;
    @BindView(R.id.tv_djrx_remark)
    TextView tvDjrxRemark;

    @BindView(R.id.home_recommandforyou)
    LinearLayout llForyou;
    @BindView(R.id.home_cjtj)
    LinearLayout homeCjtj;
    @BindView(R.id.llHomeToll)
    LinearLayout llHomeToll;
    @BindView(R.id.cv_login)
    CardView cvLogin;
    @BindView(R.id.iv_user)
    ImageView ivUser;

    private HomePresenter homePresenter;
    /**
     * Banner image URLs; this list and bannerOnCLickList are both filled from the same "Carousel"
     * array, so a click at position i reads entry i of the click list.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    private ArrayList<MineBean> bannerOnCLickList = new ArrayList<>();
    private ArrayList<MallBean> mMoudleList = new ArrayList<>();
    private ArrayList<MallBean> mMzJxList = new ArrayList<>();

    private ArrayList<MallBean> mJybjList = new ArrayList<>();
    private ArrayList<MallBean> mDjrxList = new ArrayList<>();
    private ArrayList<MallBean> mJtcbList = new ArrayList<>();
    private ArrayList<MallBean> mCptjList = new ArrayList<>();
    private ArrayList<MallBean> mWntjList = new ArrayList<>();
    /**
     * These three hold the target of the last clicked banner item; each click overwrites them
     * before deciding where to go.
     */
    private String mLinkUrl = "";
    private String mJumpId = "";
    private int mJumType = 0;

    private ArrayList<ManufacturerRecommendBean> mCjList = new ArrayList<>();

    /**
     * Adapters are built only once, in initViews behind null checks, so the callbacks can refresh
     * them with notifyDataSetChanged or add pages to them.
     */
    private CjAdapter cjAdapter;
    private MoreItemViewPagerAdapter mJybjAdapter;
    private MoreItemViewPagerAdapter mJtcbAdapter;
    private MoreItemViewPagerAdapter mDjrxAdapter;
    private MzjxAdapter mzjxAdapter;
    private MoudleAdapter moudleAdapter;
    private MzjxAdapter cptjAdapter;
    private MoreItemViewPagerAdapter mWntjAdapter;

    @BindView(R.id.ll_jtcb)
    LinearLayout llJtcb;
    @BindView(R.id.tv_jtcb)
    TextView tvJtcb;
    @BindView(R.id.tv_jtcb_remark)
    TextView tvJtcbRemark;

    @BindView(R.id.llJYBJ)
    LinearLayout llJYBJ;
    @BindView(R.id.tv_jybj)
    TextView tvJybj;
    @BindView(R.id.tv_jybj_remark)
    TextView tvJybjRemark;
    @BindView(R.id.ui_jybj)
    UIndicator uiJybj;

    @BindView(R.id.ui_jtcb)
    UIndicator uiJtcb;

    @BindView(R.id.ll_mzjx)
    LinearLayout llMzjx;
    @BindView(R.id.tv_mzjx)
    TextView tvMzjx;
    @BindView(R.id.tv_mzjx_remark)
    TextView tvMzjxRemark;

    @BindView(R.id.ll_zhqtj)
    LinearLayout llZhqtj;
    @BindView(R.id.tv_wntj)
    TextView tvWntj;
    @BindView(R.id.tv_wntj_remark)
    TextView tvWntjRemark;
    @BindView(R.id.ui_wntj)
    UIndicator uiWntj;

    @BindView(R.id.iv_zhq1)
    ImageView ivZhq1;

    @BindView(R.id.iv_zhq2)
    ImageView ivZhq2;

    @BindView(R.id.iv_zhq3)
    ImageView ivZhq3;

    @BindView(R.id.iv_zhq4)
    ImageView ivZhq4;

    @BindView(R.id.iv_home_pptj)
    ImageView ivPptj;

    @BindView(R.id.ll_home_cptj)
    LinearLayout llHomeCptj;

    @BindView(R.id.tv_cptj)
    TextView tvCptj;

    @BindView(R.id.tv_cptj_remark)
    TextView tvCptjRemark;

    /**
     * Read from the stored "id" in initViews and from isLogin() in initDada; the Mzjx adapters
     * keep the value they were built with, while pager pages get the value current at each load.
     */
    private boolean isLogin = false;

    /**
     * Builds a grid divider with the same spacing both ways, in the split_line colour, with the
     * last line drawn; divider is a dimension resource id, for example R.dimen.five.
     */
    private GridManagerDivider getDivider(int divider) {
        return new GridManagerDivider.Builder(context)
            .setHorizontalSpan(divider)
            .setVerticalSpan(divider)
            .setColorResource(R.color.split_line)
            .setShowLastLine(true)
            .build();
    }

    /**
     * Part of HomeView; this fragment does nothing with the data.
     */
    @Override
    public void getGgImg(JSONObject ggimg) {

    }

    @Override
    public void getGongGao(JSONObject json) {

    }

    /**
     * Sets up the carousel once with the bannerList object, which getMoudleDta later refills
     * before calling start() again.
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerOnCLickList, so that list must have at least as many
                // entries as banner images.
                mLinkUrl = bannerOnCLickList.get(position).getUrl();
                mJumpId = bannerOnCLickList.get(position).getId();
                mJumType = bannerOnCLickList.get(position).getType();
                // A non-empty URL wins. Otherwise type 1 opens goods detail with the id as
                // "articleid", type 2 passes the id to MessageIntentUtils, and any other type does
                // nothing.
                if (!mLinkUrl.isEmpty()) {
                    MessageIntentUtils.setIntent(activity, mLinkUrl);
                } else {
                    switch (mJumType) {
                        case 1:
                            startActivity(
                                new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", mJumpId));
                            break;
                        case 2:
                            MessageIntentUtils.setIntent(activity, mJumpId);
                            break;
                    }
                }
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        // Autoplay interval of 5000 ms, i.e. five seconds per slide.
        banner.setDelayTime(5000);
        banner.startAutoPlay();
        banner.start();
    }

    /**
     * Plain factory; it sets no arguments, so all state comes from initViews and the presenter
     * callbacks.
     */
    public static HomeFragment instance() {
        HomeFragment view = new HomeFragment();
        return view;
    }

    /**
     * Uses the same "articleid" extra key as banner type 1.
     */
    private void toGoodsDetails(String articleId) {
        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", articleId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_v2;
    }

    /**
     * Handles the "list" array of floors in order, dispatching on the FloorId string, e.g.
     * {"FloorId":"49","TypeName":...,"FloorDetail":[...]} refills the Mzjx grid. Unknown ids are
     * skipped, and a missing key throws JSONException out of the whole loop, leaving later floors
     * unprocessed.
     */
    @Override
    public void getHomeData(JSONObject ggimg) throws JSONException {
        JSONArray array = ggimg.getJSONArray("list");
        for (int jsonArrayIndex = 0; jsonArrayIndex < array.length(); jsonArrayIndex++) {
            JSONObject jsonObject = array.getJSONObject(jsonArrayIndex);
            switch (jsonObject.getString("FloorId")) {
                case "49":
                    tvMzjx.setText(jsonObject.getString("TypeName"));
                    mMzJxList.clear();
                    mMzJxList.addAll(HomeHelper.getMZJX(jsonObject.getJSONArray("FloorDetail")));
                    // The first item's name becomes the section remark; an empty result hides the
                    // whole section.
                    if (mMzJxList.size() > 0) {
                        tvMzjxRemark.setText(mMzJxList.get(0).getName());
                        llMzjx.setVisibility(View.VISIBLE);
                    } else {
                        llMzjx.setVisibility(View.GONE);
                    }
                    mzjxAdapter.notifyDataSetChanged();
                    break;
                case "43":
                    tvWntj.setText(jsonObject.getString("TypeName"));
                    JSONArray detail = jsonObject.getJSONArray("FloorDetail");
                    // Needs at least four entries to fill the four fixed images; with three or
                    // fewer, nothing is loaded and the section's visibility is left as it was.
                    if (detail.length() > 3) {
                        llZhqtj.setVisibility(View.VISIBLE);
                        GlideUtils.setImage(detail.getJSONObject(0).getString("ImgUrl"), ivZhq1);
                        GlideUtils.setImage(detail.getJSONObject(1).getString("ImgUrl"), ivZhq2);
                        GlideUtils.setImage(detail.getJSONObject(2).getString("ImgUrl"), ivZhq3);
                        GlideUtils.setImage(detail.getJSONObject(3).getString("ImgUrl"), ivZhq4);
                    }
                    break;
                case "46":
                    tvCptj.setText(jsonObject.getString("TypeName"));
                    mCptjList.clear();
                    mCptjList.addAll(HomeHelper.getCptj(jsonObject.getJSONArray("FloorDetail")));
                    if (mCptjList.size() > 0) {
                        tvCptjRemark.setText(mCptjList.get(0).getName());
                        llHomeCptj.setVisibility(View.VISIBLE);
                    } else {
                        llHomeCptj.setVisibility(View.GONE);
                    }
                    cptjAdapter.notifyDataSetChanged();
                    break;
                case "45":
                    ShowUtils.showLog(jsonObject.getJSONArray("FloorDetail").toString());
                    tvJtcb.setText(jsonObject.getString("TypeName"));
                    mJtcbList.clear();
                    mJtcbList.addAll(HomeHelper.getJTCB(jsonObject.getJSONArray("FloorDetail")));
                    // Remark text comes from getModulename here, not getName as in the grid
                    // floors.
                    if (mJtcbList.size() > 0) {
                        tvJtcbRemark.setText(mJtcbList.get(0).getModulename());
                        llJtcb.setVisibility(View.VISIBLE);
                        // Pages built by HomeHelper.getJtcbPage from the list, the value 3 and the
                        // current isLogin are added to the pager adapter; the indicator is
                        // attached afterwards so it sees those pages.
                        mJtcbAdapter.add(HomeHelper.getJtcbPage(getActivity(), mJtcbList, 3, isLogin));
                        uiJtcb.attachToViewPager(mipJtcb);
                    } else {
                        llJtcb.setVisibility(View.GONE);
                    }

                    break;
                case "44":
                    //厂家推荐
                    mCjList.clear();
                    mCjList.addAll(HomeHelper.getCJTJ(jsonObject.getJSONArray("FloorDetail")));
                    // The floor image loads even when the list is empty; only the section's
                    // visibility depends on the list size.
                    GlideUtils.setOrAImage(jsonObject.getString("Floor_Img"), ivPptj, 3);
                    homeCjtj.setVisibility(mCjList.size() > 0 ? View.VISIBLE : View.GONE);
                    cjAdapter.notifyDataSetChanged();
                    break;

                case "47":
                    tvDjrx.setText(jsonObject.getString("TypeName"));
                    mDjrxList.clear();
                    // Floor 47 is parsed with getJYBJ, the same parser as floor 48, and paged the
                    // same way as floor 45.
                    mDjrxList.addAll(HomeHelper.getJYBJ(jsonObject.getJSONArray("FloorDetail")));
                    if (mDjrxList.size() > 0) {
                        tvDjrxRemark.setText(mDjrxList.get(0).getModulename());
                        llDjrx.setVisibility(View.VISIBLE);
                        mDjrxAdapter.add(HomeHelper.getJtcbPage(getActivity(), mDjrxList, 3, isLogin));
                        uiDjrx.attachToViewPager(mipDjrx);
                    } else {
                        llDjrx.setVisibility(View.GONE);
                    }


                    break;

                case "48":
                    tvJybj.setText(jsonObject.getString("TypeName"));
                    mJybjList.clear();
                    mJybjList.addAll(HomeHelper.getJYBJ(jsonObject.getJSONArray("FloorDetail")));
                    if (mJybjList.size() > 0) {
                        tvJybjRemark.setText(mJybjList.get(0).getModulename());
                        llJYBJ.setVisibility(View.VISIBLE);
                        mJybjAdapter.add(HomeHelper.getJtcbPage(getActivity(), mJybjList, 3, isLogin));
                        uiJybj.attachToViewPager(mipJybj);
                    } else {
                        llJYBJ.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Reads one "list" object holding "AppModul" for the module grid and "Carousel" for the
     * banner; the adapter is set again so the grid rebinds to the refilled list.
     */
    @Override
    public void getMoudleDta(JSONObject ggimg) throws JSONException {
        mMoudleList.clear();
        mMoudleList.addAll(HomeHelper.getMoudle(ggimg.getJSONObject("list").getJSONArray("AppModul")));
        rvMoudle.setAdapter(moudleAdapter);
        bannerList.clear();
        bannerList.addAll(HomeHelper.getBannerDatas(ggimg.getJSONObject("list").getJSONArray("Carousel")));
        bannerOnCLickList.clear();
        // The click data is parsed from the same Carousel array as the images, keeping the two
        // lists aligned by index.
        bannerOnCLickList.addAll(HomeHelper.getBannerClickDatas(ggimg.getJSONObject("list").getJSONArray("Carousel")));
        // Images are passed again and start() is called so the banner redraws with the new URLs.
        banner.setImages(bannerList);
        banner.start();


    }

    /**
     * Shows the presenter's error message as a toast.
     */
    @Override
    public void error(String json) {
        ShowUtils.showToast(json);
    }

    /**
     * Single entry point for loading; initViews, pull-to-refresh and initDada all go through it,
     * so homePresenter must already exist.
     */
    private void postData() {
        homePresenter.home();
    }

    @Override
    public void start() {

    }

    /**
     * Ends the pull-to-refresh animation; start() does nothing.
     */
    @Override
    public void stop() {
        refreshLayout.finishRefresh();
    }

    /**
     * Re-reads login state from isLogin(), shows the login card only when logged out, resets the
     * user image to the default drawable, then reloads the data.
     */
    public void initDada() {
        isLogin = SharedPreferencesUtils.init().isLogin();
        cvLogin.setVisibility(isLogin == true ? View.GONE : View.VISIBLE);
        GlideUtils.setUserImage(R.drawable.userimage,ivUser);

        postData();
    }

    /**
     * Order matters: the presenter and every adapter are created before postData, so the callbacks
     * never find a null adapter.
     */
    @Override
    protected void initViews() {
        // Top padding equal to the status bar height keeps the header below the bar.
        llHomeToll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarWhite(activity);
        homePresenter = new HomePresenter(this);
        // Logged in here means a non-empty stored "id"; this must be set before the Mzjx adapters
        // are built, since they take it in their constructors.
        isLogin = !SharedPreferencesUtils.init().getStringVlue("id").isEmpty();
        if (cjAdapter == null) {
            cjAdapter = new CjAdapter(getContext(), mCjList);
            rvCJTJ.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvCJTJ.setAdapter(cjAdapter);
        }
        if (mJybjAdapter == null) {
            mJybjAdapter = new MoreItemViewPagerAdapter();
            mipJybj.setAdapter(mJybjAdapter);
        }
        if (mJtcbAdapter == null) {
            mJtcbAdapter = new MoreItemViewPagerAdapter();
            mipJtcb.setAdapter(mJtcbAdapter);
        }
        if (mDjrxAdapter == null) {
            mDjrxAdapter = new MoreItemViewPagerAdapter();
            mipDjrx.setAdapter(mDjrxAdapter);
        }
        if (mzjxAdapter == null) {
            mzjxAdapter = new MzjxAdapter(getContext(), mMzJxList, isLogin);
            rvMzJx.setLayoutManager(new GridLayoutManager(context, 3));
            rvMzJx.setAdapter(mzjxAdapter);
            rvMzJx.setHasFixedSize(true);
            rvMzJx.setNestedScrollingEnabled(false);
        }
        if (moudleAdapter == null) {
            moudleAdapter = new MoudleAdapter(getContext(), mMoudleList);
            rvMoudle.setHasFixedSize(true);
            // Modules are laid out five per row; the product grids use three.
            rvMoudle.setLayoutManager(new GridLayoutManager(context, 5));
            rvMoudle.setNestedScrollingEnabled(false);
            rvMoudle.setAdapter(moudleAdapter);
        }
        if (cptjAdapter == null) {
            cptjAdapter = new MzjxAdapter(getContext(), mCptjList, isLogin);
            rvHomeCptj.setLayoutManager(new GridLayoutManager(context, 3));
            // Only this grid gets the spacing divider from getDivider.
            rvHomeCptj.addItemDecoration(getDivider(R.dimen.five));
            rvHomeCptj.setAdapter(cptjAdapter);
            rvHomeCptj.setHasFixedSize(true);
            rvHomeCptj.setNestedScrollingEnabled(false);
        }
        if (mWntjAdapter == null) {
            mWntjAdapter = new MoreItemViewPagerAdapter();
            mipWntj.setAdapter(mWntjAdapter);
        }
        initBanner();
        // The login card uses isLogin() here, while isLogin above came from the stored id.
        cvLogin.setVisibility(SharedPreferencesUtils.init().isLogin() == true ? View.GONE : View.VISIBLE);

        postData();
        // A pull starts a new request; stop() is what ends the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //开始网络数据请求
                postData();
            }
        });
    }

    /**
     * Routes taps: search and message icons open their screens, the login card opens the login
     * screen, the first three promo images open PromotionActivity, the fourth opens
     * DiscountActivity, and the brand image opens ShoppeActivity.
     */
    @OnClick({R.id.ll_main_title_search, R.id.ivMessage, R.id.cv_login, R.id.iv_home_pptj, R.id.iv_zhq1, R.id.iv_zhq2, R.id.iv_zhq3, R.id.iv_zhq4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main_title_search:
                ToActivity(SearchGoodsActivity.class);
                break;
            case R.id.ivMessage:
                ToActivity(XiaoXiActivity.class);
                break;
            case R.id.cv_login:
                startActivity(new Intent(getContext(),LogInActivity.class));
                break;
            case R.id.iv_zhq1:
            case R.id.iv_zhq2:
            case R.id.iv_zhq3:
                startActivity(new Intent(getContext(), PromotionActivity.class));
                break;
            case R.id.iv_home_pptj:
                ToActivity(ShoppeActivity.class);
                break;
            case R.id.iv_zhq4:
                startActivity(new Intent(getContext(), DiscountActivity.class));
                break;
        }
    }

    /**
     * EventBus handler; only flag 2 reloads login state and data, and other flags are ignored.
     */
    @Subscribe
    public void onEvent(MsgEvent event) {
        switch (event.flag) {
            case 2:
                initDada();
                break;
        }
    }
}
