/*
 * Shows the result of a saved order: the state text as title and headline, the order number, the
 * amount and an extra line of text, and a vertical list of coupons. Coupons passed in under yhj
 * appear at once with the msg text. A request to the coupon-give endpoint then appends any coupons
 * granted for this order to the same list and replaces the text with the total count. The back
 * button returns RESULT_OK to the caller.
 */
package com.lornenia.view.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.bean.goods.MallBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class SaveOrderSateActivity extends BaseActivity {

    @BindView(R.id.iv_order_state)
    ImageView ivOrderState;
    @BindView(R.id.tv_save_state)
    TextView tvSaveState;
    @BindView(R.id.tv_order_message)
    TextView tvOrderMessage;
    @BindView(R.id.tv_order_coupon)
    TextView tvOrderCoupon;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    /**
     * Coupons shown. The list starts from the yhj extra and grows with the server's list, and the
     * adapter is built on it.
     */
    private List<MallBean> mZsList = new ArrayList<>();
    private PerfectAdapter couponAdapter;
    private String mState;
    private String mDjbh;
    private float mAmount;
    private String mCjcs;
    private String mMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_order_sate);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDjbh = bundle.getString("djbh");
            mState = bundle.getString("state");
            mAmount = bundle.getFloat("amount");
            mCjcs = bundle.getString("cjcs");
            // msg defaults to empty, so fromHtml below receives text even when the extra is
            // absent.
            mMsg = bundle.containsKey("msg") ? bundle.getString("msg") : "";
            if (bundle.containsKey("yhj")) {
                mZsList = (List<MallBean>) bundle.getSerializable("yhj");
            }
        }
        setToolBar(mState);
        //查看是否有赠送优惠卷数据
        CheckCouponsData();
        GlideUtils.setImage(R.drawable.ic_saveorder_sucess, ivOrderState);
        tvSaveState.setText(mState);
        // An amount of 12.5 shows as 12.5; the cjcs text follows on its own line.
        String message = "订单编号：" + mDjbh + "\n支付金额：" + mAmount + "\n" + mCjcs;
        tvOrderMessage.setText(message);
        // Each coupon row shows the coupon name twice, the discount after the currency symbol, and
        // the start and end dates on two lines joined by 至.
        couponAdapter = new PerfectAdapter(activity, R.layout.item_v2_coupon, mZsList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object data) {
                MallBean bean = (MallBean) data;
                viewholder.setText(R.id.tv_coupon_title, bean.getCouponname());
                viewholder.setText(R.id.tv_coupon_discount, SymbolHelp.rmb + bean.getDiscount());
                viewholder.setText(R.id.tv_coupon_message, bean.getCouponname());
                viewholder.setText(R.id.tv_coupon_date, bean.getStartTime() + "至\n" + bean.getEndTime());
            }
        };
        rvCoupon.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvCoupon.setAdapter(couponAdapter);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size;
        // nested scrolling is turned off for the list.
        rvCoupon.setHasFixedSize(true);
        rvCoupon.setNestedScrollingEnabled(false);

        // Until the server answers, the coupon line shows the msg extra when coupons were passed
        // in; loadValue later rewrites it.
        if (mZsList.size() > 0) {
            tvOrderCoupon.setText(Html.fromHtml(mMsg));
            tvOrderCoupon.setVisibility(View.VISIBLE);
        } else {
            tvOrderCoupon.setVisibility(View.GONE);
        }
        couponAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_order_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_back:
                // RESULT_OK is reported to the caller when the screen is left through the back
                // button.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * 查看是否有赠送优惠卷数据
     */
    private void CheckCouponsData() {
        String address = "http://shop.example/api/Order/CouponGive";
        JSONObject params = new JSONObject();
        // Every value is sent as a string; a float amount of 12.5 is sent as "12.5".
        try {
            params.put("userId", String.valueOf(SharedPreferencesUtils.init().getUserId()));
            params.put("entId", String.valueOf(SharedPreferencesUtils.init().getEntId()));
            params.put("orderNo", String.valueOf(mDjbh));
            params.put("realAmount", String.valueOf(mAmount));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        String post = params.toString();
        HttpHelperV2.setValue(address, post).setShowToast(false).loadDateV2(new OnLoadResult() {

            @Override
            public void loadError(String errorMessage) {
                // The loading dialog is closed on error and on success alike. On error the coupon
                // list stays as passed in.
                dismissLoadingDialog();
            }

            @Override
            public void loadValue(JSONObject result) {
                dismissLoadingDialog();

                try {

                    //中奖信息
                    String lucky = result.optString("lucky");

                    // getJSONArray throws when list is missing, and the catch below then leaves
                    // the screen as it was.
                    JSONArray jsonArray = result.getJSONArray("list");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        MallBean bean = new MallBean();
                        bean.setId(jsonObject.getString("code"));
                        // substring keeps the first ten characters of each date. A shorter string
                        // throws, which stops the loop with earlier coupons already added but the
                        // adapter not refreshed.
                        bean.setStartTime(jsonObject.getString("startdate").substring(0, 10));
                        bean.setEndTime(jsonObject.getString("enddate").substring(0, 10));
                        bean.setMeetcount(jsonObject.getString("meetcount"));
                        bean.setDiscount(jsonObject.getString("discount"));
                        bean.setCouponname(jsonObject.getString("couponname"));
                        mZsList.add(bean);
                    }

                    String message = "";
                    // The count covers passed-in and returned coupons together: two passed in plus
                    // one returned shows 3, replacing the msg text. With none, the line is hidden.
                    if (mZsList.size() > 0) {
                        message = "收到" + "<font color='#dc143c'>" + "<big><big><i>" + "　" + mZsList.size() + "　" + "</i></big></font>" + "张优惠券</font>";
                    }
                    if (!message.isEmpty()) {
                        tvOrderCoupon.setText(Html.fromHtml(message));
                        tvOrderCoupon.setVisibility(View.VISIBLE);
                    } else {
                        tvOrderCoupon.setVisibility(View.GONE);
                    }

                    couponAdapter.notifyDataSetChanged();

                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        });

    }
}
