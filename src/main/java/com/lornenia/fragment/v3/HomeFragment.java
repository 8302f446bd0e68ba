/*
 * Builds a home screen from server JSON: a banner carousel, a module grid, a scrolling notice
 * ticker, a list of floors, two recommendation lists and an optional one-time image popup.
 * postData asks HomePresenter for data, and the HomeView callbacks below parse each JSON response
 * into list fields that the RecyclerView adapters share, then notify the adapters. initView must
 * run first, because it creates the presenter and the adapters that the callbacks notify.
 * Pull-to-refresh and a MsgEvent with flag 2 run the request again, and stop() ends the refresh
 * spinner. Taps on the banner, ticker, floors, lists and header views open other activities, using
 * ids and link types stored during parsing.
 */
package com.lornenia.fragment.v3;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.ui_ilbrary.view.vertical_textview.AutoVerticalScrollTextView;
import com.app.ui_ilbrary.view.vertical_textview.AutoVerticalScrollTextViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.home.CjAdapter;
import com.lornenia.adapter.home.HomeFloorAdapter;
import com.lornenia.adapter.home.MoudleAdapter;
import com.lornenia.adapter.home.ZhqtjAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.common.GlideImageLoader;
import com.lornenia.basic.view.dialog.ClassBean;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.bean.FloorEntity;
import com.lornenia.bean.MessageBean;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.bean.main.ManufacturerRecommendBean;
import com.lornenia.bean.main.MineBean;
import com.lornenia.helper.HomeHelper;
import com.lornenia.internet.iview.HomeView;
import com.lornenia.internet.presenter.HomePresenter;
import com.lornenia.receiver.MsgEvent;
import com.lornenia.view.explosiveproducts.MoreExplosiveproActivity;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.goods.InquireGoodsActivity;
import com.lornenia.view.goods.WebActivity;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.main.msg.XiaoXiDetailsActivity;
import com.lornenia.view.promotion.ShoppeActivity;
import com.lornenia.view.utils.MessageIntentUtils;
import com.zzsk.banner.Banner;
import com.zzsk.banner.Transformer;
import com.zzsk.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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
import zzsk.com.basic_module.view.scroll_picker.CommonPopWindow;

/**
 * Acts as the click listener for the floor and mZhqList adapters (click) and for the notice ticker
 * (onMyClickListener), so item positions from those views come back here to be resolved against
 * the fragment's own lists.
 */
public class HomeFragment extends BaseFragment implements HomeView, AdapterClickListener, AutoVerticalScrollTextViewUtil.OnMyClickListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_home_pptj)
    ImageView ivPptj;
    @BindView(R.id.avst_gonggao)
    AutoVerticalScrollTextView avstGongGao;
    @BindView(R.id.rv_module)
    RecyclerView rvMoudle;
    @BindView(R.id.rv_floor)
    RecyclerView rvFloor;
    @BindView(R.id.rv_zhqtj)
    RecyclerView rvZhqtj;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.cv_login)
    CardView cvLogin;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.rvCJTJ)
    ScrollRecyclerView rvCJTJ;
    @BindView(R.id.home_cjtj)
    LinearLayout homeCjtj;
    @BindView(R.id.nsvHome)
    NestedScrollView nsvHome;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.imgGgxx)
    ImageView imgGgxx;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llHomeToll)
    LinearLayout llHomeToll;

    Unbinder unbinder;
    private CjAdapter cjAdapter;
    private HomePresenter homePresenter;
    private ZhqtjAdapter mZhqAdapter;
    private MoudleAdapter moudleAdapter;
    private HomeFloorAdapter mFloorAdapter;

    /**
     * Rebuilt in the same order as the ticker text, so a ticker position or a dialog index maps
     * directly to an entry here.
     */
    private ArrayList<MessageBean> ggList;
    /**
     * Built from the same "Carousel" array as bannerOnCLickList, so index i in both lists
     * describes the same banner page; the click and page-change listeners rely on this alignment.
     */
    private ArrayList<String> bannerList;
    private ArrayList<MineBean> bannerOnCLickList;
    private ArrayList<MallBean> mZhqList, mMoudleList;
    private ArrayList<FloorEntity> mFloorList;
    private ArrayList<ManufacturerRecommendBean> mCjList;
    /**
     * mLinkUrl, mJumpId and mJumType hold the target of the last banner tap; mGgUrl, mGgId and
     * mGgType hold the popup image and its link, and stay empty or zero until getGgImg runs.
     */
    private String mLinkUrl = "", mJumpId = "", mGgUrl = "",mGgId="";
    private int mJumType = 0;
    /**
     * mIsFirst starts true and is cleared the first time the popup is shown, so the popup appears
     * at most once per fragment instance even though the data is fetched again on refresh.
     */
    private boolean isLogin = false, mIsFirst = true;
    private int mGgType = 0;

    /**
     * The lists are created once here and are only cleared and refilled in place later, so an
     * adapter created in initView keeps seeing current data for as long as the fragment lives.
     */
    public HomeFragment() {
        mZhqList = new ArrayList<>();
        mFloorList = new ArrayList<>();
        bannerList = new ArrayList<>();
        bannerOnCLickList = new ArrayList<>();
        mMoudleList = new ArrayList<>();
        mCjList = new ArrayList<>();
        ggList = new ArrayList<>();
    }

    public static HomeFragment instance() {
        return new HomeFragment();
    }

    /**
     * The only place a request is made; initView, pull-to-refresh and initDada all come through
     * here.
     */
    private void postData() {
        homePresenter.home();
    }

    private void showGgDialog(View view) {
        // The popup takes 70% of the display height, e.g. a 1920 px display gives 1920 * 7 / 10 =
        // 1344 px.
        int mScreenHeight = AppManager.activity.getWindowManager().getDefaultDisplay().getHeight();
        int mPopupHeight = mScreenHeight * 7 / 10;
        CommonPopWindow.newBuilder()
                .setView(R.layout.image_gg)
                .setAnimationStyle(R.style.pic_dialog_anim_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(LinearLayout.LayoutParams.MATCH_PARENT, mPopupHeight)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId, int layoutPositionId) {
                        ImageView imgGg, imgClear;
                        imgGg = view.findViewById(R.id.imgGg);
                        imgClear = view.findViewById(R.id.imgClear);
                        // Reads mGgUrl when the popup view is built, so the image comes from the
                        // most recent getGgImg response.
                        GlideUtils.setMoudleImage(mGgUrl, imgGg, R.drawable.ic_picture_logo);
                        imgGg.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Tapping the image navigates with the id and link type saved in
                                // getGgImg, then closes the popup; the close icon only dismisses
                                // it.
                                MessageIntentUtils.setIntent(getContext(), mGgId, mGgType);
                                popupWindow.dismiss();
                            }
                        });
                        imgClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                }).build(AppManager.activity).showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Uses the same dp value for horizontal and vertical spacing and draws a line after the last
     * row too.
     */
    private GridManagerDivider getDivider(int dp) {
        return new GridManagerDivider
                .Builder(context)
                .setHorizontalSpan(dp)
                .setVerticalSpan(dp)
                .setColorResource(R.color.split_line)
                .setShowLastLine(true)
                .build();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_v3;
    }

    @Override
    public void click(int type, int position) {
        // Type 0 is treated as a position in mFloorList, and any other type as a position in
        // mZhqList; the position must be in range for whichever list is chosen.
        if (type == 0) {
            startActivity(new Intent(getActivity(), MoreExplosiveproActivity.class).putExtra("title", mFloorList.get(position).getFloor_name()).putExtra("id", mFloorList.get(position).getFloorId()).putExtra("flag", 3));
        } else {
            // The id passed here is the "AndroidLinkUrl" value saved as the bean id in
            // getHomeData, paired with its "AndroidLinkType".
            MessageIntentUtils.setIntent(getContext(), mZhqList.get(position).getId(), mZhqList.get(position).getAndroidLinkType());
        }
    }

    @Override
    public void error(String s) {
        ShowUtils.showToast(s);
    }

    @Override
    public void getGgImg(JSONObject response) {
        JSONObject rootData = response.optJSONObject("list");
        mGgUrl = rootData.optString("imgurl");
        // optInt falls back to 0 when "AndroidLinkType" is absent.
        mGgType = rootData.optInt("AndroidLinkType");
        mGgId = rootData.optString("AndroidLinkUrl");
        if (mGgUrl == null) {
            mGgUrl = "";
        }
        // The popup needs all three conditions: not yet shown, a non-empty image URL, and a
        // logged-in user as last read in initView or initDada.
        if (mIsFirst && !mGgUrl.isEmpty() && isLogin) {
            View parent = View.inflate(AppManager.activity, R.layout.fragment_home_v3, null);
            showGgDialog(parent);
            mIsFirst = false;
        }
    }

    @Override
    public void getGongGao(JSONObject response) throws JSONException {
        JSONObject rootData = response;
        // getJSONArray throws JSONException when "list" is missing, and the exception propagates
        // to the caller before the ticker is touched.
        JSONArray array = rootData.getJSONArray("list");
        ArrayList<CharSequence> list = new ArrayList<>();
        // Cleared before the loop so that repeated responses replace the notices rather than
        // append to them.
        ggList.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject data = array.getJSONObject(i);
            ggList.add(new MessageBean(data.getString("Id"), data.getString("Title")));
            list.add(data.getString("Title"));
        }
        // Hides the notice row when the response has no entries.
        llMsg.setVisibility(ggList.size() <= 0 ? View.GONE : View.VISIBLE);
        // A new ticker helper is built for each response, with 6000 as its duration, the text
        // colour taken from resources and a 13 text size.
        AutoVerticalScrollTextViewUtil util = new AutoVerticalScrollTextViewUtil(avstGongGao, list);
        util.setDuration(6000L)
                .setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.gray_register_zz))
                .setTextSize(13)
                .start();
        util.setOnMyClickListener(this);
    }

    @Override
    public void getHomeData(JSONObject response) throws JSONException {
        JSONObject rootData = response;
        JSONArray data = rootData.getJSONArray("list");
        // Only mFloorList is cleared up front; mZhqList and mCjList are cleared inside their own
        // cases, so if a response lacks floor "43" or "44", the earlier entries of that list stay.
        mFloorList.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject floorItem = data.getJSONObject(i);
            String floorId = floorItem.getString("FloorId");
            ShowUtils.showLog(floorItem + "");
            // Routes each floor by its FloorId string: "43" fills mZhqList, "44" fills mCjList and
            // the header image, and every other id becomes one FloorEntity. For ids "43", "12",
            // "44", "7", mFloorList ends up holding the "12" and "7" floors in that order.
            switch (floorId) {
                case "43": {
                    mZhqList.clear();
                    JSONArray floorJsonDetail = floorItem.getJSONArray("FloorDetail");
                    for (int j = 0; j < floorJsonDetail.length(); j++) {
                        JSONObject floorDetail = floorJsonDetail.getJSONObject(j);
                        MallBean mallBean = new MallBean();
                        mallBean.setImage_url(floorDetail.getString("ImgUrl"));
                        // The link URL is stored as the bean id; click() later passes this id
                        // together with AndroidLinkType.
                        mallBean.setId(floorDetail.getString("AndroidLinkUrl"));
                        mallBean.setArticleId(floorDetail.optString("ArticleId"));
                        mallBean.setAndroidLinkType(floorDetail.optInt("AndroidLinkType"));
                        mZhqList.add(mallBean);
                    }
                    mZhqAdapter.notifyDataSetChanged();
                }
                break;
                case "44":
                    mCjList.clear();
                    mCjList.addAll(HomeHelper.getCJTJ(floorItem.getJSONArray("FloorDetail")));
                    GlideUtils.setOrAImage(floorItem.getString("Floor_Img"), ivPptj, 3);
                    // Null-checked because ButterKnife clears bound views on unbind, and a
                    // response can arrive after the view is gone.
                    if (homeCjtj != null) {
                        homeCjtj.setVisibility(mCjList.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                    cjAdapter.notifyDataSetChanged();
                    break;
                default:
                    // The login state is applied when the floor is parsed, so a login change takes
                    // effect only on the next fetch, as initDada does.
                    mFloorList.add(new FloorEntity(floorId, floorItem.getString("TypeName"), HomeHelper.getJtcbPage(getActivity(), HomeHelper.getJTCB(floorItem.getJSONArray("FloorDetail")), 3, isLogin)));
                    break;
            }
        }
        // A single notify after the loop redraws all floors at once.
        mFloorAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMoudleDta(JSONObject response) throws JSONException {
        mMoudleList.clear();
        // Modules and carousel data both come from the same "list" object of one response.
        mMoudleList.addAll(HomeHelper.getMoudle(response.getJSONObject("list").getJSONArray("AppModul")));
        if (moudleAdapter != null) {
            moudleAdapter.notifyDataSetChanged();
        }
        bannerList.clear();
        bannerList.addAll(HomeHelper.getBannerDatas(response.getJSONObject("list").getJSONArray("Carousel")));
        bannerOnCLickList.clear();
        // Built from the same "Carousel" array right after bannerList, which keeps the two lists
        // index-aligned.
        bannerOnCLickList.addAll(HomeHelper.getBannerClickDatas(response.getJSONObject("list").getJSONArray("Carousel")));
        if (bannerList != null) {
            banner.setImages(bannerList);
        }
        // Restarts the banner so it shows the newly loaded images.
        banner.start();
    }

    /**
     * Re-reads the login state, shows or hides the login card, resets the avatar and fetches
     * everything again; onEvent calls this for flag 2.
     */
    public void initDada() {
        isLogin = SharedPreferencesUtils.init().isLogin();
        cvLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        GlideUtils.setUserImage(R.drawable.userimage, ivUser);
        postData();
    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the scroll content below the bar.
        nsvHome.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarWhite(activity);
        homePresenter = new HomePresenter(this);
        isLogin = SharedPreferencesUtils.init().isLogin();
        // Each adapter is created and attached whenever the bound list has no adapter yet.
        if (cjAdapter == null || rvCJTJ.getAdapter() == null) {
            cjAdapter = new CjAdapter(getContext(), mCjList);
            // The CJTJ grid shows 3 columns.
            rvCJTJ.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvCJTJ.setAdapter(cjAdapter);
        }
        if (moudleAdapter == null || rvMoudle.getAdapter() == null) {
            moudleAdapter = new MoudleAdapter(getContext(), mMoudleList);
            rvMoudle.setHasFixedSize(true);
            // The module grid shows 5 columns.
            rvMoudle.setLayoutManager(new GridLayoutManager(context, 5));
            // Nested scrolling is turned off so the outer NestedScrollView scrolls these lists as
            // part of the page.
            rvMoudle.setNestedScrollingEnabled(false);
            rvMoudle.setAdapter(moudleAdapter);
        }
        if (mFloorAdapter == null || rvFloor.getAdapter() == null) {
            mFloorAdapter = new HomeFloorAdapter(getActivity(), mFloorList);
            // Floor taps return through click(); mZhqAdapter registers this fragment in the same
            // way below.
            mFloorAdapter.setClickListener(this);
            rvFloor.setNestedScrollingEnabled(false);
            rvFloor.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFloor.setAdapter(mFloorAdapter);
        }
        if (mZhqAdapter == null || rvZhqtj.getAdapter() == null) {
            mZhqAdapter = new ZhqtjAdapter(getActivity(), mZhqList);
            mZhqAdapter.setClickListener(this);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            // mZhqList scrolls sideways inside the vertical page.
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvZhqtj.setLayoutManager(manager);
            rvZhqtj.setAdapter(mZhqAdapter);
        }
        // The banner gets its loader and listeners before postData, so getMoudleDta only has to
        // set images and restart it.
        initBanner();
        cvLogin.setVisibility(SharedPreferencesUtils.init().isLogin() ? View.GONE : View.VISIBLE);
        postData();
        // A pull runs the same request again; stop() ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                postData();
            }
        });
    }

    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The page position indexes bannerOnCLickList, which relies on the two banner
                // lists being built from the same array in the same order.
                mLinkUrl = bannerOnCLickList.get(position).getUrl();
                mJumpId = bannerOnCLickList.get(position).getId();
                mJumType = bannerOnCLickList.get(position).getType();
                // Type 1 opens goods detail with the id as "articleid", type 2 hands the id to
                // MessageIntentUtils, and type 3 opens a web page only when the URL is non-empty;
                // any other type does nothing.
                switch (mJumType) {
                    case 1: {
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", mJumpId));
                    }
                    break;
                    case 2: {
                        MessageIntentUtils.setIntent(activity, mJumpId);
                    }
                    break;
                    case 3: {
                        if (!mLinkUrl.isEmpty()) {
                            Intent webIntent = new Intent(AppManager.activity, WebActivity.class);
                            webIntent.putExtra("weburl", mLinkUrl);
                            webIntent.putExtra("imgname", bannerOnCLickList.get(position).getName());
                            startActivity(webIntent);
                        }
                    }
                    break;
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int pointt) {
                // The background image follows the selected page, using the same index into
                // bannerList.
                GlideUtils.setBgColor(bannerList.get(pointt), ivBackground);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        // Pages advance automatically every 5000 ms.
        banner.setDelayTime(5000);
        banner.startAutoPlay();
        banner.start();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class returns the view fills every @BindView field before
        // it is used.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super releases the bound views; the fragment's lists and adapters stay
        // allocated.
        unbinder.unbind();
    }

    @Subscribe
    public void onEvent(MsgEvent event) {
        // Only flag 2 reloads the page; any other flag is ignored.
        switch (event.flag) {
            case 2:
                initDada();
                break;
        }
    }

    @Override
    public void stop() {
        // Null-checked because stop() can be reached after the view has been unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onMyClickListener(int position, CharSequence text) {
        // Ignores ticker positions that ggList no longer has, e.g. after a response with fewer
        // notices replaced the list.
        if (ggList.size() == 0 || position >= ggList.size()) {
            return;
        }
        startActivity(new Intent(getActivity(), XiaoXiDetailsActivity.class).putExtra("id", ggList.get(position).getId()).putExtra("name", ggList.get(position).getTitle()));
    }

    /**
     * Handles the login card, the brand image, the search bar and the all-notices icon.
     */
    @OnClick({R.id.imgGgxx, R.id.iv_home_pptj, R.id.cv_login, R.id.ll_main_title_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_login:
                startActivity(new Intent(getContext(), LogInActivity.class));
                break;
            case R.id.iv_home_pptj:
                ToActivity(ShoppeActivity.class);
                break;
            case R.id.ll_main_title_search:
                ToActivity(InquireGoodsActivity.class);
                break;
            case R.id.imgGgxx:
                //全部公告
                if (ggList.size() > 0) {
                    List<ClassBean> classBeans = new ArrayList<>();
                    for (MessageBean messageBean : ggList) {
                        ClassBean classBean = new ClassBean();
                        classBean.setId(messageBean.getId());
                        classBean.setName(messageBean.getTitle());
                        classBeans.add(classBean);
                    }
                    new ShowDialog.Builder(getActivity()).setTitle("全部公告")
                            .setItems(classBeans, 8, classBeans.size(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the tapped notice's details with its id and title,
                                    // then closes the dialog.
                                    startActivity(new Intent(getActivity(), XiaoXiDetailsActivity.class).putExtra("id", classBeans.get(which).getId()).putExtra("name", classBeans.get(which).getName()));
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
                break;
        }
    }
}
