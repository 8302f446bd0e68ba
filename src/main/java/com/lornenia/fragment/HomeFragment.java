/*
 * The home screen: it fills a module grid, a banner carousel and up to seven product or factory
 * sections, each from a server response. initViews builds one adapter for each section over a list
 * field, then postData asks HomePresenter for data. The HomeView callbacks getHomeData and
 * getMoudleDta clear those same lists, refill them in place and then notify or rebind the
 * adapters. Pull-to-refresh, a MsgEvent with flag 2 and initDada all reload through postData, and
 * stop() ends the refresh indicator.
 */
package com.lornenia.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lornenia.adapter.home.HotAdapter;
import com.lornenia.adapter.home.JyBjAdapter;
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

/**
 * 首页的界面
 */
public class HomeFragment extends BaseFragment implements HomeView {

    @BindView(R.id.tv_mzjx)
    TextView tvMzjx;
    @BindView(R.id.ll_mzjx)
    LinearLayout llMzjx;
    @BindView(R.id.rv_jx)
    RecyclerView rvMzJx;

    @BindView(R.id.tv_jybj)
    TextView tvJybj;

    @BindView(R.id.rvJYBJ)
    ScrollRecyclerView rvJYBJ;

    @BindView(R.id.ll_home_cptj)
    LinearLayout llHomeCptj;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_cptj)
    TextView tvCptj;

    @BindView(R.id.rv_home_cptj)
    RecyclerView rvHomeCptj;

    @BindView(R.id.home_rexiao)
    LinearLayout homeRexiao;
    @BindView(R.id.rv_djrx)
    RecyclerView rvDjrx;

    @BindView(R.id.home_cjtj)
    LinearLayout homeCjtj;

    @BindView(R.id.rvCJTJ)
    ScrollRecyclerView rvCJTJ;

    @BindView(R.id.tv_jybj_remark)
    TextView tvJybjRemark;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_mzjx_remark)
    TextView tvMzjxRemark;

    @BindView(R.id.tv_cptj_remark)
    TextView tvCptjRemark;

    @BindView(R.id.tv_djrx_remark)
    TextView tvDjrxRemark;

    @BindView(R.id.iv_home_pptj)
    ImageView ivPptj;

    @BindView(R.id.tv_djrx)
    TextView tvDjrx;

    @BindView(R.id.cv_login)
    CardView cvLogin;


    @BindView(R.id.ll_jtcb)
    LinearLayout llJtcb;

    @BindView(R.id.tv_jtcb)
    TextView tvJtcb;

    @BindView(R.id.rvJtcb)
    ScrollRecyclerView rvJtcb;

    @BindView(R.id.tv_jtcb_remark)
    TextView tvJtcbRemark;


    @BindView(R.id.tv_wntj)
    TextView tvWntj;

    @BindView(R.id.tv_wntj_remark)
    TextView tvWntjRemark;

    @BindView(R.id.rv_tuijian)
    ScrollRecyclerView rvForyou;

    @BindView(R.id.llJYBJ)
    LinearLayout llJYBJ;

    @BindView(R.id.rv_module)
    RecyclerView rvMoudle;

    @BindView(R.id.home_recommandforyou)
    LinearLayout llForyou;

    @BindView(R.id.llHomeToll)
    LinearLayout llHomeToll;

    /**
     * initViews creates each adapter over one of the list fields below. JyBjAdapter serves three
     * horizontal rows and MzjxAdapter serves two three-column grids, so a change to either class
     * affects several sections.
     */
    private JyBjAdapter wntjAdapter, jyBjAdapter,jtcbAdapter;
    private MzjxAdapter mzjxAdapter, cptjAdapter;
    private HotAdapter hotAdapter;
    private CjAdapter cjAdapter;
    private MoudleAdapter moudleAdapter;

    /**
     * Created in initViews with this fragment as its HomeView, and postData calls it with no null
     * check. initViews must therefore run before any reload path.
     */
    private HomePresenter homePresenter;//首页接口


    /**
     * 轮播图
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    /**
     * Holds the click data for the carousel, index for index with bannerList. The banner click
     * listener reads it by the position of the clicked image.
     */
    private ArrayList<MineBean> bannerOnCLickList = new ArrayList<>();

    /**
     * Each list is passed by reference to an adapter in initViews. Reloads must clear and addAll
     * on the same object, because assigning a new list would leave the adapter showing the old
     * one.
     */
    private ArrayList<MallBean> mMoudleList = new ArrayList<>();
    private ArrayList<MallBean> mMzJxList = new ArrayList<>();
    private ArrayList<MallBean> mJybjList = new ArrayList<>();
    private ArrayList<MallBean> mJtcbList = new ArrayList<>();
    private ArrayList<MallBean> mHotList = new ArrayList<>();
    private ArrayList<MallBean> mCptjList = new ArrayList<>();
    private ArrayList<MallBean> mWntjList = new ArrayList<>();

    /**
     * Backs the factory grid shown through CjAdapter. It is filled only from floor 44.
     */
    private ArrayList<ManufacturerRecommendBean> mCjList = new ArrayList<>();
    /**
     * These are overwritten every time floor 46 arrives, so they hold the values of the most
     * recent response.
     */
    private String mLinkUrl = "";
    private String mJumpId = "";
    private int mJumType = 0;


    /**
     * Builds a grid divider with the same span horizontally and vertically, drawn in the
     * split_line colour, including the last line. The only caller passes a dimension resource id
     * as the span.
     */
    private GridManagerDivider getDivider(int span) {
        return new GridManagerDivider.Builder(context)
                .setHorizontalSpan(span)
                .setVerticalSpan(span)
                .setColorResource(R.color.split_line)
                .setShowLastLine(true)
                .build();
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(bannerList);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes bannerOnCLickList, so it must stay the same length and
                // order as bannerList. Both are built from the same "Carousel" array in
                // getMoudleDta. A non-empty url opens this item's own url.
                if (!bannerOnCLickList.get(position).getUrl().isEmpty()) {
                    MessageIntentUtils.setIntent(activity, bannerOnCLickList.get(position).getUrl());
                } else {
                    // When the url is empty the item's type picks the target: type 1 opens the
                    // goods detail with the id as "articleid", and type 2 hands the id to
                    // MessageIntentUtils. Any other type does nothing on click.
                    switch (bannerOnCLickList.get(position).getType()) {
                        case 1:
                            startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", bannerOnCLickList.get(position).getId()));
                            break;
                        case 2:
                            MessageIntentUtils.setIntent(activity, bannerOnCLickList.get(position).getId());
                            break;
                    }
                }
            }
        });
        //设置动画
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(5000);
        //开始轮播
        banner.startAutoPlay();
        // Starts the carousel with whatever bannerList holds at this point, which may be empty.
        // getMoudleDta later calls setImages and start again to show the loaded images.
        banner.start();
    }

    /**
     * Returns a bare fragment; its views, adapters and presenter are created in initViews.
     */
    public static HomeFragment instance() {
        return new HomeFragment();
    }

    /**
     * An EventBus subscriber. It acts only on flag 2: it re-checks login to show or hide the login
     * card, then reloads, and other flags are ignored. With no thread mode, EventBus delivers on
     * the posting thread, so this touches views safely only if the event is posted from the main
     * thread.
     */
    @Subscribe
    public void onEventMainThread(MsgEvent event) {
        if (event.flag == 2) {
            cvLogin.setVisibility(SharedPreferencesUtils.init().isLogin()
                    ? View.GONE : View.VISIBLE);
            postData();
        }
    }

    /**
     * The single reload entry, used by initViews, pull-to-refresh, the flag-2 event and initDada.
     */
    private void postData() {
        homePresenter.home();
    }

    /**
     * 跳转到商品详情
     */
    private void toGoodsDetails(String id) {
        // Uses the same "articleid" extra key that the banner's type-1 click sends to
        // GoodsDetailActivity.
        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Empty, so the start of a request changes nothing on screen.
     */
    @Override
    public void start() {

    }

    @Override
    public void error(String errorMsg) {
        // Shows the error text as a toast and leaves every section's current contents in place.
        ShowUtils.showToast(errorMsg);
    }

    @Override
    public void stop() {
        // The only call here that ends the pull-to-refresh indicator, so a refresh stays shown as
        // running until this callback arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void getGongGao(JSONObject jsonObject) {

    }

    @Override
    public void getGgImg(JSONObject jsonObject) {

    }

    @Override
    public void getHomeData(JSONObject obj) throws JSONException {
        JSONArray array = obj.getJSONArray("list");
        for (int j = 0; j < array.length(); j++) {
            JSONObject object = array.getJSONObject(j);
            // -1 marks an unknown floor, and the check below skips it.
            int i = -1;
            switch (object.getString("FloorId")) {
                case "49":
                    i = 0;
                    break;
                case "45":
                    i = 1;
                    break;
                case "43":
                    i = 2;
                    break;
                case "46":
                    i = 3;
                    break;
                case "47":
                    i = 4;
                    break;
                case "48":
                    i = 5;
                    break;
                case "44":
                    i = 6;
                    break;
            }
            // Mapping first and rendering second lets the floors arrive in any order. The section
            // rendered depends only on FloorId, not on its position in the array.
            if (i >= 0) {
                switch (i) {
                    case 0:
                        tvMzjx.setText(object.getString("TypeName"));
                        mMzJxList.clear();
                        mMzJxList.addAll(HomeHelper.getMZJX(object.getJSONArray("FloorDetail")));
                        // Each section follows one pattern: the header remark comes from the first
                        // item, and the whole section is hidden when the floor has no items.
                        if (mMzJxList.size() > 0) {
                            tvMzjxRemark.setText(mMzJxList.get(0).getName());
                            llMzjx.setVisibility(View.VISIBLE);
                        } else {
                            llMzjx.setVisibility(View.GONE);
                        }
                        mzjxAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        tvJtcb.setText(object.getString("TypeName"));
                        mJtcbList.clear();
                        mJtcbList.addAll(HomeHelper.getJTCB(object.getJSONArray("FloorDetail")));
                        if (mJtcbList.size() > 0) {
                            // This section takes its remark from getModulename. The 49 and 46
                            // sections use getName instead.
                            tvJtcbRemark.setText(mJtcbList.get(0).getModulename());
                            llJtcb.setVisibility(View.VISIBLE);
                        } else {
                            llJtcb.setVisibility(View.GONE);
                        }
                        jtcbAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        tvWntj.setText(object.getString("TypeName"));
                        mWntjList.clear();
                        mWntjList.addAll(HomeHelper.getWntj(object.getJSONArray("FloorDetail")));
                        if (mWntjList.size() > 0) {
                            tvWntjRemark.setText(mWntjList.get(0).getModulename());
                            llForyou.setVisibility(View.VISIBLE);
                        } else {
                            llForyou.setVisibility(View.GONE);
                        }
                        wntjAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        tvCptj.setText(object.getString("TypeName"));
                        // getInt throws if AndroidLinkType is absent or not numeric, which aborts
                        // the remaining floors in this response.
                        mJumType= object.getInt("AndroidLinkType");
                        mJumpId = object.getString("AndroidLinkUrl");
                        mLinkUrl = object.getString("Link_Url");
                        mCptjList.clear();
                        mCptjList.addAll(HomeHelper.getCptj(object.getJSONArray("FloorDetail")));
                        if (mCptjList.size() > 0) {
                            tvCptjRemark.setText(mCptjList.get(0).getName());
                            llHomeCptj.setVisibility(View.VISIBLE);
                        } else {
                            llHomeCptj.setVisibility(View.GONE);
                        }
                        cptjAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        tvDjrx.setText(object.getString("TypeName"));
                        mHotList.clear();
                        mHotList.addAll(HomeHelper.getDJRX(object.getJSONArray("FloorDetail")));
                        if (mHotList.size() > 0) {
                            tvDjrxRemark.setText(mHotList.get(0).getModulename());
                            homeRexiao.setVisibility(View.VISIBLE);
                        } else {
                            homeRexiao.setVisibility(View.GONE);
                        }
                        hotAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        tvJybj.setText(object.getString("TypeName"));
                        mJybjList.clear();
                        mJybjList.addAll(HomeHelper.getJYBJ(object.getJSONArray("FloorDetail")));
                        if (mJybjList.size() > 0) {
                            tvJybjRemark.setText(mJybjList.get(0).getModulename());
                            llJYBJ.setVisibility(View.VISIBLE);
                        } else {
                            llJYBJ.setVisibility(View.GONE);
                        }
                        jyBjAdapter.notifyDataSetChanged();
                        break;
                    case 6:
                        // Unlike the other floors, this one sets no title or remark text. Its
                        // header is the image from Floor_Img, and visibility depends only on
                        // whether any factory items were parsed.
                        mCjList.clear();
                        mCjList.addAll(HomeHelper.getCJTJ(object.getJSONArray("FloorDetail")));
                        GlideUtils.setOrAImage(object.getString("Floor_Img"), ivPptj, 3);
                        homeCjtj.setVisibility(mCjList.size() > 0 ? View.VISIBLE : View.GONE);
                        cjAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    public void getMoudleDta(JSONObject object) throws JSONException {
        mMoudleList.clear();
        mMoudleList.addAll(HomeHelper.getMoudle(object.getJSONObject("list").getJSONArray("AppModul")));
        // Setting the already attached adapter again makes the grid rebind all items from the
        // refilled list; it is not notified otherwise.
        rvMoudle.setAdapter(moudleAdapter);

        bannerList.clear();
        bannerList.addAll(HomeHelper.getBannerDatas(object.getJSONObject("list").getJSONArray("Carousel")));
        bannerOnCLickList.clear();
        bannerOnCLickList.addAll(HomeHelper.getBannerClickDatas(object.getJSONObject("list").getJSONArray("Carousel")));
        // Passes the same list object, now refilled, and start rebuilds the carousel so the new
        // images appear.
        banner.setImages(bannerList);
        banner.start();
    }

    @Override
    protected void initViews() {
        // Pads the top bar by the status bar height so its content sits below the bar.
        llHomeToll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarWhite(activity);
        homePresenter = new HomePresenter(this);
        // Login here means a non-empty stored "id", read once. Every adapter keeps the value it
        // was built with. The login card below uses isLogin instead.
        boolean ifLogin = !SharedPreferencesUtils.init().getStringVlue("id").isEmpty();
        if (cjAdapter == null) {
            // Adapters behind a null check are built only once per fragment instance, so a
            // repeated initViews keeps the existing adapter and list binding.
            cjAdapter = new CjAdapter(getContext(), mCjList);
            rvCJTJ.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvCJTJ.setAdapter(cjAdapter);
        }
        // These two adapters have no null check and are rebuilt on every initViews call, over the
        // same lists.
        jyBjAdapter = new JyBjAdapter(getContext(), mJybjList, ifLogin);
        rvJYBJ.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvJYBJ.setAdapter(jyBjAdapter);
        rvJYBJ.setHasFixedSize(true);
        rvJYBJ.setNestedScrollingEnabled(false);
        jtcbAdapter = new JyBjAdapter(getContext(), mJtcbList, ifLogin);
        rvJtcb.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvJtcb.setAdapter(jtcbAdapter);
        rvJtcb.setHasFixedSize(true);
        rvJtcb.setNestedScrollingEnabled(false);
        if (hotAdapter == null) {
            hotAdapter = new HotAdapter(getContext(), mHotList, ifLogin);
            rvDjrx.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvDjrx.setAdapter(hotAdapter);
        }
        if (mzjxAdapter == null) {
            mzjxAdapter = new MzjxAdapter(getContext(), mMzJxList, ifLogin);
            rvMzJx.setLayoutManager(new GridLayoutManager(context, 3));
            rvMzJx.setAdapter(mzjxAdapter);
            rvMzJx.setHasFixedSize(true);
            rvMzJx.setNestedScrollingEnabled(false);
        }
        if (moudleAdapter == null) {
            moudleAdapter = new MoudleAdapter(getContext(), mMoudleList);
            rvMoudle.setHasFixedSize(true);
            rvMoudle.setLayoutManager(new GridLayoutManager(context, 5));
            rvMoudle.setNestedScrollingEnabled(false);
            rvMoudle.setAdapter(moudleAdapter);
        }
        if (cptjAdapter == null) {
            cptjAdapter = new MzjxAdapter(getContext(), mCptjList, ifLogin);
            rvHomeCptj.setLayoutManager(new GridLayoutManager(context, 3));
            // The divider is added together with the adapter creation, so it is added at most once
            // and decorations do not stack.
            rvHomeCptj.addItemDecoration(getDivider(R.dimen.five));
            rvHomeCptj.setAdapter(cptjAdapter);
            rvHomeCptj.setHasFixedSize(true);
            rvHomeCptj.setNestedScrollingEnabled(false);
        }
        if (wntjAdapter == null) {
            wntjAdapter = new JyBjAdapter(getContext(), mWntjList, ifLogin);
            rvForyou.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvForyou.setAdapter(wntjAdapter);
            rvForyou.setHasFixedSize(true);
            rvForyou.setNestedScrollingEnabled(false);
        }
        // Configured after the adapters and before the first load, so getMoudleDta always finds
        // the banner already set up.
        initBanner();
        cvLogin.setVisibility(SharedPreferencesUtils.init().isLogin() ? View.GONE : View.VISIBLE);
        postData();
        // A pull reloads everything through postData, and the indicator closes when stop() is
        // called.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                postData();
            }
        });
    }

    @OnClick({R.id.ll_main_title_search, R.id.ivMessage, R.id.cv_login})
    public void onViewClicked(View view) {
        // Dispatches the three clicks bound above: search, messages and the login card.
        switch (view.getId()) {
            case R.id.ll_main_title_search:
                ToActivity(SearchGoodsActivity.class);
                break;
            case R.id.ivMessage:
                ToActivity(XiaoXiActivity.class);
                break;
            case R.id.cv_login:
                // 去登录
                startActivity(new Intent(getContext(), LogInActivity.class));
                break;

        }
    }

    /**
     * A public reload with the same effect as a flag-2 MsgEvent: it refreshes the login card and
     * fetches all data again.
     */
    public void initDada() {
        cvLogin.setVisibility(SharedPreferencesUtils.init().isLogin()
                ? View.GONE : View.VISIBLE);
        postData();
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the base class; no fragment state is released here.
        super.onDestroyView();
    }
}
