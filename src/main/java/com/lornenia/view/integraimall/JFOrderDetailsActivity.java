/*
 * Shows one points-exchange order as a single block of text. onCreate reads the order number from
 * the "djbh" extra and asks the presenter for that order. getData writes the header, one line per
 * item, the total and the delivery details into the text view of the rule layout. The error, start
 * and stop callbacks do nothing, so a failed load leaves the view empty.
 */
package com.lornenia.view.integraimall;

import android.os.Bundle;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.internet.iview.GetDataView;
import com.lornenia.internet.presenter.JFOrderDetailsPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换订单详情（IntegralStore/IntegralCenter ddmx）：订单号 djbh 的商品、积分和收货信息
 */
public class JFOrderDetailsActivity extends BaseActivity implements GetDataView {
    private TextView tvDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_rule);
        setToolBar("订单详情");
        tvDetails = findViewById(R.id.tv_rule);
        new JFOrderDetailsPresenter(this).getData(getIntent().getStringExtra("djbh"));
    }

    @Override
    public void getData(JSONObject json) throws JSONException {
        JSONObject data = json.getJSONObject("data");
        StringBuilder b = new StringBuilder("订单号：" + data.getString("djbh") + "\n兑换时间：" + data.getString("rq") + "\n\n");
        JSONArray lines = data.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            b.append(line.getString("name")).append(" ×").append(line.getInt("num")).append("　").append(line.getInt("jf") * line.getInt("num")).append("积分\n");
        }
        b.append("共计：").append(data.getInt("total")).append("积分\n\n收货人：").append(data.getString("contact")).append("　").append(data.getString("phone"))
                .append("\n地址：").append(data.getString("address")).append("\n备注：").append(data.optString("remarks"));
        tvDetails.setText(b.toString());
    }

    @Override
    public void error(String error) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
