/*
 * Shows the detail screen for one order. It reads the order summary passed in the launching intent
 * and fills the header text views, then asks OrderDetailsPresenter for the line items, postage,
 * refund and courier numbers, and redraws both lists and the header when getData answers. When the
 * payment status is "1", a payment countdown of 1800 seconds is shown: TimerUtils calls
 * onResultTime on each tick, and each onResume asks TimePresenter for server time so that
 * resultSystemTime can reset the remaining seconds from the order's creation time. Row clicks in
 * both lists arrive through click, and the pay button opens PayActivity with the time that is
 * left.
 */
package com.lornenia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.adapter.OrderDetailsGoodsAdapter;
import com.lornenia.adapter.OrderKdAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.bean.mine.KdEntity;
import com.lornenia.bean.mine.OrderTrackBean;
import com.lornenia.helper.FunctionHelper;
import com.lornenia.internet.iview.GetTimeView;
import com.lornenia.internet.iview.OrderDetailsView;
import com.lornenia.internet.presenter.OrderDetailsPresenter;
import com.lornenia.internet.presenter.TimePresenter;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.goods.PayActivity;
import com.lornenia.view.goods.ReleaseEvaluateActivity;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.msg.XiaoXiActivity;
import com.lornenia.view.utils.OnTimeResultListener;
import com.lornenia.view.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class OrderDetailActivity extends BaseActivity implements OnTimeResultListener, GetTimeView, OrderDetailsView, AdapterClickListener {

    @BindView(R.id.orderdetail_ddbh)
    TextView orderdetailDdbh;

    @BindView(R.id.orderdetail_xdsj)
    TextView orderdetailXdsj;

    @BindView(R.id.orderdetail_xddz)
    TextView orderdetailXddz;

    @BindView(R.id.orderdetail_fkzt)
    TextView orderdetailFkzt;

    @BindView(R.id.orderdetail_spqd)
    TextView orderdetailSpqd;

    @BindView(R.id.orderdetail_zffs)
    TextView orderdetailZffs;

    @BindView(R.id.orderdetail_spzj)
    TextView orderdetailSpzj;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.orderdetail_yfkje)
    TextView orderdetailYfkje;

    @BindView(R.id.rv_orderdetail_spqd)
    RecyclerView rvOrderdetailSpqd;

    @BindView(R.id.order_detail_img)
    ImageView orderDetailImg;

    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    @BindView(R.id.rv_kd)
    RecyclerView rvKd;

    private OrderDetailsGoodsAdapter mAdapter;
    private OrderKdAdapter mKdAdapter;
    /**
     * Goods rows shown by mAdapter, which receives this list in onCreate; getData adds to it in
     * place and then notifies the adapter.
     */
    private List<OrderTrackBean> mList = new ArrayList<>();
    /**
     * Courier entries, cleared and refilled on each getData call; click type 2 indexes into this
     * list.
     */
    private List<KdEntity> mKdList = new ArrayList<>();

    /**
     * Expand state handed to performAnim2; it is flipped after each toggle of the goods list.
     */
    private boolean isShow = false;

    private TimerUtils tUtils;
    /**
     * mMaxSecond is the full payment window, 60 × 30 = 1800; mSecond is what remains, decremented
     * per timer tick and recomputed from server time in resultSystemTime.
     */
    private int mMaxSecond = 60 * 30;
    private int mSecond = 60 * 30;
    private String mDjbh = "";
    private String mEntid = "";
    /**
     * Payable amount parsed in initList; when parsing fails, a toast is shown and the earlier
     * value stays, which is also what onClick sends to PayActivity.
     */
    private float mAmount = 10000000000f;

    private OrderDetailsPresenter mPresenter;


    private TimePresenter presenter;
    /**
     * Set only for payment status "1"; it gates the pay bar, the timer and the server-time
     * request.
     */
    private boolean isShowTime = false;
    private String mCreateTime;


    /**
     * 初始化订单
     */
    private void initList() {
        // Runs twice: once in onCreate before any server data, while mPostage and mRefundFee are
        // still 0, and again at the end of getData with the fetched values. The launching intent
        // must carry a MallBean under "mallBean", because its getters are called directly.
        MallBean bean = (MallBean) getIntent().getSerializableExtra("mallBean");
        // Status "7" turns on the review button in goods rows through setShowPl in onCreate;
        // status "1" turns on the countdown.
        isShowPl = bean.getFukuanstatus().equals("7");
        isShowTime = bean.getFukuanstatus().equals("1");
        mDjbh = bean.getDingdanbh();
        mEntid = bean.getEntid();
        mCreateTime = bean.getAdd_time();
        try {
            mAmount = Float.parseFloat(bean.getDingdanjine());
        } catch (NumberFormatException e) {
            ShowUtils.showToast("订单总金额出现异常");
        }

        orderdetailDdbh.setText("单据编号：" + mDjbh);
        orderdetailXdsj.setText("下单时间：" + mCreateTime);
        orderdetailXddz.setText("收货信息：" + bean.getName() + " " + bean.getPhone()
                + "\n　　　　　" + bean.getAddress());
        orderdetailFkzt.setText("付款状态：" + bean.getFukuanName() + "\n订单状态：" + bean.getStatus());
        orderdetailZffs.setText("支付方式：" + bean.getZffs());
        StringBuilder sbPrice = new StringBuilder();
        sbPrice.append("订单金额：" + bean.getPrice());
        // Example: Postage 0 appends "（包邮）", while Postage 8 appends "，邮费：8.0", because mPostage
        // is a double.
        if (mPostage == 0) {
            sbPrice.append("（包邮）");
        } else {
            sbPrice.append("，邮费：");
            sbPrice.append(mPostage);
        }
        // The refund line appears only when RefundFee is non-zero.
        if (mRefundFee != 0) {
            sbPrice.append("\n\n退款金额：" + mRefundFee);
        }
        orderdetailSpzj.setText(sbPrice);
        tvDiscount.setText("优惠：" + bean.getDiscount());
        orderdetailYfkje.setText("应付金额：" + mAmount);
    }

    /**
     * 倒计时结束
     */
    private void overTime() {
        // Stops the ticks so onResultTime no longer fires, then disables the pay button so it
        // can't open PayActivity again.
        tUtils.TimerDestory();
        tvPay.setEnabled(false);
        tvPay.setText("支付关闭");
        tvCountTime.setText("支付状态：支付超时，订单已取消");
    }

    @Override
    public void click(int type, int position) {
        // type 2 refers to the express list, not the goods list
        OrderTrackBean orderTrackBean = type == 2 ? null : mList.get(position);
        switch (type) {
            case 0:
                //进入商品详情
                Intent intent = new Intent(AppManager.activity, GoodsDetailActivity.class);
                intent.putExtra("articleid", orderTrackBean.getGoodid());
                startActivity(intent);
                break;
            case 1:
                //去评论
                mReleasePosition = position;
                startActivityForResult(new Intent(AppManager.activity, ReleaseEvaluateActivity.class)
                        .putExtra("articleid", orderTrackBean.getGoodid())
                        .putExtra("spname", orderTrackBean.getShname())
                        .putExtra("imageurl", orderTrackBean.getShimg())
                        .putExtra("orderNo", mDjbh)
                        .putExtra("id", orderTrackBean.getId()), REQUEST_CODE_PL);
                break;
            case 2:
                //复制快递单号
                FunctionHelper.copy(mKdList.get(position).getDh());
                ShowUtils.showToast("快递单号已复制");
                break;
        }
    }

    @Override
    public void error(String error) {

    }

    private String PaymentId = "";
    private double mPostage = 0;
    private double mRefundFee = 0;

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        // Only the first element of "list" is read, and a missing or empty "list" throws
        // JSONException; PaymentId falls back to "" and Postage and RefundFee fall back to 0.
        JSONArray array = jsonObject.getJSONArray("list");
        JSONObject zorerObject = array.getJSONObject(0);
        PaymentId = zorerObject.optString("PaymentId").trim();
        mPostage = zorerObject.optDouble("Postage", 0);
        mRefundFee = zorerObject.optDouble("RefundFee", 0);
        JSONArray orderDt = zorerObject.getJSONArray("orderDt");
        for (int i = 0; i < orderDt.length(); i++) {
            JSONObject detail = orderDt.getJSONObject(i);
            OrderTrackBean bean = new OrderTrackBean();
            // Id, ImgUrl, Goods_Title and the other getString fields are required and throw if
            // absent, while Valdate, ReturnNum and NetNumber fall back to "" or 0.
            bean.setId(detail.getString("Id"));
            bean.setShimg(detail.getString("ImgUrl"));
            bean.setShname(detail.getString("Goods_Title"));
            bean.setShgg(detail.getString("Drug_Spec"));
            bean.setShnum(detail.getString("Quantity"));
            bean.setYprice(detail.getString("Goods_Price"));
            bean.setShprice(detail.getString("Real_Price"));
            bean.setGoodid(detail.getString("Article_Id"));
            // "Y" in either case marks the item as already reviewed.
            bean.setEvalute(detail.getString("IsCriticism").equalsIgnoreCase("Y"));
            bean.setAmount(detail.getString("TaxAmount"));
            bean.setYouxiaoqi(detail.optString("Valdate"));
            bean.setReturnNum(detail.optInt("ReturnNum"));
            bean.setCkNum(detail.optInt("NetNumber"));
            mList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
        mKdList.clear();
        // Logistics is optional; without it the courier list stays empty after the clear above.
        JSONArray kdArray = jsonObject.getJSONArray("list").getJSONObject(0).optJSONArray("Logistics");
        if (kdArray != null) {
            for (int i = 0; i < kdArray.length(); i++) {
                JSONObject kdObject = kdArray.getJSONObject(i);
                mKdList.add(new KdEntity(kdObject.optString("ExpressName"),kdObject.optString("ExpressNum")));
            }
        }
        mKdAdapter.notifyDataSetChanged();
        // Rewrites the header now that postage and refund are known.
        initList();
    }

    /**
     * These request codes tell payment results from review results in onActivityResult.
     */
    private final int REQUEST_CODE_PAY = 18;

    private final int REQUEST_CODE_PL = 19;
    private int mReleasePosition = -1;
    private boolean isShowPl = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from PayActivity closes this screen, whatever the result code.
        if (requestCode == REQUEST_CODE_PAY) {
            //支付完成后销毁
            finish();
        } else if (requestCode == REQUEST_CODE_PL) {
            if (mReleasePosition != -1) {
                // A review screen that returns a data intent marks the row as reviewed; a null
                // intent sets the flag to false.
                mList.get(mReleasePosition).setEvalute(data != null);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.tv_pay, R.id.order_detail_img, R.id.orderdetail_spqd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail_img:
            case R.id.orderdetail_spqd:
                // The first tap makes a GONE list visible, performAnim2 then animates using the
                // state before the flip, and inverting isShow afterwards makes the next tap
                // reverse it.
                if (rvOrderdetailSpqd.getVisibility() == View.GONE)
                    rvOrderdetailSpqd.setVisibility(View.VISIBLE);
                AnimUtils.setImageView(orderDetailImg).performAnim2(rvOrderdetailSpqd, isShow);
                isShow = !isShow;
                break;
            case R.id.tv_pay:
                // Pay opens only while time remains, and PayActivity starts one second lower: 1200
                // seconds left passes 1199. PaymentId comes from getData and is "" until it
                // answers.
                if (mSecond > 0) {
                    Bundle b = new Bundle();
                    b.putString("djbh", mDjbh);
                    b.putString("state", "支付成功！");
                    b.putString("cjcs", "");
                    b.putFloat("amount", mAmount);
                    b.putInt("second", (mSecond - 1));
                    b.putString("entid", mEntid);
                    b.putString("payid", PaymentId);
                    startActivityForResult(new Intent(this,
                            PayActivity.class).putExtras(b), REQUEST_CODE_PAY);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setToolBar("订单详情");
        // Must run before the request, because it sets mDjbh and mEntid, which are passed as
        // arguments, and isShowTime, which is checked just below.
        initList();
        mPresenter = new OrderDetailsPresenter(this);
        mPresenter.getData(mDjbh, mEntid);
        if (isShowTime) {
            llPay.setVisibility(View.VISIBLE);
            // The timer and TimePresenter exist only when the countdown is shown, which is why
            // onDestroy and onResume check for null.
            tUtils = new TimerUtils();
            tUtils.startTiming(this);
            presenter = new TimePresenter(this);
        }
        mAdapter = new OrderDetailsGoodsAdapter(this, mList);
        mAdapter.setClickListener(this);
        mAdapter.setShowPl(isShowPl);
        rvOrderdetailSpqd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvOrderdetailSpqd.setAdapter(mAdapter);
        rvOrderdetailSpqd.setHasFixedSize(true);
        rvOrderdetailSpqd.setNestedScrollingEnabled(false);
        mKdAdapter = new OrderKdAdapter(this, mKdList);
        mKdAdapter.setClickListener(this);
        rvKd.setLayoutManager(new LinearLayoutManager(this));
        rvKd.setAdapter(mKdAdapter);
        rvKd.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_gooddetail, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tUtils is null when no countdown was started.
        if (tUtils != null) {
            tUtils.TimerDestory();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> c = null;
        // Home, favourites and messages go through ToActivity; the member item instead finishes
        // any HomeActivity, restarts it with "mine" set to "4", and closes this screen.
        switch (item.getItemId()) {
            case R.id.action_shouye:
                c = HomeActivity.class;
                break;
            case R.id.action_shoucang:
                c = MyCollectionActivity.class;
                break;
            case R.id.action_huiyuan:
                ActivityManager.finishActivity(HomeActivity.class);
                Intent intent = new Intent(OrderDetailActivity.this, HomeActivity.class);
                intent.putExtra("mine","4");
                startActivity(intent);
                finish();
                break;
            case R.id.action_xiaoxi:
                c = XiaoXiActivity.class;
                break;
        }
        if (c != null) ToActivity(c);
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResultTime() {
        // Each tick lowers mSecond and shows the remaining time; once it reaches 0, the next tick
        // runs overTime.
        if (mSecond > 0) {
            mSecond--;
            tvCountTime.setText("支付状态　" + tUtils.getCountDown(mSecond));
        } else {
            overTime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the countdown from server time every time the screen returns, so time spent
        // away, for example in PayActivity, is counted.
        if (isShowTime && presenter != null) presenter.systemTime();
    }

    @Override
    public void resultSystemTime(JSONObject jsonObject) throws JSONException {
        JSONObject js = jsonObject.getJSONObject("data");
        long t = js.getLong("t");
        // Example: if getCountDown gives 600 for the creation time and server time "t", mSecond
        // becomes 1800 − 600 = 1200. A result of 1800 or more leaves 0 or less, and a negative
        // result pushes mSecond past 1800; both close payment.
        mSecond = mMaxSecond - tUtils.getCountDown(mCreateTime, t);
        if (mSecond <= 0 || mSecond > mMaxSecond) overTime();
    }

    @Override
    public void start() {
        // start and stop show and hide the shared Loading indicator.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
