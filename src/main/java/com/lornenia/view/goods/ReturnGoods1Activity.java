/*
 * Shows the items of one order, named by the "djbh" extra, as a checkable list so the user can
 * choose what to return. onCreate takes any earlier selection from the "data" extra into sList and
 * asks RetunGoodsDetailsPresenter for the order with 6 as its second argument; getData rebuilds
 * gList from the response and pre-checks items whose goods id is in sList. The select-all box sets
 * every item's check flag, and the confirm button copies the checked items into sList and either
 * returns them as a result, when the "result" extra was present, or opens ReturnGoods2Activity
 * with the order number and status.
 */
package com.lornenia.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.adapter.ReturnGoodsAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.mine.OrderTrackBean;
import com.lornenia.internet.iview.OrderDetailsView;
import com.lornenia.internet.presenter.RetunGoodsDetailsPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class ReturnGoods1Activity extends BaseActivity implements AdapterClickListener, OrderDetailsView {

    @BindView(R.id.rv_return_goods)
    RecyclerView rvReturnGoods;
    @BindView(R.id.ck_qx)
    CheckBox ckQx;
    @BindView(R.id.msv_goods)
    MultiStateView msvGoods;

    private ReturnGoodsAdapter mAdapter;
    /**
     * The adapter holds this same list, so it must be changed in place with clear and add;
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<OrderTrackBean> gList = new ArrayList<>();
    /**
     * Holds the earlier selection until getData uses it for pre-checking, then is refilled with
     * the new selection when the user confirms.
     */
    private ArrayList<OrderTrackBean> sList = new ArrayList<>();

    private String mDjbh;
    /**
     * Decides whether confirm hands the selection back to the caller or moves on to
     * ReturnGoods2Activity.
     */
    private boolean isResult = false;
    /**
     * Not used on this screen; it is passed on unchanged in the confirm bundle.
     */
    private int status = 0;
    private RetunGoodsDetailsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods1);
        ButterKnife.bind(this);
        setToolBar("选择商品列表");
        presenter = new RetunGoodsDetailsPresenter(this);
        Bundle bundle = getIntent().getExtras();
        mDjbh = getIntent().getStringExtra("djbh");
        sList = (ArrayList<OrderTrackBean>) bundle.getSerializable("data");
        // A missing selection becomes an empty list, so getData pre-checks nothing.
        if (sList == null) {
            sList = new ArrayList<>();
        }
        // Only the presence of the "result" extra matters, not its value.
        isResult = getIntent().hasExtra("result");
        status = getIntent().getIntExtra("status", 0);
        mAdapter = new ReturnGoodsAdapter(this, gList);
        mAdapter.setClickListener(this);
        rvReturnGoods.setLayoutManager(new LinearLayoutManager(this));
        rvReturnGoods.setAdapter(mAdapter);
        presenter.getData(mDjbh, 6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.ck_qx, R.id.tv_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ck_qx:
                // Every item takes the box's current state, and notifyDataSetChanged redraws all
                // rows to match.
                ckQx.setChecked(ckQx.isChecked());
                for (OrderTrackBean t : gList) {
                    t.setCheck(ckQx.isChecked());
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_qd:
                // sList is reused: cleared, then refilled with the checked items in list order.
                sList.clear();
                for (OrderTrackBean t : gList) {
                    if (t.isCheck()) {
                        sList.add(t);
                    }
                }

                // With nothing checked the screen shows a toast and stays open.
                if (sList.size() == 0) {
                    ShowUtils.showToast("请选择退货商品");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", sList);
                bundle.putString("djbh", mDjbh);
                bundle.putInt("status", status);
                if (isResult) {
                    // Result code 0 carries the selection, the order number and the status back to
                    // the caller in the same bundle shape the next screen reads.
                    setResult(0, new Intent().putExtras(bundle));
                } else {
                    startActivity(new Intent(this, ReturnGoods2Activity.class).putExtras(bundle));
                }
                finish();
                break;
        }
    }

    @Override
    public void click(int position, int type) {
    }

    @Override
    public void error(String error) {

    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        JSONArray jsonArray = object.getJSONArray("list");
        // An empty "list" shows the empty state and leaves gList as it was.
        if (jsonArray.length() == 0) {
            msvGoods.setEmpty(R.drawable.ic_no_value_2, "订单内没有商品");
            return;
        }
        // Only the first entry's "orderDt" array is read; any later entries in "list" are ignored.
        JSONArray jsonArray1 = jsonArray.getJSONObject(0).getJSONArray("orderDt");
        gList.clear();
        for (int i = 0; i < jsonArray1.length(); i++) {
            JSONObject jsonObject = jsonArray1.getJSONObject(i);
            OrderTrackBean bean = new OrderTrackBean();
            bean.setId(jsonObject.getString("Id"));
            bean.setShimg(jsonObject.getString("ImgUrl"));
            bean.setShname(jsonObject.getString("Goods_Title"));
            bean.setShgg(jsonObject.getString("Drug_Spec"));
            bean.setShnum(jsonObject.getString("shl"));
            bean.setShprice(jsonObject.getString("Real_Price"));
            bean.setZbz(jsonObject.getInt("Min_Package"));
            bean.setShowZbz(jsonObject.getString("Zbz"));
            // The return quantity starts at the ordered quantity rounded to the nearest whole
            // number, so "2.6" gives 3; text that is not a number makes parseFloat throw.
            bean.setThNum(Math.round(Float.parseFloat(bean.getShnum())));
            bean.setGoodid(jsonObject.getString("Article_Id"));
            // "Y" in any letter case marks the item as already reviewed; every other value means
            // not reviewed.
            bean.setEvalute(jsonObject.getString("IsCriticism").equalsIgnoreCase("Y") ? true : false);
            bean.setAmount(jsonObject.getString("TaxAmount"));
            bean.setShimg(jsonObject.getString("ImgUrl"));
            bean.setPh(jsonObject.getString("pihao"));

            // Matching is by goods id, so an item chosen before is checked again after the reload;
            // the first match ends the search.
            for (OrderTrackBean t : sList) {
                if (t.getGoodid().equals(bean.getGoodid())) {
                    bean.setCheck(true);
                    break;
                }
            }
            gList.add(bean);
        }
        // An order entry whose "orderDt" is empty also shows the empty state.
        if (gList.size() == 0) {
            msvGoods.setEmpty(R.drawable.ic_no_value_2, "订单内没有商品");
        } else {
            mAdapter.notifyDataSetChanged();
            msvGoods.showContent();
        }
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
