/*
 * Shows a promotions screen: pulling to refresh asks PromotionPresenter for data with a fixed set
 * of arguments, and a CustomSalesView displays what comes back. getData converts the response's
 * list through PromotionHelper into CustomBean items and hands them to the view. Tapping load more
 * on a section opens MoreExplosiveproActivity with that section's title.
 */
package com.lornenia.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.custom.CustomSalesView;
import com.lornenia.bean.CustomBean;
import com.lornenia.helper.PromotionHelper;
import com.lornenia.internet.iview.DiscountView;
import com.lornenia.internet.presenter.PromotionPresenter;
import com.lornenia.view.explosiveproducts.MoreExplosiveproActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.OnClickLoadMoreListener;
import zzsk.com.basic_module.utils.ShowUtils;

public class PromotionActivity extends BaseActivity implements DiscountView {
    private PromotionPresenter presenter;
    private ArrayList<CustomBean> mList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cvSale)
    CustomSalesView cvSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this);
        setToolBar("钜惠风暴");
        presenter = new PromotionPresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The same fixed arguments are sent on every refresh, so each refresh repeats the
                // first request.
                presenter.getData("","DHG,DMZ,DMJ,DZK",1,4,"");
            }
        });
        cvSale.setOnClickLoadMore(new OnClickLoadMoreListener() {
            @Override
            public void result(int index) {
                // index refers to mList as it was last loaded; the title and flag 1 are passed as
                // extras.
                startActivity(new Intent(activity, MoreExplosiveproActivity.class).putExtra("title", mList.get(index).getTitle()).putExtra("flag",1));
            }
        });
        // autoRefresh runs the listener above, so the first load goes through the same path as a
        // manual refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        mList.clear();
        mList.addAll(PromotionHelper.getPromotionData(object.getJSONArray("list")));
        // An empty result leaves the view showing whatever it showed before.
        if (mList.size() > 0) {
            cvSale.seData(mList);
        }
        refreshLayout.finishRefresh();
    }


    @Override
    public void error(String msg) {
        // Ends the refresh as failed and shows the message as a toast.
        refreshLayout.finishRefresh(false);
        ShowUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the sales view to remove its handler and thread when the screen is destroyed.
        cvSale.setRemoveHandlerAndThread();
    }

    /**
     * Lets other code start a refresh through the same listener path.
     */
    public void refresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getDjdl(JSONObject jsonObject) {

    }

    @Override
    public void setDjdl(JSONObject jsonObject) {

    }

    @Override
    public void getQxys(JSONObject jsonObject) {

    }
}
