/*
 * Confirms a points exchange. onCreate turns the exchange layout into a summary of the goods and
 * points passed in, then asks for the user's addresses. getAddress keeps the default address in
 * the name, phone and address fields. The confirm button sends these, with the extras and the
 * remark, to the presenter. A successful save closes the screen, and errors only show a toast.
 */
package com.lornenia.view.integraimall;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.internet.iview.JFSettlementView;
import com.lornenia.internet.presenter.JFSettlementPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 积分兑换：收货地址取默认地址（Address/GetUserAddress），确认后保存兑换（IntegralStore/SettleAccounts）。
 * 商品 goodsId、数量 num（多件时逗号分隔）、所需积分 total 和商品说明 goods 由积分购物车或商品详情带来
 */
public class JFSettlementActivity extends BaseActivity implements JFSettlementView {
    private JFSettlementPresenter presenter;
    private TextView tvAddress;
    /**
     * These stay empty until a default address arrives, and an empty address is what blocks the
     * confirm button.
     */
    private String name = "";
    private String phone = "";
    private String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_exchange);
        setToolBar("积分兑换");
        presenter = new JFSettlementPresenter(this);
        tvAddress = findViewById(R.id.tv_goods_name);
        final EditText etRemarks = findViewById(R.id.et_remarks);
        // Read once here and captured by the click listener, so the points sent on save are the
        // same points shown in the summary.
        final int total = getIntent().getIntExtra("total", 0);
        findViewById(R.id.iv_goods).setVisibility(View.GONE);
        findViewById(R.id.btn_add).setVisibility(View.GONE);
        etRemarks.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_goods_info)).setText(getIntent().getStringExtra("goods") + "\n共需积分：" + total);
        TextView btnSave = findViewById(R.id.btn_exchange);
        btnSave.setText("确认兑换");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks saving until getAddress has found a default address. This covers both a
                // load still in progress and a user with no default address.
                if (address.isEmpty()) {
                    ShowUtils.showToast("请添加收货地址");
                    return;
                }
                presenter.save(getIntent().getStringExtra("goodsId"), getIntent().getStringExtra("num"), total, name, phone,
                        etRemarks.getText().toString(), address);
            }
        });
        presenter.getAddress();
    }

    /**
     * Uses the entry whose IsDefault, once trimmed, is "1". If several entries are marked, the
     * last one wins; if none is, the fields keep their earlier values. The address joins
     * Prefecture, City, Province and UserAddress in that order, separated by U+2000 spaces.
     */
    @Override
    public void getAddress(JSONObject json) throws JSONException {
        JSONArray list = json.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject obj = list.getJSONObject(i);
            if (obj.getString("IsDefault").trim().equals("1")) {
                name = obj.getString("Accept_Name");
                phone = obj.getString("Telphone");
                address = obj.getString("Prefecture") + "\u2000" + obj.getString("City") + "\u2000" + obj.getString("Province") + "\u2000" + obj.getString("UserAddress");
            }
        }
        tvAddress.setText(address.isEmpty() ? "请添加收货地址" : name + "　" + phone + "\n" + address);
    }

    /**
     * Shows the server's message, or a default text when it sends none, and then closes the
     * screen.
     */
    @Override
    public void saveResult(JSONObject json) {
        ShowUtils.showToast(json.optString("message", "兑换成功"));
        finish();
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
