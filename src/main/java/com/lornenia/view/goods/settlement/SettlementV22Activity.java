/*
 * Runs the checkout screen for goods passed in by the launching screen. It reads the goods,
 * amounts and enterprise id from the intent extras and asks the presenter for usable coupons. The
 * presenter answers through the SettlementView callbacks that fill the payment, red packet,
 * credit, address and coupon state. Coupon choices change discountList, while a red packet is
 * subtracted only when the balance payment is selected; initAmount rebuilds the payable total and
 * the price lines from this shared state after each change. Submitting sends the collected choices
 * to the presenter, and saveResult opens the payment or result screen and then finishes this
 * activity.
 */
package com.lornenia.view.goods.settlement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.KyYHQAdapter;
import com.lornenia.adapter.OrderGoodsAdapter;
import com.lornenia.adapter.OrderPayAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.dialog.GetRecyclerviewListener;
import com.lornenia.basic.view.dialog.ShowMessageDialog;
import com.lornenia.basic.view.dialog.ShowRecycleViewDialog;
import com.lornenia.bean.Coupon;
import com.lornenia.bean.MeAddressEntity;
import com.lornenia.bean.SettlementBean;
import com.lornenia.bean.WdhbEntity;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.helper.SettlementHelper;
import com.lornenia.internet.iview.SettlementView;
import com.lornenia.internet.presenter.SettlementPresenter;
import com.lornenia.view.goods.PayActivity;
import com.lornenia.view.goods.SaveOrderSateActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.scroll_picker.CommonPopWindow;
import zzsk.com.basic_module.view.scroll_picker.GetConfigReq;
import zzsk.com.basic_module.view.scroll_picker.PickerScrollView;

/**
 * Implements SettlementView for presenter results, AdapterClickListener for taps on payment and
 * coupon rows, and CommonPopWindow.ViewClickListener to fill the delivery and invoice picker
 * pop-ups.
 */
public class SettlementV22Activity extends BaseActivity implements SettlementView, AdapterClickListener, CommonPopWindow.ViewClickListener {


    @BindView(R.id.teAllprice)
    TextView teAllprice;//总价
    @BindView(R.id.teOldAllprice)
    TextView teOldAllprice;//原总价

    @BindView(R.id.tv_khaddress)
    TextView tvKhaddress;//客户地址
    @BindView(R.id.tv_khname)
    TextView tvKhname;//客户名称

    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;//商品列表
    @BindView(R.id.ivGoodZS)
    ImageView ivGoodZS;//收缩


    @BindView(R.id.tv_amount_list)
    TextView tvAmountList;//总价
    @BindView(R.id.tv_amount_zk)
    TextView tvAmountZk;//折扣
    @BindView(R.id.tv_amount_yhq)
    TextView tvAmountYhq;//优惠劵
    @BindView(R.id.tv_amount_hb)
    TextView tvAmountHb;//红包


    @BindView(R.id.rvPays)
    RecyclerView rvPays;//支付方式

    @BindView(R.id.tv_dkxd_address)
    TextView tvDkxdAddress;//地址
    @BindView(R.id.tv_dkxd_name)
    TextView tvDkxdName;//联系人
    @BindView(R.id.tv_dkxd_phone)
    TextView tvDkxdPhone;//联系电话

    @BindView(R.id.tv_fplx)
    TextView tvFplx;//发票类型
    @BindView(R.id.tv_psfs)
    TextView tvPsfs;//配送方式

    @BindView(R.id.et_remark)
    EditText etRemark;//备注

    @BindView(R.id.srl_settlement)
    SmartRefreshLayout srlSettlement;

    @BindView(R.id.ll_dkxd)
    LinearLayout llDkxd;

    @BindView(R.id.tv_yhq)
    TextView tvYhq;//优惠券查询信息

    @BindView(R.id.tv_hb)
    TextView tvHb;//红包查询信息

    private OrderGoodsAdapter mGAdapter;//商品列表适配器

    private OrderPayAdapter mPayAdapter;//支付适配器
    /**
     * Index in mPList of the payment row that is selected now. It starts at 0, which matches
     * getPayState marking the first row as selected, so click can clear that row before selecting
     * the new one.
     */
    private int mPayPosition;

    private KyYHQAdapter kyAdapter;//可用优惠券适配器

    private SettlementPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that the @BindView fields resolve against
        // this layout.
        setContentView(R.layout.activity_settlement_v2);
        ButterKnife.bind(this);
        setToolBar("结算");

        // Screen height in pixels, used to make each picker pop-up 30% of the screen tall, for
        // example 1920 px gives Math.round(576.0) = 576 px.
        screenHeigh = getResources().getDisplayMetrics().heightPixels;

        //设置对应的（mvp）
        presenter = new SettlementPresenter(this);

        //获取上个页面传递的值
        Bundle bundle = getIntent().getExtras();
        // Without extras the amount fields keep their defaults ("0" for the original price and
        // discount), and mEntid stays empty.
        if (bundle != null) {
            mGoodsList = bundle.getString("message");//购买商品列表
            discountList = bundle.getString("discount");//商品折扣金额
            totalAmount = bundle.getString("realmount");//实际付款金额
            oldtotalAmount = bundle.getString("amount");//商品金额
            mEntid = bundle.getString("entid");

            //隐藏信息
            llDkxd.setVisibility(View.GONE);

            //若有弹框消息 弹出来
            String msg = bundle.getString("msg");
            // A toast is shown only when the caller passed a non-empty "msg".
            if (!(msg == null || msg.isEmpty())) {
                ShowUtils.showToast(msg);
            }
        }

        //获取发票及配送方式列表并初始化
        mFpList.addAll(mHelper.getFpDatas());
        mPsList.addAll(mHelper.getPsDatas());
        // The first delivery and invoice entries become the default labels, so the helper lists
        // must not be empty. The picker pop-ups later preselect whatever text these labels hold.
        tvPsfs.setText(mPsList.get(0).getCategoryName());
        tvFplx.setText(mFpList.get(0).getCategoryName());

        //得到商品列表的值并设置适配器
        mGList = (List<MallBean>) bundle.getSerializable("goods");
        mGAdapter = new OrderGoodsAdapter(this, mGList);
        //显示初始大小1
        mGAdapter.setSize(mGList.size() > 0 ? 1 : 0);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvGoods.setAdapter(mGAdapter);
        // Nested scrolling is off so the goods list scrolls with the outer page instead of on its
        // own. The payment list does the same.
        rvGoods.setNestedScrollingEnabled(false);

        //设置支付
        mPayAdapter = new OrderPayAdapter(this, mPList);
        mPayAdapter.setClickListener(this);
        rvPays.setLayoutManager(new LinearLayoutManager(this));
        rvPays.setAdapter(mPayAdapter);
        rvPays.setNestedScrollingEnabled(false);

        //下拉刷新优惠券
        srlSettlement.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getCoupon(mGoodsList,mEntid);
            }
        });

        //获取优惠券
        presenter.getCoupon(mGoodsList,mEntid);

    }

    /**
     * 商品列表
     */
    private List<MallBean> mGList = new ArrayList<>();

    /**
     * 支付列表
     */
    private List<SettlementBean> mPList = new ArrayList<>();

    /**
     * 计算产品总额时用的数据
     */
    private String totalAmount;

    /**
     * 发票列表
     */
    private List<GetConfigReq.DatasBean> mFpList = new ArrayList<>();

    /**
     * 配送方式列表
     */
    private List<GetConfigReq.DatasBean> mPsList = new ArrayList<>();

    /**
     * 配送方式名称
     */
    private String mPsName = "";
    /**
     * 发票名称
     */
    private String mFpName = "";
    /**
     * 联系人地址
     */
    private String mAddress = "";
    /**
     * 联系人号码
     */
    private String mTellPhone = "";
    /**
     * 联系人姓名
     */
    private String mName = "";
    /**
     * 企业id
     */
    private String mEntid = "";

    /**
     * 购买商品列表
     */
    private String mGoodsList;

    /**
     * 订单原价
     */
    private String oldtotalAmount = "0";

    /**
     * 获取折扣的金额
     */
    private String discountList = "0";


    /**
     * 可用优惠券列表
     */
    private List<Coupon> mKyList = new ArrayList<>();

    /**
     * 优惠券折扣
     */
    private String mYhqDiscount = "0";

    /**
     * 优惠券id
     */
    private String mCoupomId = "";

    /**
     * 是否存在红包
     */
    private boolean isExistHb = false;

    /**
     * 红包id
     */
    private String mHbId = "";

    /**
     * 红包的折扣
     */
    private String mHbDiscount = "0";

    /**
     * 初始化总价总
     */
    private void initAmount() {

        //设置订单总额= 原总价-优惠折扣-红包
        totalAmount = DecimalUtil.sub(oldtotalAmount, discountList);

        // A red packet counts only when the balance payment is selected and a packet id is set.
        // For example, original 100, discount 10 and packet 5 give 100 - 10 = 90, then 90 - 5 = 85
        // when this holds, or 90 when it does not.
        boolean is = isYe && !mHbId.isEmpty();

        if (is) {
            totalAmount = DecimalUtil.sub(totalAmount, mHbDiscount);
        }

        //设置手机app端总额
        if (Float.parseFloat(discountList) != 0) {
            if (teOldAllprice.getVisibility() == View.GONE) {
                teOldAllprice.setVisibility(View.VISIBLE);
            }
            teOldAllprice.setText(oldtotalAmount);
        } else if (teOldAllprice.getVisibility() == View.VISIBLE) {
            teOldAllprice.setVisibility(View.GONE);
        }
        teAllprice.setText(totalAmount);


        //设置app端右下显示的总额
        tvAmountList.setText("总价：" + oldtotalAmount);
        if (Float.parseFloat(discountList) != 0) {
            tvAmountZk.setVisibility(View.VISIBLE);
            // discountList already includes the deduction of any chosen coupon, because click adds
            // it there. So this line shows the base discount plus the coupon, and the coupon line
            // below repeats the coupon part.
            tvAmountZk.setText("优惠金额：" + discountList);
        } else {
            tvAmountZk.setVisibility(View.GONE);
        }

        if (is) {
            tvAmountHb.setVisibility(View.VISIBLE);
            tvAmountHb.setText("使用红包：" + mHbDiscount);
        } else {
            tvAmountHb.setVisibility(View.GONE);
        }

        // mYhqDiscount goes back to "0" when the customer stops using a coupon, which hides this
        // line.
        if (Float.parseFloat(mYhqDiscount) > 0) {
            tvAmountYhq.setVisibility(View.VISIBLE);
            tvAmountYhq.setText("优惠券：" + mYhqDiscount);
        } else {
            tvAmountYhq.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_psfs, R.id.rl_address, R.id.ll_dkxd,R.id.ll_yhq, R.id.ll_fplx,R.id.teAddcar,R.id.ivGoodZS,R.id.ll_hb})
    public void onViewClicked(View view) {

        Intent intent = null;
        // 255 is only a placeholder. Every branch that creates an intent also sets its own request
        // code.
        int requestCode = 255;
        CommonPopWindow.Builder build;//弹框窗口
        switch (view.getId()) {
            case R.id.ivGoodZS://收缩（收起/展开）商品列表
                // With no goods there is nothing to expand, so the arrow animation is skipped too.
                if (mGList == null || mGList.size() <= 0) return;
                // Any size other than 1 is treated as expanded. Collapsing rotates the arrow back
                // from 180 to 0 degrees, and expanding rotates it from 0 to 180.
                if (mGAdapter.getSize() != 1) {
                    mGAdapter.setSize(1);
                    mGAdapter.notifyDataSetChanged();
                    //收缩动画
                    AnimUtils.setImageView(ivGoodZS).setAnimation(180f, 0f);
                } else {
                    mGAdapter.setSize(mGList.size());
                    mGAdapter.notifyDataSetChanged();
                    //展开动画
                    AnimUtils.setImageView(ivGoodZS).setAnimation(0f, 180f);
                }
                break;
            case R.id.ll_yhq://优惠券
                // With no usable coupons loaded, tapping the coupon row does nothing.
                if (mKyList.size() <= 0) return;
                boolean is = !mHbId.isEmpty();
                // Picking a coupon while a red packet is set first asks the customer to confirm.
                // On yes, the packet id and amount are cleared so initAmount no longer subtracts
                // the packet, and then the coupon dialog opens. On no, nothing changes.
                if (is) {//是否已经选择了红包
                    ShowMessageDialog.init(this)
                            .setTitle("提示")
                            .setSubTitle("选择优惠券之后，需要重新选择您要使用的红包，是否继续?")
                            .setBtnStr("继续选择优惠券")
                            .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    mHbId = "";
                                    mHbDiscount = "0";
                                    tvHb.setText("请重新选择要使用的红包！");
                                    showYhq();
                                }
                            }).show();
                } else {
                    showYhq();
                }
                break;
            case R.id.ll_dkxd:
            case R.id.rl_address://地址
                // Both the row for someone else's order and the customer address row open the
                // address manager. The chosen address comes back in onActivityResult under this
                // code.
                requestCode = REQUEST_CODE_ADDRESS;

                intent = new Intent(this, AddressManagerActivity.class);

                break;
            case R.id.ll_fplx://发票类型
                build = CommonPopWindow.newBuilder()
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeigh * 0.3f))
                        .setViewOnClickListener(this)
                        .setFLAG(2);
                build.build(this).showAsBottom(view);
                break;

            case R.id.ll_psfs://配送方式
                build = CommonPopWindow.newBuilder()
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeigh * 0.3f))
                        .setViewOnClickListener(this)
                        .setFLAG(1);
                build.build(this).showAsBottom(view);
                break;
            case R.id.ll_hb://红包
                // isExistHb is set by the getHb response, so the packet screen opens only after
                // some red packet was reported. It gets the current payable total as "money".
                if (!isExistHb) return;
                requestCode = REQUEST_CODE_HB;
                intent = new Intent(this, SelectHbActivity.class).putExtra("money", totalAmount);
                break;
            case R.id.teAddcar://提交订单
                // The coupon id and red packet id are sent as they are, and may be empty strings
                // when nothing was chosen. The pay id is the first selected payment row, or "" if
                // none is selected.
                presenter.save(mEntid,getPayId(),mName,mTellPhone,mAddress,etRemark.getText().toString()
                        ,mCoupomId,"APP",mGoodsList,mHbId);
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    private ShowRecycleViewDialog yhqDialog;//优惠券

    /**
     * 显示优惠券
     */
    private void showYhq() {
        // A new dialog is built each time, but the adapter is created once and keeps pointing at
        // the same mKyList instance that getCoupon clears and refills. Taps on its rows come back
        // to click.
        yhqDialog = ShowRecycleViewDialog.init(this);
        yhqDialog.getRecyclerView(new GetRecyclerviewListener() {
            @Override
            public void result(RecyclerView recyclerView) {
                if (kyAdapter == null) {
                    kyAdapter = new KyYHQAdapter(SettlementV22Activity.this, mKyList);
                    kyAdapter.setClickListener(SettlementV22Activity.this);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(kyAdapter);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
            }
        }).show();
    }

    /**
     * These two codes tell the address and red-packet results apart in onActivityResult.
     */
    private final int REQUEST_CODE_ADDRESS = 24;
    private final int REQUEST_CODE_HB = 25;

    /**
     * 支付方式选择
     * @param action 事件
     * @param position 选择第几个
     */
    @Override
    public void click(int action, int position) {
        // Action 10 comes from the payment adapter. Any other action is a coupon-row tap, where
        // action 1 means stop using a coupon.
        if (action == 10) {//支付方式
            //选择支付方式
            SettlementBean settlementBean = mPList.get(position);
            // The old row is cleared and the new one set, with only those two rows redrawn.
            // Choosing the already selected row clears it and then sets it again, so it stays
            // selected.
            mPList.get(mPayPosition).setPaySelect(false);
            mPayAdapter.notifyItemChanged(mPayPosition);
            settlementBean.setPaySelect(true);
            mPayAdapter.notifyItemChanged(position);
            mPayPosition = position;
            // Only the payment named "余额" (balance) allows a red packet. The red-packet hint turns
            // red or grey to match, and initAmount then adds or drops the packet amount.
            isYe = settlementBean.getPayName().trim().equals("余额");
            tvHb.setTextColor(isYe ? Color.RED : Color.GRAY);
            initAmount();
        } else {//优惠券选择
            Coupon coupon = mKyList.get(position);
            if (action == 1) {//不使用优惠券
                mCoupomId = "";//清空优惠券id
                tvYhq.setTextColor(Color.RED);
                tvYhq.setText("有优惠券可以使用！");
                // The coupon read at position is used only for this null/empty check. The amount
                // removed is mYhqDiscount, the coupon applied before. For example, a discount of
                // 15 that includes a coupon of 5 goes back to 10.
                if (discountList != null && !discountList.isEmpty() && coupon.getDiscount() != null && !coupon.getDiscount().isEmpty()) {
                    discountList = DecimalUtil.sub(discountList, mYhqDiscount);
                    mYhqDiscount = "0";
                }
                initAmount();
                yhqDialog.dismiss();
                return;
            }
            //若之前选择了优惠券的话就需要将之前选中的优惠券金额去除
            if (!mCoupomId.isEmpty()) {
                discountList = DecimalUtil.sub(discountList, mYhqDiscount);
            }
            mCoupomId = coupon.getCode();
            mYhqDiscount = coupon.getDiscount();
            tvYhq.setTextColor(Color.RED);
            tvYhq.setText(coupon.getCouponname());
            if (discountList != null && !discountList.isEmpty() && coupon.getDiscount() != null && !coupon.getDiscount().isEmpty()) {
                discountList = DecimalUtil.add2(discountList, coupon.getDiscount());
            }
            initAmount();
            yhqDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputing on every resume also covers the first display after onCreate and any return
        // from another screen.
        initAmount();
    }

    private SettlementHelper mHelper = new SettlementHelper();

    /**
     * 是否选中余额 选中余额才能红包
     */
    private boolean isYe = false;

    @Override
    public void getPayState(JSONObject response) throws JSONException {
        // The payment list is rebuilt from scratch, and the first entry is always selected. The
        // red-packet query is chained after it so it uses the current totalAmount.
        JSONArray array = response.getJSONArray("list");
        mPList.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject data = array.getJSONObject(i);
            SettlementBean settlementBean = new SettlementBean();
            settlementBean.setPayName(data.getString("PayType"));
            settlementBean.setId(data.getString("PayId"));
            settlementBean.setRemark("");
            if (i == 0) {
                // The first payment decides the starting value of isYe, so a balance-first list
                // lets a red packet count at once.
                isYe = settlementBean.getPayName().trim().equals("余额");
                tvHb.setTextColor(isYe ? Color.RED : Color.GRAY);
                settlementBean.setPaySelect(true);
            } else {
                settlementBean.setPaySelect(false);
            }
            mPList.add(settlementBean);
        }

        mPayAdapter.notifyDataSetChanged();
        //获取红包
        presenter.getHb(mEntid, 1,1, totalAmount);
    }

    @Override
    public void getHb(JSONObject response) throws JSONException {
        JSONArray array = response.getJSONArray("list");
        // Only presence matters here. The packet itself is picked on SelectHbActivity and returned
        // through onActivityResult.
        isExistHb = array.length() > 0;
        if (isExistHb) {
            tvHb.setTextColor(Color.RED);
            tvHb.setText("选择余额支付可以使用红包！");
        } else {
            tvHb.setTextColor(Color.GRAY);
            tvHb.setText("暂无可用红包");
        }
    }

    @Override
    public void getCredit(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("debt");
        //给信贷支付方式添加信用期信息
        for (SettlementBean settlementBean : mPList) {
            // The debt details are attached as a multi-line remark only to the payment whose
            // trimmed-free id equals "100000". Other rows keep the empty remark set in
            // getPayState.
            if (settlementBean.getId().equals("100000")) {
                String ed = "\n信贷期　　" + data.getString("Xdq") +
                        "\n信贷额　　" + data.getString("Xde") +
                        "\n欠款天数　" + data.getString("DebtDays") +
                        "\n欠款金额　" + data.getString("DebtMoney");
                settlementBean.setRemark(ed);
            }
        }
        mPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAddress(JSONObject response) throws JSONException {

        //重新获取订单设置联系人以及地址的基础信息
        JSONArray data = response.getJSONArray("list");
        JSONObject datum;
        for (int i = 0; i < data.length(); i++) {
            datum = data.getJSONObject(i);
            //设置联系人地址
            if (datum.getString("IsDefault").trim().equals("1")) {
                mName = datum.getString("Accept_Name");
                // The parts are joined with U+2000 spaces in the order prefecture, city, province,
                // street address. onActivityResult builds the address the same way.
                mAddress = datum.getString("Prefecture") + "\u2000" + datum.getString("City")
                        + "\u2000" + datum.getString("Province") + "\u2000" + datum.getString("UserAddress");
                mTellPhone = datum.getString("Telphone");
                tvKhname.setText((mName.isEmpty() ? "未命名" : mName) + "　" + mTellPhone);
                tvKhaddress.setText(mAddress);
            }
        }
    }

    @Override
    public void getCoupon(JSONObject response) throws JSONException {
        // The refresh is finished before parsing, so the pull indicator stops even if reading
        // "List" throws.
        srlSettlement.finishRefresh();

        // Clearing and refilling the same list keeps the cached KyYHQAdapter pointed at the
        // current coupons. A previously chosen mCoupomId is not cleared here.
        mKyList.clear();
        JSONArray datas = response.getJSONArray("List");
        for (int i = 0; i < datas.length(); i++) {
            JSONObject item = datas.getJSONObject(i);
            Coupon mall = new Coupon(item.getString("UserCouponId"), item.getString("Deduction"),
                    item.getString("TypeName"), item.getString("CouponName"));
            mKyList.add(mall);
        }
        if (mKyList.size() > 0) {
            tvYhq.setTextColor(Color.RED);
            tvYhq.setText("有优惠券可以使用！");
        } else {
            tvYhq.setTextColor(Color.GRAY);
            tvYhq.setText("暂无可用优惠券");
        }
    }

    @Override
    public void saveResult(JSONObject response) throws JSONException {
        //实例化优惠券实体对象
        ArrayList<MallBean> yhqList = new ArrayList<>();
        // Coupons granted by the new order are optional in the response. Without "list" the result
        // page reports zero coupons.
        if (response.has("list")) {
            //新上传订单回来的优惠券信息
            JSONArray yhqListData = response.getJSONArray("list");
            for (int i = 0; i < yhqListData.length(); i++) {
                JSONObject item = yhqListData.getJSONObject(i);
                MallBean mall = new MallBean();
                mall.setId(item.getString("UserCouponId"));
                mall.setStartTime(item.getString("StartingTime"));
                mall.setEndTime(item.getString("EndTime"));
                mall.setMeetcount(item.getString("TypeName"));
                mall.setDiscount(item.getString("Discount"));
                mall.setCouponname(item.getString("CouponName"));
                yhqList.add(mall);
            }
        }
        String djbh = response.getString("message");
        Bundle bundle = new Bundle();
        // The payment whose id is "100009" goes to PayActivity with the order number and amount.
        // Every other payment goes to the result page with the granted coupons and sets RESULT_OK
        // for the caller. Both paths then finish this screen.
        if (getPayId().equals("100009")) {
            bundle.putString("djbh", djbh);
            bundle.putString("state", "订单提交成功");
            bundle.putString("cjcs", "");
            bundle.putFloat("amount", Float.parseFloat(totalAmount));
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // The HTML message puts the number of received coupons in large, red italics.
            String msg = "收到<font color='#dc143c'><big><big><i>　" + yhqList.size() + "　</i></big></font>张优惠券</font>";
            bundle.putString("djbh", djbh);
            bundle.putString("state", "订单提交成功");
            bundle.putString("cjcs", "");
            bundle.putFloat("amount", Float.parseFloat(totalAmount));
            bundle.putString("msg", msg);
            bundle.putSerializable("yhj", yhqList);
            Intent intent = new Intent(this, SaveOrderSateActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            this.setResult(RESULT_OK);
        }
        SettlementV22Activity.this.finish();
    }


    /**
     * app拓展的弹框相关
     * @param frame  弹出窗口
     * @param view 当前的view属性
     * @param res_id 弹框类型：1 配送方式，2 发票类型
     */
    @Override
    public void getChildView(final PopupWindow frame, View view, int checkedID, int res_id) {
        // res_id picks which list fills the picker, and any other value leaves the pop-up without
        // a close handler.
        TextView button = view.findViewById(R.id.img_guanbi);
        PickerScrollView psView = view.findViewById(R.id.address);//选择方式框
        View.OnClickListener onClickListener;
        switch (res_id) {
            case 1:
                // The picker preselects the entry whose name matches the current label. Scrolling
                // only records the choice, and the label changes when the close button is tapped.
                psView.setDataAndSelect(mPsList, tvPsfs.getText().toString());
                psView.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(GetConfigReq.DatasBean data) {
                        mPsName = data.getCategoryName();
                    }
                });
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frame.dismiss();
                        // The recorded name survives between openings, so closing without
                        // scrolling reapplies the last picked value. If nothing was ever picked it
                        // is empty and the label is kept.
                        if (!mPsName.isEmpty()) {
                            tvPsfs.setText(mPsName);
                        }
                    }
                };
                break;
            case 2:
                psView.setDataAndSelect(mFpList, tvFplx.getText().toString());
                psView.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(GetConfigReq.DatasBean data) {
                        mFpName = data.getCategoryName();
                    }
                });
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frame.dismiss();
                        if (!mFpName.isEmpty()) {
                            tvFplx.setText(mFpName);
                        }
                    }
                };
                break;
            default:
                return;
        }

        button.setOnClickListener(onClickListener);
    }

    private int screenHeigh = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result brings back no extras, so such returns are ignored and leave
        // every field unchanged.
        if (data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        if (requestCode == REQUEST_CODE_ADDRESS) {//更改地址
            MeAddressEntity addressBean = (MeAddressEntity) bundle.getSerializable("data");
            if (addressBean == null) return;
            mName = addressBean.getName();
            mAddress = addressBean.getPrefecture() + "\u2000" + addressBean.getCity()
                    + "\u2000" + addressBean.getProvince() + "\u2000" + addressBean.getUserAddress();
            mTellPhone = addressBean.getTelphone();
            tvKhname.setText((mName.isEmpty() ? "未命名" : mName) + "　" + mTellPhone);
            tvKhaddress.setText(mAddress);
        } else if (requestCode == REQUEST_CODE_HB) {//红包选择更改
            WdhbEntity hbBean = (WdhbEntity) bundle.getSerializable("hb");
            if (hbBean == null) return;
            // The packet fee becomes a string so it can go into DecimalUtil in initAmount. It is
            // subtracted only while the balance payment stays selected.
            mHbDiscount = String.valueOf(hbBean.getFee());
            mHbId = hbBean.getId();
            tvHb.setText("红包-" + mHbDiscount);
            initAmount();
        }
    }

    /**
     * 获取当前选中的支付方式ID
     */
    private String getPayId() {

        //返回选中支付方式的ID
        for (SettlementBean settlementBean : mPList) {
            // The first selected row wins, and its id is trimmed because the saveResult and
            // getCredit checks compare exact strings.
            if (settlementBean.isPaySelect()) {
                return settlementBean.getId().trim();
            }
        }

        return "";
    }

    @Override
    public void calculation(JSONObject response) {

    }

    @Override
    public void getOrderStatus(JSONObject response) {

    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
        // finishRefresh(false) ends a pending pull-to-refresh as failed. When no refresh is active
        // it simply has no refresh to end.
        srlSettlement.finishRefresh(false);
    }

    @Override
    public void errorPay(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void errorOrderStatus(String msg) {

    }

    @Override
    public void errorCoupon(String msg) {
        srlSettlement.finishRefresh(false);
        tvYhq.setTextColor(Color.GRAY);
        // The coupon hint asks the customer to pull to refresh, which re-runs getCoupon through
        // the listener set in onCreate.
        tvYhq.setText("优惠券查询错误，请尝试刷新！");
    }

    @Override
    public void errorCredit(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void errorHb(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void errorAddress(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
        // While a pull-to-refresh is running, its own indicator shows progress, so the full-screen
        // Loading overlay appears only when the layout is idle.
        if(srlSettlement.getState()== RefreshState.None){
            Loading.show();
        }
    }

    @Override
    public void stop() {
        // Loading.close runs on every stop, whether or not start showed the overlay.
        Loading.close();
    }
}
