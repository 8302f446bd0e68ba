/*
 * Shows one product's detail page from the arguments Bundle: an image banner, name, spec, stock,
 * price and a key/value attribute list. Logged-in users also see a promotion block with a
 * countdown to the promotion's start or end. A NumberAddSubView stepper holds the quantity: its
 * callback stores mBuyNum, the whole-piece CheckBox switches its limits between single units and
 * packs, and getBuyNum converts the result to units. The countdown is a background thread that
 * posts a message each second to a Handler, which decrements the day, hour, minute and second
 * fields and redraws them.
 */
package com.lornenia.fragment.v2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lornenia.R;
import com.lornenia.adapter.GoodsCxAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.common.GlideImageLoaderGD;
import com.lornenia.basic.common.GlideImageLoaderInt;
import com.lornenia.basic.view.popuwindow.ShowDatasPopuWindow;
import com.lornenia.bean.GoodsCxEntity;
import com.lornenia.bean.TranType;
import com.lornenia.bean.goods.GoodsDetailBean;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.utils.TimerUtils;
import com.zzsk.banner.Banner;
import com.zzsk.banner.Transformer;
import com.zzsk.banner.listener.OnBannerListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.TextViewUtils;
import zzsk.com.basic_module.view.NumberAddSubView;
import zzsk.com.basic_module.view.image_dialog.ShowImagesDialog;

/**
 * Acts as the click listener for the promotion adapter and as the checked-change listener for the
 * whole-piece box; initGoodsData registers it for both.
 */
public class GoodsFragment extends BaseFragment implements AdapterClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These views are filled in onCreateView and set to null again in onDestroyView, so they can
     * only be used between those two calls.
     */
    @BindView(R.id.banner_goods) Banner banner;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tvKC) TextView tvKC;

    //活动相关控件>start
    @BindView(R.id.tvTimetol) TextView tvTimetol;
    /**
     * Countdown digits, which the handler rewrites on every tick from mDay, mHour, mMin and
     * mSecond.
     */
    @BindView(R.id.tvDay) TextView tvDay;
    @BindView(R.id.tvHour) TextView tvHour;
    @BindView(R.id.tvMin) TextView tvMin;
    @BindView(R.id.tvSec) TextView tvSec;
    @BindView(R.id.tv_lsj) TextView tvLsj;
    @BindView(R.id.tv_zhy) TextView tvZhhy;
    @BindView(R.id.ll_hd) LinearLayout llHd;
    //活动相关控件>end



    @BindView(R.id.nasv_goodsnum)
    NumberAddSubView nasvNum;
    @BindView(R.id.rv_gooddetail) RecyclerView rvGoods;
    @BindView(R.id.cl_price) LinearLayout llPrice;


    @BindView(R.id.ll_cx_state)
    LinearLayout llCxSate;
    @BindView(R.id.rv_cx) RecyclerView rvCx;
    @BindView(R.id.ll_cx) LinearLayout llCx;
    @BindView(R.id.tv_gg) TextView tvGg;
    @BindView(R.id.tv_sq) TextView tvSq;


    /**
     * Whole-piece toggle; onCheckedChanged uses it to switch the stepper between single units and
     * packs of jzlNum.
     */
    @BindView(R.id.cBoxZj) CheckBox cBoxZj;


    private GoodsCxAdapter mCxAdapter;
    Unbinder unbinder;
    private ShowDatasPopuWindow mDataPopuwindows;
    /**
     * Attribute rows for rvGoods, replaced by the "list" argument; its size also decides whether
     * the zbz and jzl arguments are read.
     */
    private List<GoodsDetailBean> mGList = new ArrayList<>();
    private int zbzNum=1;//最低起购数量
    public String mAddPrice = "0";//后台商品价格 显示单价
    public String mPrice = "0";
    /**
     * Latest stepper value, counted in units or in packs depending on mIsZj; getBuyNum turns it
     * into units.
     */
    public float mBuyNum = 0;
    /**
     * Holds at most one promotion entry, built in initGoodsData; the same list object backs both
     * mCxAdapter and the popup.
     */
    private ArrayList<GoodsCxEntity> mCxList = new ArrayList<>();
    private boolean mIsZj=false;//是否选中整件
    private int jzlNum=1;//整件数量即包装量
    private List<String> baList = new ArrayList<>();
    /**
     * Stock from the "kc" argument; at 0 or below, tvSq is shown and the stepper starts at 0.
     */
    private int kcNum =0;
    private TimerUtils timerUtils;
    private Handler timeHandler;
    private Thread thread;
    private float xgAmount =0;//限购
    /**
     * Cleared after the first over-limit toast, so the warning appears only once per fragment
     * instance.
     */
    private boolean isShowXgToast=true;//限购提示
    /**
     * Upper bound used only when the whole-piece box is toggled; it starts as kcNum and is
     * replaced by a non-zero kxNum during a promotion.
     */
    private int nCanBuyNum=0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_v2_goods;
    }

    public static GoodsFragment instance() {
        return new GoodsFragment();
    }

    /**
     * Order matters: initBanner reads baList and setGoodsDetail reads mGList, and initGoodsData
     * replaces both from the arguments.
     */
    @Override
    protected void initContent() {
        initGoodsData();
        initBanner();
        setGoodsDetail();


    }

    /**
     * Uses a Glide URL loader when baList has images, and otherwise a loader for integer resources
     * showing a single local placeholder drawable.
     */
    private void initBanner() {
        if (baList.size()!=0){
            banner.setImageLoader(new GlideImageLoaderGD());
            banner.setImages(baList);
        }else {
            banner.setImageLoader(new GlideImageLoaderInt());
            List<Integer> list=new ArrayList<>();
            list.add(R.drawable.ic_picture_logo);
            banner.setImages(list);
        }

        //设置banner样式
        banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                new ShowImagesDialog(AppManager.activity, baList,position).show();
            }
        });
        banner.setBannerAnimation(Transformer.Default);
        //开始轮播
        banner.start();
        //自动轮播启动
        banner.startAutoPlay();
    }

    /**
     * Wires the whole-piece box and the promotion list, then unpacks the arguments into views and
     * fields. Without arguments, only the stepper's starting count is set, from the default
     * values.
     */
    private void initGoodsData() {
        cBoxZj.setOnCheckedChangeListener(this);
        mCxAdapter = new GoodsCxAdapter(getContext(),mCxList);
        mCxAdapter.setClickListener(this);
        rvCx.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCx.setAdapter(mCxAdapter);
        rvCx.setNestedScrollingEnabled(false);

        Bundle intent = getArguments();
        if(intent!=null){
            baList = (List<String>) intent.getSerializable("balist");
            mGList = (List<GoodsDetailBean>) intent.getSerializable("list");
            tvGg.setText("药品规格："+intent.getString("gg"));
            tvName.setText(intent.getString("name"));
            kcNum = intent.getInt("kc");
            tvKC.setText(new StringBuffer("库存："+intent.getString("Inventory")));
            tvSq.setVisibility(kcNum>0?View.GONE : View.VISIBLE);
            // zbz and jzl are read only when there are more than six attribute rows; otherwise
            // both stay at 1.
            if (mGList.size()>6){
                zbzNum = intent.getInt("zbz");//最低购买数量
                jzlNum = intent.getInt("jzl");//整件数量即包装量
            }
            // Appending ":00" supplies the seconds that the "yyyy-MM-dd HH:mm:ss" pattern in
            // isStartOrEnd and getTime requires; webTime is parsed as given.
            String startTime=intent.getString("startTime")+":00";
            String endTime=intent.getString("endTime")+":00";
            String webTime=intent.getString("webTime");
            String cxarr=intent.getString("describe");
            String cxType=intent.getString("cxType");
            xgAmount = intent.getFloat("xg");//0.5 代表限购数量0.5
            int kxNum = intent.getInt("kxNum");
            intent.getInt("kxKC");
            nCanBuyNum=kcNum;
            // The stepper's maximum starts at stock; nCanBuyNum, which may be lowered below, only
            // takes effect once the whole-piece box is toggled.
            nasvNum.setMaxValue(kcNum);

            nasvNum.setMinValue(zbzNum);
            nasvNum.setZbz(zbzNum);
            nasvNum.setCallback(new IChangeCoutCallback() {
                @Override
                public void change(float buyNum) {
                    // Example: with xg 0.5, moving to 1 shows the toast once, and mBuyNum is still
                    // updated to the over-limit value.
                    if (xgAmount!=0 && buyNum> xgAmount && isShowXgToast){
                        isShowXgToast=false;
                        ShowUtils.showToast("限购:"+ xgAmount+"，超出活动数量将按照普通数量处理");
                    }
                    mBuyNum=buyNum;
                }
            });

            if (SharedPreferencesUtils.init().isLogin()){
                // The promotion block appears when describe or cxType is non-empty. cxType must
                // not be null when describe is empty, or requireNonNull throws.
                if ((cxarr!=null && !cxarr.isEmpty())
                        || !Objects.requireNonNull(cxType).isEmpty()){
                    setShowHdStyle();
                    if (kxNum!=0)nCanBuyNum=kxNum;//如果限制了购买数量，那么先用限制的来做最大值
                    llHd.setVisibility(View.VISIBLE);
                    llCxSate.setVisibility(View.VISIBLE);
                    llCx.setVisibility(View.VISIBLE);
                    mCxList.clear();
                    mCxList.add(new GoodsCxEntity(TranType.getCxType(cxType),cxarr));
                    // Before the start it counts down to startTime, and between start and end it
                    // counts down to endTime. After the end, or when a time fails to parse, the
                    // countdown row is hidden.
                    if (isStartOrEnd(webTime,startTime)){
                        llHd.setVisibility(View.VISIBLE);
                        tvTimetol.setText("距离开始仅剩");
                        getTime(webTime,startTime);
                    }else if (isStartOrEnd(webTime,endTime)){
                        llHd.setVisibility(View.VISIBLE);
                        tvTimetol.setText("距离结束仅剩");
                        getTime(webTime,endTime);
                    }else {
                        llHd.setVisibility(View.GONE);
                    }
                }
                tvLsj.setText("零售价："+SymbolHelp.rmb+intent.getString("lshj"));
                String price_zhhy = intent.getString("price_zhhy");//折后价格
                if (price_zhhy==null || price_zhhy.isEmpty()){
                    tvZhhy.setVisibility(View.GONE);

                }else {
                    tvZhhy.setVisibility(View.VISIBLE);
                    tvZhhy.setText("现金折后约"+SymbolHelp.rmb+intent.getString("price_zhhy"));
                }
                // Both price fields hold the same "price" string.
                mPrice =mAddPrice=intent.getString("price");
                tvPrice.setText(TextViewUtils.changLastsize(SymbolHelp.rmb+ mPrice));

            } else{
                tvPrice.setText("会员可见");
            }
        }
        // The count starts at the minimum order when stock covers it, and at 0 otherwise; for
        // example, kc 3 with zbz 5 starts at 0.
        nasvNum.setCountValue(kcNum!=0 && zbzNum<=kcNum?zbzNum:0);

    }

    /**
     * Returns true only when inTime is strictly later than webTime; a parse failure is logged and
     * returns false.
     */
    private boolean isStartOrEnd(String webTime, String inTime) {
        boolean start=false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = df.parse(inTime);
            Date date2 = df.parse(webTime);
            long c = date1.getTime() - date2.getTime();
            if (c>0)//如果目标时间晚于当前时间
                return true;
            else
                return false;
        } catch (Exception e) {
            ShowUtils.showLog(e.toString());
        }
        return start;
    }

    /**
     * Binds mGList as key/value rows; nested scrolling is off so the list moves with its scrolling
     * parent instead of on its own.
     */
    private void setGoodsDetail(){

        PerfectAdapter mChAdapter = new PerfectAdapter(activity, R.layout.item_main_goodsdetail,mGList) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                GoodsDetailBean detailBean= (GoodsDetailBean) o;
                holder.setText(R.id.goodskey,detailBean.getKey());
                holder.setText(R.id.goodsvalue,detailBean.getValue());
            }
        };
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        rvGoods.setAdapter(mChAdapter);
        rvGoods.setHasFixedSize(true);
        rvGoods.setNestedScrollingEnabled(false);

    }

    /**
     * Switches the price area to the promotion background with white text; the time checks that
     * follow may still hide llHd.
     */
    private void setShowHdStyle() {
        llPrice.setBackgroundResource(R.drawable.dra_goods_price_background);
        tvPrice.setTextColor(getResources().getColor(R.color.white));
        tvLsj.setTextColor(getResources().getColor(R.color.white));
        tvZhhy.setTextColor(getResources().getColor(R.color.white));
        llHd.setVisibility(View.VISIBLE);
    }

    @Override
    public void click(int position, int pos) {

        showCxWindow();
    }

    /**
     * The popup is created once and given mCxList at that point; later calls only show it again,
     * relying on the shared list reference. The screen is dimmed each time it opens.
     */
    private void showCxWindow() {
        if(mDataPopuwindows==null){
            mDataPopuwindows = new ShowDatasPopuWindow(activity);
            mDataPopuwindows.showAtLocation (activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            mDataPopuwindows.setData(mCxList);
        }else{
            mDataPopuwindows.showAtLocation (activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        }

        MWindowManager.init(activity).lightoff();
    }


    /**
     * Returns the units to order. In whole-piece mode it returns packs times jzlNum, so 3 packs of
     * 12 gives 36, and a zero count stays zero. Otherwise a count that is not a multiple of zbzNum
     * is rounded up to the next multiple, with a toast: zbz 5 and 7 gives 7-2+5=10.
     */
    public float getBuyNum() {
        if (mIsZj)return mBuyNum*jzlNum;
        if (mBuyNum==0 && zbzNum!=0)return mBuyNum;
        float buyNum=mBuyNum;
        if (buyNum%zbzNum!=0){
            buyNum=buyNum-(buyNum%zbzNum)+zbzNum;
            ShowUtils.showToast("购买数量自动调整为："+buyNum);
        }
        return buyNum;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mIsZj=isChecked;
        if (kcNum<jzlNum){
            cBoxZj.setChecked(false);
            ShowUtils.showToast("库存数量小于整件数量，无法启用整件");
        }
        if (mIsZj){
            nasvNum.setMinValue(1);
            nasvNum.setCountValue(1);
            nasvNum.setMaxValue(nCanBuyNum/jzlNum);
        }else{
            nasvNum.setMinValue(zbzNum);
            nasvNum.setCountValue(kcNum!=0 && zbzNum<=kcNum?zbzNum:0);
            nasvNum.setMaxValue(nCanBuyNum);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountdown();
    }

    /** Stops the countdown's ticks and its timer thread. */
    private void stopCountdown() {
        // Removing pending messages first keeps queued ticks from running; the interrupt wakes the
        // thread's sleep so its loop exits through the catch.
        if(timeHandler!=null) {
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler=null;
        }
        if(thread!=null) {
            thread.interrupt();
            thread=null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Remaining countdown, normalised by getTime to hours 0-23 and minutes and seconds 0-59, and
     * decremented once per tick.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;
    /**
     * Loop flag for the timer thread. Nothing here sets it to false, so the thread ends only
     * through an exception such as an interrupt.
     */
    private boolean isRun = true;

    /**
     * Borrows like a clock: 0d 0h 1m 0s becomes 0d 0h 0m 59s, and 1d 0h 0m 0s becomes 0d 23h 59m
     * 59s.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }
    /**
     * Splits the millisecond gap from webTime to inTime into fields and starts the ticker; a parse
     * failure or a gap of zero or less leaves it unstarted. Example: 90,061,000 ms gives 1 day,
     * 25%24=1 hour, 1501-1440-60=1 minute and 90061%60=1 second.
     */
    private void getTime(String webTime,String inTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long cha = 0;
        try {
            Date date1 = df.parse(inTime);
            Date date2 = df.parse(webTime);
            cha = date1.getTime() - date2.getTime();
        } catch (Exception e) {
            ShowUtils.showErrorLog(e);
            return;
        }
        if (cha<=0)return;
        mDay = cha / (1000 * 60 * 60 * 24);
        mHour = (cha / (1000 * 60 * 60) % 24);
        try {
            mMin = (cha / (1000 * 60) - mDay * 24 * 60 - mHour * 60);
            mSecond = (cha / 1000 % 60);
            startRun();
        } catch (Exception e) {
            ShowUtils.showErrorLog(e);
        }

    }

    /**
     * Creates the Handler and the thread only if they are absent, so repeated calls do not add a
     * second ticker. The no-argument Handler binds to the looper of the calling thread, and the
     * view updates run there.
     */
    private void startRun() {
        if(timeHandler==null) {
            timeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1:
                            try {
                                computeTime();
                                tvDay.setText("" + mDay);
                                tvHour.setText("" + mHour);
                                tvMin.setText("" + mMin);
                                tvSec.setText("" + mSecond);
                                // At zero, the host activity reloads the page and the ticker is
                                // torn down; the interrupt makes the thread's sleep throw, so the
                                // thread exits.
                                if(mDay==0&&mHour==0&&mMin==0&&mSecond==0)
                                {
                                    ((GoodsDetailActivity)getActivity()).refresh();//刷新
                                    if(timeHandler!=null) {
                                        timeHandler.removeCallbacksAndMessages(null);
                                        timeHandler=null;
                                    }
                                    if(thread!=null) {
                                        thread.interrupt();
                                    }
                                    return;
                                }
                            }catch (NullPointerException e){
                                ShowUtils.showLog(e.toString());
                                stopCountdown();
                            }

                            break;
                    }
                }
            };
        }
        if(thread==null){
            thread = new Thread(new Runnable(){
                @Override
                public void run() {
                    while(isRun){
                        try {
                            // Once timeHandler has been set to null, the next send throws inside
                            // this try and the thread returns.
                            Thread.sleep(1000);
                            Message message = Message.obtain();
                            message.what=1;
                            timeHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            });
            thread.start();
        }

    }


    /**
     * Tapping the promotion header row opens the same popup as a click in the promotion list.
     */
    @OnClick(R.id.ll_cx_state)
    public void onViewClicked() {
        showCxWindow();
    }
}
