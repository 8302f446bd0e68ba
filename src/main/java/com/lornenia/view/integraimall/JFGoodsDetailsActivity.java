package com.lornenia.view.integraimall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.internet.iview.JFGoodsDetailsView;
import com.lornenia.internet.presenter.JFGoodsDetailsPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 积分商品详情（IntegralStore/IntegralGoods）：加入积分购物车，或立即兑换一件
 */
public class JFGoodsDetailsActivity extends BaseActivity implements JFGoodsDetailsView {
    private JFGoodsDetailsPresenter presenter;
    private String goodsId;
    private String name = "";
    private int jf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_exchange);
        setToolBar("商品详情");
        goodsId = getIntent().getStringExtra("goodsId");
        presenter = new JFGoodsDetailsPresenter(this);
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.add(goodsId, 1);
            }
        });
        findViewById(R.id.btn_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!name.isEmpty()) {
                    startActivity(new Intent(activity, JFSettlementActivity.class).putExtra("goodsId", goodsId).putExtra("num", "1")
                            .putExtra("total", jf).putExtra("goods", name + " ×1"));
                }
            }
        });
        presenter.getData(goodsId);
    }

    @Override
    public void getData(JSONObject json) throws JSONException {
        JSONObject data = json.getJSONObject("data");
        name = data.getString("name");
        jf = data.getInt("jf");
        GlideUtils.setImage(data.optString("img"), (ImageView) findViewById(R.id.iv_goods), false);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(name);
        ((TextView) findViewById(R.id.tv_goods_info)).setText("积分：" + jf);
    }

    @Override
    public void add(JSONObject json) {
        ShowUtils.showToast("已加入积分购物车");
    }

    @Override
    public void addError(String msg) {
        ShowUtils.showToast(msg);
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
