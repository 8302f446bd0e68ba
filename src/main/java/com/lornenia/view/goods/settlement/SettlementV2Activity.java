/*
 * Drives the checkout screen: it takes the goods, amount and enterprise id from the launching
 * intent, loads coupons, payment methods, red packets and the default address through
 * SettlementPresenter, and shows the totals the server computes. Each change of coupon, red packet
 * or payment method goes through initAmount, whose result returns in calculation; on the first
 * pass calculation also picks the coupon that leaves the lowest payable amount. Submitting first
 * validates the cart, then saves the order, then polls its status on a timer until it succeeds,
 * fails or runs out of tries. On success it opens either the payment page or the order-result
 * page, depending on the selected payment id.
 */
package com.lornenia.view.goods.settlement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.basic.view.dialog.ShowMessageDialog;
import com.lornenia.basic.view.dialog.ShowRecycleViewDialog;
import com.lornenia.bean.Coupon;
import com.lornenia.bean.MeAddressEntity;
import com.lornenia.bean.SettlementBean;
import com.lornenia.bean.WdhbEntity;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.helper.SettlementHelper;
import com.lornenia.internet.iview.SettlementView;
import com.lornenia.internet.iview.ShoppingCarView;
import com.lornenia.internet.presenter.SettlementPresenter;
import com.lornenia.internet.presenter.ShoppingCarPresenter;
import com.lornenia.view.goods.PayActivity;
import com.lornenia.view.goods.SaveOrderSateActivity;
import com.lornenia.view.utils.OnTimeResultListener;
import com.lornenia.view.utils.TimerUtils;
import com.lornenia.view.utils.TypeConversionUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.TextViewUtils;
import zzsk.com.basic_module.view.scroll_picker.CommonPopWindow;
import zzsk.com.basic_module.view.scroll_picker.GetConfigReq;
import zzsk.com.basic_module.view.scroll_picker.PickerScrollView;

/**
 * 结算页面
 */
public class SettlementV2Activity extends BaseActivity implements SettlementView, AdapterClickListener, CommonPopWindow.ViewClickListener, OnTimeResultListener, ShoppingCarView {


    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.ivGoodZS)
    ImageView ivGoodZS;
    @BindView(R.id.tv_dkxd_name)
    TextView tvDkxdName;
    @BindView(R.id.tv_dkxd_address)
    TextView tvDkxdAddress;
    @BindView(R.id.tv_dkxd_phone)
    TextView tvDkxdPhone;
    @BindView(R.id.ll_dkxd)
    LinearLayout llDkxd;
    /**
     * Request codes that onActivityResult uses to tell an address pick from a red-packet pick; the
     * two values must stay distinct.
     */
    private final int REQUEST_CODE_ADDRESS = 24;
    private final int REQUEST_CODE_HB = 25;
    @BindView(R.id.tv_khname)
    TextView tvKhname;
    @BindView(R.id.tv_khaddress)
    TextView tvKhaddress;
    @BindView(R.id.rvPays)
    RecyclerView rvPays;
    @BindView(R.id.tv_amount_list)
    TextView tvAmountList;
    @BindView(R.id.tv_hb)
    TextView tvHb;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    @BindView(R.id.tv_fplx)
    TextView tvFplx;
    @BindView(R.id.tv_psfs)
    TextView tvPsfs;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.srl_settlement)
    SmartRefreshLayout srlSettlement;
    @BindView(R.id.teAllprice)
    TextView teAllprice;
    @BindView(R.id.tv_hz)
    TextView tvHz;

    /**
     * Screen height in pixels, read in onCreate and used to size the bottom picker popups.
     */
    private int screenHeigh = 0;
    private ShowRecycleViewDialog yhqDialog;
    private OrderPayAdapter mPayAdapter;
    private OrderGoodsAdapter mGAdapter;
    private SettlementPresenter presenter;
    private KyYHQAdapter kyAdapter;
    /**
     * Supplies the fixed invoice-type and delivery-method choices loaded in onCreate.
     */
    private SettlementHelper mHelper = new SettlementHelper();

    private List<MallBean> mGList = new ArrayList<>();
    private List<SettlementBean> mPList = new ArrayList<>();
    private List<GetConfigReq.DatasBean> mFpList = new ArrayList<>();
    private List<GetConfigReq.DatasBean> mPsList = new ArrayList<>();
    private List<Coupon> mKyList = new ArrayList<>();

    private String mGoodsList;
    /**
     * Selected coupon code; an empty string means no coupon and is sent as such to the calculation
     * and save requests.
     */
    private String mCoupomId = "";
    /**
     * Selected red-packet id; empty means none, and while empty calculation leaves tvHb and the
     * red-packet line untouched.
     */
    private String mHbId = "";
    /**
     * Index into mPList of the selected payment method; getPayState keeps this index when the list
     * is reloaded.
     */
    private int mPayPosition = 0;
    private String mPsName = "";
    private String mFpName = "";

    //结算需要的
    private String totalAmount;
    /**
     * Goods amount before discount, rebuilt in calculation as PtAmount plus DiscountAmount.
     */
    private String oldtotalAmount = "0";
    private String discountList = "0";
    private String mHbDiscount = "0";
    private double mPostage = 0;
    private String mAddress = "";
    private String mTellPhone = "";
    private String mName = "";
    private String mEntid = "";
    /**
     * Set by getHb; the red-packet row opens the picker only while this is true.
     */
    private boolean isExistHb = false;
    /**
     * Order key returned by saveResult; while empty, status polling neither requests nor acts on
     * results.
     */
    private String mDjbh = "";
    private boolean mIsEndStatus = false;//检查状态
    private int maxTime = 1; //检查的次数
    private Dialog mTsDialog;
    private TimerUtils tUtils;
    private boolean isSelectYhq = true;  //默认只需要选择第一次优惠券
    private boolean mIsOnePay = true; //只跳转一次
    /**
     * Coupons returned with the saved order, handed to the order-result page in toJieSuanActivity.
     */
    private ArrayList<MallBean> mYhjList = new ArrayList<>();


    /**
     * Returns the trimmed id of the first payment method flagged as selected, or "" when none is
     * flagged or the list is empty.
     */
    private String getPayId() {
        for (SettlementBean p : mPList) {
            if (p.isPaySelect()) {
                return p.getId().trim();
            }
        }
        return "";
    }

    /**
     * 计算得到的
     */
    @Override
    public void calculation(JSONObject jsonObject) throws JSONException {
        // Only the first element of "list" is read; an empty array makes getJSONObject throw
        // JSONException.
        JSONArray list = jsonObject.getJSONArray("list");
        JSONObject obj = list.getJSONObject(0);
        totalAmount = obj.getString("RealAmount");
        discountList = obj.getString("DiscountAmount");
        String PtAmount = obj.getString("PtAmount");
        // Postage is optional in the response and defaults to 0, in which case no postage line is
        // shown.
        mPostage = obj.has("PostAge") ? obj.optDouble("PostAge") : 0;
        mHbDiscount = obj.getString("BonusAmount");
        teAllprice.setText(TextViewUtils.changLastsize(SymbolHelp.rmb + totalAmount));
        StringBuilder sb = new StringBuilder();
        // Example: PtAmount "90.00" and DiscountAmount "10.00" give oldtotalAmount 100.00, shown
        // as the goods amount before discount.
        oldtotalAmount = TypeConversionUtlis.twoDecimal(Double.parseDouble(PtAmount) + Double.parseDouble(discountList));
        sb.append("商品金额：" + TextViewUtils.changLastsize(SymbolHelp.rmb + oldtotalAmount));
        if (mPostage != 0) {
            sb.append("\n　　邮费：" + TextViewUtils.changLastsize(SymbolHelp.rmb + mPostage));
        }
        // The discount line appears only when the discount parses to a non-zero value.
        if (Float.parseFloat(discountList) != 0) {
            sb.append("\n优惠金额：" + TextViewUtils.changLastsize(SymbolHelp.rmb + discountList));
        }
        // The red-packet amount is shown only when a red packet has been chosen.
        if (!mHbId.isEmpty()) {
            tvHb.setText("红包" + mHbDiscount);//设置红包的金额
            sb.append("\n红包金额：" + TextViewUtils.changLastsize(SymbolHelp.rmb + mHbDiscount));
        }

        tvHz.setText(sb.toString());
        //默认选择优惠多的优惠券
        if (isSelectYhq) {
            // For each coupon it computes the payable amount after use: type 9 multiplies by
            // discount/10, any other type subtracts the discount. Because mCoupomId starts empty
            // the first coupon is always taken, after which a coupon wins only when it yields a
            // lower amount. Example with total 100: a type-9 coupon with discount 8.5 gives 85; a
            // later coupon with discount 20 gives 80 and replaces it.
            if (mKyList.size() > 0) {
                float v = 0;
                Coupon cv = null;
                for (Coupon coupon : mKyList) {
                    int types = coupon.getTypes();
                    float discount = Float.parseFloat(coupon.getDiscount());
                    float curAmount = 0;//使用当前优惠券后的金额
                    if (types == 9) {
                        curAmount = Float.parseFloat(totalAmount) * (discount / 10);
                    } else {
                        curAmount = Float.parseFloat(totalAmount) - discount;
                    }
                    if (mCoupomId.isEmpty() || v > curAmount) {
                        v = curAmount;
                        mCoupomId = coupon.getCode();
                        cv = coupon;
                    }
                }
                mCoupomId = cv.getCode();
                // The coupon adapter is created here on first use so the coupon dialog in showYhq
                // has an adapter that marks the chosen code.
                if (kyAdapter == null) {
                    kyAdapter = new KyYHQAdapter(this, mKyList);
                    kyAdapter.setClickListener(this);
                }
                kyAdapter.setId(mCoupomId);
                tvYhq.setText(cv.getCouponname());
                isSelectYhq = false;
                // Requests a new calculation with the chosen coupon; since isSelectYhq is already
                // false, that result only updates the totals.
                initAmount();
            }
        }
    }

    @Override
    public void checkCar(JSONObject jsonObject) {
        boolean success = jsonObject.optBoolean("success");
        String message = jsonObject.optString("message");
        if (success) {
            presenter.save(mEntid, getPayId(), mName, mTellPhone, mAddress, etRemark.getText().toString(), mCoupomId, "APP", mGoodsList, mHbId);
        } else {
            ShowDialog.Builder mSumbitBuilder = new ShowDialog.Builder(AppManager.activity);
            mSumbitBuilder.setTitle("系统提醒")
                    .setMessage(message + "请在结算界面修改")
                    .setNegativeButton("已知晓", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create().show();
        }
    }

    @Override
    public void clearCar(JSONObject jsonObject) {

    }

    @Override
    public void click(int type, int position) {
        if (type == 10) {//支付方式
            SettlementBean sb = mPList.get(position);
            // The old selection is cleared before the new one is set, so when position equals
            // mPayPosition the item ends up selected.
            SettlementBean p = mPList.get(mPayPosition);
            p.setPaySelect(false);
            mPayAdapter.notifyItemChanged(mPayPosition);
            sb.setPaySelect(true);
            mPayAdapter.notifyItemChanged(position);
            mPayPosition = position;
            // Any change of payment method, coupon or no-coupon triggers a new server calculation.
            initAmount();
        } else {//优惠券
            // The coupon is read for every non-payment type, so position must be a valid index
            // into mKyList even for the "do not use" choice.
            Coupon coupon = mKyList.get(position);
            if (type == 1) {//不使用
                mCoupomId = "";
                kyAdapter.setId("");
                tvYhq.setTextColor(Color.RED);
                tvYhq.setText("有优惠券可以使用！");
                initAmount();
                yhqDialog.dismiss();
            } else {
                mCoupomId = coupon.getCode();
                kyAdapter.setId(mCoupomId);
                Log.e("TAG", "mCoupomId=" + mCoupomId);
                tvYhq.setTextColor(Color.RED);
                tvYhq.setText(coupon.getCouponname());
                initAmount();
                yhqDialog.dismiss();
            }
        }
    }

    @Override
    public void delCar(JSONObject jsonObject) {

    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
        srlSettlement.finishRefresh(false);
    }

    @Override
    public void errorAddress(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void errorCoupon(String error) {
        srlSettlement.finishRefresh(false);
        tvYhq.setTextColor(Color.GRAY);
        tvYhq.setText("优惠券查询错误，请尝试刷新！");
    }

    @Override
    public void errorCredit(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void errorHb(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void errorOrderStatus(String error) {
        if (!error.isEmpty()) {
            ShowUtils.showToast(error);
            if (tUtils != null) {
                tUtils.TimerDestory();
            }
            if (null != mTsDialog) {
                mTsDialog.dismiss();
            }
        }
    }

    @Override
    public void errorPay(String error) {
        ShowUtils.showToast(error);
    }

    /**
     * 显示默认地址
     */
    @Override
    public void getAddress(JSONObject jsonObject) throws JSONException {
        JSONArray list = jsonObject.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject obj = list.getJSONObject(i);
            String isDefault = obj.getString("IsDefault").trim();
            if (isDefault.equals("1")) {//如果是默认地址，保存到对象中
                mName = obj.getString("Accept_Name");
                mAddress = obj.getString("Prefecture") + "\u2000" + obj.getString("City") + "\u2000" + obj.getString("Province") + "\u2000" + obj.getString("UserAddress");
                mTellPhone = obj.getString("Telphone");
                String str = "" + (mName.isEmpty() ? "未命名" : mName) + "　" + mTellPhone;
                tvKhname.setText(str);
                tvKhaddress.setText(mAddress);
            }
        }
    }

    @Override
    public void getCarData(JSONObject jsonObject) {
    }

    @Override
    public void getChildView(PopupWindow popupWindow, View view, int i, int FLAG) {
        TextView tv = view.findViewById(R.id.img_guanbi);
        PickerScrollView pickerView = view.findViewById(R.id.address);
        View.OnClickListener listener = null;
        switch (FLAG) {
            case 1:
                pickerView.setDataAndSelect(mPsList, tvPsfs.getText().toString());
                pickerView.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(GetConfigReq.DatasBean pickers) {
                        mPsName = pickers.getCategoryName();
                    }
                });
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        if (!mPsName.isEmpty()) {
                            tvPsfs.setText(mPsName);
                        }
                    }
                };
                break;
            case 2:
                pickerView.setDataAndSelect(mFpList, tvFplx.getText().toString());
                pickerView.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(GetConfigReq.DatasBean pickers) {
                        mFpName = pickers.getCategoryName();
                    }
                });
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        if (!mFpName.isEmpty()) {
                            tvFplx.setText(mFpName);
                        }
                    }
                };
                break;
            default:
                return;
        }
        tv.setOnClickListener(listener);
    }

    @Override
    public void getCoupon(JSONObject jsonObject) throws JSONException {
        srlSettlement.finishRefresh();
        mKyList.clear();
        JSONArray list = jsonObject.getJSONArray("List");
        for (int i = 0; i < list.length(); i++) {
            JSONObject son = list.getJSONObject(i);
            Coupon coupon = new Coupon();
            coupon.setCode(son.optString("UserCouponId").trim());
            // Start and end times are cut to their first 10 characters; a shorter value makes
            // substring throw.
            coupon.setStartDate(son.optString("StartingTime").trim().substring(0, 10));
            coupon.setEndDate(son.optString("EndTime").trim().substring(0, 10));
            coupon.setDiscount(son.optString("Discount").trim());
            coupon.setDeduction(son.optString("Deduction").trim());
            coupon.setCouponname(son.optString("CouponName").trim());
            coupon.setMeetCount(son.optString("FullAmount").trim());
            coupon.setKxamount(son.optString("CouponsNumber").trim());
            coupon.setYql(son.optString("CouponsNumber"));
            // A coupon counts as received when its UserId is non-empty.
            coupon.setLQ(!son.optString("UserId").trim().isEmpty());
            int types = son.optInt("Types");
            coupon.setTypes(types);
            mKyList.add(coupon);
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
    public void getCredit(JSONObject jsonObject) {
    }

    @Override
    public void getHb(JSONObject jsonObject) throws JSONException {
        JSONArray list = jsonObject.getJSONArray("list");
        isExistHb = list.length() > 0;
        if (isExistHb) {
            tvHb.setTextColor(Color.RED);
            tvHb.setText("有红包可以使用！");
        } else {
            tvHb.setTextColor(Color.GRAY);
            tvHb.setText("暂无可用红包");
        }
    }

    @Override
    public void getOrderStatus(JSONObject jsonObject) {
        mIsEndStatus = jsonObject.optBoolean("success");
        if (mDjbh.isEmpty() || !mIsEndStatus) {
            return;
        }
        if (tUtils != null) {
            tUtils.TimerDestory();
        }
        String s = jsonObject.optString("message");
        if (null != mTsDialog) {
            mTsDialog.dismiss();
        }
        if (mIsOnePay) {
            mIsOnePay = false;
            toJieSuanActivity(s);
        }
    }

    @Override
    public void getPayState(JSONObject jsonObject) throws JSONException {
        JSONArray list = jsonObject.getJSONArray("list");
        mPList.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject object = list.getJSONObject(i);
            SettlementBean bean = new SettlementBean();
            bean.setPayName(object.getString("PayType"));
            bean.setId(object.getString("PayId"));
            bean.setRemark("");
            if (i == mPayPosition) {
                bean.setPaySelect(true);
            } else {
                bean.setPaySelect(false);
            }
            mPList.add(bean);
        }
        mPayAdapter.notifyDataSetChanged();
        initAmount();
        presenter.getHb(mEntid, 1, 1, totalAmount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        String str = "";
        if (requestCode == REQUEST_CODE_ADDRESS) {
            MeAddressEntity address = (MeAddressEntity) bundle.getSerializable("data");
            if (address != null) {
                mName = address.getName();
                mAddress = address.getPrefecture() + "\u2000" + address.getCity() + "\u2000" + address.getProvince() + "\u2000" + address.getUserAddress();
                mTellPhone = address.getTelphone();
                String str2 = "";
                str = str2 + (mName.isEmpty() ? "未命名" : mName) + "　" + mTellPhone;
                tvKhname.setText(str);
                tvKhaddress.setText(mAddress);
            }
        } else if (requestCode == REQUEST_CODE_HB) {
            WdhbEntity hb = (WdhbEntity) bundle.getSerializable("hb");
            if (hb != null) {
                // A picked red packet only updates the id; its amount appears in tvHb once the
                // recalculation returns.
                mHbId = hb.getId();
                initAmount();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_v2);
        ButterKnife.bind(this);
        setToolBar("结算");
        // Intent extras set the goods payload, initial amount and enterprise id. If extras exist,
        // the proxy-order section is hidden.
        screenHeigh = getResources().getDisplayMetrics().heightPixels;
        presenter = new SettlementPresenter(this);

        //领取上一个界面传过来的数据
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mGoodsList = extras.getString("message");
            totalAmount = extras.getString("realmount");
            mEntid = extras.getString("entid");
            llDkxd.setVisibility(View.GONE);
            String msg = extras.getString("msg");
            if (null != msg && !msg.isEmpty()) {
                ShowUtils.showToast(msg);
            }
        }


        // Both choice lists must be non-empty, because their first entries become the defaults
        // shown.
        mFpList.addAll(mHelper.getFpDatas());
        mPsList.addAll(mHelper.getPsDatas());
        tvPsfs.setText(mPsList.get(0).getCategoryName());
        tvFplx.setText(mFpList.get(0).getCategoryName());
        // The goods list comes from the same extras bundle read above.
        mGList = (List<MallBean>) extras.getSerializable("goods");
        mGAdapter = new OrderGoodsAdapter(this, mGList);
        // The goods list starts collapsed to one row; ivGoodZS toggles between one row and all
        // rows.
        mGAdapter.setSize(mGList.size() > 0 ? 1 : 0);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvGoods.setAdapter(mGAdapter);
        rvGoods.setNestedScrollingEnabled(false);
        mPayAdapter = new OrderPayAdapter(this, mPList);
        mPayAdapter.setClickListener(this);
        rvPays.setLayoutManager(new LinearLayoutManager(this));
        rvPays.setAdapter(mPayAdapter);
        rvPays.setNestedScrollingEnabled(false);
        // Pull-to-refresh reloads only the coupons; the totals are recalculated in onResume and
        // after each selection.
        srlSettlement.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getCoupon(mGoodsList, mEntid);
            }
        });
        presenter.getCoupon(mGoodsList, mEntid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tUtils != null) {
            tUtils.TimerDestory();
        }
    }

    @Override
    public void onResultTime() {
        maxTime++;
        if (!mDjbh.isEmpty() && !mIsEndStatus) {
            ShowUtils.showLog("我执行了" + maxTime);
            presenter.getOrderStatus(mDjbh);
        }
        if (maxTime == 20) {//查询次数
            if (tUtils != null) {
                tUtils.TimerDestory();
            }
            if (null != mTsDialog) {
                mTsDialog.dismiss();
            }
            ShowUtils.showToast("订单生成超时，请稍后重新提交！！！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The totals are requested again every time the screen returns to the foreground,
        // including after the address and red-packet pickers.
        initAmount();
    }

    private void initAmount() {
        // Sends "" as the payment id until payment methods are loaded, so the calculation does not
        // index an empty list.
        presenter.calculation(mGoodsList, mCoupomId, mHbId, mPList.size() == 0 ? "" : mPList.get(mPayPosition).getId(), mEntid);
    }

    @OnClick({R.id.ivGoodZS, R.id.ll_dkxd, R.id.ll_yhq, R.id.teAddcar, R.id.ll_hb, R.id.ll_fplx, R.id.rl_address, R.id.ll_psfs})
    public void onViewClicked(View view) {
        CommonPopWindow.Builder builder;
        switch (view.getId()) {
            case R.id.ivGoodZS:
                if (mGList != null && mGList.size() > 0) {
                    // A size other than 1 means the list is expanded, so this collapses it to one
                    // row and rotates the arrow back.
                    if (mGAdapter.getSize() != 1) {
                        mGAdapter.setSize(1);
                        mGAdapter.notifyDataSetChanged();
                        AnimUtils.setImageView(ivGoodZS).setAnimation(180, 0);
                    } else {
                        mGAdapter.setSize(mGList.size());
                        mGAdapter.notifyDataSetChanged();
                        AnimUtils.setImageView(ivGoodZS).setAnimation(0f, 180);
                    }
                }
                break;
            case R.id.ll_yhq: // 优惠券
                // Does nothing when no coupons were loaded.
                if (mKyList.size() <= 0) {
                    return;
                }
                // A coupon change invalidates the chosen red packet, so the user must confirm;
                // confirming clears mHbId before the coupon dialog opens.
                if (!mHbId.isEmpty()) {
                    ShowMessageDialog.init(this)
                            .setTitle("提示")
                            .setSubTitle("选择优惠券之后，需要重新选择您要使用的红包，是否继续?")
                            .setBtnStr("继续选择优惠券")
                            .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    mHbId = "";
                                    tvHb.setText("请重新选择要使用的红包！");
                                    showYhq();
                                }
                            }).show();
                    return;
                }
                showYhq();
                break;
            case R.id.ll_fplx: //发票类型
                // Popup height is 30% of the screen; for example, a 1920-pixel screen gives a
                // 576-pixel popup.
                builder = CommonPopWindow.newBuilder()
                        .setSize(-1, Math.round(screenHeigh * 0.30f))
                        .setViewOnClickListener(this)
                        .setFLAG(2);
                builder.build(this).showAsBottom(view);
                break;
            case R.id.ll_psfs: //配送方式
                builder = CommonPopWindow.newBuilder()
                        .setSize(-1, Math.round(screenHeigh * 0.30f))
                        .setViewOnClickListener(this)
                        .setFLAG(1);
                builder.build(SettlementV2Activity.this).showAsBottom(view);
                break;
            case R.id.ll_hb://红包
                // The red-packet picker opens only when getHb found red packets, and it receives
                // the current payable amount.
                if (isExistHb) {
                    Intent intent = new Intent(this, SelectHbActivity.class);
                    intent.putExtra("money", totalAmount);
                    intent.putExtra("entid", mEntid);
                    startActivityForResult(intent, REQUEST_CODE_HB);
                }
                break;
            case R.id.rl_address://选择地址
            case R.id.ll_dkxd:
                startActivityForResult(new Intent(this, AddressManagerActivity.class).putExtra("entid", mEntid), REQUEST_CODE_ADDRESS);
                break;
            // Submitting starts with a cart check; its result arrives in checkCar, which saves the
            // order.
            case R.id.teAddcar:
                new ShoppingCarPresenter(this).check(mGoodsList, mEntid);
                break;
        }
    }

    @Override
    public void saveCar(JSONObject jsonObject) {
        //购物车下单后不用做任何处理
    }

    @Override
    public void saveResult(JSONObject jsonObject) throws JSONException {
        List<MallBean> yhjList = new ArrayList<>();
        if (jsonObject.has("list")) {
            JSONArray array = jsonObject.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                MallBean bean = new MallBean();
                bean.setId(object.getString("UserCouponId"));
                bean.setStartTime(object.getString("StartingTime"));
                bean.setEndTime(object.getString("EndTime"));
                bean.setMeetcount(object.getString("TypeName"));
                bean.setDiscount(object.getString("Discount"));
                bean.setCouponname(object.getString("CouponName"));
                yhjList.add(bean);
            }
        }
        mYhjList = new ArrayList<>(yhjList);
        //领取订单号去请求数据
        mDjbh = jsonObject.optString("keyId");
        maxTime = 1;
        showTsDialog();
        presenter.getOrderStatus(mDjbh);
        tUtils = new TimerUtils();
        tUtils.startTiming(this);
    }

    @Override
    public void start() {
        // The full-screen loading indicator is skipped during a pull-to-refresh, so the two never
        // show together.
        if (srlSettlement.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void updateCar(JSONObject jsonObject) {
        //购物车下单后不用做任何处理
    }

    @Override
    public void updateError(String error) {
        //购物车下单后不用做任何处理
    }

    /**
     * 提示订单正在生成弹窗
     */
    private void showTsDialog() {
        // The progress dialog is built on AppManager.activity and cannot be dismissed by touching
        // outside it; polling code closes it through mTsDialog.
        View dialogView = View.inflate(AppManager.activity, R.layout.item_scdd, null);
        ShowDialog.Builder builder = new ShowDialog.Builder(AppManager.activity);
        builder.setTitle("系统提示");
        builder.setContentView(dialogView);
        mTsDialog = builder.create();
        mTsDialog.setCanceledOnTouchOutside(false);
        mTsDialog.show();
    }

    private void showYhq() {
        // A new dialog is built each time, showing the shared kyAdapter whose marked code follows
        // mCoupomId.
        yhqDialog = ShowRecycleViewDialog.init(this);
        yhqDialog.getRecyclerView(new GetRecyclerviewListener() {
                    @Override
                    public void result(RecyclerView recyclerView) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        recyclerView.setAdapter(kyAdapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setHasFixedSize(true);
                    }
                }).show();
    }

    /**
     * Receives the status response's message and passes it on as "djbh". The three listed payment
     * ids open PayActivity with the amount and payment id; any other id opens the order-result
     * page with the returned coupons, sets RESULT_OK (-1), and this screen finishes in both cases.
     */
    private void toJieSuanActivity(String djbh) {
        Bundle bundle = new Bundle();
        //这些支付方式进入支付页面
        if (getPayId().equals("100001") || getPayId().equals("100009") || getPayId().equals("100026")) {
            bundle.putString("djbh", djbh);
            bundle.putString("state", "订单提交成功");
            bundle.putString("cjcs", "");
            bundle.putFloat("amount", Float.parseFloat(totalAmount));
            bundle.putString("entid", mEntid);
            bundle.putString("payid", getPayId());
            Intent result = new Intent(SettlementV2Activity.this, PayActivity.class).putExtras(bundle);
            startActivity(result);
        } else {
            bundle.putString("djbh", djbh);
            bundle.putString("state", "订单提交成功");
            bundle.putString("cjcs", "");
            bundle.putFloat("amount", Float.parseFloat(totalAmount));
            // The HTML message embeds the number of coupons received with the order.
            bundle.putString("msg", "收到<font color='#dc143c'><big><big><i>　" + mYhjList.size() + "　</i></big></font>张优惠券</font>");
            bundle.putSerializable("yhj", mYhjList);
            Intent result = new Intent(SettlementV2Activity.this, SaveOrderSateActivity.class).putExtras(bundle);
            startActivity(result);
            setResult(-1);
        }
        finish();
    }

}
