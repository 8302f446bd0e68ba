/*
 * Lists gift redemption records page by page and lets the user confirm or delay receipt of pending
 * ones. onCreate builds an inline PerfectAdapter over list and wires refresh and load-more to
 * ZpinQKuanPresenter.getZpData with a fixed page size of 20. It then requests the first page
 * directly. getData turns each declares entry into a GoodsBean; getQrsh and getYcsh reload from
 * page 1. pageIndex and isRefresh are shared by these callbacks to decide whether a reply replaces
 * or extends the list.
 */
package com.lornenia.view.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.internet.iview.ZPinQKuanView;
import com.lornenia.internet.presenter.ZpinQKuanPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 赠品查询
 */
public class ZengPinActivity extends BaseActivity implements ZPinQKuanView {

    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PerfectAdapter adapter;
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.abl_toll)
    AppBarLayout ablToll;
    @BindView(R.id.toll)
    RelativeLayout toll;

    private ZpinQKuanPresenter presenter;
    private List<GoodsBean> list = new ArrayList<>();
    private int pageIndex = 1;
    /**
     * True on the first load and after a refresh, confirm or delay, so getData clears list first;
     * load more sets it false to append.
     */
    private boolean isRefresh = true;
    private String fltypeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        ButterKnife.bind(this);
        setToolBar("赠品查询");
        presenter = new ZpinQKuanPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_mine_order, list) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                Button btn_chakan = (Button) viewholder.getView(R.id.btn_mine_order_goumai);//延迟收货按钮
                Button btn_shouhuo = (Button) viewholder.getView(R.id.btn_mine_order_chakan);//收货按钮
                GoodsBean goodsBean = (GoodsBean) o;
                String status = goodsBean.getStatus();
                String delay = goodsBean.getDelay();
                String tv_zhuangtai = "";
//                    状态显示，状态1:待收货
                if (status.equals("1")) {
                    tv_zhuangtai = "未收货";
                    btn_shouhuo.setVisibility(View.VISIBLE);
                    if (delay.equals("N")) {
                        btn_chakan.setVisibility(View.VISIBLE);
                    } else {
                        btn_chakan.setVisibility(View.GONE);
                    }
                } else {
                    tv_zhuangtai = "已收货";
                    btn_shouhuo.setVisibility(View.GONE);
                    btn_chakan.setVisibility(View.GONE);
                }
                viewholder.setText(R.id.mine_order_ddbh, "订单编号：" + goodsBean.getOrderNo());
                viewholder.setText(R.id.mine_order_status, tv_zhuangtai);
                // Four lines in one text view: gift name, X followed by the quantity (quantity 2
                // gives X2), add time, then the duifutype text.
                viewholder.setText(R.id.mine_order_time, goodsBean.getGoodsName() + "\nX" + goodsBean.getQuantity() + "\n" + goodsBean.getAddTime() + "\n" + goodsBean.getDuifutype());

                btn_chakan.setText("延迟收货");
                btn_shouhuo.setText("确认收货");

//                    延迟收货
                btn_chakan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.getYcsh(goodsBean.getOrderNo());
                    }
                });
//                    确认收货
                btn_shouhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.getQrsh(goodsBean.getOrderNo());
                    }
                });
            }
        };
        rvMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvMessage.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMessage.setAdapter(adapter);

        /**
         * 设置界面刷新监听
         */
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getZpData(pageIndex, 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                isRefresh = true;
                refreshLayout.setNoMoreData(false);
                presenter.getZpData(pageIndex, 20);
            }
        });

        // The first page is requested directly rather than through autoRefresh. isRefresh already
        // starts true, so the reply replaces the list.
        presenter.getZpData(pageIndex, 20);
    }

    @Override
    public void getData(JSONObject json) throws JSONException {
        if (isRefresh) {
            list.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray declares = json.getJSONArray("declares");
        for (int i = 0; i < declares.length(); i++) {
            JSONObject Obj = declares.getJSONObject(i);
            GoodsBean goods = new GoodsBean();
            goods.setAddTime(Obj.optString("CashingDate").trim());
            goods.setArticleId(Obj.optString("Id").trim());
            goods.setGoodsName(Obj.optString("GiftName").trim());
            goods.setDelay(Obj.optString("delay").trim());
            goods.setOrderNo(Obj.optString("OrderNo").trim());
            goods.setyPrice(Obj.optString("Price").trim());
            goods.setQuantity(Obj.optString("Quantity").trim());
            goods.setStatus(Obj.optString("Status").trim());
            goods.setStatusName(Obj.optString("StatusName").trim());
            goods.setDuifutype(Obj.optString("duifutype").trim());
            list.add(goods);
        }

        // State 2 is paired with the empty image and text; otherwise 0 is passed.
        int state = 0;
        if (list.size() == 0) {
            state = 2;
            /**
             * 设置空状态显示内容
             */
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有" + fltypeStr + "信息");
        }
        mulState.setViewState(state);

        //服务器数据全部加载完成，显示数据全部加载完成
        if (list.size() < pageIndex * 20) {
            refreshLayout.setNoMoreData(true);
        }

        pageIndex++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getQrsh(JSONObject json) {
        // Reloads from page 1 with the no-more flag cleared, so rows are redrawn with their new
        // status; getYcsh does the same.
        pageIndex = 1;
        isRefresh = true;
        refreshLayout.setNoMoreData(false);
        presenter.getZpData(pageIndex, 20);
    }

    @Override
    public void getYcsh(JSONObject json) {
        pageIndex = 1;
        isRefresh = true;
        refreshLayout.setNoMoreData(false);
        presenter.getZpData(pageIndex, 20);
    }

    @Override
    public void error(String err) {
        // Ends the animation for whichever request failed. The empty state is set only when no
        // rows remain, so a failed load more keeps the rows already listed.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (list.size() == 0) {
            mulState.setImageAndButton(R.drawable.ic_novalue, "没有" + fltypeStr + "信息");
            mulState.setViewState(2);
        }
        Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
