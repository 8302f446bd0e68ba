/*
 * Shows a two-column grid of brand images loaded through BrandPresenter, which reports back
 * through the DiscountView callbacks in this activity. onCreate binds the views, wires
 * pull-to-refresh, builds the adapter over ppList and sends the first request. getData rebuilds
 * ppList from the JSON "list" array and switches the MultiStateView between content and an empty
 * message, while error ends the refresh as failed and shows an error view. start and stop drive a
 * loading overlay, which start shows only when no pull-to-refresh is under way.
 */
package com.lornenia.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.promotion.ShoppeBean;
import com.lornenia.internet.iview.DiscountView;
import com.lornenia.internet.presenter.BrandPresenter;
import com.lornenia.view.goods.BrandlistActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.utils.recycle_manager.FullyGridLayoutManager;
import zzsk.com.basic_module.view.MultiStateView;

public class ShoppeActivity extends BaseActivity implements DiscountView {



    @BindView(R.id.tvPPTol)
    TextView tvPPTol;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tvCJTol)
    TextView tvCJTol;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvPPNo)
    TextView tvPPNo;
    @BindView(R.id.tvCJNo)
    TextView tvCJNo;
    private BrandPresenter presenter;
    /**
     * Rows shown by the grid; the list is passed to the adapter once and then cleared and refilled
     * in place by getData, followed by notifyDataSetChanged.
     */
    private ArrayList<ShoppeBean> ppList = new ArrayList<>();
    private ArrayList<ShoppeBean> cjList = new ArrayList<>();
    private PerfectAdapter ppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppe);
        // Binding must follow setContentView so the @BindView fields can be found in the inflated
        // layout; until then they are null.
        ButterKnife.bind(this);
        setToolBar("品牌专柜");
        presenter = new BrandPresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull re-sends the same request as the initial load; the spinner is ended by
                // finishRefresh in getData or error.
                presenter.getData("MT", "", 1, 100);
            }
        });
        ppAdapter = new PerfectAdapter(activity, R.layout.item_imageview,ppList) {
            @Override
            public void setData(PerfectViewholder helper, Object item) {
                final ShoppeBean shoppeBean= (ShoppeBean) item;
                ImageView imageView=helper.getView(R.id.iv);
                TextView tv = helper.getView(R.id.tv_cxbs);
                // The badge is reset to visible first because row views are reused, so a badge
                // hidden for an earlier row would otherwise stay hidden.
                tv.setVisibility(View.VISIBLE);
                // The badge is hidden when Cxbs is empty or equals "普通"; any other value is shown
                // as its text.
                if (shoppeBean.getCxbs().isEmpty()) {
                    tv.setVisibility(View.GONE);
                }else {
                    if (shoppeBean.getCxbs().equals("普通")) {
                        tv.setVisibility(View.GONE);
                    } else {
                        tv.setText(shoppeBean.getCxbs());
                    }
                }
                GlideUtils.setImage(shoppeBean.getImgUrl(),imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a brand image opens BrandlistActivity with that row's bill
                        // number in the "billno" extra.
                        startActivity(new Intent(activity, BrandlistActivity.class).putExtra("billno",shoppeBean.getBillno()));
                    }
                });
            }
        };
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(activity, 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycleview.setLayoutManager(new GridLayoutManager(this,2));
        recycleview.setAdapter(ppAdapter);
        recycleview.setNestedScrollingEnabled(false);
        presenter.getData("MT", "", 1, 100);

    }

    @Override
    public void getData(JSONObject obj) throws JSONException {
        // Clearing first makes a refresh replace the rows instead of appending to them.
        ppList.clear();
        JSONArray jsonArray = obj.getJSONArray("list");
        for (int i=0;i<jsonArray.length();i++){
            JSONObject bean= jsonArray.getJSONObject(i);
            // BillNo and ImgUrl use getString, which throws JSONException out of this method when
            // a key is missing, while Cxbs uses optString, so a missing Cxbs becomes "" and its
            // badge is hidden.
            ppList.add(new ShoppeBean(bean.getString("BillNo"),bean.getString("ImgUrl"),bean.optString("Cxbs")));
        }
        ShowUtils.showLog(ppList.size()+ ".");
        ppAdapter.notifyDataSetChanged();
        // An empty "list" array swaps the grid for the empty-state image and message.
        if (ppList.size()>0){
            mulState.showContent();
        }else {
            mulState.showEmpaty(R.drawable.novalue,"没有推荐品牌");
        }
        refreshLayout.finishRefresh();
    }
    @Override
    public void error(String error) {
        // Passing false marks the pull-to-refresh as failed rather than successful.
        refreshLayout.finishRefresh(false);
        mulState.setImageAndButton(R.mipmap.error,"",error,null);
        // error state
        mulState.setViewState(2);
    }
    @Override
    public void getQxys(JSONObject obj) {

    }

    @Override
    public void getDjdl(JSONObject obj) {

    }

    @Override
    public void setDjdl(JSONObject obj) {

    }
    @Override
    public void start() {
        // The overlay is shown only when no pull-to-refresh is in progress, so the refresh header
        // and the overlay are never shown together.
        if (refreshLayout.getState()== RefreshState.None){
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

}
